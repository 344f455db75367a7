/*
 * Ties IntervalDescriptionViewHolder's descriptionView to the operationDesc view of the given
 * layout and releases it again. The constructor fails if the layout lacks that view. unbind clears
 * the field and works only once, because a second call throws IllegalStateException.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class IntervalDescriptionViewHolder_ViewBinding implements Unbinder {
    public IntervalDescriptionViewHolder target;

    public IntervalDescriptionViewHolder_ViewBinding(IntervalDescriptionViewHolder target, View source) {
        this.target = target;

        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.operationDesc, "field 'descriptionView'", TextView.class);
    }

    @Override
    public void unbind() {
        IntervalDescriptionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.descriptionView = null;
    }
}
