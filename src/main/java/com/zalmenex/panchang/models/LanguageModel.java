/*
 * A Gson model for the language strings reply. Items holds one String field per UI text, each
 * bound to its JSON key by SerializedName, plus a nested object with two highlight strings. Every
 * String getter passes its raw field through BaseModel.string, while getItems and
 * getStrTermsAndPrivacyHighLight return their objects as parsed. Only appName has a setter; the
 * other fields are filled by Gson.
 */
package com.zalmenex.panchang.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import static com.zalmenex.panchang.models.BaseModel.string;

/**
 * Details of settings/getlanguage: every UI string of one language, "" when the answer lacks it.
 */
public class LanguageModel {

    /**
     * Every text sits under the Items key; when that key is absent, the field and getItems are
     * null.
     */
    @SerializedName("Items")
    @Expose
    private Items items;

    /**
     * Returned as parsed, with no string wrapping, so a caller reading texts from it must handle
     * null.
     */
    public Items getItems() {
        return items;
    }

    /**
     * Gson matches each field by its SerializedName value, not by its Java name, so a field can be
     * renamed freely but its key text must stay exactly as the reply spells it.
     */
    public class Items {

        /**
         * The only field with a setter as well as a getter.
         */
        @SerializedName("AppName")
        @Expose
        private String appName;
        @SerializedName("StrEmail")
        @Expose
        private String strEmail;
        @SerializedName("StrSignupEnterPwd")
        @Expose
        private String strSignupEnterPwd;
        /**
         * The key's spelling must match the reply letter for letter; a corrected spelling would
         * stop the value from being read.
         */
        @SerializedName("StrCurentPassword")
        @Expose
        private String strCurentPassword;
        @SerializedName("StrPleaseEnterYourName")
        @Expose
        private String strPleaseEnterYourName;
        @SerializedName("StrPleaseEnterYourFirstName")
        @Expose
        private String strPleaseEnterYourFirstName;
        @SerializedName("StrPleaseEnterYourLastName")
        @Expose
        private String strPleaseEnterYourLastName;
        @SerializedName("StrEnterPassword")
        @Expose
        private String strEnterPassword;
        @SerializedName("StrEnterOldpassword")
        @Expose
        private String strEnterOldpassword;
        @SerializedName("StrEnterNewpassword")
        @Expose
        private String strEnterNewpassword;
        @SerializedName("StrEnterConfirmPassword")
        @Expose
        private String strEnterConfirmPassword;
        @SerializedName("StrNotMatchPassword")
        @Expose
        private String strNotMatchPassword;
        @SerializedName("StrMakeSureDevice")
        @Expose
        private String strMakeSureDevice;
        @SerializedName("StrValidEmail")
        @Expose
        private String strValidEmail;
        @SerializedName("StrValidPassword")
        @Expose
        private String strValidPassword;
        @SerializedName("StrPlsEnterDOB")
        @Expose
        private String strPlsEnterDOB;
        @SerializedName("StrPlsEnterTOB")
        @Expose
        private String strPlsEnterTOB;
        @SerializedName("StrPlsEnterPOB")
        @Expose
        private String strPlsEnterPOB;
        @SerializedName("StrChooseAYear")
        @Expose
        private String strChooseAYear;
        @SerializedName("StrEnterSec")
        @Expose
        private String strEnterSec;
        @SerializedName("StrEnterTime")
        @Expose
        private String strEnterTime;
        /**
         * Hours, minutes and seconds each have their own key, so one missing key leaves the other
         * two readable.
         */
        @SerializedName("StrShortHours")
        @Expose
        private String strShortHours;
        @SerializedName("StrShortMinutes")
        @Expose
        private String strShortMinutes;
        @SerializedName("StrShortSeconds")
        @Expose
        private String strShortSeconds;
        @SerializedName("StrEnterHours")
        @Expose
        private String strEnterHours;
        @SerializedName("StrAddAtleastMinute")
        @Expose
        private String strAddAtleastMinute;
        @SerializedName("StrError")
        @Expose
        private String strError;
        @SerializedName("StrPermission")
        @Expose
        private String strPermission;
        @SerializedName("StrPermissionLocation")
        @Expose
        private String strPermissionLocation;
        @SerializedName("StrPermissionStorage")
        @Expose
        private String strPermissionStorage;
        @SerializedName("StrPermissionCamera")
        @Expose
        private String strPermissionCamera;
        @SerializedName("StrLoading")
        @Expose
        private String strLoading;
        @SerializedName("StrCancel")
        @Expose
        private String strCancel;
        @SerializedName("StrPleaseEnableGps")
        @Expose
        private String strPleaseEnableGps;
        @SerializedName("StrYes")
        @Expose
        private String strYes;
        @SerializedName("StrNo")
        @Expose
        private String strNo;
        @SerializedName("StrSetLocation")
        @Expose
        private String strSetLocation;
        @SerializedName("StrLocation")
        @Expose
        private String strLocation;
        @SerializedName("StrChooseYourLocation")
        @Expose
        private String strChooseYourLocation;
        @SerializedName("StrOk")
        @Expose
        private String strOk;
        @SerializedName("StrEnableLoc")
        @Expose
        private String strEnableLoc;
        @SerializedName("StrTurnOnLocationService")
        @Expose
        private String strTurnOnLocationService;
        @SerializedName("StrChangeUnderline")
        @Expose
        private String strChangeUnderline;
        @SerializedName("StrNotNow")
        @Expose
        private String strNotNow;
        @SerializedName("StrCurrentCity")
        @Expose
        private String strCurrentCity;
        @SerializedName("StrSetPrimaryLocation")
        @Expose
        private String strSetPrimaryLocation;
        @SerializedName("StrAddOnTitleTithiyoga")
        @Expose
        private String strAddOnTitleTithiyoga;
        @SerializedName("StrAdvancedTools")
        @Expose
        private String strAdvancedTools;
        /**
         * StrForgotPassword and StrForgotPwd are separate keys with separate fields; neither
         * getter falls back to the other.
         */
        @SerializedName("StrForgotPassword")
        @Expose
        private String strForgotPassword;
        /**
         * As with StrCurentPassword, this key keeps the reply's exact spelling.
         */
        @SerializedName("StrPaswordSent")
        @Expose
        private String strPaswordSent;
        @SerializedName("StrLogIn")
        @Expose
        private String strLogIn;
        @SerializedName("StrSignUp")
        @Expose
        private String strSignUp;
        @SerializedName("StrSubmit")
        @Expose
        private String strSubmit;
        @SerializedName("StrForgotPwd")
        @Expose
        private String strForgotPwd;
        @SerializedName("StrDay")
        @Expose
        private String strDay;
        @SerializedName("StrYear")
        @Expose
        private String strYear;
        @SerializedName("StrGender")
        @Expose
        private String strGender;
        @SerializedName("StrMale")
        @Expose
        private String strMale;
        @SerializedName("StrFemale")
        @Expose
        private String strFemale;
        @SerializedName("StrNotToSay")
        @Expose
        private String strNotToSay;
        @SerializedName("StrDateOfBirth")
        @Expose
        private String strDateOfBirth;
        @SerializedName("StrTimeOfBirth")
        @Expose
        private String strTimeOfBirth;
        @SerializedName("StrPlaceOfBirth")
        @Expose
        private String strPlaceOfBirth;
        @SerializedName("StrNext")
        @Expose
        private String strNext;
        @SerializedName("StrBuyNow")
        @Expose
        private String strBuyNow;
        @SerializedName("StrChoghadiyaMuhurat")
        @Expose
        private String strChoghadiyaMuhurat;
        @SerializedName("StrSomethingWentWrong")
        @Expose
        private String strSomethingWentWrong;
        @SerializedName("StrAddOnTitleAdvancedPanchang")
        @Expose
        private String strAddOnTitleAdvancedPanchang;
        @SerializedName("StrAddOnDescriptionAdvancedPanchang")
        @Expose
        private String strAddOnDescriptionAdvancedPanchang;
        @SerializedName("StrSettings")
        @Expose
        private String strSettings;
        @SerializedName("StrFeedback")
        @Expose
        private String strFeedback;
        @SerializedName("StrNoEmail")
        @Expose
        private String strNoEmail;
        @SerializedName("StrChooseShare")
        @Expose
        private String strChooseShare;
        @SerializedName("StrNotifications")
        @Expose
        private String strNotifications;
        @SerializedName("StrChange")
        @Expose
        private String strChange;
        @SerializedName("StrLogout")
        @Expose
        private String strLogout;
        @SerializedName("StrAboutUs")
        @Expose
        private String strAboutUs;
        @SerializedName("StrReportAProblem")
        @Expose
        private String strReportAProblem;
        @SerializedName("StrLegalInformation")
        @Expose
        private String strLegalInformation;
        @SerializedName("StrPrivacyPolicy")
        @Expose
        private String strPrivacyPolicy;
        @SerializedName("StrTermsService")
        @Expose
        private String strTermsService;
        @SerializedName("StrVersion")
        @Expose
        private String strVersion;
        @SerializedName("StrSupport")
        @Expose
        private String strSupport;
        @SerializedName("StrAppSettings")
        @Expose
        private String strAppSettings;
        @SerializedName("StrUsePhoneLocation")
        @Expose
        private String strUsePhoneLocation;
        @SerializedName("StrLanguage")
        @Expose
        private String strLanguage;
        @SerializedName("StrDisclaimer")
        @Expose
        private String strDisclaimer;
        @SerializedName("StrInviteFriend")
        @Expose
        private String strInviteFriend;
        @SerializedName("StrChangePassword")
        @Expose
        private String strChangePassword;
        @SerializedName("StrEditProfile")
        @Expose
        private String strEditProfile;
        @SerializedName("StrSave")
        @Expose
        private String strSave;
        @SerializedName("StrGowriPanchangam")
        @Expose
        private String strGowriPanchangam;
        @SerializedName("StrMuhurtaDivisions")
        @Expose
        private String strMuhurtaDivisions;
        @SerializedName("StrOneTimePurchase")
        @Expose
        private String strOneTimePurchase;
        @SerializedName("StrFailedToParse")
        @Expose
        private String strFailedToParse;
        @SerializedName("StrTitleTarabala")
        @Expose
        private String strTitleTarabala;
        @SerializedName("StrYourTarabala")
        @Expose
        private String strYourTarabala;
        @SerializedName("StrChandrabala")
        @Expose
        private String strChandrabala;
        @SerializedName("StrSupportFromMoon")
        @Expose
        private String strSupportFromMoon;
        @SerializedName("StrDobConfirmation")
        @Expose
        private String strDobConfirmation;
        @SerializedName("StrPlaceQuery")
        @Expose
        private String strPlaceQuery;
        @SerializedName("StrPlaceDes")
        @Expose
        private String strPlaceDes;
        @SerializedName("StrLocationHint")
        @Expose
        private String strLocationHint;
        @SerializedName("StrNameDesc")
        @Expose
        private String strNameDesc;
        @SerializedName("StrNameQuery")
        @Expose
        private String strNameQuery;
        @SerializedName("StrDobDes")
        @Expose
        private String strDobDes;
        @SerializedName("StrDobQuery")
        @Expose
        private String strDobQuery;
        @SerializedName("StrTimeQuery")
        @Expose
        private String strTimeQuery;
        @SerializedName("StrTimeDes")
        @Expose
        private String strTimeDes;
        @SerializedName("StrPleaseEnterYourMail")
        @Expose
        private String strPleaseEnterYourMail;
        @SerializedName("StrConfirmPass")
        @Expose
        private String strConfirmPass;
        @SerializedName("StrResetPass")
        @Expose
        private String strResetPass;
        @SerializedName("StrNewpass")
        @Expose
        private String strNewpass;
        @SerializedName("StrFirstName")
        @Expose
        private String strFirstName;
        @SerializedName("StrLastName")
        @Expose
        private String strLastName;
        @SerializedName("StrHintMail")
        @Expose
        private String strHintMail;
        @SerializedName("StrSelectGender")
        @Expose
        private String strSelectGender;
        @SerializedName("StrSetPassword")
        @Expose
        private String strSetPassword;
        @SerializedName("StrTermsAndPrivacy")
        @Expose
        private String strTermsAndPrivacy;
        @SerializedName("StrHiYourEmail")
        @Expose
        private String strHiYourEmail;
        /**
         * A digit may follow the prefix in both the key and the field name; only the key is
         * matched.
         */
        @SerializedName("Str24HrFormat")
        @Expose
        private String str24HrFormat;
        @SerializedName("StrForgotDesc")
        @Expose
        private String strForgotDesc;
        @SerializedName("StrGetStarted")
        @Expose
        private String strGetStarted;
        @SerializedName("StrStartedDesc")
        @Expose
        private String strStartedDesc;
        /**
         * From here on the keys are lower-case snake_case starting with "str_", and each field
         * name copies its key exactly.
         */
        @SerializedName("str_current_location")
        @Expose
        private String str_current_location;
        @SerializedName("str_kindly_update")
        @Expose
        private String str_kindly_update;
        @SerializedName("str_already_have_an_account")
        @Expose
        private String str_already_have_an_account;
        @SerializedName("str_login")
        @Expose
        private String str_login;
        @SerializedName("str_today")
        @Expose
        private String str_today;
        /**
         * This key is separate from StrTitleTarabala and StrChandrabala; each of the three is read
         * on its own.
         */
        @SerializedName("str_tarabla_chandrabala")
        @Expose
        private String str_tarabla_chandrabala;
        @SerializedName("str_report_a_problem_content")
        @Expose
        private String str_report_a_problem_content;
        @SerializedName("str_must_choose_place")
        @Expose
        private String str_must_choose_place;
        @SerializedName("str_invite_friend_content")
        @Expose
        private String str_invite_friend_content;
        /**
         * The seven weekday keys are independent fields, so a reply can carry some and not others.
         */
        @SerializedName("str_sun")
        @Expose
        private String str_sun;
        @SerializedName("str_mon")
        @Expose
        private String str_mon;
        @SerializedName("str_tue")
        @Expose
        private String str_tue;
        @SerializedName("str_wed")
        @Expose
        private String str_wed;
        @SerializedName("str_thu")
        @Expose
        private String str_thu;
        @SerializedName("str_fri")
        @Expose
        private String str_fri;
        @SerializedName("str_sat")
        @Expose
        private String str_sat;
        /**
         * Current, previous and next have three keys of their own rather than one shared label.
         */
        @SerializedName("str_current_hora")
        @Expose
        private String str_current_hora;
        @SerializedName("str_previous_hora")
        @Expose
        private String str_previous_hora;
        @SerializedName("str_next_hora")
        @Expose
        private String str_next_hora;
        @SerializedName("str_mantra_to_chant")
        @Expose
        private String str_mantra_to_chant;
        @SerializedName("str_hora_notification")
        @Expose
        private String str_hora_notification;
        @SerializedName("str_panchang_notification")
        @Expose
        private String str_panchang_notification;
        @SerializedName("str_setting_hora")
        @Expose
        private String str_setting_hora;
        @SerializedName("str_setting_panchang")
        @Expose
        private String str_setting_panchang;
        @SerializedName("str_time_zone")
        @Expose
        private String str_time_zone;
        @SerializedName("str_daylight_saving")
        @Expose
        private String str_daylight_saving;
        @SerializedName("str_hrs")
        @Expose
        private String str_hrs;
        @SerializedName("str_min")
        @Expose
        private String str_min;
        @SerializedName("str_sec")
        @Expose
        private String str_sec;
        /**
         * Hours, minutes and seconds each have their own key here, apart from StrEnterHours and
         * the short forms above.
         */
        @SerializedName("str_valid_hours")
        @Expose
        private String str_valid_hours;
        @SerializedName("str_valid_minutes")
        @Expose
        private String str_valid_minutes;
        @SerializedName("str_valid_seconds")
        @Expose
        private String str_valid_seconds;
        @SerializedName("str_skip")
        @Expose
        private String str_skip;
        @SerializedName("str_done")
        @Expose
        private String str_done;
        @SerializedName("str_add_profile_success")
        @Expose
        private String str_add_profile_success;
        @SerializedName("str_password_changed")
        @Expose
        private String str_password_changed;
        @SerializedName("str_app_may_stop_local_notifications")
        @Expose
        private String str_app_may_stop_local_notifications;
        @SerializedName("str_share_body")
        @Expose
        private String str_share_body;
        @SerializedName("str_share_content")
        @Expose
        private String str_share_content;
        /**
         * The only field that holds an object instead of a String; Gson fills it from the nested
         * JSON object under this key.
         */
        @SerializedName("StrTermsAndPrivacyHighLight")
        @Expose
        private StrTermsAndPrivacyHighLight strTermsAndPrivacyHighLight;

