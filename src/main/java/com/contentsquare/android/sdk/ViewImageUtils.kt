package com.contentsquare.android.sdk

import android.graphics.Bitmap
import android.util.Base64
import android.view.View

internal object ViewImageUtils {

    @JvmStatic
    fun encodeToBase64(imageByteArray: ByteArray): String {
        // NO_WRAP keeps the output on a single line with no line breaks.
        return Base64.encodeToString(imageByteArray, Base64.NO_WRAP)
    }

    @JvmStatic
    fun captureViewBitmap(fromView: View): Bitmap {
        // These flags are restored after capture, leaving the view's cache and draw settings as
        // they were.
        val oldState = fromView.isDrawingCacheEnabled
        val oldWillNotCache = fromView.willNotCacheDrawing()
        val oldWillNotDraw = fromView.willNotDraw()

        // Temporarily allow the view to be drawn into its drawing cache
        fromView.isDrawingCacheEnabled = true
        fromView.setWillNotCacheDrawing(false)
        fromView.setWillNotDraw(false)

        // Re-apply the current bounds before building the drawing cache
        fromView.layout(fromView.left, fromView.top, fromView.right, fromView.bottom)

        fromView.buildDrawingCache()
        val drawingCache: Bitmap? = fromView.drawingCache
        val bitmap: Bitmap = if (drawingCache == null) {
            // Fall back to a 1x1 bitmap when no drawing cache is available
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            // The cache is copied into a separate immutable bitmap, so the result does not depend
            // on the drawing cache after the flags are restored.
            drawingCache.copy(Bitmap.Config.ARGB_8888, false)
        }

        fromView.isDrawingCacheEnabled = oldState
        fromView.setWillNotCacheDrawing(oldWillNotCache)
        fromView.setWillNotDraw(oldWillNotDraw)

        return bitmap
    }
}
