/*
 * Binds the dialog_edit_name layout, a LinearLayout root that holds a Material text field and its
 * edit text. inflate creates the view, with the one-argument overload passing no parent. bind then
 * resolves both children and throws a NullPointerException naming any resource that is missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EditNameDialogBinding implements ViewBinding {

    public final TextInputLayout textInputLayout;

    public final TextInputEditText textInputNew;

    public final LinearLayout root;

    public EditNameDialogBinding(LinearLayout root, TextInputLayout textInputLayout,
            TextInputEditText textInputNew) {
        this.root = root;
        this.textInputLayout = textInputLayout;
        this.textInputNew = textInputNew;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * With a null parent, the inflater has no parent to derive layout params from, so the root's
     * layout_ attributes from XML are dropped.
     */
    public static EditNameDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditNameDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_edit_name, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EditNameDialogBinding bind(View rootView) {
        // The field textInputLayout is looked up under the ID textInputLayoutNew, so renaming the
        // field or the XML ID does not rename the other.
        int id = R.id.textInputLayoutNew;
        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (textInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.textInputNew;
        TextInputEditText textInputNew = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (textInputNew == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new EditNameDialogBinding((LinearLayout) rootView, textInputLayout,
                textInputNew);
    }
}
