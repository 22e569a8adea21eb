/*
 * Holds user-facing text under string keys in one private SharedPreferences file named
 * "Languagelanguageprefs", so wording can be replaced at run time and falls back to built-in
 * English until it is. Each property pairs with one key of the same spelling. Its setter writes
 * with putString and apply(), and its getter reads with getString, passing an English default that
 * is used when the key is absent. Getters come in two shapes: many return whatever is stored, even
 * an empty string, while those that test length == 0 replace stored empty text with the English
 * default. Properties share nothing but the preferences file, so they can be read and written in
 * any order, and a read straight after a write sees the new text because apply() updates memory
 * first.
 */
package com.zalmenex.panchang.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The Context is only handed to getSharedPreferences in the field initializer and is not stored,
 * so an instance keeps no reference to an activity. Any context of the same app reaches the same
 * file.
 */
class LanguagePrefs(context: Context) {

    /**
     * MODE_PRIVATE keeps the file readable by this app alone. Within one process the platform
     * hands back one SharedPreferences object per file name, so separate LanguagePrefs instances
     * read and write the same data and see each other's changes at once. Changing the quoted file
     * name would start from an empty file, and every getter would fall back to its English
     * default.
     */
    private val languageprefs: SharedPreferences = context.getSharedPreferences("Languagelanguageprefs", Context.MODE_PRIVATE)


    /**
     * Each property pairs with a quoted key that matches its own name. Where text lives is decided
     * by the key, not the property name. Renaming the property is harmless, but editing the quoted
     * key in the setter and getter strands text already stored under the old key.
     */
    var str_about_us: String
        set(value) {
            // edit() opens a fresh editor for one key, and apply() updates memory at once and
            // schedules the disk write in the background. A read right after this assignment
            // returns the new text. A write error is not reported back to the caller, and setting
            // many properties queues one commit per assignment.
            languageprefs.edit().putString("str_about_us", value).apply()
        }
        get() = languageprefs.getString("str_about_us", "About Us") ?: "About Us"


    /**
     * Getters of the one-line form return whatever is stored, including an empty string. Assigning
     * "" here therefore makes callers receive "" rather than the default. Only the getters that
     * test length == 0 swap empty text for their English default.
     */
    var str_report_a_problem: String
        set(value) {

            languageprefs.edit().putString("str_report_a_problem", value).apply()
        }
        get() = languageprefs.getString("str_report_a_problem", "Report a problem") ?: "Report a proble"

    /**
     * The elvis after getString is there because Kotlin sees the Java return type as nullable.
     * When the key is missing, getString with a non-null default already returns that default, so
     * the elvis branch is not reached in that case.
     */
    var str_legal_information: String
        set(value) {
            // putString overwrites any earlier value under the key and nothing is merged or kept.
            // When two places set the same property, the later apply wins.
            languageprefs.edit().putString("str_legal_information", value).apply()
        }
        get() = languageprefs.getString("str_legal_information", "Legal Information") ?: "Legal Information"

    /**
     * str_highlight_2 defaults to the same words followed by a trailing period. The keys are
     * separate, so storing text for one leaves the other unchanged.
     */
    var str_privacy_policy: String
        set(value) {
            languageprefs.edit().putString("str_privacy_policy", value).apply()
        }
        get() = languageprefs.getString("str_privacy_policy", "Privacy Policy") ?: "Privacy Policy"


    /**
     * Keys are matched exactly, including case, so two keys that differ only in capitals are two
     * separate entries. This matters for str_Feedback further down, whose key contains a capital
     * F.
     */
    var str_terms_service: String
        set(value) {
            languageprefs.edit().putString("str_terms_service", value).apply()
        }
        get() = languageprefs.getString("str_terms_service", "Terms of Service") ?: "Terms of Service"


    /**
     * Holds only the label word. This getter adds no version number, so anything shown beside it
     * has to be joined on by the code that reads it.
     */
    var str_version: String
        set(value) {
            // Setters accept any String, including "", and neither trim nor validate it. What is
            // written is exactly what the plain getters return.
            languageprefs.edit().putString("str_version", value).apply()
        }
        get() = languageprefs.getString("str_version", "Version") ?: "Version"


    /**
     * If this key holds a value of another type, for example one written with putInt, getString
     * throws ClassCastException instead of returning the default. The setters in this class write
     * strings only.
     */
    var str_support: String
        set(value) {
            languageprefs.edit().putString("str_support", value).apply()
        }
        get() = languageprefs.getString("str_support", "Support") ?: "Support"


    /**
     * After the file's first load, getString reads from the in-memory map. Repeated reads while
     * building a screen therefore do not go back to storage.
     */
    var str_app_settings: String
        set(value) {
            languageprefs.edit().putString("str_app_settings", value).apply()
        }
        get() = languageprefs.getString("str_app_settings", "App Settings") ?: "App Settings"


    /**
     * Label text only. Nothing here reads or changes any location setting; the property just
     * stores and returns words.
     */
    var str_use_phone_location: String
        set(value) {
            languageprefs.edit().putString("str_use_phone_location", value).apply()
        }
        get() = languageprefs.getString("str_use_phone_location", "Use Phone Location") ?: "Use Phone Location"


    /**
     * Returns the label for the word itself, not a language code. No property in this class
     * records which language the stored texts are in.
     */
    var str_language: String
        set(value) {
            languageprefs.edit().putString("str_language", value).apply()
        }
        get() = languageprefs.getString("str_language", "Language") ?: "Language"


    /**
     * A one-word title. No longer disclaimer body is kept under any key in this class.
     */
    var str_disclaimer: String
        set(value) {

            languageprefs.edit().putString("str_disclaimer", value).apply()
        }
        get() = languageprefs.getString("str_disclaimer", "Disclaimer") ?: "Disclaimer"


    /**
     * The body text for the same action lives under str_invite_friend_content further down. The
     * two keys are read and written independently.
     */
    var str_invite_friend: String
        set(value) {
            languageprefs.edit().putString("str_invite_friend", value).apply()
        }
        get() = languageprefs.getString("str_invite_friend", "Invite a Friend") ?: "Invite a Friend"


    /**
     * Unlike the str_-prefixed keys, this key is just "app_name". Its default repeats the title
     * that also appears inside str_share_body and str_share_content, which are stored separately
     * and do not follow changes made here.
     */
    var app_name: String
        set(value) {
            languageprefs.edit().putString("app_name", value).apply()
        }
        get() = languageprefs.getString("app_name", "Panchang - Vedic Calendar") ?: "Panchang - Vedic Calendar"


    /**
     * A field label, separate from str_hint_mail and str_please_enter_your_mail, which default to
     * longer prompts about the same input.
     */
    var str_email: String
        set(value) {
            languageprefs.edit().putString("str_email", value).apply()
        }
        get() = languageprefs.getString("str_email", "Email") ?: "Email"


    /**
     * The stored value is display text; the getter applies no masking and no checks to it.
     */
    var str_password: String
        set(value) {
            languageprefs.edit().putString("str_password", value).apply()
        }
        get() = languageprefs.getString("str_password", "Password") ?: "Password"


    /**
     * Defaults to "Name". The related labels str_enter_name, str_first_name and str_last_name keep
     * their own keys and defaults.
     */
    var str_name: String
        set(value) {
            languageprefs.edit().putString("str_name", value).apply()
        }
        get() = languageprefs.getString("str_name", "Name") ?: "Name"


    /**
     * str_signup_enter_pwd and str_enter_password default to different wording ("Enter Password"
     * and "Please enter a password") and are not linked in any way.
     */
    var str_signup_enter_pwd: String
        set(value) {
            languageprefs.edit().putString("str_signup_enter_pwd", value).apply()
        }
        get() = languageprefs.getString("str_signup_enter_pwd", "Enter Password") ?: "Enter Password"


    /**
     * The key is spelled exactly as the property name. Anything writing this text must match it
     * character for character, or getString misses and returns the default.
     */
    var str_curent_password: String
        set(value) {
            languageprefs.edit().putString("str_curent_password", value).apply()
        }
        get() = languageprefs.getString("str_curent_password", "Current Password") ?: "Current Password"


    /**
     * str_newpass further down has the same default, "New Password". They are separate keys, so
     * storing a translation for one leaves the other in English.
     */
    var str_new_password: String
        set(value) {
            languageprefs.edit().putString("str_new_password", value).apply()
        }
        get() = languageprefs.getString("str_new_password", "New Password") ?: "New Password"


