/*
 * Wraps the root ConstraintLayout of the holder_item_divider layout as a ViewBinding with no child
 * views. inflate creates the tree and bind only checks for null and casts the root.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dranonia.tormerex.R;

public final class HolderItemDividerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public HolderItemDividerBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderItemDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only lends layout params; attach below only when
        // asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.holder_item_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderItemDividerBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException naming rootView, and a root that is not a
        // ConstraintLayout throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new HolderItemDividerBinding((ConstraintLayout) rootView);
    }
}
