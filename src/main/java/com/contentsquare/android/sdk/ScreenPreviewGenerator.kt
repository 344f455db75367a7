/*
 * Combines the view bitmaps stored in a ViewContext and the screen bitmap into one preview, then
 * builds and saves the screen graph. Each view bitmap is merged with a region spanning the whole
 * bitmap, and the screen bitmap is merged last with the screen flags. Graph generation and saving
 * both run on the main dispatcher, and the compose view entries met during generation are reported
 * in between.
 */
package com.contentsquare.android.sdk

import android.graphics.Bitmap
import android.graphics.Rect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ScreenPreviewGenerator(
    private val processor: ViewContext,
    private val screenData: Commands.Builder,
    private val screenBitmap: Bitmap,
    private val config: AsyncResultProvider.ViewSnapshotter,
    private val screenTag: String?,
) {

    suspend fun generate() {
        val viewPreviews = processor.bitmaps.toMap()

        viewPreviews.forEach {
            val viewBitmap = it.value
            val viewPreviewConfig = PreviewConfig.RegionConfig(Rect(0, 0, viewBitmap.width, viewBitmap.height))
            processor.screenPreview = processor.imageProcessor.process(
                processor.screenPreview,
                viewBitmap,
                viewPreviewConfig,
            )
        }

        val screenPreviewConfig = PreviewConfig.ScreenConfig(screenData.flags)
        processor.screenPreview =
            processor.imageProcessor.process(processor.screenPreview, screenBitmap, screenPreviewConfig)

        // The preview is kept in a local before the context's field is reset to null below, so
        // saveScreenGraph still receives it.
        val screenPreview = processor.screenPreview ?: error("Can not generate screen preview!")

        // Compose views met while building the graph are collected for reporting
        val composeJsonView: MutableList<ViewJson> = mutableListOf()
        val screenGraphResponseInfo = withContext(Dispatchers.Main) {
            processor.generateScreen(
                screenData,
                config,
                screenTag ?: "",
            ) { _, viewJson ->
                if (viewJson.type === ViewJson.ViewType.ANDROID_COMPOSE_VIEW) {
                    composeJsonView.add(viewJson)
                }
            }
        } ?: error("Can not generate screen graph!")

        processor.composeViewReporter.report(composeJsonView)
        // Clearing runs only when neither error above was thrown, so a failure leaves the nodes,
        // bitmaps and preview in place.
        processor.viewNodes.clear()
        processor.bitmaps.clear()
        processor.screenPreview = null
        withContext(Dispatchers.Main) {
            processor.saveScreenGraph(screenGraphResponseInfo, screenPreview)
        }
    }
}