    /**
     * Returns an empty string if one was stored. Compare str_please_enter_your_first_name next,
     * which maps empty text back to English.
     */
    var str_please_enter_your_name: String
        set(value) {
            languageprefs.edit().putString("str_please_enter_your_name", value).apply()
        }
        get() = languageprefs.getString("str_please_enter_your_name", "Please enter your name") ?: "Please enter your name"


    var str_please_enter_your_first_name: String
        set(value) {
            languageprefs.edit().putString("str_please_enter_your_first_name", value).apply()
        }
        get() {
            // The first read tests whether the stored text is empty; if it is, the hard-coded
            // English is returned, otherwise a second read returns the stored text. For a key
            // never written, getString returns the non-empty default, so the !! is satisfied, the
            // test fails and the else branch yields that default. Example: stored "" gives "Please
            // enter your first name", while stored "Nombre" fails the test and is returned as
            // "Nombre".
            return if (languageprefs.getString("str_please_enter_your_first_name", "Please enter your first name")!!.length == 0) {
                "Please enter your first name"
            } else {
                // The elvis here only meets the nullable platform type of getString; the value
                // itself comes from the second read.
                languageprefs.getString("str_please_enter_your_first_name", "Please enter your first name") ?: "Please enter your first name"
            }

        }


    var str_please_enter_your_last_name: String
        set(value) {
            languageprefs.edit().putString("str_please_enter_your_last_name", value).apply()
        }
        get() {
            // Uses the same two-read shape as the first-name getter. A stored "" yields "Please
            // enter your last name", and non-empty stored text is returned unchanged.
            return if (languageprefs.getString("str_please_enter_your_last_name", "Please enter your last name")!!.length == 0) {
                "Please enter your last name"
            } else {
                languageprefs.getString("str_please_enter_your_last_name", "Please enter your last name") ?: "Please enter your last name"
            }

        }


    /**
     * The prompts from str_enter_password through str_enter_confirm_password use the one-line
     * getter. An empty stored string therefore reaches the caller as an empty message.
     */
    var str_enter_password: String
        set(value) {
            languageprefs.edit().putString("str_enter_password", value).apply()
        }
        get() = languageprefs.getString("str_enter_password", "Please enter a password") ?: "Please enter a password"


    var str_enter_oldpassword: String
        set(value) {
            languageprefs.edit().putString("str_enter_oldpassword", value).apply()
        }
        get() = languageprefs.getString("str_enter_oldpassword", "Please enter a old password") ?: "Please enter a old password"


    var str_enter_newpassword: String
        set(value) {
            languageprefs.edit().putString("str_enter_newpassword", value).apply()
        }
        get() = languageprefs.getString("str_enter_newpassword", "Please enter a New password") ?: "Please enter a New password"


    /**
     * This default mentions a confirm password. The related field label is str_confirm_pass, which
     * is kept under a different key.
     */
    var str_enter_confirm_password: String
        set(value) {
            languageprefs.edit().putString("str_enter_confirm_password", value).apply()
        }
        get() = languageprefs.getString("str_enter_confirm_password", "Please enter a confirm password") ?: "Please enter a confirm password"


    /**
     * No passwords are compared here. The property only stores and returns the message text.
     */
    var str_not_match_password: String
        set(value) {
            languageprefs.edit().putString("str_not_match_password", value).apply()
        }
        get() = languageprefs.getString("str_not_match_password", "Passwords do not match") ?: "Passwords do not match"


    /**
     * The longest default in this group of messages. It is returned whole, punctuation included,
     * whenever the key is missing.
     */
    var str_make_sure_device: String
        set(value) {
            languageprefs.edit().putString("str_make_sure_device", value).apply()
        }
        get() = languageprefs.getString("str_make_sure_device", "Please make sure your device is connected to the internet and try again!") ?: "Please make sure your device is connected to the internet and try again!"


    /**
     * Message text only; no email format check happens in this class.
     */
    var str_valid_email: String
        set(value) {
            languageprefs.edit().putString("str_valid_email", value).apply()
        }
        get() = languageprefs.getString("str_valid_email", "Please enter a valid email address") ?: "Please enter a valid email address"


    /**
     * Returns the sentence unchanged; no password rules are expressed or enforced here.
     */
    var str_valid_password: String
        set(value) {
            languageprefs.edit().putString("str_valid_password", value).apply()
        }
        get() = languageprefs.getString("str_valid_password", "Please enter a valid password") ?: "Please enter a valid password"


    /**
     * str_plsEnterDOB, str_plsEnterTOB and str_plsEnterPOB have mixed-case keys. SharedPreferences
     * keys are case-sensitive, so the capitals must be reproduced exactly when text is written.
     */
    var str_plsEnterDOB: String
        set(value) {
            languageprefs.edit().putString("str_plsEnterDOB", value).apply()
        }
        get() = languageprefs.getString("str_plsEnterDOB", "Please enter Date of Birth") ?: "Please enter Date of Birth"


    var str_plsEnterTOB: String
        set(value) {
            languageprefs.edit().putString("str_plsEnterTOB", value).apply()
        }
        get() = languageprefs.getString("str_plsEnterTOB", "Please enter Time of Birth") ?: "Please enter Time of Birth"


    var str_plsEnterPOB: String
        set(value) {
            languageprefs.edit().putString("str_plsEnterPOB", value).apply()
        }
        get() = languageprefs.getString("str_plsEnterPOB", "Please enter Place of Birth") ?: "Please enter Place of Birth"


    var str_choose_a_year: String
        set(value) {

            languageprefs.edit().putString("str_choose_a_year", value).apply()
        }
        get() = languageprefs.getString("str_choose_a_year", "Choose a year") ?: "Choose a year"



    /**
     * From here on, getters use a block body with return. This behaves the same as the
     * expression-body getters above; the block form by itself does not add the empty-text
     * fallback.
     */
    var str_enter_sec: String
        set(value) {
            languageprefs.edit().putString("str_enter_sec", value).apply()
        }
        get() {
            return languageprefs.getString("str_enter_sec", "Please enter Seconds") ?: "Please enter Seconds"
        }

    var str_enter_min: String
        set(value) {
            languageprefs.edit().putString("str_enter_min", value).apply()
        }
        get() {
            return languageprefs.getString("str_enter_min", "Please enter Minutes") ?: "Please enter Minutes"
        }

    /**
     * The number 23 is literal text inside the default and is not derived from any value. A stored
     * translation replaces the whole string, number included.
     */
    var str_max_hours: String
        set(value) {
            languageprefs.edit().putString("str_max_hours", value).apply()
        }
        get() {
            return languageprefs.getString("str_max_hours", "Max Hours - 23") ?: "Max Hours - 23"
        }

    /**
     * The default ends in "-" with no number after it. The getter returns exactly that, so any day
     * count shown beside it has to be appended by the code that reads it.
     */
    var str_max_date_sel_month: String
        set(value) {
            languageprefs.edit().putString("str_max_date_sel_month", value).apply()
        }
        get() {
            return languageprefs.getString("str_max_date_sel_month", "Max Date in Selected Month -") ?: "Max Date in Selected Month -"
        }

    /**
     * Has the literal 31 in its default. Compare str_max_date_sel_month, which leaves the number
     * off.
     */
    var str_max_date: String
        set(value) {
            languageprefs.edit().putString("str_max_date", value).apply()
        }
        get() {
            return languageprefs.getString("str_max_date", "Max Date - 31") ?: "Max Date - 31"
        }

    /**
     * str_enter_year, str_enter_day, str_enter_hours, str_enter_min and str_enter_sec prompt for
     * date and time parts. None of them uses the empty-text fallback.
     */
    var str_enter_year: String
        set(value) {
            languageprefs.edit().putString("str_enter_year", value).apply()
        }
        get() {
            return languageprefs.getString("str_enter_year", "Please enter Year") ?: "Please enter Year"
        }

    /**
     * Both limits, 1800 and 2100, are just characters in the default string. Nothing in this class
     * parses or enforces them.
     */
    var str_minmax_year: String
        set(value) {
            languageprefs.edit().putString("str_minmax_year", value).apply()
        }
        get() {
            return languageprefs.getString("str_minmax_year", "Min Year - 1800 Max Year - 2100") ?: "Min Year - 1800 Max Year - 2100"
        }

