/*
 * Sets up Google Play billing for an activity and reports purchase data back to the caller. Each
 * constructor builds a BillingClient and a BillingManager wired to the listener properties below,
 * sends a product-details query and starts the client connection. Callers get results only through
 * CallBack.OnSuccess, whose four lists are created locally in the constructor. Only the
 * activity-only constructor runs queryPurchases, and only once setup has finished. Purchases that
 * the BillingManager reports as PURCHASED go to SavePurchase with the companion mActivity, and
 * product "108" also turns on the advanced panchang pricing flag.
 */
package com.zalmenex.panchang.utils

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.zalmenex.panchang.logging.L
import com.zalmenex.panchang.newbilling.BillingManager
import java.sql.DriverManager

class GetPurchasedItemsNew {
    /**
     * Set by every constructor that gets a non-null activity. queryPurchases reads it with !!, so
     * on an instance without a client the error stays inside that method's catch.
     */
    private var billingClient: BillingClient? = null
    private var billingManager: BillingManager? = null
    private var callBack: CallBack? = null
    private var IsBound = false
    private var showProgressHUD = false

    /**
     * A null activity fails at the first !! below; the catch logs it and leaves the object without
     * a client or manager.
     */
    constructor(activity: Activity?, callBack: CallBack?) {
        try {
            L.m("getPurchased items ", "entered")
            println(":// GetPurchasedItems-0 ")
            showProgressHUD = true
            mActivity = activity
            this.callBack = callBack

            billingClient = BillingClient.newBuilder(activity!!).setListener(purchasesUpdatedListener).enablePendingPurchases().build()
            billingManager = BillingManager(activity, billingUpdatesListener)

            // When OnSuccess runs, purchasedTokens holds "108" and the other three lists are
            // empty; nothing fills them from the billing results.
            var purchasedSKUs = java.util.ArrayList<String>()
            var purchasedTokens = java.util.ArrayList<String>()
            var purchasedSubSKUs = java.util.ArrayList<String>()
            var purchasedSubTokens = java.util.ArrayList<String>()
            val skuList = java.util.ArrayList<String>()
            skuList.add("108")
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
            billingClient!!.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                purchasedTokens.add("108")
                callBack!!.OnSuccess(purchasedSKUs, purchasedTokens, purchasedSubSKUs, purchasedSubTokens)
                if (skuDetailsList != null && skuDetailsList.size > 0) {
                    // DriverManager.println writes only to a JDBC log writer, and only if one has
                    // been set, so by default this line produces no output.
                    DriverManager.println("skudet")
                }
                callBack.OnSuccess(purchasedSKUs, purchasedTokens, purchasedSubSKUs, purchasedSubTokens)
            }

            // Both connection callbacks only print, and this constructor never calls
            // queryPurchases.
            billingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    println(":// connection started ")
                }

