/*
 * Displays a category header in the expandable operation list. bindGroup puts the group's title on
 * the custom view. The expand and collapse callbacks from ExpandableViewHolder both go through
 * setExpanded, which only forwards the flag to ExpandableItemCustomView.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.expandablerecyclerview.models.ExpandableGroup;
import com.dranonia.tormerex.feature.common.view.custom.ExpandableItemCustomView;

import com.dranonia.tormerex.expandablerecyclerview.viewholders.ExpandableViewHolder;

public class ServiceGroupViewHolder extends ExpandableViewHolder {

    @BindView(R.id.expandableCategory)
    public ExpandableItemCustomView expandableItem;

    public ServiceGroupViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindGroup(ExpandableGroup group) {
        expandableItem.setItemLabel(group.title);
    }

    @Override
    public void expand() {
        setExpanded(true);
    }

    @Override
    public void collapse() {
        setExpanded(false);
    }

    /**
     * Public, so the view's expanded state can also be set directly without the expand or collapse
     * hooks.
     */
    public void setExpanded(final boolean expanded) {
        expandableItem.setExpanded(expanded);
    }
}