        /**
         * Each String getter from here on has this form: the field is read through string, in the
         * same order as the fields are declared.
         */
        public String getAppName() {
            return string(appName);
        }

        /**
         * Stores the value as given, with no wrapping; reading it back still goes through string.
         */
        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getStrEmail() {
            return string(strEmail);
        }

        public String getStrSignupEnterPwd() {
            return string(strSignupEnterPwd);
        }

        public String getStrCurentPassword() {
            return string(strCurentPassword);
        }

        public String getStrPleaseEnterYourName() {
            return string(strPleaseEnterYourName);
        }

        public String getStrPleaseEnterYourFirstName() {
            return string(strPleaseEnterYourFirstName);
        }

        public String getStrPleaseEnterYourLastName() {
            return string(strPleaseEnterYourLastName);
        }

        public String getStrEnterPassword() {
            return string(strEnterPassword);
        }

        public String getStrEnterOldpassword() {
            return string(strEnterOldpassword);
        }

        public String getStrEnterNewpassword() {
            return string(strEnterNewpassword);
        }

        public String getStrEnterConfirmPassword() {
            return string(strEnterConfirmPassword);
        }

        public String getStrNotMatchPassword() {
            return string(strNotMatchPassword);
        }

        public String getStrMakeSureDevice() {
            return string(strMakeSureDevice);
        }

