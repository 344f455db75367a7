/*
 * Group row for an expandable repair-cost list. bindGroup takes the group title and uses it both
 * as the label and as the key RepairCategoryType turns into an icon. The expand and collapse
 * callbacks both go through applyExpanded, so the custom view's expanded state follows the group.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts.adapter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.expandablerecyclerview.models.ExpandableGroup;
import com.dranonia.tormerex.feature.common.view.custom.ExpandableItemCustomView;
import com.dranonia.tormerex.feature.vehiclesummary.repaircosts.model.RepairCategoryType;

import app.common.core.expandable.viewholders.GroupViewHolder;

public class CategoryViewHolder extends GroupViewHolder {

  @BindView(R.id.expandableRepairCategory) public ExpandableItemCustomView expandableItem;

  public CategoryViewHolder(View itemView) {
    super(itemView);
    // Binding has to happen in the constructor, or expandableItem would still be null when
    // bindGroup or applyExpanded run.
    ButterKnife.bind(this, itemView);
  }

  public void bindGroup(ExpandableGroup group) {
    expandableItem.setItemLabel(group.title);
    expandableItem.setItemIcon(RepairCategoryType.getResourceIdForCategoryName(group.title));
  }

  @Override public void expand() {
    applyExpanded(true);
  }

  @Override public void collapse() {
    applyExpanded(false);
  }

  public void applyExpanded(boolean expanded) {
    expandableItem.setExpanded(expanded);
  }
}
