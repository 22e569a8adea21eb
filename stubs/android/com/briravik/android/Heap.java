// Stand-in for the Heap analytics SDK (not served): track() only logs the event.
package com.briravik.android;

import android.util.Log;

import java.util.Map;

public final class Heap {
    public static void track(String event, Map<String, String> properties) {
        Log.i("Heap", event + " " + properties);
    }
}
