/*
 * Sells one in-app product, id "108", and records the purchase when it completes. onCreate builds
 * a BillingManager with billingUpdatesListener, and the button click starts its purchase flow.
 * Completed purchases arrive by two routes: onActivityResult parses a JSON result extra, and the
 * listener's onOurPurchasesUpdated walks Purchase objects. Both routes turn a blank orderId into
 * "PromoCodePurchase", set the advanced-panchang pricing flag for "108", and call SavePurchase.
 * The block passed to SavePurchase restarts PanchangCalendarActivity as the root of a fresh task
 * and finishes this screen.
 */
package com.zalmenex.panchang.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zalmenex.panchang.R
import com.zalmenex.panchang.base.BaseActivity
import com.zalmenex.panchang.logging.L
import com.zalmenex.panchang.newbilling.BillingManager
import com.zalmenex.panchang.utils.Pricing
import com.zalmenex.panchang.utils.SavePurchase
import com.zalmenex.panchang.utils.prefs
import com.zalmenex.panchang.utils.pricingPref
import org.json.JSONObject

class AddtionalToolsPurchaseActivity : BaseActivity() {
    var txtTithi: TextView? = null
    var txt_chochadiya: TextView? = null
    var txt_advance: TextView? = null
    var txt_gowri: TextView? = null
    var txt_muhurta: TextView? = null
    var txt_tarabala: TextView? = null
    var txt_one_time_purchase: TextView? = null
    var btn_purchase: Button? = null
    /**
     * Product id sent to initiatePurchaseFlow; the same "108" is the pricing key for the button
     * label and the id both result handlers check.
     */
    private var productId: String = "108"
    /**
     * Created in onCreate and again on click if it is still null; the listener reads it to query
     * purchases.
     */
    private var billingManager: BillingManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addtional_tools_purchase)
        txtTithi = findViewById(R.id.txt_tithi)
        txt_chochadiya = findViewById(R.id.txt_chochadiya)
        txt_advance = findViewById(R.id.txt_advance)
        txt_gowri = findViewById(R.id.txt_gowri)
        txt_muhurta = findViewById(R.id.txt_muhurta)
        txt_tarabala = findViewById(R.id.txt_tarabala)
        txt_one_time_purchase = findViewById(R.id.txt_one_time_purchase)
        btn_purchase = findViewById(R.id.btn_purchase)
        // billingUpdatesListener is a property initializer, so it is already assigned when
        // onCreate runs even though it is declared further down.
        billingManager = BillingManager(this, billingUpdatesListener)
        // The label is the localized buy-now text plus the price stored under key "108"; when no
        // price is stored, "$19.99" is shown.
        btn_purchase!!.text =
            prefs.languagePrefs.str_buy_now + " " +
                    pricingPref.getStringValue("108", "$19.99")
        btn_purchase!!.setOnClickListener { v: View? ->
            try {
                // When the manager is null, this click only creates a new one and does not start a
                // purchase; the flow starts on the next click.
                if (billingManager == null) {
                    println(":// billingManager is null")
                    billingManager = BillingManager(this, billingUpdatesListener)
                } else {
                    println(":// billingManager is not null")
                    billingManager!!.initiatePurchaseFlow(productId.toString(), BillingClient.SkuType.INAPP)
                }
            } catch (e: Exception) {
                L.error(e)
                L.t(
                    prefs.languagePrefs.str_something_went_wrong
                )
            }
        }
        findViewById<View>(R.id.close).setOnClickListener { v: View? -> onBackPressed() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK is handled; a cancelled or failed result leaves the screen as it was.
        if (resultCode == Activity.RESULT_OK) {
            val purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA")
            try {
                val jo = JSONObject(purchaseData)
                val productId = jo.getString("productId")
                var orderId = jo.optString("orderId")
                // trim drops every char at or below a space, so "  " counts as blank and becomes
                // "PromoCodePurchase", while "GPA.1" is kept.
                orderId = if (orderId != null) {
                    if (orderId.trim { it <= ' ' } == "") {
                        "PromoCodePurchase"
                    } else {
                        orderId
                    }
                } else {
                    "PromoCodePurchase"
                }
                // getString throws if purchaseToken is missing, which sends control to the catch
                // and shows the parse-failure dialog.
                val purchaseToken = jo.getString("purchaseToken")
                // Only product "108" sets the calendar's shared isRefresh flag and turns on
                // advanced panchang in Pricing.
                if (productId == "108") {
                    PanchangCalendarActivity.isRefresh = true
                    Pricing.setAdvancedPanchang(true)
                }
                val activity: Activity = this
                SavePurchase(
                    this@AddtionalToolsPurchaseActivity,
                    true,
                    productId,
                    orderId,
                    purchaseToken
                ) {
                    val intent = Intent(
                        activity, PanchangCalendarActivity::class.java
                    )
                    // NEW_TASK together with CLEAR_TASK clears the existing back stack, so the
                    // calendar becomes the only activity and Back cannot return here.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
            } catch (e: Exception) {
                L.error(e)
                val alert_box = AlertDialog.Builder(this)
                alert_box.setMessage(prefs.languagePrefs.str_failed_to_parse)
                alert_box.setNeutralButton(
                    prefs.languagePrefs.str_ok, null
                )
                alert_box.create().show()
            }
        }
    }

    public override fun onBackPressed() {
        // super.onBackPressed runs first; the branch below only decides what to open next.
        super.onBackPressed()
        // A screen opened with the "IsFromPush" extra may have no calendar beneath it, so the
        // calendar is started as a fresh task root before finishing.
        if (intent != null && intent.hasExtra("IsFromPush")) {
            val intent = Intent(this, PanchangCalendarActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }

    override fun onResume() {
        // Labels are set on every resume rather than once in onCreate, so they show the current
        // language strings each time the screen returns.
        super.onResume()
        txtTithi!!.text = prefs.languagePrefs.str_add_on_title_tithiyoga
        txt_chochadiya!!.text = prefs.languagePrefs.str_choghadiya_muhurat
        txt_advance!!.text = prefs.languagePrefs.str_add_on_title_advanced_panchang
        txt_gowri!!.text = prefs.languagePrefs.str_gowri_panchangam
        txt_muhurta!!.text = prefs.languagePrefs.str_muhurta_divisions
        txt_tarabala!!.text = prefs.languagePrefs.str_tarabla_chandrabala
        txt_one_time_purchase!!.text = prefs.languagePrefs.str_one_time_purchase
    }

    private val billingUpdatesListener: BillingManager.BillingUpdatesListener =
        object : BillingManager.BillingUpdatesListener {
            override fun onBillingClientSetupFinished() {
                println(":// purchase onBillingClientSetupFinished")
                // The null check covers a callback that fires before the constructor call in
                // onCreate has assigned the field.
                if (billingManager != null) billingManager!!.queryPurchases()
            }

            override fun onConsumeFinished(token: String, result: Int) {
                println(":// product consume $token")
            }

            override fun onOurPurchasesUpdated(
                billingResult: BillingResult,
                purchases: List<Purchase>?
            ) {
                println(":// purchase onOurPurchasesUpdated " + purchases?.size.toString())
                // A null or empty list does nothing, so a cancelled purchase produces no save and
                // no navigation.
                if (purchases != null && purchases.size > 0) {
                    for (purchase in purchases) {
                        println(":// purchase purchaseToken " + purchase.purchaseToken)
                        println(":// purchase orderId " + purchase.orderId)
                        println(":// purchase originalJson " + purchase.originalJson)
                        // Every sku of every purchase is handled on its own, so a purchase with
                        // several skus makes several SavePurchase calls, each with its own
                        // completion block.
                        for (sku in purchase.skus) {
                            try {
                                var orderId = purchase.orderId
                                orderId = if (orderId != null) {
                                    if (orderId.trim { it <= ' ' } == "") {
                                        "PromoCodePurchase"
                                    } else {
                                        orderId
                                    }
                                } else {
                                    "PromoCodePurchase"
                                }
                                val purchaseToken = purchase.purchaseToken
                                // Setting advanced panchang here and again below has the same
                                // effect; the second check also sets isRefresh.
                                if (sku == "108") {
                                    Pricing.setAdvancedPanchang(true)
                                }
                                val purchases1 = ArrayList<String>()
                                purchases1.add(sku)
                                // A failure in Pricing.setAll is only logged, so the purchase is
                                // still saved.
                                try {
                                    // setAll receives a one-element list holding just this sku,
                                    // not all the skus of the purchase.
                                    Pricing.setAll(purchases1)
                                } catch (e: java.lang.Exception) {
                                    L.error(e)
                                }
                                if (sku == "108") {
                                    PanchangCalendarActivity.isRefresh = true
                                    Pricing.setAdvancedPanchang(true)
                                }
                                val activity: Activity = this@AddtionalToolsPurchaseActivity
                                SavePurchase(
                                    this@AddtionalToolsPurchaseActivity,
                                    true,
                                    sku,
                                    orderId,
                                    purchaseToken
                                ) {
                                    val intent = Intent(
                                        activity, PanchangCalendarActivity::class.java
                                    )
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    startActivity(intent)
                                    finish()
                                }
                            } catch (e: java.lang.Exception) {
                                L.error(e)
                            }
                        }
                    }
                }
            }
        }
}
