/*
 * Empties the given SrmKeysCache; clean must be called from a coroutine.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.internal.features.srm.SrmKeysCache

internal class SrmKeysCacheCleaner(
    private val cache: SrmKeysCache
) {
    suspend fun clean() {
        cache.clear()
    }
}
