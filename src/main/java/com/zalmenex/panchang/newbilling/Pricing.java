/*
 * Keeps purchased-product unlocks as booleans in the private "CIPricing" preferences, keyed by
 * product id, with "108" the only id recognised.
 */
package com.zalmenex.panchang.newbilling;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalmenex.panchang.utils.App;
import com.zalmenex.panchang.utils.UtilsKt;

import java.util.List;

public class Pricing {

    /**
     * Opened once when the class loads, so App must already hold its context before any Pricing
     * member is touched.
     */
    private final static SharedPreferences preferences = App.Companion.getApp().APP_CONTEXT.getSharedPreferences("CIPricing", Context.MODE_PRIVATE);

    public static final String AdvancedPanchang = "108";

    /**
     * Returns true whenever the app preference grants access, whatever the stored purchase flag
     * says.
     */
    public static boolean getAdvancedPanchang() {
        if (UtilsKt.getPrefs().getCanOpenAdvancedPanchang()) {
            return true;
        } else {
            return preferences.getBoolean(AdvancedPanchang, false);
        }
    }

    private static void setAdvancedPanchang(boolean value) {
        preferences.edit().putBoolean(AdvancedPanchang, value).apply();
    }

    /**
     * Sets flags only to true; unknown ids and an empty list change nothing, and clearAll is the
     * only way back to false.
     */
    public static void setAll(List<String> productIds) {
        for (String id : productIds) {
            switch (id) {
                case AdvancedPanchang:
                    setAdvancedPanchang(true);
                    break;
            }
        }
    }

    public static void clearAll() {
        setAdvancedPanchang(false);
    }
}