    var str_enter_day: String
        set(value) {
            languageprefs.edit().putString("str_enter_day", value).apply()
        }
        get() {
            return languageprefs.getString("str_enter_day", "Please enter Day") ?: "Please enter Day"
        }

    /**
     * Like str_maximum_date below, the default ends with a dash and no value, and the getter
     * appends nothing.
     */
    var str_minimum_date: String
        set(value) {
            languageprefs.edit().putString("str_minimum_date", value).apply()
        }
        get() {
            return languageprefs.getString("str_minimum_date", "Minimum Date -") ?: "Minimum Date -"
        }

    /**
     * 59 is literal in the default text, as it is in str_max_sec; both are returned exactly as
     * written.
     */
    var str_max_min: String
        set(value) {
            languageprefs.edit().putString("str_max_min", value).apply()
        }
        get() {
            return languageprefs.getString("str_max_min", "Max Minutes - 59") ?: "Max Minutes - 59"
        }

    var str_maximum_date: String
        set(value) {
            languageprefs.edit().putString("str_maximum_date", value).apply()
        }
        get() {
            return languageprefs.getString("str_maximum_date", "Maximum Date -") ?: "Maximum Date -"
        }

    var str_max_sec: String
        set(value) {
            languageprefs.edit().putString("str_max_sec", value).apply()
        }
        get() {
            return languageprefs.getString("str_max_sec", "Max Seconds - 59") ?: "Max Seconds - 59"
        }

    /**
     * A separate key from str_enter_sec, with different default wording. The two are not linked,
     * and each falls back to its own English text.
     */
    var str_enter_second: String
        set(value) {
            languageprefs.edit().putString("str_enter_second", value).apply()
        }
        get() {
            return languageprefs.getString("str_enter_second", "Please add at least one second") ?: "Please add at least one second"
        }

    /**
     * str_enter_time and str_enter_date are short titles. A misspelt key makes getString miss and
     * return this property's own default, and no error is raised.
     */
    var str_enter_time: String
        set(value) {
            languageprefs.edit().putString("str_enter_time", value).apply()
        }
        get() {
            return languageprefs.getString("str_enter_time", "Enter Time") ?: "Enter Time"
        }

    /**
     * str_short_hours, str_short_minutes and str_short_seconds default to two-letter
     * abbreviations. A stored "" comes back as "", because these getters lack the length == 0 test
     * used by str_hrs and its neighbours.
     */
    var str_short_hours: String
        set(value) {
            languageprefs.edit().putString("str_short_hours", value).apply()
        }
        get() {
            return languageprefs.getString("str_short_hours", "HH") ?: "HH"
        }

    var str_short_minutes: String
        set(value) {
            languageprefs.edit().putString("str_short_minutes", value).apply()
        }
        get() {
            return languageprefs.getString("str_short_minutes", "MM") ?: "MM"
        }

    var str_short_seconds: String
        set(value) {
            languageprefs.edit().putString("str_short_seconds", value).apply()
        }
        get() {
            return languageprefs.getString("str_short_seconds", "SS") ?: "SS"
        }

    var str_enter_hours: String
        set(value) {
            languageprefs.edit().putString("str_enter_hours", value).apply()
        }
        get() {
            return languageprefs.getString("str_enter_hours", "Please enter Hours") ?: "Please enter Hours"
        }

    var str_add_atleast_minute: String
        set(value) {
            languageprefs.edit().putString("str_add_atleast_minute", value).apply()
        }
        get() {
            return languageprefs.getString("str_add_atleast_minute", "Please add at least one Minute") ?: "Please add at least one Minutes"
        }

    /**
     * A generic title word. Specific messages such as str_something_went_wrong are stored under
     * their own keys.
     */
    var str_error: String
        set(value) {
            languageprefs.edit().putString("str_error", value).apply()
        }
        get() {
            return languageprefs.getString("str_error", "Error") ?: "Error"
        }


    var str_permission: String
        set(value) {
            languageprefs.edit().putString("str_permission", value).apply()
        }
        get() {
            return languageprefs.getString("str_permission", "Permission") ?: "Permission"
        }

    /**
     * str_permission_location, str_permission_storage and str_permission_camera hold titles only.
     * This class neither checks nor requests any permission.
     */
    var str_permission_location: String
        set(value) {
            languageprefs.edit().putString("str_permission_location", value).apply()
        }
        get() {
            return languageprefs.getString("str_permission_location", "Location Permission Required") ?: "Location Permission Required"
        }

    var str_permission_storage: String
        set(value) {
            languageprefs.edit().putString("str_permission_storage", value).apply()
        }
        get() {
            return languageprefs.getString("str_permission_storage", "Storage Permission Required") ?: "Storage Permission Required"
        }

    var str_permission_camera: String
        set(value) {
            languageprefs.edit().putString("str_permission_camera", value).apply()
        }
        get() {
            return languageprefs.getString("str_permission_camera", "Camera Permission Required") ?: "Camera Permission Required"
        }

    /**
     * The default has no trailing ellipsis, so callers get exactly "Loading" unless a stored
     * translation adds one.
     */
    var str_loading: String
        set(value) {
            languageprefs.edit().putString("str_loading", value).apply()
        }
        get() {
            return languageprefs.getString("str_loading", "Loading") ?: "Loading"
        }

    var str_cancel: String
        set(value) {
            languageprefs.edit().putString("str_cancel", value).apply()
        }
        get() {
            return languageprefs.getString("str_cancel", "Cancel") ?: "Cancel"
        }

    /**
     * The return spans two lines only for layout. The elvis on the next line belongs to the same
     * expression and supplies the same sentence.
     */
    var str_please_enable_gps: String
        set(value) {
            languageprefs.edit().putString("str_please_enable_gps", value).apply()
        }
        get() {
            return languageprefs.getString("str_please_enable_gps", "Your GPS seems to be disabled. Please enble & Retry")
                    ?: "Your GPS seems to be disabled. Please enble & Retry"
        }

    /**
     * str_yes, str_no, str_ok and str_cancel are single-word button labels. Each has its own key
     * and each is returned unchanged, empty text included.
     */
    var str_yes: String
        set(value) {
            languageprefs.edit().putString("str_yes", value).apply()
        }
        get() {
            return languageprefs.getString("str_yes", "Yes") ?: "Yes"
        }

    var str_no: String
        set(value) {
            languageprefs.edit().putString("str_no", value).apply()
        }
        get() {
            return languageprefs.getString("str_no", "No") ?: "No"
        }

    /**
     * str_set_location and str_set_primary_location are separate keys with different defaults,
     * stored and read on their own.
     */
    var str_set_location: String
        set(value) {
            languageprefs.edit().putString("str_set_location", value).apply()
        }
        get() {
            return languageprefs.getString("str_set_location", "Set Location") ?: "Set Location"
        }

    var str_choose_your_location: String
        set(value) {
            languageprefs.edit().putString("str_choose_your_location", value).apply()
        }
        get() {
            return languageprefs.getString("str_choose_your_location", "Choose your Location") ?: "Choose your Location"
        }

    var str_ok: String
        set(value) {
            languageprefs.edit().putString("str_ok", value).apply()
        }
        get() {
            return languageprefs.getString("str_ok", "OK") ?: "OK"
        }

    /**
     * The default is a full sentence returned as one string with no line breaks, so any wrapping
     * is left to whatever displays it.
     */
    var str_enable_loc: String
        set(value) {
            languageprefs.edit().putString("str_enable_loc", value).apply()
        }
        get() {
            return languageprefs.getString("str_enable_loc", "We can show you the Panchang-Hindu for the day based on where you are. And to do this we would need access to your location") ?: "We can show you the Panchang-Hindu for the day based on where you are. And to do this we would need access to your location"
        }

    var str_turn_on_location_service: String
        set(value) {
            languageprefs.edit().putString("str_turn_on_location_service", value).apply()
        }
        get() {
            return languageprefs.getString("str_turn_on_location_service", "Turn on location service") ?: "Turn on location service"
        }

    /**
     * Defaults to the same word as str_change. The keys differ, so the two can hold different
     * translations.
     */
    var str_change_underline: String
        set(value) {
            languageprefs.edit().putString("str_change_underline", value).apply()
        }
        get() {
            return languageprefs.getString("str_change_underline", "Change") ?: "Change"
        }

