/*
 * Connects a BillingManager and keeps the purchase tokens it reports, and a click on the all view
 * consumes the first of them. Each purchases update replaces the token list. A finished consume
 * clears the list and turns off canOpenAdvancedPanchang, so a further click consumes nothing until
 * purchases are reported again.
 */
package com.zalmenex.panchang.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zalmenex.panchang.R
import com.zalmenex.panchang.logging.L
import com.zalmenex.panchang.newbilling.BillingManager
import com.zalmenex.panchang.utils.prefs

class TestSubsNewActivity : AppCompatActivity() {
    private var billingManager: BillingManager? = null
    /**
     * Filled only by onOurPurchasesUpdated and emptied there and in onConsumeFinished; the click
     * handler reads index 0.
     */
    private val purchaseTokens: MutableList<String> = ArrayList()
    private val billingUpdatesListener: BillingManager.BillingUpdatesListener = object : BillingManager.BillingUpdatesListener {
        override fun onBillingClientSetupFinished() {
            try {
                println(":// setup finished ")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Any callback arriving while tokens are held turns off advanced access and drops all of
        // them, whatever token or result it carries.
        override fun onConsumeFinished(token: String, result: Int) {
            try {
                if (billingManager != null) {
                    if (purchaseTokens.isNotEmpty()) {
                        if (purchaseTokens.size > 0) {
                            L.t("Consume Finished : " + token)
                            prefs.canOpenAdvancedPanchang = false
                            purchaseTokens.clear()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        override fun onOurPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            // Cleared first so the list holds only the latest update; a null or empty purchases
            // list leaves it empty.
            purchaseTokens.clear()
            println(":// dowe have purchase " + purchases?.size)
            if (purchases != null && purchases.size > 0) {
                for (purchase in purchases) {
                    purchaseTokens.add(purchase.purchaseToken)
                    for (sku in purchase.skus) {
                        // A match only prints a line; the purchase's token has already been added
                        // either way.
                        if (sku == "108") {
                            println(":// already purchased")

                        }
                    }
                }
            }

        }
    }

    override fun onCreate(saveInstanceStates: Bundle?) {
        super.onCreate(saveInstanceStates)
        setContentView(R.layout.consume_test)
        billingManager = BillingManager(this, billingUpdatesListener)
        findViewById<View>(R.id.all).setOnClickListener { v: View? ->
            println(":// click received ")
            if (billingManager != null) {
                if (purchaseTokens.isNotEmpty()) {
                    // Only one token is consumed per click, even when several purchases were
                    // reported.
                    billingManager!!.consumeAsync(purchaseTokens[0])
                }
            }
        }
    }
}
