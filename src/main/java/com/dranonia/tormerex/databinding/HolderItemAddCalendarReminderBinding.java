/*
 * Binds the calendar reminder item layout: one Button and one TextView under a ConstraintLayout
 * root. inflate creates the tree and hands it to bind. bind finds both children by id and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding always has both
 * views.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class HolderItemAddCalendarReminderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button addCalendarReminderButton;

  @NonNull
  public final TextView addCalendarReminderText;

  public HolderItemAddCalendarReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addCalendarReminderButton, @NonNull TextView addCalendarReminderText) {
    this.rootView = rootView;
    this.addCalendarReminderButton = addCalendarReminderButton;
    this.addCalendarReminderText = addCalendarReminderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderItemAddCalendarReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached. When attachToParent is true it is added to parent
    // afterwards, and a null parent then throws.
    View root = inflater.inflate(R.layout.holder_item_add_calendar_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderItemAddCalendarReminderBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips construction and goes to the error path with id still set.
    missingId: {
      id = R.id.addCalendarReminderButton;
      Button addCalendarReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (addCalendarReminderButton == null) {
        break missingId;
      }

      id = R.id.addCalendarReminderText;
      TextView addCalendarReminderText = ViewBindings.findChildViewById(rootView, id);
      if (addCalendarReminderText == null) {
        break missingId;
      }

      // Reached only when both lookups return views. The root must be a ConstraintLayout for the
      // cast to succeed.
      return new HolderItemAddCalendarReminderBinding((ConstraintLayout) rootView,
          addCalendarReminderButton, addCalendarReminderText);
    }
    // For example, a layout missing only addCalendarReminderText produces a message with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
