/*
 * Holds one mileage interval row. The constructor binds expandableItem to the row's
 * expandableMileageItem view, so the field is ready before anyone fills it.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.ExpandableItemCustomView;

/**
 * This class expose one interval view from list of mileage intervals
 */
public class IntervalViewHolder extends BaseIntervalViewHolder {

    @BindView(R.id.expandableMileageItem)
    public ExpandableItemCustomView expandableItem;

    public IntervalViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
