/*
 * Shows a dialog in which the user picks one value for a tire-set interval setting, then reports
 * the pick through a coroutine-emitted event. newInstance stores the vehicle, tire set and
 * interval type as arguments, and onCreateDialog reads them back and passes them to createDialog.
 * createDialog builds the list of allowed integers, configureUI turns each one into a radio button
 * in the shared layout binding, and the resulting view becomes the alert dialog's content. A
 * checked button maps back to its value through its index, emits a TireSelectedValue event and
 * dismisses the dialog.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.EmptyScrollableBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.util.parentScope
import com.dranonia.util.application.eventemitter.EventEmitter
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 *  Dialog letting the user pick one of the possible values for a [TireSet] interval setting.
 *
 *  @see [BaseDialogFragment] for the boilerplate code
 */
class TireIntervalSelectionDialog : BaseDialogFragment() {
  //
  // Public Class area
  //
  companion object {
    /**
     * The argument keys must match the ones onCreateDialog reads, and the interval type is stored
     * by its enum name so that TireIntervalType.valueOf can restore it.
     */
    fun newInstance(
        vehicle: Vehicle,
        tireSet: TireSet,
        intervalType: TireIntervalType
    ): TireIntervalSelectionDialog {
      return TireIntervalSelectionDialog().also {
        it.arguments = Bundle().apply {
          putParcelable("extra_tire_set", tireSet)
          putParcelable("extra_vehicle", vehicle)
          putString("extra_interval_type", intervalType.name)
        }
      }
    }
  }

  //
  // Internal Class area
  //
  private val binding by lazy { EmptyScrollableBinding.inflate(layoutInflater, null, false) }

  //
  // Public API
  //
  override fun onAttach(context: Context) {
    // The cast only checks the host type: a failed cast is thrown again as a ClassCastException
    // that names the context.
    super.onAttach(context)
    try {
      val parentActivity = context as BaseUserActivity
      Timber.i("onAttach: parentActivity=${parentActivity.javaClass.simpleName}")
    } catch (_: ClassCastException) {
      throw ClassCastException("$context must implement BaseUserActivity to use this dialog!")
    }
  }

