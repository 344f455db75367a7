/*
 * Stores vehicle photos and receipt photos as files in one lazily resolved directory. It prefers
 * the app's external pictures folder and falls back to an internal "photos" folder. Vehicle photos
 * are named "<vehicleId>.jpg"; receipt photos add the record id and a random UUID. Replacing a
 * vehicle photo has three steps: copy the image from a content Uri, shrink and rotate it through a
 * temp file and a rename, then evict the vehicle from photoCache. Deleting a single photo or all
 * photos also clears photoCache, but deleteUnusedPhotos does not touch it.
 */
package com.dranonia.tormerex.service

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.RemoteVehicleData
import com.dranonia.local_jcenter_dependencies.main.spring_framework.util.FileCopyUtils
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.util.BitmapUtils
import com.dranonia.tormerex.util.FileUtils
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashSet
import java.util.UUID

class VehiclePhotoManager(private val context: Context, dranoniaAccountManager: DranoniaAccountManager) {

    private var photoDir: File? = null

    // Cache for vehicle photos
    val photoCache = VehiclePhotoCache(context, getPhotoDir(), dranoniaAccountManager)

    /**
     * Synchronized so that concurrent first calls do not race on photoDir. Once photoDir is
     * non-null it is returned on every later call. The internal fallback is stored even when mkdir
     * fails, so later calls never retry the external directory.
     */
    @Synchronized
    fun getPhotoDir(): File? {
        if (photoDir != null) {
            return photoDir
        }
        try {
            // getExternalFilesDir returns null when shared storage is unavailable, which sends the
            // code to the internal-folder branch below.
            photoDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        } catch (ex: Exception) {
            Timber.e(ex, "getVehiclePhotoDir: Error while trying to get path to external dir")
        }
        if (photoDir == null) {
            // use internal folder
            photoDir = File(context.filesDir, "photos")
            // A single mkdir is enough because filesDir is the parent. A failure is only logged,
            // so the File returned may point at a folder that does not exist.
            if (!photoDir!!.exists() && !photoDir!!.mkdir()) {
                Timber.w("getVehiclePhotoDir: the photoDir could not be created")
            }
            Timber.w("getVehiclePhotoDir: use internal folder for photos")
        }
        return photoDir
    }

    fun deleteAllPhotos() {
        // listFiles returns null when the directory is missing or unreadable, and that case
        // becomes an empty loop. Every file in the folder is targeted, including receipt photos.
        for (photoFile in getPhotoDir()?.listFiles() ?: emptyArray()) {
            if (!photoFile.delete()) {
                Timber.w("deleteAllVehiclePhotos: the photo file=${photoFile.name} could not be deleted")
            }
        }
        photoCache.clear()
    }

    /**
     * Returns the number of files actually deleted. Failed deletions are logged but not counted.
     * For vehicles 7 and 12, only "7.jpg" and "12.jpg" survive. "7_3_<uuid>.jpg" receipts and
     * leftover temp files are removed.
     */
    fun deleteUnusedPhotos(vehicles: List<RemoteVehicleData>): Int {
        val validPhotoFileNames = vehicles.mapTo(HashSet()) { "${it.id}.jpg" }

        var photosDeleted = 0

        getPhotoDir()?.listFiles()
            ?.filter { file ->
                file.name !in validPhotoFileNames
            }
            ?.onEach { photoFile ->
                if (!photoFile.delete()) {
                    Timber.w("deleteUnusedVehiclePhotos: the photo file=${photoFile.name} could not be deleted")
                } else {
                    photosDeleted++
                }
            }

        return photosDeleted
    }

    fun deletePhoto(vehicleId: Long) {
        // delete vehiclePhotoFile
        val vehiclePhotoFile = getPhotoFile(vehicleId)
        // Only an existing regular file is deleted. The cache eviction below runs whether or not
        // anything was deleted.
        if (vehiclePhotoFile != null && vehiclePhotoFile.exists() && vehiclePhotoFile.isFile) {
            if (!vehiclePhotoFile.delete()) {
                Timber.w("deleteVehiclePhoto: the vehiclePhotoFile could not be deleted")
            }
        }
        photoCache.removeVehicle(vehicleId)
    }

