/*
 * Binds a list item whose whole layout is one ExpandableItemCustomView. inflate creates it
 * detached, and bind wraps the root without any child lookups, storing it as both rootView and
 * itemView.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.ExpandableItemCustomView;

public final class ListItemRepairCategoryBinding implements androidx.viewbinding.ViewBinding {
    public final ExpandableItemCustomView rootView;
    public final ExpandableItemCustomView itemView;

    @Override
    // androidx.viewbinding.ViewBinding
    public ExpandableItemCustomView getRoot() {
        return this.rootView;
    }

    public ListItemRepairCategoryBinding(ExpandableItemCustomView rootView2, ExpandableItemCustomView itemView2) {
        this.rootView = rootView2;
        this.itemView = itemView2;
    }

    public static ListItemRepairCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached so bind gets the root itself; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.list_item_repair_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemRepairCategoryBinding bind(View rootView2) {
        // The only check is for a null root, reported with the message rootView. A root of another
        // type fails the cast below with a ClassCastException.
        if (rootView2 != null) {
            ExpandableItemCustomView itemView2 = (ExpandableItemCustomView) rootView2;
            return new ListItemRepairCategoryBinding(itemView2, itemView2);
        }
        throw new NullPointerException("rootView");
    }
}
