/*
 * Shows a one-time popup for a vehicle whose history report is provided through a shop, and links
 * to that report. The vehicle travels as a Parcelable in the fragment arguments and is read lazily
 * on first use. onCreateDialog records in app settings that the popup was shown for the vehicle,
 * then builds the view and wires its three buttons. If no vehicle is found in the arguments, a
 * plain error dialog is returned instead.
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
import com.dranonia.tormerex.databinding.DialogCfx4lifeOnboardingBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.feature.util.ViewTextUtils

class Cfx4LifePopupDialog : BaseDialogFragment() {

    companion object Factory {
        /**
         * Stores the vehicle under the "vehicle" key, the same key that vehicleLazy reads back.
         */
        fun newInstance(vehicle: Vehicle): Cfx4LifePopupDialog {
            return Cfx4LifePopupDialog().apply {
                arguments = bundleOf("vehicle" to vehicle)
            }
        }
    }

    private lateinit var binding: DialogCfx4lifeOnboardingBinding
    private val vehicleLazy: Lazy<Vehicle?> = lazy {
        arguments?.getParcelable("vehicle")
    }
    private val vehicle: Vehicle? get() = vehicleLazy.value

    /**
     * Opens the report screen; createIntent's default previous page of "Dashboard" applies here.
     */
    private fun onSeeReportClicked(vehicle: Vehicle, view: View) {
        val context = requireContext()
        startActivity(VehicleVHRActivity.createIntent(context, vehicle))
    }

    private fun onOkClicked(view: View) {
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    // bolds the shop name and highlights the key phrases of the message
    private fun bindMessage(binding: DialogCfx4lifeOnboardingBinding, shopName: String) {
        // The text has to be set before the highlight calls, because they work on the text already
        // in messageP1.
        binding.messageP1.text = stringsProvider.getFormattedString(R.string.cfx4life_popup_message_p1, shopName)

        val shopNameStyle = StyleSpan(Typeface.BOLD)
        // A null colour means the shop name is only bolded, while the two phrases below also get
        // the primary colour.
        with(ViewTextUtils) { binding.messageP1.highlightText(shopName, null, shopNameStyle) }

        val color = ContextCompat.getColor(requireContext(), R.color.primary)
        val boldStyle = StyleSpan(Typeface.BOLD)
        with(ViewTextUtils) { binding.messageP1.highlightText(stringsProvider.getString(R.string.cfx4life_popup_free_access), color, boldStyle) }

        with(ViewTextUtils) { binding.messageP1.highlightText(stringsProvider.getString(R.string.cfx4life_popup_vehicle_history_report), color, StyleSpan(Typeface.BOLD)) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        vehicle?.let { vehicle ->
            // do not automatically show this popup again for this vehicle
            appSettingsLazy.get().setCfx4LifePopupShown(vehicle.id(), true)
            binding = DialogCfx4lifeOnboardingBinding.inflate(LayoutInflater.from(context))

            // A missing shop name falls back to the app's short name, in both the title and the
            // message.
            val shopName = vehicle.cfx4LifeShop() ?: stringsProvider.getString(R.string.app_name_short)
            binding.dcoTitle.text = stringsProvider.getFormattedString(R.string.cfx4life_provided_by_dranonia, shopName)

            bindMessage(binding, shopName)

            binding.viewReportButton.setOnClickListener { onSeeReportClicked(vehicle, it) }
            binding.viewDashboardButton.setOnClickListener { onOkClicked(it) }
            binding.closeButton.setOnClickListener { onCancelClicked(it) }

            return AlertDialog.Builder(requireActivity()).apply {
                setView(binding.root)
            }.create().apply {
                // The custom layout can only be closed through its buttons, not by tapping outside
                // it.
                setCanceledOnTouchOutside(false)
            }
        }

        // Reached only when the arguments hold no vehicle.
        return createAlertDialogBuilder().setMessage(R.string.msg_oops).create()
    }
}
