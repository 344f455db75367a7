/*
 * Adds the warranty Yes/No/none choice to the spinner state kept by `SpinnerSelectionHelper`, and
 * saves, restores and resets it together with that superclass state. A null bundle leaves all
 * state unchanged on restore.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo

import android.os.Bundle

import com.dranonia.tormerex.feature.util.ContextHelper

class TireWarrantyState (resourceProvider:ContextHelper, vehicleMetric: Boolean): SpinnerSelectionHelper(resourceProvider, vehicleMetric, State.WARRANTY)
{
	companion object
	{
		private const val KEY_SERIALIZED_YES_NO_IS_SELECTED = "bundle_yes_no_btn_selection"
	}

	var selection = ButtonSelection.NONE
		private set

	override fun reset()
	{
		super.reset()
		selection = ButtonSelection.NONE
	}

	override fun restoreState(savedInstanceState: Bundle?)
	{
		savedInstanceState?.let()
		{
			super.restoreState(it)
			// Expects a bundle written by `saveState`, which always stores this key.
			selection = it.getSerializable(KEY_SERIALIZED_YES_NO_IS_SELECTED) as ButtonSelection
		}
	}

	override fun saveState(outState: Bundle)
	{
		super.saveState(outState)
		outState.putSerializable(KEY_SERIALIZED_YES_NO_IS_SELECTED, selection)
	}

	fun setYesSelected(yesSelected: Boolean)
	{
		selection = if (yesSelected) ButtonSelection.YES else ButtonSelection.NO
	}

	enum class ButtonSelection
	{
		YES, NO, NONE
	}
}
