/*
 * Binds the login layout, whose only required view is an included status block, kept as its own
 * ListStatusBinding rather than a raw view. inflate inflates the layout detached and hands the
 * root to bind. bind finds the include by id, binds its contents and casts the root to
 * LinearLayout.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListStatusBinding listStatus;

  public ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ListStatusBinding listStatus) {
    this.rootView = rootView;
    this.listStatus = listStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it after the
    // detached inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_status;
      View listStatus = ViewBindings.findChildViewById(rootView, id);
      if (listStatus == null) {
        break missingId;
      }
      // The include is first found by id as a plain View, so a missing include is reported as
      // list_status. Its inner views are then resolved by ListStatusBinding.bind, not by this
      // method.
      ListStatusBinding binding_listStatus = ListStatusBinding.bind(listStatus);

      return new ActivityLoginBinding((LinearLayout) rootView, binding_listStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
