/*
 * Binds a layout whose root is a single RadioButton; bind does no child lookups and only casts the
 * root.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranonia.tormerex.R;

public final class HolderRadioItemBinding implements ViewBinding {
    @NonNull
    public final RadioButton rootView;

    /**
     * The same object as rootView, exposed under a second name.
     */
    @NonNull
    public final RadioButton firstRadioButton;

    public HolderRadioItemBinding(@NonNull RadioButton rootView, @NonNull RadioButton firstRadioButton) {
        this.rootView = rootView;
        this.firstRadioButton = firstRadioButton;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderRadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.holder_radio_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderRadioItemBinding bind(@NonNull View rootView) {
        // The explicit check makes a null argument fail with the message rootView instead of
        // failing at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a RadioButton.
        RadioButton firstRadioButton = (RadioButton) rootView;
        return new HolderRadioItemBinding((RadioButton) rootView, firstRadioButton);
    }
}
