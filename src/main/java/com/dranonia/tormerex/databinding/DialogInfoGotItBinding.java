/*
 * Binds the got-it dialog layout, whose root must be a ConstraintLayout, to its button and two
 * text views. inflate always creates a fresh hierarchy and hands it to bind, which finds the three
 * children and wraps them. A missing child ends in an exception naming its resource.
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

public final class DialogInfoGotItBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button digiGotItButton;

    @NonNull
    public final TextView digiInfoText;

    @NonNull
    public final TextView digiTitleText;

    public DialogInfoGotItBinding(@NonNull ConstraintLayout rootView, @NonNull Button digiGotItButton,
            @NonNull TextView digiInfoText, @NonNull TextView digiTitleText) {
        this.rootView = rootView;
        this.digiGotItButton = digiGotItButton;
        this.digiInfoText = digiInfoText;
        this.digiTitleText = digiTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInfoGotItBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets a non-null parent supply layout parameters
        // without attaching; attachment is done separately below, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_info_got_it, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInfoGotItBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // Lookups run button, info text, title text; when several are missing, the message
            // names the first of these, e.g. the button when all three are absent.
            id = R.id.digi_got_it_btn;
            Button digiGotItButton = ViewBindings.findChildViewById(rootView, id);
            if (digiGotItButton == null) {
                break missingId;
            }

            id = R.id.digi_info_text;
            TextView digiInfoText = ViewBindings.findChildViewById(rootView, id);
            if (digiInfoText == null) {
                break missingId;
            }

            id = R.id.digi_title_text;
            TextView digiTitleText = ViewBindings.findChildViewById(rootView, id);
            if (digiTitleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even
            // when all three children were found.
            return new DialogInfoGotItBinding((ConstraintLayout) rootView, digiGotItButton, digiInfoText,
                    digiTitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
