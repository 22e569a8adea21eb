/*
 * Binds the views of the activity_edit_profile layout to typed fields so callers reach them
 * without repeated lookups. A caller goes through inflate, which builds the view tree and passes
 * its root to bind, or calls bind directly on a root it already has. bind looks up all thirty-four
 * child ids in a fixed order and hands the results to the private constructor, so an instance
 * exists only when every view was found. getRoot returns that same root, which must be a
 * LinearLayout.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed only through getRoot. Its declared type ties
   * this class to layouts whose top element is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  /**
   * The DST-hours, hours, minutes and seconds inputs for the time zone are four separate EditText
   * views. This class neither reads nor checks their text, so any parsing or range checking is
   * left to code that uses the binding.
   */
  @NonNull
  public final EditText editTextTimeZoneDstHours;

  @NonNull
  public final EditText editTextTimeZoneHours;

  @NonNull
  public final EditText editTextTimeZoneMinutes;

  @NonNull
  public final EditText editTextTimeZoneSeconds;

  @NonNull
  public final EditText edtEnterFirstName;

  @NonNull
  public final EditText edtEnterLastName;

  /**
   * layGender and the TextViews txtMale, txtFemale and txtNottosay are bound independently, and
   * this class keeps no selection state linking them.
   */
  @NonNull
  public final LinearLayout layGender;

  @NonNull
  public final LinearLayout layoutTZ1;

  @NonNull
  public final LinearLayout layoutTimeZone;

  @NonNull
  public final LinearLayout llDatePicker;

  @NonNull
  public final LinearLayout llPlacePicker;

  @NonNull
  public final LinearLayout llTimeOfBirth;

  /**
   * topLayout is the one RelativeLayout among the children, so its lookup in bind depends on the
   * view with id top_layout actually being a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvDateOfBirth;

  @NonNull
  public final TextView tvDayLightSaving;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHourFormat;

  @NonNull
  public final TextView tvHrs;

  @NonNull
  public final TextView tvMins;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlaceOfBirth;

  @NonNull
  public final TextView tvSec;

  @NonNull
  public final TextView tvTimeOfBirth;

  @NonNull
  public final TextView tvTimeZone;

  @NonNull
  public final TextView tvTimeZoneDirection;

  @NonNull
  public final TextView txtDatePicker;

  @NonNull
  public final TextView txtEnterPlaces;

  @NonNull
  public final TextView txtFemale;

  @NonNull
  public final TextView txtMale;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final TextView txtNottosay;

  @NonNull
  public final TextView txtTimePicker;

  /**
   * Private, so bind is the only way to obtain an instance. It takes the root plus one argument
   * per field in declaration order. Adding a view means extending this parameter list, the
   * assignments, the lookup in bind and the call that passes the results here.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull EditText editTextTimeZoneDstHours, @NonNull EditText editTextTimeZoneHours,
      @NonNull EditText editTextTimeZoneMinutes, @NonNull EditText editTextTimeZoneSeconds,
      @NonNull EditText edtEnterFirstName, @NonNull EditText edtEnterLastName,
      @NonNull LinearLayout layGender, @NonNull LinearLayout layoutTZ1,
      @NonNull LinearLayout layoutTimeZone, @NonNull LinearLayout llDatePicker,
      @NonNull LinearLayout llPlacePicker, @NonNull LinearLayout llTimeOfBirth,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvDateOfBirth,
      @NonNull TextView tvDayLightSaving, @NonNull TextView tvEditProfile,
      @NonNull TextView tvGender, @NonNull TextView tvHourFormat, @NonNull TextView tvHrs,
      @NonNull TextView tvMins, @NonNull TextView tvName, @NonNull TextView tvPlaceOfBirth,
      @NonNull TextView tvSec, @NonNull TextView tvTimeOfBirth, @NonNull TextView tvTimeZone,
      @NonNull TextView tvTimeZoneDirection, @NonNull TextView txtDatePicker,
      @NonNull TextView txtEnterPlaces, @NonNull TextView txtFemale, @NonNull TextView txtMale,
      @NonNull TextView txtNext, @NonNull TextView txtNottosay, @NonNull TextView txtTimePicker) {
    this.rootView = rootView;
    this.back = back;
    this.editTextTimeZoneDstHours = editTextTimeZoneDstHours;
    this.editTextTimeZoneHours = editTextTimeZoneHours;
    this.editTextTimeZoneMinutes = editTextTimeZoneMinutes;
    this.editTextTimeZoneSeconds = editTextTimeZoneSeconds;
    this.edtEnterFirstName = edtEnterFirstName;
    this.edtEnterLastName = edtEnterLastName;
    this.layGender = layGender;
    this.layoutTZ1 = layoutTZ1;
    this.layoutTimeZone = layoutTimeZone;
    this.llDatePicker = llDatePicker;
    this.llPlacePicker = llPlacePicker;
    this.llTimeOfBirth = llTimeOfBirth;
    this.topLayout = topLayout;
    this.tvDateOfBirth = tvDateOfBirth;
    this.tvDayLightSaving = tvDayLightSaving;
    this.tvEditProfile = tvEditProfile;
    this.tvGender = tvGender;
    this.tvHourFormat = tvHourFormat;
    this.tvHrs = tvHrs;
    this.tvMins = tvMins;
    this.tvName = tvName;
    this.tvPlaceOfBirth = tvPlaceOfBirth;
    this.tvSec = tvSec;
    this.tvTimeOfBirth = tvTimeOfBirth;
    this.tvTimeZone = tvTimeZone;
    this.tvTimeZoneDirection = tvTimeZoneDirection;
    this.txtDatePicker = txtDatePicker;
    this.txtEnterPlaces = txtEnterPlaces;
    this.txtFemale = txtFemale;
    this.txtMale = txtMale;
    this.txtNext = txtNext;
    this.txtNottosay = txtNottosay;
    this.txtTimePicker = txtTimePicker;
  }

  /**
   * Returns the LinearLayout that bind received, the top of the bound tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is inflated without parent layout parameters and
   * left unattached.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it with no
   * check. Passing null with true throws NullPointerException.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the layout's own root rather
    // than parent, which is the view bind needs. A non-null parent still supplies layout
    // parameters for that root.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation only creates views; the id checks and field filling all happen in bind, so a
    // layout lacking one of the ids fails here.
    return bind(root);
  }

  /**
   * Builds a binding over an existing view tree. Each id is searched below rootView through
   * ViewBindings.findChildViewById, and the views found become the fields. A missing id ends in
   * the NullPointerException at the end. A view present under the right id but of another class
   * fails its typed assignment with ClassCastException instead.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. Leaving it without
    // a break is impossible, since the block ends in a return.
    missingId: {
      // id is reassigned before each lookup, so at any break it holds the id that was not found.
      // The lookup order also decides which id is reported when several are absent: with both back
      // and tv_name missing, only back is named.
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.editTextTimeZoneDstHours;
      EditText editTextTimeZoneDstHours = ViewBindings.findChildViewById(rootView, id);
      if (editTextTimeZoneDstHours == null) {
        break missingId;
      }

      id = R.id.editTextTimeZoneHours;
      EditText editTextTimeZoneHours = ViewBindings.findChildViewById(rootView, id);
      if (editTextTimeZoneHours == null) {
        break missingId;
      }

      id = R.id.editTextTimeZoneMinutes;
      EditText editTextTimeZoneMinutes = ViewBindings.findChildViewById(rootView, id);
      if (editTextTimeZoneMinutes == null) {
        break missingId;
      }

      id = R.id.editTextTimeZoneSeconds;
      EditText editTextTimeZoneSeconds = ViewBindings.findChildViewById(rootView, id);
      if (editTextTimeZoneSeconds == null) {
        break missingId;
      }

      id = R.id.edtEnterFirstName;
      EditText edtEnterFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtEnterFirstName == null) {
        break missingId;
      }

      id = R.id.edtEnterLastName;
      EditText edtEnterLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtEnterLastName == null) {
        break missingId;
      }

      id = R.id.lay_gender;
      LinearLayout layGender = ViewBindings.findChildViewById(rootView, id);
      if (layGender == null) {
        break missingId;
      }

      id = R.id.layoutTZ1;
      LinearLayout layoutTZ1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTZ1 == null) {
        break missingId;
      }

      id = R.id.layoutTimeZone;
      LinearLayout layoutTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeZone == null) {
        break missingId;
      }

      id = R.id.llDatePicker;
      LinearLayout llDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (llDatePicker == null) {
        break missingId;
      }

      id = R.id.llPlacePicker;
      LinearLayout llPlacePicker = ViewBindings.findChildViewById(rootView, id);
      if (llPlacePicker == null) {
        break missingId;
      }

      id = R.id.llTimeOfBirth;
      LinearLayout llTimeOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (llTimeOfBirth == null) {
        break missingId;
      }

      // top_layout is the only lookup here typed as RelativeLayout. A view under this id of
      // another class throws ClassCastException at this assignment instead of reaching the break.
      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_date_of_birth;
      TextView tvDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOfBirth == null) {
        break missingId;
      }

      id = R.id.tv_day_light_saving;
      TextView tvDayLightSaving = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLightSaving == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile;
      TextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_hour_format;
      TextView tvHourFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvHourFormat == null) {
        break missingId;
      }

      id = R.id.tv_hrs;
      TextView tvHrs = ViewBindings.findChildViewById(rootView, id);
      if (tvHrs == null) {
        break missingId;
      }

      id = R.id.tv_mins;
      TextView tvMins = ViewBindings.findChildViewById(rootView, id);
      if (tvMins == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_place_of_birth;
      TextView tvPlaceOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceOfBirth == null) {
        break missingId;
      }

      id = R.id.tv_sec;
      TextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      id = R.id.tv_time_of_birth;
      TextView tvTimeOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOfBirth == null) {
        break missingId;
      }

      id = R.id.tv_time_zone;
      TextView tvTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZone == null) {
        break missingId;
      }

      id = R.id.tvTimeZoneDirection;
      TextView tvTimeZoneDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZoneDirection == null) {
        break missingId;
      }

      id = R.id.txtDatePicker;
      TextView txtDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (txtDatePicker == null) {
        break missingId;
      }

      id = R.id.txtEnterPlaces;
      TextView txtEnterPlaces = ViewBindings.findChildViewById(rootView, id);
      if (txtEnterPlaces == null) {
        break missingId;
      }

      id = R.id.txt_female;
      TextView txtFemale = ViewBindings.findChildViewById(rootView, id);
      if (txtFemale == null) {
        break missingId;
      }

      id = R.id.txt_male;
      TextView txtMale = ViewBindings.findChildViewById(rootView, id);
      if (txtMale == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txt_nottosay;
      TextView txtNottosay = ViewBindings.findChildViewById(rootView, id);
      if (txtNottosay == null) {
        break missingId;
      }

      id = R.id.txtTimePicker;
      TextView txtTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (txtTimePicker == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. rootView is cast to LinearLayout here, so a root
      // of any other class throws ClassCastException even though every child was found. Arguments
      // follow the constructor's parameter order.
      return new ActivityEditProfileBinding((LinearLayout) rootView, back, editTextTimeZoneDstHours,
          editTextTimeZoneHours, editTextTimeZoneMinutes, editTextTimeZoneSeconds,
          edtEnterFirstName, edtEnterLastName, layGender, layoutTZ1, layoutTimeZone, llDatePicker,
          llPlacePicker, llTimeOfBirth, topLayout, tvDateOfBirth, tvDayLightSaving, tvEditProfile,
          tvGender, tvHourFormat, tvHrs, tvMins, tvName, tvPlaceOfBirth, tvSec, tvTimeOfBirth,
          tvTimeZone, tvTimeZoneDirection, txtDatePicker, txtEnterPlaces, txtFemale, txtMale,
          txtNext, txtNottosay, txtTimePicker);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:id/entry, for example com.zalmenex.panchang:id/back when back was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name, so the caller sees
    // which required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
