/*
 * Binds the views of the activity_forget layout to typed fields. inflate builds the tree from that
 * layout and hands its root to bind. bind finds eight children by id in a fixed order and
 * constructs the binding only when all are present. getRoot then returns that root, which must be
 * a LinearLayout.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

public final class ActivityForgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView name;

  /**
   * oldpass is the only input field here, an EditText; the other children are TextViews and
   * layouts, and nothing in this class reads their content.
   */
  @NonNull
  public final EditText oldpass;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvForgotDesc;

  @NonNull
  public final TextView tvcancel;

  /**
   * Private, so every instance comes from bind with all eight views non-null.
   */
  private ActivityForgetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull RelativeLayout header, @NonNull TextView login, @NonNull TextView name,
      @NonNull EditText oldpass, @NonNull TextView tvEmail, @NonNull TextView tvForgotDesc,
      @NonNull TextView tvcancel) {
    this.rootView = rootView;
    this.back = back;
    this.header = header;
    this.login = login;
    this.name = name;
    this.oldpass = oldpass;
    this.tvEmail = tvEmail;
    this.tvForgotDesc = tvForgotDesc;
    this.tvcancel = tvcancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it directly.
   * Inflating with attach false makes the inflater return the layout root that bind expects.
   */
  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // id always names the view being looked up, so any break leaves the id to report. With both
    // header and oldpass missing, header is named because it is checked first.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = R.id.oldpass;
      EditText oldpass = ViewBindings.findChildViewById(rootView, id);
      if (oldpass == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_forgot_desc;
      TextView tvForgotDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotDesc == null) {
        break missingId;
      }

      id = R.id.tvcancel;
      TextView tvcancel = ViewBindings.findChildViewById(rootView, id);
      if (tvcancel == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's top view has another
      // class, even when every child was found.
      return new ActivityForgetBinding((LinearLayout) rootView, back, header, login, name, oldpass,
          tvEmail, tvForgotDesc, tvcancel);
    }
    // The numeric id is turned into its resource name, e.g. com.zalmenex.panchang:id/tvcancel, and
    // thrown inside a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
