package com.contentsquare.android.sdk

import com.contentsquare.android.common.features.logging.CsLogger

internal class DomAssetReplacer(private val assetCache: WebViewAssetCache) {
    private var retryCount = 0
    private val logger = CsLogger("WebViewDomUpdater")

    /**
     * Calls are serialized because retryCount is a shared field. A waiting call can hold the lock
     * for about five seconds.
     */
    @Synchronized
    fun replaceDomAssets(serializationId: String, dom: String): String {
        var updatedDom = dom
        logger.debug("Start dom replacement for $serializationId serialization id.")

        // the maximum time possible to wait is 10 * 500 = 5 seconds
        while (retryCount < 10) {
            // find all the assets for the screen
            val assets = assetCache.findAssetsBySerializationId(serializationId)
            // filter on javascript assets only
            val assetsToReplace = assets.filterNot { it.getName().contains(".css") }

            // wait until js parts have been added to the cache
            if (assetsToReplace.isEmpty()) {
                Thread.sleep(500)
                retryCount++
                logger.debug("Assets not in cache for $serializationId, wait and retry")
                continue
            }

            logger.debug("Assets in cache, replacement will start")
            for (asset in assetsToReplace) {
                val originalSignature = asset.originalFileSignature
                val signature = asset.signature
                updatedDom =
                    updatedDom.replace(
                        originalSignature,
                        "cs://resources/$signature",
                    )
            }
            break
        }

        // Reset so the next call gets its full ten retries. After ten misses, the DOM comes back
        // unchanged.
        retryCount = 0
        return updatedDom
    }
}
