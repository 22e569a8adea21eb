/*
 * Keeps typed references to the ten views of the fragment_dateofbirth layout, whose root is a
 * RelativeLayout. The inflate overloads build the layout and pass its root to bind, and bind can
 * also wrap a view that was already inflated. Lookups run in a fixed order, and the first absent
 * id stops binding with a NullPointerException that names it, so every field of a returned
 * instance is non-null.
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

public final class FragmentDateofbirthBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout llDatePicker;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvDateOfBirth;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtDatePicker;

  @NonNull
  public final TextView txtDes;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private FragmentDateofbirthBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull LinearLayout llDatePicker, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvDateOfBirth, @NonNull TextView tvSignUp, @NonNull TextView txtCancel,
      @NonNull TextView txtDatePicker, @NonNull TextView txtDes, @NonNull TextView txtNext,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.back = back;
    this.llDatePicker = llDatePicker;
    this.topLayout = topLayout;
    this.tvDateOfBirth = tvDateOfBirth;
    this.tvSignUp = tvSignUp;
    this.txtCancel = txtCancel;
    this.txtDatePicker = txtDatePicker;
    this.txtDes = txtDes;
    this.txtNext = txtNext;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateofbirthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and carries no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateofbirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from it
    // without adding the root. The add happens below when attachToParent is true, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_dateofbirth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the views below rootView are searched; a view with a matching id elsewhere in the window
   * does not count.
   */
  @NonNull
  public static FragmentDateofbirthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.llDatePicker;
      LinearLayout llDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (llDatePicker == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // The assignment casts the found view, so a top_layout that is not a RelativeLayout throws
      // ClassCastException instead of taking the missing-view path.
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_date_of_birth;
      TextView tvDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOfBirth == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtDatePicker;
      TextView txtDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (txtDatePicker == null) {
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

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All ten views exist at this point. The cast requires the layout's root to be a
      // RelativeLayout.
      return new FragmentDateofbirthBinding((RelativeLayout) rootView, back, llDatePicker, topLayout,
          tvDateOfBirth, tvSignUp, txtCancel, txtDatePicker, txtDes, txtNext, txtTitle);
    }
    // Example: with back and llDatePicker present but top_layout missing, id is R.id.top_layout
    // and the message ends with id/top_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
