/*
 * Gives typed, non-null access to the views of the activity_tithi_yoga layout. inflate builds the
 * view tree from that layout and hands its root to bind, which looks up eleven child views by id
 * and stores them in public final fields alongside the root LinearLayout. The constructor is
 * private, so a binding object can only come from bind, and every field it exposes has already
 * been found. bind stops at the first id it cannot find and throws, so a layout missing any of
 * these views fails when the binding is created rather than later, on first use.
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

public final class ActivityTithiYogaBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; being private, callers reach it only through
   * that method.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvTithi;

  @NonNull
  public final TextView updatedDate;

  @NonNull
  public final LinearLayout updatedDes;

  @NonNull
  public final TextView updatedPlace;

  @NonNull
  public final ImageView updatedPlaceChange;

  private ActivityTithiYogaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull LinearLayout container, @NonNull ImageView imgCalcForward,
      @NonNull ImageView imgCalcPrev, @NonNull RelativeLayout layDateChange,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvTithi, @NonNull TextView updatedDate,
      @NonNull LinearLayout updatedDes, @NonNull TextView updatedPlace,
      @NonNull ImageView updatedPlaceChange) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.imgCalcForward = imgCalcForward;
    this.imgCalcPrev = imgCalcPrev;
    this.layDateChange = layDateChange;
    this.topLayout = topLayout;
    this.tvTithi = tvTithi;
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

  @NonNull
  public static ActivityTithiYogaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTithiYogaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed but attach is false, so the inflater can build layout params from parent
    // without adding the view. With true it would return parent instead of the layout root, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_tithi_yoga, parent, false);
    // attachToParent true requires a non-null parent; with a null parent this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTithiYogaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several are missing the reported one is the
      // earliest. If tv_tithi and updated_place are both absent, the block exits at tv_tithi.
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

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_tithi;
      TextView tvTithi = ViewBindings.findChildViewById(rootView, id);
      if (tvTithi == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type makes this throw
      // ClassCastException instead of the missing-view error.
      return new ActivityTithiYogaBinding((LinearLayout) rootView, back, container, imgCalcForward,
          imgCalcPrev, layDateChange, topLayout, tvTithi, updatedDate, updatedDes, updatedPlace,
          updatedPlaceChange);
    }
    // Reached only through a break, with id still holding the failing lookup; getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
