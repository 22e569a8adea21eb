/*
 * Static shortcuts for showing toasts through the application object; the error and message
 * methods have empty bodies, so calling them has no effect.
 */
package com.zalmenex.panchang.logging;

import com.zalmenex.panchang.utils.App;
import com.zalmenex.panchang.utils.UtilsKt;

public class L {
    private static final String TAG_ERROR = "ERROR ON DEBUG MODE";

    public static void t(String msg){
        try {
            UtilsKt.toast(App.Companion.getApp(),msg);
        }catch (Exception e){
           // Any exception while toasting goes to m, which does nothing, so it stops here.
           m("CUSTOM_TOAST","NEED TO INVESTIGATE");
        }
    }

    public static void t(Integer msg){
        try {
            // msg is passed through App.Companion.string and the result is toasted.
            UtilsKt.toast(App.Companion.getApp(),App.Companion.string(msg));
        }catch (Exception e){
            m("CUSTOM_TOAST","NEED TO INVESTIGATE");
        }
    }

    // Error reporting is disabled; errors are dropped.
    public static void error(Exception throwable) {
    }

    public static void error(Throwable throwable) {
    }

    // Message logging is disabled; messages are dropped.
    public static void m(String tag, String message) {
    }
}