    var str_not_now: String
        set(value) {
            languageprefs.edit().putString("str_not_now", value).apply()
        }
        get() {
            return languageprefs.getString("str_not_now", "Not now") ?: "Not now"
        }

    var str_current_city: String
        set(value) {
            languageprefs.edit().putString("str_current_city", value).apply()
        }
        get() {
            return languageprefs.getString("str_current_city", "Current City") ?: "Current City"
        }

    var str_set_primary_location: String
        set(value) {
            languageprefs.edit().putString("str_set_primary_location", value).apply()
        }
        get() {
            return languageprefs.getString("str_set_primary_location", "Set Primary Location") ?: "Set Primary Location"
        }


    /**
     * The key uses the add_on_title prefix, as str_add_on_title_advanced_panchang does. The prefix
     * is only part of the literal key; nothing groups such keys at run time.
     */
    var str_add_on_title_tithiyoga: String
        set(value) {
            languageprefs.edit().putString("str_add_on_title_tithiyoga", value).apply()
        }
        get() {
            return languageprefs.getString("str_add_on_title_tithiyoga", "Tithi Yoga") ?: "Tithi Yoga"
        }

    /**
     * Only this key defaults to plain "Share". The longer sharing texts are kept in
     * str_choose_share, str_share_body and str_share_content.
     */
    var str_share_individual_module: String
        set(value) {
            languageprefs.edit().putString("str_share_individual_module", value).apply()
        }
        get() {
            return languageprefs.getString("str_share_individual_module", "Share") ?: "Share"
        }

    /**
     * The default includes the trailing colon, and the getter returns the colon as part of the
     * text.
     */
    var str_location: String
        set(value) {
            languageprefs.edit().putString("str_location", value).apply()
        }
        get() {
            return languageprefs.getString("str_location", "Location:") ?: "Location:"
        }

    var str_today_s_panchang: String
        set(value) {
            languageprefs.edit().putString("str_today_s_panchang", value).apply()
        }
        get() {
            return languageprefs.getString("str_today_s_panchang", "Today\u2019s Panchang") ?: "Today\u2019s Panchang"
        }


    var str_advanced_tools: String
        set(value) {
            languageprefs.edit().putString("str_advanced_tools", value).apply()
        }
        get() {
            return languageprefs.getString("str_advanced_tools", "Advanced Tools") ?: "Advanced Tools"
        }


    /**
     * The key ends with an underscore, which keeps it apart from str_forgot_pwd, whose default
     * lacks " ?". The two are stored and read independently.
     */
    var str_forgot_password_: String
        set(value) {
            languageprefs.edit().putString("str_forgot_password_", value).apply()
        }
        get() {
            return languageprefs.getString("str_forgot_password_", "Forgot Password ?") ?: "Forgot Password ?"
        }

    /**
     * A full-sentence default. The class sends nothing; it only returns this confirmation text.
     */
    var str_pasword_sent: String
        set(value) {
            languageprefs.edit().putString("str_pasword_sent", value).apply()
        }
        get() {
            return languageprefs.getString("str_pasword_sent", "A new password has been sent to your e-mail address.") ?: "A new password has been sent to your e-mail address."
        }

    /**
     * str_log_in defaults to "Log in", while str_login further down defaults to "Login". The two
     * keys are separate entries with separate translations.
     */
    var str_log_in: String
        set(value) {
            languageprefs.edit().putString("str_log_in", value).apply()
        }
        get() {
            return languageprefs.getString("str_log_in", "Log in") ?: "Log in"
        }

    var str_sign_up: String
        set(value) {
            languageprefs.edit().putString("str_sign_up", value).apply()
        }
        get() {
            return languageprefs.getString("str_sign_up", "Sign Up") ?: "Sign Up"
        }


    var str_submit: String
        set(value) {
            languageprefs.edit().putString("str_submit", value).apply()
        }
        get() {
            return languageprefs.getString("str_submit", "Submit") ?: "Submit"
        }

    var str_forgot_pwd: String
        set(value) {
            languageprefs.edit().putString("str_forgot_pwd", value).apply()
        }
        get() {

            // Uses the empty-text fallback: a stored "" returns "Forgot Password" rather than
            // blank text. A key never written skips the first branch, because the default passed
            // to getString is not empty.
            return if (languageprefs.getString("str_forgot_pwd", "Forgot Password")!!.length == 0) {
                "Forgot Password"
            } else {
                languageprefs.getString("str_forgot_pwd", "Forgot Password") ?: "Forgot Password"
            }
        }


    var str_enter_date: String
        set(value) {
            languageprefs.edit().putString("str_enter_date", value).apply()
        }
        get() {
            return languageprefs.getString("str_enter_date", "Enter date") ?: "Enter date"
        }

    /**
     * str_day and str_year are plain labels; there is no separate month label among these
     * properties.
     */
    var str_day: String
        set(value) {
            languageprefs.edit().putString("str_day", value).apply()
        }
        get() {
            return languageprefs.getString("str_day", "Day") ?: "Day"
        }

    var str_year: String
        set(value) {
            languageprefs.edit().putString("str_year", value).apply()
        }
        get() {
            return languageprefs.getString("str_year", "Year") ?: "Year"
        }

    var str_enter_name: String
        set(value) {
            languageprefs.edit().putString("str_enter_name", value).apply()
        }
        get() {
            return languageprefs.getString("str_enter_name", "Enter name") ?: "Enter name"
        }

    /**
     * str_gender, str_male, str_female and str_not_to_say are independent labels. This class keeps
     * no list of options and sets no order among them.
     */
    var str_gender: String
        set(value) {
            languageprefs.edit().putString("str_gender", value).apply()
        }
        get() {
            return languageprefs.getString("str_gender", "Gender") ?: "Gender"
        }

    var str_male: String
        set(value) {
            languageprefs.edit().putString("str_male", value).apply()
        }
        get() {
            return languageprefs.getString("str_male", "Male") ?: "Male"
        }

    var str_female: String
        set(value) {
            languageprefs.edit().putString("str_female", value).apply()
        }
        get() {
            return languageprefs.getString("str_female", "Female") ?: "Female"
        }

    var str_not_to_say: String
        set(value) {
            languageprefs.edit().putString("str_not_to_say", value).apply()
        }
        get() {
            return languageprefs.getString("str_not_to_say", "Not to say") ?: "Not to say"
        }

    /**
     * These are labels for the birth fields. The matching "Please enter" prompts are
     * str_plsEnterDOB, str_plsEnterTOB and str_plsEnterPOB above.
     */
    var str_date_of_birth: String
        set(value) {
            languageprefs.edit().putString("str_date_of_birth", value).apply()
        }
        get() {
            return languageprefs.getString("str_date_of_birth", "Date of Birth") ?: "Date of Birth"
        }

    var str_time_of_birth: String
        set(value) {
            languageprefs.edit().putString("str_time_of_birth", value).apply()
        }
        get() {
            return languageprefs.getString("str_time_of_birth", "Time of Birth") ?: "Time of Birth"
        }

    var str_place_of_birth: String
        set(value) {
            languageprefs.edit().putString("str_place_of_birth", value).apply()
        }
        get() {
            return languageprefs.getString("str_place_of_birth", "Place of Birth") ?: "Place of Birth"
        }

    /**
     * Separate from str_current_city and str_location; each of these keys holds its own location
     * wording.
     */
    var str_current_location: String
        set(value) {
            languageprefs.edit().putString("str_current_location", value).apply()
        }
        get() {
            return languageprefs.getString("str_current_location", "Current Location") ?: "Current Location"
        }


    var str_next: String
        set(value) {
            languageprefs.edit().putString("str_next", value).apply()
        }
        get() {
            return languageprefs.getString("str_next", "Next") ?: "Next"
        }

    /**
     * A label only; no purchase is started or checked here.
     */
    var str_buy_now: String
        set(value) {
            languageprefs.edit().putString("str_buy_now", value).apply()
        }
        get() {
            return languageprefs.getString("str_buy_now", "Buy Now") ?: "Buy Now"
        }


    var str_choghadiya_muhurat: String
        set(value) {
            languageprefs.edit().putString("str_choghadiya_muhurat", value).apply()
        }
        get() {
            return languageprefs.getString("str_choghadiya_muhurat", "Choghadiya Muhurat") ?: "Choghadiya Muhurat"
        }


