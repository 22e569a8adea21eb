/*
 * Builds the settings screen from stored preferences, loads remote links and flags in the
 * background, and lets the user switch between the phone's location and a searched place. onCreate
 * binds the views and listeners, then starts GetSettings; its onPostExecute fills the link fields
 * that the web-page, mail and share handlers read later. Location takes one of two routes:
 * setCustomLocation → LocationSearchActivity → onActivityResult, or setCurrentLocation →
 * permission callback → afterPermission, which writes coordinates into locationPref. A chosen
 * place, or any finished afterPermission run, sets PanchangCalendarActivity.isRefresh. onResume
 * relabels every text from languagePrefs, and LogOut clears the session on success and restarts
 * the calendar as a new task.
 */
package com.zalmenex.panchang.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.zalmenex.panchang.R
import com.zalmenex.panchang.base.BaseActivity
import com.zalmenex.panchang.databinding.ActivitySettingsBinding
import com.zalmenex.panchang.logging.L
import com.zalmenex.panchang.signing.EditProfileActivity
import com.zalmenex.panchang.utils.App
import com.zalmenex.panchang.utils.LocationSearchActivity
import com.zalmenex.panchang.utils.MyLocation
import com.zalmenex.panchang.utils.NativeUtils
import com.zalmenex.panchang.utils.PostHelper
import com.zalmenex.panchang.utils.Pricing
import com.zalmenex.panchang.utils.ProgressHUD
import com.zalmenex.panchang.utils.gone
import com.zalmenex.panchang.utils.locationPref
import com.zalmenex.panchang.utils.prefs
import com.zalmenex.panchang.utils.string
import com.zalmenex.panchang.utils.visible

import java.util.HashMap
import java.util.TimeZone

import org.json.JSONObject

class SettingsActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingsBinding
    /**
     * The remote link and contact fields start empty; TermsLink and PrivacyLink start null. Only
     * GetSettings.onPostExecute fills them, and only when the response has the matching key. A tap
     * before the response arrives passes the initial value on to WebPageActivity.
     */
    internal var blogLink: String? = ""
    internal var youtubeLink: String = ""
    internal var disclaimerLink: String = ""
    internal var reportMail: String = ""
    internal var fBLink: String? = ""
    internal var tWLink: String? = ""
    internal var helpLink: String? = ""
    /**
     * JSON array text of the language list. It stays "[]" unless the settings response has
     * LanguageFlag "Y", and it is handed to LanguageSelectAndSetActivity without being parsed.
     */
    var languageListString = "[]"
    internal var TermsLink: String? = null
    internal var PrivacyLink: String? = null
    internal var instagramLink: String? = ""

    /**
     * Recreated on every afterPermission run that needs a fresh fix; no other method uses it.
     */
    private var myLocation: MyLocation? = null
    /**
     * Request code that links requestPermissions in setCurrentLocation to the check in
     * onRequestPermissionsResult; results with any other code are ignored there.
     */
    private val MY_PERMISSIONS_REQUEST_LOCATION = 5101

    companion object {
        @JvmField
        var isRefresh :Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // All of the setup runs inside one try. An exception in any step is printed, and every
        // later listener and the GetSettings call are skipped.
        try {
            super.onCreate(savedInstanceState)
            binding = ActivitySettingsBinding.inflate(layoutInflater)
            setContentView(binding.root)


            binding.back.setOnClickListener { onBackPressed() }

            // The account rows (edit profile, change password, logout, delete) appear only when
            // masterProfileId is non-empty; userDataLogout empties it during logout.
            if (prefs.masterProfileId.isEmpty()) {
                binding.layEditProfile.gone()
                binding.layChangePassword.gone()
                binding.txtLogout.gone()
                binding.lldelete.gone()
            } else {
                binding.layEditProfile.visible()
                binding.layChangePassword.visible()
                binding.txtLogout.visible()
                binding.lldelete.visible()
            }
            binding.layNotifications.setOnClickListener { }
            // The location name label is hidden when no name is stored, instead of showing an
            // empty line.
            if (App.locationPref!!.locationName.isNotEmpty()){
                binding.tvLocationName.text = App.locationPref!!.locationName
                binding.tvLocationName.visibility = LinearLayout.VISIBLE
            }else{
                binding.tvLocationName.visibility = LinearLayout.GONE
            }
            binding.tvLocationChange.setOnClickListener{
                setCustomLocation()
            }
            binding.layReportProblem.setOnClickListener {
                try {


                    // The recipient comes from reportMail, which stays empty until GetSettings has
                    // stored ReportMail.
                    val to = arrayOf(reportMail)
                    val cc = arrayOf("")
                    val intent = Intent(Intent.ACTION_SEND)


                    intent.data = Uri.parse("mailto:")
                    intent.type = "message/rfc822"
                    intent.putExtra(Intent.EXTRA_EMAIL, to)
                    intent.putExtra(Intent.EXTRA_CC, cc)
                    // The {VN} placeholder in the localized subject is replaced with the literal
                    // "1.1.3". onResume shows the same literal in the version label, so the two
                    // must change together.
                    intent.putExtra(Intent.EXTRA_SUBJECT, (prefs.languagePrefs.str_report_a_problem_content).replace("{VN}", "1.1.3"))
                    intent.putExtra(Intent.EXTRA_TEXT, "")


                    // With no mail app, starting the chooser throws ActivityNotFoundException and
                    // a localized toast is shown instead.
                    try {
                        startActivity(Intent.createChooser(intent, "Send mail..."))
                    } catch (ex: android.content.ActivityNotFoundException) {
                        Toast.makeText(this, prefs.languagePrefs.str_no_email, Toast.LENGTH_SHORT).show()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            binding.layLanguage.setOnClickListener {
                val intent = Intent(this, LanguageSelectAndSetActivity::class.java)
                // Passes whatever GetSettings stored, or "[]" if it has not returned yet or
                // LanguageFlag was not "Y".
                intent.putExtra("languageListString",languageListString)
                startActivity(intent)
            }
            // The initial toggle mirrors locationPref.isEnabled. When it is enabled,
            // setCurrentLocation runs at once, so opening the screen may bring up the permission
            // prompt or the progress overlay. When it is disabled, the label shows the inherited
            // zLocationName.
            if (locationPref.isEnabled) {
                binding.primaryLocTog.isChecked = true
                binding.primaryLocTog.background = resources.getDrawable(R.drawable.ic_location_on)
                setCurrentLocation()
            } else {
                binding.primaryLocTog.isChecked = false
                binding.primaryLocTog.background = resources.getDrawable(R.drawable.ic_location_off)
                binding.tvLocationName.text = this.zLocationName
            }

            // Both notification toggles reuse the location on/off drawables as their background
            // for each state.
            if (prefs.isHoraEnabled) {
                binding.horaNotificationTog.isChecked = true;
                binding.horaNotificationTog.background = resources.getDrawable(R.drawable.ic_location_on)
            } else {
                binding.horaNotificationTog.isChecked = false;
                binding.horaNotificationTog.background = resources.getDrawable(R.drawable.ic_location_off)
            }
            if (prefs.isPanchangEnabled) {
                binding.panchangNotificationTog.isChecked = true;
                binding.panchangNotificationTog.background = resources.getDrawable(R.drawable.ic_location_on)
            } else {
                binding.panchangNotificationTog.isChecked = false;
                binding.panchangNotificationTog.background = resources.getDrawable(R.drawable.ic_location_off)
            }

            // The row works as a switch. If phone location is on, a tap opens the place search,
            // which turns it off; if it is off, a tap turns it on and fetches the current
            // position.
            binding.layUsePhoneLocation.setOnClickListener {
                if (binding.primaryLocTog.isChecked){
                    setCustomLocation()
                }else{
                    setCurrentLocation()
                }
            }


            // The new state is decided from the stored flag, not from the toggle's checked state.
            // For example, a stored true becomes false, and the toggle gets the off drawable.
            binding.layHoraNotifications.setOnClickListener {
                try {
                    val blnOldFlag = prefs.isHoraEnabled
                    if (blnOldFlag) {
                        binding.horaNotificationTog.isChecked = false;
                        binding.horaNotificationTog.background = resources.getDrawable(R.drawable.ic_location_off)
                        prefs.isHoraEnabled = false
                    } else {
                        binding.horaNotificationTog.isChecked = true;
                        binding.horaNotificationTog.background = resources.getDrawable(R.drawable.ic_location_on)
                        prefs.isHoraEnabled = true
                    }
                    // The notification timestamp is zeroed before setLocalNotifications runs,
                    // after every change. If either call throws, it is logged, but the preference
                    // has already been written.
                    prefs.localNotificationLastUpdateTimeStamp = 0
                    NativeUtils.setLocalNotifications()

                } catch (ex: Exception) {
                    L.error(ex)
                }
            }
            // Same flow as the hora row, applied to isPanchangEnabled.
            binding.layPanchangNotifications.setOnClickListener {
                try {
                    val blnOldFlag = prefs.isPanchangEnabled
                    if (blnOldFlag) {
                        binding.panchangNotificationTog.isChecked = false;
                        binding.panchangNotificationTog.background = resources.getDrawable(R.drawable.ic_location_off)
                        prefs.isPanchangEnabled = false
                    } else {
                        binding.panchangNotificationTog.isChecked = true;
                        binding.panchangNotificationTog.background = resources.getDrawable(R.drawable.ic_location_on)
                        prefs.isPanchangEnabled = true
                    }
                    prefs.localNotificationLastUpdateTimeStamp = 0
                    NativeUtils.setLocalNotifications()

                } catch (ex: Exception) {
                    L.error(ex)
                }
            }
            // Each social and legal row opens WebPageActivity with its link under "Url" and the
            // app name under "Title". The links come from GetSettings.
            binding.imgInsta.setOnClickListener {
                val i = Intent(this@SettingsActivity, WebPageActivity::class.java)
                i.putExtra("Url", instagramLink)
                i.putExtra("Title", getString(R.string.app_name))
                startActivity(i)
            }
            binding.imgYoutube.setOnClickListener {
                val i = Intent(this@SettingsActivity, WebPageActivity::class.java)
                i.putExtra("Url", youtubeLink)
                i.putExtra("Title", getString(R.string.app_name))
                startActivity(i)
            }

            binding.imgFb.setOnClickListener {
                val i = Intent(this@SettingsActivity, WebPageActivity::class.java)
                i.putExtra("Url", fBLink)
                i.putExtra("Title", getString(R.string.app_name))
                startActivity(i)
            }
            binding.imgBlog.setOnClickListener {
                val i = Intent(this@SettingsActivity, WebPageActivity::class.java)
                i.putExtra("Url", blogLink)
                i.putExtra("Title", getString(R.string.app_name))
                startActivity(i)
            }

            binding.layPrivacyPolicy.setOnClickListener {
                val i = Intent(this@SettingsActivity, WebPageActivity::class.java)
                i.putExtra("Url", PrivacyLink)
                i.putExtra("Title", getString(R.string.app_name))
                startActivity(i)
            }
            binding.layChangePassword.setOnClickListener {
                val i = Intent(this@SettingsActivity, ChangePasswordActivity::class.java)
                startActivity(i)
            }
            binding.layDisclaimr.setOnClickListener {
                val i = Intent(this@SettingsActivity, WebPageActivity::class.java)
                i.putExtra("Url", disclaimerLink)
                i.putExtra("Title", getString(R.string.app_name))
                startActivity(i)
            }
            binding.layTermsCondition.setOnClickListener {
                val i = Intent(this@SettingsActivity, WebPageActivity::class.java)
                i.putExtra("Url", TermsLink)
                i.putExtra("Title", getString(R.string.app_name))
                startActivity(i)
            }
            // The share text is the localized content, a newline, then blogLink. Before
            // GetSettings returns, blogLink is still its initial empty string.
            binding.layShareApp.setOnClickListener {
                val text: String = prefs.languagePrefs.str_share_body
                val strMsg: String = prefs.languagePrefs.str_share_content + " \n " + blogLink

                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, text)
                shareIntent.putExtra(Intent.EXTRA_TEXT, strMsg)
                startActivity(Intent.createChooser(shareIntent, "choose one"))
            }
            binding.layEditProfile.setOnClickListener {
                val i = Intent(this@SettingsActivity, EditProfileActivity::class.java)
                startActivity(i)
            }
            // A new LogOut task is created on each tap, because an AsyncTask instance can be
            // executed only once.
            binding.txtLogout.setOnClickListener { LogOut().execute() }

            binding.lldelete.setOnClickListener {
                // Passes the DeleteAccountSet JSON text that GetSettings saved in prefs. If the
                // current request has not finished, this may be a value from an earlier visit.
                startActivity(Intent(this,DeleteAccountActivity::class.java).putExtra("json",prefs.deleteAccountSet))
            }
            // Loads the links, flags and language list; the progress overlay stays up until
            // onPostExecute dismisses it.
            GetSettings().execute()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Clears only masterProfileId; LogOut resets the tokens and pricing before calling this.
     */
    private fun userDataLogout() {
        prefs.masterProfileId = ""
    }

    private fun setCustomLocation() {
        try {

            // Phone location is switched off before the search opens. It therefore stays off even
            // if the user backs out without picking a place, a case onActivityResult ignores.
            locationPref.isEnabled = false
            // Request code 1 is the value onActivityResult matches on.
            startActivityForResult(Intent(this, LocationSearchActivity::class.java), 1)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            L.m("res", "error:2 " + ex.message)
        }
    }

    /**
     * Every label is reloaded from languagePrefs on each resume, so returning from any screen
     * started here shows the language stored at that moment.
     */
    override fun onResume() {
        super.onResume()
        binding.selectLanguage.text = prefs.language
        binding.tvPageName.text = prefs.languagePrefs.str_settings
        binding.tvChangePwd.text = prefs.languagePrefs.str_change_password
        binding.tvNotification.text = prefs.languagePrefs.str_notifications
        binding.tvReportAProblem.text = prefs.languagePrefs.str_report_a_problem
        binding.tvPrivacyPolicy.text = prefs.languagePrefs.str_privacy_policy
        binding.tvTermsService.text = prefs.languagePrefs.str_terms_service
        binding.tvDisclaimer.text = prefs.languagePrefs.str_disclaimer
        binding.tvInviteAFriend.text = prefs.languagePrefs.str_invite_friend
        binding.tvSupport.text = prefs.languagePrefs.str_support
        binding.tvAppSettings.text = prefs.languagePrefs.str_app_settings
        binding.tvUsePhoneLocation.text = prefs.languagePrefs.str_use_phone_location
        binding.txtVersionName.text = prefs.languagePrefs.str_version+" 1.1.3"
        binding.txtHintSetLocation.text = prefs.languagePrefs.str_set_location
        binding.tvLocationChange.text = prefs.languagePrefs.str_change
        binding.tvLanguageChange.text = prefs.languagePrefs.str_change
        binding.txtLogout.text = prefs.languagePrefs.str_logout
        binding.txtHintEditProfile.text = prefs.languagePrefs.str_edit_profile
        binding.tvHoraNotification.text = prefs.languagePrefs.str_setting_hora
        binding.tvPanchangNotification.text = prefs.languagePrefs.str_setting_panchang

        // The location row is rebuilt only when isRefresh is set: if enabled, setCurrentLocation
        // runs again; if disabled, zLocationName is shown. The flag is not cleared here, so the
        // rebuild repeats on every resume while it stays true.
        if (isRefresh) {
            if (locationPref.isEnabled) {
                binding.primaryLocTog.isChecked = true
                setCurrentLocation()
            } else {
                binding.primaryLocTog.isChecked = false
                binding.tvLocationName.text = this.zLocationName
            }
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            when {
                // Handles only a successful result from the request-code-1 search that carries a
                // PLACE extra; cancellations leave locationPref untouched.
                resultCode == Activity.RESULT_OK && requestCode == 1 -> {
                    if (data != null && data.hasExtra("PLACE")) {

                        // A string template turns a missing extra into the text "null" rather than
                        // a null value, so these fields always receive a non-null String.
                        locationPref.locationName = "${data.getStringExtra("PLACE")}"
                        locationPref.latitude = "${data.getStringExtra("LATITUDE")}"
                        locationPref.longitude = "${data.getStringExtra("LONGITUDE")}"

                        binding.tvLocationName.text = locationPref.locationName
                        binding.primaryLocTog.setBackgroundResource(R.drawable.ic_location_off)
                        binding.primaryLocTog.isChecked = false
                        // A zero updateTimeStamp is older than afterPermission's one-hour cutoff.
                        // The next switch back to phone location therefore always asks for a fresh
                        // fix instead of copying the inherited values.
                        locationPref.updateTimeStamp = 0
                        // Sets the calendar activity's own isRefresh flag, as afterPermission also
                        // does.
                        PanchangCalendarActivity.isRefresh = true

                    }
                }
            }
        } catch (ex: Exception) {
            L.error(ex)
        }
    }

    private fun setCurrentLocation() {
        // isEnabled is set before the permission check, so it stays true even if the user then
        // denies the request.
        locationPref.isEnabled = true
        // Permission is requested only when both fine and coarse location are missing; holding
        // either one goes straight to afterPermission.
        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION), MY_PERMISSIONS_REQUEST_LOCATION)

        } else {
            afterPermission()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Either fine or coarse location is enough, as in setCurrentLocation.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION && grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
            afterPermission()
        }
    }

    /**
     * Picks one of three outcomes: a fresh device fix, the inherited zLatitude, zLongitude,
     * zLocationName and zLocationOffset values, or a toast. All outcomes are guarded by one outer
     * try.
     */
    private fun afterPermission() {
        try {
            // Without a connection, nothing is fetched or written; only a toast is shown, though
            // the calendar flag is still set at the end.
            if (NativeUtils.isDeveiceConnected(this)) {
                // refresh the stored location when it is older than one hour
                val timeStamp = System.currentTimeMillis() - 3600000L

                val prefTime = locationPref.updateTimeStamp
                // For example, at now = 10,000,000 ms the cutoff is 6,400,000. A stored 7,000,000
                // (under an hour old) skips the fix and copies the inherited values, while the 0
                // written by onActivityResult always triggers a fix.
                if (prefTime < timeStamp) {
                    // The overlay shown here is dismissed either in gotLocation or right away when
                    // getLocation returns false.
                    ProgressHUD.show(this)


                    val gotLocation = object : MyLocation.LocationResult() {
                        override fun gotLocation(location: Location?) {
                            // Dismissed first, so the overlay also goes away when location is
                            // null; in that case locationPref keeps its earlier values.
                            ProgressHUD.dismissHUD()
                            if (location != null) {
                                try {
                                    locationPref.latitude = "${location.latitude}"
                                    locationPref.longitude = "${location.longitude}"
                                    // The offset and time zone come from the device's current
                                    // settings, not from the fetched coordinates.
                                    locationPref.locationOffset = NativeUtils.getDeviceOffset()
                                    locationPref.updateTimeStamp = System.currentTimeMillis()
                                    locationPref.isEnabled = true
                                    locationPref.timeZone = TimeZone.getDefault().id

                                    // Reverse geocoding runs as a separate task after the
                                    // coordinates are saved. The name is stored first, and the
                                    // view update is posted with runOnUiThread so it runs on the
                                    // main thread whichever thread delivers the name.
                                    NativeUtils.GetGeoCode(this@SettingsActivity, locationPref.latitude, locationPref.longitude) { str ->
                                        locationPref.locationName = str!! // set name here
                                        runOnUiThread({
                                            try {
                                                binding.tvLocationName.text = locationPref.locationName
                                                binding.primaryLocTog.setBackgroundResource(R.drawable.ic_location_on)
                                                binding.primaryLocTog.isChecked = true
                                            } catch (ex4: Exception) {
                                                L.error(ex4)
                                            }
                                        })
                                    }.execute()

                                } catch (ex5: Exception) {
                                    L.error(ex5)
                                }
                            }
                        }
                    }

                    myLocation = MyLocation()
                    // When getLocation returns false, the callback is not relied on: the overlay
                    // is dismissed here and the GPS provider is checked.
                    if (!myLocation!!.getLocation(this, gotLocation)) {
                        ProgressHUD.dismissHUD()
                        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager


                        // If GPS is off, the user is asked to enable it. If GPS is on but
                        // getLocation still returned false, only a toast is shown.
                        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            try {
                                val alertDialog = AlertDialog.Builder(this)
                                alertDialog.setMessage(prefs.languagePrefs.str_please_enable_gps)
                                        .setCancelable(false)
                                        .setPositiveButton(prefs.languagePrefs.str_yes) { dialog, id -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
                                        .setNegativeButton(prefs.languagePrefs.str_no) { dialog, id ->
                                            try {
                                                // Declining falls back to the inherited values only
                                                // when zLatitude is non-empty; otherwise
                                                // locationPref keeps what it had.
                                                dialog.cancel()
                                                if (zLatitude.isNotEmpty()) {
                                                    locationPref.latitude = this.zLatitude
                                                    locationPref.longitude = this.zLongitude
                                                    locationPref.locationName = this.zLocationName
                                                    locationPref.locationOffset = this.zLocationOffset
                                                    binding.tvLocationName.text = locationPref.locationName
                                                    binding.primaryLocTog.setBackgroundResource(R.drawable.ic_location_on)
                                                    binding.primaryLocTog.isChecked = true
                                                }
                                            } catch (ex3: Exception) {
                                                L.error(ex3)
                                            }
                                        }
                                val alert = alertDialog.create()
                                alert.show()

                            } catch (ex2: Exception) {
                                // If the dialog cannot be built or shown, the inherited values are
                                // applied without the emptiness check used by the No button.
                                L.error(ex2)
                                try {
                                    locationPref.latitude = this.zLatitude
                                    locationPref.longitude = this.zLongitude
                                    locationPref.locationName = this.zLocationName
                                    locationPref.locationOffset = this.zLocationOffset
                                    binding.tvLocationName.text = locationPref.locationName
                                } catch (ex3: Exception) {
                                    L.error(ex3)
                                }
                            }

                        } else {
                            L.t(prefs.languagePrefs.str_please_enable_gps)
                        }
                    }

                } else {
                    // The stored fix is less than an hour old, so the inherited values are copied
                    // into locationPref instead of querying the device.
                    locationPref.latitude = this.zLatitude
                    locationPref.longitude = this.zLongitude
                    locationPref.locationName = this.zLocationName
                    locationPref.locationOffset = this.zLocationOffset
                    binding.tvLocationName.text = locationPref.locationName
                }
            } else {
                L.t(prefs.languagePrefs.str_make_sure_device)
            }
        } catch (ex1: Exception) {
            L.error(ex1)
        }
        // Runs after every branch, including no connection and caught errors. It runs before any
        // asynchronous fix or geocode result has arrived.
        PanchangCalendarActivity.isRefresh = true
    }


    /**
     * Returns the value under key as trimmed text. It returns "" when the key is missing, maps to
     * JSONObject.NULL or equals "", or when reading throws. Trimming removes every char up to ' ',
     * so " Y\n" becomes "Y"; both tasks compare the result with "Y".
     */
    private fun hasStringForKey(json: JSONObject, key: String): String {
        try {
            if (json.has(key) && json.get(key) != null && json.get(key) != "" && json.get(key) != JSONObject.NULL) {
                return ("" + json.get(key)).trim({ it <= ' ' })
            }
        } catch (ex: java.lang.Exception) {
            L.error(ex)
        }

        return ""
    }

    /**
     * Fetches the remote settings. doInBackground posts the user token and reports only whether
     * any response text came back. onPostExecute then runs on the main thread, parses the text,
     * and fills this activity's fields, views and prefs.
     */
    private inner class GetSettings : AsyncTask<String, Void, Boolean>() {

        var responseText: String? = ""


        override fun onPreExecute() {
            ProgressHUD.show(this@SettingsActivity)
        }

        override fun doInBackground(vararg params: String): Boolean? {
            try {
                val parametersMap = HashMap<String, String>()
                parametersMap["UserToken"] = NativeUtils.getUserToken()

                val postHelper = PostHelper()
                // PostHelper performs the POST with this activity as context; the endpoint is
                // fixed.
                responseText = postHelper.performPostCall("https://backend.example/public/app/getsettings", parametersMap, this@SettingsActivity)

                // A null response gives false; an exception is printed and also gives false.
                if (responseText != null) {
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

        override fun onPostExecute(result: Boolean?) {

            try {
                ProgressHUD.dismissHUD()
                // doInBackground only ever returns true or false, so the !! holds. A body that is
                // not JSON throws in the constructor and is logged, leaving every field at its
                // previous value.
                if (result!!) {
                    val json = JSONObject(responseText!!)
                    // Only a SuccessFlag of "Y" is applied. "Details" must then be an object;
                    // otherwise getJSONObject throws into the catch and nothing below it runs.
                    if (hasStringForKey(json, "SuccessFlag") == "Y") {
                        val details = json.getJSONObject("Details")
                        // Each key is applied on its own; an absent key keeps the field's previous
                        // value.
                        if (details.has("Email")) {
                            binding.tvUserLoggedIn.text = details.getString("Email")
                            binding.tvUserLoggedIn.visible()
                        }
                        if (details.has("NotificationFlag")) {
                            // NotificationFlag is compared ignoring case, so "y" also checks the
                            // toggle.
                            binding.notificationTog.setChecked(details.getString("NotificationFlag").equals("Y", true))
                        }
                        if (details.has("BlogLink"))
                            blogLink = details.string("BlogLink")
                        if (details.has("FBLink"))
                            fBLink = details.string("FBLink")

                        if (details.has("InstagramLink"))
                            instagramLink = details.string("InstagramLink")

                        // The privacy and terms links are also saved to prefs; the template stores
                        // a null link as the text "null".
                        if (details.has("PrivacyLink")) {
                            PrivacyLink = details.string("PrivacyLink")
                            prefs.privacyLink= "${PrivacyLink}"
                        }
                        if (details.has("TermsLink")) {
                            TermsLink = details.string("TermsLink")
                            prefs.termsLink= "${TermsLink}"
                        }
                        if (details.has("YoutubeLink"))
                            youtubeLink = details.string("YoutubeLink")
                        if (details.has("DisclaimerLink"))
                            disclaimerLink = details.string("DisclaimerLink")

                        if (details.has("ReportMail"))
                            reportMail = details.string("ReportMail")

                        // If LanguageFlag is absent, the language row keeps its layout visibility.
                        // "Y" shows the row and needs a LanguageList array; any other value hides
                        // it.
                        if (details.has("LanguageFlag"))
                            if (details.string("LanguageFlag") == "Y"){
                                binding.layLanguage.visible()
                                var languageArray =  details.getJSONArray("LanguageList")
                                languageListString=languageArray.toString()
                                L.m("ArrayString",languageListString)
                            }
                            else
                            {
                                binding.layLanguage.gone()
                            }


                        // Saved as JSON text for the delete-account screen that lldelete starts.
                        if (details.has("DeleteAccountSet")) {
                            prefs.deleteAccountSet = details.getJSONObject("DeleteAccountSet").toString()
                        }
                    }
                }
            } catch (ex: java.lang.Exception) {
                L.error(ex)
            }
        }

    }

    /**
     * Logout request that posts the user token and the push token. Local session data is cleared
     * only when the server answers SuccessFlag "Y"; otherwise the screen stays open and nothing
     * local changes.
     */
    private inner class LogOut : AsyncTask<String, Void, Boolean>() {

        var responseText: String? = ""


        override fun onPreExecute() {
            ProgressHUD.show(this@SettingsActivity)
        }

        override fun doInBackground(vararg params: String): Boolean? {
            try {
                val parametersMap = HashMap<String, String>()
                parametersMap["UserToken"] = NativeUtils.getUserToken()
                parametersMap["PushToken"] = prefs.deviceToken

                val postHelper = PostHelper()
                responseText = postHelper.performPostCall("https://backend.example/public/app/logout", parametersMap, this@SettingsActivity)

                if (responseText != null) {
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

        override fun onPostExecute(result: Boolean?) {

            try {
                ProgressHUD.dismissHUD()
                if (result!!) {
                    val json = JSONObject(responseText!!)
                    if (hasStringForKey(json, "SuccessFlag") == "Y") {
                        // Clears in this order: pricing, the advanced-panchang flag, both tokens,
                        // then masterProfileId, all before the calendar is restarted.
                        Pricing.clearAll()
                        Pricing.setAdvancedPanchang(false)
                        getSharedPreferences("USER_REGISTERATION", 0)
                        NativeUtils.setUserToken("")
                        NativeUtils.setLocalPushToken("")
                        userDataLogout()
                        val i = Intent(this@SettingsActivity, PanchangCalendarActivity::class.java)
                        // CLEAR_TASK together with NEW_TASK removes every existing activity in the
                        // task, so back navigation cannot reach any earlier screen; finish also
                        // ends this one.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(i)
                        finish()
                    }
                }
            } catch (ex: java.lang.Exception) {
                L.error(ex)
            }
        }

    }


}
