/*
 * Keeps typed references to the views of the settings screen so callers can reach them without
 * repeated lookups. Callers get an instance from one of the two inflate overloads, which inflate
 * R.layout.activity_settings and pass the result to bind. They can also call bind directly on a
 * view tree that is already inflated. bind looks up each required id in a fixed order and either
 * builds the binding with every reference filled or throws with the first id it could not find.
 * Once built, the binding's fields never change, and getRoot returns the top RelativeLayout under
 * which all the other references were found.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

/**
 * Each public field is final and is set once by the private constructor, so a binding always
 * reflects the single view tree it was built from. A new tree needs a new binding from bind or
 * inflate.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Top of the bound tree. It is kept private and exposed only through getRoot, which fulfils the
   * ViewBinding contract. bind casts the view it receives to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.back. It is a LinearLayout, unlike the RelativeLayout rows, so changing its
   * type in the layout means changing this declaration, the constructor parameter and the local in
   * bind together.
   */
  @NonNull
  public final LinearLayout back;

  /**
   * The four ToggleButton fields are this one, notificationTog, panchangNotificationTog and
   * primaryLocTog. They are the only checkable widgets bound here, and their checked state lives
   * in the view, not in this class.
   */
  @NonNull
  public final ToggleButton horaNotificationTog;

  /**
   * ImageView fields run from here to imgYoutube in alphabetical order. Constructor parameters and
   * the lookups in bind use the same order, and keeping the three lists aligned is what lets the
   * positional constructor call give each view to the right field.
   */
  @NonNull
  public final ImageView imgArrowDisclaim;

  @NonNull
  public final ImageView imgArrowPrivacy;

  @NonNull
  public final ImageView imgArrowReportProblem;

  @NonNull
  public final ImageView imgArrowShareApp;

  @NonNull
  public final ImageView imgArrowTerms;

  @NonNull
  public final ImageView imgBlog;

  @NonNull
  public final ImageView imgChangePassword;

  @NonNull
  public final ImageView imgDisclaim;

  @NonNull
  public final ImageView imgFb;

  @NonNull
  public final ImageView imgHoraNotification;

  @NonNull
  public final ImageView imgInsta;

  @NonNull
  public final ImageView imgLanguage;

  @NonNull
  public final ImageView imgManageProfile;

  @NonNull
  public final ImageView imgNotification;

  @NonNull
  public final ImageView imgPanchangNotification;

  @NonNull
  public final ImageView imgPhoneLocation;

  @NonNull
  public final ImageView imgPrivacy;

  @NonNull
  public final ImageView imgReportProblem;

  @NonNull
  public final ImageView imgSetLocation;

  @NonNull
  public final ImageView imgShareApp;

  @NonNull
  public final ImageView imgTerms;

  @NonNull
  public final ImageView imgYoutube;

  /**
   * RelativeLayout rows begin here, though laySettings and lldelete in this run are LinearLayouts.
   * If a layout changed one of these types without the field following, bind would fail with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RelativeLayout layChangePassword;

  @NonNull
  public final RelativeLayout layDisclaimr;

  @NonNull
  public final RelativeLayout layEditProfile;

  @NonNull
  public final RelativeLayout layHoraNotifications;

  @NonNull
  public final RelativeLayout layLanguage;

  @NonNull
  public final RelativeLayout layNotifications;

  @NonNull
  public final RelativeLayout layPanchangNotifications;

  @NonNull
  public final RelativeLayout layPrivacyPolicy;

  @NonNull
  public final RelativeLayout layReportProblem;

  @NonNull
  public final RelativeLayout laySetLocation;

  /**
   * Declared as LinearLayout, so R.id.lay_settings must resolve to a LinearLayout or a subclass
   * under the root.
   */
  @NonNull
  public final LinearLayout laySettings;

  @NonNull
  public final RelativeLayout layShareApp;

  @NonNull
  public final RelativeLayout laySocialMedia;

  @NonNull
  public final RelativeLayout layTermsCondition;

  @NonNull
  public final RelativeLayout layUsePhoneLocation;

  /**
   * Its id is R.id.layoutTopBar in camel case, unlike the snake_case ids of most other fields, so
   * a search of the layout for a snake_case form will not find it.
   */
  @NonNull
  public final RelativeLayout layoutTopBar;

  /**
   * Bound from R.id.lldelete, the id spelled the same as the field.
   */
  @NonNull
  public final LinearLayout lldelete;

  @NonNull
  public final ToggleButton notificationTog;

  @NonNull
  public final ToggleButton panchangNotificationTog;

  @NonNull
  public final ToggleButton primaryLocTog;

  /**
   * TextView fields start here and end with txtVersionName. Like every field in the class, each is
   * non-null after a successful bind, so callers need no null checks.
   */
  @NonNull
  public final TextView selectLanguage;

  @NonNull
  public final TextView tvAppNotificaions;

  @NonNull
  public final TextView tvAppSettings;

  @NonNull
  public final TextView tvChangePwd;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvHoraNotification;

  @NonNull
  public final TextView tvInviteAFriend;

  @NonNull
  public final TextView tvLanguageChange;

  @NonNull
  public final TextView tvLocationChange;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvNotification;

  /**
   * Bound from R.id.tvPageName, a camel-case id like the one for layoutTopBar.
   */
  @NonNull
  public final TextView tvPageName;

  @NonNull
  public final TextView tvPanchangNotification;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvReportAProblem;

  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final TextView tvTermsService;

  @NonNull
  public final TextView tvUsePhoneLocation;

  @NonNull
  public final TextView tvUserLoggedIn;

  @NonNull
  public final TextView txtHintEditProfile;

  @NonNull
  public final TextView txtHintSetLocation;

  @NonNull
  public final TextView txtLanguage;

  @NonNull
  public final TextView txtLogout;

  @NonNull
  public final TextView txtVersionName;

  /**
   * Private, so the only way to get a binding is through bind, which checks every view first. The
   * argument list is positional and must stay in the same order as the call at the end of bind,
   * because many parameters share a type and a swap would still compile.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull ToggleButton horaNotificationTog, @NonNull ImageView imgArrowDisclaim,
      @NonNull ImageView imgArrowPrivacy, @NonNull ImageView imgArrowReportProblem,
      @NonNull ImageView imgArrowShareApp, @NonNull ImageView imgArrowTerms,
      @NonNull ImageView imgBlog, @NonNull ImageView imgChangePassword,
      @NonNull ImageView imgDisclaim, @NonNull ImageView imgFb,
      @NonNull ImageView imgHoraNotification, @NonNull ImageView imgInsta,
      @NonNull ImageView imgLanguage, @NonNull ImageView imgManageProfile,
      @NonNull ImageView imgNotification, @NonNull ImageView imgPanchangNotification,
      @NonNull ImageView imgPhoneLocation, @NonNull ImageView imgPrivacy,
      @NonNull ImageView imgReportProblem, @NonNull ImageView imgSetLocation,
      @NonNull ImageView imgShareApp, @NonNull ImageView imgTerms, @NonNull ImageView imgYoutube,
      @NonNull RelativeLayout layChangePassword, @NonNull RelativeLayout layDisclaimr,
      @NonNull RelativeLayout layEditProfile, @NonNull RelativeLayout layHoraNotifications,
      @NonNull RelativeLayout layLanguage, @NonNull RelativeLayout layNotifications,
      @NonNull RelativeLayout layPanchangNotifications, @NonNull RelativeLayout layPrivacyPolicy,
      @NonNull RelativeLayout layReportProblem, @NonNull RelativeLayout laySetLocation,
      @NonNull LinearLayout laySettings, @NonNull RelativeLayout layShareApp,
      @NonNull RelativeLayout laySocialMedia, @NonNull RelativeLayout layTermsCondition,
      @NonNull RelativeLayout layUsePhoneLocation, @NonNull RelativeLayout layoutTopBar,
      @NonNull LinearLayout lldelete, @NonNull ToggleButton notificationTog,
      @NonNull ToggleButton panchangNotificationTog, @NonNull ToggleButton primaryLocTog,
      @NonNull TextView selectLanguage, @NonNull TextView tvAppNotificaions,
      @NonNull TextView tvAppSettings, @NonNull TextView tvChangePwd,
      @NonNull TextView tvDisclaimer, @NonNull TextView tvHoraNotification,
      @NonNull TextView tvInviteAFriend, @NonNull TextView tvLanguageChange,
      @NonNull TextView tvLocationChange, @NonNull TextView tvLocationName,
      @NonNull TextView tvNotification, @NonNull TextView tvPageName,
      @NonNull TextView tvPanchangNotification, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvReportAProblem, @NonNull TextView tvSupport,
      @NonNull TextView tvTermsService, @NonNull TextView tvUsePhoneLocation,
      @NonNull TextView tvUserLoggedIn, @NonNull TextView txtHintEditProfile,
      @NonNull TextView txtHintSetLocation, @NonNull TextView txtLanguage,
      @NonNull TextView txtLogout, @NonNull TextView txtVersionName) {
    // Plain stores with no checks; the non-null guarantee comes entirely from the lookups in bind.
    this.rootView = rootView;
    this.back = back;
    this.horaNotificationTog = horaNotificationTog;
    this.imgArrowDisclaim = imgArrowDisclaim;
    this.imgArrowPrivacy = imgArrowPrivacy;
    this.imgArrowReportProblem = imgArrowReportProblem;
    this.imgArrowShareApp = imgArrowShareApp;
    this.imgArrowTerms = imgArrowTerms;
    this.imgBlog = imgBlog;
    this.imgChangePassword = imgChangePassword;
    this.imgDisclaim = imgDisclaim;
    this.imgFb = imgFb;
    this.imgHoraNotification = imgHoraNotification;
    this.imgInsta = imgInsta;
    this.imgLanguage = imgLanguage;
    this.imgManageProfile = imgManageProfile;
    this.imgNotification = imgNotification;
    this.imgPanchangNotification = imgPanchangNotification;
    this.imgPhoneLocation = imgPhoneLocation;
    this.imgPrivacy = imgPrivacy;
    this.imgReportProblem = imgReportProblem;
    this.imgSetLocation = imgSetLocation;
    this.imgShareApp = imgShareApp;
    this.imgTerms = imgTerms;
    this.imgYoutube = imgYoutube;
    this.layChangePassword = layChangePassword;
    this.layDisclaimr = layDisclaimr;
    this.layEditProfile = layEditProfile;
    this.layHoraNotifications = layHoraNotifications;
    this.layLanguage = layLanguage;
    this.layNotifications = layNotifications;
    this.layPanchangNotifications = layPanchangNotifications;
    this.layPrivacyPolicy = layPrivacyPolicy;
    this.layReportProblem = layReportProblem;
    this.laySetLocation = laySetLocation;
    this.laySettings = laySettings;
    this.layShareApp = layShareApp;
    this.laySocialMedia = laySocialMedia;
    this.layTermsCondition = layTermsCondition;
    this.layUsePhoneLocation = layUsePhoneLocation;
    this.layoutTopBar = layoutTopBar;
    this.lldelete = lldelete;
    this.notificationTog = notificationTog;
    this.panchangNotificationTog = panchangNotificationTog;
    this.primaryLocTog = primaryLocTog;
    this.selectLanguage = selectLanguage;
    this.tvAppNotificaions = tvAppNotificaions;
    this.tvAppSettings = tvAppSettings;
    this.tvChangePwd = tvChangePwd;
    this.tvDisclaimer = tvDisclaimer;
    this.tvHoraNotification = tvHoraNotification;
    this.tvInviteAFriend = tvInviteAFriend;
    this.tvLanguageChange = tvLanguageChange;
    this.tvLocationChange = tvLocationChange;
    this.tvLocationName = tvLocationName;
    this.tvNotification = tvNotification;
    this.tvPageName = tvPageName;
    this.tvPanchangNotification = tvPanchangNotification;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvReportAProblem = tvReportAProblem;
    this.tvSupport = tvSupport;
    this.tvTermsService = tvTermsService;
    this.tvUsePhoneLocation = tvUsePhoneLocation;
    this.tvUserLoggedIn = tvUserLoggedIn;
    this.txtHintEditProfile = txtHintEditProfile;
    this.txtHintSetLocation = txtHintSetLocation;
    this.txtLanguage = txtLanguage;
    this.txtLogout = txtLogout;
    this.txtVersionName = txtVersionName;
  }

  /**
   * Returns the same RelativeLayout instance on every call, namely the view that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the layout is inflated with no parent and the root is
   * left detached.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the settings layout and binds it, and adds the root to parent if asked. parent may be
   * null only when attachToParent is false.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the returned View is the layout's own root rather
    // than parent; bind needs that root to cast it to RelativeLayout and search beneath it. parent
    // is still passed so it can supply layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true and a null parent, the
    // addView call throws NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing it throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere; it does not
   * inflate anything. The result is a fully populated binding or a NullPointerException, never a
   * partly filled one.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Labeled block: every lookup sits inside it, and a successful pass returns from within it.
    // Control reaches the code after the block only when some break has fired.
    missingId: {
      // Setting id before each lookup keeps it pointing at the view being sought. When a break
      // fires, id still holds that view's id for the error message.
      id = R.id.back;
      // findChildViewById looks through the children of rootView and their subtrees and returns
      // null if none has the id. The result is cast to the declared type on assignment, so a view
      // of the wrong type fails with ClassCastException here instead of reaching the null check.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      // Only the first absent view is reported. The break skips all later lookups, so several
      // missing ids show up one run at a time.
      if (back == null) {
        break missingId;
      }

      // Each following block repeats the same three steps: set id, look up, break on null. Adding
      // a view to the binding therefore means adding a field, a constructor parameter and
      // assignment, a block here and an argument in the final call, all in matching positions.
      id = R.id.hora_notification_tog;
      ToggleButton horaNotificationTog = ViewBindings.findChildViewById(rootView, id);
      if (horaNotificationTog == null) {
        break missingId;
      }

      id = R.id.img_arrow_disclaim;
      ImageView imgArrowDisclaim = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowDisclaim == null) {
        break missingId;
      }

      id = R.id.img_arrow_privacy;
      ImageView imgArrowPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowPrivacy == null) {
        break missingId;
      }

      id = R.id.img_arrow_report_problem;
      ImageView imgArrowReportProblem = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowReportProblem == null) {
        break missingId;
      }

      id = R.id.img_arrow_share_app;
      ImageView imgArrowShareApp = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowShareApp == null) {
        break missingId;
      }

      id = R.id.img_arrow_terms;
      ImageView imgArrowTerms = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowTerms == null) {
        break missingId;
      }

      id = R.id.img_blog;
      ImageView imgBlog = ViewBindings.findChildViewById(rootView, id);
      if (imgBlog == null) {
        break missingId;
      }

      id = R.id.img_change_password;
      ImageView imgChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (imgChangePassword == null) {
        break missingId;
      }

      id = R.id.img_disclaim;
      ImageView imgDisclaim = ViewBindings.findChildViewById(rootView, id);
      if (imgDisclaim == null) {
        break missingId;
      }

      // Example: if back through img_disclaim are all present but img_fb is absent, id is left at
      // R.id.img_fb. The break then jumps past every lookup from img_hora_notification onward, and
      // the exception message names img_fb.
      id = R.id.img_fb;
      ImageView imgFb = ViewBindings.findChildViewById(rootView, id);
      if (imgFb == null) {
        break missingId;
      }

      id = R.id.img_hora_notification;
      ImageView imgHoraNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgHoraNotification == null) {
        break missingId;
      }

      id = R.id.img_insta;
      ImageView imgInsta = ViewBindings.findChildViewById(rootView, id);
      if (imgInsta == null) {
        break missingId;
      }

      id = R.id.img_language;
      ImageView imgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgLanguage == null) {
        break missingId;
      }

      id = R.id.img_manage_profile;
      ImageView imgManageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgManageProfile == null) {
        break missingId;
      }

      id = R.id.img_notification;
      ImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.img_panchang_notification;
      ImageView imgPanchangNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgPanchangNotification == null) {
        break missingId;
      }

      id = R.id.img_phone_location;
      ImageView imgPhoneLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoneLocation == null) {
        break missingId;
      }

      id = R.id.img_privacy;
      ImageView imgPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivacy == null) {
        break missingId;
      }

      id = R.id.img_report_problem;
      ImageView imgReportProblem = ViewBindings.findChildViewById(rootView, id);
      if (imgReportProblem == null) {
        break missingId;
      }

      id = R.id.img_set_location;
      ImageView imgSetLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgSetLocation == null) {
        break missingId;
      }

      id = R.id.img_share_app;
      ImageView imgShareApp = ViewBindings.findChildViewById(rootView, id);
      if (imgShareApp == null) {
        break missingId;
      }

      id = R.id.img_terms;
      ImageView imgTerms = ViewBindings.findChildViewById(rootView, id);
      if (imgTerms == null) {
        break missingId;
      }

      id = R.id.img_youtube;
      ImageView imgYoutube = ViewBindings.findChildViewById(rootView, id);
      if (imgYoutube == null) {
        break missingId;
      }

      id = R.id.lay_change_password;
      RelativeLayout layChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (layChangePassword == null) {
        break missingId;
      }

      id = R.id.lay_disclaimr;
      RelativeLayout layDisclaimr = ViewBindings.findChildViewById(rootView, id);
      if (layDisclaimr == null) {
        break missingId;
      }

      id = R.id.lay_edit_profile;
      RelativeLayout layEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (layEditProfile == null) {
        break missingId;
      }

      id = R.id.lay_hora_notifications;
      RelativeLayout layHoraNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layHoraNotifications == null) {
        break missingId;
      }

      id = R.id.lay_language;
      RelativeLayout layLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layLanguage == null) {
        break missingId;
      }

      id = R.id.lay_notifications;
      RelativeLayout layNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layNotifications == null) {
        break missingId;
      }

      id = R.id.lay_panchang_notifications;
      RelativeLayout layPanchangNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layPanchangNotifications == null) {
        break missingId;
      }

      id = R.id.lay_privacy_policy;
      RelativeLayout layPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.lay_report_problem;
      RelativeLayout layReportProblem = ViewBindings.findChildViewById(rootView, id);
      if (layReportProblem == null) {
        break missingId;
      }

      id = R.id.lay_set_location;
      RelativeLayout laySetLocation = ViewBindings.findChildViewById(rootView, id);
      if (laySetLocation == null) {
        break missingId;
      }

      // Typed as LinearLayout, unlike the RelativeLayout lookups around it; the cast on assignment
      // enforces that type.
      id = R.id.lay_settings;
      LinearLayout laySettings = ViewBindings.findChildViewById(rootView, id);
      if (laySettings == null) {
        break missingId;
      }

      id = R.id.lay_share_app;
      RelativeLayout layShareApp = ViewBindings.findChildViewById(rootView, id);
      if (layShareApp == null) {
        break missingId;
      }

      id = R.id.lay_social_media;
      RelativeLayout laySocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (laySocialMedia == null) {
        break missingId;
      }

      id = R.id.lay_terms_condition;
      RelativeLayout layTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (layTermsCondition == null) {
        break missingId;
      }

      id = R.id.lay_use_phone_location;
      RelativeLayout layUsePhoneLocation = ViewBindings.findChildViewById(rootView, id);
      if (layUsePhoneLocation == null) {
        break missingId;
      }

      // The lookup is by resource id, so the camel-case naming of R.id.layoutTopBar has no effect
      // on matching.
      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.lldelete;
      LinearLayout lldelete = ViewBindings.findChildViewById(rootView, id);
      if (lldelete == null) {
        break missingId;
      }

      // This lookup and the other toggle lookups expect a ToggleButton. A widget of an unrelated
      // class with the same id would fail the cast on assignment.
      id = R.id.notification_tog;
      ToggleButton notificationTog = ViewBindings.findChildViewById(rootView, id);
      if (notificationTog == null) {
        break missingId;
      }

      id = R.id.panchang_notification_tog;
      ToggleButton panchangNotificationTog = ViewBindings.findChildViewById(rootView, id);
      if (panchangNotificationTog == null) {
        break missingId;
      }

      id = R.id.primary_loc_tog;
      ToggleButton primaryLocTog = ViewBindings.findChildViewById(rootView, id);
      if (primaryLocTog == null) {
        break missingId;
      }

      id = R.id.select_language;
      TextView selectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguage == null) {
        break missingId;
      }

      id = R.id.tv_app_notificaions;
      TextView tvAppNotificaions = ViewBindings.findChildViewById(rootView, id);
      if (tvAppNotificaions == null) {
        break missingId;
      }

      id = R.id.tv_app_settings;
      TextView tvAppSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSettings == null) {
        break missingId;
      }

      id = R.id.tv_change_pwd;
      TextView tvChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePwd == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_hora_notification;
      TextView tvHoraNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvHoraNotification == null) {
        break missingId;
      }

      id = R.id.tv_invite_a_friend;
      TextView tvInviteAFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteAFriend == null) {
        break missingId;
      }

      id = R.id.tv_language_change;
      TextView tvLanguageChange = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageChange == null) {
        break missingId;
      }

      id = R.id.tv_location_change;
      TextView tvLocationChange = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationChange == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tvPageName;
      TextView tvPageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPageName == null) {
        break missingId;
      }

      id = R.id.tv_panchang_notification;
      TextView tvPanchangNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvPanchangNotification == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_report_a_problem;
      TextView tvReportAProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvReportAProblem == null) {
        break missingId;
      }

      id = R.id.tv_support;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.tv_terms_service;
      TextView tvTermsService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsService == null) {
        break missingId;
      }

      id = R.id.tv_use_phone_location;
      TextView tvUsePhoneLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvUsePhoneLocation == null) {
        break missingId;
      }

      id = R.id.tv_user_logged_in;
      TextView tvUserLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLoggedIn == null) {
        break missingId;
      }

      id = R.id.txt_hint_edit_profile;
      TextView txtHintEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (txtHintEditProfile == null) {
        break missingId;
      }

      id = R.id.txt_hint_set_location;
      TextView txtHintSetLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtHintSetLocation == null) {
        break missingId;
      }

      id = R.id.txt_language;
      TextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      id = R.id.txt_logout;
      TextView txtLogout = ViewBindings.findChildViewById(rootView, id);
      if (txtLogout == null) {
        break missingId;
      }

      // Last required view; reaching the return below means every lookup in the block succeeded.
      id = R.id.txt_version_name;
      TextView txtVersionName = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionName == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after every child lookup has passed, so a root of
      // another type throws ClassCastException here rather than the missing-view error. The
      // arguments follow the constructor's parameter order exactly.
      return new ActivitySettingsBinding((RelativeLayout) rootView, back, horaNotificationTog,
          imgArrowDisclaim, imgArrowPrivacy, imgArrowReportProblem, imgArrowShareApp, imgArrowTerms,
          imgBlog, imgChangePassword, imgDisclaim, imgFb, imgHoraNotification, imgInsta, imgLanguage,
          imgManageProfile, imgNotification, imgPanchangNotification, imgPhoneLocation, imgPrivacy,
          imgReportProblem, imgSetLocation, imgShareApp, imgTerms, imgYoutube, layChangePassword,
          layDisclaimr, layEditProfile, layHoraNotifications, layLanguage, layNotifications,
          layPanchangNotifications, layPrivacyPolicy, layReportProblem, laySetLocation, laySettings,
          layShareApp, laySocialMedia, layTermsCondition, layUsePhoneLocation, layoutTopBar,
          lldelete, notificationTog, panchangNotificationTog, primaryLocTog, selectLanguage,
          tvAppNotificaions, tvAppSettings, tvChangePwd, tvDisclaimer, tvHoraNotification,
          tvInviteAFriend, tvLanguageChange, tvLocationChange, tvLocationName, tvNotification,
          tvPageName, tvPanchangNotification, tvPrivacyPolicy, tvReportAProblem, tvSupport,
          tvTermsService, tvUsePhoneLocation, tvUserLoggedIn, txtHintEditProfile,
          txtHintSetLocation, txtLanguage, txtLogout, txtVersionName);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry, for example
    // com.zalmenex.panchang:id/img_fb in the case above, so the message names the view instead of
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers cannot tell it apart from other null failures by
    // type alone; only the message text carries the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
