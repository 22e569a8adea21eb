/*
 * Gives typed access to the RelativeLayout root of the activity_login_updated layout and thirteen
 * of its child views. Either inflate overload inflates the layout and passes the root to bind,
 * which looks up each view by ID and stops at the first one that is absent. bind calls the private
 * constructor only when all thirteen are present, so each public field of an instance is non-null
 * and fixed for its lifetime.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
public final class ActivityLoginUpdatedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView forgetpassword;

  @NonNull
  public final ImageView imgPwd;

  @NonNull
  public final LinearLayout layImgPwd;

  @NonNull
  public final LinearLayout layPass;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView name;

  @NonNull
  public final EditText pass;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvcancel;

  /**
   * Takes the views in the same order bind finds them. The constructor itself does no checks and
   * relies on bind having rejected nulls.
   */
  private ActivityLoginUpdatedBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull EditText email, @NonNull TextView forgetpassword, @NonNull ImageView imgPwd,
      @NonNull LinearLayout layImgPwd, @NonNull LinearLayout layPass, @NonNull TextView login,
      @NonNull TextView name, @NonNull EditText pass, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvEmail, @NonNull TextView tvPwd, @NonNull TextView tvcancel) {
    this.rootView = rootView;
    this.back = back;
    this.email = email;
    this.forgetpassword = forgetpassword;
    this.imgPwd = imgPwd;
    this.layImgPwd = layImgPwd;
    this.layPass = layPass;
    this.login = login;
    this.name = name;
    this.pass = pass;
    this.topLayout = topLayout;
    this.tvEmail = tvEmail;
    this.tvPwd = tvPwd;
    this.tvcancel = tvcancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only through addView below. That
    // call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_updated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginUpdatedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path. Because id is assigned
    // before each lookup, it holds the first missing ID when control leaves the block.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.forgetpassword;
      TextView forgetpassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetpassword == null) {
        break missingId;
      }

      id = R.id.img_pwd;
      ImageView imgPwd = ViewBindings.findChildViewById(rootView, id);
      if (imgPwd == null) {
        break missingId;
      }

      id = R.id.lay_img_pwd;
      LinearLayout layImgPwd = ViewBindings.findChildViewById(rootView, id);
      if (layImgPwd == null) {
        break missingId;
      }

      id = R.id.lay_pass;
      LinearLayout layPass = ViewBindings.findChildViewById(rootView, id);
      if (layPass == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Lookups run in this fixed order. If both pass and tvcancel were absent, the error would
      // name pass, the earlier of the two.
      id = R.id.pass;
      EditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tvcancel;
      TextView tvcancel = ViewBindings.findChildViewById(rootView, id);
      if (tvcancel == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; a different root type throws ClassCastException
      // rather than the missing-view error.
      return new ActivityLoginUpdatedBinding((RelativeLayout) rootView, back, email, forgetpassword,
          imgPwd, layImgPwd, layPass, login, name, pass, topLayout, tvEmail, tvPwd, tvcancel);
    }
    // Reached only after a break. getResourceName gives the ID's resource name, which is appended
    // to the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
