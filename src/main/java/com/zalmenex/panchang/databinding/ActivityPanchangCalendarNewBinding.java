/*
 * Binds the activity_panchang_calendar_new layout, exposing its RelativeLayout root and sixteen
 * child views as final fields: two RecyclerViews, three LinearLayouts, one FrameLayout, six
 * ImageViews and four TextViews. Callers inflate through either inflate overload, which hands the
 * new root to bind, and bind can also be called on a root inflated elsewhere. bind searches for
 * the sixteen views by ID in alphabetical order of their IDs. It builds the object only when all
 * of them are found; otherwise it throws, naming the first absent ID.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * This class represents a platform implementation of {@link ViewBinding}
 */
public final class ActivityPanchangCalendarNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every field below is set once by the constructor and is non-null, since bind refuses to build
   * an instance when any view is absent.
   */
  @NonNull
  public final RecyclerView additionalRecycler;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView containerRecycler;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageView imgCalcForward;

  @NonNull
  public final ImageView imgCalcPrev;

  @NonNull
  public final ImageView imgNotification;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final LinearLayout layDateChange;

  @NonNull
  public final TextView txtTitle1;

  @NonNull
  public final TextView updatedDate;

  @NonNull
  public final ImageView updatedDateChange;

  @NonNull
  public final TextView updatedDay;

  @NonNull
  public final LinearLayout updatedDes;

  @NonNull
  public final TextView updatedPlace;

  @NonNull
  public final ImageView updatedPlaceChange;

  /**
   * Takes seventeen parameters in the order bind passes them. Same-typed neighbours such as
   * imgCalcForward and imgCalcPrev would still compile if swapped, so this order must stay in step
   * with the call at the end of bind.
   */
  private ActivityPanchangCalendarNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView additionalRecycler, @NonNull LinearLayout container,
      @NonNull RecyclerView containerRecycler, @NonNull FrameLayout flAdplaceholder,
      @NonNull ImageView imgCalcForward, @NonNull ImageView imgCalcPrev,
      @NonNull ImageView imgNotification, @NonNull ImageView imgSettings,
      @NonNull LinearLayout layDateChange, @NonNull TextView txtTitle1,
      @NonNull TextView updatedDate, @NonNull ImageView updatedDateChange,
      @NonNull TextView updatedDay, @NonNull LinearLayout updatedDes,
      @NonNull TextView updatedPlace, @NonNull ImageView updatedPlaceChange) {
    this.rootView = rootView;
    this.additionalRecycler = additionalRecycler;
    this.container = container;
    this.containerRecycler = containerRecycler;
    this.flAdplaceholder = flAdplaceholder;
    this.imgCalcForward = imgCalcForward;
    this.imgCalcPrev = imgCalcPrev;
    this.imgNotification = imgNotification;
    this.imgSettings = imgSettings;
    this.layDateChange = layDateChange;
    this.txtTitle1 = txtTitle1;
    this.updatedDate = updatedDate;
    this.updatedDateChange = updatedDateChange;
    this.updatedDay = updatedDay;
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
  public static ActivityPanchangCalendarNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPanchangCalendarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the if below attaches by hand. A true flag
    // therefore needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_panchang_calendar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPanchangCalendarNewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup and read only after a break, so the error path always
    // reports the lookup that failed.
    missingId: {
      id = R.id.additional_recycler;
      // Each local's declared type must match the view class in the layout. findChildViewById's
      // generic result is cast on assignment, so a mismatch throws ClassCastException here rather
      // than the missing-view error.
      RecyclerView additionalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (additionalRecycler == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_recycler;
      RecyclerView containerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (containerRecycler == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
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

      id = R.id.img_notification;
      ImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.img_settings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.lay_date_change;
      LinearLayout layDateChange = ViewBindings.findChildViewById(rootView, id);
      if (layDateChange == null) {
        break missingId;
      }

      id = R.id.txt_title1;
      TextView txtTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle1 == null) {
        break missingId;
      }

      id = R.id.updated_date;
      TextView updatedDate = ViewBindings.findChildViewById(rootView, id);
      if (updatedDate == null) {
        break missingId;
      }

      id = R.id.updated_date_change;
      ImageView updatedDateChange = ViewBindings.findChildViewById(rootView, id);
      if (updatedDateChange == null) {
        break missingId;
      }

      id = R.id.updated_day;
      TextView updatedDay = ViewBindings.findChildViewById(rootView, id);
      if (updatedDay == null) {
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
      // Example: if every earlier view is found but updated_place_change is absent, execution
      // breaks with id still set to it. The message then ends in that ID's resource name.
      if (updatedPlaceChange == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; if the layout's root changes type, this throws
      // ClassCastException.
      return new ActivityPanchangCalendarNewBinding((RelativeLayout) rootView, additionalRecycler,
          container, containerRecycler, flAdplaceholder, imgCalcForward, imgCalcPrev,
          imgNotification, imgSettings, layDateChange, txtTitle1, updatedDate, updatedDateChange,
          updatedDay, updatedDes, updatedPlace, updatedPlaceChange);
    }
    // getResourceName maps the int ID back to its resource name so the message can name the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
