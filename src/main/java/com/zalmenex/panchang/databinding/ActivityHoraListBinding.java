/*
 * Binds the activity_hora_list layout to eleven typed fields over a RelativeLayout root, among
 * them a RecyclerView, three ImageViews and several containers. inflate builds the tree and passes
 * its root to bind. bind looks up every id in a fixed order and constructs the binding only when
 * all are found, so each field is non-null for the life of the instance. getRoot returns the root
 * passed to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

public final class ActivityHoraListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView imgCalcForward;

  @NonNull
  public final ImageView imgCalcPrev;

  @NonNull
  public final RelativeLayout layDateChange;

  @NonNull
  public final RelativeLayout layWhatsPopup;

  /**
   * The RecyclerView is only located here. No adapter or layout manager is attached by this class,
   * so it shows nothing until the caller sets them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView updatedDate;

  @NonNull
  public final LinearLayout updatedDes;

  @NonNull
  public final TextView updatedPlace;

  @NonNull
  public final ImageView updatedPlaceChange;

  /**
   * Private constructor; its arguments must follow the field order used in the call at the end of
   * bind.
   */
  private ActivityHoraListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView imgCalcForward, @NonNull ImageView imgCalcPrev,
      @NonNull RelativeLayout layDateChange, @NonNull RelativeLayout layWhatsPopup,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout topLayout,
      @NonNull TextView updatedDate, @NonNull LinearLayout updatedDes,
      @NonNull TextView updatedPlace, @NonNull ImageView updatedPlaceChange) {
    this.rootView = rootView;
    this.back = back;
    this.imgCalcForward = imgCalcForward;
    this.imgCalcPrev = imgCalcPrev;
    this.layDateChange = layDateChange;
    this.layWhatsPopup = layWhatsPopup;
    this.recyclerView = recyclerView;
    this.topLayout = topLayout;
    this.updatedDate = updatedDate;
    this.updatedDes = updatedDes;
    this.updatedPlace = updatedPlace;
    this.updatedPlaceChange = updatedPlaceChange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHoraListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it without a
   * check. The layout is inflated unattached so the returned view is its own root, not parent,
   * which is what bind must receive.
   */
  @NonNull
  public static ActivityHoraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hora_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHoraListBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Before each lookup, id is set to the id being searched, so a break leaves the missing id in
    // it. When several are absent, only the earliest in this order, starting with back, is
    // reported.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.lay_whats_popup;
      RelativeLayout layWhatsPopup = ViewBindings.findChildViewById(rootView, id);
      if (layWhatsPopup == null) {
        break missingId;
      }

      // The RecyclerView lookup is typed, so a view under this id of another class throws
      // ClassCastException at the assignment rather than breaking out.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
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

      // rootView is cast to RelativeLayout only after all eleven lookups, so a root of another
      // class fails here with ClassCastException.
      return new ActivityHoraListBinding((RelativeLayout) rootView, back, imgCalcForward,
          imgCalcPrev, layDateChange, layWhatsPopup, recyclerView, topLayout, updatedDate,
          updatedDes, updatedPlace, updatedPlaceChange);
    }
    // The missing id becomes its resource name, e.g. com.zalmenex.panchang:id/recyclerView, and is
    // carried in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
