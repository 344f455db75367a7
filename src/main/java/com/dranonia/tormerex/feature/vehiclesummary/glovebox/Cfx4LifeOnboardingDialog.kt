/*
 * Builds a popup for one vehicle, taken from the fragment arguments that newInstance stores. When
 * the vehicle is present, onCreateDialog records in app settings that the popup was shown for that
 * vehicle id, inflates the layout and fills its texts with the shop name. It also wires one button
 * to open the history report and two buttons to dismiss the dialog. When the vehicle is absent, it
 * returns a plain dialog with the oops message instead.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.Cfx4LifeDialogBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.feature.util.SpannableTextHelper

class Cfx4LifeOnboardingDialog : BaseDialogFragment() {

    companion object {
        /**
         * The vehicle is stored under the key "vehicle", which the lazy property reads back; a
         * dialog created without this factory finds no vehicle and shows the oops dialog.
         */
        fun newInstance(vehicle: Vehicle) = Cfx4LifeOnboardingDialog().apply {
            arguments = bundleOf("vehicle" to vehicle)
        }
    }

    private lateinit var binding: Cfx4LifeDialogBinding

    /**
     * Resolved once, on first access; it is null when there are no arguments or the key holds
     * nothing.
     */
    private val vehicle: Vehicle? by lazy { arguments?.getParcelable<Vehicle>("vehicle") }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return vehicle?.let {
            // The shown flag is written while the dialog is being built, before the user sees or
            // taps anything.
            appSettingsLazy.get().setCfx4LifePopupShown(it.id(), true)
            binding = Cfx4LifeDialogBinding.inflate(LayoutInflater.from(context))
            // A vehicle without a shop falls back to the short app name, so shopName is never null
            // for the texts below.
            val shopName = it.cfx4LifeShop() ?: stringsProvider.getString(R.string.app_name_short)
            binding.providedBy.text = stringsProvider.getFormattedString(R.string.cfx4life_provided_by_dranonia, shopName)
            populateMessage(binding, shopName)
            binding.vhrButton.setOnClickListener { v -> openVehicleHistory(it, v) }
            binding.cancelButton.setOnClickListener(::onCancelClick)
            binding.dismissButton.setOnClickListener(::onDismissClick)
            val builder = AlertDialog.Builder(requireActivity())
            val dialog = builder.setView(binding.root).create()
            // Tapping outside the dialog does not close it; the cancel and dismiss buttons do.
            dialog.setCanceledOnTouchOutside(false)
            dialog
        } ?: createAlertDialogBuilder()
            .setMessage(R.string.msg_oops)
            .create()
    }

    /**
     * Starts the report screen for the same vehicle and leaves this dialog open.
     */
    private fun openVehicleHistory(vehicle: Vehicle, view: View) =
        startActivity(VehicleVHRActivity.createIntent(requireContext(), vehicle))

    private fun onCancelClick(view: View) = dismiss()
    private fun onDismissClick(view: View) = dismiss()

    /**
     * The text is set first and the spans are applied afterwards, because the helper styles
     * phrases inside the text already on the view. The shop name is made bold, and the free-access
     * and history-report phrases are made bold and given the primary color.
     */
    private fun populateMessage(view: Cfx4LifeDialogBinding, shopName: String) {
        with(view.messageP1) {
            text = stringsProvider.getFormattedString(R.string.cfx4life_popup_message_p1, shopName)
            SpannableTextHelper.setSpan(this, shopName, span = StyleSpan(Typeface.BOLD))
            val color = ContextCompat.getColor(requireContext(), R.color.primary)
            SpannableTextHelper.setColorSpan(
                this,
                stringsProvider.getString(R.string.cfx4life_popup_free_access),
                color,
                StyleSpan(Typeface.BOLD)
            )
            SpannableTextHelper.setColorSpan(
                this,
                stringsProvider.getString(R.string.cfx4life_popup_vehicle_history_report),
                color,
                StyleSpan(Typeface.BOLD)
            )
        }
    }
}
