/*
 * Binds the item_bubble layout, a FrameLayout root whose single required child, bubble, is
 * resolved by bind after either inflate overload produces the unattached root.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;

/** View binding for R.layout.item_bubble. */
public final class ItemBubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bubble;

  private ItemBubbleBinding(@NonNull FrameLayout rootView, @NonNull View bubble) {
    this.rootView = rootView;
    this.bubble = bubble;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout root, so bind sees
    // the FrameLayout rather than the parent.
    View root = inflater.inflate(R.layout.item_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bubble is typed only as View, so any view class with this id is accepted.
      id = R.id.bubble;
      View bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      return new ItemBubbleBinding((FrameLayout) rootView, bubble);
    }
    // Only one lookup exists, so a failure here always names bubble.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
