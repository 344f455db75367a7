/*
 * On the main thread, shows the migration dialog once for a Canadian account that has not yet
 * agreed.
 */
package com.dranonia.tormerex

import com.dranonia.tormerex.account.DranoniaAccount
import com.dranonia.tormerex.feature.dialog.CanadianMigrationDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkCanadianMigration(account: DranoniaAccount, mainActivity: MainActivity) {
  withContext(Dispatchers.Main) {
    if (account.isCanadian && !account.isAgreed && !mainActivity.isVerificationPending) {
      CanadianMigrationDialog.newInstance().setOnDismissedAction {
        mainActivity.mainViewModel.onMigrationDismissed()
      }.addTo(mainActivity)
      // Setting the flag after adding the dialog makes the condition above false on later calls.
      mainActivity.isVerificationPending = true
    }
  }
}