        public String getStrValidEmail() {
            return string(strValidEmail);
        }

        public String getStrValidPassword() {
            return string(strValidPassword);
        }

        public String getStrPlsEnterDOB() {
            return string(strPlsEnterDOB);
        }

        public String getStrPlsEnterTOB() {
            return string(strPlsEnterTOB);
        }

        public String getStrPlsEnterPOB() {
            return string(strPlsEnterPOB);
        }

        public String getStrChooseAYear() {
            return string(strChooseAYear);
        }

        public String getStrEnterSec() {
            return string(strEnterSec);
        }

        public String getStrEnterTime() {
            return string(strEnterTime);
        }

        public String getStrShortHours() {
            return string(strShortHours);
        }

        public String getStrShortMinutes() {
            return string(strShortMinutes);
        }

        public String getStrShortSeconds() {
            return string(strShortSeconds);
        }

        public String getStrEnterHours() {
            return string(strEnterHours);
        }

        public String getStrAddAtleastMinute() {
            return string(strAddAtleastMinute);
        }

        public String getStrError() {
            return string(strError);
        }

        public String getStrPermission() {
            return string(strPermission);
        }

        public String getStrPermissionLocation() {
            return string(strPermissionLocation);
        }

        public String getStrPermissionStorage() {
            return string(strPermissionStorage);
        }

