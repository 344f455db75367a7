/*
 * Holds typed references to a button, two text views and an image inside a LinearLayout root. The
 * static bind method finds each child by id in order and builds an instance only when all four
 * exist; otherwise it throws, naming the first one that is missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class EmptyGarageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button addCarBtn;

  @NonNull
  public final TextView addCarContent;

  @NonNull
  public final TextView addCarTitle;

  @NonNull
  public final ImageView fox;

  public EmptyGarageBinding(@NonNull LinearLayout rootView, @NonNull Button addCarBtn,
      @NonNull TextView addCarContent, @NonNull TextView addCarTitle, @NonNull ImageView fox) {
    this.rootView = rootView;
    this.addCarBtn = addCarBtn;
    this.addCarContent = addCarContent;
    this.addCarTitle = addCarTitle;
    this.fox = fox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyGarageBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id set to the failing identifier; checks run
    // addCarBtn, addCarContent, addCarTitle, then fox, so when two are absent the error names the
    // earlier one.
    missingId: {
      id = R.id.addCarBtn;
      Button addCarBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCarBtn == null) {
        break missingId;
      }

      id = R.id.addCarContent;
      TextView addCarContent = ViewBindings.findChildViewById(rootView, id);
      if (addCarContent == null) {
        break missingId;
      }

      id = R.id.addCarTitle;
      TextView addCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (addCarTitle == null) {
        break missingId;
      }

      id = R.id.fox;
      ImageView fox = ViewBindings.findChildViewById(rootView, id);
      if (fox == null) {
        break missingId;
      }

      // Casting the root means a root that is not a LinearLayout throws ClassCastException rather
      // than the missing-view NullPointerException.
      return new EmptyGarageBinding((LinearLayout) rootView, addCarBtn, addCarContent, addCarTitle,
          fox);
    }
    // Only reached after a break; the resource name of the failing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
