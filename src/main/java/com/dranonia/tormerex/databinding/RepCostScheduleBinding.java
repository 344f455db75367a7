/*
 * Wraps a schedule block whose root is a ConstraintLayout holding a title, an icon, a schedule
 * button and a nested shop-rating item. Only bind is offered, so the caller must supply a view
 * that is already inflated. bind finds the four children in order and throws, naming the first one
 * absent.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.button.MaterialButton;

public final class RepCostScheduleBinding implements ViewBinding {
    public final MaterialButton repCostScheduleScheduleButton;
    public final ImageView repCostScheduleScheduleIcon;
    public final ShopRatingItemBinding repCostScheduleShop;
    public final TextView repCostScheduleTitle;
    public final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public RepCostScheduleBinding(ConstraintLayout rootView, ConstraintLayout rootLayout2, MaterialButton repCostScheduleScheduleButton2, ImageView repCostScheduleScheduleIcon2, ShopRatingItemBinding repCostScheduleShop2, TextView repCostScheduleTitle2) {
        this.rootView = rootView;
        this.rootLayout = rootLayout2;
        this.repCostScheduleScheduleButton = repCostScheduleScheduleButton2;
        this.repCostScheduleScheduleIcon = repCostScheduleScheduleIcon2;
        this.repCostScheduleShop = repCostScheduleShop2;
        this.repCostScheduleTitle = repCostScheduleTitle2;
    }

    public static RepCostScheduleBinding bind(View rootView) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any child is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        int id = R.id.repCostScheduleScheduleButton;
        MaterialButton repCostScheduleScheduleButton2 = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.repCostScheduleScheduleButton);
        if (repCostScheduleScheduleButton2 != null) {
            id = R.id.repCostScheduleScheduleIcon;
            ImageView repCostScheduleScheduleIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.repCostScheduleScheduleIcon);
            if (repCostScheduleScheduleIcon2 != null) {
                id = R.id.repCostScheduleShop;
                // Found as a plain View and wrapped by ShopRatingItemBinding.bind before the title
                // lookup, so that nested binding is built even if the title is missing.
                View _repCostScheduleShop = ViewBindings.findChildViewById(rootView, R.id.repCostScheduleShop);
                if (_repCostScheduleShop != null) {
                    ShopRatingItemBinding repCostScheduleShop2 = ShopRatingItemBinding.bind(_repCostScheduleShop);
                    id = R.id.repCostScheduleTitle;
                    TextView repCostScheduleTitle2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.repCostScheduleTitle);
                    if (repCostScheduleTitle2 != null) {
                        // The root fills both rootView and rootLayout, so the two fields are
                        // always the same object.
                        return new RepCostScheduleBinding(constraintLayout, constraintLayout, repCostScheduleScheduleButton2, repCostScheduleScheduleIcon2, repCostScheduleShop2, repCostScheduleTitle2);
                    }
                }
            }
        }
        // id still names whichever lookup failed; for example, a missing title gives
        // R.id.repCostScheduleTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
