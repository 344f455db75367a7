/*
 * Binds the summary screen's pager, service-codes bottom sheet and bottom navigation into
 * VehicleSummaryActivity fields, after the base constructor has run. unbind reverses this by
 * clearing these fields before handing off to the base unbind.
 */
package com.dranonia.tormerex.feature.vehiclesummary;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity_ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class VehicleSummaryActivity_ViewBinding extends BaseActivity_ViewBinding {
    public VehicleSummaryActivity target;

    public VehicleSummaryActivity_ViewBinding(VehicleSummaryActivity target, View source) {
        super(target, source);

        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        // The bottom sheet is kept as a plain View, so the only check is that a view with this id
        // exists.
        target.serviceCodesBottomSheet = Utils.findRequiredView(source, R.id.serviceCodesBottomSheet, "field 'serviceCodesBottomSheet'");
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        VehicleSummaryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.serviceCodesBottomSheet = null;
        target.bottomNavigationView = null;

        // The base unbind runs last, after this level has cleared its own fields and marked itself
        // unbound.
        super.unbind();
    }
}
