package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires

import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.ListItemCheckTiresCategoryBinding
import com.dranonia.tormerex.expandablerecyclerview.viewholders.ExpandableClickViewHolder
import com.dranonia.tormerex.feature.util.ViewTextUtils
import com.dranonia.tormerex.util.StringResolver
import com.dranonia.util.resources.resolveThemeColour

class TireCheckViewHolder constructor(
	val binding: ListItemCheckTiresCategoryBinding,
	val metricUnits: Boolean,
	private val stringsProvider: StringResolver,
	private val shopClickedAction: (Pair<DashboardEvent?, ServiceShop?>) -> Unit,
	private val checkTiresAction: () -> Unit,
	private val carCareTrackingHelper: CarCareTrackingHelper
) : ExpandableClickViewHolder(binding.root) {

	override fun expand() = setExpandedState(false)

	override fun collapse() = setExpandedState(true)

	fun bindCategory(category: ExpandableCategory<Subcategory>) {
		// Views are recycled, so all three layouts are hidden first. The bind step then shows only
		// the layout for this categoryType.
		hideAll()
		when(category.categoryType) {
			CategoryType.SHOP_INFO -> bindShopInfo(category.serviceShop)
			// TIRE_INFO is only set by the TireSet constructor, so tireSet is non-null here.
			CategoryType.TIRE_INFO -> bindTireInfo(category.tireSet!!, metricUnits)
			CategoryType.TIRE_CATEGORY -> bindTireCategory(category.title, category.subtitle)
		}
	}

	fun bindTireCategory(title: String, description: String?) {
		with(binding.expandableCategory) {
			setItemLabel(title)
			setItemDescription(description)
			divider.visibility = View.VISIBLE

			TextViewCompat.setTextAppearance(itemLabel, R.style.TextAppearance_AppCompat_Subhead)
			visibility = View.VISIBLE
		}
	}

	fun bindShopInfo(serviceShop: ServiceShop?) {
		with (binding.tireShopLayout) {
			// With no shop, the name is hidden, but both buttons are still bound and shown.
			shopNameText.text = serviceShop?.companyName() ?: ""
			shopNameText.visibility = if(serviceShop != null) View.VISIBLE else View.GONE

			ViewTextUtils.configureButton(contactShopBtn, null, serviceShop)
			contactShopBtn.setOnClickListener { shopClickedAction(Pair(null, serviceShop)) }
			tiresCheckedBtn.setOnClickListener {
				// Logs the success event before invoking the action, so it is logged even if the
				// job fails.
				carCareTrackingHelper.trackEvent(itemView.context, "check_tires_success")
				checkTiresAction()
			}

			root.visibility = TextView.VISIBLE
		}
	}
	fun bindTireInfo(tireSet: TireSet, metricUnits: Boolean) {
		@Suppress("UNCHECKED_CAST")
		val mileage = if(metricUnits) tireSet.kmDriven() else tireSet.milesDriven()
		binding.tireInfoLayout.root.visibility = TextView.VISIBLE
		binding.tireInfoLayout.root.text = stringsProvider.getFormattedString(
			R.string.check_tires,
			EntitiesUtils.formatMileageWithUnit(itemView.context, mileage, metricUnits),
			tireSet.getTireAgeInMonthsOrYears(itemView.context))

	}


	private fun setExpandedState(isNeedExpand: Boolean) {
		binding.expandableCategory.setExpanded(isNeedExpand)
		// Resets the label colour on every expand and collapse, whatever style bindTireCategory
		// applied.
		binding.expandableCategory.itemLabel.setTextColor(itemView.context.resolveThemeColour(R.attr.text_primary))
	}

	fun hideAll() {
		binding.tireShopLayout.root.visibility = View.GONE
		binding.expandableCategory.visibility = View.GONE
		binding.tireInfoLayout.root.visibility = View.GONE
	}
}
