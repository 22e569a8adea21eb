/*
 * Wraps the Play Billing client for one Activity. The constructor builds the client and connects;
 * on a successful connection it tells the listener that setup finished and queries owned
 * purchases. Query, consume and purchase-status requests are wrapped in Runnables and passed to
 * executeServiceRequest, which runs them at once when connected or reconnects first. Purchases
 * arriving in onPurchasesUpdated are signature-checked, acknowledged when needed and collected in
 * mPurchases, which a successful purchase query later logs and clears. mIsServiceConnected is
 * shared state, flipped only by the connection callbacks, and the latest setup response code is
 * exposed through billingClientResponseCode.
 */
package com.zalmenex.japa.newbilling

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.FeatureType
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.Purchase.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.zalmenex.panchang.billing.Security
import java.io.IOException

/**
 * Registers itself as the client's PurchasesUpdatedListener, so every purchase result from a
 * launched flow comes back into onPurchasesUpdated.
 */
class BillingManager(
    activity: Activity,
    updatesListener: BillingUpdatesListener,
) : PurchasesUpdatedListener {
    private val mActivity: Activity = activity
    private val mBillingUpdatesListener: BillingUpdatesListener = updatesListener
    /**
     * Holds BILLING_MANAGER_NOT_INITIALIZED (-1) until the first onBillingSetupFinished callback
     * stores that call's response code, OK or not; only this class can change it.
     */
    var billingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED
        private set
    /**
     * Becomes null only when destroy() ends a ready connection; the methods that dereference it
     * with !! throw NullPointerException after that.
     */
    private var mBillingClient: BillingClient?
    private var mIsServiceConnected = false
    /**
     * Gathers every purchase that passes the signature check in handlePurchase, whatever its
     * state; onQueryPurchasesFinished empties it after a successful query.
     */
    private val mPurchases: MutableList<Purchase> = ArrayList()
    /**
     * Created on the first consumeAsync call; tokens are added and never removed, so each token is
     * sent for consumption at most once per manager.
     */
    private var mTokensToBeConsumed: MutableSet<String>? = null
    /**
     * Four proration mode codes, 1 to 4, exposed as instance properties; nothing in this class
     * reads them.
     */
    val IMMEDIATE_WITH_TIME_PRORATION: Int = 1
    val IMMEDIATE_AND_CHARGE_PRORATED_PRICE: Int = 2
    val IMMEDIATE_WITHOUT_PRORATION: Int = 3
    val DEFERRED: Int = 4


    interface BillingUpdatesListener {
        open fun onBillingClientSetupFinished()

        /**
         * Called only after an acknowledgement succeeds, and it receives the live mPurchases list
         * itself.
         */
        open fun onOurPurchasesUpdated(
            billingResult: BillingResult?,
            purchases: List<Purchase?>?,
        )

        /**
         * Receives the token this manager was asked to consume together with the raw response code
         * of the consume call.
         */
        open fun onConsumeFinished(token: String?, result: Int)
    }

    init {
        Log.d(TAG, "Creating Billing client.")
        // setListener(this) routes purchase results to onPurchasesUpdated; the client must be
        // built before startServiceConnection, which dereferences it.
        mBillingClient = BillingClient.newBuilder(mActivity).setListener(this)
            .enablePendingPurchases().build()
        Log.d(TAG, "Starting setup.")

        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        // It also starts to report all the new purchases through onPurchasesUpdated() callback.
        startServiceConnection(Runnable {
            // Notifying the listener that billing client is ready

            mBillingUpdatesListener.onBillingClientSetupFinished()

            // IAB is fully set up. Now, let's get an inventory of stuff we own.
            Log.d(TAG, "Setup successful. Querying inventory.")
            // Runs inside the OK branch of the connection callback, after mIsServiceConnected was
            // set, so queryPurchases runs its request immediately.
            queryPurchases()
        })
    }


    /**
     * Exposes the Activity given to the constructor, typed as a Context.
     */
    val context: Context
        get() = mActivity as Context


    /**
     * When disconnected, the request becomes the success action of a new connection, so it runs
     * only if that connection reports OK; on any other code it is dropped without notice.
     * Exceptions thrown synchronously here are printed and swallowed.
     */
    private fun executeServiceRequest(runnable: Runnable) {

        try {
            if (mIsServiceConnected) {
                runnable.run()
            } else {
                // If billing service was disconnected, we try to reconnect 1 time.
                // (feel free to introduce your retry policy here).
                startServiceConnection(runnable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun consumeAsync(purchaseToken: String) {
        // If we've already scheduled to consume this token - no action is needed
        if (mTokensToBeConsumed == null) {
            mTokensToBeConsumed = HashSet()
        } else if (mTokensToBeConsumed!!.contains(purchaseToken)) {
            Log.i(TAG, "Token was already scheduled to be consumed - skipping...")
            return
        }
        // The token is recorded before the request is issued, so a second call with the same token
        // is skipped even if the first consume later fails.
        mTokensToBeConsumed!!.add(purchaseToken)


        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(
                purchaseToken
            ).build()
        // The callback's second argument is ignored; the captured purchaseToken is what the
        // listener receives.
        val listener =
            ConsumeResponseListener { billingResult, s ->
                println(":// consume listener ")
                mBillingUpdatesListener.onConsumeFinished(
                    purchaseToken, billingResult.responseCode
                )
            }


        // Goes through executeServiceRequest, so a consume issued while disconnected waits for a
        // reconnect.
        executeServiceRequest(Runnable {
            // Consume the purchase async
            mBillingClient!!.consumeAsync(consumeParams, listener)
        })
    }

    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
    ) {
        // On OK each returned purchase goes through handlePurchase; a user cancel is only logged,
        // and any other code is logged as a warning.
        if (billingResult.responseCode == BillingResponseCode.OK) {
            purchases!!.forEach { purchase ->
                handlePurchase(purchase)
            }
            println(":// onPurchasesUpdated check")
        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
            Log.i(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping")
        } else {
            Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + billingResult.responseCode)
        }


    }

    private fun handlePurchase(purchase: Purchase) {
        // A purchase failing verification is neither acknowledged nor added to mPurchases.
        if (!verifyValidSignature(purchase.originalJson, purchase.signature)) {
            Log.i(TAG, "Got a purchase: $purchase; but signature is bad. Skipping...")
            return
        }


        println(":// handlePurchase " + purchase.purchaseState)
        // Only PURCHASED purchases are acknowledged; pending ones take the else branch but are
        // still added to mPurchases below.
        if (purchase.purchaseState == PurchaseState.PURCHASED) {
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                // Sent straight to the client, not through executeServiceRequest; the listener
                // hears about it only on an OK acknowledgement, and other codes are just printed.
                mBillingClient!!.acknowledgePurchase(
                    acknowledgePurchaseParams
                ) { billingResult ->
                    println(":// onAcknowledgePurchaseResponse " + billingResult.responseCode)
                    // On purchase acknowledged
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        mBillingUpdatesListener.onOurPurchasesUpdated(billingResult, mPurchases)

                    }
                }

            }
        } else {
            println(":// handlePurchase-1 1")
        }
        // Added synchronously, before the asynchronous acknowledgement returns, so the list
        // reported on success already contains this purchase.
        mPurchases.add(purchase)
    }


    fun destroy() {
        Log.d(TAG, "Destroying the manager.")
        // When the client is not ready it is neither ended nor cleared, so mBillingClient stays
        // non-null.
        if (mBillingClient != null && mBillingClient!!.isReady) {
            mBillingClient!!.endConnection()
            mBillingClient = null
        }
    }

    /**
     * Verifies the signed purchase data against the app's public key.
     */
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        // Throws a RuntimeException when the key constant still contains the marker text, which
        // stops handlePurchase and everything that called it.
        if (BASE_64_ENCODED_PUBLIC_KEY.contains("CONSTRUCT_YOUR")) {
            throw RuntimeException("Please update your app's public key at: BASE_64_ENCODED_PUBLIC_KEY")
        }
        // An IOException counts as a bad signature and returns false; any other exception
        // propagates to the caller.
        return try {
            Security.verifyPurchase(BASE_64_ENCODED_PUBLIC_KEY, signedData, signature)
        } catch (e: IOException) {
            Log.e(TAG, "Got an exception trying to validate a purchase: $e")
            false
        }
    }


    /**
     * Synchronous check on the current client; any code other than OK returns false and logs a
     * warning.
     */
    fun areSubscriptionsSupported(): Boolean {
        val billingResult = mBillingClient!!.isFeatureSupported(
            FeatureType.SUBSCRIPTIONS
        )
        val responseCode = billingResult.responseCode
        if (responseCode != BillingResponseCode.OK) {
            Log.w(
                TAG,
                "areSubscriptionsSupported() got an error response: $responseCode"
            )
        }
        return responseCode == BillingResponseCode.OK
    }


    /**
     * @param skuId The SKU.
     */
    fun initiatePurchaseFlow(skuId: String, @SkuType billingType: String?) {
        // Looks up details for this single SKU and launches the flow with the first item returned.
        // It calls the client directly rather than through executeServiceRequest, so it needs an
        // existing connection, and billingType must not be null.
        val skuList: MutableList<String> = ArrayList()
        skuList.add(skuId)
        val params = SkuDetailsParams.newBuilder().setSkusList(skuList)
            .setType(billingType!!).build()

        mBillingClient!!.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->

            try {
                // A null or empty details list throws here; the catch below prints it and no flow
                // is launched.
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList!!.get(0)).build()
                val responseCode = mBillingClient!!.launchBillingFlow(mActivity, flowParams).responseCode


                if(responseCode == BillingClient.BillingResponseCode.OK){
                    println(":// billing response " + responseCode)

                    // OK here means the purchase screen was launched, not that anything was
                    // bought; the purchase result still arrives through onPurchasesUpdated.
                    queryPurchases()

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    /**
     * Routed through executeServiceRequest like the other requests; the query result reaches the
     * caller's listener first, before the rest of the callback runs.
     */
    fun querySkuDetailsAsync(
        @BillingClient.SkuType itemType: String?,
        skuList: List<String?>?, listener: SkuDetailsResponseListener,
    ) {
        // Creating a runnable from the request to use it inside our connection retry policy below
        val queryRequest = Runnable {
            // Query the purchase async
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList!!).setType(itemType!!)


            mBillingClient!!.querySkuDetailsAsync(
                params.build()

            ) { result, list ->
                listener.onSkuDetailsResponse(
                    result,
                    list
                )
                val productList =
                    SkuDetailsParams.newBuilder().setSkusList(skuList)
                        .setType(BillingClient.SkuType.INAPP)
                        .build()

                // Indexes the returned details by SKU; a repeated SKU keeps the last entry.
                val products: MutableMap<String, SkuDetails> = HashMap()
                for (product in list!!) {
                    products.put(product.sku, product)
                }

                val value : SkuDetails? = null


                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(value!!).build()
                val responseCode = mBillingClient!!.launchBillingFlow(mActivity, flowParams).responseCode


                if(responseCode == BillingClient.BillingResponseCode.OK){
                    println(":// billing response " + responseCode)


                }
            }
        }
        executeServiceRequest(queryRequest)
    }
    /**
     * Same query as above, but the callback only forwards result and list to the caller's
     * listener.
     */
    fun querySkuDetailsAsync1(
        @SkuType itemType: String?,
        skuList: List<String?>?, listener: SkuDetailsResponseListener,
    ) {
        // Creating a runnable from the request to use it inside our connection retry policy below
        val queryRequest = Runnable {
            // Query the purchase async
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList!!).setType(itemType!!)
            mBillingClient!!.querySkuDetailsAsync(
                params.build()
            ) { result, list -> listener.onSkuDetailsResponse(result, list) }
        }
        executeServiceRequest(queryRequest)
    }

    /**
     * Each call registers a new state listener with the client; executeOnSuccess may be null when
     * only the connection is wanted.
     */
    fun startServiceConnection(executeOnSuccess: Runnable?) {
        mBillingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                try {
                    // The success action runs only on OK, while any response code is recorded
                    // below.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        mIsServiceConnected = true
                        if (executeOnSuccess != null) {
                            executeOnSuccess.run()
                        }
                    }
                    // If executeOnSuccess throws, the catch skips this assignment and the previous
                    // code remains.
                    billingClientResponseCode = billingResult.responseCode

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Only clears the flag; reconnection happens lazily on the next call to
            // executeServiceRequest.
            override fun onBillingServiceDisconnected() {
                // Try to restart the connection on the next request to
                // Google Play by calling the startConnection() method.
                mIsServiceConnected = false
            }
        })
    }

    /**
     * Query purchase details from Google Play
     */
    fun queryPurchases() {
        // The SUBS result from the next line is the one handed to onQueryPurchasesFinished; when
        // subscriptions are supported and the second query is OK, its purchases are appended to
        // that result's list.
        val queryToExecute = Runnable {
            try {
                // Query for purchases.
                val result = mBillingClient!!.queryPurchases(BillingClient.SkuType.SUBS)
                if (areSubscriptionsSupported()){
                    val subscriptionResult =
                        mBillingClient!!.queryPurchases(BillingClient.SkuType.SUBS)
                    if (subscriptionResult.purchasesList != null) {
                        subscriptionResult.purchasesList!!.size
                    }
                    if (subscriptionResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        result.purchasesList!!.addAll(subscriptionResult.purchasesList!!)
                        println(":// subs OK ")

                    } else {
                        println(":// Got an error response trying to query subscription purchases ")
                    }
                }else if(result.responseCode == BillingClient.BillingResponseCode.OK){
                    println(":// Skipped subscription purchases query since they are not supported "+ result.responseCode)

                }else{
                    println(":// queryPurchases() got an error response code: ")

                }

                mBillingClient!!.queryPurchases(BillingClient.SkuType.INAPP)

                onQueryPurchasesFinished(result)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Sent through executeServiceRequest, so when called from the setup callback it runs
        // immediately on the connected client.
        executeServiceRequest(queryToExecute)
    }

    /**
     * Handle a result from querying of purchases and report an updated list to the listener
     */
    private fun onQueryPurchasesFinished(result: PurchasesResult?) {
        try {
            // Have we been disposed of in the meantime? If so, or bad result code, then quit
            if (mBillingClient == null || result!!.responseCode != BillingResponseCode.OK) {
                Log.w(
                    TAG,
                    "Billing client was null or result code (" + result!!.responseCode + ") was bad - quitting"
                )
                return
            }
            Log.d(TAG, "Query inventory was successful.")

            // Log the collected purchases, then clear them
            var i = 0
            val size = mPurchases.size
            while (i < size) {
                val purchase = mPurchases[i]
                println(":// purchase itmes "+purchase)


                i++
            }
            // Cleared after logging, so purchases gathered by handlePurchase last only until the
            // next successful query.
            mPurchases.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        // Default value of mBillingClientResponseCode until BillingManager was not yeat initialized
        const val BILLING_MANAGER_NOT_INITIALIZED = -1
        /**
         * Base64 public key that verifyValidSignature passes to Security.verifyPurchase along with
         * each purchase's JSON and signature.
         */
        private const val BASE_64_ENCODED_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAn9dY+8sd4C2RSIxU9w5fdrVVy2EYPciYG+W5AzUaQKNO4t7xZGpYs6w0oFY+LLwN6FcW8UtWnTBjUPEun/ONFv++e2TEL80ybuliXB+jzHU/bX/LXlxnS0nV9mrQkFQCS3K8qqqwv+WOxEnsvKZe/j8WdkN8EHeM/QOhohEN/wXY9M8LymTRCglhZU4kF2uTL5HfTfp7ZQqvqnZF0igPJnLjetTVYVOjcLiJ+kueXIzBVTp4jqPeTW9vig23mgS0TdULj3RqdJywSv5r+9kCEcu9vfT2kAod1COMzzWFFBgrxhrAwfNn+eMI1YEMRddTLCVGwuIgM02H/xxm+cjs4QIDAQAB"

        // Tag for logging
        private const val TAG = "BillingManager"
    }
}
