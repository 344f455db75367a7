/*
 * Inflates a language-choice item layout and keeps its radio group, its two radio options and a
 * title as typed fields. inflate passes the new view to bind. bind looks each child up from the
 * root in a fixed order and throws, naming the resource, at the first one that is missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class LanguageToggleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Stored only. This binding sets no check listener and no initial selection, so both are left to
   * the caller.
   */
  @NonNull
  public final RadioGroup hiltRadioGroup;

  @NonNull
  public final RadioButton hiltRadioOptionEn;

  @NonNull
  public final RadioButton hiltRadioOptionFr;

  @NonNull
  public final TextView title;

  public LanguageToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup hiltRadioGroup, @NonNull RadioButton hiltRadioOptionEn,
      @NonNull RadioButton hiltRadioOptionFr, @NonNull TextView title) {
    this.rootView = rootView;
    this.hiltRadioGroup = hiltRadioGroup;
    this.hiltRadioOptionEn = hiltRadioOptionEn;
    this.hiltRadioOptionFr = hiltRadioOptionFr;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned binding always wraps the inflated root, because attachment happens after
    // inflation. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.holder_item_language_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hilt_radio_group;
      RadioGroup hiltRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (hiltRadioGroup == null) {
        break missingId;
      }

      // Each option is found from the root, not from the group, so bind does not check that the
      // buttons sit inside hiltRadioGroup.
      id = R.id.hilt_radio_option_en;
      RadioButton hiltRadioOptionEn = ViewBindings.findChildViewById(rootView, id);
      if (hiltRadioOptionEn == null) {
        break missingId;
      }

      id = R.id.hilt_radio_option_fr;
      RadioButton hiltRadioOptionFr = ViewBindings.findChildViewById(rootView, id);
      if (hiltRadioOptionFr == null) {
        break missingId;
      }

      // The title field is filled from the view with id htlt_title. If that view is missing, the
      // error reports it under that resource name.
      id = R.id.htlt_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LanguageToggleBinding((ConstraintLayout) rootView, hiltRadioGroup,
          hiltRadioOptionEn, hiltRadioOptionFr, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
