/*
 * Binds the item_horalist layout, rooted at a LinearLayout, to nine required children: a CardView,
 * two ImageViews, four TextViews, a RelativeLayout and an inner LinearLayout. inflate creates the
 * tree and calls bind. bind searches the children in a fixed order and constructs the binding only
 * when all nine were found. Otherwise it throws with the resource name of the first absent child.
 * Every field is final, so one binding always refers to one tree.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

public final class ItemHoralistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every child field, this is set only through the private constructor after bind confirmed
   * the view exists, so it is never null once the binding is returned.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView horaImage;

  @NonNull
  public final TextView horaMantra;

  @NonNull
  public final TextView horaName;

  @NonNull
  public final TextView horaTime;

  @NonNull
  public final TextView horaType;

  @NonNull
  public final RelativeLayout layHoraItem;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final ImageView playHora;

  private ItemHoralistBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView horaImage, @NonNull TextView horaMantra, @NonNull TextView horaName,
      @NonNull TextView horaTime, @NonNull TextView horaType, @NonNull RelativeLayout layHoraItem,
      @NonNull LinearLayout layoutItem, @NonNull ImageView playHora) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.horaImage = horaImage;
    this.horaMantra = horaMantra;
    this.horaName = horaName;
    this.horaTime = horaTime;
    this.horaType = horaType;
    this.layHoraItem = layHoraItem;
    this.layoutItem = layoutItem;
    this.playHora = playHora;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHoralistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHoralistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment, when requested, is done by addView,
    // which requires a non-null parent and keeps the returned root as the layout's LinearLayout.
    View root = inflater.inflate(R.layout.item_horalist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHoralistBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id unchanged. If hora_type is missing, cardView,
    // horaImage, horaMantra, horaName and horaTime were found, id holds R.id.hora_type, and
    // lay_hora_item, layout_item and play_hora are skipped.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.horaImage;
      ImageView horaImage = ViewBindings.findChildViewById(rootView, id);
      if (horaImage == null) {
        break missingId;
      }

      id = R.id.horaMantra;
      TextView horaMantra = ViewBindings.findChildViewById(rootView, id);
      if (horaMantra == null) {
        break missingId;
      }

      id = R.id.horaName;
      TextView horaName = ViewBindings.findChildViewById(rootView, id);
      if (horaName == null) {
        break missingId;
      }

      id = R.id.horaTime;
      TextView horaTime = ViewBindings.findChildViewById(rootView, id);
      if (horaTime == null) {
        break missingId;
      }

      id = R.id.hora_type;
      TextView horaType = ViewBindings.findChildViewById(rootView, id);
      if (horaType == null) {
        break missingId;
      }

      id = R.id.lay_hora_item;
      RelativeLayout layHoraItem = ViewBindings.findChildViewById(rootView, id);
      if (layHoraItem == null) {
        break missingId;
      }

      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.play_hora;
      ImageView playHora = ViewBindings.findChildViewById(rootView, id);
      if (playHora == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a LinearLayout; otherwise
      // ClassCastException is thrown here after all nine lookups succeeded.
      return new ItemHoralistBinding((LinearLayout) rootView, cardView, horaImage, horaMantra,
          horaName, horaTime, horaType, layHoraItem, layoutItem, playHora);
    }
    // getResourceName resolves the id left by the failed lookup into package:id/name form, for
    // example "<package>:id/hora_type" in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
