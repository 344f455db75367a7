/*
 * Binds a layout whose views are inflated straight into a given parent. inflate attaches the
 * layout to parent and then binds parent itself, so the binding's root is the caller's view, not
 * one made from the layout. bind then finds three views by ID and throws NullPointerException
 * naming the first one missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class CustomViewFilterTypeBinding implements ViewBinding {
  /**
   * When built through inflate, this is the parent passed in, which holds the inflated views; no
   * cast is made, so any view class is accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  public CustomViewFilterTypeBinding(@NonNull View rootView, @NonNull ImageView rightIcon,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.rightIcon = rightIcon;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewFilterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked here because the layout's views are added straight into parent and parent then
    // becomes the binding root; the exception message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the layout's views to parent,
    // so parent is bound next rather than the returned view.
    inflater.inflate(R.layout.custom_view_filter_type, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomViewFilterTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rightIcon;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new CustomViewFilterTypeBinding(rootView, rightIcon, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
