/*
 * Passes each verification result pair to the activity on the main thread. It adds whether a
 * verification was sent, read from the view model when each value arrives.
 */
package com.dranonia.tormerex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class VerificationResultCollector(private val mainActivity: MainActivity) :
  FlowCollector<Pair<Boolean, String>> {
  override suspend fun emit(value: Pair<Boolean, String>) {
    emitVerificationResult(value)
  }

  private suspend fun emitVerificationResult(it: Pair<Boolean, String>) {
    withContext(Dispatchers.Main) {
      mainActivity.showVerificationStateFromFlow(
        it.first,
        mainActivity.accountVerificationViewModel.isVerificationSent(),
        it.second
      )
    }
  }
}