        public String getStrPermissionCamera() {
            return string(strPermissionCamera);
        }

        public String getStrLoading() {
            return string(strLoading);
        }

        public String getStrCancel() {
            return string(strCancel);
        }

        public String getStrPleaseEnableGps() {
            return string(strPleaseEnableGps);
        }

        public String getStrYes() {
            return string(strYes);
        }

        public String getStrNo() {
            return string(strNo);
        }

        public String getStrSetLocation() {
            return string(strSetLocation);
        }

        public String getStrLocation() {
            return string(strLocation);
        }

        public String getStrChooseYourLocation() {
            return string(strChooseYourLocation);
        }

        public String getStrOk() {
            return string(strOk);
        }

        public String getStrEnableLoc() {
            return string(strEnableLoc);
        }

        public String getStrTurnOnLocationService() {
            return string(strTurnOnLocationService);
        }

        public String getStrChangeUnderline() {
            return string(strChangeUnderline);
        }

        public String getStrNotNow() {
            return string(strNotNow);
        }

        public String getStrCurrentCity() {
            return string(strCurrentCity);
        }

        public String getStrSetPrimaryLocation() {
            return string(strSetPrimaryLocation);
        }

        public String getStrAddOnTitleTithiyoga() {
            return string(strAddOnTitleTithiyoga);
        }

