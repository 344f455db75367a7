/*
 * Persists the account's fraud status as its integer code in a private SharedPreferences file;
 * clear removes every key in that file, not only the status.
 */
package com.dranonia.tormerex.account

import android.content.Context
import androidx.core.content.edit

/**
 * The individual account preferences for the logged in dranoniaAccount.
 */
class AccountPreferences(context: Context) {
    private val sharedPreferences = context.getSharedPreferences("account_prefs", Context.MODE_PRIVATE)

    private companion object {
        private const val KEY_SCAM_STATUS = "scam_status"
    }

    /**
     * Reads None when no code is stored; a stored code that matches no constant makes fromCode
     * throw.
     */
    fun getFraudStatus() = FraudStatus.fromCode(sharedPreferences.getInt(KEY_SCAM_STATUS, FraudStatus.None.code))

    fun setFraudStatus(value: FraudStatus) {
        sharedPreferences.edit {
            putInt(KEY_SCAM_STATUS, value.code)
        }
    }

    fun clear() {
        sharedPreferences.edit {
            clear()
        }
    }
}