    var str_something_went_wrong: String
        set(value) {
            languageprefs.edit().putString("str_something_went_wrong", value).apply()
        }
        get() {
            return languageprefs.getString("str_something_went_wrong", "Something went wrong,Please try again")
                    ?: "Something went wrong,Please try again"
        }


    /**
     * The default is a technical message naming PurchasedTokens, returned verbatim like any other
     * text. The words null and Empty are characters in the string, not Kotlin values.
     */
    var str_empty_purchase: String
        set(value) {
            languageprefs.edit().putString("str_empty_purchase", value).apply()
        }
        get() {
            return languageprefs.getString("str_empty_purchase", "PurchasedTokens - null (or) Empty")
                    ?: "PurchasedTokens - null (or) Empty"
        }


    /**
     * str_start_date, str_start_time, str_end_date and str_end_time form a set of four labels,
     * each read and written under its own key.
     */
    var str_start_date: String
        set(value) {
            languageprefs.edit().putString("str_start_date", value).apply()
        }
        get() {
            return languageprefs.getString("str_start_date", "Start Date") ?: "Start Date"
        }


    var str_start_time: String
        set(value) {
            languageprefs.edit().putString("str_start_time", value).apply()
        }
        get() {
            return languageprefs.getString("str_start_time", "Start Time") ?: "Start Time"
        }

    var str_end_date: String
        set(value) {
            languageprefs.edit().putString("str_end_date", value).apply()
        }
        get() {
            return languageprefs.getString("str_end_date", "End Date") ?: "End Date"
        }

    var str_end_time: String
        set(value) {
            languageprefs.edit().putString("str_end_time", value).apply()
        }
        get() {
            return languageprefs.getString("str_end_time", "End Time") ?: "End Time"
        }

    var str_add_on_title_advanced_panchang: String
        set(value) {
            languageprefs.edit().putString("str_add_on_title_advanced_panchang", value).apply()
        }
        get() {
            return languageprefs.getString("str_add_on_title_advanced_panchang", "Advanced Panchang") ?: "Advanced Panchang"
        }

    var str_add_on_price_advanced_panchang: String
        set(value) {
            languageprefs.edit().putString("str_add_on_price_advanced_panchang", value).apply()
        }
        get() {
            // In a Kotlin string, "$" followed by a digit is not a template, because identifiers
            // cannot start with a digit, so "$19.99" stays literal text. The price is a fixed
            // string default; the getter neither formats currency nor looks anything up.
            return languageprefs.getString("str_add_on_price_advanced_panchang", "$19.99") ?: "$19.99"
        }

    /**
     * The default is the same as the title's, "Advanced Panchang". The description key is
     * separate, so a translation stored here can differ from the title.
     */
    var str_add_on_description_advanced_panchang: String
        set(value) {
            languageprefs.edit().putString("str_add_on_description_advanced_panchang", value).apply()
        }
        get() {
            return languageprefs.getString("str_add_on_description_advanced_panchang", "Advanced Panchang") ?: "Advanced Panchang"
        }


    /**
     * The key contains a capital F. Writers must match that case exactly, or the text lands under
     * a different key and this getter keeps returning "Feedback".
     */
    var str_Feedback: String
        set(value) {
            languageprefs.edit().putString("str_Feedback", value).apply()
        }
        get() {
            return languageprefs.getString("str_Feedback", "Feedback") ?: "Feedback"
        }

    var str_no_email: String
        set(value) {
            languageprefs.edit().putString("str_no_email", value).apply()
        }
        get() {
            return languageprefs.getString("str_no_email", "There is no email client installed.") ?: "There is no email client installed."
        }


    var str_choose_share: String
        set(value) {
            languageprefs.edit().putString("str_choose_share", value).apply()
        }
        get() {
            // Empty-text fallback: a stored "" gives "Choose To Share...". Non-empty stored text
            // fails the test and is returned by the second read in the else branch.
            return if (languageprefs.getString("str_choose_share", "Choose To Share...")!!.length == 0) {
                "Choose To Share..."
            } else {
                languageprefs.getString("str_choose_share", "Choose To Share...") ?: "Choose To Share...e"
            }
        }


    var str_notifications: String
        set(value) {
            languageprefs.edit().putString("str_notifications", value).apply()
        }
        get() {
            return languageprefs.getString("str_notifications", "Notifications") ?: "Notifications"
        }

    /**
     * str_settings and str_app_settings default to different titles and are stored under different
     * keys.
     */
    var str_settings: String
        set(value) {
            languageprefs.edit().putString("str_settings", value).apply()
        }
        get() {
            return languageprefs.getString("str_settings", "Settings") ?: "Settings"
        }

    /**
     * str_change_password and str_reset_pass have different default wording; both are separate
     * keys.
     */
    var str_change_password: String
        set(value) {
            languageprefs.edit().putString("str_change_password", value).apply()
        }
        get() {
            return languageprefs.getString("str_change_password", "Change Password") ?: "Change Password"
        }

    var str_change: String
        set(value) {
            languageprefs.edit().putString("str_change", value).apply()
        }
        get() {
            return languageprefs.getString("str_change", "Change") ?: "Change"
        }

    var str_logout: String
        set(value) {
            languageprefs.edit().putString("str_logout", value).apply()
        }
        get() {
            return languageprefs.getString("str_logout", "Logout") ?: "Logout"
        }

    var str_edit_profile: String
        set(value) {
            languageprefs.edit().putString("str_edit_profile", value).apply()
        }
        get() {
            return languageprefs.getString("str_edit_profile", "Edit Profile") ?: "Edit Profile"
        }

    var str_save: String
        set(value) {
            languageprefs.edit().putString("str_save", value).apply()
        }
        get() {
            return languageprefs.getString("str_save", "Save") ?: "Save"
        }

    var str_gowri_panchangam: String
        set(value) {
            languageprefs.edit().putString("str_gowri_panchangam", value).apply()
        }
        get() {
            return languageprefs.getString("str_gowri_panchangam", "Gowri Panchangam") ?: "Gowri Panchangam"
        }

    var str_muhurta_divisions: String
        set(value) {
            languageprefs.edit().putString("str_muhurta_divisions", value).apply()
        }
        get() {
            return languageprefs.getString("str_muhurta_divisions", "Muhurta Division") ?: "Muhurta Division"
        }

    var str_one_time_purchase: String
        set(value) {
            languageprefs.edit().putString("str_one_time_purchase", value).apply()
        }
        get() {
            return languageprefs.getString("str_one_time_purchase", "One time Purchase") ?: "One time Purchase"
        }

    var str_failed_to_parse: String
        set(value) {
            languageprefs.edit().putString("str_failed_to_parse", value).apply()
        }
        get() {
            return languageprefs.getString("str_failed_to_parse", "Failed to parse purchase data.") ?: "Failed to parse purchase data."
        }


    /**
     * str_title_tarabala, str_your_tarabala and str_chandrabala share no storage. The combined
     * heading is kept separately in str_tarabla_chandrabala further down.
     */
    var str_title_tarabala: String
        set(value) {
            languageprefs.edit().putString("str_title_tarabala", value).apply()
        }
        get() {
            return languageprefs.getString("str_title_tarabala", "Tarabala") ?: "Tarabala"
        }

    var str_your_tarabala: String
        set(value) {
            languageprefs.edit().putString("str_your_tarabala", value).apply()
        }
        get() {
            return languageprefs.getString("str_your_tarabala", "Your Tarabala") ?: "Your Tarabala"
        }

    var str_support_from_moon: String
        set(value) {
            languageprefs.edit().putString("str_support_from_moon", value).apply()
        }
        get() {
            return languageprefs.getString("str_support_from_moon", "Support from Moon") ?: "Support from Moon"
        }

    var str_chandrabala: String
        set(value) {
            languageprefs.edit().putString("str_chandrabala", value).apply()
        }
        get() {
            return languageprefs.getString("str_chandrabala", "Chandrabala") ?: "Chandrabala"
        }

    var str_dob_confirmation: String
        set(value) {
            languageprefs.edit().putString("str_dob_confirmation", value).apply()
        }
        get() {
            return languageprefs.getString("str_dob_confirmation", "Is the date correct? If not re-enter or else we won't be able to calculate your details properly.") ?: "Is the date correct? If not re-enter or else we won't be able to calculate your details properly."
        }

