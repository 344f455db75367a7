/*
 * Binds the fragment_notification_generator layout: a ScrollView root holding one Spinner and four
 * TextInputEditText fields. inflate creates the view tree and bind resolves the five children by
 * id. The constructor only runs once all five are found, so every field of a returned binding is
 * non-null.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentNotificationGeneratorBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final Spinner spinnerDashboardEvent;

    @NonNull
    public final TextInputEditText textCUID;

    @NonNull
    public final TextInputEditText textInputEmail;

    @NonNull
    public final TextInputEditText textInputOneAccountId;

    @NonNull
    public final TextInputEditText textInputVehicleId;

    /**
     * Arguments map by position onto fields. The four TextInputEditText arguments share a type, so
     * their order alone decides which field each one fills.
     */
    public FragmentNotificationGeneratorBinding(@NonNull ScrollView scrollView, @NonNull Spinner spinner,
                                                @NonNull TextInputEditText textInputEditText, @NonNull TextInputEditText textInputEditText2,
                                                @NonNull TextInputEditText textInputEditText3, @NonNull TextInputEditText textInputEditText4) {
        this.rootView = scrollView;
        this.spinnerDashboardEvent = spinner;
        this.textCUID = textInputEditText;
        this.textInputEmail = textInputEditText2;
        this.textInputOneAccountId = textInputEditText3;
        this.textInputVehicleId = textInputEditText4;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Shortcut that inflates with no parent and no attaching. The root then has no layout
     * parameters from a parent until it is added somewhere.
     */
    @NonNull
    public static FragmentNotificationGeneratorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToParent false and adds the root by hand only when asked. viewGroup must
     * be non-null if attachToParent is true.
     */
    @NonNull
    public static FragmentNotificationGeneratorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_notification_generator, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the spinner first and then the four text fields, stopping at the first one that is
     * absent. id tracks the current lookup for the error message.
     */
    @NonNull
    public static FragmentNotificationGeneratorBinding bind(@NonNull View view) {
        int id = R.id.spinnerDashboardEvent;
        Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, id);
        if (spinner != null) {
            id = R.id.textCUID;
            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (textInputEditText != null) {
                id = R.id.textInputEmail;
                TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                if (textInputEditText2 != null) {
                    id = R.id.textInputOneAccountId;
                    TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                    if (textInputEditText3 != null) {
                        id = R.id.textInputVehicleId;
                        TextInputEditText textInputEditText4 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                        if (textInputEditText4 != null) {
                            // The root is cast to ScrollView only after every child is found. A
                            // root of a different class fails here with ClassCastException.
                            return new FragmentNotificationGeneratorBinding((ScrollView) view, spinner, textInputEditText, textInputEditText2, textInputEditText3, textInputEditText4);
                        }
                    }
                }
            }
        }
        // The message names the resource whose lookup failed, taken from id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
