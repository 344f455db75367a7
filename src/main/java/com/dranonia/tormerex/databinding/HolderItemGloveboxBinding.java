/*
 * Binds a list item layout with a FrameLayout root: a label, a details text, an add-details text
 * view, a switch, an info icon, an overflow icon and two plain views. bind checks eight children
 * in a fixed order and throws on the first one absent, naming its resource. Only after all eight
 * are found is the root cast and passed to the constructor twice, once as rootLayout and once as
 * containerLayout. Both inflate overloads funnel into bind, so either path yields an instance
 * whose child fields were all checked.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

/**
 * View binding for {@code R.layout.holder_item_glovebox}.
 */
public final class HolderItemGloveboxBinding implements ViewBinding {

    /**
     * A TextView, found under R.id.addDetailsBtn rather than an id spelled like the field.
     */
    @NonNull
    public final TextView addDetailsButton;

    // The root view, exposed a second time under its own name.
    @NonNull
    public final FrameLayout containerLayout;

    /**
     * Plain View, so any view class under R.id.differentBgColorView satisfies the lookup.
     */
    @NonNull
    public final View differentBgColorView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView hbvInfoIcon;

    /**
     * Typed fields like this one cast the lookup result on assignment, so a view of another class
     * under R.id.hbvSwitch throws ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final SwitchCompat hbvSwitch;

    @NonNull
    public final TextView itemDetails;

    @NonNull
    public final TextView itemLabel;

    @NonNull
    public final ImageView itemOverflow;

    /**
     * The root returned by getRoot; bind casts it from the view it receives.
     */
    @NonNull
    public final FrameLayout rootLayout;


    /**
     * Takes the root first and containerLayout last; bind supplies the same FrameLayout for both,
     * so the two fields refer to one view.
     */
    public HolderItemGloveboxBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView addDetailsButton,
            @NonNull View differentBgColorView,
            @NonNull View divider,
            @NonNull ImageView hbvInfoIcon,
            @NonNull SwitchCompat hbvSwitch,
            @NonNull TextView itemDetails,
            @NonNull TextView itemLabel,
            @NonNull ImageView itemOverflow,
            @NonNull FrameLayout containerLayout) {
        this.rootLayout = rootView;
        this.addDetailsButton = addDetailsButton;
        this.differentBgColorView = differentBgColorView;
        this.divider = divider;
        this.hbvInfoIcon = hbvInfoIcon;
        this.hbvSwitch = hbvSwitch;
        this.itemDetails = itemDetails;
        this.itemLabel = itemLabel;
        this.itemOverflow = itemOverflow;
        this.containerLayout = containerLayout;
    }

    @NonNull
    public static HolderItemGloveboxBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the item root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderItemGloveboxBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the item's own root, which bind needs; the
        // parent only supplies layout params here.
        View inflatedView = inflater.inflate(R.layout.holder_item_glovebox, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which requires parent to be non-null.
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @NonNull
    public static HolderItemGloveboxBinding bind(@NonNull View rootView) {
        int viewId;

        // viewId is updated before each lookup so the shared error text names the failing id; the
        // order is addDetailsBtn, differentBgColorView, divider, hbvInfoIcon, hbvSwitch,
        // itemDetails, itemLabel, itemOverflow, and only the first missing one is reported.
        viewId = R.id.addDetailsBtn;
        TextView addDetailsButton = ViewBindings.findChildViewById(rootView, viewId);
        if (addDetailsButton == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.differentBgColorView;
        View differentBgColorView = ViewBindings.findChildViewById(rootView, viewId);
        if (differentBgColorView == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Another plain View: its class is not checked.
        viewId = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, viewId);
        if (divider == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.hbvInfoIcon;
        ImageView hbvInfoIcon = ViewBindings.findChildViewById(rootView, viewId);
        if (hbvInfoIcon == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.hbvSwitch;
        SwitchCompat hbvSwitch = ViewBindings.findChildViewById(rootView, viewId);
        if (hbvSwitch == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.itemDetails;
        TextView itemDetails = ViewBindings.findChildViewById(rootView, viewId);
        if (itemDetails == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.itemLabel;
        TextView itemLabel = ViewBindings.findChildViewById(rootView, viewId);
        if (itemLabel == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The last child check; once it passes, no missing-view exception can follow.
        viewId = R.id.itemOverflow;
        ImageView itemOverflow = ViewBindings.findChildViewById(rootView, viewId);
        if (itemOverflow == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after all eight children are found; a root that is not a
        // FrameLayout throws ClassCastException here.
        FrameLayout containerLayout = (FrameLayout) rootView;

        return new HolderItemGloveboxBinding(containerLayout, addDetailsButton,
                differentBgColorView, divider, hbvInfoIcon, hbvSwitch, itemDetails, itemLabel,
                itemOverflow, containerLayout);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
