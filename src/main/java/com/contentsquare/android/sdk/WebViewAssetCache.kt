package com.contentsquare.android.sdk

import com.contentsquare.android.internal.features.webviewbridge.assets.WebViewAsset

import java.util.HashMap

/**
 * Keeps track of the retrieved assets.
 */
internal class WebViewAssetCache {
    /**
     * Maintains a map of [WebViewAsset] indexed by the asset's id.
     */
    private val cache: HashMap<String, WebViewAsset> = HashMap()

    /**
     * Add asset to collection.
     * @param [webViewAsset] The asset to store.
     */
    fun addAsset(webViewAsset: WebViewAsset) {
        // Ids are unique keys, so a later asset with the same id replaces the earlier one, and
        // lookups by id return the most recently added asset.
        cache[webViewAsset.id] = webViewAsset
    }

    /**
     * Finds all the assets with a specific serialization id.
     * @param [serializationId] The serialisation id of the webview.
     */
    fun findAssetsBySerializationId(serializationId: String): List<WebViewAsset> =
        cache.values.filter { it.serializationID == serializationId }

    /**
     * Checks if the collection contains a specific asset.
     * @param [assetId] The id of the asset.
     */
    fun containsAsset(assetId: String): Boolean = cache.containsKey(assetId)

    /**
     * Gets an asset from collection.
     * @param [assetId] The id of the asset.
     */
    fun getAsset(assetId: String): WebViewAsset? = cache[assetId]
}
