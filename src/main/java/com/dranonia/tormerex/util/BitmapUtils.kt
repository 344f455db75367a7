/*
 * Holds file helpers for receipt attachments and decodes photos upright and shrunk to fit given
 * bounds. Both rotate methods share decode. It first reads only the image size and folds the EXIF
 * rotation into the target size. It then decodes at the largest power-of-two subsample that still
 * meets the target, and applies the remaining scale and the rotation with one Matrix.
 */
package com.dranonia.tormerex.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.File
import kotlin.math.min

object BitmapUtils {

    /** Receipt PDFs may be at most 10 MB (the limit the receipt screen names). */
    private const val MAX_PDF_BYTES = 10L * 1024 * 1024

    @JvmStatic
    fun isPdf(uri: Uri): Boolean = uri.path?.endsWith(".pdf", ignoreCase = true) == true

    @JvmStatic
    fun isWithinSizeLimit(length: Long): Boolean = length <= MAX_PDF_BYTES

    @JvmStatic
    fun deleteFile(uri: Uri): Boolean = uri.path?.let { File(it).delete() } ?: false

    /** Decodes the image at [path] upright (per its EXIF orientation) and no larger than [maxWidth] x [maxHeight]. */
    @JvmStatic
    fun rotateAndScaleBitmap(path: String, maxWidth: Int, maxHeight: Int): Bitmap? =
        decode(path, maxWidth, maxHeight, false)

    /** As [rotateAndScaleBitmap], but null when the image is already upright and within the bounds. */
    @JvmStatic
    fun rotateAndScaleBitmapIfNecessary(path: String, maxWidth: Int, maxHeight: Int): Bitmap? =
        decode(path, maxWidth, maxHeight, true)

    private fun decode(path: String, maxWidth: Int, maxHeight: Int, onlyIfNeeded: Boolean): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        // Unreadable or non-image files end here with an exception, not a null result.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IllegalArgumentException("Not an image: $path")
        val degrees = ExifInterface(path).rotationDegrees
        val swap = degrees == 90 || degrees == 270
        val width = if (swap) bounds.outHeight else bounds.outWidth
        val height = if (swap) bounds.outWidth else bounds.outHeight
        val scale = min(1f, min(maxWidth.toFloat() / width, maxHeight.toFloat() / height))
        if (onlyIfNeeded && degrees == 0 && scale >= 1f) return null

        var sample = 1
        // E.g. a 4000x3000 photo rotated 90 with bounds 1080x1920 gives width 3000, height 4000
        // and scale min(1, 0.36, 0.48) = 0.36. The sample stops at 2 because 750 < 1080, so the
        // decode is 2000x1500, which is scaled by 0.72 and rotated to 1080x1440.
        while (width / (sample * 2) >= width * scale && height / (sample * 2) >= height * scale) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        val matrix = Matrix().apply {
            val s = scale * sample
            if (s < 1f) postScale(s, s)
            if (degrees != 0) postRotate(degrees.toFloat())
        }
        if (matrix.isIdentity) return bitmap
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true).also {
            // createBitmap may return the source itself, which must then stay unrecycled.
            if (it != bitmap) bitmap.recycle()
        }
    }
}
