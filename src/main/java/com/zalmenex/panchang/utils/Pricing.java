/*
 * Keeps purchase entitlement flags in a private SharedPreferences file named "CIPricing". The
 * advanced feature counts as unlocked when either its own SKU flag or a separate other-platform
 * flag is true.
 */
package com.zalmenex.panchang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

public class Pricing {

    public static final String AdvancedPanchang = "108";

    /**
     * Created once, when the class is first used; every getter and setter below reads and writes
     * this one shared file.
     */
    private static SharedPreferences preferences = App.Companion.getApp().getSharedPreferences("CIPricing", Context.MODE_PRIVATE);


    public static boolean getAdvancedPanchang() {
        // The two flags are ORed: local false plus other-platform true still returns true.
        return preferences.getBoolean(AdvancedPanchang, false) || getAdvancedPanchangFromOtherPlatform();
    }

    public static void setAdvancedPanchang(boolean value) {
        preferences.edit().putBoolean(AdvancedPanchang, value).apply();
    }

    /**
     * Only ever sets the flag to true. An empty list, or one without the SKU, leaves the stored
     * value unchanged, and duplicate SKUs just write true again.
     */
    public static void setAll(List<String> skus) {
        for (String sku : skus){
            if (sku.equals(AdvancedPanchang)) {
                setAdvancedPanchang(true);
            }
        }
    }


    /**
     * Resets only the local SKU flag. The other-platform flag survives, so getAdvancedPanchang can
     * still return true afterwards.
     */
    public static void clearAll() {
        setAdvancedPanchang(false);
    }

    private static boolean getAdvancedPanchangFromOtherPlatform() {
        return preferences.getBoolean("AdvancedPanchangFromOtherPlatform", false);
    }

    public static void setAdvancedPanchangFromOtherPlatform(boolean value) {
        preferences.edit().putBoolean("AdvancedPanchangFromOtherPlatform", value).apply();
    }

}