                override fun onBillingServiceDisconnected() {
                    println(":// connection ended ")
                }
            })
        } catch (e: Exception) {
            L.error(e)
        }
    }

    /**
     * Takes no callback, so purchase data from this instance is only logged or saved. With a null
     * activity every billing step is skipped and both billing fields stay null.
     */
    constructor(activity: Activity?) {
        showProgressHUD = true
        mActivity = activity
        this.callBack = callBack

        if (activity != null) {
            try {
                billingClient = BillingClient.newBuilder(activity).setListener(purchasesUpdatedListener)
                        .enablePendingPurchases().build()
                billingManager = BillingManager(activity, billingUpdatesListener)

                val skuList: MutableList<String> = java.util.ArrayList()
                skuList.add("premium_upgrade")
                skuList.add("gas")
                val params = SkuDetailsParams.newBuilder()
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)

                billingClient!!.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->

                }

                billingClient!!.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        println(":// connection started ")
                        // Owned purchases are queried only after setup finishes, so the queries
                        // run against a connected client.
                        queryPurchases()
                    }

                    override fun onBillingServiceDisconnected() {
                        println(":// connection ended ")
                    }
                })
            }
            catch (e:Exception){
                e.printStackTrace()
            }
        }

    }

    /**
     * Follows the same flow, with a caller-chosen showProgressHUD and product details queried for
     * three ids. A null callback means nothing is reported.
     */
    constructor(showProgressHUD: Boolean, activity: Activity?, callBack: CallBack?) {
        try {
            L.m("getPurchased items-1 ", "entered")
            println(":// GetPurchasedItems-1 ")
            this.showProgressHUD = showProgressHUD
            mActivity = activity
            this.callBack = callBack
            billingClient = BillingClient.newBuilder(activity!!).setListener(purchasesUpdatedListener).enablePendingPurchases().build()
            billingManager = BillingManager(activity, billingUpdatesListener)
            var purchasedSKUs = java.util.ArrayList<String>()
            var purchasedTokens = java.util.ArrayList<String>()
            var purchasedSubSKUs = java.util.ArrayList<String>()
            var purchasedSubTokens = java.util.ArrayList<String>()
            val skuList: MutableList<String> = java.util.ArrayList()
            skuList.add("premium_upgrade")
            skuList.add("gas")
            skuList.add("108")
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)

            billingClient!!.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                if (callBack != null) {
                    // The four lists are never filled, so the caller always receives four empty
                    // lists, whatever billingResult says.
                    callBack.OnSuccess(purchasedSKUs, purchasedTokens, purchasedSubSKUs, purchasedSubTokens)
                }
            }
            billingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    println(":// connection started ")
                }

                override fun onBillingServiceDisconnected() {
                    println(":// connection ended ")
                }
            })
        } catch (e: Exception) {
            L.error(e)
        }
    }

    companion object {
        /**
         * Shared by all instances. Each constructor overwrites it, so SavePurchase uses the
         * activity of the most recently built instance, even for purchases reported through an
         * older one.
         */
        private var mActivity: Activity? = null
    }

    /**
     * Issues two async queries through executeServiceRequest, first for subscriptions and then for
     * in-app products. Neither result is stored or passed to callBack; only the in-app product ids
     * and order ids are printed.
     */
    fun queryPurchases() {
        executeServiceRequest {
            try {
                billingClient!!.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build()) { billingResult, purchases ->
                    if (purchases.isNotEmpty()) {
                        println(":// subs size " + purchases.size)
                        for (item in purchases) {
                            val skus = item.skus
                            for (purchase in skus) {
                                val productId: String = purchase
                                val orderId: String = item.orderId!!
                                val purchaseToken: String = item.purchaseToken
                            }
                        }
                    }
                }
                billingClient!!.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build()) { billingResult, purchases ->
                    if (purchases.isNotEmpty()) {
                        println(":// innapp size " + purchases.size)
                        for (item in purchases) {
                            val skus = item.skus
                            for (purchase in skus) {
                                val purchaseId: String = purchase
                                val orderId: String = item.orderId!!
                                val purchaseToken: String = item.purchaseToken
                                println(":// innapp productId " + purchaseId)
                                println(":// innapp orderId " + orderId)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs the block at once on the calling thread, with no connection check. An exception thrown
     * while starting the queries is printed and swallowed.
     */
    private fun executeServiceRequest(runnalbe: Runnable) {
        try {
            runnalbe.run();
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Implemented by callers of the first and third constructors. OnSuccess receives the four
     * lists those constructors build, in the order they declare them.
     */
    interface CallBack {
        fun OnSuccess(purchasedSKUs: ArrayList<String>, purchasedTokens: ArrayList<String>, purchasedSubSKUs: ArrayList<String>, purchasedSubTokens: ArrayList<String>)
    }

    interface ServerProductCallback {
        fun response()
    }

    /**
     * Property initializers run before any secondary constructor body, so this listener is already
     * set when the constructors hand it to the builder. It only logs, so purchase updates from
     * billingClient are not processed here.
     */
    var purchasesUpdatedListener = PurchasesUpdatedListener { billingResult: BillingResult, list: MutableList<Purchase>? -> L.m("New Callback ", "purchasesUpdatedListener") }

    /**
     * Also initialized before the constructors run. Purchases are saved through this listener, not
     * through purchasesUpdatedListener.
     */
    var billingUpdatesListener: BillingManager.BillingUpdatesListener = object : BillingManager.BillingUpdatesListener {
        override fun onBillingClientSetupFinished() {
            L.m("Purchase new", ":// purchase onBillingClientSetupFinished")
            // Uses billingManager, which each constructor assigns right after handing this
            // listener to it.
            billingManager!!.queryPurchases()
        }

        override fun onConsumeFinished(token: String, result: Int) {
        }

        override fun onOurPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            // A null or empty list does nothing.
            if (purchases != null && purchases.size > 0) {
                for (i in purchases.indices) {
                    val purchase = purchases[i]
                    // Pending or unspecified purchases are skipped, so nothing is saved or
                    // unlocked until the purchase state is PURCHASED.
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                        continue
                    }
                    DriverManager.println(":// purchase purchaseToken " + purchase.purchaseToken)
                    DriverManager.println(":// purchase orderId " + purchase.orderId)
                    DriverManager.println(":// purchase originalJson " + purchase.originalJson)
                    // Any exception in this block is swallowed, so one failing purchase does not
                    // stop the loop from handling the rest.
                    try {
                        val productId = purchase.skus[i]
                        var orderId: String? = purchase.orderId
                        // A purchase whose order id is null or empty is recorded under
                        // "PromoCodePurchase"; for example, orderId "" becomes
                        // "PromoCodePurchase".
                        if (orderId == null || orderId.length == 0) {
                            orderId = "PromoCodePurchase"
                        }
                        val purchaseToken: String = purchase.purchaseToken
                        if (productId == "108") {
                            // Product "108" sets the advanced panchang flag before the purchase is
                            // saved; any other id is only saved.
                            Pricing.setAdvancedPanchang(true)
                        }

                        SavePurchase(mActivity, true, productId, orderId, purchaseToken, null)
                    } catch (ex: Exception) {
                    }
                }
            }
        }
    }
}
