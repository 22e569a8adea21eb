/*
 * Gives typed, named access to one private SharedPreferences file, so the rest of the app can read
 * and write settings, purchase details, the master profile and notification state as plain
 * properties. Each getter reads a key from the companion object, with a fixed default for when the
 * key was never written. Each setter writes with apply(), which updates the in-memory values at
 * once and saves to disk in the background. localNotificationModel is stored as Gson JSON. The
 * three lazy properties do not touch this file; they hand out objects held by App.
 */
package com.zalmenex.panchang.utils

import android.content.Context
import android.content.SharedPreferences
import com.zalmenex.panchang.models.Models
import com.google.gson.Gson

class Prefs(context: Context) {
    /**
     * Opened in init under the PREFS file name; every property below reads and writes through it.
     */
    private val prefs: SharedPreferences

    init {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }

    /**
     * App is read only on first access and the result is then kept, so a later change to
     * App.pricing_pref is not seen here. If the value is still null at that moment, !! throws
     * NullPointerException.
     */
    val pricingPref: PricingPref by lazy {
       App.pricing_pref!!
    }

    /**
     * Uses the same first-access capture and null check as pricingPref, for App.locationPref.
     */
    val locationPref: LocationPref by lazy {
       App.locationPref!!
    }
    /**
     * Uses the same pattern, for App.languagePrefs.
     */
    val languagePrefs: LanguagePrefs by lazy {
        App.languagePrefs!!
    }
    /**
     * With a non-null default, an absent key reads as "", and the elvis repeats that value to keep
     * the property's type non-null.
     */
    var purchaseToken: String
        get() = prefs.getString(PURCHASE_TOKEN, "") ?: ""
        set(value) = prefs.edit().putString(PURCHASE_TOKEN, value).apply()

    var productId: String
        get() = prefs.getString(PRODUCT_ID, "") ?: ""
        set(value) = prefs.edit().putString(PRODUCT_ID, value).apply()

    var orderId: String
        get() = prefs.getString(ORDER_ID, "") ?: ""
        set(value) = prefs.edit().putString(ORDER_ID, value).apply()

    var horaType: Boolean
        get() = prefs.getBoolean(HORA_TYPE, false)
        set(value) = prefs.edit().putBoolean(HORA_TYPE, value).apply()

    /**
     * An unset key reads as "HOUSE_BASED", so callers see that choice until something else is
     * stored.
     */
    var arudhaPadaType: String
        get() = prefs.getString(ARUDHA_PADA_TYPE, "HOUSE_BASED") ?: "HOUSE_BASED"
        set(value) = prefs.edit().putString(ARUDHA_PADA_TYPE, value).apply()

    var isDeActive: Boolean
        get() = prefs.getBoolean(IS_DEACTIVE, false)
        set(value) = prefs.edit().putBoolean(IS_DEACTIVE, value).apply()

    var masterProfileId: String
        get() = prefs.getString(MASTER_PROFILE_ID, "") ?: ""
        set(value) = prefs.edit().putString(MASTER_PROFILE_ID, value).apply()

    /**
     * The count is kept as a String with default "0". Callers must parse it before counting, and a
     * number must be converted to text before it is written.
     */
    var profileCount: String
        get() = prefs.getString(PROFILE_COUNT, "0") ?: "0"
        set(value) = prefs.edit().putString(PROFILE_COUNT, value).apply()

    var masterProfileLocationName: String
        get() = prefs.getString(MASTER_PROFILE_LOCATION_NAME, "") ?: ""
        set(value) = prefs.edit().putString(MASTER_PROFILE_LOCATION_NAME, value).apply()

    var masterProfileDOB: String
        get() = prefs.getString(MASTER_PROFILE_DOB, "") ?: ""
        set(value) = prefs.edit().putString(MASTER_PROFILE_DOB, value).apply()

