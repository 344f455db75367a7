/*
 * Gives typed access to the list_item_tire_size layout, a ConstraintLayout root that must contain
 * a TextView with ID sizeValueTextView. Both inflate variants create the root and delegate to
 * bind, which throws a NullPointerException naming that ID when it is missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class TireSizeItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView sizeValueTextView;

    public TireSizeItemBinding(ConstraintLayout root, TextView sizeValueTextView) {
        this.root = root;
        this.sizeValueTextView = sizeValueTextView;
    }

    public static TireSizeItemBinding bind(View view) {
        // Only descendants are searched, so a root that is not a ViewGroup also ends in the
        // exception below.
        TextView sizeValueTextView = (TextView) ViewBindings.findChildViewById(view, R.id.sizeValueTextView);
        if (sizeValueTextView == null) {
            String resourceName = view.getResources().getResourceName(R.id.sizeValueTextView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new TireSizeItemBinding((ConstraintLayout) view, sizeValueTextView);
    }

    public static TireSizeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TireSizeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_tire_size, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
