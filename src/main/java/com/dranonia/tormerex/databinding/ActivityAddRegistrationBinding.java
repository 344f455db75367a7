/*
 * Binds the add-registration form. inflate builds the layout without attaching it and hands it to
 * bind, which checks eight child views by ID in a fixed order and throws on the first one missing.
 * The root CoordinatorLayout is stored twice, as rootView and as layout. Several fields use
 * shorter names than their IDs, such as notesCustomInput for notesCustomInputLayout, remindMeInput
 * for remindMeInputLayout and zipInput for zipInputLayout.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.DateInputLayout;
import com.dranonia.tormerex.feature.common.view.custom.NotesInputLayout;
import com.dranonia.tormerex.feature.common.view.custom.SearchTextView;
import com.dranonia.tormerex.feature.common.view.custom.SpinnerInputLayout;
import com.dranonia.tormerex.feature.common.view.custom.StateInputLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAddRegistrationBinding implements androidx.viewbinding.ViewBinding {
    public final SearchTextView autoCompleteZip;
    public final ComposeView carfoxProgressBar;
    public final DateInputLayout dateInput;
    public final CoordinatorLayout layout;
    public final Button nextBtn;
    public final NotesInputLayout notesCustomInput;
    public final SpinnerInputLayout remindMeInput;
    public final CoordinatorLayout rootView;
    public final StateInputLayout stateInput;
    public final TextInputLayout zipInput;

    @Override
    // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameter order differs from field order, with layout before dateInput. bind passes its
     * single root cast for both rootView2 and layout2.
     */
    public ActivityAddRegistrationBinding(CoordinatorLayout rootView2, SearchTextView autoCompleteZip2, ComposeView carfoxProgressBar2, CoordinatorLayout layout2, DateInputLayout dateInput2, Button nextBtn2, NotesInputLayout notesCustomInput2, SpinnerInputLayout remindMeInput2, StateInputLayout stateInput2, TextInputLayout zipInput2) {
        this.rootView = rootView2;
        this.autoCompleteZip = autoCompleteZip2;
        this.carfoxProgressBar = carfoxProgressBar2;
        this.layout = layout2;
        this.dateInput = dateInput2;
        this.nextBtn = nextBtn2;
        this.notesCustomInput = notesCustomInput2;
        this.remindMeInput = remindMeInput2;
        this.stateInput = stateInput2;
        this.zipInput = zipInput2;
    }

    public static ActivityAddRegistrationBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    public static ActivityAddRegistrationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params. Attaching is done separately so bind
        // receives the inflated root rather than parent. attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.activity_add_registration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddRegistrationBinding bind(View rootView) {
        // i tracks the ID being looked up, so the final exception names the view that was missing.
        int i = R.id.autoCompleteZip;
        SearchTextView autoCompleteZip2 = (SearchTextView) ViewBindings.findChildViewById(rootView, R.id.autoCompleteZip);
        if (autoCompleteZip2 != null) {
            i = R.id.carfoxProgressBar;
            ComposeView carfoxProgressBar2 = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.carfoxProgressBar);
            if (carfoxProgressBar2 != null) {
                // The cast sits between the progress-bar and date lookups. A non-CoordinatorLayout
                // root therefore raises a ClassCastException only after autoCompleteZip and
                // carfoxProgressBar are found.
                CoordinatorLayout layout2 = (CoordinatorLayout) rootView;
                i = R.id.dateInput;
                DateInputLayout dateInput2 = (DateInputLayout) ViewBindings.findChildViewById(rootView, R.id.dateInput);
                if (dateInput2 != null) {
                    i = R.id.nextBtn;
                    Button nextBtn2 = (Button) ViewBindings.findChildViewById(rootView, R.id.nextBtn);
                    if (nextBtn2 != null) {
                        i = R.id.notesCustomInputLayout;
                        NotesInputLayout notesCustomInput2 = (NotesInputLayout) ViewBindings.findChildViewById(rootView, R.id.notesCustomInputLayout);
                        if (notesCustomInput2 != null) {
                            i = R.id.remindMeInputLayout;
                            SpinnerInputLayout remindMeInput2 = (SpinnerInputLayout) ViewBindings.findChildViewById(rootView, R.id.remindMeInputLayout);
                            if (remindMeInput2 != null) {
                                i = R.id.stateInputLayout;
                                StateInputLayout stateInput2 = (StateInputLayout) ViewBindings.findChildViewById(rootView, R.id.stateInputLayout);
                                if (stateInput2 != null) {
                                    i = R.id.zipInputLayout;
                                    TextInputLayout zipInput2 = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.zipInputLayout);
                                    if (zipInput2 != null) {
                                        return new ActivityAddRegistrationBinding(layout2, autoCompleteZip2, carfoxProgressBar2, layout2, dateInput2, nextBtn2, notesCustomInput2, remindMeInput2, stateInput2, zipInput2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first six lookups succeed and stateInputLayout is absent, i is
        // R.id.stateInputLayout. The message then ends with that resource name, not the field name
        // stateInput.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
