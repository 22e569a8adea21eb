/*
 * Provides typed fields for the dialog_time layout: three EditTexts, ButtonSet and ButtonCancel,
 * errorTextView, layoutButtons and the tv_enter_time TextView. Both inflate overloads produce a
 * root and call bind, which resolves all eight views by id in a set order. When one is missing,
 * bind throws a NullPointerException carrying that id's resource name, so a returned instance
 * never holds a null field.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

public final class DialogTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ButtonCancel;

  @NonNull
  public final Button ButtonSet;

  @NonNull
  public final EditText editTextHours;

  @NonNull
  public final EditText editTextMinutes;

  @NonNull
  public final EditText editTextSeconds;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final TextView tvEnterTime;

  private DialogTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView ButtonCancel,
      @NonNull Button ButtonSet, @NonNull EditText editTextHours, @NonNull EditText editTextMinutes,
      @NonNull EditText editTextSeconds, @NonNull TextView errorTextView,
      @NonNull LinearLayout layoutButtons, @NonNull TextView tvEnterTime) {
    this.rootView = rootView;
    this.ButtonCancel = ButtonCancel;
    this.ButtonSet = ButtonSet;
    this.editTextHours = editTextHours;
    this.editTextMinutes = editTextMinutes;
    this.editTextSeconds = editTextSeconds;
    this.errorTextView = errorTextView;
    this.layoutButtons = layoutButtons;
    this.tvEnterTime = tvEnterTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout parameters from a parent and
    // stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. attachToParent is honoured by the addView call below, and
    // bind runs after it, so on a missing view the root is already inside parent when the
    // exception is thrown.
    View root = inflater.inflate(R.layout.dialog_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first absent view, so several absent ids surface one per call, in this order.
   */
  @NonNull
  public static DialogTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ButtonCancel;
      TextView ButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (ButtonCancel == null) {
        break missingId;
      }

      id = R.id.ButtonSet;
      Button ButtonSet = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSet == null) {
        break missingId;
      }

      id = R.id.editTextHours;
      // The result is cast to EditText on assignment, so a view with this id but of another class
      // throws ClassCastException rather than reaching the null check.
      EditText editTextHours = ViewBindings.findChildViewById(rootView, id);
      if (editTextHours == null) {
        break missingId;
      }

      id = R.id.editTextMinutes;
      EditText editTextMinutes = ViewBindings.findChildViewById(rootView, id);
      if (editTextMinutes == null) {
        break missingId;
      }

      id = R.id.editTextSeconds;
      EditText editTextSeconds = ViewBindings.findChildViewById(rootView, id);
      if (editTextSeconds == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.tv_enter_time;
      TextView tvEnterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterTime == null) {
        break missingId;
      }

      // All eight lookups succeeded. The root is cast to LinearLayout, matching the getRoot return
      // type.
      return new DialogTimeBinding((LinearLayout) rootView, ButtonCancel, ButtonSet, editTextHours,
          editTextMinutes, editTextSeconds, errorTextView, layoutButtons, tvEnterTime);
    }
    // Example: if editTextHours and editTextMinutes exist but editTextSeconds does not, id is
    // R.id.editTextSeconds and the message ends with id/editTextSeconds. An id unknown to these
    // Resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
