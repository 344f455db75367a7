/*
 * Wraps the list_item_operation_category layout, whose root is itself an ExpandableItemCustomView,
 * with no child views to look up. bind only casts the root, so root and contentView are the same
 * object.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.ExpandableItemCustomView;

public final class OperationCategoryItemBinding implements ViewBinding {

    public final ExpandableItemCustomView contentView;

    public final ExpandableItemCustomView root;

    public OperationCategoryItemBinding(ExpandableItemCustomView root,
            ExpandableItemCustomView contentView) {
        this.root = root;
        this.contentView = contentView;
    }

    @Override
    public ExpandableItemCustomView getRoot() {
        return this.root;
    }

    public static OperationCategoryItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_operation_category, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * This bind checks for a null rootView itself and throws a NullPointerException with the
     * message rootView. A root of any other type fails the cast with ClassCastException.
     */
    public static OperationCategoryItemBinding bind(View rootView) {
        if (rootView != null) {
            ExpandableItemCustomView contentView = (ExpandableItemCustomView) rootView;
            return new OperationCategoryItemBinding((ExpandableItemCustomView) rootView,
                    contentView);
        }
        throw new NullPointerException("rootView");
    }
}
