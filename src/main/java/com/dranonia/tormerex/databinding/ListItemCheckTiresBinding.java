/*
 * Declares the typed views and the Subcategory variable of list_item_check_tires for a
 * data-binding subclass. inflate creates the layout through ViewDataBinding, and the concrete
 * subclass supplies setSubcategory.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires.Subcategory;

public abstract class ListItemCheckTiresBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  /**
   * This class never writes mSubcategory; it is set only by code outside it.
   */
  public Subcategory mSubcategory;

  /**
   * The parameter order (title, end guideline, icon, start guideline, subtitle) differs from the
   * field order, so callers must match this signature, not the field list.
   */
  public ListItemCheckTiresBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView titleText, @NonNull Guideline endGuideline, @NonNull ImageView iconImage,
      @NonNull Guideline startGuideline, @NonNull TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.endGuideline = endGuideline;
    this.iconImage = iconImage;
    this.startGuideline = startGuideline;
    this.subtitleText = subtitleText;
  }

  /**
   * Left abstract so a subclass decides how a new value, including null, reaches the views.
   */
  public abstract void setSubcategory(@Nullable Subcategory subcategory);

  @NonNull
  public static ListItemCheckTiresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCheckTiresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view bindings in this package, attachToRoot goes straight to the inflater; the
    // cast needs the layout to produce a ListItemCheckTiresBinding subclass.
    return (ListItemCheckTiresBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.list_item_check_tires, root, attachToRoot, component);
  }
}
