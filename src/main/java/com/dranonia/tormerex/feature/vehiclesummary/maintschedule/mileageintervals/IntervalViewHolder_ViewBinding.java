/*
 * Sets IntervalViewHolder's expandableItem from the expandableMileageItem view, and fails if the
 * layout has no such view or it is not an ExpandableItemCustomView. unbind nulls the field and
 * clears its own target first, so a second call throws.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.ExpandableItemCustomView;

public class IntervalViewHolder_ViewBinding implements Unbinder {
    public IntervalViewHolder target;

    public IntervalViewHolder_ViewBinding(IntervalViewHolder target, View source) {
        this.target = target;

        target.expandableItem = Utils.findRequiredViewAsType(source, R.id.expandableMileageItem, "field 'expandableItem'", ExpandableItemCustomView.class);
    }

    @Override
    public void unbind() {
        IntervalViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandableItem = null;
    }
}
