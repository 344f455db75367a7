/*
 * Binds disclaimer_service_history, whose root is itself the only bound view, a TextView, so
 * rootView and textView are the same object.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranonia.tormerex.R;

public final class DisclaimerServiceHistoryBinding implements androidx.viewbinding.ViewBinding {
  public final TextView rootView;

  public final TextView textView;

  public DisclaimerServiceHistoryBinding(TextView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static DisclaimerServiceHistoryBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.disclaimer_service_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is no child lookup here. A null root is rejected with the parameter name, and a root
   * that is not a TextView throws ClassCastException in the cast below.
   */
  public static DisclaimerServiceHistoryBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DisclaimerServiceHistoryBinding((TextView) rootView, (TextView) rootView);
  }
}
