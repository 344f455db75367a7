/*
 * Wraps featured_shop_badge, a layout made of a single TextView that serves as root, and exposes
 * it through getRoot. bind does no lookups and never throws for a missing id. A root of another
 * type fails the cast with ClassCastException.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;

/** View binding for R.layout.featured_shop_badge. */
public final class FeaturedShopBadgeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FeaturedShopBadgeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedShopBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the view is attached only when requested below.
    View root = inflater.inflate(R.layout.featured_shop_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedShopBadgeBinding bind(@NonNull View rootView) {
    return new FeaturedShopBadgeBinding((TextView) rootView);
  }
}
