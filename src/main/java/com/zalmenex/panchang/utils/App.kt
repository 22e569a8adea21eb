/*
 * Sets up process-wide state when the application starts and fetches the Firebase Cloud Messaging
 * device token. onCreate stores the application context and this instance in companion fields and
 * builds the four preference wrappers. Other code reads these through the companion, so they are
 * null, and APP_CONTEXT is unset, until onCreate has run. The token request completes later on a
 * listener that writes the token into prefs. sendRegistrationToServer posts a changed push token,
 * together with the user token, to a server and logs whether the reply's SuccessFlag is "Y".
 */
package com.zalmenex.panchang.utils

import android.app.Application
import android.content.Context
import android.util.Log
import com.zalmenex.panchang.logging.L
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import org.json.JSONObject

class App : Application() {



    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        try {
            APP_CONTEXT = applicationContext
            app = this
            pricing_pref = PricingPref(this)
            locationPref = LocationPref(this)
            languagePrefs = LanguagePrefs(this)
            prefs = Prefs(this)

            super.onCreate()

            try {
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { task: Task<String?> ->
                        if (!task.isSuccessful) {

                            // On failure the previously stored deviceToken is left unchanged.
                            Log.w("FCM", "getInstanceId failed", task.exception)
                            return@addOnCompleteListener
                        }
                        val token = task.result
                        Log.d("FCM", "FCM token received")
                        prefs!!.deviceToken = token!!
                    }

            } catch (ex: Exception) {
                L.error(ex)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun sendRegistrationToServer(token: String, ctx: Context) {
        try {
            // Only a token that differs from the locally stored one is saved and sent, so repeat
            // calls with the same token make no request.
            if (!NativeUtils.getLocalPushToken().equals(token)) {
                NativeUtils.setLocalPushToken(token)
                val params = HashMap<String, String>()


                params["PushToken"] = token;

                params["UserToken"] = NativeUtils.getUserToken()
                val dtResult = PostHelper()
                    .performPostCall("https://api.calendar-app.example/public/app/addpushtoken", params, ctx.applicationContext)!!


                L.m("pushtokensendserver", "response from Add Push at Reg $dtResult")
                val js = JSONObject(dtResult)
                // JSONObject.getString throws when the key is missing, so such a reply falls to
                // the outer catch and nothing is logged for it.
                if (js.getString("SuccessFlag") != null && js.getString("SuccessFlag") == "Y") {
                    Log.v("pushtokensendserver", "sendRegistrationToServer >> SuccessFlag = Y")
                } else {
                    Log.v("pushtokensendserver", "sendRegistrationToServer >> SuccessFlag = N")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        lateinit var APP_CONTEXT: Context

        var app: App? = null
        var prefs: Prefs? = null
        var pricing_pref: PricingPref? = null
        var locationPref: LocationPref? = null
        var languagePrefs: LanguagePrefs? = null

        fun string(id: Int): String {
            // Returns an empty string when called before onCreate has set app.
            return app?.resources?.getString(id) ?: ""
        }
    }


}
