/*
 * Collects an update-required flag. When the flag is true, it replaces the current task with the
 * update screen and closes this activity. False values do nothing.
 */
package com.dranonia.tormerex

import android.content.Intent
import com.dranonia.tormerex.feature.update.UpdateActivity
import kotlinx.coroutines.flow.FlowCollector

class UpdateRequiredCollector(private val myActivity: MainActivity) : FlowCollector<Boolean> {
    suspend override fun emit(isUpdateRequired: Boolean) {
        navigateToUpdate(isUpdateRequired)
    }

    private suspend fun navigateToUpdate(isUpdateRequired: Boolean) {
        if (isUpdateRequired) {
            val context = myActivity.applicationContext
            val intent = UpdateActivity.createIntent(context)
            // NEW_TASK combined with CLEAR_TASK removes the existing back stack, so Back cannot
            // return past the update screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            myActivity.startActivity(intent)
            myActivity.finish()
            // Runs after finish so the exit uses a fade.
            myActivity.overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        }
    }
}
