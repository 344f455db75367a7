/*
 * Gives typed access to the dialog_rate_car_prompt layout, a ConstraintLayout root with five
 * TextViews and two ImageViews whose IDs carry a promptYmmReview prefix that the field names drop.
 * bind looks up the seven children in a fixed order and builds the binding only when each is
 * found. The first missing child ends the chain with a NullPointerException naming its ID. Both
 * inflate variants create the root and delegate to bind.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class RateCarPromptBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Mapped from R.id.promptYmmReviewCar; each other field maps to the prefixed ID with the same
     * suffix.
     */
    public final TextView reviewCar;
    public final ImageView closeButton;
    public final TextView description;
    public final TextView laterButton;
    public final TextView rateButton;
    public final TextView title;
    public final ImageView vehiclePhoto;

    public RateCarPromptBinding(ConstraintLayout root, TextView reviewCar, ImageView closeButton, TextView description, TextView laterButton, TextView rateButton, TextView title, ImageView vehiclePhoto) {
        this.root = root;
        this.reviewCar = reviewCar;
        this.closeButton = closeButton;
        this.description = description;
        this.laterButton = laterButton;
        this.rateButton = rateButton;
        this.title = title;
        this.vehiclePhoto = vehiclePhoto;
    }

    public static RateCarPromptBinding bind(View view) {
        // i tracks the ID under search, so the throw below names the first one missing in this
        // order. If both laterButton and title are absent, only the laterButton ID is reported,
        // because the chain stops there.
        int i = R.id.promptYmmReviewCar;
        TextView reviewCar = (TextView) ViewBindings.findChildViewById(view, R.id.promptYmmReviewCar);
        if (reviewCar != null) {
            i = R.id.promptYmmReviewCloseButton;
            // closeButton and vehiclePhoto are cast to ImageView and the rest to TextView; a
            // different class in the layout throws ClassCastException instead of the missing-view
            // error.
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.promptYmmReviewCloseButton);
            if (closeButton != null) {
                i = R.id.promptYmmReviewDescription;
                TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.promptYmmReviewDescription);
                if (description != null) {
                    i = R.id.promptYmmReviewLaterButton;
                    TextView laterButton = (TextView) ViewBindings.findChildViewById(view, R.id.promptYmmReviewLaterButton);
                    if (laterButton != null) {
                        i = R.id.promptYmmReviewRateButton;
                        TextView rateButton = (TextView) ViewBindings.findChildViewById(view, R.id.promptYmmReviewRateButton);
                        if (rateButton != null) {
                            i = R.id.promptYmmReviewTitle;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.promptYmmReviewTitle);
                            if (title != null) {
                                i = R.id.promptYmmReviewVehiclePhoto;
                                ImageView vehiclePhoto = (ImageView) ViewBindings.findChildViewById(view, R.id.promptYmmReviewVehiclePhoto);
                                if (vehiclePhoto != null) {
                                    return new RateCarPromptBinding((ConstraintLayout) view, reviewCar, closeButton, description, laterButton, rateButton, title, vehiclePhoto);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static RateCarPromptBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RateCarPromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so a non-null parent supplies layout params while bind still gets the
        // layout root; with attachToParent true, the parent must be non-null for addView.
        View root2 = inflater.inflate(R.layout.dialog_rate_car_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
