/*
 * Shows a dialog built from the vehicle's last recorded odometer mileage, distance unit and date,
 * with the vehicle passed as a navigation argument. The try-again button only dismisses it. The
 * contact button opens a support page in an internal web view and then dismisses it.
 */
package com.dranonia.tormerex.dataquality

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.navArgs
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DialogInvalidOdometerBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.util.Utils
import java.util.Locale

class DataQualityInvalidOdometerDialog : BaseDialogFragment() {
    private val navArgs by navArgs<DataQualityInvalidOdometerDialogArgs>()

    private val binding: DialogInvalidOdometerBinding by lazy { DialogInvalidOdometerBinding.inflate(layoutInflater) }

    /**
     * Read lazily, so the navigation arguments are first parsed when onViewCreated fills in the
     * text.
     */
    private val vehicle: Vehicle by lazy { navArgs.vehicle }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // The unit follows metric and is lower-cased in the device locale. The date goes
            // through ViewUtils.formatDate.
            invalidOdoParagraph1.text = getString(
                R.string.invalid_odo_paragraph1,
                vehicle.lastOdoMileage,
                getString(if (vehicle.metric) R.string.label_km else R.string.label_miles).lowercase(Locale.getDefault()),
                ViewUtils.formatDate(vehicle.lastOdoDate)
            )
            invalidOdoTryAgain.setOnClickListener(::onCancelClicked)
            invalidOdoSubmitRequest.setOnClickListener(::onContactClicked)
        }
    }

    /*
        Click events
    */

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onContactClicked(view: View) {
        // The account's isCanadian flag chooses between the Canadian and US support URLs.
        val uri = if (dranoniaAccountManager.dranoniaAccount.isCanadian) {
            getString(R.string.support_contact_us_url_ca)
        } else {
            getString(R.string.support_contact_us_url_us)
        }
        // The cast requires the host context to be a BaseActivity and throws ClassCastException
        // otherwise.
        Utils.openBrowser(
            activity = context as BaseActivity,
            url = uri,
            launchInternalWebview = true
        )
        // The dialog is dismissed after the browser launch call, so it is already gone when the
        // user comes back.
        dismiss()
    }

    companion object
}
