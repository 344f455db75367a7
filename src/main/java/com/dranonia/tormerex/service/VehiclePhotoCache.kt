/*
 * Decodes each vehicle's photo from "<vehicleId>.jpg" in the given directory and shows it in
 * ImageViews. Thumbnails get one state object per vehicle, while full-size photos share a single
 * state for the most recent vehicle. A load checks the state's status: done hands back the softly
 * held bitmap, in progress only registers the view, and unknown registers the view and starts a
 * decode on the IO dispatcher in the account manager's coroutine scope. The result is delivered on
 * the main dispatcher. Views are tagged with the vehicle id, so a view that was rebound to another
 * vehicle is skipped when a late result arrives.
 */
package com.dranonia.tormerex.service

import android.content.Context
import android.graphics.Bitmap
import android.util.LongSparseArray
import android.widget.ImageView
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.util.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import kotlin.math.max

class VehiclePhotoCache(context: Context, private val photoDir: File?, private val dranoniaAccountManager: DranoniaAccountManager) {

    /**
     * Thumbnail states keyed by vehicle id; an entry is created on first request and stays until
     * clear or removeVehicle.
     */
    private val photoStatesByVehicle = LongSparseArray<VehiclePhotoState>()
    private val thumbnailWidth = context.resources.getDimensionPixelSize(R.dimen.thumbnail_width)
    private val thumbnailHeight = context.resources.getDimensionPixelSize(R.dimen.thumbnail_height)
    /**
     * The longer screen side, used as both width and height bounds so a full photo fits either
     * orientation; e.g. a 1080x2340 display gives 2340x2340.
     */
    private val maxDisplaySize: Int
    /**
     * Holds only one full-size state; asking for another vehicle replaces it, and a decode still
     * running for the old one fills only the views registered on that old state.
     */
    private var lastPhotoState: VehiclePhotoState? = null

    init {
        maxDisplaySize = max(context.resources.displayMetrics.heightPixels,
            context.resources.displayMetrics.widthPixels)
    }

    /**
     * Synchronized so two callers asking for the same vehicle share one state instead of each
     * creating and storing their own; the result is never null.
     */
    @Synchronized
    private fun getPhotoState(vehicleId: Long): VehiclePhotoState? {
        return photoStatesByVehicle.get(vehicleId) ?: VehiclePhotoState(vehicleId).also {
            photoStatesByVehicle.put(vehicleId, it)
        }
    }

    private fun requestVehiclePhoto(vehiclePhotoFile: File?, img: VehiclePhotoState, width: Int, height: Int) {
        // Marked in progress before the launch, so a load for the same vehicle arriving meanwhile
        // only registers its view and starts no second decode.
        img.setStatus(VehiclePhotoState.STATUS_IN_PROGRESS)
        dranoniaAccountManager.coroutineScope.launch(Dispatchers.Main) {
            val bitmap = withContext(Dispatchers.IO) {
                decodeScaledBitmap(vehiclePhotoFile, width, height)
            }
            // Runs on the main dispatcher because it sets bitmaps on views; a null result still
            // marks the state done, but getStatus then reports unknown, so the next load tries
            // again.
            img.setBitmap(bitmap)
        }
    }

    /**
     * Returns null when the file is absent or cannot be decoded; a file that fails to decode is
     * deleted, so later loads skip straight to null.
     */
    private fun decodeScaledBitmap(vehiclePhotoFile: File?, maxWidth: Int, maxHeight: Int): Bitmap? {
        if (vehiclePhotoFile != null && vehiclePhotoFile.exists()) {
            try {
                return BitmapUtils.rotateAndScaleBitmap(vehiclePhotoFile.absolutePath, maxWidth, maxHeight)
            } catch (e: Exception) {
                Timber.w("Error fetching files from storage : ${e.message}")
                if (!vehiclePhotoFile.delete()) {
                    Timber.w("readFromStorage: the vehiclePhotoFile could not be deleted")
                }
            }
        }
        return null
    }

    fun getPhotoFile(vehicleId: Long): File? {
        // Only builds the path; whether the file exists is checked at decode time.
        return photoDir?.let { File(it, "$vehicleId.jpg") } ?: run {
            Timber.e("external directory cannot be accessed")
            null
        }
    }