        public String getStrAdvancedTools() {
            return string(strAdvancedTools);
        }

        public String getStrForgotPassword() {
            return string(strForgotPassword);
        }

        public String getStrPaswordSent() {
            return string(strPaswordSent);
        }

        public String getStrLogIn() {
            return string(strLogIn);
        }

        public String getStrSignUp() {
            return string(strSignUp);
        }

        public String getStrSubmit() {
            return string(strSubmit);
        }

        public String getStrForgotPwd() {
            return string(strForgotPwd);
        }

        public String getStrDay() {
            return string(strDay);
        }

        public String getStrYear() {
            return string(strYear);
        }

        public String getStrGender() {
            return string(strGender);
        }

        public String getStrMale() {
            return string(strMale);
        }

        public String getStrFemale() {
            return string(strFemale);
        }

        public String getStrNotToSay() {
            return string(strNotToSay);
        }

        public String getStrDateOfBirth() {
            return string(strDateOfBirth);
        }

        public String getStrTimeOfBirth() {
            return string(strTimeOfBirth);
        }

        public String getStrPlaceOfBirth() {
            return string(strPlaceOfBirth);
        }

        public String getStrNext() {
            return string(strNext);
        }

        public String getStrBuyNow() {
            return string(strBuyNow);
        }

        public String getStrChoghadiyaMuhurat() {
            return string(strChoghadiyaMuhurat);
        }

