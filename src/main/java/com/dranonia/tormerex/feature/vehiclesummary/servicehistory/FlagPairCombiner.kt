/*
 * Packs two booleans into a pair, the receiver first and the argument second.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

internal class FlagPairCombiner {

    suspend fun Boolean.invoke(other: Boolean): Pair<Boolean, Boolean> {
        return this to other
    }
}
