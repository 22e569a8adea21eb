/*
 * Holds only the ConstraintLayout root of the activity_test_subs_new layout. bind binds no
 * children, so it just checks the root for null and casts it.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalmenex.panchang.R;

/**
 * This class represents a platform implementation of {@link ViewBinding}
 */
public final class ActivityTestSubsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityTestSubsNewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestSubsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestSubsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_test_subs_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestSubsNewBinding bind(@NonNull View rootView) {
    // No child lookup would dereference rootView, so this explicit check is what turns a null root
    // into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the root is a ConstraintLayout; any other root type throws
    // ClassCastException.
    return new ActivityTestSubsNewBinding((ConstraintLayout) rootView);
  }
}
