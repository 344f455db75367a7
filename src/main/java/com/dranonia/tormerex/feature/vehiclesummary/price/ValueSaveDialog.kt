/*
 * Shows a confirmation dialog that lists how the current VehiclePriceTemp differs from the initial
 * one before the caller saves it. newInstance packs both snapshots, a preformatted price and the
 * metric flag into the fragment arguments, and lazy properties read them back, so the dialog must
 * be built through newInstance. onCreateDialog compares condition, zip code, odometer, trim and
 * options, and turns each difference into a row that appendChangedRow inflates into the changes
 * list. The positive button passes the current snapshot to the listener set with
 * setOnSaveListener, and the negative button only dismisses.
 */
package com.dranonia.tormerex.feature.vehiclesummary.price

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dranonia.entities.autovalue.VehiclePriceTemp
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DialogValueSaveBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment

class ValueSaveDialog : BaseDialogFragment() {

    companion object {

        /**
         * Both snapshots are stored as Serializable and cast back on read, so VehiclePriceTemp
         * must stay Serializable; a null formattedPrice is stored and shown as given.
         */
        fun newInstance(
            initial: VehiclePriceTemp,
            current: VehiclePriceTemp,
            formattedPrice: String?,
            vehicleMetric: Boolean
        ): ValueSaveDialog {

            return ValueSaveDialog().apply {
                val args = Bundle().apply {
                    putSerializable("initial", initial)
                    putSerializable("current", current)
                    putString("price", formattedPrice)
                    putBoolean("vehicle_metric", vehicleMetric)
                }
                arguments = args
            }
        }
    }

    /**
     * Each lazy read calls requireArguments, which throws if arguments were never set; these
     * values are first read in onCreateDialog.
     */
    private val initialPrice by lazy { requireArguments().getSerializable("initial") as VehiclePriceTemp }
    private val currentPrice by lazy { requireArguments().getSerializable("current") as VehiclePriceTemp }
    private val formattedPrice by lazy { requireArguments().getString("price") }
    private val vehicleMetric by lazy { requireArguments().getBoolean("vehicle_metric") }
    private lateinit var binding: DialogValueSaveBinding
    /**
     * Starts as a no-op, so Save only dismisses unless setOnSaveListener was called.
     */
    private var onSave: (VehiclePriceTemp) -> Unit = { _ -> }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogValueSaveBinding.inflate(LayoutInflater.from(context), null, false)
        val changedContainer = binding.changesList
        binding.valueWithChanges.text = formattedPrice

        if (initialPrice.condition != currentPrice.condition) {
            val label = getString(R.string.label_condition)
            val value = getString(currentPrice.condition.labelResId)
            appendChangedRow(label, value)
        }

        if (initialPrice.zipCode != currentPrice.zipCode) {
            val label = getString(R.string.label_zip_code_column)
            val value = currentPrice.zipCode
            appendChangedRow(label, value)
        }

        // Both the label and the formatted value follow vehicleMetric, so the row's unit matches
        // its number.
        if (initialPrice.odometer != currentPrice.odometer) {
            val label = getString(
                if (vehicleMetric)
                    R.string.label_mileage_km
                else
                    R.string.label_mileage) + ":"

            val value = currentPrice.getFormattedOdometer(vehicleMetric)
            appendChangedRow(label, value)
        }

        val enabledFeatures = StringBuilder()
        val disabledFeatures = StringBuilder()

        val initialFeatures = initialPrice.fullPriceTrim.options
        val currentFeatures = currentPrice.fullPriceTrim.options

