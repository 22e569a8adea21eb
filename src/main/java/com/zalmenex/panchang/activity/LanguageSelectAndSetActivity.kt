/*
 * Shows a vertical list of languages and, when a row is tapped, downloads that language's UI
 * strings and stores them in shared preferences. onCreate builds languageList from a JSON array
 * passed in the intent, or from a single English entry, then hands the list to an inner
 * RecyclerView adapter that reads it in place. A tap calls setLanguageData, which sends the row's
 * language key through Retrofit. In the asynchronous callback it copies the reply's strings into
 * prefs.languagePrefs one field at a time. Only after that whole copy finishes is prefs.language
 * set and the screen finished. The list, the adapter and the callback share languageList and
 * prefs, and the list is not changed after onCreate.
 */
package com.zalmenex.panchang.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.panchang.R
import com.zalmenex.panchang.base.BaseActivity
import com.zalmenex.panchang.databinding.ActivityLanguageSelectAndSetBinding
import com.zalmenex.panchang.logging.L
import com.zalmenex.panchang.models.BaseModel
import com.zalmenex.panchang.models.LanguageModel
import com.zalmenex.panchang.retrofit.PostRetrofit
import com.zalmenex.panchang.utils.NativeUtils
import com.zalmenex.panchang.utils.ProgressHUD
import com.zalmenex.panchang.utils.prefs
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen that lists the languages the app can use. When a row is tapped, it fetches that
 * language's UI strings from the server, copies them into prefs.languagePrefs, saves the language's
 * name, and closes once that succeeds.
 */
class LanguageSelectAndSetActivity : BaseActivity() {

    /**
     * Set in onCreate before any view is touched; the back button and the RecyclerView are reached
     * only through it, so nothing may use it before setContentView runs.
     */
    private lateinit var binding: ActivityLanguageSelectAndSetBinding
    /**
     * One map per row, each with the keys "LanguageName" (the text shown) and "LanguageKey" (the
     * value sent to the server). It is filled once in onCreate and not changed afterwards, which
     * keeps the positions captured by the click listeners pointing at the right rows.
     */
    var languageList: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * Raw JSON text taken from the intent; it stays empty when the extra is absent.
     */
    var languageListString: String = ""

    /**
     * Builds languageList first and wires the views afterwards, so the adapter attached at the end
     * already sees the full list on its first layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageSelectAndSetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra must hold a JSON array of objects, each with string members LanguageName and
        // LanguageKey. For example,
        // [{"LanguageName":"Hindi","LanguageKey":"hi"},{"LanguageName":"English","LanguageKey":"en"}]
        // gives two rows in that order. An empty array gives a list with no rows at all.
        if (intent.hasExtra("languageListString")) {
            // getStringExtra returns null when the extra is not a String; toString() then yields
            // the text "null", which JSONArray cannot parse as an array.
            languageListString = intent.getStringExtra("languageListString").toString()

            // org.json throws JSONException for text that is not an array. getJSONObject and
            // getString below throw for a non-object entry or a missing key. None of these are
            // caught inside onCreate.
            val languageArrays = JSONArray(languageListString)

            // Rows keep the array's order, and duplicate names or keys are added as separate rows
            // without any check.
            for (i in 0 until languageArrays.length()) {

                val jsonObject = languageArrays.getJSONObject(i)
                var languageEntry = HashMap<String, String>()
                languageEntry["LanguageName"] = jsonObject.getString("LanguageName")
                languageEntry["LanguageKey"] = jsonObject.getString("LanguageKey")
                languageList.add(languageEntry)
            }
        } else {
            // Without the extra the list holds exactly one row, English with key "en", so in this
            // branch the screen always has something to tap.
            var languageEntry = HashMap<String, String>()
            languageEntry["LanguageName"] = "English"
            languageEntry["LanguageKey"] = "en"
            languageList.add(languageEntry)
        }

        // Leaving through the back button writes nothing to prefs, so the current language stays
        // as it was.
        binding.back.setOnClickListener {
            finish()
        }

        // The list is fixed after onCreate, so changes to the items never alter the RecyclerView's
        // own size.
        binding.recyclerLanguages.setHasFixedSize(true)
        binding.recyclerLanguages.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Load animation from XML.
        val animation: LayoutAnimationController =
            AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation)

        // A layout animation set on a ViewGroup plays when its children are first laid out, so the
        // rows animate in once as the adapter fills the list.
        binding.recyclerLanguages.layoutAnimation = animation
        // Set last, after the layout manager and the animation, so the first layout already uses
        // both.
        binding.recyclerLanguages.adapter = RecyclerViewAdapter()
    }

    /**
     * Declared inner so it reads the activity's languageList directly and can call
     * setLanguageData; it keeps no copy of the data.
     */
    private inner class RecyclerViewAdapter :
        RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>() {

        /**
         * Each row is item_language, inflated against the parent for its layout params but with
         * attachToRoot false, because RecyclerView attaches rows itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
            return ViewHolder(v)
        }

        /**
         * A map without LanguageName gives null here, which leaves the row's text empty. The click
         * listener is replaced on every bind, and the position it captures still matches its row
         * because languageList does not change after onCreate.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.tvText.text = languageList[position]["LanguageName"]

            holder.itemView.setOnClickListener {

                // The language name is saved only once its strings are stored, so offline, on a
                // failed request or a reply other than "Y" the previous language stays whole.
                // toString() on a missing key stores the text "null".
                // A missing "LanguageKey" would send the text "null" as the language code.
                setLanguageData(languageList[position]["LanguageKey"].toString(), languageList[position]["LanguageName"].toString())
            }
        }

        /**
         * Equals languageList's size: exactly one without the extra, and zero for an empty JSON
         * array.
         */
        override fun getItemCount(): Int {
            return languageList.size
        }

        /**
         * The TextView is looked up once per holder, so rebinding a recycled row does not search
         * the view tree again.
         */
        inner class ViewHolder constructor(v: View) :
            RecyclerView.ViewHolder(v) {
            var tvText: TextView = v.findViewById(R.id.tvText)
        }
    }

