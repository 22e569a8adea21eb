/*
 * Exposes the activity_language_select_and_set layout as typed fields: a RelativeLayout root and
 * five child views. Either inflate overload inflates the layout and passes the root to bind. bind
 * finds the five views by ID in a fixed order and builds the object only if all of them exist, so
 * no public field of an instance is ever null.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
public final class ActivityLanguageSelectAndSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final RecyclerView recyclerLanguages;

  @NonNull
  public final TextView tvPageName;

  @NonNull
  public final WebView webView;

  private ActivityLanguageSelectAndSetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout back, @NonNull RelativeLayout layoutTopBar,
      @NonNull RecyclerView recyclerLanguages, @NonNull TextView tvPageName,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.back = back;
    this.layoutTopBar = layoutTopBar;
    this.recyclerLanguages = recyclerLanguages;
    this.tvPageName = tvPageName;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSelectAndSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSelectAndSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build fitting layout parameters, and attaching is done by hand
    // below. So attachToParent true with a null parent fails with a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_language_select_and_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSelectAndSetBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out, id still
    // names the first missing view. For example, if back is found but layoutTopBar is not, the
    // message names layoutTopBar and the later three views are never searched.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.recycler_languages;
      RecyclerView recyclerLanguages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLanguages == null) {
        break missingId;
      }

      id = R.id.tvPageName;
      TextView tvPageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPageName == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLanguageSelectAndSetBinding((RelativeLayout) rootView, back, layoutTopBar,
          recyclerLanguages, tvPageName, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
