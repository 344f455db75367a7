/*
 * Data binding adapter that fills a FilterTypeView subtitle from its selected filter entries.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.databindingadapters

import androidx.databinding.BindingAdapter
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.views.FilterTypeView

object FilterTypeBindingAdapters {

    @JvmStatic
    @BindingAdapter("filter_subtitle")
    fun bindSubtitle(view: FilterTypeView, items: LinkedHashMap<Int, String>) {
        // Values are joined in the map's insertion order, so {1:"Brakes", 2:"Tires"} gives
        // "Brakes, Tires". An empty map shows the filter_shops_none_selected string instead.
        view.subtitle = if(items.isNotEmpty()) items.values.joinToString(", ") else view.resources.getString(R.string.filter_shops_none_selected)
    }

}
