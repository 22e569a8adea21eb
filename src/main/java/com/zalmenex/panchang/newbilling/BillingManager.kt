package com.zalmenex.panchang.newbilling

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
class BillingManager(
    private val mActivity: Activity,
    private val mBillingUpdatesListener: BillingUpdatesListener
) : PurchasesUpdatedListener {

    /**
     * Created on the first consume call. Tokens are never removed, so each token is consumed at
     * most once for this manager's lifetime.
     */
    private var mTokensToBeConsumed: MutableSet<String>? = null

    private val mPurchases = mutableListOf<Purchase>()

    /**
     * Stays -1 until the first setup callback, then holds the latest setup response code, whether
     * or not it was OK.
     */
    var billingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED
        private set

    private var mIsServiceConnected = false

    val IMMEDIATE_WITH_TIME_PRORATION = 1
    val IMMEDIATE_AND_CHARGE_PRORATED_PRICE = 2
    val IMMEDIATE_WITHOUT_PRORATION = 3
    val DEFERRED = 4
    val context: Context
        get() = mActivity

    private var mBillingClient: BillingClient? = null

    interface BillingUpdatesListener {
        fun onBillingClientSetupFinished()
        fun onConsumeFinished(token: String, result: Int)
        fun onOurPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
    }


    init {
        Log.d(TAG, "Creating Billing client.")
        mBillingClient =
            BillingClient.newBuilder(mActivity).setListener(this).enablePendingPurchases().build()

        Log.d(TAG, "Starting setup.")

        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        // It also starts to report all the new purchases through onPurchasesUpdated() callback.
        startServiceConnection {
            // Notifying the listener that billing client is ready
            mBillingUpdatesListener.onBillingClientSetupFinished()
            // IAB is fully set up. Now, let's get an inventory of stuff we own.
            Log.d(TAG, "Setup successful. Querying inventory.")
            // mIsServiceConnected is already true at this point, so this query runs at once
            // instead of opening a second connection.
            queryPurchases()
        }
    }


    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // On OK the purchase list is treated as non-null; each entry is acknowledged if needed and
        // cached in mPurchases.
        if (billingResult.responseCode == BillingResponseCode.OK) {
            for (purchase in purchases!!) {
                handlePurchase(purchase)
            }
            println("://" + " onPurchasesUpdated " + "check")
        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
            Log.i(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping")
        } else {
            Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + billingResult.responseCode)
        }
    }

    /**
     * Query for SKU details
     */
    fun querySkuDetailsAsync1(
        itemType: String?, skuList: List<String>?,
        listener: SkuDetailsResponseListener
    ) {
        // Creating a runnable from the request to use it inside our connection retry policy below
        val queryRequest = Runnable {
            val params = SkuDetailsParams.newBuilder()
            // A null list or type throws here. Both callers of the runnable catch it:
            // executeServiceRequest when connected, the setup callback after a reconnect.
            params.setSkusList(skuList!!).setType(itemType!!)
            mBillingClient!!.querySkuDetailsAsync(
                params.build()
            ) { billingResult, skuDetailsList ->
                listener.onSkuDetailsResponse(
                    billingResult,
                    skuDetailsList
                )
            }
        }

        executeServiceRequest(queryRequest)
    }

    fun initiatePurchaseFlow(skuId: String, billingType: String?) {
        val skuList: MutableList<String> = ArrayList()
        skuList.add(skuId)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(billingType!!)

        // This goes straight to the client, bypassing executeServiceRequest, so it only works once
        // the service is connected.
        mBillingClient!!.querySkuDetailsAsync(
            params.build()
        ) { billingResult, skuDetailsList ->
            // Process the result.
            try {
                // Only the first returned product is used. A null or empty result throws here, is
                // caught below, and no flow starts.
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList!![0])
                    .build()


                val responseCode =
                    mBillingClient!!.launchBillingFlow(mActivity, flowParams).responseCode
                // OK only means the purchase screen was shown. The purchase itself arrives later
                // through onPurchasesUpdated.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    println("://" + " billing response " + responseCode)
                    queryPurchases()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    fun destroy() {
        Log.d(TAG, "Destroying the manager.")

        // endConnection is called only on a ready client. After that mBillingClient is null, and
        // later calls that use !! throw.
        if (mBillingClient != null && mBillingClient!!.isReady) {
            mBillingClient!!.endConnection()
            mBillingClient = null
        }
    }

    /**
     * Query for SKU details
     */
    fun querySkuDetailsAsync(
        itemType: String?,
        skuList: List<String>?,
        listener: SkuDetailsResponseListener
    ) {
        // Creating a runnable from the request to use it inside our connection retry policy below
        val queryRequest = Runnable {
            val params = SkuDetailsParams.newBuilder()
            params
                .setSkusList(skuList!!)
                .setType(itemType!!)

            mBillingClient!!.querySkuDetailsAsync(
                params.build()
            ) { billingResult, skuDetailsList ->
                listener.onSkuDetailsResponse(
                    billingResult,
                    skuDetailsList
                )
                SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build()

                val skuIdToSkuDetailsMap: MutableMap<String, SkuDetails?> =
                    HashMap()
                for (skuDetails in skuDetailsList!!) {
                    val sku = skuDetails.sku
                    skuIdToSkuDetailsMap[sku] = skuDetails
                }

                // no sku is picked from the map, so this stays null
                val skuDetails: SkuDetails? = null
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails!!)
                    .build()

                val responseCode =
                    mBillingClient!!.launchBillingFlow(mActivity, flowParams).responseCode
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    println("://" + " billing response " + responseCode)
                }
            }
        }

        executeServiceRequest(queryRequest)
    }

    /**
     * Consumes the purchase with the given token, once per token
     */
    fun consumeAsync(purchaseToken: String) {
        // If we've already scheduled to consume this token - no action is needed
        if (mTokensToBeConsumed == null) {
            mTokensToBeConsumed = HashSet()
        } else if (mTokensToBeConsumed!!.contains(purchaseToken)) {
            Log.i(TAG, "Token was already scheduled to be consumed - skipping...")
            return
        }
        mTokensToBeConsumed!!.add(purchaseToken)

        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()

        val onConsumeListener = ConsumeResponseListener { billingResult, s ->
            println("://" + " consume listener ")
            // Called for both success and failure. The token stays in the set either way, so a
            // later consumeAsync for it is skipped.
            mBillingUpdatesListener.onConsumeFinished(purchaseToken, billingResult.responseCode)
        }

        // Creating a runnable from the request to use it inside our connection retry policy below
        val consumeRequest = Runnable {
            mBillingClient!!.consumeAsync(consumeParams, onConsumeListener)
        }

        executeServiceRequest(consumeRequest)
    }

    /**
     * Checks if subscriptions are supported for current client
     */

    fun areSubscriptionsSupported(): Boolean {
        // Synchronous check that needs a live client; a null client throws here.
        val billingResult =
            mBillingClient!!.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        val responseCode = billingResult.responseCode
        if (responseCode != BillingResponseCode.OK) {
            Log.w(TAG, "areSubscriptionsSupported() got an error response: $responseCode")
        }
        return responseCode == BillingResponseCode.OK
    }

    /**
     * Query purchases across various use cases and deliver the result in a formalized way through
     * a listener
     */
    fun queryPurchases() {
        // Creating a runnable from the request to use it inside our connection retry policy below
        val queryToExecute = Runnable {
            // Only subscription purchases are requested, so the in-app lifetime product is never
            // returned by this query.
            mBillingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                    .build()
            ) { billingResult, list ->
                println("://" + " Querying purchases elapsed time: " + billingResult.responseCode)
                // Have we been disposed of in the meantime? If so, or bad result code, then quit
                if (areSubscriptionsSupported() && list.size > 0) {
                    println("://" + " subs " + list[0].originalJson)
                    try {
                        if (mBillingClient == null || billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                            Log.w(
                                TAG,
                                "Billing client was null or result code (" + billingResult.responseCode
                                        + ") was bad - quitting"
                            )
                            return@queryPurchasesAsync
                        }
                        Log.d(TAG, "Query inventory was successful.")

                        // The cached purchases are logged, then dropped. The list returned by this
                        // query is not copied into mPurchases.
                        for (i in 0 until mPurchases.size) {
                            println("://" + " purchase itmes " + mPurchases[i])
                        }
                        mPurchases.clear()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        executeServiceRequest(queryToExecute)
    }

    /**
     * Start a connection to Google Play Billing
     * @param executeOnSuccess The optional runnable to be executed on a successful connection
     */
    fun startServiceConnection(executeOnSuccess: Runnable?) {
        mBillingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode = billingResult.responseCode
                try {
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        // The flag is set before executeOnSuccess runs, so requests it issues run
                        // directly and do not start another connection.
                        mIsServiceConnected = true
                        executeOnSuccess?.run()

                    }
                    // Recorded after executeOnSuccess, so code in that runnable still sees the
                    // previous value, -1 on first setup. If the runnable throws, this line is
                    // skipped.
                    billingClientResponseCode = responseCode
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onBillingServiceDisconnected() {
                // The next executeServiceRequest sees false and reconnects before running its
                // request.
                mIsServiceConnected = false
            }
        })
    }


    /**
     * Handles the purchase
     *
     * @param purchase Purchase to be handled
     */
    private fun handlePurchase(purchase: Purchase) {
        println("://" + " handlePurchase " + purchase.purchaseState)
        // Only completed purchases are acknowledged. Pending ones skip acknowledgement but are
        // still appended to mPurchases below.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                mBillingClient!!.acknowledgePurchase(
                    acknowledgePurchaseParams
                ) { billingResult ->
                    println("://" + " onAcknowledgePurchaseResponse " + billingResult.responseCode)
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        // Update the UI and purchases inventory with new list of purchases
                        mBillingUpdatesListener.onOurPurchasesUpdated(billingResult, mPurchases)
                    }
                }
            }
        } else {
            // Pending or any other non-purchased state.
            println("://" + " handlePurchase-1 " + "1")
        }
        // Runs for every purchase state, including already acknowledged and pending ones.
        mPurchases.add(purchase)
    }

    /**
     * Using a continuation with the Google Play Billing Library makes it much easier to execute
     * operations in sequence
     *
     *
     * Note: This method also solves another use case, which is to check if the service is still
     * disconnected just before sending a request to the BillingClient.
     * Service can be disconnected after calling startConnection but before sending a request.
     */
    private fun executeServiceRequest(runnable: Runnable) {
        try {
            // When disconnected, the request becomes the reconnect's success action. It runs only
            // if setup returns OK; otherwise it is not run at all.
            if (mIsServiceConnected) {
                runnable.run()
            } else {
                // If billing service was disconnected, we try to reconnect 1 time.
                // (feel free to introduce your retry policy here).
                startServiceConnection(runnable)
            }
        } catch (e: Exception) {
            // This catches only exceptions thrown synchronously. Exceptions raised inside later
            // billing callbacks do not reach this handler.
            e.printStackTrace()
        }
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     *
     *
     * Note: It's strongly recommended to perform such check on your backend since hackers can
     * replace this method with "constant true" if they decompile/rebuild your app.
     * </p>
     */
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        // Some sanity checks to see if the developer (that's you!) really followed the
        // instructions to run this sample (don't put these checks on your app!)
        if (BASE_64_ENCODED_PUBLIC_KEY.contains("CONSTRUCT_YOUR")) {
            throw RuntimeException(
                "Please update your app's public key at: BASE_64_ENCODED_PUBLIC_KEY"
            )
        }

        var result = false
        try {
            result = Security.verifyPurchase(BASE_64_ENCODED_PUBLIC_KEY, signedData, signature)
        } catch (e: IOException) {
            Log.e(TAG, "Got an exception trying to validate a purchase: $e")
        }
        return result
    }

    companion object {

        // Default value of mBillingClientResponseCode until BillingManager was not yeat initialized
        const val BILLING_MANAGER_NOT_INITIALIZED = -1
        private const val TAG = "BillingManager"
        private const val BASE_64_ENCODED_PUBLIC_KEY =
            "YOUR_BASE_64_ENCODED_PUBLIC_KEY"
    }
}
