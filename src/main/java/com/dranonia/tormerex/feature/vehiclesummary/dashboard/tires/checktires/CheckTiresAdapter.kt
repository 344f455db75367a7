/*
 * Builds the rows of an expandable tire-check list: group rows become TireCheckViewHolder and
 * child rows become SubcategoryViewHolder. Each group holder gets the same unit flag, string
 * resolver, shop and check-tires callbacks and tracking helper passed to this adapter. On bind,
 * the group data is cast to ExpandableCategory<Subcategory> and the child data to Subcategory, so
 * any other group or item type fails at bind time.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.ListItemCheckTiresBinding
import com.dranonia.tormerex.databinding.ListItemCheckTiresCategoryBinding
import com.dranonia.tormerex.expandablerecyclerview.ExpandableGroupAdapter
import com.dranonia.tormerex.expandablerecyclerview.models.ExpandableGroup
import com.dranonia.tormerex.util.StringResolver

class CheckTiresAdapter(
    private val vehicleMetric: Boolean,
    private val stringsProvider: StringResolver,
    private val shopClickedAction: (Pair<DashboardEvent?, ServiceShop?>) -> Unit,
    private val checkTiresAction: () -> Unit,
    private val carCareTrackingHelper: CarCareTrackingHelper,
) : ExpandableGroupAdapter<TireCheckViewHolder, SubcategoryViewHolder>() {

    override fun onCreateChildViewHolder(parent: ViewGroup): SubcategoryViewHolder {
        return SubcategoryViewHolder(
            ListItemCheckTiresBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup): TireCheckViewHolder {
        return TireCheckViewHolder(
            ListItemCheckTiresCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            vehicleMetric,
            stringsProvider,
            shopClickedAction,
            checkTiresAction,
            carCareTrackingHelper
        )
    }

    override fun onBindChildViewHolder(
        holder: SubcategoryViewHolder,
        flatPosition: Int,
        group: ExpandableGroup<*>,
        childIndex: Int
    ) {
        // Checked cast; a child of any other type throws ClassCastException.
        val item = group.items[childIndex] as Subcategory
        holder.bind(item)
    }

    override fun onBindGroupViewHolder(holder: TireCheckViewHolder, flatPosition: Int, group: ExpandableGroup<*>) {
        // Only the class is checked at runtime, since the type argument is erased; a wrong item
        // type surfaces later, when a child is bound.
        val expandableGroup = group as ExpandableCategory<Subcategory>
        holder.bindCategory(expandableGroup)

        // Every branch sets the flag, so a recycled holder never keeps the clickable state of the
        // row it showed before; only TIRE_CATEGORY rows end up clickable.
        when (expandableGroup.categoryType) {
            CategoryType.SHOP_INFO -> holder.itemView.isClickable = false
            CategoryType.TIRE_INFO -> holder.itemView.isClickable = false
            CategoryType.TIRE_CATEGORY -> holder.itemView.isClickable = true
        }
    }
}
