/*
 * Holds the seven TextInputEditText fields of the deeplink fragment layout under a ScrollView
 * root. inflate creates the layout and hands its root to bind; bind finds each input by id in
 * field order and throws a NullPointerException naming the first one missing. Every field is final
 * and set once, so one binding stays tied to the views of one inflation.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentDeeplinkBinding implements ViewBinding {
    /**
     * ScrollView accepts a single direct child, so at most one of the seven inputs can sit
     * directly under it; bind still reaches nested inputs because each child's whole subtree is
     * searched.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final TextInputEditText textInputAccountId;

    @NonNull
    public final TextInputEditText textInputEmail;

    @NonNull
    public final TextInputEditText textInputOneAccountId;

    @NonNull
    public final TextInputEditText textInputSlug;

    @NonNull
    public final TextInputEditText textInputToken;

    @NonNull
    public final TextInputEditText textInputVehicleDbId;

    @NonNull
    public final TextInputEditText textInputVehicleId;

    /**
     * Assigns the root and inputs as passed; code that calls this directly rather than bind has to
     * supply non-null views itself.
     */
    public FragmentDeeplinkBinding(@NonNull ScrollView rootView, @NonNull TextInputEditText textInputAccountId,
                                   @NonNull TextInputEditText textInputEmail, @NonNull TextInputEditText textInputOneAccountId,
                                   @NonNull TextInputEditText textInputSlug, @NonNull TextInputEditText textInputToken,
                                   @NonNull TextInputEditText textInputVehicleDbId, @NonNull TextInputEditText textInputVehicleId) {
        this.rootView = rootView;
        this.textInputAccountId = textInputAccountId;
        this.textInputEmail = textInputEmail;
        this.textInputOneAccountId = textInputOneAccountId;
        this.textInputSlug = textInputSlug;
        this.textInputToken = textInputToken;
        this.textInputVehicleDbId = textInputVehicleDbId;
        this.textInputVehicleId = textInputVehicleId;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeeplinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeeplinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The inflater always gets false; attaching, if asked for, is done by addView below.
        View root = inflater.inflate(R.layout.fragment_deeplink, parent, false);
        // With attachToParent true, a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeeplinkBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so the error after a break names the failed one.
        int id;
        missingId: {
            // All seven lookups cast to TextInputEditText; a view of another class under one of
            // these ids throws ClassCastException instead of the missing-view error.
            id = R.id.textInputAccountId;
            TextInputEditText textInputAccountId = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (textInputAccountId == null) {
                break missingId;
            }

            id = R.id.textInputEmail;
            TextInputEditText textInputEmail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (textInputEmail == null) {
                break missingId;
            }

            id = R.id.textInputOneAccountId;
            TextInputEditText textInputOneAccountId = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (textInputOneAccountId == null) {
                break missingId;
            }

            id = R.id.textInputSlug;
            TextInputEditText textInputSlug = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (textInputSlug == null) {
                break missingId;
            }

            id = R.id.textInputToken;
            TextInputEditText textInputToken = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (textInputToken == null) {
                break missingId;
            }

            id = R.id.textInputVehicleDbId;
            TextInputEditText textInputVehicleDbId = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (textInputVehicleDbId == null) {
                break missingId;
            }

            id = R.id.textInputVehicleId;
            TextInputEditText textInputVehicleId = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (textInputVehicleId == null) {
                break missingId;
            }

            // The root cast runs last, so a root that is not a ScrollView throws
            // ClassCastException only after all inputs were found.
            return new FragmentDeeplinkBinding((ScrollView) rootView, textInputAccountId, textInputEmail,
                    textInputOneAccountId, textInputSlug, textInputToken, textInputVehicleDbId,
                    textInputVehicleId);
        }
        // For example, if textInputSlug is absent, the three earlier lookups succeed, id holds
        // R.id.textInputSlug, and the message ends with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