    var masterProfileTOB: String
        get() = prefs.getString(MASTER_PROFILE_TOB, "") ?: ""
        set(value) = prefs.edit().putString(MASTER_PROFILE_TOB, value).apply()

    var masterProfileLatitude: String
        get() = prefs.getString(MASTER_PROFILE_LATITUDE, "") ?: ""
        set(value) = prefs.edit().putString(MASTER_PROFILE_LATITUDE, value).apply()

    var masterProfileLongitude: String
        get() = prefs.getString(MASTER_PROFILE_LONGITUDE, "") ?: ""
        set(value) = prefs.edit().putString(MASTER_PROFILE_LONGITUDE, value).apply()

    var masterProfileLocationOffset: String
        get() = prefs.getString(MASTER_PROFILE_LOCATION_OFFSET, "") ?: ""
        set(value) = prefs.edit().putString(MASTER_PROFILE_LOCATION_OFFSET, value).apply()

    var masterProfileName: String
        get() = prefs.getString(MASTER_PROFILE_NAME, "") ?: ""
        set(value) = prefs.edit().putString(MASTER_PROFILE_NAME, value).apply()

    var nickName: String
        get() = prefs.getString(NICK_NAME, "") ?: ""
        set(value) = prefs.edit().putString(NICK_NAME, value).apply()

    var nickImage: String
        get() = prefs.getString(NICK_IMAGE, "") ?: ""
        set(value) = prefs.edit().putString(NICK_IMAGE, value).apply()

    /**
     * LocationSearchActivity reads this key to initialise Places. When no key has been stored, the
     * fixed default string below is what gets passed.
     */
    var googlePlacesAPI: String
        get() = prefs.getString(GOOGLE_PLACE_API_KEY, "YOUR_GOOGLE_PLACES_API_KEY")
            ?: "YOUR_GOOGLE_PLACES_API_KEY"
        set(value) = prefs.edit().putString(GOOGLE_PLACE_API_KEY, value).apply()

    var emailId: String
        get() = prefs.getString(EMAIL_ID, "") ?: ""
        set(value) = prefs.edit().putString(EMAIL_ID, value).apply()

    var termsLink: String
        get() = prefs.getString(TERMS_LINK, "") ?: ""
        set(value) = prefs.edit().putString(TERMS_LINK, value).apply()

    var privacyLink: String
        get() = prefs.getString(PRIVACY_LINK, "") ?: ""
        set(value) = prefs.edit().putString(PRIVACY_LINK, value).apply()

    /**
     * Reads as "English" when nothing has been stored.
     */
    var language: String
        get() = prefs.getString(LANGUAGE, "English") ?: "en"
        set(value) = prefs.edit().putString(LANGUAGE, value).apply()

    var deviceToken: String
        get() = prefs.getString(DEVICE_TOKEN, "") ?: ""
        set(value) = prefs.edit().putString(DEVICE_TOKEN, value).apply()

    var notificationCount: Int
        get() = prefs.getInt(NOTIFICATION_COUNT, 0)
        set(value) = prefs.edit().putInt(NOTIFICATION_COUNT, value).apply()
    /**
     * Reads 0L until the first write, so a comparison against it treats the notifications as never
     * updated.
     */
    var localNotificationLastUpdateTimeStamp: Long
        get() = prefs.getLong(LOCAL_NOTIFICATION_TIMESTAMP, 0L)
        set(value) = prefs.edit().putLong(LOCAL_NOTIFICATION_TIMESTAMP, value).apply()
    /**
     * The model is kept as Gson JSON, with the empty string meaning no model: the getter maps ""
     * back to null and the setter writes "" for null. Each read parses a fresh object, so changes
     * to a returned model stay unsaved until it is assigned back.
     */
    var localNotificationModel: Models.LocalNotificationModel?
        get() {
            val localNotificationModelResponse = prefs.getString(LOCAL_NOTIFICATION_MODEL, "")
            // If the stored text is not valid JSON for the model, fromJson throws
            // JsonSyntaxException out of this getter.
            return if (localNotificationModelResponse.equals("")) {
                null
            } else Gson().fromJson(
                localNotificationModelResponse,
                Models.LocalNotificationModel::class.java
            )
        }
        set(localNotificationModel) = prefs.edit().putString(
            LOCAL_NOTIFICATION_MODEL,
            localNotificationModel?.let { Gson().toJson(localNotificationModel) } ?: "")
            .apply()

