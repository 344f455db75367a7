/*
 * Collects fraud status values and, on the main thread, switches the activity between a blocking,
 * non-cancelable warning dialog and the normal view. The branch follows the provider's current
 * status rather than the emitted value, which only sets the paused flag first.
 */
package com.dranonia.tormerex

import android.view.View
import com.dranonia.tormerex.account.FraudStatus
import com.dranonia.tormerex.feature.fraudwarningmessage.FraudWarningDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class FraudStatusCollector(private val mainActivity: MainActivity) : FlowCollector<FraudStatus> {
  override suspend fun emit(value: FraudStatus) {
    emitFraudStatus(value)
  }

  private suspend fun emitFraudStatus(it: FraudStatus) {
    withContext(Dispatchers.Main) {
      mainActivity.renderPaused = it.isScam
      if (mainActivity.fraudStatusProvider.getFraudStatus() == FraudStatus.Scam) {
        mainActivity.renderPaused = true
        mainActivity.binding.emptyGarage.root.visibility = View.GONE
        val fraudWarningDialog = FraudWarningDialog.newInstance("Garage")
        fraudWarningDialog.setOnDismissedAction {
          mainActivity.mainViewModel.onFraudWarningAcknowledged()
        }
        fraudWarningDialog.isCancelable = false
        // Keeping the dialog on the activity lets the non-Scam branch dismiss it later.
        mainActivity.fraudWarningHandler = fraudWarningDialog
        mainActivity.fraudWarningHandler!!.addTo(mainActivity)
        mainActivity.binding.srLayout.visibility = View.GONE
      } else {
        mainActivity.renderPaused = false
        mainActivity.binding.srLayout.visibility = View.VISIBLE
        mainActivity.fraudWarningHandler?.dismiss()
        // Renders again from the current values of both state flows, since rendering was paused
        // while the warning showed.
        mainActivity.renderViewStateFromFlow(
          mainActivity.mainViewModel.getViewStateFlow().value,
          mainActivity.accountVerificationViewModel.getVerifiedFlow().value
        )
      }
    }
  }
}
