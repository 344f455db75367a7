/*
 * Binds the value card item: title, amount, sale type, disclaimer and attribution texts, three
 * images and a barrier used for layout. inflate builds the tree from its layout resource and
 * always ends in bind, which resolves the children in a fixed order and stops at the first absent
 * one. Most field names match their ids; attributionText is the exception. getRoot returns the
 * ConstraintLayout root for placing the item in a container.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

/**
 * View binding for item_dranonia_value. After bind, all ten child fields are non-null.
 */
public final class ValueItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView additionalDisclaimer;

  public final TextView attributionText;

  public final ImageView disclosureIndicator;

  public final TextView saleType;

  /**
   * A Barrier is a layout helper that is not drawn, yet bind requires it just like the visible
   * children.
   */
  public final Barrier titleEndBarrier;

  public final TextView valueAmount;

  /**
   * One of the three ImageViews bind checks; valueCornerRibbon is looked up after valueAmount and
   * before valueImg.
   */
  public final ImageView valueCornerRibbon;

  public final ImageView valueImg;

  public final TextView valueSellCar;

  public final TextView valueTitle;

  public ValueItemBinding(ConstraintLayout rootView,
      TextView additionalDisclaimer, TextView attributionText,
      ImageView disclosureIndicator, TextView saleType, Barrier titleEndBarrier,
      TextView valueAmount, ImageView valueCornerRibbon, ImageView valueImg,
      TextView valueSellCar, TextView valueTitle) {
    this.rootView = rootView;
    this.additionalDisclaimer = additionalDisclaimer;
    this.attributionText = attributionText;
    this.disclosureIndicator = disclosureIndicator;
    this.saleType = saleType;
    this.titleEndBarrier = titleEndBarrier;
    this.valueAmount = valueAmount;
    this.valueCornerRibbon = valueCornerRibbon;
    this.valueImg = valueImg;
    this.valueSellCar = valueSellCar;
    this.valueTitle = valueTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater never attaches the view. addView runs only when attachToParent is true, and then
   * parent must be non-null.
   */
  public static ValueItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses parent, if given, only to resolve the root's layout params.
    View root = inflater.inflate(R.layout.item_dranonia_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a layout lacking both saleType and valueTitle fails with the message for saleType,
   * which is checked earlier.
   */
  public static ValueItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.additionalDisclaimer;
      TextView additionalDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (additionalDisclaimer == null) {
        break missingId;
      }

      // The attributionText field is bound from id byDranonia, so a missing view is reported as
      // byDranonia. Renaming either side means updating this lookup.
      id = R.id.byDranonia;
      TextView attributionText = ViewBindings.findChildViewById(rootView, id);
      if (attributionText == null) {
        break missingId;
      }

      id = R.id.disclosureIndicator;
      ImageView disclosureIndicator = ViewBindings.findChildViewById(rootView, id);
      if (disclosureIndicator == null) {
        break missingId;
      }

      id = R.id.saleType;
      TextView saleType = ViewBindings.findChildViewById(rootView, id);
      if (saleType == null) {
        break missingId;
      }

      id = R.id.titleEndBarrier;
      Barrier titleEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleEndBarrier == null) {
        break missingId;
      }

      id = R.id.valueAmount;
      TextView valueAmount = ViewBindings.findChildViewById(rootView, id);
      if (valueAmount == null) {
        break missingId;
      }

      id = R.id.valueCornerRibbon;
      ImageView valueCornerRibbon = ViewBindings.findChildViewById(rootView, id);
      if (valueCornerRibbon == null) {
        break missingId;
      }

      id = R.id.valueImg;
      ImageView valueImg = ViewBindings.findChildViewById(rootView, id);
      if (valueImg == null) {
        break missingId;
      }

      id = R.id.valueSellCar;
      TextView valueSellCar = ViewBindings.findChildViewById(rootView, id);
      if (valueSellCar == null) {
        break missingId;
      }

      id = R.id.valueTitle;
      TextView valueTitle = ViewBindings.findChildViewById(rootView, id);
      if (valueTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all ten lookups pass, so a wrong
      // root type throws ClassCastException at this point.
      return new ValueItemBinding((ConstraintLayout) rootView, additionalDisclaimer, attributionText,
          disclosureIndicator, saleType, titleEndBarrier, valueAmount, valueCornerRibbon, valueImg,
          valueSellCar, valueTitle);
    }
    // The id here is whichever lookup broke out last, such as byDranonia when the attribution view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
