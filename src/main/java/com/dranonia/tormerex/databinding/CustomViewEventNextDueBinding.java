/*
 * Binds a next-due event view whose root is a ConstraintLayout. bind finds eleven child views by
 * ID in a fixed order and throws on the first lookup that returns null. The last of these views is
 * itself wrapped by ItemServiceShopOldBinding.bind. The only inflate overload here needs an
 * explicit parent and attach flag. The root is stored twice, as rootView and rootLayout.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.button.MaterialButton;

public final class CustomViewEventNextDueBinding implements androidx.viewbinding.ViewBinding {
    public final Button addToCalendarButton;
    public final Button addToCalendarBottomButton;
    public final Barrier detailsBarrier;
    public final ImageView disclosureIndicator;
    /**
     * Bound from ID layout_emission_inspection_expire, which differs from the field name.
     */
    public final ConstraintLayout emissionInspectionLayout;
    public final TextView nextDueDateOdo;
    public final TextView nextDueLabel;
    public final TextView otherLocationView;
    /**
     * Looked up as primaryBtn and cast to MaterialButton, so a plain Button with that ID fails the
     * cast.
     */
    public final MaterialButton primaryButton;
    public final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final ImageView serviceSoonImage;
    /**
     * A nested binding rather than a view; its root is the view found under ID shopDetails.
     */
    public final ItemServiceShopOldBinding shopDetails;

    @Override
    // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * rootLayout2 sits between nextDueLabel2 and otherLocationView2, matching where bind casts the
     * root. bind passes the same root for rootView2 and rootLayout2.
     */
    public CustomViewEventNextDueBinding(ConstraintLayout rootView2, Button addToCalendarButton2, Button addToCalendarBottomButton2, Barrier detailsBarrier2, ImageView disclosureIndicator2, ConstraintLayout emissionInspectionLayout2, TextView nextDueDateOdo2, TextView nextDueLabel2, ConstraintLayout rootLayout2, TextView otherLocationView2, MaterialButton primaryButton2, ImageView serviceSoonImage2, ItemServiceShopOldBinding shopDetails2) {
        this.rootView = rootView2;
        this.addToCalendarButton = addToCalendarButton2;
        this.addToCalendarBottomButton = addToCalendarBottomButton2;
        this.detailsBarrier = detailsBarrier2;
        this.disclosureIndicator = disclosureIndicator2;
        this.emissionInspectionLayout = emissionInspectionLayout2;
        this.nextDueDateOdo = nextDueDateOdo2;
        this.nextDueLabel = nextDueLabel2;
        this.rootLayout = rootLayout2;
        this.otherLocationView = otherLocationView2;
        this.primaryButton = primaryButton2;
        this.serviceSoonImage = serviceSoonImage2;
        this.shopDetails = shopDetails2;
    }

    public static CustomViewEventNextDueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached so bind receives the layout root. addView then attaches it
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.custom_view_event_next_due, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomViewEventNextDueBinding bind(View rootView2) {
        // i names the ID currently being searched, for use in the exception at the end.
        int i = R.id.btnAddToCalendar;
        Button addToCalendarButton2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.btnAddToCalendar);
        if (addToCalendarButton2 != null) {
            i = R.id.btnAddToCalendarBottom;
            Button addToCalendarBottomButton2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.btnAddToCalendarBottom);
            if (addToCalendarBottomButton2 != null) {
                i = R.id.detailsBarrier;
                Barrier detailsBarrier2 = (Barrier) ViewBindings.findChildViewById(rootView2, R.id.detailsBarrier);
                if (detailsBarrier2 != null) {
                    i = R.id.disclosureIndicator;
                    ImageView disclosureIndicator2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.disclosureIndicator);
                    if (disclosureIndicator2 != null) {
                        i = R.id.layout_emission_inspection_expire;
                        ConstraintLayout emissionInspectionLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, R.id.layout_emission_inspection_expire);
                        if (emissionInspectionLayout2 != null) {
                            i = R.id.nextDueDateOdo;
                            TextView nextDueDateOdo2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.nextDueDateOdo);
                            if (nextDueDateOdo2 != null) {
                                i = R.id.nextDueLabel;
                                TextView nextDueLabel2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.nextDueLabel);
                                if (nextDueLabel2 != null) {
                                    // Casting here, after seven lookups, means a root that is not
                                    // a ConstraintLayout throws a ClassCastException only once
                                    // those seven views are found.
                                    ConstraintLayout rootLayout2 = (ConstraintLayout) rootView2;
                                    i = R.id.otherLocationView;
                                    TextView otherLocationView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.otherLocationView);
                                    if (otherLocationView2 != null) {
                                        i = R.id.primaryBtn;
                                        MaterialButton primaryButton2 = (MaterialButton) ViewBindings.findChildViewById(rootView2, R.id.primaryBtn);
                                        if (primaryButton2 != null) {
                                            i = R.id.serviceSoonImage;
                                            ImageView serviceSoonImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.serviceSoonImage);
                                            if (serviceSoonImage2 != null) {
                                                i = R.id.shopDetails;
                                                // Kept as a plain View because its children are
                                                // bound by ItemServiceShopOldBinding.bind, not here.
                                                View shopDetailsView = ViewBindings.findChildViewById(rootView2, R.id.shopDetails);
                                                if (shopDetailsView != null) {
                                                    // The nested bind runs inside this return, so
                                                    // anything it throws leaves this method without a
                                                    // binding.
                                                    return new CustomViewEventNextDueBinding(rootLayout2, addToCalendarButton2, addToCalendarBottomButton2, detailsBarrier2, disclosureIndicator2, emissionInspectionLayout2, nextDueDateOdo2, nextDueLabel2, rootLayout2, otherLocationView2, primaryButton2, serviceSoonImage2, ItemServiceShopOldBinding.bind(shopDetailsView));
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
        }
        // Example: if every view through serviceSoonImage is found but shopDetails is not, i is
        // R.id.shopDetails and the message carries that name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
