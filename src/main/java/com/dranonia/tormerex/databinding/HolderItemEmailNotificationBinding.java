/*
 * Binds one email notification row: two text views and a SwitchCompat under a ConstraintLayout
 * root that is also exposed as container. inflate builds the row and optionally attaches it, then
 * calls bind. bind finds the three children by id and throws naming the first one missing;
 * container needs no lookup since it is the root itself.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class HolderItemEmailNotificationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView alertSubtitle;

    /**
     * The appcompat SwitchCompat class, so the cast in bind fails with ClassCastException for a
     * view of another class under this id.
     */
    @NonNull
    public final SwitchCompat alertSwitch;

    @NonNull
    public final TextView alertTitle;

    /**
     * Same object as rootView, cast in bind without a lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    public HolderItemEmailNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alertSubtitle,
                                              @NonNull SwitchCompat alertSwitch, @NonNull TextView alertTitle,
                                              @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.alertSubtitle = alertSubtitle;
        this.alertSwitch = alertSwitch;
        this.alertTitle = alertTitle;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderItemEmailNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the row take layout params from parent while
        // leaving the adding to the caller or to the addView below.
        View root = inflater.inflate(R.layout.holder_item_email_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderItemEmailNotificationBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the error names the view that was not found.
        int id;
        missingId: {
            id = R.id.alertSubtitle;
            TextView alertSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (alertSubtitle == null) {
                break missingId;
            }

            id = R.id.alertSwitch;
            SwitchCompat alertSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (alertSwitch == null) {
                break missingId;
            }

            id = R.id.alertTitle;
            TextView alertTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (alertTitle == null) {
                break missingId;
            }

            // Comes after the three lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException only once all children were found.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new HolderItemEmailNotificationBinding((ConstraintLayout) rootView, alertSubtitle, alertSwitch,
                    alertTitle, container);
        }
        // Converts the failed id into its resource name and throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
