/*
 * Maps a billing type to the product ids to query: INAPP yields the lifetime id, and every other
 * type yields the monthly and yearly subscription ids.
 */
package com.zalmenex.panchang.newbilling

import com.android.billingclient.api.BillingClient

object BillingConstants {

    const val LIFETIME_SUB = "108003udhrnc"

    const val ONE_MONTH_SUB = "1084"

    const val ONE_YEAR_SUB = "1085"

    private val IN_APP_SKUS = arrayOf(LIFETIME_SUB)
    private val SUBSCRIPTIONS_SKUS = arrayOf(ONE_MONTH_SUB, ONE_YEAR_SUB)

    fun getSkuLbist(billingType: String): List<String> {
        return if (billingType == BillingClient.SkuType.INAPP) IN_APP_SKUS.toList() else SUBSCRIPTIONS_SKUS.toList()
    }


    /**
     * Any type other than INAPP, even an unknown string, gets the subscription list; toList
     * returns a new copy, so callers cannot change the arrays.
     */
    fun getSkuList(billingType: String): List<String> {
        return if (billingType == BillingClient.SkuType.INAPP) IN_APP_SKUS.toList() else SUBSCRIPTIONS_SKUS.toList()
    }
}
