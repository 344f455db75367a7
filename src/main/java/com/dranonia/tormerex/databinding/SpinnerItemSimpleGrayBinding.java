/*
 * Binds a one-view layout whose root is a TextView, so the same view serves as rootView and
 * spinnerText. inflate builds it from spinner_item_simple_gray and always goes through bind.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dranonia.tormerex.R;

public final class SpinnerItemSimpleGrayBinding implements ViewBinding {

  public final TextView rootView;

  public final TextView spinnerText;

  public SpinnerItemSimpleGrayBinding(TextView rootView, TextView spinnerText) {
    this.rootView = rootView;
    this.spinnerText = spinnerText;
  }

  /**
   * No child lookup is needed, and the only check is for a null view, reported as a
   * NullPointerException naming rootView. A root that is not a TextView fails at the cast.
   */
  public static SpinnerItemSimpleGrayBinding bind(View view) {
    if (view != null) {
      TextView textView = (TextView) view;
      return new SpinnerItemSimpleGrayBinding(textView, textView);
    }
    throw new NullPointerException("rootView");
  }

  public static SpinnerItemSimpleGrayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    View view;
    view = layoutInflater.inflate(R.layout.spinner_item_simple_gray, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  @Override
  public TextView getRoot() {
    return this.rootView;
  }
}
