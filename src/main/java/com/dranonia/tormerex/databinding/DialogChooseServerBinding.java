/*
 * Holds the views of a dialog layout whose root is a radio group containing five radio buttons.
 * inflate builds the layout and passes its root to bind. bind looks the buttons up one at a time
 * and throws as soon as one is absent, naming its resource. Only after all five are found is the
 * root cast and handed to the constructor.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

/**
 * View binding for {@code R.layout.dialog_choose_server}.
 */
public final class DialogChooseServerBinding implements ViewBinding {

    // The root view, exposed a second time under its own name.
    @NonNull
    public final RadioGroup environmentGroup;

    @NonNull
    public final RadioButton radioBetaD;

    @NonNull
    public final RadioButton radioBetaE;

    @NonNull
    public final RadioButton radioBetaF;

    @NonNull
    public final RadioButton radioBeta;

    @NonNull
    public final RadioButton radioProduction;

    @NonNull
    @Override
    public RadioGroup getRoot() {
        // Returns rootGroup, which is the same object as environmentGroup when the instance comes
        // from bind.
        return rootGroup;
    }

    @NonNull
    public final RadioGroup rootGroup;


    /**
     * The parameter order differs from the field order: the root comes first and environmentGroup
     * last, and bind passes the same group in both positions so the two fields stay identical.
     */
    public DialogChooseServerBinding(
            @NonNull RadioGroup rootView,
            @NonNull RadioButton radioBeta,
            @NonNull RadioButton radioBetaD,
            @NonNull RadioButton radioBetaE,
            @NonNull RadioButton radioBetaF,
            @NonNull RadioButton radioProduction,
            @NonNull RadioGroup environmentGroup) {
        this.rootGroup = rootView;
        this.radioBeta = radioBeta;
        this.radioBetaD = radioBetaD;
        this.radioBetaE = radioBetaE;
        this.radioBetaF = radioBetaF;
        this.radioProduction = radioProduction;
        this.environmentGroup = environmentGroup;
    }

    @NonNull
    public static DialogChooseServerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root receives no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChooseServerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the dialog root itself; the parent, if
        // given, only contributes layout params here.
        View inflatedView = inflater.inflate(R.layout.dialog_choose_server, parent, false);
        if (attachToParent) {
            // Attached only on request, and then parent must be non-null.
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @NonNull
    public static DialogChooseServerBinding bind(@NonNull View rootView) {
        int viewId;

        // viewId is written before each lookup so the failure message names the id that was not
        // found; buttons are checked as radioBeta, radioBetaD, radioBetaE, radioBetaF,
        // radioProduction, and only the first missing one is reported.
        viewId = R.id.radioBeta;
        RadioButton radioBeta = (RadioButton) ViewBindings.findChildViewById(rootView, viewId);
        if (radioBeta == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.radioBetaD;
        RadioButton radioBetaD = (RadioButton) ViewBindings.findChildViewById(rootView, viewId);
        if (radioBetaD == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.radioBetaE;
        RadioButton radioBetaE = (RadioButton) ViewBindings.findChildViewById(rootView, viewId);
        if (radioBetaE == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.radioBetaF;
        RadioButton radioBetaF = (RadioButton) ViewBindings.findChildViewById(rootView, viewId);
        if (radioBetaF == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.radioProduction;
        RadioButton radioProduction = (RadioButton) ViewBindings.findChildViewById(rootView, viewId);
        if (radioProduction == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast last, after all five buttons are found; a root of another type throws
        // ClassCastException here.
        RadioGroup environmentGroup = (RadioGroup) rootView;

        return new DialogChooseServerBinding(
                environmentGroup,
                radioBeta,
                radioBetaD,
                radioBetaE,
                radioBetaF,
                radioProduction,
                environmentGroup);
    }
}
