/*
 * Wraps the holder_item_well_maintained layout, exposing its info icon, inner LinearLayout, image,
 * message and title under a RelativeLayout root. inflate builds the tree, attaches it only on
 * request, and passes it to bind. bind finds the five children by id in order and then uses the
 * root itself for the wellMaintained field. If any child is missing, a NullPointerException names
 * the first one not found.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class WellMaintainedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final LinearLayout layoutWellmaintained;

  @NonNull
  public final ImageView wellMaintainedImg;

  @NonNull
  public final TextView wellMaintainedMessage;

  @NonNull
  public final TextView wellMaintainedTitle;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for a child with this
   * id.
   */
  @NonNull
  public final RelativeLayout wellMaintained;

  public WellMaintainedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView infoIcon,
      @NonNull LinearLayout layoutWellmaintained, @NonNull ImageView wellMaintainedImg,
      @NonNull TextView wellMaintainedMessage, @NonNull TextView wellMaintainedTitle,
      @NonNull RelativeLayout wellMaintained) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.layoutWellmaintained = layoutWellmaintained;
    this.wellMaintainedImg = wellMaintainedImg;
    this.wellMaintainedMessage = wellMaintainedMessage;
    this.wellMaintainedTitle = wellMaintainedTitle;
    this.wellMaintained = wellMaintained;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellMaintainedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the RelativeLayout itself. An explicit addView follows
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_item_well_maintained, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellMaintainedBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set. For example, if infoIcon and
    // layoutWellmaintained exist but wellMaintainedImg does not, the message names
    // wellMaintainedImg and the message and title views are never searched.
    missingId: {
      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.layoutWellmaintained;
      LinearLayout layoutWellmaintained = ViewBindings.findChildViewById(rootView, id);
      if (layoutWellmaintained == null) {
        break missingId;
      }

      id = R.id.wellMaintainedImg;
      ImageView wellMaintainedImg = ViewBindings.findChildViewById(rootView, id);
      if (wellMaintainedImg == null) {
        break missingId;
      }

      id = R.id.wellMaintainedMessage;
      TextView wellMaintainedMessage = ViewBindings.findChildViewById(rootView, id);
      if (wellMaintainedMessage == null) {
        break missingId;
      }

      id = R.id.wellMaintainedTitle;
      TextView wellMaintainedTitle = ViewBindings.findChildViewById(rootView, id);
      if (wellMaintainedTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout wellMaintained = (RelativeLayout) rootView;

      return new WellMaintainedBinding((RelativeLayout) rootView, infoIcon, layoutWellmaintained,
          wellMaintainedImg, wellMaintainedMessage, wellMaintainedTitle, wellMaintained);
    }
    // getResourceName converts the failing id into its readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
