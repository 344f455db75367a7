/*
 * Binds a layout made of a label and an included sub-layout under a ConstraintLayout root. bind
 * finds the included layout's root view by R.id.holder_approx_date_mileage and wraps it with
 * ApproxAgeInputBinding.bind. The field therefore exposes that layout's own binding rather than a
 * plain view. The label is looked up afterwards, and the root is cast last.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

/**
 * View binding for {@code R.layout.fragment_tire_date_mileage_number}.
 */
public final class TireDateMileageNumberBinding implements ViewBinding {

    /**
     * A nested binding, not a View; the included layout's views are reached through its own
     * fields.
     */
    @NonNull
    public final ApproxAgeInputBinding approxDateMileage;

    @NonNull
    public final TextView tiresLabel;

    /**
     * Returned by getRoot; cast from the view given to bind.
     */
    @NonNull
    public final ConstraintLayout rootLayout;


    public TireDateMileageNumberBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ApproxAgeInputBinding approxDateMileage,
            @NonNull TextView tiresLabel) {
        this.rootLayout = rootView;
        this.approxDateMileage = approxDateMileage;
        this.tiresLabel = tiresLabel;
    }

    @NonNull
    public static TireDateMileageNumberBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root, which bind needs; the
        // parent only supplies layout params here.
        View inflatedView = inflater.inflate(R.layout.fragment_tire_date_mileage_number, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which then requires a non-null parent.
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @NonNull
    public static TireDateMileageNumberBinding bind(@NonNull View rootView) {
        int viewId;

        // The included layout is resolved first, so a missing holder is reported before the label
        // is checked.
        ApproxAgeInputBinding approxDateMileageBinding;
        viewId = R.id.holder_approx_date_mileage;
        View approxDateMileageView = ViewBindings.findChildViewById(rootView, viewId);
        if (approxDateMileageView == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Only the holder's presence is checked here; binding its contents is left to
        // ApproxAgeInputBinding.bind.
        approxDateMileageBinding = ApproxAgeInputBinding.bind(approxDateMileageView);

        viewId = R.id.tiresLabel;
        // The result is cast to TextView on assignment, so a view of another class under
        // R.id.tiresLabel throws ClassCastException instead of the missing-view exception.
        TextView tiresLabel = ViewBindings.findChildViewById(rootView, viewId);
        if (tiresLabel == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after both lookups succeed; a root that is not a ConstraintLayout
        // throws ClassCastException here.
        return new TireDateMileageNumberBinding((ConstraintLayout) rootView, approxDateMileageBinding,
                tiresLabel);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
