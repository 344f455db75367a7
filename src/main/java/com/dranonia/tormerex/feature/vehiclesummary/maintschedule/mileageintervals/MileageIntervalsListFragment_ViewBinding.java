/*
 * Connects MileageIntervalsListFragment's fields to its layout and later undoes that. The
 * constructor looks up the recycler view, the tab layout, the driving conditions button and the
 * fox view, each of them required. It gives the button a DrivingConditionsClickListener built from
 * this binding and the fragment. unbind nulls those fragment fields, removes the click listener
 * and throws if called again.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.google.android.material.tabs.TabLayout;

public class MileageIntervalsListFragment_ViewBinding implements Unbinder {
    public MileageIntervalsListFragment target;

    /**
     * The binding keeps its own reference to the button, so unbind can still remove the click
     * listener after the fragment's field has been nulled.
     */
    public View drivingConditionsBtnView;

    public MileageIntervalsListFragment_ViewBinding(final MileageIntervalsListFragment target, View source) {
        this.target = target;

        target.recyclerViewIntervals = Utils.findRequiredViewAsType(source, R.id.recyclerViewIntervals, "field 'recyclerViewIntervals'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.scheduleTabLayout, "field 'tabLayout'", TabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.drivingConditionsBtn, "field 'drivingConditionsBtn' and method 'onDrivingConditionsClicked'");
        target.drivingConditionsBtn = view;
        drivingConditionsBtnView = view;
        view.setOnClickListener(new DrivingConditionsClickListener(this, target));
        target.drivingConditionsFoxView = Utils.findRequiredView(source, R.id.fox, "field 'drivingConditionsFoxView'");
    }

    @Override
    public void unbind() {
        MileageIntervalsListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewIntervals = null;
        target.tabLayout = null;
        target.drivingConditionsBtn = null;
        target.drivingConditionsFoxView = null;

        // This goes through the binding's own reference because target.drivingConditionsBtn was
        // already cleared above.
        drivingConditionsBtnView.setOnClickListener(null);
        drivingConditionsBtnView = null;
    }
}
