package com.dranonia.tormerex.feature.qa

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import com.dranonia.tormerex.account.FraudStatus
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment

/**
 * QA dialog that picks a FraudStatus and stores it with dranoniaAccountManager.setFraudStatus.
 */
class ScamStatusDialog : BaseDialogFragment() {

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val fraudStatus = dranoniaAccountManager.dranoniaAccount.getFraudStatus()
		// This starts at the current status, so OK without a click stores the current value again.
		var choosedScamStatus = fraudStatus
		val builder = AlertDialog.Builder(requireContext())
		// The current status is pre-checked by its index in values(). An index of -1 leaves
		// nothing checked.
		builder.setTitle("Choose Scam Status")
			.setSingleChoiceItems(FraudStatus.values().map { it.toString() }.toTypedArray(), FraudStatus.values().indexOf(fraudStatus)) { dialog, which ->
				// User clicked a radio button
				choosedScamStatus = FraudStatus.values()[which]
			}
			.setPositiveButton("OK") { dialog, which ->
				// Handle OK button click
				dranoniaAccountManager.setFraudStatus(choosedScamStatus)
				Toast.makeText(requireContext(), "Scam status set to $choosedScamStatus", Toast.LENGTH_SHORT).show()
			}
			.setNegativeButton("Cancel") { dialog, which ->
				// Handle Cancel button click
				dismiss()
			}

		return builder.create()
	}
}
