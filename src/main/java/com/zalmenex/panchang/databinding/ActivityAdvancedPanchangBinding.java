/*
 * Gives typed access to the views of the activity_advanced_panchang layout, whose root is a
 * LinearLayout. Both inflate overloads lead to bind, which finds each of the ten child views by
 * ID. bind stops at the first absent view with an error naming it; otherwise it stores all the
 * views with the root, which getRoot returns unchanged.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

public final class ActivityAdvancedPanchangBinding implements ViewBinding {
  /**
   * Kept apart from the public fields and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child views, each set once by the constructor; none can be null, since bind rejects a missing
   * one before construction.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imgCalcForward;

  @NonNull
  public final ImageView imgCalcPrev;

  @NonNull
  public final RelativeLayout layDateChange;

  @NonNull
  public final TextView tvTitleAdvance;

  @NonNull
  public final TextView updatedDate;

  @NonNull
  public final LinearLayout updatedDes;

  @NonNull
  public final TextView updatedPlace;

  @NonNull
  public final ImageView updatedPlaceChange;

  /**
   * Only bind calls this, after all ten lookups have returned views.
   */
  private ActivityAdvancedPanchangBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull LinearLayout container, @NonNull ImageView imgCalcForward,
      @NonNull ImageView imgCalcPrev, @NonNull RelativeLayout layDateChange,
      @NonNull TextView tvTitleAdvance, @NonNull TextView updatedDate,
      @NonNull LinearLayout updatedDes, @NonNull TextView updatedPlace,
      @NonNull ImageView updatedPlaceChange) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.imgCalcForward = imgCalcForward;
    this.imgCalcPrev = imgCalcPrev;
    this.layDateChange = layDateChange;
    this.tvTitleAdvance = tvTitleAdvance;
    this.updatedDate = updatedDate;
    this.updatedDes = updatedDes;
    this.updatedPlace = updatedPlace;
    this.updatedPlaceChange = updatedPlaceChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent: the root gets no layout params from a parent and is left
   * unattached.
   */
  @NonNull
  public static ActivityAdvancedPanchangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvancedPanchangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asks, so inflate hands back the layout root
    // and not the parent; a given parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_advanced_panchang, parent, false);
    // Requires a non-null parent when true, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvancedPanchangBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Leaving via break skips the return and leaves id set to the ID whose lookup failed, for the
    // error below.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_calc_forward;
      ImageView imgCalcForward = ViewBindings.findChildViewById(rootView, id);
      if (imgCalcForward == null) {
        break missingId;
      }

      id = R.id.img_calc_prev;
      ImageView imgCalcPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgCalcPrev == null) {
        break missingId;
      }

      id = R.id.lay_date_change;
      RelativeLayout layDateChange = ViewBindings.findChildViewById(rootView, id);
      if (layDateChange == null) {
        break missingId;
      }

      id = R.id.tv_title_advance;
      TextView tvTitleAdvance = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAdvance == null) {
        break missingId;
      }

      id = R.id.updated_date;
      TextView updatedDate = ViewBindings.findChildViewById(rootView, id);
      if (updatedDate == null) {
        break missingId;
      }

      id = R.id.updated_des;
      LinearLayout updatedDes = ViewBindings.findChildViewById(rootView, id);
      if (updatedDes == null) {
        break missingId;
      }

      id = R.id.updated_place;
      TextView updatedPlace = ViewBindings.findChildViewById(rootView, id);
      if (updatedPlace == null) {
        break missingId;
      }

      id = R.id.updated_place_change;
      ImageView updatedPlaceChange = ViewBindings.findChildViewById(rootView, id);
      if (updatedPlaceChange == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast needs the root to be a
      // LinearLayout.
      return new ActivityAdvancedPanchangBinding((LinearLayout) rootView, back, container,
          imgCalcForward, imgCalcPrev, layDateChange, tvTitleAdvance, updatedDate, updatedDes,
          updatedPlace, updatedPlaceChange);
    }
    // getResourceName gives text in package:type/entry form, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