    /**
     * selectLang is the row's LanguageKey and goes into the request. languageName is saved to
     * prefs.language only on a successful reply. For the English fallback row these are "en" and
     * "English".
     */
    private fun setLanguageData(selectLang: String, languageName: String) {
        // Offline, the tap does nothing visible: no spinner, no request, no message.
        if (NativeUtils.isDeveiceConnected(this)) {

            // Shown before the request is built; both callbacks dismiss it as their first step, so
            // any outcome that reaches a callback removes it.
            ProgressHUD.show(this)
            // The request carries a single entry, "language" mapped to the key, for example
            // {language=en}; the result of fieldsWithNoAdditionalParams on it is what
            // callGetLanguageStrings receives.
            val stringRequestMap = HashMap<String, String>()
            stringRequestMap["language"] = selectLang
            val fields = PostRetrofit.fieldsWithNoAdditionalParams(stringRequestMap)
            // Building the Call sends nothing yet; the request starts only when enqueue is called
            // below.
            val modelCall = PostRetrofit.getService().callGetLanguageStrings(fields)

            // enqueue runs the request off the main thread, and on Android Retrofit delivers
            // onResponse and onFailure on the main thread, so the callbacks can touch prefs, the
            // HUD and finish() directly. Each tap enqueues its own call and nothing here cancels
            // an earlier one. After two quick taps on different rows, whichever successful reply
            // is handled last decides the stored strings and name.
            modelCall.enqueue(object : Callback<BaseModel<LanguageModel>> {
                // Called for every HTTP reply, error statuses included; only network or conversion
                // errors go to onFailure instead.
                override fun onResponse(
                    call: Call<BaseModel<LanguageModel>>,
                    response: Response<BaseModel<LanguageModel>>
                ) {
                    // Dismissed before any check, so an HTTP error, a null body or a flag other
                    // than "Y" also leaves no spinner, even though those cases return without a
                    // message.
                    ProgressHUD.dismissHUD()
                    try {
                        // isSuccessful holds only for status codes 200 to 299; any other status
                        // skips the block and the screen simply stays open.
                        if (response.isSuccessful) {
                            var model = response.body()
                            // The flag is compared ignoring case, so "y" passes as well as "Y". A
                            // null body or any other flag returns before anything is written.
                            if (model == null || !model.successFlag.equals("Y", true))
                                return

                            // From here each languagePrefs field receives the reply field with the
                            // matching name, one assignment per string. They are written one at a
                            // time in this order. If reading any of them throws, the fields
                            // already assigned keep the new language's text while prefs.language
                            // still names the old one.
                            prefs.languagePrefs.app_name = model.details.items.appName
                            prefs.languagePrefs.str_email = model.details.items.strEmail
                            prefs.languagePrefs.str_signup_enter_pwd =
                                model.details.items.strSignupEnterPwd
                            prefs.languagePrefs.str_curent_password =
                                model.details.items.strCurentPassword
                            prefs.languagePrefs.str_please_enter_your_name =
                                model.details.items.strPleaseEnterYourName
                            prefs.languagePrefs.str_please_enter_your_first_name =
                                model.details.items.strPleaseEnterYourFirstName
                            prefs.languagePrefs.str_please_enter_your_last_name =
                                model.details.items.strPleaseEnterYourLastName
                            prefs.languagePrefs.str_enter_password =
                                model.details.items.strEnterPassword
                            prefs.languagePrefs.str_enter_oldpassword =
                                model.details.items.strEnterOldpassword
                            prefs.languagePrefs.str_enter_newpassword =
                                model.details.items.strEnterNewpassword
                            prefs.languagePrefs.str_enter_confirm_password =
                                model.details.items.strEnterConfirmPassword
                            prefs.languagePrefs.str_not_match_password =
                                model.details.items.strNotMatchPassword
                            prefs.languagePrefs.str_make_sure_device =
                                model.details.items.strMakeSureDevice
                            prefs.languagePrefs.str_valid_email = model.details.items.strValidEmail
                            prefs.languagePrefs.str_valid_password =
                                model.details.items.strValidPassword
                            prefs.languagePrefs.str_plsEnterDOB = model.details.items.strPlsEnterDOB
                            prefs.languagePrefs.str_plsEnterTOB = model.details.items.strPlsEnterTOB
                            prefs.languagePrefs.str_plsEnterPOB = model.details.items.strPlsEnterPOB
                            prefs.languagePrefs.str_choose_a_year =
                                model.details.items.strChooseAYear
                            prefs.languagePrefs.str_enter_sec = model.details.items.strEnterSec
                            prefs.languagePrefs.str_enter_time = model.details.items.strEnterTime
                            prefs.languagePrefs.str_short_hours = model.details.items.strShortHours
                            prefs.languagePrefs.str_short_minutes =
                                model.details.items.strShortMinutes
                            prefs.languagePrefs.str_short_seconds =
                                model.details.items.strShortSeconds
                            prefs.languagePrefs.str_enter_hours = model.details.items.strEnterHours
                            prefs.languagePrefs.str_add_atleast_minute =
                                model.details.items.strAddAtleastMinute
                            prefs.languagePrefs.str_error = model.details.items.strError
                            prefs.languagePrefs.str_permission = model.details.items.strPermission
                            prefs.languagePrefs.str_permission_location =
                                model.details.items.strPermissionLocation
                            prefs.languagePrefs.str_permission_storage =
                                model.details.items.strPermissionStorage
                            prefs.languagePrefs.str_permission_camera =
                                model.details.items.strPermissionCamera
                            prefs.languagePrefs.str_loading = model.details.items.strLoading
                            prefs.languagePrefs.str_cancel = model.details.items.strCancel
                            prefs.languagePrefs.str_please_enable_gps =
                                model.details.items.strPleaseEnableGps
                            prefs.languagePrefs.str_yes = model.details.items.strYes
                            prefs.languagePrefs.str_no = model.details.items.strNo
                            prefs.languagePrefs.str_location = model.details.items.strLocation
                            prefs.languagePrefs.str_set_location = model.details.items.strSetLocation
                            prefs.languagePrefs.str_choose_your_location =
                                model.details.items.strChooseYourLocation
                            prefs.languagePrefs.str_ok = model.details.items.strOk
                            prefs.languagePrefs.str_enable_loc = model.details.items.strEnableLoc
                            prefs.languagePrefs.str_turn_on_location_service =
                                model.details.items.strTurnOnLocationService
                            prefs.languagePrefs.str_change_underline =
                                model.details.items.strChangeUnderline
                            prefs.languagePrefs.str_not_now = model.details.items.strNotNow
                            prefs.languagePrefs.str_current_city = model.details.items.strCurrentCity
                            prefs.languagePrefs.str_set_primary_location =
                                model.details.items.strSetPrimaryLocation
                            prefs.languagePrefs.str_add_on_title_tithiyoga =
                                model.details.items.strAddOnTitleTithiyoga
                            prefs.languagePrefs.str_advanced_tools =
                                model.details.items.strAdvancedTools

                            // Names do not always match letter for letter: str_forgot_password_
                            // takes strForgotPassword, which is a separate field from
                            // str_forgot_pwd, filled from strForgotPwd a few lines below.
                            prefs.languagePrefs.str_forgot_password_ =
                                model.details.items.strForgotPassword
                            prefs.languagePrefs.str_pasword_sent = model.details.items.strPaswordSent
                            prefs.languagePrefs.str_log_in = model.details.items.strLogIn
                            prefs.languagePrefs.str_sign_up = model.details.items.strSignUp
                            prefs.languagePrefs.str_submit = model.details.items.strSubmit
                            prefs.languagePrefs.str_forgot_pwd = model.details.items.strForgotPwd
                            prefs.languagePrefs.str_day = model.details.items.strDay
                            prefs.languagePrefs.str_year = model.details.items.strYear
                            prefs.languagePrefs.str_gender = model.details.items.strGender
                            prefs.languagePrefs.str_male = model.details.items.strMale
                            prefs.languagePrefs.str_female = model.details.items.strFemale
                            prefs.languagePrefs.str_not_to_say = model.details.items.strNotToSay
                            prefs.languagePrefs.str_date_of_birth = model.details.items.strDateOfBirth
                            prefs.languagePrefs.str_time_of_birth = model.details.items.strTimeOfBirth
                            prefs.languagePrefs.str_place_of_birth = model.details.items.strPlaceOfBirth
                            prefs.languagePrefs.str_next = model.details.items.strNext
                            prefs.languagePrefs.str_buy_now = model.details.items.strBuyNow
                            prefs.languagePrefs.str_choghadiya_muhurat =
                                model.details.items.strChoghadiyaMuhurat
                            prefs.languagePrefs.str_something_went_wrong =
                                model.details.items.strSomethingWentWrong
                            prefs.languagePrefs.str_add_on_title_advanced_panchang =
                                model.details.items.strAddOnTitleAdvancedPanchang
                            prefs.languagePrefs.str_add_on_description_advanced_panchang =
                                model.details.items.strAddOnDescriptionAdvancedPanchang

                            prefs.languagePrefs.str_settings = model.details.items.strSettings
                            // The prefs name keeps a capital F, str_Feedback, while the reply
                            // field is strFeedback.
                            prefs.languagePrefs.str_Feedback = model.details.items.strFeedback
                            prefs.languagePrefs.str_no_email = model.details.items.strNoEmail
                            prefs.languagePrefs.str_choose_share =
                                model.details.items.strChooseShare
                            prefs.languagePrefs.str_notifications =
                                model.details.items.strNotifications
                            prefs.languagePrefs.str_change = model.details.items.strChange
                            prefs.languagePrefs.str_logout = model.details.items.strLogout
                            prefs.languagePrefs.str_about_us = model.details.items.strAboutUs
                            prefs.languagePrefs.str_report_a_problem =
                                model.details.items.strReportAProblem
                            prefs.languagePrefs.str_legal_information =
                                model.details.items.strLegalInformation
                            prefs.languagePrefs.str_privacy_policy =
                                model.details.items.strPrivacyPolicy
                            prefs.languagePrefs.str_terms_service =
                                model.details.items.strTermsService
                            prefs.languagePrefs.str_version = model.details.items.strVersion
                            prefs.languagePrefs.str_support = model.details.items.strSupport
                            prefs.languagePrefs.str_app_settings = model.details.items.strAppSettings
                            prefs.languagePrefs.str_use_phone_location =
                                model.details.items.strUsePhoneLocation

                            prefs.languagePrefs.str_language = model.details.items.strLanguage
                            prefs.languagePrefs.str_disclaimer = model.details.items.strDisclaimer
                            prefs.languagePrefs.str_invite_friend =
                                model.details.items.strInviteFriend
                            prefs.languagePrefs.str_change_password =
                                model.details.items.strChangePassword
                            prefs.languagePrefs.str_edit_profile =
                                model.details.items.strEditProfile

                            prefs.languagePrefs.str_save = model.details.items.strSave
                            prefs.languagePrefs.str_gowri_panchangam =
                                model.details.items.strGowriPanchangam
                            prefs.languagePrefs.str_muhurta_divisions =
                                model.details.items.strMuhurtaDivisions
                            prefs.languagePrefs.str_one_time_purchase =
                                model.details.items.strOneTimePurchase
                            prefs.languagePrefs.str_failed_to_parse =
                                model.details.items.strFailedToParse
                            prefs.languagePrefs.str_title_tarabala =
                                model.details.items.strTitleTarabala
                            prefs.languagePrefs.str_your_tarabala =
                                model.details.items.strYourTarabala

                            prefs.languagePrefs.str_chandrabala =
                                model.details.items.strChandrabala
                            prefs.languagePrefs.str_support_from_moon =
                                model.details.items.strSupportFromMoon
                            prefs.languagePrefs.str_dob_confirmation =
                                model.details.items.strDobConfirmation

                            prefs.languagePrefs.str_place_query = model.details.items.strPlaceQuery
                            prefs.languagePrefs.str_place_des = model.details.items.strPlaceDes
                            prefs.languagePrefs.str_location_hint =
                                model.details.items.strLocationHint

                            prefs.languagePrefs.str_name_desc = model.details.items.strNameDesc
                            prefs.languagePrefs.str_name_query = model.details.items.strNameQuery

                            prefs.languagePrefs.str_dob_des = model.details.items.strDobDes
                            prefs.languagePrefs.str_dob_query = model.details.items.strDobQuery

                            prefs.languagePrefs.str_time_query = model.details.items.strTimeQuery
                            prefs.languagePrefs.str_time_des = model.details.items.strTimeDes

                            prefs.languagePrefs.str_please_enter_your_mail =
                                model.details.items.strPleaseEnterYourMail
                            prefs.languagePrefs.str_confirm_pass = model.details.items.strConfirmPass
                            prefs.languagePrefs.str_reset_pass = model.details.items.strResetPass
                            prefs.languagePrefs.str_newpass = model.details.items.strNewpass

                            prefs.languagePrefs.str_first_name = model.details.items.strFirstName
                            prefs.languagePrefs.str_last_name = model.details.items.strLastName

                            prefs.languagePrefs.str_hint_mail = model.details.items.strHintMail
                            prefs.languagePrefs.str_select_gender =
                                model.details.items.strSelectGender
                            prefs.languagePrefs.str_set_password =
                                model.details.items.strSetPassword
                            prefs.languagePrefs.str_terms_and_privacy =
                                model.details.items.strTermsAndPrivacy
                            // Both highlight values come from a nested object inside items rather
                            // than from items itself. That object must be present in the reply
                            // too; if it is null, reading highlight1 throws and the copy stops
                            // here.
                            prefs.languagePrefs.str_highlight_1 =
                                model.details.items.strTermsAndPrivacyHighLight.highlight1
                            prefs.languagePrefs.str_highlight_2 =
                                model.details.items.strTermsAndPrivacyHighLight.highlight2

                            prefs.languagePrefs.str_hi_your_email =
                                model.details.items.strHiYourEmail
                            prefs.languagePrefs.str_24_hr_format =
                                model.details.items.str24HrFormat

                            prefs.languagePrefs.str_forgot_desc = model.details.items.strForgotDesc
                            prefs.languagePrefs.str_get_started = model.details.items.strGetStarted
                            prefs.languagePrefs.str_started_desc = model.details.items.strStartedDesc

                            // From here the reply's property names switch to snake_case, the same
                            // spelling as the prefs names, for example str_current_location to
                            // str_current_location.
                            prefs.languagePrefs.str_current_location =
                                model.details.items.str_current_location
                            prefs.languagePrefs.str_kindly_update =
                                model.details.items.str_kindly_update
                            prefs.languagePrefs.str_already_have_an_account =
                                model.details.items.str_already_have_an_account
                            prefs.languagePrefs.str_login = model.details.items.str_login
                            prefs.languagePrefs.str_today = model.details.items.str_today
                            prefs.languagePrefs.str_tarabla_chandrabala =
                                model.details.items.str_tarabla_chandrabala

                            prefs.languagePrefs.str_report_a_problem_content =
                                model.details.items.str_report_a_problem_content
                            prefs.languagePrefs.str_must_choose_place =
                                model.details.items.str_must_choose_place
                            prefs.languagePrefs.str_invite_friend_content =
                                model.details.items.str_invite_friend_content

                            prefs.languagePrefs.str_sun = model.details.items.str_sun
                            prefs.languagePrefs.str_mon = model.details.items.str_mon
                            prefs.languagePrefs.str_tue = model.details.items.str_tue
                            prefs.languagePrefs.str_wed = model.details.items.str_wed
                            prefs.languagePrefs.str_thu = model.details.items.str_thu
                            prefs.languagePrefs.str_fri = model.details.items.str_fri
                            prefs.languagePrefs.str_sat = model.details.items.str_sat

                            prefs.languagePrefs.str_current_hora =
                                model.details.items.str_current_hora
                            prefs.languagePrefs.str_previous_hora =
                                model.details.items.str_previous_hora
                            prefs.languagePrefs.str_next_hora = model.details.items.str_next_hora
                            prefs.languagePrefs.str_mantra_to_chant =
                                model.details.items.str_mantra_to_chant
                            prefs.languagePrefs.str_hora_notification =
                                model.details.items.str_hora_notification
                            prefs.languagePrefs.str_panchang_notification =
                                model.details.items.str_panchang_notification
                            prefs.languagePrefs.str_setting_hora =
                                model.details.items.str_setting_hora
                            prefs.languagePrefs.str_setting_panchang =
                                model.details.items.str_setting_panchang
                            prefs.languagePrefs.str_time_zone = model.details.items.str_time_zone
                            prefs.languagePrefs.str_daylight_saving =
                                model.details.items.str_daylight_saving
                            // These short unit labels are separate prefs fields from
                            // str_short_hours, str_short_minutes and str_short_seconds copied
                            // earlier, and both sets are written.
                            prefs.languagePrefs.str_hrs = model.details.items.str_hrs
                            prefs.languagePrefs.str_min = model.details.items.str_min
                            prefs.languagePrefs.str_sec = model.details.items.str_sec
                            prefs.languagePrefs.str_valid_hours =
                                model.details.items.str_valid_hours
                            prefs.languagePrefs.str_valid_minutes =
                                model.details.items.str_valid_minutes
                            prefs.languagePrefs.str_valid_seconds =
                                model.details.items.str_valid_seconds
                            prefs.languagePrefs.str_skip = model.details.items.str_skip
                            prefs.languagePrefs.str_done = model.details.items.str_done
                            prefs.languagePrefs.str_add_profile_success =
                                model.details.items.str_add_profile_success
                            prefs.languagePrefs.str_password_changed =
                                model.details.items.str_password_changed
                            prefs.languagePrefs.str_app_may_stop_local_notifications =
                                model.details.items.str_app_may_stop_local_notifications
                            prefs.languagePrefs.str_share_body =
                                model.details.items.str_share_body
                            prefs.languagePrefs.str_share_content =
                                model.details.items.str_share_content
                            L.m("setVersion", model.details.items.strVersion)
                            // Stored only after every string above has been written. So when this
                            // method sets prefs.language, the strings for that language were
                            // copied in full first.
                            prefs.language = languageName
                            // Reached only on this success path; on every early return, exception
                            // or failure the list stays open for another tap.
                            finish()
                        }
                    } catch (e: Exception) {
                        // Any exception thrown while reading the reply ends here, after the
                        // spinner is already gone; prefs.language is not updated and the screen
                        // stays open.
                        L.error(e)
                    }
                }

                // Network or conversion failure. The spinner is removed and the error logged, the
                // screen stays open, and prefs.language keeps the previous language.
                override fun onFailure(call: Call<BaseModel<LanguageModel>>, t: Throwable) {
                    ProgressHUD.dismissHUD()
                    L.error(t)
                }
            })

        }
    }
}
