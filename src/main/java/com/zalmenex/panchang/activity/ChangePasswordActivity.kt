/*
 * Builds a password change screen whose title, hints and buttons all come from the stored language
 * strings, with a show or mask toggle for each of the three fields and a Save button that
 * validates before sending. Save's listener runs its checks in a fixed order and starts a
 * ChangePassword task only when all of them pass. That task shows the progress HUD and posts the
 * user token with the old and new passwords on a background thread. Back on the main thread it
 * dismisses the HUD, passes the server's message to L.t and finishes when the flag is "Y". The
 * three show flags are activity state, written back from togglePassword's return value.
 */
package com.zalmenex.panchang.activity

import android.os.AsyncTask
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.zalmenex.panchang.R
import com.zalmenex.panchang.databinding.ActivityChangePasswordBinding
import com.zalmenex.panchang.logging.L
import com.zalmenex.panchang.utils.Constants
import com.zalmenex.panchang.utils.NativeUtils
import com.zalmenex.panchang.utils.PostHelper
import com.zalmenex.panchang.utils.ProgressHUD
import com.zalmenex.panchang.utils.prefs
import org.json.JSONObject

/**
 * Old, new and confirm password fields, each with an eye toggle; Save checks them in that order
 * and sends the change for the logged-in user.
 */
class ChangePasswordActivity : AppCompatActivity() {
    private lateinit var binding: ActivityChangePasswordBinding
    /**
     * Each flag is true while its field shows clear text; starting false means the first tap on an
     * eye reveals that field.
     */
    private var isShowOldPwd = false
    private var isShowNewPwd = false
    private var isShowConPwd = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.name.text = prefs.languagePrefs.str_change_password
        binding.oldpass.hint = prefs.languagePrefs.str_old_password
        binding.newwpass.hint = prefs.languagePrefs.str_new_password
        binding.conpass.hint = prefs.languagePrefs.str_confirm_pass
        binding.save.text = prefs.languagePrefs.str_save
        binding.tvcancel.text = prefs.languagePrefs.str_cancel

        // The result is stored back into the flag; without the assignment the flag would never
        // change and every tap would reveal the text again.
        binding.layPwd.setOnClickListener { isShowOldPwd = togglePassword(binding.oldpass, binding.imgPwd, isShowOldPwd) }
        binding.layNewPwd.setOnClickListener { isShowNewPwd = togglePassword(binding.newwpass, binding.imgNewPwd, isShowNewPwd) }
        binding.layConPwd.setOnClickListener { isShowConPwd = togglePassword(binding.conpass, binding.imgConPwd, isShowConPwd) }

        binding.save.setOnClickListener {
            // Trimming makes a field of only spaces count as empty, and keeps leading and trailing
            // spaces out of the passwords that are sent.
            val oldPassword = binding.oldpass.text.toString().trim()
            val newPassword = binding.newwpass.text.toString().trim()
            val confirmPassword = binding.conpass.text.toString().trim()
            if (oldPassword.isEmpty()) {
                L.t(prefs.languagePrefs.str_enter_oldpassword)
            } else if (newPassword.isEmpty()) {
                L.t(prefs.languagePrefs.str_enter_newpassword)
            } else if (confirmPassword.isEmpty()) {
                L.t(prefs.languagePrefs.str_enter_confirm_password)
            } else if (newPassword != confirmPassword) {
                // Reached only once all three fields are filled; a new password "abc1" with
                // confirm "abc2" stops here and nothing is sent.
                L.t(prefs.languagePrefs.str_not_match_password)
            } else if (!NativeUtils.isDeveiceConnected(this)) {
                L.t(prefs.languagePrefs.str_make_sure_device)
            } else {
                // A new task is built on every tap, since an AsyncTask instance can be executed
                // only once.
                ChangePassword(oldPassword, newPassword).execute()
            }
        }

        binding.back.setOnClickListener { onBackPressed() }
        binding.tvcancel.setOnClickListener { onBackPressed() }
    }

    /**
     * Shows or masks the field's text as LoginActivity's eye does, and returns the new state.
     */
    private fun togglePassword(field: EditText, eye: ImageView, isShown: Boolean): Boolean {
        // isShown true means the text is visible now, so this branch masks it and returns false.
        if (isShown) {
            field.transformationMethod = PasswordTransformationMethod()
            eye.setImageResource(R.drawable.ic_signup_password_hidden)
        } else {
            // A null transformation method displays the raw characters.
            field.transformationMethod = null
            eye.setImageResource(R.drawable.ic_signup_password_visible)
        }
        return !isShown
    }

    /**
     * Shows the server's Message either way; a "Y" answer also closes the screen.
     */
    private inner class ChangePassword(val oldPassword: String, val newPassword: String) : AsyncTask<Void, Void, String>() {
        override fun onPreExecute() {
            ProgressHUD.show(this@ChangePasswordActivity)
        }

        override fun doInBackground(vararg params: Void?): String {
            val map = HashMap<String, String>()
            // The request names the user by the token from NativeUtils, alongside the typed old
            // and new passwords.
            map["UserToken"] = NativeUtils.getUserToken()
            map["OldPassword"] = oldPassword
            map["NewPassword"] = newPassword
            return PostHelper().performPostCall(Constants.CHANGE_PASSWORD, map, this@ChangePasswordActivity)
        }

        override fun onPostExecute(result: String) {
            // The HUD is dismissed before parsing, so it closes even when the reply is not valid
            // JSON.
            ProgressHUD.dismissHUD()
            try {
                val json = JSONObject(result)
                L.t(json.getJSONObject("Details").getString("Message"))
                // Message is read first, so it also shows for a refused change; only an exact,
                // case-sensitive "Y" finishes the activity.
                if (json.getString("SuccessFlag") == "Y") {
                    finish()
                }
            } catch (e: Exception) {
                // A reply lacking Details or Message lands here, so nothing is shown and the
                // screen stays open.
                L.error(e)
            }
        }
    }
}
