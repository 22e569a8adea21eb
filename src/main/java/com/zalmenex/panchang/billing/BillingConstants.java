/*
 * Holds the billing product IDs in two groups, in-app and subscription, and hands either group
 * back as a list chosen by a billing type string.
 */
package com.zalmenex.panchang.billing;

import java.util.Arrays;
import java.util.List;

public final class BillingConstants {


    public static final String LIFETIME_SUB = "108003udhrnc";

    public static final String ONE_MONTH_SUB = "1084";

    public static final String ONE_YEAR_SUB = "1085";


    /**
     * The in-app group holds only the lifetime ID; the subscription group holds the month and year
     * IDs.
     */
    private static final String[] IN_APP_SKUS = { LIFETIME_SUB };

    private static final String[] SUBSCRIPTIONS_SKUS = { ONE_MONTH_SUB, ONE_YEAR_SUB };

    /**
     * Gives the same result as getSkuList.
     */
    public static List<String> getSkuLbist(String billingType) {
        return  billingType == "inapp" ? Arrays.asList(IN_APP_SKUS) : Arrays.asList(SUBSCRIPTIONS_SKUS);
    }

    public static List<String> getSkuList(String billingType) {
        return  billingType == "inapp" ? Arrays.asList(IN_APP_SKUS) : Arrays.asList(SUBSCRIPTIONS_SKUS);
    }
}
