/*
 * Shows the spinners for the tread-life reminder distance and years, plus a line describing the
 * default reminder. The view model is scoped to the activity, so each choice goes into state
 * shared with the rest of the tire flow. Each spinner has a prompt in row 0, so every spinner row
 * is one more than the matching position in the reminder state. onViewCreated must set the view
 * model before it builds the spinners and the text.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.FragmentTreadLifeReminderBinding
import com.dranonia.tormerex.feature.common.view.adapter.PromptSpinnerAdapter
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.common.view.custom.SpinnerInputLayout
import java.util.Locale

/**
 * Fragment used to display the tread life reminder fields selection
 */
class TreadLifeReminderFragment : BaseFragment() {

    /**
     * Set in onViewCreated; onStart comes after it in the fragment lifecycle, so its use there
     * finds it set.
     */
    private lateinit var viewModel: TireAddInfoViewModel

    lateinit var binding: FragmentTreadLifeReminderBinding

    private fun setupSpinner(inputLayout: SpinnerInputLayout, items: List<String>, label: String) {
        val adapter = PromptSpinnerAdapter(activity)
        adapter.setPrompt(label)
        adapter.setItems(items.toTypedArray())
        inputLayout.setAdapter(adapter)
    }

    private fun setupSpinners() {
        val distanceLabel = getString(if (viewModel.isVehicleAvailable) R.string.label_km else R.string.label_miles)

        setupSpinner(binding.mileageInput, viewModel.reminderState.mileageLabelList, getString(R.string.tires_warranty_distance, distanceLabel))
        binding.mileageInput.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Row 0 is the prompt; choosing it leaves the earlier selection in place.
                if (position == 0) {
                    return
                }
                // Row 3 becomes position 2 in the reminder state's label list.
                viewModel.selectReminder(position - 1)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        setupSpinner(binding.yearsInput, viewModel.reminderState.yearLabelList, getString(R.string.tires_warranty_years))
        binding.yearsInput.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == 0) {
                    return
                }

                viewModel.selectReminderYears(position - 1)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        // An unset index of -2 becomes -1 here.
        binding.mileageInput.setSelection(viewModel.reminderState.selectedMileageIndex + 1)
        binding.yearsInput.setSelection(viewModel.reminderState.selectedYearsIndex + 1)

    }

    /**
     * An incomplete tire set whose warranty goes past the preset limits gets a preset message;
     * otherwise the text shows the reminder age and distance. The limits are 80000 km or 50000
     * miles, or a warranty longer in years than the reminder; for example, a 90000 km warranty on
     * a metric vehicle shows the preset text. A missing warranty value counts as 0.
     */
    fun updateTreadLifeText(tireSet: TireSet, isMetric: Boolean) {
        // calculate tire set reminder states
        val maxMileage = if (isMetric) 80000 else 50000

        val warrantyMileage = if (isMetric) tireSet.warrantyKm() ?: 0 else tireSet.warrantyMiles() ?: 0
        val years = tireSet.warrantyYears() ?: 0

        // the warranty goes beyond the default tread life values
        if (tireSet.isIncomplete && (warrantyMileage > maxMileage || years > tireSet.reminderYears())) {
            binding.tiresLabel.text = getString(R.string.tread_life_preset)
            return
        }

        val mileage = if (isMetric) tireSet.reminderKm() else tireSet.reminderMiles()
        val odometerText = EntitiesUtils.formatOdometerLabel(requireContext(), mileage, isMetric, fullUnit = true).lowercase(Locale.ROOT)
        val ageText = EntitiesUtils.formatAge(requireContext(), tireSet.reminderYears())
        binding.tiresLabel.text = getString(R.string.tread_life_default, ageText, odometerText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTreadLifeReminderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so each return to the fragment sends another screen view.
        viewModel.trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using requireActivity() as the owner shares one view model instance with the host
        // activity and any other fragment that asks for it the same way.
        viewModel = ViewModelProvider(requireActivity()).get(TireAddInfoViewModel::class.java)
        setupSpinners()
        val tireSet = viewModel.tireSet
        updateTreadLifeText(tireSet, viewModel.vehicle.metric())
    }

    companion object
}
