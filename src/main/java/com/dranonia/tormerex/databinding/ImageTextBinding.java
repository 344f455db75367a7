/*
 * Abstract data-binding holder with one SimpleDraweeView and two mutable, nullable text values.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ImageTextBinding extends ViewDataBinding {
  /**
   * Non-final and nullable, so it may be null until set; this class defines no setter for it.
   */
  @Nullable
  public String firstText;

  @Nullable
  public String secondText;

  @NonNull
  public final SimpleDraweeView imageView;

  public ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
