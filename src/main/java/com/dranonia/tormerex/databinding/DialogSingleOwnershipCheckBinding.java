/*
 * Binds the dialog_single_ownership_check layout: a root ConstraintLayout, three text views and
 * two buttons. bind looks up five children in order and throws with the first missing id's
 * resource name. The container field is not looked up but is taken from the root itself. Both
 * inflate overloads inflate the layout and then delegate to bind.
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

public final class DialogSingleOwnershipCheckBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView alertText;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView informationText;

    @NonNull
    public final Button singleCOODeleteButton;

    @NonNull
    public final Button singleCOOOwnButton;

    /**
     * container and rootView arrive as the same object when built by bind; the constructor itself
     * does not check this.
     */
    public DialogSingleOwnershipCheckBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView alertText, @NonNull ConstraintLayout container,
            @NonNull TextView headerText, @NonNull TextView informationText,
            @NonNull Button singleCOODeleteButton, @NonNull Button singleCOOOwnButton) {
        this.rootView = rootView;
        this.alertText = alertText;
        this.container = container;
        this.headerText = headerText;
        this.informationText = informationText;
        this.singleCOODeleteButton = singleCOODeleteButton;
        this.singleCOOOwnButton = singleCOOOwnButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSingleOwnershipCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached root with no parent layout params, which suits content that is
        // handed to a dialog afterwards.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSingleOwnershipCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached; the root is added to parent only below, when
        // attachToParent is true, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_single_ownership_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSingleOwnershipCheckBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with the id that was looked up last.
        int id;
        // Lookups run in order (alertText, headerText, informationText, singleCOODeleteButton,
        // singleCOOOwnButton), so only the first missing one is reported.
        missingId: {
            id = R.id.alertText;
            TextView alertText = ViewBindings.findChildViewById(rootView, id);
            if (alertText == null) {
                break missingId;
            }

            // container has no lookup: the root itself is cast and used, so container and rootView
            // end up as the same ConstraintLayout. The cast runs after alertText is found but
            // before the other lookups, so a root of the wrong type throws ClassCastException even
            // when later views are missing.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.informationText;
            TextView informationText = ViewBindings.findChildViewById(rootView, id);
            if (informationText == null) {
                break missingId;
            }

            id = R.id.singleCOODeleteButton;
            Button singleCOODeleteButton = ViewBindings.findChildViewById(rootView, id);
            if (singleCOODeleteButton == null) {
                break missingId;
            }

            id = R.id.singleCOOOwnButton;
            Button singleCOOOwnButton = ViewBindings.findChildViewById(rootView, id);
            if (singleCOOOwnButton == null) {
                break missingId;
            }

            // The root is cast once more here for rootView; this cast already succeeded above for
            // container.
            return new DialogSingleOwnershipCheckBinding((ConstraintLayout) rootView, alertText,
                    container, headerText, informationText, singleCOODeleteButton,
                    singleCOOOwnButton);
        }
        // The numeric id becomes its full resource name, so the message identifies the failed view
        // by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