    /**
     * A null uri skips the copy but still re-runs the resize on the current file and evicts the
     * cache. The copy's Boolean result is ignored. Exceptions thrown while copying are not caught
     * here, unlike in saveReceiptPhoto.
     */
    fun replaceVehiclePhoto(vehicleId: Long, selectedImage: Uri?) {
        if (selectedImage != null) {
            getPhotoFile(vehicleId)?.let { vehiclePhotoFile ->
                copyPhotoFromUri(vehiclePhotoFile, selectedImage)
            }
        }
        resizeVehiclePhoto(vehicleId)
        photoCache.removeVehicle(vehicleId)
    }

    /**
     * Returns null for a null uri, no directory, nothing copied or an IOException. A fresh UUID
     * per call keeps receipts for the same record from overwriting each other.
     */
    fun saveReceiptPhoto(vehicleId: Long, recordId: Long, selectedImage: Uri?): File? {
        if (selectedImage != null) {
            try {
                val photoFile = createReceiptPhotoFile(vehicleId, recordId)
                if (photoFile != null && copyPhotoFromUri(photoFile, selectedImage)) {
                    return photoFile
                }
            } catch (ex: IOException) {
                Timber.e(ex, "Could not write photo")
            }
        }
        return null
    }

    /**
     * Returns true only when bytes were written to outFile. There are three routes. A Google
     * Photos content uri is streamed directly without a query. A gallery3d-style uri is streamed
     * if the query exposes DISPLAY_NAME. Anything else is copied from the file path in the DATA
     * column.
     */
    private fun copyPhotoFromUri(outFile: File, selectedImage: Uri) : Boolean {
        Timber.i("writePhoto: selectedImage = $selectedImage")

        if (selectedImage.toString().startsWith("content://com.google.android.apps.photos.content")) {
            val inputStream = context.contentResolver.openInputStream(selectedImage)
            return if (inputStream != null) {
                FileUtils.copyStreamToFile(inputStream, outFile)
                true
            } else {
                false
            }
        }

        // The query returns null when the provider cannot answer it; the method then logs and
        // returns false.
        val cursor = context.contentResolver.query(
                selectedImage, arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.ORIENTATION,
                MediaStore.Images.Media.DISPLAY_NAME), null, null, null)

