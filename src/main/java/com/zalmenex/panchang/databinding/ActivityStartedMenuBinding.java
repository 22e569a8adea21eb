/*
 * Binds the activity_started_menu layout: a RelativeLayout root with one ImageView and four
 * TextViews held as final fields. Both inflate overloads end in bind, which looks up the five
 * views by ID. It builds the object only when each view is present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

/**
 * This class represents a platform implementation of {@link ViewBinding}
 */
public final class ActivityStartedMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView signup;

  @NonNull
  public final TextView tvKindly;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtLogin;

  /**
   * The constructor is private, so instances come only from bind and their fields are never null.
   */
  private ActivityStartedMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull TextView signup, @NonNull TextView tvKindly, @NonNull TextView tvTitle,
      @NonNull TextView txtLogin) {
    this.rootView = rootView;
    this.close = close;
    this.signup = signup;
    this.tvKindly = tvKindly;
    this.tvTitle = tvTitle;
    this.txtLogin = txtLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartedMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartedMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is left to the addView call, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_started_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartedMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close, signup, tv_kindly, tv_title, txt_login. If close and signup
    // exist but tv_kindly does not, id stays at tv_kindly and the later two views are never
    // searched.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.signup;
      TextView signup = ViewBindings.findChildViewById(rootView, id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.tv_kindly;
      TextView tvKindly = ViewBindings.findChildViewById(rootView, id);
      if (tvKindly == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_login;
      TextView txtLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; another root type throws ClassCastException.
      return new ActivityStartedMenuBinding((RelativeLayout) rootView, close, signup, tvKindly,
          tvTitle, txtLogin);
    }
    // Converts the stored int ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
