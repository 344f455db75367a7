/*
 * Wraps any View as a ViewBinding that has no child references; bind rejects only null.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlainViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public PlainViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any View is accepted, with no cast and no child lookup.
    return new PlainViewBinding(rootView);
  }
}
