/*
 * Asks whether the new tires have a warranty and, if so, which mileage and year limits apply,
 * storing every choice in a view model shared with the host activity. The Yes and No taps set
 * button selection, the label and the spinners, and then report the choice to `performWarranty`.
 * Each spinner has a prompt row at position 0, so spinner positions and state indices differ by
 * one in both directions. `onViewCreated` must assign `viewModel` before `restoreSelection` reads
 * the saved state, and `onStart` relies on that same assignment.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.ViewModelProvider

import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.TireWarrantyBinding
import com.dranonia.tormerex.feature.common.view.adapter.PromptSpinnerAdapter
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.common.view.custom.SpinnerInputLayout
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireWarrantyState.ButtonSelection

class TireWarrantyFragment : BaseFragment()
{
	companion object

	private lateinit var viewModel: TireAddInfoViewModel
	private lateinit var binding: TireWarrantyBinding

	private fun onYesNoSelected(yesBtnClicked: Boolean)
	{
		updateButtons(yesBtnClicked)
		viewModel.performWarranty(yesBtnClicked)
	}

	private fun updateButtons(yesBtnClicked: Boolean)
	{
		binding.tiresYesBtn.isSelected = yesBtnClicked
		binding.tiresNoBtn.isSelected = !yesBtnClicked
		// The label asks for a warranty length after Yes and shows a reminder text after No.
		binding.warrantyLabel.text = getString(if (yesBtnClicked) R.string.tires_warranty_length else R.string.tires_warranty_reminder)
		// The spinners are rebuilt on every Yes or No, and the group holding them is shown only
		// for Yes.
		setupSpinners()
		binding.tireWarrantyGroup.visibility = when(yesBtnClicked)
		{
			true -> View.VISIBLE
			else -> View.GONE
		}
	}

	private fun restoreSelection()
	{
		val yesNoSelection = viewModel.warrantyState.selection
		// With no earlier choice, the buttons keep their layout defaults.
		if (yesNoSelection != ButtonSelection.NONE)
		{
			// `updateButtons` runs first, so the spinners have adapters before their positions are
			// set.
			updateButtons(yesNoSelection == ButtonSelection.YES)
			// Adding 1 skips the prompt row: a stored mileage index of 2 selects spinner position
			// 3.
			binding.mileageInputLayout.setSelection(viewModel.warrantyState.selectedMileageIndex + 1)
			binding.yearsInputLayout.setSelection(viewModel.warrantyState.selectedYearsIndex + 1)
		}
	}

	private fun setupSpinner(spinnerInputLayout: SpinnerInputLayout, values: List<String>, hint: String)
	{
		with(PromptSpinnerAdapter(activity))
		{
			setPrompt(hint)
			setItems(values.toTypedArray())
			spinnerInputLayout.setAdapter(this)
		}
	}

	private fun setupSpinners()
	{
		val unitName = EntitiesUtils.getDistanceUnitName(requireContext(), viewModel.isVehicleAvailable, true)
		setupSpinner(binding.mileageInputLayout, viewModel.warrantyState.mileageLabelList, getString(R.string.tires_warranty_distance, unitName))
		binding.mileageInputLayout.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener
		{
			override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
			{
				// Position 0 is the prompt, and choosing it leaves the stored value unchanged.
				if(position == 0) return

				// Spinner position 3 stores index 2, the reverse of the shift in
				// `restoreSelection`.
				viewModel.selectWarranty(position-1)
			}
			override fun onNothingSelected(parent: AdapterView<*>?) {}
		})

		setupSpinner(binding.yearsInputLayout, viewModel.warrantyState.yearLabelList, getString(R.string.tires_warranty_years))
		binding.yearsInputLayout.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener
		{
			override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
			{
				if(position == 0) return

				viewModel.selectWarrantyYears(position-1)
			}
			override fun onNothingSelected(parent: AdapterView<*>?) {}
		})
	}

	private fun setupAccessibility()
	{
		// The Yes and No views are reported to accessibility services as buttons, so they are
		// announced as buttons.
		binding.tiresYesBtn.apply { ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat(){
			override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat)
			{
				super.onInitializeAccessibilityNodeInfo(host, info)
				info.setClassName(Button::class.java.name)
			}
		})}

		binding.tiresNoBtn.apply { ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat(){
			override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat)
			{
				super.onInitializeAccessibilityNodeInfo(host, info)
				info.setClassName(Button::class.java.name)
			}
		})}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
	{
		binding = TireWarrantyBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onStart()
	{
		super.onStart()
		viewModel.trackScreenView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)
		// Scoping to the activity lets this fragment share one view model instance with the
		// activity and any other fragments it hosts.
		viewModel = ViewModelProvider(requireActivity()).get(TireAddInfoViewModel::class.java)
		binding.tiresYesBtn.setOnClickListener { onYesNoSelected(true) }
		binding.tiresNoBtn.setOnClickListener { onYesNoSelected(false) }

		restoreSelection()
		setupAccessibility()
	}
}
