/*
 * Wraps a list of web view assets and turns it into an EventMessage that carries one AssetHash,
 * with url and hash, per asset, in list order.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.internal.features.webviewbridge.assets.WebViewAsset

internal class WebViewAssetsSnapshot(assets: ArrayList<WebViewAsset>) : ProtoMessage() {
    private val assets: List<WebViewAsset> = assets

    override fun toProtobuf(): EventMessage {
        return EventMessage.newBuilder().run {
            assetHashes = AssetHashes.newBuilder().run {
                addAllAssetHashes(assets.map { asset ->
                    AssetHash.newBuilder().run {
                        url = asset.url
                        // An asset whose hash is null throws a NullPointerException here, which
                        // stops the whole snapshot from being built.
                        hash = asset.hash!!
                        build()
                    }
                })
                build()
            }
            build()
        }
    }
}
