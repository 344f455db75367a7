/*
 * Binds the item_confirm_estimated_mileage layout: a root ConstraintLayout and two TextViews found
 * by id. inflate builds the tree and passes the root to bind, which checks both ids in order. It
 * throws with the first missing id's resource name, or builds the binding when both are present.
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

public final class ItemConfirmEstimatedMileageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as TextView despite the Btn in its name, so the layout view with this id may be a
     * TextView or any subclass of it, such as Button.
     */
    @NonNull
    public final TextView icemBtnReviewMileage;

    @NonNull
    public final TextView icemTvReviewMessage;

    public ItemConfirmEstimatedMileageBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView icemBtnReviewMileage, @NonNull TextView icemTvReviewMessage) {
        this.rootView = rootView;
        this.icemBtnReviewMileage = icemBtnReviewMileage;
        this.icemTvReviewMessage = icemTvReviewMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConfirmEstimatedMileageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; the root is added to it below just when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_confirm_estimated_mileage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConfirmEstimatedMileageBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with the id that was looked up last.
        int id;
        // icemBtnReviewMileage is checked first, so if both views are missing the error names its
        // id.
        missingId: {
            id = R.id.icemBtnReviewMileage;
            TextView icemBtnReviewMileage = ViewBindings.findChildViewById(rootView, id);
            if (icemBtnReviewMileage == null) {
                break missingId;
            }

            id = R.id.icemTvReviewMessage;
            TextView icemTvReviewMessage = ViewBindings.findChildViewById(rootView, id);
            if (icemTvReviewMessage == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both children are found, so a root
            // of another type fails with ClassCastException here rather than with the missing-view
            // error.
            return new ItemConfirmEstimatedMileageBinding((ConstraintLayout) rootView,
                    icemBtnReviewMileage, icemTvReviewMessage);
        }
        // The failed numeric id is turned into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
