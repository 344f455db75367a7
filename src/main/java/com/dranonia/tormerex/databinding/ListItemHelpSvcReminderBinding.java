/*
 * Binds a list row for a service reminder: a constraint root with a service icon, a title, a
 * subtitle and a disclosure indicator. inflate creates the row without letting the inflater attach
 * it and always finishes through bind. bind resolves all four children at once, so callers can
 * reuse the fields.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ListItemHelpSvcReminderBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ImageView disclosureIndicator;

  public final ImageView serviceIcon;

  public final TextView serviceNameSubTitle;

  public final TextView serviceNameTitle;

  public final ConstraintLayout serviceReminderLayout;

  public ListItemHelpSvcReminderBinding(ConstraintLayout rootView, ImageView disclosureIndicator, ImageView serviceIcon, TextView serviceNameSubTitle, TextView serviceNameTitle, ConstraintLayout serviceReminderLayout) {
    this.rootView = rootView;
    this.disclosureIndicator = disclosureIndicator;
    this.serviceIcon = serviceIcon;
    this.serviceNameSubTitle = serviceNameSubTitle;
    this.serviceNameTitle = serviceNameTitle;
    this.serviceReminderLayout = serviceReminderLayout;
  }

  /**
   * Looks up disclosureIndicator, serviceIcon, serviceNameSubTitle and serviceNameTitle in that
   * order, and a missing view ends the chain with its id still in i. For example, a layout without
   * serviceNameTitle fails with that id after the first three lookups succeed. The root is cast
   * only on success and stored as both rootView and serviceReminderLayout.
   */
  public static ListItemHelpSvcReminderBinding bind(View view) {
    int i = R.id.disclosureIndicator;
    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
    if (imageView != null) {
      i = R.id.serviceIcon;
      ImageView serviceIcon = (ImageView) ViewBindings.findChildViewById(view, i);
      if (serviceIcon != null) {
        i = R.id.serviceNameSubTitle;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
          i = R.id.serviceNameTitle;
          TextView serviceNameTitle = (TextView) ViewBindings.findChildViewById(view, i);
          if (serviceNameTitle != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            return new ListItemHelpSvcReminderBinding(constraintLayout, imageView, serviceIcon, textView, serviceNameTitle, constraintLayout);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  /**
   * The inflater is told not to attach, so the parent still supplies layout parameters. The view
   * is added here only when attachToParent is true, and a null viewGroup then fails at addView.
   */
  public static ListItemHelpSvcReminderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    View view;
    view = layoutInflater.inflate(R.layout.list_item_help_svc_reminder, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
