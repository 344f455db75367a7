/*
 * Gives typed access to the cost estimate layout: a schedule-service button, a guideline, three
 * text views and a plain top view under a ConstraintLayout root. It has no inflate method, so it
 * is obtained only by calling bind on a view that already holds this layout. bind looks up the six
 * children in a fixed order and throws a NullPointerException naming the first one not found.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class CostEstimateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnScheduleService;

    /**
     * A layout helper that draws nothing, yet bind still requires it and fails if its id is
     * absent.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView txtCostAmount;

    @NonNull
    public final TextView txtEstimateDesciption;

    @NonNull
    public final TextView txtLabelCostEstimate;

    /**
     * Typed as plain View, so the lookup in bind accepts any view class under this id without a
     * cast.
     */
    @NonNull
    public final View viewTop;

    /**
     * Stores the views as given; only bind checks that each one exists.
     */
    public CostEstimateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnScheduleService,
                               @NonNull Guideline guideline, @NonNull TextView txtCostAmount,
                               @NonNull TextView txtEstimateDesciption, @NonNull TextView txtLabelCostEstimate,
                               @NonNull View viewTop) {
        this.rootView = rootView;
        this.btnScheduleService = btnScheduleService;
        this.guideline = guideline;
        this.txtCostAmount = txtCostAmount;
        this.txtEstimateDesciption = txtEstimateDesciption;
        this.txtLabelCostEstimate = txtLabelCostEstimate;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CostEstimateBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the error after a break names the missing view.
        int id;
        missingId: {
            // Lookups run in field order and the first missing id ends the block, so later views
            // are not searched.
            id = R.id.btnScheduleService;
            Button btnScheduleService = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnScheduleService == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.txtCostAmount;
            TextView txtCostAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtCostAmount == null) {
                break missingId;
            }

            id = R.id.txtEstimateDesciption;
            TextView txtEstimateDesciption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtEstimateDesciption == null) {
                break missingId;
            }

            id = R.id.txtLabelCostEstimate;
            TextView txtLabelCostEstimate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtLabelCostEstimate == null) {
                break missingId;
            }

            id = R.id.viewTop;
            // No cast here, matching the View field type.
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            // The root cast runs only after all six children were found; a root that is not a
            // ConstraintLayout then throws ClassCastException.
            return new CostEstimateBinding((ConstraintLayout) rootView, btnScheduleService, guideline, txtCostAmount,
                    txtEstimateDesciption, txtLabelCostEstimate, viewTop);
        }
        // Turns the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
