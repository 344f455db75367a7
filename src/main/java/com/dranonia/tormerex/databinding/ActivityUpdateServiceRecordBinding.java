/*
 * Binds the update-service-record screen. bind looks up twelve views, all with IDs carrying the
 * ausr prefix, in a fixed order, then casts the root to CoordinatorLayout and builds the binding.
 * inflate creates the layout without attaching it and passes it to bind. Field names drop the ID
 * prefix, and updateButton comes from ausrUpdateBtn. The root is stored as both rootView and
 * layout, and layout is passed last to the constructor.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ActivityUpdateServiceRecordBinding implements androidx.viewbinding.ViewBinding {
    public final Guideline centerGuide;
    public final CoordinatorLayout layout;
    public final TextView dateLabel;
    public final TextView dateValue;
    /**
     * This is a plain View with no cast in bind, so any view type carrying this ID is accepted.
     */
    public final View dividerView;
    public final TextView mileageLabel;
    public final TextView mileageValue;
    public final CoordinatorLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView selectServicesLabel;
    public final CardView serviceRecordCard;
    public final TextView shopName;
    public final Button updateButton;
    public final TextView updateServiceHeaderLabel;

    @Override
    // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameter order follows the lookup order in bind, with layout2 appended at the end. bind
     * gives the same root to both rootView2 and layout2.
     */
    public ActivityUpdateServiceRecordBinding(CoordinatorLayout rootView2, Guideline centerGuide2, TextView dateLabel2, TextView dateValue2, View dividerView2, TextView mileageLabel2, TextView mileageValue2, RecyclerView recyclerView2, TextView selectServicesLabel2, CardView serviceRecordCard2, TextView shopName2, Button updateButton2, TextView updateServiceHeaderLabel2, CoordinatorLayout layout2) {
        this.rootView = rootView2;
        this.centerGuide = centerGuide2;
        this.dateLabel = dateLabel2;
        this.dateValue = dateValue2;
        this.dividerView = dividerView2;
        this.mileageLabel = mileageLabel2;
        this.mileageValue = mileageValue2;
        this.recyclerView = recyclerView2;
        this.selectServicesLabel = selectServicesLabel2;
        this.serviceRecordCard = serviceRecordCard2;
        this.shopName = shopName2;
        this.updateButton = updateButton2;
        this.updateServiceHeaderLabel = updateServiceHeaderLabel2;
        this.layout = layout2;
    }

    public static ActivityUpdateServiceRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityUpdateServiceRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root. The optional addView
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_update_service_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityUpdateServiceRecordBinding bind(View rootView2) {
        // i is updated before each lookup, so the exception at the end reports whichever ID was
        // being searched when a null came back.
        int i = R.id.ausrCenterGuide;
        Guideline centerGuide2 = (Guideline) ViewBindings.findChildViewById(rootView2, R.id.ausrCenterGuide);
        if (centerGuide2 != null) {
            i = R.id.ausrDateLabel;
            TextView dateLabel2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.ausrDateLabel);
            if (dateLabel2 != null) {
                i = R.id.ausrDateValue;
                TextView dateValue2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.ausrDateValue);
                if (dateValue2 != null) {
                    i = R.id.ausrDividerView;
                    // Unlike the other lookups, this one has no cast, because the field type is
                    // View.
                    View dividerView2 = ViewBindings.findChildViewById(rootView2, R.id.ausrDividerView);
                    if (dividerView2 != null) {
                        i = R.id.ausrMileageLabel;
                        TextView mileageLabel2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.ausrMileageLabel);
                        if (mileageLabel2 != null) {
                            i = R.id.ausrMileageValue;
                            TextView mileageValue2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.ausrMileageValue);
                            if (mileageValue2 != null) {
                                i = R.id.ausrRecyclerView;
                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, R.id.ausrRecyclerView);
                                if (recyclerView2 != null) {
                                    i = R.id.ausrSelectServicesLabel;
                                    TextView selectServicesLabel2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.ausrSelectServicesLabel);
                                    if (selectServicesLabel2 != null) {
                                        i = R.id.ausrServiceRecordCard;
                                        CardView serviceRecordCard2 = (CardView) ViewBindings.findChildViewById(rootView2, R.id.ausrServiceRecordCard);
                                        if (serviceRecordCard2 != null) {
                                            i = R.id.ausrShopName;
                                            TextView shopName2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.ausrShopName);
                                            if (shopName2 != null) {
                                                i = R.id.ausrUpdateBtn;
                                                Button updateButton2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.ausrUpdateBtn);
                                                if (updateButton2 != null) {
                                                    i = R.id.ausrUpdateServiceHeaderLabel;
                                                    TextView updateServiceHeaderLabel2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.ausrUpdateServiceHeaderLabel);
                                                    if (updateServiceHeaderLabel2 != null) {
                                                        // The cast runs only after all twelve lookups
                                                        // succeed, so a missing view is reported before a
                                                        // wrong root type would be.
                                                        CoordinatorLayout layout2 = (CoordinatorLayout) rootView2;
                                                        return new ActivityUpdateServiceRecordBinding(layout2, centerGuide2, dateLabel2, dateValue2, dividerView2, mileageLabel2, mileageValue2, recyclerView2, selectServicesLabel2, serviceRecordCard2, shopName2, updateButton2, updateServiceHeaderLabel2, layout2);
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
        }
        // Example: if ausrCenterGuide through ausrSelectServicesLabel are found but
        // ausrServiceRecordCard is not, i equals R.id.ausrServiceRecordCard and its resource name
        // is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
