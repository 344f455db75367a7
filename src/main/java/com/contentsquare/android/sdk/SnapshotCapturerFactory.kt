/*
 * Supplies a snapshot capturer that turns a view or view group into Base64 text of a full-quality
 * PNG. Each await builds a new capturer. The capturer always reports itself disabled and returns
 * empty region ids. captureBitmap renders through the view's drawing cache, then puts back the
 * view's cache and draw flags.
 */
package com.contentsquare.android.sdk

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import java.io.ByteArrayOutputStream

internal class SnapshotCapturerFactory : AsyncResultProvider<SnapshotCapturer> {

    override suspend fun awaitResult(): SnapshotCapturer {
        return SnapshotCapturer()
    }

    class SnapshotCapturer : AsyncResultProvider.ViewSnapshotter {

        override fun isEnabled(): Boolean {
            return false
        }

        override fun getRegionId(left: Int, top: Int, width: Int, height: Int): String {
            return ""
        }

        override fun describeGroup(root: ViewGroup): String {
            val bitmap = ViewImageUtils.captureViewBitmap(root)
            // Checks the size of the captured bitmap, not the group's; an empty bitmap gives an
            // empty string with no Base64 step.
            if (bitmap.height > 0 && bitmap.width > 0) {
                val byteArrayOutputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                val byteArray = byteArrayOutputStream.toByteArray()
                return ViewImageUtils.encodeToBase64(byteArray)
            }
            return ""
        }

        override fun describeView(view: View): String {
            // Checks the view's own size before capturing; a zero-size view still goes through
            // Base64 encoding, with an empty byte array.
            val byteArray = if (view.height > 0 && view.width > 0) {
                val bitmap = ViewImageUtils.captureViewBitmap(view)
                val byteArrayOutputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                byteArrayOutputStream.toByteArray()
            } else {
                ByteArray(0)
            }
            return ViewImageUtils.encodeToBase64(byteArray)
        }

        fun captureBitmap(root: View): Bitmap {
            // Setup the view for the snapshot
            val cacheEnabled = root.isDrawingCacheEnabled
            // These saved flags are restored at the end, so the view's drawing state is left as it
            // was found.
            val cacheQuality = root.willNotCacheDrawing()
            val skipDraw = root.willNotDraw()
            root.isDrawingCacheEnabled = true
            root.setWillNotCacheDrawing(false)
            root.setWillNotDraw(false)

            // Trigger layout
            root.layout(root.left, root.top, root.right, root.bottom)

            // Capture the bitmap
            root.buildDrawingCache()
            val drawingCache = root.drawingCache
            val bitmap: Bitmap = if (drawingCache == null) {
                // When there is no drawing cache, a 1x1 bitmap is returned, so callers still get a
                // bitmap.
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            } else {
                // Copies into an immutable ARGB_8888 bitmap that is separate from the view's
                // drawing cache.
                drawingCache.copy(Bitmap.Config.ARGB_8888, false)
            }

            // Reset the view to initial status
            root.isDrawingCacheEnabled = cacheEnabled
            root.setWillNotCacheDrawing(cacheQuality)
            root.setWillNotDraw(skipDraw)
            return bitmap
        }
    }
}
