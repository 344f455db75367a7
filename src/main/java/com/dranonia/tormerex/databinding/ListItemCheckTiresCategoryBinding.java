/*
 * Binds a tire category list item: an expandable custom view and two included layouts, under a
 * FrameLayout root. bind finds each child by id and hands each include's view to
 * TextViewBinding2.bind or ShopCardBinding.bind, so callers reach the inner views through nested
 * bindings. Any missing id ends the lookups and throws a NullPointerException naming that id.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.ExpandableItemCustomView;

public final class ListItemCheckTiresCategoryBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ExpandableItemCustomView expandableCategory;

    /**
     * A binding, not a view; its root is the view found under the tireInfoLayout id.
     */
    @NonNull
    public final TextViewBinding2 tireInfoLayout;

    /**
     * A binding, not a view; its root is the view found under the tireShopLayout id.
     */
    @NonNull
    public final ShopCardBinding tireShopLayout;

    public ListItemCheckTiresCategoryBinding(@NonNull FrameLayout rootView,
                                             @NonNull ExpandableItemCustomView expandableCategory,
                                             @NonNull TextViewBinding2 tireInfoLayout,
                                             @NonNull ShopCardBinding tireShopLayout) {
        this.rootView = rootView;
        this.expandableCategory = expandableCategory;
        this.tireInfoLayout = tireInfoLayout;
        this.tireShopLayout = tireShopLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCheckTiresCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false; attaching is left to addView below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.list_item_check_tires_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCheckTiresCategoryBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the error after a break names the failed one.
        int id;
        missingId: {
            id = R.id.expandableCategory;
            ExpandableItemCustomView expandableCategory = (ExpandableItemCustomView) ViewBindings.findChildViewById(rootView, id);
            if (expandableCategory == null) {
                break missingId;
            }

            id = R.id.tireInfoLayout;
            // Fetched as a plain View and passed to TextViewBinding2.bind only after the null
            // check.
            View tireInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (tireInfoLayout == null) {
                break missingId;
            }
            TextViewBinding2 binding_tireInfoLayout = TextViewBinding2.bind(tireInfoLayout);

            // Because id changes here, a failure now reports tireShopLayout even though the info
            // include was already bound.
            id = R.id.tireShopLayout;
            View tireShopLayout = ViewBindings.findChildViewById(rootView, id);
            if (tireShopLayout == null) {
                break missingId;
            }
            ShopCardBinding binding_tireShopLayout = ShopCardBinding.bind(tireShopLayout);

            // The root cast runs last and throws ClassCastException if the root is not a
            // FrameLayout.
            return new ListItemCheckTiresCategoryBinding((FrameLayout) rootView, expandableCategory,
                    binding_tireInfoLayout, binding_tireShopLayout);
        }
        // Turns the failed id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