    /**
     * str_place_query, str_dob_query, str_time_query and str_name_query hold the question titles.
     * Their descriptions sit under keys ending in _des or _desc.
     */
    var str_place_query: String
        set(value) {
            languageprefs.edit().putString("str_place_query", value).apply()
        }
        get() {
            return languageprefs.getString("str_place_query", "Where Were You Born") ?: "Where Were You Born"
        }

    /**
     * The default text is identical to str_dob_des. The two keys are stored apart, so translating
     * one leaves the other in English until it is set too.
     */
    var str_place_des: String
        set(value) {
            languageprefs.edit().putString("str_place_des", value).apply()
        }
        get() {
            return languageprefs.getString("str_place_des", "We use this to find your nakshatra, sun and moon signs.") ?: "We use this to find your nakshatra, sun and moon signs."
        }

    var str_location_hint: String
        set(value) {
            languageprefs.edit().putString("str_location_hint", value).apply()
        }
        get() {
            return languageprefs.getString("str_location_hint", "Enter your city of birth (eg: London)") ?: "Enter your city of birth (eg: London)"
        }

    /**
     * The default contains three spaces followed by \n, a line break, so the text shows on two
     * lines. A stored translation needs its own newline character to break at the same place.
     */
    var str_name_des: String
        set(value) {
            languageprefs.edit().putString("str_name_des", value).apply()
        }
        get() {
            return languageprefs.getString("str_name_des", "First name, last name, nickname...   \nwhatever name you prefer!") ?: "First name, last name, nickname...   \nwhatever name you prefer!"
        }

    var str_name_desc: String
        set(value) {
            languageprefs.edit().putString("str_name_desc", value).apply()
        }
        get() {
            return languageprefs.getString("str_name_desc", "This will be used for the app and only you will see it.") ?: "This will be used for the app and only you will see it."
        }

    var str_name_query: String
        set(value) {
            languageprefs.edit().putString("str_name_query", value).apply()
        }
        get() {
            return languageprefs.getString("str_name_query", "What Should We Call You?") ?: "What Should We Call You?"
        }

    var str_dob_des: String
        set(value) {
            languageprefs.edit().putString("str_dob_des", value).apply()
        }
        get() {
            return languageprefs.getString("str_dob_des", "We use this to find your nakshatra, sun and moon signs.") ?: "We use this to find your nakshatra, sun and moon signs."
        }

    var str_dob_query: String
        set(value) {
            languageprefs.edit().putString("str_dob_query", value).apply()
        }
        get() {
            return languageprefs.getString("str_dob_query", "What Day Were You Born?") ?: "What Day Were You Born?"
        }

    var str_time_query: String
        set(value) {
            languageprefs.edit().putString("str_time_query", value).apply()
        }
        get() {
            return languageprefs.getString("str_time_query", "What Time Were You Born?") ?: "What Time Were You Born?"
        }

    /**
     * The default is a confirmation question, parallel to the one in str_dob_confirmation.
     */
    var str_time_des: String
        set(value) {
            languageprefs.edit().putString("str_time_des", value).apply()
        }
        get() {
            return languageprefs.getString("str_time_des", "Is the time correct? Without your correct time of birth we won't be able to calculate your details properly.") ?: "Is the time correct? Without your correct time of birth we won't be able to calculate your details properly."
        }

    var str_please_enter_your_mail: String
        set(value) {
            languageprefs.edit().putString("str_please_enter_your_mail", value).apply()
        }
        get() {
            return languageprefs.getString("str_please_enter_your_mail", "Enter your mail") ?: "Enter your mail"
        }

    var str_confirm_pass: String
        set(value) {
            languageprefs.edit().putString("str_confirm_pass", value).apply()
        }
        get() {
            return languageprefs.getString("str_confirm_pass", "Confirm Password") ?: "Confirm Password"
        }

    var str_reset_pass: String
        set(value) {
            languageprefs.edit().putString("str_reset_pass", value).apply()
        }
        get() {
            return languageprefs.getString("str_reset_pass", "Reset Password") ?: "Reset Password"
        }

    var str_old_password: String
        set(value) {
            languageprefs.edit().putString("str_old_password", value).apply()
        }
        get() {
            return languageprefs.getString("str_old_password", "Old Password") ?: "Old Password"
        }

    var str_newpass: String
        set(value) {
            languageprefs.edit().putString("str_newpass", value).apply()
        }
        get() {
            return languageprefs.getString("str_newpass", "New Password") ?: "New Password"
        }

    /**
     * str_first_name and str_last_name are field labels. The prompt versions with the empty-text
     * fallback are str_please_enter_your_first_name and str_please_enter_your_last_name.
     */
    var str_first_name: String
        set(value) {
            languageprefs.edit().putString("str_first_name", value).apply()
        }
        get() {
            return languageprefs.getString("str_first_name", "First Name") ?: "First Name"
        }

    var str_last_name: String
        set(value) {
            languageprefs.edit().putString("str_last_name", value).apply()
        }
        get() {
            return languageprefs.getString("str_last_name", "Last Name") ?: "Last Name"
        }

    var str_hint_mail: String
        set(value) {
            languageprefs.edit().putString("str_hint_mail", value).apply()
        }
        get() {
            return languageprefs.getString("str_hint_mail", "Enter Email Address") ?: "Enter Email Address"
        }

    var str_select_gender: String
        set(value) {
            languageprefs.edit().putString("str_select_gender", value).apply()
        }
        get() {
            return languageprefs.getString("str_select_gender", "Select your gender") ?: "Select your gender"
        }

    var str_set_password: String
        set(value) {
            languageprefs.edit().putString("str_set_password", value).apply()
        }
        get() {
            return languageprefs.getString("str_set_password", "Let\u2019s set a password") ?: "Let\u2019s set a password"
        }

    /**
     * The sentence contains "Terms of Services" and "Privacy Policy.", the same words that
     * str_highlight_1 and str_highlight_2 default to. Those two keys are stored separately from
     * this sentence.
     */
    var str_terms_and_privacy: String
        set(value) {
            languageprefs.edit().putString("str_terms_and_privacy", value).apply()
        }
        get() {
            return languageprefs.getString("str_terms_and_privacy", "By tapping Next Button, you agree to the Terms of Services and Privacy Policy.") ?: "By tapping Next Button, you agree to the Terms of Services and Privacy Policy."
        }

    var str_highlight_1: String
        set(value) {
            languageprefs.edit().putString("str_highlight_1", value).apply()
        }
        get() {
            // Empty-text fallback: a stored "" returns "Terms of Services". For a key never
            // written, getString returns the same default, whose length is not zero, so the else
            // branch returns it.
            return if (languageprefs.getString("str_highlight_1", "Terms of Services")!!.length == 0) {
                "Terms of Services"
            } else {
                languageprefs.getString("str_highlight_1", "Terms of Services") ?: "Terms of Services"
            }
        }


    var str_highlight_2: String
        set(value) {
            languageprefs.edit().putString("str_highlight_2", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_highlight_2", "Privacy Policy.")!!.length == 0) {
                "Privacy Policy"
            } else {
                languageprefs.getString("str_highlight_2", "Privacy Policy.") ?: "Privacy Policy."
            }
        }

    var str_hi_your_email: String
        set(value) {
            languageprefs.edit().putString("str_hi_your_email", value).apply()
        }
        get() {
            // {UN} is placeholder text that is returned as is. This getter does not replace it, so
            // a stored translation must keep the token spelled exactly for any later substitution
            // to find it.
            return languageprefs.getString("str_hi_your_email", "Hi {UN} What\u2019s your email address?") ?: "Hi {UN} What\u2019s your email address?"
        }

    var str_24_hr_format: String
        set(value) {
            languageprefs.edit().putString("str_24_hr_format", value).apply()
        }
        get() {
            return languageprefs.getString("str_24_hr_format", "Please note this is in 24hr format") ?: "Please note this is in 24hr format"
        }


    var str_forgot_desc: String
        set(value) {
            languageprefs.edit().putString("str_forgot_desc", value).apply()
        }
        get() {
            return languageprefs.getString("str_forgot_desc", "Just Remembered? Login Now.") ?: "Just Remembered? Login Now."
        }

    var str_get_started: String
        set(value) {
            languageprefs.edit().putString("str_get_started", value).apply()
        }
        get() {
            // Empty-text fallback: a stored "" yields "Get Started", and any other stored text
            // comes back from the second read.
            return if (languageprefs.getString("str_get_started", "Get Started")!!.length == 0) {
                "Get Started"
            } else {
                languageprefs.getString("str_get_started", "Get Started") ?: "Get Started"
            }
        }


