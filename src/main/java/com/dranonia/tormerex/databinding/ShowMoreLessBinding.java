/*
 * Wraps the item_show_more_less layout, exposing its LinearLayout root and the showMoreText view.
 * inflate builds the tree, attaches it only on request, and passes it to bind, which fails with a
 * NullPointerException if showMoreText is absent.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ShowMoreLessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView showMoreText;

  public ShowMoreLessBinding(@NonNull LinearLayout rootView, @NonNull TextView showMoreText) {
    this.rootView = rootView;
    this.showMoreText = showMoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowMoreLessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root stays the item root. attachToParent set to true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_show_more_less, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowMoreLessBinding bind(@NonNull View rootView) {
    int id;
    // One lookup only, so a failure here always names showMoreText in the exception.
    missingId: {
      id = R.id.showMoreText;
      TextView showMoreText = ViewBindings.findChildViewById(rootView, id);
      if (showMoreText == null) {
        break missingId;
      }

      // The cast runs after the lookup succeeds. A root that is not a LinearLayout throws
      // ClassCastException.
      return new ShowMoreLessBinding((LinearLayout) rootView, showMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
