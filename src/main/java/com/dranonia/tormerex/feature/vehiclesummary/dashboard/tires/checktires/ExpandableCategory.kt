package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires

import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.tormerex.expandablerecyclerview.models.ExpandableGroup

/**
 * categoryType - defines how the item is bound in the view holder
 */
class ExpandableCategory<CHILD : Subcategory> : ExpandableGroup<CHILD> {
	/**
	 * Every constructor assigns this, so it is always set once construction finishes.
	 */
	lateinit var categoryType: CategoryType

	var tireSet: TireSet? = null
	var serviceShop: ServiceShop? = null
	var subtitle : String? = null

	/**
	 * This constructor is used for tire categories
	 */
	constructor(title: String, subtitle: String, items: List<CHILD>) : super(title, items) {
		this.subtitle = subtitle
		this.categoryType = CategoryType.TIRE_CATEGORY
	}

	/**
	 * This constructor is used only for TireInfo
	 */
	constructor(tireSet: TireSet) : super("", null) {
		this.tireSet = tireSet
		this.categoryType = CategoryType.TIRE_INFO
	}

	/**
	 * This constructor is used only for ShopInfo
	 */
	constructor(serviceShop: ServiceShop?) : super("", null) {
		this.serviceShop = serviceShop
		this.categoryType = CategoryType.SHOP_INFO
	}
}
