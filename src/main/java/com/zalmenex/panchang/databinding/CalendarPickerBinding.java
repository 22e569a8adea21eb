/*
 * Gives typed access to the calendar_picker layout. inflate builds it and passes the root
 * LinearLayout to bind, which finds thirteen views by id and keeps them in public final fields.
 * These are the ButtonCancel TextView, the cal_next and cal_prev ImageViews, a RecyclerView, the
 * monthName TextView, seven tv_ day TextViews and txt_today. Instances come only from bind through
 * the private constructor. bind throws on the first view it cannot find, so each field is non-null
 * in any binding that exists.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

public final class CalendarPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The capitalised field name matches the id ButtonCancel as it stands; the view behind it is a
   * TextView.
   */
  @NonNull
  public final TextView ButtonCancel;

  @NonNull
  public final ImageView calNext;

  @NonNull
  public final ImageView calPrev;

  @NonNull
  public final RecyclerView calRecyclerView;

  @NonNull
  public final TextView monthName;

  @NonNull
  public final TextView tvFri;

  @NonNull
  public final TextView tvMon;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final TextView tvThu;

  @NonNull
  public final TextView tvTue;

  @NonNull
  public final TextView tvWed;

  @NonNull
  public final TextView txtToday;

  /**
   * Parameters follow the same order in which bind looks the views up, and only bind calls this,
   * with every argument already checked for null.
   */
  private CalendarPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView ButtonCancel,
      @NonNull ImageView calNext, @NonNull ImageView calPrev,
      @NonNull RecyclerView calRecyclerView, @NonNull TextView monthName, @NonNull TextView tvFri,
      @NonNull TextView tvMon, @NonNull TextView tvSat, @NonNull TextView tvSun,
      @NonNull TextView tvThu, @NonNull TextView tvTue, @NonNull TextView tvWed,
      @NonNull TextView txtToday) {
    this.rootView = rootView;
    this.ButtonCancel = ButtonCancel;
    this.calNext = calNext;
    this.calPrev = calPrev;
    this.calRecyclerView = calRecyclerView;
    this.monthName = monthName;
    this.tvFri = tvFri;
    this.tvMon = tvMon;
    this.tvSat = tvSat;
    this.tvSun = tvSun;
    this.tvThu = tvThu;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
    this.txtToday = txtToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root View for bind; with true the inflater
    // would return parent instead. Attaching is done separately below.
    View root = inflater.inflate(R.layout.calendar_picker, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. With tv_mon and txt_today both
      // missing, the block breaks at tv_mon first.
      id = R.id.ButtonCancel;
      TextView ButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (ButtonCancel == null) {
        break missingId;
      }

      id = R.id.cal_next;
      ImageView calNext = ViewBindings.findChildViewById(rootView, id);
      if (calNext == null) {
        break missingId;
      }

      id = R.id.cal_prev;
      ImageView calPrev = ViewBindings.findChildViewById(rootView, id);
      if (calPrev == null) {
        break missingId;
      }

      id = R.id.calRecyclerView;
      RecyclerView calRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (calRecyclerView == null) {
        break missingId;
      }

      id = R.id.monthName;
      TextView monthName = ViewBindings.findChildViewById(rootView, id);
      if (monthName == null) {
        break missingId;
      }

      // The day views are looked up in alphabetical id order, tv_fri first and tv_wed last. That
      // order only affects which missing id gets named.
      id = R.id.tv_fri;
      TextView tvFri = ViewBindings.findChildViewById(rootView, id);
      if (tvFri == null) {
        break missingId;
      }

      id = R.id.tv_mon;
      TextView tvMon = ViewBindings.findChildViewById(rootView, id);
      if (tvMon == null) {
        break missingId;
      }

      id = R.id.tv_sat;
      TextView tvSat = ViewBindings.findChildViewById(rootView, id);
      if (tvSat == null) {
        break missingId;
      }

      id = R.id.tv_sun;
      TextView tvSun = ViewBindings.findChildViewById(rootView, id);
      if (tvSun == null) {
        break missingId;
      }

      id = R.id.tv_thu;
      TextView tvThu = ViewBindings.findChildViewById(rootView, id);
      if (tvThu == null) {
        break missingId;
      }

      id = R.id.tv_tue;
      TextView tvTue = ViewBindings.findChildViewById(rootView, id);
      if (tvTue == null) {
        break missingId;
      }

      id = R.id.tv_wed;
      TextView tvWed = ViewBindings.findChildViewById(rootView, id);
      if (tvWed == null) {
        break missingId;
      }

      id = R.id.txt_today;
      TextView txtToday = ViewBindings.findChildViewById(rootView, id);
      if (txtToday == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even when all thirteen
      // child views were found.
      return new CalendarPickerBinding((LinearLayout) rootView, ButtonCancel, calNext, calPrev,
          calRecyclerView, monthName, tvFri, tvMon, tvSat, tvSun, tvThu, tvTue, tvWed, txtToday);
    }
    // Only reached through a break, with id left at the failing lookup; the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
