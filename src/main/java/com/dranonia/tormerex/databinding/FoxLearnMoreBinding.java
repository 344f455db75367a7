/*
 * Holds an image, a text and two divider views found inside a ConstraintLayout root. inflate
 * creates the layout and calls bind. bind looks each view up under an id prefixed with
 * foxLearnMore, so learnMoreImage comes from R.id.foxLearnMoreImage, and stops with an exception
 * naming the first id not found. Only the three-argument inflate exists, so callers always state a
 * parent and whether to attach.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

/**
 * View binding for {@code R.layout.fragment_fox_learn_more}.
 */
public final class FoxLearnMoreBinding implements ViewBinding {

    /**
     * Plain View under R.id.foxLearnMoreBottomDivider, so a view of any class under that id
     * satisfies the lookup.
     */
    @NonNull
    public final View learnMoreBottomDivider;

    @NonNull
    public final ImageView learnMoreImage;

    @NonNull
    public final TextView learnMoreText;

    @NonNull
    public final View learnMoreTopDivider;

    /**
     * The root returned by getRoot, cast from the view given to bind.
     */
    @NonNull
    public final ConstraintLayout rootLayout;


    public FoxLearnMoreBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View learnMoreBottomDivider,
            @NonNull ImageView learnMoreImage,
            @NonNull TextView learnMoreText,
            @NonNull View learnMoreTopDivider) {
        this.rootLayout = rootView;
        this.learnMoreBottomDivider = learnMoreBottomDivider;
        this.learnMoreImage = learnMoreImage;
        this.learnMoreText = learnMoreText;
        this.learnMoreTopDivider = learnMoreTopDivider;
    }

    @NonNull
    public static FoxLearnMoreBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the fragment layout's root, which bind needs;
        // attaching is handled below.
        View inflatedView = inflater.inflate(R.layout.fragment_fox_learn_more, parent, false);
        if (attachToParent) {
            // Only when attachToParent is true, which then requires a non-null parent.
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @NonNull
    public static FoxLearnMoreBinding bind(@NonNull View rootView) {
        int viewId;

        // Checks run bottom divider, image, text, top divider; if several views are missing, only
        // the first in this order appears in the exception.
        viewId = R.id.foxLearnMoreBottomDivider;
        View learnMoreBottomDivider = ViewBindings.findChildViewById(rootView, viewId);
        if (learnMoreBottomDivider == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.foxLearnMoreImage;
        // The result is cast to ImageView on assignment, so a view of another class under this id
        // throws ClassCastException rather than the missing-view exception.
        ImageView learnMoreImage = ViewBindings.findChildViewById(rootView, viewId);
        if (learnMoreImage == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.foxLearnMoreText;
        TextView learnMoreText = ViewBindings.findChildViewById(rootView, viewId);
        if (learnMoreText == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.foxLearnMoreTopDivider;
        View learnMoreTopDivider = ViewBindings.findChildViewById(rootView, viewId);
        if (learnMoreTopDivider == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after all four lookups succeed; a root that is not a
        // ConstraintLayout throws ClassCastException here.
        return new FoxLearnMoreBinding((ConstraintLayout) rootView, learnMoreBottomDivider,
                learnMoreImage, learnMoreText, learnMoreTopDivider);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
