/*
 * Tracks one vehicle photo's decode as it moves from unknown to in progress to done. Views waiting
 * for it are held weakly and receive the bitmap once, in setBitmap, while the bitmap itself is
 * held softly so the runtime may reclaim it.
 */
package com.dranonia.tormerex.service

import android.graphics.Bitmap
import android.widget.ImageView
import timber.log.Timber
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

internal class VehiclePhotoState(val vehicleId: Long) {

    companion object {
        const val STATUS_UNKNOWN = 0
        const val STATUS_IN_PROGRESS = 1
        const val STATUS_DONE = 2
    }

    private var imageViews: MutableList<WeakReference<ImageView>>? = null
    private var bitmapRef: SoftReference<Bitmap>? = null
    private var status: Int = STATUS_UNKNOWN

    val bitmap get() = bitmapRef?.get()

    fun getStatus(): Int {
        // After the soft reference is cleared, or when the decode gave null, status falls back to
        // unknown so the caller decodes again.
        if (status == STATUS_DONE && bitmapRef?.get() == null) {
            status = STATUS_UNKNOWN
        }
        return status
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    fun addImageView(imageView: ImageView) {
        if (imageViews == null) {
            imageViews = ArrayList(1)
        }
        imageViews!!.add(WeakReference(imageView))
    }

    private fun notifyImageReady(bitmap: Bitmap?) {
        bitmap?.let {
            imageViews?.filter { it.get()?.tag == vehicleId }?.forEach {
                Timber.d("notify: image ready vehicleId = $vehicleId")
                it.get()?.setImageBitmap(bitmap)
            }
        }

        // The list is dropped even for a null bitmap, leaving those views as they were.
        imageViews = null
    }

    fun setBitmap(bitmap: Bitmap?) {
        status = STATUS_DONE
        this.notifyImageReady(bitmap)
        bitmapRef = bitmap?.let { SoftReference(it) }
    }
}
