/*
 * Runs a two-step account deletion screen. The first panel shows a delete button that swaps in a
 * confirmation panel, where the user must type a code; the texts and the expected code come from a
 * JSON string in the "json" extra. A matching code sends a delete request, and a "Y" reply starts
 * the LogOut task. LogOut posts a logout call in the background and, on another "Y", clears the
 * stored token, purchases and profile id, then restarts at the calendar screen with a cleared back
 * stack. The progress overlay is shown for the request and again by LogOut, and is dismissed in
 * the failure paths or in onPostExecute.
 */
package com.zalmenex.panchang.activity

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zalmenex.panchang.databinding.ActivityDeleteAccountBinding
import com.zalmenex.panchang.logging.L
import com.zalmenex.panchang.models.Models
import com.zalmenex.panchang.retrofit.PostRetrofit
import com.zalmenex.panchang.utils.NativeUtils
import com.zalmenex.panchang.utils.PostHelper
import com.zalmenex.panchang.utils.Pricing
import com.zalmenex.panchang.utils.ProgressHUD
import com.zalmenex.panchang.utils.gone
import com.zalmenex.panchang.utils.prefs
import com.zalmenex.panchang.utils.visible
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteAccountActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDeleteAccountBinding
    /**
     * Filled from Step2 of the extras JSON; both stay empty when parsing fails before reaching
     * them.
     */
    var matchingText = ""
    var notmatched = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The screen opens on the first step, and showDeleteAccount flips these two layouts.
        binding.layDeleteConfirmation.gone()
        binding.layBottom.visible()
        binding.btnDelete.setOnClickListener {
            showDeleteAccount()
        }
        binding.ButtonSet.setOnClickListener {
            val userDeleteCode = binding.deleteCode.text
            // Leading and trailing whitespace is dropped and case is ignored, so " delete "
            // matches a MatchingText of "DELETE".
            if (userDeleteCode.trim().toString().equals(matchingText, true)) {
                callDelete()
            } else {
                Toast.makeText(this, notmatched, Toast.LENGTH_SHORT).show()
            }
        }
        binding.ButtonCancel.setOnClickListener {
            finish()
        }
        binding.tvCancel.setOnClickListener {
            finish()
        }
        // A missing extra becomes a single space, which passes isNotEmpty; JSONObject then throws
        // on it, and the catch leaves the layout's own texts in place.
        val deleteAccountSet = intent.getStringExtra("json") ?: " "
        L.m("json", deleteAccountSet)
        if (deleteAccountSet.isNotEmpty()) {
            try {
                // A missing Step1 or Step2 object, or a missing key, throws JSONException, so the
                // views and fields after that point keep their earlier values.
                val json = JSONObject(deleteAccountSet)
                val step1 = json.getJSONObject("Step1")
                val step2 = json.getJSONObject("Step2")
                binding.textViewTitle1.text = step1.getString("Title")
                binding.textaction1.text = step1.getString("Description")
                binding.btnDelete.text = step1.getString("ButtonText")
                binding.textViewTitle.text = step2.getString("Title")
                binding.textdesc.text = step2.getString("Description")
                matchingText = step2.getString("MatchingText")
                notmatched = step2.getString("MismatchText")

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun callDelete() {
        // On failure or a non-"Y" reply the progress overlay is dismissed here with a message;
        // otherwise LogOut dismisses it, in onPostExecute.
        ProgressHUD.show(this@DeleteAccountActivity)
        val params = HashMap<String, String?>()
        params["UserToken"] = NativeUtils.getUserToken()
        PostRetrofit.getService().getDeleteAccount(PostRetrofit.fieldsWithPrimaryLocation(params))
            .enqueue(object : Callback<Models.LocalNotificationModel?> {
                override fun onResponse(call: Call<Models.LocalNotificationModel?>, response: Response<Models.LocalNotificationModel?>) {
                    try {
                        if (response.isSuccessful) {
                            val model = response.body()
                            if (model != null) {
                                if (model.SuccessFlag == "Y") {
                                    // LogOut shows the overlay again in onPreExecute and takes
                                    // over dismissing it.
                                    LogOut().execute()
                                }
                            }
                        }
                        // Also covers an unsuccessful HTTP status and an empty body, since both
                        // give a null SuccessFlag here.
                        if (response.body()?.SuccessFlag != "Y") {
                            ProgressHUD.dismissHUD()
                            Toast.makeText(this@DeleteAccountActivity, prefs.languagePrefs.str_something_went_wrong, Toast.LENGTH_SHORT).show()
                        }
                        // The timestamp is stored for every response that reaches this line,
                        // whether or not the deletion succeeded.
                        prefs.localNotificationLastUpdateTimeStamp = System.currentTimeMillis()
                    } catch (ex: Exception) {
                        L.error(ex)
                    }
                }

                override fun onFailure(call: Call<Models.LocalNotificationModel?>, t: Throwable) {
                    ProgressHUD.dismissHUD()
                    Toast.makeText(this@DeleteAccountActivity, prefs.languagePrefs.str_something_went_wrong, Toast.LENGTH_SHORT).show()
                    L.error(t)
                }
            })
    }

    /**
     * Declared inner so its callbacks can use the activity as a context and call startActivity and
     * finish on it.
     */
    inner class LogOut : AsyncTask<String?, Void?, Boolean>() {
        var responseText: String? = ""
        override fun onPreExecute() {
            ProgressHUD.show(this@DeleteAccountActivity)
        }

        /**
         * Runs off the main thread; true means only that a non-null reply came back, and
         * onPostExecute then checks its flag.
         */
        override fun doInBackground(vararg params: String?): Boolean {
            return try {
                val postDataParams: MutableMap<String, String> = HashMap()
                postDataParams["UserToken"] = NativeUtils.getUserToken()
                postDataParams["PushToken"] = prefs.deviceToken
                val logoutReply = PostHelper().performPostCall("https://appapi.example/public/app/logout", postDataParams, this@DeleteAccountActivity)
                responseText = logoutReply
                if (logoutReply != null) {
                    return true
                }
                false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        override fun onPostExecute(result: Boolean?) {
            try {
                ProgressHUD.dismissHUD()
                // When result is true, responseText was set to the same non-null reply, so the
                // !! below holds.
                if (result!!) {
                    val json = JSONObject(responseText!!)
                    // A reply without SuccessFlag, or with a JSON null there, yields "" and skips
                    // the sign-out.
                    val status = hasStringForKey(json, "SuccessFlag")
                    if (status == "Y") {
                        // Sign-out clears the stored purchases and advanced access, the user and
                        // push tokens, and the master profile id before leaving.
                        Pricing.clearAll()
                        Pricing.setAdvancedPanchang(false)
                        getSharedPreferences("USER_REGISTERATION", Context.MODE_PRIVATE)
                        NativeUtils.setUserToken("")
                        NativeUtils.setLocalPushToken("")
                        prefs.masterProfileId = ""
                        val intent = Intent(this@DeleteAccountActivity, PanchangCalendarActivity::class.java)
                        // CLEAR_TASK together with NEW_TASK empties the task's back stack, so Back
                        // cannot return to this screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finish()
                    }
                }
            } catch (ex: Exception) {
                L.error(ex)
            }
        }
    }

    /**
     * Returns the value as a string trimmed of spaces and control characters, or "" when the key
     * is absent, holds an empty string or holds JSON null; for {"SuccessFlag":" Y "} it gives "Y".
     */
    private fun hasStringForKey(json: JSONObject, key: String): String {
        return try {
            if (json.has(key) && json[key] != null && json[key] != "" && json[key] != JSONObject.NULL) ("" + json[key]).trim { it <= ' ' } else ""
        } catch (ex: Exception) {
            L.error(ex)
            ""
        }
    }

    /**
     * Called only from btnDelete; it does not clear any code already typed into deleteCode.
     */
    private fun showDeleteAccount() {
        binding.layDeleteConfirmation.visible()
        binding.layBottom.gone()
    }
}
