package com.dranonia.tormerex.service

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.dranonia.tormerex.util.FileUtils
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.util.UUID

class ReceiptFileManager(private val context: Context) {

    private var fileDir: File? = null

    /**
     * The directory is resolved once and then cached. If the external documents directory is null
     * or throws, "files" under internal storage is used instead.
     */
    fun getFileDir(): File? {
        if (fileDir == null) {
            try {
                fileDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            } catch (e: Exception) {
                Timber.e(e, "getVehicleFileDir: Error while trying to get path to external dir")
            }
            fileDir ?: run {
                fileDir = File(context.filesDir, "files")
                fileDir?.let {
                    // A failed mkdir is only logged, and the directory is still returned.
                    if (!it.exists() && !it.mkdir()) {
                        Timber.w("getVehicleFileDir: the fileDir could not be created")
                    }
                }
                Timber.w("getVehicleFileDir: use internal folder for files")
            }
        }
        return fileDir
    }

    @Throws(IOException::class)
    fun copyUriToFile(outFile: File, srcFileUri: Uri): Boolean {
        // The result is false when the resolver gives no stream, in which case nothing is copied;
        // copy failures surface as exceptions.
        return context.contentResolver.openInputStream(srcFileUri)?.let {
            FileUtils.copyStreamToFile(it, outFile)
            true
        } ?: false
    }

    fun createReceiptPdfFile(vehicleId: Long, recordId: Long): File? {
        // For example, vehicle 7 and record 12 give "7_12_<random UUID>.pdf". The UUID keeps
        // several receipts for one record apart.
        return getFileDir()?.let { fileDir ->
            File(fileDir, "${vehicleId}_${recordId}_${UUID.randomUUID()}.pdf")
        } ?: run {
            Timber.e("getReceiptPdfFile: external directory cannot be accessed")
            null
        }
    }

    /** A new, empty "<vehicle>_<record>_<uuid>.jpg" in the receipts directory for the camera to write. */
    fun getPhotoFile(vehicleId: Long, recordId: Long): File? =
        getFileDir()?.let { File(it, "${vehicleId}_${recordId}_${UUID.randomUUID()}.jpg") }?.takeIf {
            try {
                it.createNewFile()
            } catch (e: IOException) {
                Timber.e(e, "getPhotoFile: the photo file could not be created")
                false
            }
        }

    /** A new receipt file holding a copy of the picked image at [uri]; null when there is none or the copy fails. */
    fun getReceiptFile(vehicleId: Long, recordId: Long, uri: Uri?): File? {
        if (uri == null) return null
        val file = getPhotoFile(vehicleId, recordId) ?: return null
        return try {
            if (copyUriToFile(file, uri)) {
                file
            } else {
                file.delete()
                null
            }
        } catch (e: IOException) {
            Timber.e(e, "getReceiptFile: the image could not be copied")
            file.delete()
            null
        }
    }
}
