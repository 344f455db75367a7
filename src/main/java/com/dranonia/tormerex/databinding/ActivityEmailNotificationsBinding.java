/*
 * Wraps the root LinearLayout of the activity_email_notifications layout as a ViewBinding; the
 * layout has no child views with ids, so the binding holds only the root. Either inflate a new
 * view tree through inflate, which ends in bind, or pass an existing root straight to bind.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranonia.tormerex.R;

public final class ActivityEmailNotificationsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ActivityEmailNotificationsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEmailNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a parent and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmailNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so its layout params can be applied to the root, while
        // attaching is left to the check below. attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_email_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEmailNotificationsBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView. A root that is not a
        // LinearLayout fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityEmailNotificationsBinding((LinearLayout) rootView);
    }
}