        public String getStrSomethingWentWrong() {
            return string(strSomethingWentWrong);
        }

        public String getStrAddOnTitleAdvancedPanchang() {
            return string(strAddOnTitleAdvancedPanchang);
        }

        public String getStrAddOnDescriptionAdvancedPanchang() {
            return string(strAddOnDescriptionAdvancedPanchang);
        }

        public String getStrSettings() {
            return string(strSettings);
        }

        public String getStrFeedback() {
            return string(strFeedback);
        }

        public String getStrNoEmail() {
            return string(strNoEmail);
        }

        public String getStrChooseShare() {
            return string(strChooseShare);
        }

        public String getStrNotifications() {
            return string(strNotifications);
        }

        public String getStrChange() {
            return string(strChange);
        }

        public String getStrLogout() {
            return string(strLogout);
        }

        public String getStrAboutUs() {
            return string(strAboutUs);
        }

        public String getStrReportAProblem() {
            return string(strReportAProblem);
        }

        public String getStrLegalInformation() {
            return string(strLegalInformation);
        }

        public String getStrPrivacyPolicy() {
            return string(strPrivacyPolicy);
        }

        public String getStrTermsService() {
            return string(strTermsService);
        }

        public String getStrVersion() {
            return string(strVersion);
        }

        public String getStrSupport() {
            return string(strSupport);
        }