        if (cursor != null) {
            var actualImageUri = selectedImage
            if (actualImageUri.toString().startsWith("content://com.android.gallery3d.provider")) {
                // Fix uri for image coming from gallery
                actualImageUri = Uri.parse(actualImageUri.toString().replace("com.android.gallery3d", "com.google.android.gallery3d"))
            }

            // The result of moveToFirst is not checked. The DATA read further down is guarded by
            // cursor.count > 0 instead.
            cursor.moveToFirst()
            if (actualImageUri.toString().startsWith("content://com.google.android.gallery3d")
                    || actualImageUri.toString().startsWith("content://com.sec.android.gallery3d.provider")) {
                Timber.w("writePhoto: picasa image")
                // picasa image
                val docIdIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)
                // The cursor is closed before the stream is opened. Only the presence of the
                // DISPLAY_NAME column is used, never its value.
                cursor.close()
                if (docIdIdx != -1) {
                    val inputStream = context.contentResolver.openInputStream(actualImageUri)
                    return if (inputStream != null) {
                        FileUtils.copyStreamToFile(inputStream, outFile)
                        true
                    } else {
                        false
                    }
                } else {
                    return false
                }
            }
            val dataIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            // filePath is null when the DATA column is absent or the cursor is empty.
            val filePath = if (dataIdx != -1 && cursor.count > 0) cursor.getString(dataIdx) else null
            Timber.i("writePhoto: filePath = $filePath")
            cursor.close()
            if (filePath != null) {
                val existingPhotoFile = File(filePath)
                if (existingPhotoFile.exists()) {
                    // Overwrite is true so that a new selection replaces the vehicle's previous
                    // photo.
                    existingPhotoFile.copyTo(outFile, true)
                    return true
                }
            }
        } else {
            Timber.w("writePhoto: cursor not available for selectedImage = $selectedImage")
        }
        return false
    }

    private fun resizeVehiclePhoto(vehicleId: Long) {
        resizeAndRotatePhoto(getPhotoFile(vehicleId), PHOTO_MAX_WIDTH, PHOTO_MAX_HEIGHT)
    }

    /**
     * Does nothing for a null or missing file. A null bitmap from BitmapUtils also leaves the file
     * untouched. The new JPEG, at quality 90, is written to a temp file in the same directory and
     * then renamed over photoFile. This means readers never see a half-written photo. The finally
     * block always recycles the bitmap.
     */
    fun resizeAndRotatePhoto(photoFile: File?, width: Int, height: Int) {
        var rotatedAndScaledImage: Bitmap? = null
        if (photoFile != null && photoFile.exists()) {
            try {
                rotatedAndScaledImage = BitmapUtils.rotateAndScaleBitmapIfNecessary(photoFile.absolutePath, width, height)
                if (rotatedAndScaledImage != null) {
                    // Save bitmap to temp file in order to overwrite photoFile at once
                    val tempFile = File.createTempFile("temp", UUID.randomUUID().toString(), getPhotoDir())
                    try {
                        FileOutputStream(tempFile).use { tempFileOutputStream ->
                            rotatedAndScaledImage.compress(Bitmap.CompressFormat.JPEG, 90, tempFileOutputStream)
                            tempFileOutputStream.flush()
                        }
                    } catch (ex: Exception) {
                        tempFile.delete()
                        // The rethrow goes to the outer handlers. An IOException keeps photoFile;
                        // any other exception deletes photoFile.
                        throw ex
                    }

                    // Replace photosFile with temp file
                    if(!tempFile.renameTo(photoFile) && !tempFile.delete()) {
                        Timber.w("resizeAndRotateVehiclePhoto: the tempFile=${tempFile.name} could not be deleted")
                    }
                }
            } catch (ex: IOException) {
                Timber.e(ex, "resizeAndRotatePhoto: Error while resizing the photo")
            } catch (ex: Exception) {
                // delete corrupted photoFile
                if (!photoFile.delete()) {
                    Timber.d("resizeAndRotatePhoto: the photoFile=${photoFile.name} could not be deleted")
                }
            } finally {
                rotatedAndScaledImage?.recycle()
            }
        }
    }

    fun getVehiclePhotoBase64(vehicleId: Long): String? {
        Timber.d("getVehiclePhotoBase64: vehicleId = $vehicleId")
        // Whether the file exists is not checked here, so a missing photo is left for
        // readFileToByteArray to handle.
        return getPhotoFile(vehicleId)?.let { encodeBase64(it) }
    }

    fun encodeBase64(photo: File): String? {
        val photoBytes = FileCopyUtils.readFileToByteArray(photo)
        // NO_WRAP produces a single line with no newline characters.
        return Base64.encodeToString(photoBytes, Base64.NO_WRAP)
    }

    /**
     * Builds the path only. The file may not exist yet, which is how replaceVehiclePhoto gets its
     * copy target.
     */
    fun getPhotoFile(vehicleId: Long): File? {
        val photoDir = getPhotoDir()
        return if (photoDir != null) {
            File(photoDir, "$vehicleId.jpg")
        } else {
            Timber.d("getVehiclePhotoFile: external directory cannot be accessed")
            null
        }
    }

    private fun createReceiptPhotoFile(vehicleId: Long, recordId: Long): File? {
        val photoDir = getPhotoDir()
        return if (photoDir != null) {
            // The random UUID makes each call produce a distinct name, for example
            // "7_3_<uuid>.jpg".
            File(photoDir, "${vehicleId}_${recordId}_${UUID.randomUUID()}.jpg" )
        } else {
            Timber.d("getReceiptPhotoFile: external directory cannot be accessed")
            null
        }
    }

    /**
     * The match ignores case, so "JPG" also maps to "image/jpeg". Because getPhotoFile always ends
     * the name in ".jpg", the result is "image/jpeg".
     */
    fun getPhotoMimeType(vehicleId: Long) : String {
        // "jpg" photos are reported as "image/jpeg"
        val extension = getPhotoExtension(vehicleId)
        return "image/" + if (extension.equals("jpg", true)) "jpeg" else extension
    }

    private fun getPhotoExtension(vehicleId: Long) : String {
        // This throws a NullPointerException if getPhotoFile returns null.
        return getPhotoFile(vehicleId)!!.extension
    }

    companion object {
        /**
         * These bounds are used only by resizeVehiclePhoto. Receipt photos are not resized by this
         * class.
         */
        private const val PHOTO_MAX_WIDTH = 480
        private const val PHOTO_MAX_HEIGHT = 320
    }
}