        // When the trim differs, the two option lists are not compared. Instead every option that
        // componentDefault marks in the new trim is listed: exterior colour as its own row, and
        // the rest joined into one features row with nothing struck through.
        if (!initialPrice.matchesTrim(currentPrice.fullPriceTrim.priceTrim)) {
            appendChangedRow(
                getString(R.string.label_trimlevel),
                currentPrice.fullPriceTrim.priceTrim.getFullName()
            )

            for (option in currentFeatures) {
                if (option.componentDefault()) {
                    if (option.isExteriorColor) {
                        appendChangedRow(getString(R.string.label_color), option.component())
                    } else {
                        enabledFeatures.append(option.component()).append(", ")
                    }
                }
            }

            // Drops the trailing separator, so "A, B, " becomes "A, B".
            var value = enabledFeatures.toString()
            if (value.endsWith(", ")) {
                value = value.substring(0, value.length - 2)
            }

            if (value.isNotEmpty()) {
                appendChangedRow(getString(R.string.label_features), value)
            }
        } else if (initialFeatures.size <= currentFeatures.size) {
            for (i in initialFeatures.indices) {
                if (!initialFeatures[i].componentDefault() && currentFeatures[i].componentDefault()) {
                    if (initialFeatures[i].isExteriorColor) {
                        appendChangedRow(getString(R.string.label_color), currentFeatures[i].component())
                    } else {
                        enabledFeatures.append(currentFeatures[i].component()).append(", ")
                    }
                } else if (initialFeatures[i].componentDefault() && !currentFeatures[i].componentDefault() && !initialFeatures[i].isExteriorColor) {
                    disabledFeatures.append(currentFeatures[i].component()).append(", ")
                }
            }

            // Handles exactly one extra trailing option that is an exterior colour; any other
            // extra options are not shown.
            if (currentFeatures.size - initialFeatures.size == 1
                && currentFeatures[initialFeatures.size].isExteriorColor
            ) {
                appendChangedRow(
                    getString(R.string.label_color),
                    currentFeatures[initialFeatures.size].component()
                )
            }

            // Enabled names come first and disabled names after them, so the struck range always
            // sits at the end of the text.
            val allChanges = enabledFeatures.toString() + disabledFeatures
            var value = allChanges
            if (value.endsWith(", ")) {
                value = value.substring(0, value.length - 2)
            }

            // Disabled features follow the enabled ones; only that tail is struck through
            val highlightStart = if (value.isNotEmpty()) value.length + 2 else 0
            // Worked example: enabled "A, " and disabled "B, " give value "A, B" of length 4.
            // highlightStart is then 6, the start is 6 - 3 = 3 and the end is 4, so only B is
            // struck.
            var highlightStartContainFeatureNames = highlightStart - disabledFeatures.length
            var highlightEndContainFeatureNames = value.length

            // With no disabled features, for example enabled "A, " alone, the start is 3 and the
            // end is 1. Resetting both to 0 then strikes nothing.
            if (highlightStartContainFeatureNames > highlightEndContainFeatureNames) {
                highlightEndContainFeatureNames = 0
                highlightStartContainFeatureNames = 0
            }

            if (value.isNotEmpty()) {
                appendChangedRow(
                    getString(R.string.label_features), value, highlightStartContainFeatureNames,
                    highlightEndContainFeatureNames
                )
            }
        }

        // The positive button uses a method reference, so onSave is read when the button is
        // clicked, not when the dialog is built.
        val dialog = AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .setNegativeButton(R.string.btn_dont_save, null)
            .setPositiveButton(R.string.btn_save_changes, this::onSaveClicked)
            .create()

        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return dialog
    }

    /**
     * Inflates one label and value row and appends it to binding.changesList, so binding must
     * already be inflated by onCreateDialog. The same index range gets both italic and
     * strikethrough; the default 0..0 range leaves the value plain. Indices outside value make
     * setSpan throw.
     */
    fun appendChangedRow(
        label: String,
        value: String,
        strikeStartIndex: Int = 0,
        strikeEndIndex: Int = 0
    ) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_changed_value, null)
        val labelView = itemView.findViewById<View>(R.id.label) as TextView
        labelView.text = label

        val valueView = itemView.findViewById<View>(R.id.value) as TextView
        val spannableString = SpannableStringBuilder()
        spannableString.append(value)
        spannableString.setSpan(
            StyleSpan(Typeface.ITALIC),
            strikeStartIndex,
            strikeEndIndex,
            0
        )
        spannableString.setSpan(
            StrikethroughSpan(),
            strikeStartIndex,
            strikeEndIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        valueView.text = SpannedString(spannableString)
        binding.changesList.addView(itemView)
    }

    /**
     * Returns this, so the call can be chained after newInstance.
     */
    fun setOnSaveListener(block: (VehiclePriceTemp) -> Unit): ValueSaveDialog {
        onSave = block
        return this
    }

    /**
     * Always hands over the current snapshot that was read from the arguments.
     */
    private fun onSaveClicked(di: DialogInterface, i: Int) {
        onSave(currentPrice)
    }
}