    var str_started_desc: String
        set(value) {
            languageprefs.edit().putString("str_started_desc", value).apply()
        }
        get() {
            // The \n inside the default splits it into two lines. The getter only checks for
            // emptiness, so a stored one-line translation is returned without a break.
            return if (languageprefs.getString("str_started_desc", "Get started for new acount.\nLogin for access your account.")!!.length == 0) {
                "Get started for new acount.\nLogin for access your account."
            } else {
                languageprefs.getString("str_started_desc", "Get started for new acount.\nLogin for access your account.") ?: "Get started for new acount.\nLogin for access your account."
            }
        }


    var str_kindly_update: String
        set(value) {
            languageprefs.edit().putString("str_kindly_update", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_kindly_update", "Kindly update the required informations for providing good result.")!!.length == 0) {
                "Kindly update the required informations for providing good result."
            } else {
                languageprefs.getString("str_kindly_update", "Kindly update the required informations for providing good result.") ?: "Kindly update the required informations for providing good result."
            }
        }

    var str_already_have_an_account: String
        set(value) {
            languageprefs.edit().putString("str_already_have_an_account", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_already_have_an_account", "Already have an account? ")!!.length == 0) {
                "Already have an account? "
            } else {
                // The default ends with a space, which is returned as part of the text, so
                // anything appended directly after it is separated by that space.
                languageprefs.getString("str_already_have_an_account", "Already have an account? ")
                        ?: "Already have an account? "
            }
        }

    var str_today: String
        set(value) {
            languageprefs.edit().putString("str_today", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_today", "Today")!!.length == 0) {
                "Today"
            } else {
                languageprefs.getString("str_today", "Today") ?: "Today"
            }
        }


    var str_tarabla_chandrabala: String
        set(value) {
            languageprefs.edit().putString("str_tarabla_chandrabala", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_tarabla_chandrabala", "Tarabala & Chandrabala")!!.length == 0) {
                "Tarabala & Chandrabala"
            } else {
                languageprefs.getString("str_tarabla_chandrabala", "Tarabala & Chandrabala") ?: "Tarabala & Chandrabala"
            }
        }

    var str_report_a_problem_content: String
        set(value) {
            languageprefs.edit().putString("str_report_a_problem_content", value).apply()
        }
        get() {
            // {VN} stays in the text as placeholder characters; the getter does not insert a
            // version number.
            return if (languageprefs.getString("str_report_a_problem_content", "Panchang-Hindu - Android - v {VN} Report a problem")!!.length == 0) {
                "Panchang-Hindu -Android - v {VN} Report a problem"
            } else {
                languageprefs.getString("str_report_a_problem_content", "Panchang-Hindu - Android - v {VN} Report a problem") ?: "Panchang-Hindu - Android - v {VN} Report a problem"
            }
        }


    var str_must_choose_place: String
        set(value) {
            languageprefs.edit().putString("str_must_choose_place", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_must_choose_place", "You must choose place")!!.length == 0) {
                "You must choose place"
            } else {
                languageprefs.getString("str_must_choose_place", "You must choose place") ?: "You must choose place"
            }
        }

    var str_invite_friend_content: String
        set(value) {
            languageprefs.edit().putString("str_invite_friend_content", value).apply()
        }
        get() {
            // The default reads "content will update soon". Until a value is stored, callers
            // receive this sentence as the invite body.
            return if (languageprefs.getString("str_invite_friend_content", "content will update soon")!!.length == 0) {
                "content will update soon"
            } else {
                languageprefs.getString("str_invite_friend_content", "content will update soon") ?: "content will update soon"
            }
        }


    var str_login: String
        set(value) {
            languageprefs.edit().putString("str_login", value).apply()
        }
        get() {
            // Empty-text fallback with default "Login". See str_log_in above for the two-word
            // variant, which is kept under its own key.
            return if (languageprefs.getString("str_login", "Login")!!.length == 0) {
                "Login"
            } else {
                languageprefs.getString("str_login", "Login") ?: "Login"
            }
        }

    var str_sun: String
        set(value) {
            languageprefs.edit().putString("str_sun", value).apply()
        }
        get() {
            // All seven weekday abbreviations, str_sun to str_sat, use the empty-text fallback, so
            // storing "" for str_sun returns "Sun". The class keeps no ordering between the seven
            // keys, and any mapping from day number to property lies outside it.
            return if (languageprefs.getString("str_sun", "Sun")!!.length == 0) {
                "Sun"
            } else {
                languageprefs.getString("str_sun", "Sun") ?: "Sun"
            }
        }

    var str_mon: String
        set(value) {
            languageprefs.edit().putString("str_mon", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_mon", "Mon")!!.length == 0) {
                "Mon"
            } else {
                languageprefs.getString("str_mon", "Mon") ?: "Mon"
            }
        }

    var str_tue: String
        set(value) {
            languageprefs.edit().putString("str_tue", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_tue", "Tue")!!.length == 0) {
                "Tue"
            } else {
                languageprefs.getString("str_tue", "Tue") ?: "Tue"
            }
        }

    var str_wed: String
        set(value) {
            languageprefs.edit().putString("str_wed", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_wed", "Wed")!!.length == 0) {
                "Wed"
            } else {
                languageprefs.getString("str_wed", "Wed") ?: "Wed"
            }
        }

    var str_thu: String
        set(value) {
            languageprefs.edit().putString("str_thu", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_thu", "Thu")!!.length == 0) {
                "Thu"
            } else {
                languageprefs.getString("str_thu", "Thu") ?: "Thu"
            }
        }

    var str_fri: String
        set(value) {
            languageprefs.edit().putString("str_fri", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_fri", "Fri")!!.length == 0) {
                "Fri"
            } else {
                languageprefs.getString("str_fri", "Fri") ?: "Fri"
            }
        }

    var str_sat: String
        set(value) {
            languageprefs.edit().putString("str_sat", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_sat", "Sat")!!.length == 0) {
                "Sat"
            } else {
                languageprefs.getString("str_sat", "Sat") ?: "Sat"
            }
        }


    var str_current_hora: String
        set(value) {
            languageprefs.edit().putString("str_current_hora", value).apply()
        }
        get() {
            // str_current_hora, str_previous_hora and str_next_hora are three separate headings.
            // This class does not work out which hora is current, previous or next.
            return if (languageprefs.getString("str_current_hora", "Current Hora")!!.length == 0) {
                "Current Hora"
            } else {
                languageprefs.getString("str_current_hora", "Current Hora") ?: "Current Hora"
            }
        }


    var str_previous_hora: String
        set(value) {
            languageprefs.edit().putString("str_previous_hora", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_previous_hora", "Previous Hora")!!.length == 0) {
                "Previous Hora"
            } else {
                languageprefs.getString("str_previous_hora", "Previous Hora") ?: "Previous Hora"
            }
        }


    var str_next_hora: String
        set(value) {
            languageprefs.edit().putString("str_next_hora", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_next_hora", "Next Hora")!!.length == 0) {
                "Next Hora"
            } else {
                languageprefs.getString("str_next_hora", "Next Hora") ?: "Next Hora"
            }
        }


    var str_mantra_to_chant: String
        set(value) {
            languageprefs.edit().putString("str_mantra_to_chant", value).apply()
        }
        get() {
            // A heading only; no mantra text is stored under this key.
            return if (languageprefs.getString("str_mantra_to_chant", "Mantra to Chant")!!.length == 0) {
                "Mantra to Chant"
            } else {
                languageprefs.getString("str_mantra_to_chant", "Mantra to Chant") ?: "Mantra to Chant"
            }
        }

    var str_hora_notification: String
        set(value) {
            languageprefs.edit().putString("str_hora_notification", value).apply()
        }
        get() {
            // The default carries two placeholder tokens, {HN} and {MN}, which the getter returns
            // unreplaced. A stored translation must keep both tokens spelled exactly for any later
            // substitution to find them.
            return if (languageprefs.getString("str_hora_notification", "Current Hora is {HN}, Mantra : {MN}")!!.length == 0) {
                "Current Hora is {HN}, Mantra : {MN}"
            } else {
                languageprefs.getString("str_hora_notification", "Current Hora is {HN}, Mantra : {MN}") ?: "Current Hora is {HN}, Mantra : {MN}"
            }
        }


