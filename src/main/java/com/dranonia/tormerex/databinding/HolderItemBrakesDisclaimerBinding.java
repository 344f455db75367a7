/*
 * Binds the holder_item_brakes_disclaimer layout, a ConstraintLayout root with two images, two
 * guidelines, two MaterialButtons and a banner TextView. inflate builds the tree and bind resolves
 * all seven children by id before calling the constructor. If any child is missing, bind throws
 * with that child's resource name, so callers never receive a binding with null fields.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.button.MaterialButton;

public final class HolderItemBrakesDisclaimerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView carfoxImg;

    /**
     * The two Guideline fields are layout helpers, but they are looked up and null-checked like
     * any other child, so both ids must be present.
     */
    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineThird;

    /**
     * Typed as ImageView despite its name. The cast in bind needs only an ImageView, not a Button.
     */
    @NonNull
    public final ImageView infoButton;

    @NonNull
    public final MaterialButton reportInspectionButton;

    @NonNull
    public final MaterialButton scheduleInspectionButton;

    @NonNull
    public final TextView tvBrakesBannerText;

    /**
     * Two ImageView, two Guideline and two MaterialButton arguments share types, so argument order
     * alone decides which field each one fills.
     */
    public HolderItemBrakesDisclaimerBinding(@NonNull ConstraintLayout constraintLayout,
                                             @NonNull ImageView imageView, @NonNull Guideline guideline, @NonNull Guideline guideline2,
                                             @NonNull ImageView imageView2, @NonNull MaterialButton materialButton,
                                             @NonNull MaterialButton materialButton2, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.carfoxImg = imageView;
        this.guidelineEnd = guideline;
        this.guidelineThird = guideline2;
        this.infoButton = imageView2;
        this.reportInspectionButton = materialButton;
        this.scheduleInspectionButton = materialButton2;
        this.tvBrakesBannerText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching, then attaches manually when attachToParent is true. A null
     * viewGroup is only valid together with attachToParent false.
     */
    @NonNull
    public static HolderItemBrakesDisclaimerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.holder_item_brakes_disclaimer, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the seven children in field order, and id always holds the one being tried. For
     * example, if scheduleInspectionButton is absent, the five earlier lookups succeed, the sixth
     * returns null, and the exception names scheduleInspectionButton.
     */
    @NonNull
    public static HolderItemBrakesDisclaimerBinding bind(@NonNull View view) {
        int id = R.id.carfoxImg;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.guidelineEnd;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline != null) {
                id = R.id.guidelineThird;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline2 != null) {
                    id = R.id.infoButton;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.reportInspectionButton;
                        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                        if (materialButton != null) {
                            id = R.id.scheduleInspectionButton;
                            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                            if (materialButton2 != null) {
                                // The resource id is tv_brakes_banner_text while the field is
                                // tvBrakesBannerText. Lookups go only by the id, so the field name
                                // does not need to match it.
                                id = R.id.tv_brakes_banner_text;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    // The root is cast to ConstraintLayout only after every lookup
                                    // passes.
                                    return new HolderItemBrakesDisclaimerBinding((ConstraintLayout) view, imageView, guideline, guideline2, imageView2, materialButton, materialButton2, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure path for all seven checks. It reports the resource name of the id that
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