    /**
     * Synchronously reads the bitmap from disk
     * @param vehicleId id
     * @return bitmap read from disk
     */
    fun loadBitmap(vehicleId: Long, width: Int, heigth: Int): Bitmap? =
        decodeScaledBitmap(getPhotoFile(vehicleId), width, heigth)

    /**
     * Asynchronously loads bitmap into the ImageView
     * @param imageView target view
     * @param vehicleId id of the vehicle
     * @param defaultResourceId resource id with default image if vehicle doesn't have associated photo
     */
    fun loadFullPhoto(imageView: ImageView, vehicleId: Long, defaultResourceId: Int) {
        // When there is no photo directory nothing is done, not even the default image.
        getPhotoFile(vehicleId)?.let { file ->
            imageView.tag = vehicleId

            synchronized(this) {
                // The existing state is reused only for the same vehicle, so repeat requests for
                // it keep its bitmap.
                if (lastPhotoState == null || lastPhotoState!!.vehicleId != vehicleId) {
                    lastPhotoState = VehiclePhotoState(vehicleId)
                }
            }

            var bitmap: Bitmap? = lastPhotoState!!.run {
                when (getStatus()) {
                    VehiclePhotoState.STATUS_IN_PROGRESS -> {
                        Timber.d("getVehicleFullPhotoAsync: wait for image vehicleId = $vehicleId")
                        addImageView(imageView)
                        null
                    }
                    VehiclePhotoState.STATUS_DONE -> this.bitmap
                    VehiclePhotoState.STATUS_UNKNOWN -> {
                        Timber.d("getVehicleFullPhotoAsync: request for image vehicleId = $vehicleId")
                        addImageView(imageView)
                        requestVehiclePhoto(file, this, maxDisplaySize, maxDisplaySize)
                        null
                    }
                    else -> null
                }
            }

            // Without a bitmap the default image shows until the decode finishes and replaces it
            // if the tag still matches; -1 leaves the view as it is.
            bitmap?.let {
                imageView.setImageBitmap(it)
            } ?: run {
                if (defaultResourceId != -1) {
                    imageView.setImageResource(defaultResourceId)
                }
            }
        }
    }

    fun loadThumbnail(imageView: ImageView, vehicleId: Long, defaultResourceId: Int) {
        getPhotoFile(vehicleId)?.let { photoFile ->
            imageView.tag = vehicleId

            // Per-vehicle states let many list rows each keep their own thumbnail.
            var bitmap: Bitmap? = getPhotoState(vehicleId)!!.run {
                when (getStatus()) {
                    VehiclePhotoState.STATUS_IN_PROGRESS -> {
                        Timber.d("getVehicleThumbnailAsync: wait for image vehicleId = $vehicleId")
                        addImageView(imageView)
                        null
                    }
                    VehiclePhotoState.STATUS_DONE -> this.bitmap
                    VehiclePhotoState.STATUS_UNKNOWN -> {
                        Timber.d("getVehicleThumbnailAsync: request for image vehicleId = $vehicleId")
                        addImageView(imageView)
                        requestVehiclePhoto(photoFile, this, thumbnailWidth, thumbnailHeight)
                        null
                    }
                    else -> null
                }
            }

            bitmap?.let {
                imageView.setImageBitmap(it)
            } ?: run {
                if (defaultResourceId != -1) {
                    imageView.setImageResource(defaultResourceId)
                }
            }
        }
    }

    /** Drops every decoded photo; returns this cache, so a load can follow. */
    @Synchronized
    fun clear(): VehiclePhotoCache {
        // Running decodes are not cancelled; they finish into their detached states and still
        // update the views registered there.
        photoStatesByVehicle.clear()
        lastPhotoState = null
        return this
    }

    @Synchronized
    fun removeVehicle(vehicleId: Long) {
        // Drops both the thumbnail and the full-size state of this vehicle only.
        photoStatesByVehicle.remove(vehicleId)
        lastPhotoState?.let {
            if (it.vehicleId == vehicleId) {
                lastPhotoState = null
            }
        }
    }

}