    var str_panchang_notification: String
        set(value) {
            languageprefs.edit().putString("str_panchang_notification", value).apply()
        }
        get() {
            // The same placeholder rule applies to {NN} and {ET}. The apostrophe in "It's" is the
            // plain ASCII character and is returned unchanged.
            return if (languageprefs.getString("str_panchang_notification", "It's {NN} for you until {ET}")!!.length == 0) {
                "It's {NN} for you until {ET}"
            } else {
                languageprefs.getString("str_panchang_notification", "It's {NN} for you until {ET}") ?: "It's {NN} for you until {ET}"
            }
        }

    var str_setting_hora: String
        set(value) {
            languageprefs.edit().putString("str_setting_hora", value).apply()
        }
        get() {
            // str_setting_hora and str_setting_panchang are one-word labels with the empty-text
            // fallback, defaulting to "Hora" and "Panchang".
            return if (languageprefs.getString("str_setting_hora", "Hora")!!.length == 0) {
                "Hora"
            } else {
                languageprefs.getString("str_setting_hora", "Hora") ?: "Hora"
            }
        }

    var str_setting_panchang: String
        set(value) {
            languageprefs.edit().putString("str_setting_panchang", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_setting_panchang", "Panchang")!!.length == 0) {
                "Panchang"
            } else {
                languageprefs.getString("str_setting_panchang", "Panchang") ?: "Panchang"
            }
        }

    var str_time_zone: String
        set(value) {
            languageprefs.edit().putString("str_time_zone", value).apply()
        }
        get() {
            // str_time_zone and str_daylight_saving are labels only; no time-zone or offset
            // arithmetic happens in this class.
            return if (languageprefs.getString("str_time_zone", "Time Zone")!!.length == 0) {
                "Time Zone"
            } else {
                languageprefs.getString("str_time_zone", "Time Zone") ?: "Time Zone"
            }
        }

    var str_daylight_saving: String
        set(value) {
            languageprefs.edit().putString("str_daylight_saving", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_daylight_saving", "Daylight Saving")!!.length == 0) {
                "Daylight Saving"
            } else {
                languageprefs.getString("str_daylight_saving", "Daylight Saving") ?: "Daylight Saving"
            }
        }

    var str_hrs: String
        set(value) {
            languageprefs.edit().putString("str_hrs", value).apply()
        }
        get() {
            // str_hrs, str_min and str_sec default to single letters. With the empty-text
            // fallback, a stored "" returns "h", "m" or "s" again.
            return if (languageprefs.getString("str_hrs", "h")!!.length == 0) {
                "h"
            } else {
                languageprefs.getString("str_hrs", "h") ?: "h"
            }
        }


    /**
     * The key "str_min" is separate from "str_max_min" above. getString needs the exact key, so a
     * near match never falls through to the other.
     */
    var str_min: String
        set(value) {
            languageprefs.edit().putString("str_min", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_min", "m")!!.length == 0) {
                "m"
            } else {
                languageprefs.getString("str_min", "m") ?: "m"
            }
        }


    var str_sec: String
        set(value) {
            languageprefs.edit().putString("str_sec", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_sec", "s")!!.length == 0) {
                "s"
            } else {
                languageprefs.getString("str_sec", "s") ?: "s"
            }
        }


    var str_valid_hours: String
        set(value) {
            languageprefs.edit().putString("str_valid_hours", value).apply()
        }
        get() {
            // str_valid_hours, str_valid_minutes and str_valid_seconds are plain error text; no
            // range check is done here despite the "Invalid" wording.
            return if (languageprefs.getString("str_valid_hours", "Invalid Hour")!!.length == 0) {
                "Invalid Hour"
            } else {
                languageprefs.getString("str_valid_hours", "Invalid Hour") ?: "Invalid Hour"
            }
        }


    var str_valid_minutes: String
        set(value) {
            languageprefs.edit().putString("str_valid_minutes", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_valid_minutes", "Invalid Minutes")!!.length == 0) {
                "Invalid Minutes"
            } else {
                languageprefs.getString("str_valid_minutes", "Invalid Minutes") ?: "Invalid Minutes"
            }
        }

    var str_valid_seconds: String
        set(value) {
            languageprefs.edit().putString("str_valid_seconds", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_valid_seconds", "Invalid Seconds")!!.length == 0) {
                "Invalid Seconds"
            } else {
                languageprefs.getString("str_valid_seconds", "Invalid Seconds") ?: "Invalid Seconds"
            }
        }


    var str_skip: String
        set(value) {
            languageprefs.edit().putString("str_skip", value).apply()
        }
        get() {
            // str_skip and str_done default to single words and fall back to them when the stored
            // text is empty.
            return if (languageprefs.getString("str_skip", "Skip")!!.length == 0) {
                "Skip"
            } else {
                languageprefs.getString("str_skip", "Skip") ?: "Skip"
            }
        }


    var str_done: String
        set(value) {
            languageprefs.edit().putString("str_done", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_done", "Done")!!.length == 0) {
                "Done"
            } else {
                languageprefs.getString("str_done", "Done") ?: "Done"
            }
        }

    var str_add_profile_success: String
        set(value) {
            languageprefs.edit().putString("str_add_profile_success", value).apply()
        }
        get() {
            // str_add_profile_success and str_password_changed use the empty-text fallback, so
            // blank stored text cannot produce an empty confirmation message.
            return if (languageprefs.getString("str_add_profile_success", "Your profile has been updated.")!!.length == 0) {
                "Your profile has been updated."
            } else {
                languageprefs.getString("str_add_profile_success", "Your profile has been updated.") ?: "Your profile has been updated."
            }
        }

    var str_password_changed: String
        set(value) {
            languageprefs.edit().putString("str_password_changed", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_password_changed", "Your password has now been changed.")!!.length == 0) {
                "Your password has now been changed."
            } else {
                languageprefs.getString("str_password_changed", "Your password has now been changed.")
                        ?: "Your password has now been changed."
            }
        }


    var str_app_may_stop_local_notifications: String
        set(value) {
            languageprefs.edit().putString("str_app_may_stop_local_notifications", value).apply()
        }
        get() {
            // A long notification text with the empty-text fallback. The same sentence is written
            // four times in this getter, so a change to the English wording must be made in every
            // copy to keep both branches in agreement.
            return if (languageprefs.getString("str_app_may_stop_local_notifications", "App may stop receiving notifications, please click here to open the app to keep receiving notifications.")!!.length == 0) {
                "App may stop receiving notifications, please click here to open the app to keep receiving notifications."
            } else {
                languageprefs.getString("str_app_may_stop_local_notifications", "App may stop receiving notifications, please click here to open the app to keep receiving notifications.")
                        ?: "App may stop receiving notifications, please click here to open the app to keep receiving notifications."
            }
        }


    var str_share_body: String
        set(value) {
            languageprefs.edit().putString("str_share_body", value).apply()
        }
        get() {
            // Empty-text fallback. The default names the app in full, independently of app_name,
            // so updating app_name does not change this text.
            return if (languageprefs.getString("str_share_body", "Check out the Panchang - Vedic Calendar app")!!.length == 0) {
                "Check out the Panchang - Vedic Calendar app"
            } else {
                languageprefs.getString("str_share_body", "Check out the Panchang - Vedic Calendar app") ?: "Check out the Panchang - Vedic Calendar app"
            }
        }

    var str_share_content: String
        set(value) {
            languageprefs.edit().putString("str_share_content", value).apply()
        }
        get() {
            return if (languageprefs.getString("str_share_content", "Hi, l\u2019ve been using this amazing app called Panchang - Vedic Calendar which allows you to access the daily panchang based on where you are - I think you\u2019d like it, try it out and see for yourself :)")!!.length == 0) {
                "Hi, l\u2019ve been using this amazing app called Panchang - Vedic Calendar which allows you to access the daily panchang based on where you are - I think you\u2019d like it, try it out and see for yourself :)"
            } else {
                languageprefs.getString("str_share_content", "Hi, l\u2019ve been using this amazing app called Panchang - Vedic Calendar which allows you to access the daily panchang based on where you are - I think you\u2019d like it, try it out and see for yourself :)") ?: "Hi, l\u2019ve been using this amazing app called Panchang - Vedic Calendar which allows you to access the daily panchang based on where you are - I think you\u2019d like it, try it out and see for yourself :)"
            }
        }


}
