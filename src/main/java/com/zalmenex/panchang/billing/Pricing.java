/*
 * Keeps whether the advanced panchang feature is unlocked, as a boolean under key "108" in a
 * preferences file. setAll turns it on from owned product IDs, clearAll turns it off, and
 * getAdvancedPanchang also answers true when UtilsKt's prefs allow access.
 */
package com.zalmenex.panchang.billing;

import android.content.SharedPreferences;

import com.zalmenex.panchang.utils.App;
import com.zalmenex.panchang.utils.UtilsKt;

import java.util.List;

public class Pricing {
    public static final String AdvancedPanchang = "108";

    private static final SharedPreferences preferences;

    static {
        App.Companion.getApp();
        // Runs once, on first use of the class, so App.APP_CONTEXT must already be set; mode 0
        // keeps the file private to the app.
        preferences = App.APP_CONTEXT.getSharedPreferences("CIPricing", 0);
    }

    public static void clearAll() {

        setAdvancedPanchang(false);
    }

    public static boolean getAdvancedPanchang() {
        if (UtilsKt.getPrefs().getCanOpenAdvancedPanchang()) return true;
        return preferences.getBoolean(AdvancedPanchang, false);
    }


    private static void setAdvancedPanchang(boolean b) {
       preferences.edit().putBoolean(AdvancedPanchang, b).apply();
    }


    /**
     * Only an ID equal to "108" changes anything, and it sets true; other IDs are skipped, so this
     * never turns the flag off.
     */
    public static void setAll(List<String> ProductIDs) {
        for (String prodId : ProductIDs) {
            switch (prodId) {
                case AdvancedPanchang:
                    setAdvancedPanchang(true); // Panchang
                    break;
            }

        }

    }
}
