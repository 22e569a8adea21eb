/*
 * Holds typed references to the views of the fragment_timeofbirth layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind finds eleven required children by id under a RelativeLayout root and hands them to the
 * private constructor. bind can also be called on a tree inflated elsewhere. Every field is final
 * and set once, so a binding describes one fixed tree, and bind throws rather than return a
 * binding with a missing view.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

public final class FragmentTimeofbirthBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it stays private and is exposed only through getRoot, which returns
   * it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout llTimeOfBirth;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvHourFormat;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvTimeOfBirth;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtDes;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final TextView txtTimePicker;

  @NonNull
  public final TextView txtTitle;

  private FragmentTimeofbirthBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull LinearLayout llTimeOfBirth, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvHourFormat, @NonNull TextView tvSignUp, @NonNull TextView tvTimeOfBirth,
      @NonNull TextView txtCancel, @NonNull TextView txtDes, @NonNull TextView txtNext,
      @NonNull TextView txtTimePicker, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.back = back;
    this.llTimeOfBirth = llTimeOfBirth;
    this.topLayout = topLayout;
    this.tvHourFormat = tvHourFormat;
    this.tvSignUp = tvSignUp;
    this.tvTimeOfBirth = tvTimeOfBirth;
    this.txtCancel = txtCancel;
    this.txtDes = txtDes;
    this.txtNext = txtNext;
    this.txtTimePicker = txtTimePicker;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeofbirthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeofbirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false even when attaching lets the parent supply the root's
    // layout params without adding the root. The root is added by addView below, so bind receives
    // the layout's own root rather than the parent that a true flag would return.
    View root = inflater.inflate(R.layout.fragment_timeofbirth, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeofbirthBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order, and the first null leaves the block with id still holding that
    // view's id. For example, if tv_sign_up is absent, back, llTimeOfBirth, top_layout and
    // tv_hour_format are found, id stays R.id.tv_sign_up, and the remaining six views are never
    // searched.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.llTimeOfBirth;
      LinearLayout llTimeOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (llTimeOfBirth == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_hour_format;
      TextView tvHourFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvHourFormat == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tv_time_of_birth;
      TextView tvTimeOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOfBirth == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtDes;
      TextView txtDes = ViewBindings.findChildViewById(rootView, id);
      if (txtDes == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txtTimePicker;
      TextView txtTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (txtTimePicker == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout fails here with
      // ClassCastException even after all children were found.
      return new FragmentTimeofbirthBinding((RelativeLayout) rootView, back, llTimeOfBirth,
          topLayout, tvHourFormat, tvSignUp, tvTimeOfBirth, txtCancel, txtDes, txtNext,
          txtTimePicker, txtTitle);
    }
    // getResourceName turns the numeric id into a package:id/name string, so the message reads
    // like "Missing required view with ID: <package>:id/tv_sign_up".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
