/*
 * Wraps a SharedPreferences file named LocationPrefs so that location settings read and write as
 * typed properties. Getters return defaults when a key is missing: false, an empty string, or 0
 * for the timestamp. Setters use apply, so a read right after a write in the same process sees the
 * new value while the disk write finishes in the background.
 */
package com.zalmenex.panchang.utils

import android.content.Context
import android.content.SharedPreferences

class LocationPref(context: Context) {
    private val locationPref: SharedPreferences

    init {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        locationPref = context.getSharedPreferences("LocationPrefs", 0)
    }

    var isEnabled: Boolean
        get() = locationPref.getBoolean("isEnabled", false)
        set(value) {
            locationPref.edit().putBoolean("isEnabled", value).apply()
        }
    /**
     * Coordinates are stored as text, so callers must parse them; an unset value reads as an empty
     * string, not zero.
     */
    var latitude: String
        get() = locationPref.getString("latitude", "") ?: ""
        set(value) {
            locationPref.edit().putString("latitude", value).apply()
        }
    var longitude: String
        get() = locationPref.getString("longitude", "") ?: ""
        set(value) {
            locationPref.edit().putString("longitude", value).apply()
        }
    var locationOffset: String
        get() = locationPref.getString("locationOffset", "") ?: ""
        set(value) {
            locationPref.edit().putString("locationOffset", value).apply()
        }
    var timeZone: String
        get() = locationPref.getString("timeZone", "") ?: ""
        set(value) {
            locationPref.edit().putString("timeZone", value).apply()
        }
    var locationName: String
        get() = locationPref.getString("locationName", "") ?: ""
        set(value) {
            locationPref.edit().putString("locationName", value).apply()
        }
    var updateTimeStamp: Long
        get() = locationPref.getLong("updateTimeStamp", 0)
        set(value) {
            locationPref.edit().putLong("updateTimeStamp", value).apply()
        }
}