        public String getStrAppSettings() {
            return string(strAppSettings);
        }

        public String getStrUsePhoneLocation() {
            return string(strUsePhoneLocation);
        }

        public String getStrLanguage() {
            return string(strLanguage);
        }

        public String getStrDisclaimer() {
            return string(strDisclaimer);
        }

        public String getStrInviteFriend() {
            return string(strInviteFriend);
        }

        public String getStrChangePassword() {
            return string(strChangePassword);
        }

        public String getStrEditProfile() {
            return string(strEditProfile);
        }

        public String getStrSave() {
            return string(strSave);
        }

        public String getStrGowriPanchangam() {
            return string(strGowriPanchangam);
        }

        public String getStrMuhurtaDivisions() {
            return string(strMuhurtaDivisions);
        }

        public String getStrOneTimePurchase() {
            return string(strOneTimePurchase);
        }

        public String getStrFailedToParse() {
            return string(strFailedToParse);
        }

        public String getStrTitleTarabala() {
            return string(strTitleTarabala);
        }

        public String getStrYourTarabala() {
            return string(strYourTarabala);
        }

        public String getStrChandrabala() {
            return string(strChandrabala);
        }

        public String getStrSupportFromMoon() {
            return string(strSupportFromMoon);
        }

        public String getStrDobConfirmation() {
            return string(strDobConfirmation);
        }

        public String getStrPlaceQuery() {
            return string(strPlaceQuery);
        }

        public String getStrPlaceDes() {
            return string(strPlaceDes);
        }

        public String getStrLocationHint() {
            return string(strLocationHint);
        }

        public String getStrNameDesc() {
            return string(strNameDesc);
        }

        public String getStrNameQuery() {
            return string(strNameQuery);
        }

        public String getStrDobDes() {
            return string(strDobDes);
        }

        public String getStrDobQuery() {
            return string(strDobQuery);
        }

        public String getStrTimeQuery() {
            return string(strTimeQuery);
        }

        public String getStrTimeDes() {
            return string(strTimeDes);
        }

        public String getStrPleaseEnterYourMail() {
            return string(strPleaseEnterYourMail);
        }

        public String getStrConfirmPass() {
            return string(strConfirmPass);
        }

        public String getStrResetPass() {
            return string(strResetPass);
        }

        public String getStrNewpass() {
            return string(strNewpass);
        }

        public String getStrFirstName() {
            return string(strFirstName);
        }

        public String getStrLastName() {
            return string(strLastName);
        }

        public String getStrHintMail() {
            return string(strHintMail);
        }

        public String getStrSelectGender() {
            return string(strSelectGender);
        }

        public String getStrSetPassword() {
            return string(strSetPassword);
        }

        public String getStrTermsAndPrivacy() {
            return string(strTermsAndPrivacy);
        }

        public String getStrHiYourEmail() {
            return string(strHiYourEmail);
        }

        /**
         * The getter name adds get and capitalises the field name, so the digits carry over
         * unchanged.
         */
        public String getStr24HrFormat() {
            return string(str24HrFormat);
        }

        public String getStrForgotDesc() {
            return string(strForgotDesc);
        }

        public String getStrGetStarted() {
            return string(strGetStarted);
        }

        public String getStrStartedDesc() {
            return string(strStartedDesc);
        }