  /**
   * Without arguments the dialog shows only a generic message, while a missing extra inside the
   * arguments fails on the !! reads.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return arguments?.run {
      val vehicle = getParcelable<Vehicle>("extra_vehicle")!!
      val tireSet = getParcelable<TireSet>("extra_tire_set")!!
      // valueOf throws IllegalArgumentException if the stored name matches no constant.
      val intervalType = TireIntervalType.valueOf(getString("extra_interval_type")!!)
      createDialog(vehicle, tireSet, intervalType)
    } ?: createAlertDialogBuilder().setMessage(R.string.msg_oops).create()
  }

  //
  // Private API
  //
  private fun configureUI(
      vehicle: Vehicle,
      tireSet: TireSet,
      intervalType: TireIntervalType,
      intervals: List<Int>
  ) {

    // One LayoutParams instance is reused for the group and every button, so each fills the width
    // and wraps its height.
    val params = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )

    val group = RadioGroup(activity)
    group.orientation = RadioGroup.VERTICAL
    group.layoutParams = params

    // We need also the selection of "None" a.k.a. null values
    val selectedValue = when (intervalType) {
      // The distance types take the value from the tire set's item for the vehicle's unit system,
      // while the other types read it directly. A null value leaves every button unchecked.
      TireIntervalType.WARRANTY_MILES -> tireSet.getNullableItem(requireContext(), vehicle.metric())?.value
      TireIntervalType.REMINDER_MILES -> tireSet.getOptionItem(requireContext(), vehicle.metric()).value
      TireIntervalType.WARRANTY_YEARS -> tireSet.warrantyYears()
      TireIntervalType.REMINDER_YEARS -> tireSet.reminderYears()
      TireIntervalType.TIRE_NUMBER -> tireSet.numberOfTires()
    }

    intervals.forEachIndexed { index, intValue ->

      val label = when (intervalType) {
        // Distance values become odometer labels in the vehicle's units, years become age labels,
        // and tire counts are shown as plain numbers.
        TireIntervalType.WARRANTY_MILES,
        TireIntervalType.REMINDER_MILES ->
          EntitiesUtils.formatOdometerLabel(requireContext(), intValue, vehicle.metric(), false)
        TireIntervalType.WARRANTY_YEARS,
        TireIntervalType.REMINDER_YEARS -> EntitiesUtils.formatAge(requireContext(), intValue)
        TireIntervalType.TIRE_NUMBER -> intValue.toString()
      }

      // One radio button per possible interval value, its id being the value's index
      val rb = RadioButton(activity)
      rb.layoutParams = params
      // The listener uses the id as an index into intervals, so ids must stay equal to list
      // positions.
      rb.id = index
      rb.text = label

      // Set the checked state
      rb.isChecked = selectedValue?.let { intValue == it } ?: false
      // The padding values are in raw pixels, not dp.
      rb.setPadding(0, 40, 0, 40)
      group.addView(rb)
    }

    // The listener is attached only after the buttons are added, so the pre-checked button does
    // not emit an event. For example, with the warranty-years list [-1, 0, 1, …, 7], checkedId 2
    // gives the value 1.
    group.setOnCheckedChangeListener { _, checkedId ->
      val value = intervals[checkedId]
      Timber.d(
          "selectInterval: vehicleId=${vehicle.id()} & type=$intervalType => $value"
      )
      // If parentScope() returns null, no event is emitted, yet the dialog is still dismissed.
      binding.root.parentScope()?.launch {
        val event = TireSelectedValue(intervalType, value)
        EventEmitter.emit(event)
      }
      // The dialog is dismissed after any selection, even when the launch is skipped.
      dismiss()
    }

    // The group goes into the lazily inflated binding, whose root createDialog then sets as the
    // dialog view.
    binding.content.addView(group)
  }

  private fun createDialog(
      vehicle: Vehicle,
      tireSet: TireSet,
      intervalType: TireIntervalType
  ): Dialog {

    // The list depends on the type. Warranty types start with -1 and 0 and then add their range,
    // while reminder types get only the range. Distance ranges come from the km or mi resource
    // array, chosen by vehicle.metric().
    val possibleValues = mutableListOf<Int>().also { intervals ->
      when (intervalType) {
        TireIntervalType.WARRANTY_MILES,
        TireIntervalType.REMINDER_MILES -> {
          val useMetricInfo = vehicle.metric()
          val warranties = resources.getIntArray(
              if (useMetricInfo) R.array.warranty_km else R.array.warranty_mi
          )
          if (intervalType == TireIntervalType.WARRANTY_MILES) {
            intervals.add(-1)
            intervals.add(0)
          }
          intervals.addAll(warranties.toList())
        }
        TireIntervalType.WARRANTY_YEARS,
        TireIntervalType.REMINDER_YEARS -> {
          if (intervalType == TireIntervalType.WARRANTY_YEARS) {
            intervals.add(-1)
            intervals.add(0)
          }
          // The bound is exclusive, so the years run from 1 to 7.
          for (y in 1 until 8) {
            intervals.add(y)
          }
        }
        else -> {
          // Only TIRE_NUMBER reaches this branch, giving the counts 1 to 4.
          for (n in 1 until 5) {
            intervals.add(n)
          }
        }
      }
    }
    // This must run before the builder uses binding.root, so that the radio group is already in
    // the view.
    configureUI(vehicle, tireSet, intervalType, possibleValues)

    val title = getDialogTitle(intervalType, vehicle.metric())

    return createAlertDialogBuilder().setView(binding.root).setTitle(title).create()
  }

  /**
   * Both distance types put the plural distance-unit name into their title string; the other types
   * use fixed strings.
   */
  private fun getDialogTitle(intervalType: TireIntervalType, metric: Boolean): String {
    return when (intervalType) {
      TireIntervalType.WARRANTY_MILES,
      TireIntervalType.REMINDER_MILES -> {
        val distanceUnits = EntitiesUtils.getDistanceUnitName(requireContext(), metric, true)
        val resId = when (intervalType) {
          TireIntervalType.REMINDER_MILES -> R.string.tires_tread_life_distance
          else -> R.string.tires_warranty_distance
        }
        getString(resId, distanceUnits)
      }
      TireIntervalType.WARRANTY_YEARS -> getString(R.string.tires_warranty_years)
      TireIntervalType.REMINDER_YEARS -> getString(R.string.tires_tread_life_years)
      TireIntervalType.TIRE_NUMBER -> getString(R.string.tires_tire_number)
    }
  }
}
