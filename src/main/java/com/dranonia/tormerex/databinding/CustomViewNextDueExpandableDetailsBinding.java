/*
 * Binds the views of an expandable item layout rooted at a ConstraintLayout into final fields.
 * inflate builds the tree without attaching it, adds it to parent when asked, and passes it to
 * bind. bind searches for ten children by id in a fixed order and creates the binding only when
 * all ten are found; otherwise it throws with the name of the first missing id. The root is
 * exposed twice, as root and as rootLayout.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class CustomViewNextDueExpandableDetailsBinding implements ViewBinding {
    public final ImageView expandIndicator;

    public final FrameLayout expandView;

    public final LinearLayout expandedContent;

    public final TextView itemDetails;

    public final TextView itemDetailsBtn;

    public final ImageView itemImage;

    public final FrameLayout itemImageLayout;

    public final TextView itemSubtitle;

    public final TextView itemTitle;

    /**
     * A child found under id layout_parent, distinct from root and rootLayout.
     */
    public final ConstraintLayout layoutParent;

    /**
     * Same object as root: bind passes the cast rootView for both.
     */
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout root;

    /**
     * Takes root first and rootLayout last; bind supplies the same ConstraintLayout to both, and
     * nothing here checks for null.
     */
    public CustomViewNextDueExpandableDetailsBinding(ConstraintLayout root, ImageView expandIndicator,
            FrameLayout expandView, LinearLayout expandedContent, TextView itemDetails,
            TextView itemDetailsBtn, ImageView itemImage, FrameLayout itemImageLayout,
            TextView itemSubtitle, TextView itemTitle, ConstraintLayout layoutParent,
            ConstraintLayout rootLayout) {
        this.root = root;
        this.expandIndicator = expandIndicator;
        this.expandView = expandView;
        this.expandedContent = expandedContent;
        this.itemDetails = itemDetails;
        this.itemDetailsBtn = itemDetailsBtn;
        this.itemImage = itemImage;
        this.itemImageLayout = itemImageLayout;
        this.itemSubtitle = itemSubtitle;
        this.itemTitle = itemTitle;
        this.layoutParent = layoutParent;
        this.rootLayout = rootLayout;
    }

    /**
     * id is reassigned before every search, so the first null leaves it naming the missing view.
     * For example, with itemImage absent the throw reports R.id.itemImage, and the last three
     * children are never searched.
     */
    public static CustomViewNextDueExpandableDetailsBinding bind(View rootView) {
        int id = R.id.expandIndicator;
        ImageView expandIndicator = ViewBindings.findChildViewById(rootView, id);
        if (expandIndicator != null) {
            id = R.id.expandView;
            FrameLayout expandView = ViewBindings.findChildViewById(rootView, id);
            if (expandView != null) {
                id = R.id.expandedContent;
                LinearLayout expandedContent = ViewBindings.findChildViewById(rootView, id);
                if (expandedContent != null) {
                    id = R.id.itemDetails;
                    TextView itemDetails = ViewBindings.findChildViewById(rootView, id);
                    if (itemDetails != null) {
                        id = R.id.itemDetailsBtn;
                        TextView itemDetailsBtn = ViewBindings.findChildViewById(rootView, id);
                        if (itemDetailsBtn != null) {
                            id = R.id.itemImage;
                            ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
                            if (itemImage != null) {
                                id = R.id.itemImageLayout;
                                FrameLayout itemImageLayout = ViewBindings.findChildViewById(rootView, id);
                                if (itemImageLayout != null) {
                                    id = R.id.itemSubtitle;
                                    TextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
                                    if (itemSubtitle != null) {
                                        id = R.id.itemTitle;
                                        TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (itemTitle != null) {
                                            id = R.id.layout_parent;
                                            ConstraintLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
                                            if (layoutParent != null) {
                                                // The local named layoutParentBinding is the cast
                                                // rootView, not the layoutParent child found just
                                                // above. A root that is not a ConstraintLayout
                                                // throws ClassCastException here, after all ten
                                                // lookups have succeeded.
                                                ConstraintLayout layoutParentBinding = (ConstraintLayout) rootView;
                                                // layoutParentBinding fills both the first parameter
                                                // (root) and the last (rootLayout).
                                                return new CustomViewNextDueExpandableDetailsBinding(layoutParentBinding, expandIndicator, expandView, expandedContent, itemDetails, itemDetailsBtn, itemImage, itemImageLayout, itemSubtitle, itemTitle, layoutParent, layoutParentBinding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, with id set to that lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CustomViewNextDueExpandableDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind receives the layout root itself; parent only supplies
        // layout params at this step.
        View root = inflater.inflate(R.layout.custom_view_next_due_expandable_details, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        // bind runs after that, so a missing child throws with the root already added.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root view, the same object as rootLayout.
        return root;
    }
}