        /**
         * Kotlin reads these underscore getters as properties named like the field, such as
         * str_current_location.
         */
        public String getStr_current_location() {
            return string(str_current_location);
        }

        public String getStr_kindly_update() {
            return string(str_kindly_update);
        }

        public String getStr_already_have_an_account() {
            return string(str_already_have_an_account);
        }

        public String getStr_login() {
            return string(str_login);
        }

        public String getStr_today() {
            return string(str_today);
        }

        public String getStr_tarabla_chandrabala() {
            return string(str_tarabla_chandrabala);
        }

        public String getStr_report_a_problem_content() {
            return string(str_report_a_problem_content);
        }

        public String getStr_must_choose_place() {
            return string(str_must_choose_place);
        }

        public String getStr_invite_friend_content() {
            return string(str_invite_friend_content);
        }

        public String getStr_sun() {
            return string(str_sun);
        }

        public String getStr_mon() {
            return string(str_mon);
        }

        public String getStr_tue() {
            return string(str_tue);
        }

        public String getStr_wed() {
            return string(str_wed);
        }

        public String getStr_thu() {
            return string(str_thu);
        }

        public String getStr_fri() {
            return string(str_fri);
        }

        public String getStr_sat() {
            return string(str_sat);
        }

        public String getStr_current_hora() {
            return string(str_current_hora);
        }

        public String getStr_previous_hora() {
            return string(str_previous_hora);
        }

        public String getStr_next_hora() {
            return string(str_next_hora);
        }

        public String getStr_mantra_to_chant() {
            return string(str_mantra_to_chant);
        }

        public String getStr_hora_notification() {
            return string(str_hora_notification);
        }

        public String getStr_panchang_notification() {
            return string(str_panchang_notification);
        }

        public String getStr_setting_hora() {
            return string(str_setting_hora);
        }

        public String getStr_setting_panchang() {
            return string(str_setting_panchang);
        }

        public String getStr_time_zone() {
            return string(str_time_zone);
        }

        public String getStr_daylight_saving() {
            return string(str_daylight_saving);
        }

        public String getStr_hrs() {
            return string(str_hrs);
        }

        public String getStr_min() {
            return string(str_min);
        }

        public String getStr_sec() {
            return string(str_sec);
        }

        public String getStr_valid_hours() {
            return string(str_valid_hours);
        }

        public String getStr_valid_minutes() {
            return string(str_valid_minutes);
        }

        public String getStr_valid_seconds() {
            return string(str_valid_seconds);
        }

        public String getStr_skip() {
            return string(str_skip);
        }

        public String getStr_done() {
            return string(str_done);
        }

        public String getStr_add_profile_success() {
            return string(str_add_profile_success);
        }

        /**
         * Like its neighbours, this getter only wraps its field; nothing here checks that the
         * reply carried the key.
         */
        public String getStr_password_changed() {
            return string(str_password_changed);
        }

        public String getStr_app_may_stop_local_notifications() {
            return string(str_app_may_stop_local_notifications);
        }

        public String getStr_share_body() {
            return string(str_share_body);
        }

        public String getStr_share_content() {
            return string(str_share_content);
        }

        /**
         * Returned as parsed, unlike the String getters, so it is null when the key is absent and
         * must be checked before reading the highlights.
         */
        public StrTermsAndPrivacyHighLight getStrTermsAndPrivacyHighLight() {
            return strTermsAndPrivacyHighLight;
        }

        /**
         * Holds the two strings under the Highlight1 and Highlight2 keys of the nested object.
         */
        public class StrTermsAndPrivacyHighLight {

            @SerializedName("Highlight1")
            @Expose
            private String highlight1;
            @SerializedName("Highlight2")
            @Expose
            private String highlight2;

            /**
             * Both highlight getters pass their fields through string, as the String getters of
             * Items do.
             */
            public String getHighlight1() {
                return string(highlight1);
            }

            public String getHighlight2() {
                return string(highlight2);
            }
        }
    }
}
