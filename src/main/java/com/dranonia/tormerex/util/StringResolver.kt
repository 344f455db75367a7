package com.dranonia.tormerex.util

import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.util.resources.CanadianResources

/**
 * Each call reads the current account, so a change of region between calls is reflected without
 * recreating this resolver.
 */
class StringResolver(
    val stringsProvider: CanadianResources,
    val dranoniaAccountManager: DranoniaAccountManager
) {

    /*
     * Returns the resource id for the given idRes
     */
    fun getStringId(idRes: Int): Int {
        // The Canadian flag picks which variant of the resource is used.
        return stringsProvider.resolveId(idRes, dranoniaAccountManager.dranoniaAccount.isCanadian)
    }

    /*
     * Returns string for the given idRes
     */
    fun getString(idRes: Int): String {
        return stringsProvider.getString(idRes, dranoniaAccountManager.dranoniaAccount.isCanadian)
    }

    /*
     * Returns string for the given idRes, formatted with the given arguments
     */
    fun getFormattedString(idRes: Int, vararg formatArgs: Any): String {
        return stringsProvider.getString(
            idRes,
            dranoniaAccountManager.dranoniaAccount.isCanadian,
            *formatArgs
        )
    }

}
