// Stand-in for Google Places' Places (the served versions lack the API the app calls): initialisation is only remembered.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * The context and key are ignored here, unlike Places, which uses the key for its requests.
     */
    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }
}