    /**
     * Both notification switches default to true, so they stay on until set to false.
     */
    var isPanchangEnabled: Boolean
        get() = prefs.getBoolean(IS_PANCHANG_ENABLED, true)
        set(value) = prefs.edit().putBoolean(IS_PANCHANG_ENABLED, value).apply()

    var isHoraEnabled: Boolean
        get() = prefs.getBoolean(IS_HORA_ENABLED, true)
        set(value) = prefs.edit().putBoolean(IS_HORA_ENABLED, value).apply()

    /**
     * Unlike the two switches above, this one defaults to false.
     */
    var canOpenAdvancedPanchang: Boolean
        get() = prefs.getBoolean(CAN_OPEN_ADVANCED_PANCHANG, false)
        set(value) = prefs.edit().putBoolean(CAN_OPEN_ADVANCED_PANCHANG, value).apply()

    var deleteAccountSet: String
        get() = prefs.getString(DELETE_ACCOUNT_SET, "") ?: ""
        set(value) = prefs.edit().putString(DELETE_ACCOUNT_SET, value).apply()

    /**
     * These are the key strings for the file. Changing one orphans the value saved under the old
     * string, and two properties sharing a string would overwrite each other.
     */
    companion object {
        private const val PREFS = "PanchagPrefs"

        private const val PURCHASE_TOKEN = "purchaseToken"
        private const val PRODUCT_ID = "productId"
        private const val ORDER_ID = "orderId"
        private const val IS_PANCHANG_ENABLED = "isPanchangEnabled"
        private const val IS_HORA_ENABLED = "isHoraEnabled"
        private const val CAN_OPEN_ADVANCED_PANCHANG = "canOpenAdvancedPanchang"
        private const val HORA_TYPE = "settingHoraType" // Boolean
        private const val ARUDHA_PADA_TYPE = "arudhaPadaType"
        private const val IS_DEACTIVE = "isDeActive"
        private const val MASTER_PROFILE_ID = "masterProfileId"
        private const val PROFILE_COUNT = "ProfileCount"
        private const val MASTER_PROFILE_LOCATION_NAME = "masterProfileLocationName"
        private const val MASTER_PROFILE_DOB = "masterProfileDOB"
        private const val MASTER_PROFILE_TOB = "masterProfileTOB"
        private const val MASTER_PROFILE_LATITUDE = "masterProfileLatitude"
        private const val MASTER_PROFILE_LONGITUDE = "masterProfileLongitude"
        private const val MASTER_PROFILE_LOCATION_OFFSET = "masterProfileLocationOffset"
        private const val MASTER_PROFILE_NAME = "masterProfileName"
        private const val NICK_NAME = "nickName"
        private const val NICK_IMAGE = "nickImage"
        private const val GOOGLE_PLACE_API_KEY = "googlePlacesAPI"
        private const val EMAIL_ID = "emailId"
        private const val TERMS_LINK = "termsLink"
        private const val PRIVACY_LINK = "privacyLink"
        private const val LANGUAGE = "language"
        private const val DEVICE_TOKEN = "DeviceToken"
        private const val NOTIFICATION_COUNT = "NotificationCount"
        private const val LOCAL_NOTIFICATION_TIMESTAMP = "localNotificationLastUpdateTimeStamp"
        private const val LOCAL_NOTIFICATION_MODEL = "LocalNotificationModel"
        private const val DELETE_ACCOUNT_SET = "DeleteAccountSet"
    }
}
