/*
 * Holds typed references to the ten views of the dialog_date layout, among them two EditTexts, a
 * Spinner and errorTextView, so dialog code can read and update them directly. Either inflate
 * overload builds the layout and passes its root to bind, which resolves every view by id in a set
 * order. If any id has no view, bind throws a NullPointerException naming the first missing one,
 * so an instance exists only with all ten fields non-null.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

public final class DialogDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so bind accepts any TextView with this id, and callers get only
   * TextView members without a cast.
   */
  @NonNull
  public final TextView ButtonCancel;

  @NonNull
  public final Button ButtonSet;

  @NonNull
  public final EditText editTextDate;

  @NonNull
  public final EditText editTextYear;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutDateOnly;

  @NonNull
  public final Spinner spinnerMonths;

  @NonNull
  public final TextView txtDay;

  private DialogDateBinding(@NonNull LinearLayout rootView, @NonNull TextView ButtonCancel,
      @NonNull Button ButtonSet, @NonNull EditText editTextDate, @NonNull EditText editTextYear,
      @NonNull TextView errorTextView, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutDateOnly,
      @NonNull Spinner spinnerMonths, @NonNull TextView txtDay) {
    this.rootView = rootView;
    this.ButtonCancel = ButtonCancel;
    this.ButtonSet = ButtonSet;
    this.editTextDate = editTextDate;
    this.editTextYear = editTextYear;
    this.errorTextView = errorTextView;
    this.layoutButtons = layoutButtons;
    this.layoutContent = layoutContent;
    this.layoutDateOnly = layoutDateOnly;
    this.spinnerMonths = spinnerMonths;
    this.txtDay = txtDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only lends layout parameters, and
    // attachToParent set true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup below sets id first, so on any miss the break leaves id at the view that failed,
   * and the later views are not searched.
   */
  @NonNull
  public static DialogDateBinding bind(@NonNull View rootView) {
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

      id = R.id.editTextDate;
      EditText editTextDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextDate == null) {
        break missingId;
      }

      id = R.id.editTextYear;
      EditText editTextYear = ViewBindings.findChildViewById(rootView, id);
      if (editTextYear == null) {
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

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutDateOnly;
      LinearLayout layoutDateOnly = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateOnly == null) {
        break missingId;
      }

      id = R.id.spinnerMonths;
      // Assigning the found view to a Spinner variable casts it, so a view with this id but of
      // another class throws ClassCastException here rather than returning null.
      Spinner spinnerMonths = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMonths == null) {
        break missingId;
      }

      id = R.id.txt_day;
      TextView txtDay = ViewBindings.findChildViewById(rootView, id);
      if (txtDay == null) {
        break missingId;
      }

      // Reached only when all ten views were found. rootView is cast to LinearLayout, which must
      // match the layout's root element.
      return new DialogDateBinding((LinearLayout) rootView, ButtonCancel, ButtonSet, editTextDate,
          editTextYear, errorTextView, layoutButtons, layoutContent, layoutDateOnly, spinnerMonths,
          txtDay);
    }
    // Example: if ButtonCancel and ButtonSet exist but editTextDate does not, id is
    // R.id.editTextDate here and the message ends with id/editTextDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
