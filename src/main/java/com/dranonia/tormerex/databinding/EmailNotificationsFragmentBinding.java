/*
 * Holds the views of the fragment_email_notifications layout. inflate() inflates it, optionally
 * adds it to the parent and hands the root to bind(), which looks up four child views by id and
 * wraps them together with the root. bind() throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class EmailNotificationsFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView carfoxProgressBar;

  @NonNull
  public final RecyclerView notificationsList;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  public EmailNotificationsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView carfoxProgressBar, @NonNull RecyclerView notificationsList,
      @NonNull TextView statusText, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.carfoxProgressBar = carfoxProgressBar;
    this.notificationsList = notificationsList;
    this.statusText = statusText;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while the adding is done
    // below. With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_email_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailNotificationsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in field order, so when several views are absent only the first of
    // carfoxProgressBar, notificationsList, statusText and swipeToRefresh is reported.
    missingId: {
      id = R.id.carfoxProgressBar;
      // findChildViewById is generic, so a view of another class under this id fails the implicit
      // cast with a ClassCastException instead of returning null.
      ComposeView carfoxProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (carfoxProgressBar == null) {
        break missingId;
      }

      id = R.id.notificationsList;
      RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws a ClassCastException.
      return new EmailNotificationsFragmentBinding((LinearLayout) rootView, carfoxProgressBar,
          notificationsList, statusText, swipeToRefresh);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
