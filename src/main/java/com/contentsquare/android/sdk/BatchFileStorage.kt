/*
 * Saves serialized StoredBatch objects as separate files under a "cs/replay" folder beneath the
 * given location, each named by a numeric id. Batches are read back and deleted by that id, and
 * listStoredIds returns the ids in ascending order. An id packs the write time in milliseconds
 * above a 19-bit per-instance counter, so numeric order follows write time. enforceSizeLimit
 * removes the whole folder once it grows past maxSizeBytes, and storeBatch recreates the folder
 * before every write.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.features.logging.CsLogger
import com.contentsquare.android.common.utils.FileStorageUtil
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

internal class BatchFileStorage(
    appFilesLocation: String,
    val storageUtil: FileStorageUtil,
    val maxSizeBytes: Long,
) {
    constructor(appFilesLocation: String) : this(
        appFilesLocation,
        FileStorageUtil(),
        // 20 MiB
        20_971_520L,
    )

    private val logger = CsLogger("BatchWriterReader")

    private val writeCounter = AtomicInteger(0)

    /**
     * Folder where the batches are stored
     */
    private val storageDir = "$appFilesLocation${File.separator}cs${File.separator}replay"

    fun enforceSizeLimit() {
        val currentSize = storageUtil.getFolderSize(storageDir)
        logger.debug("current size of path $storageDir is $currentSize bytes")
        // The limit is exceeded only when the size is strictly larger, and then every stored batch
        // is lost, not just the oldest.
        if (maxSizeBytes < currentSize) {
            logger.debug("space used on path $storageDir has reached $currentSize bytes. it will be deleted")
            storageUtil.deleteFileOrFolder(File(storageDir))
        }
    }

    fun deleteFile(fileId: Long) {
        val fullPath = "$storageDir${File.separator}$fileId"
        logger.debug("deleting file on path: $fullPath")
        if (!storageUtil.deleteFile(fullPath)) {
            logger.error("failed to delete file for, file $fileId in path $fullPath")
        }
    }

    fun storeBatch(storedBatch: StoredBatch) {
        // The timestamp is shifted so that the counter fits in the lower 19 bits
        val cooldownId = System.currentTimeMillis() shl 19
        // The remainder by 524288 (2^19) keeps the counter inside the low 19 bits, so for example
        // the 524289th write yields 1 again.
        val uniqueTransactionId = writeCounter.incrementAndGet().toLong() % 524_288
        // Example: a time of 1000 ms gives 1000 shl 19 = 524288000, and a counter value of 3 makes
        // the id 524288003.
        val transactionId = cooldownId + uniqueTransactionId

        val fullPath = "$storageDir${File.separator}$transactionId"

        logger.debug("Storing file to path: $fullPath")

        // The folder may have been deleted by enforceSizeLimit, so it is created again before each
        // write.
        storageUtil.createFolder(storageDir)

        storageUtil.writeBytes(
            filePath = fullPath,
            data = storedBatch.toByteArray(),
            overwriteFile = true,
        )
    }

    fun loadBatch(fileName: Long): StoredBatch {
        logger.debug("Retrieving file content for id $fileName")
        val fullPath = "$storageDir${File.separator}$fileName"
        return StoredBatch.fromByteArray(storageUtil.readBytes(fullPath))
    }

    fun listStoredIds(): ArrayList<Long> {
        val result = ArrayList<Long>()
        val storedFiles = storageUtil.listFolder(storageDir)
        // A failed listing is treated as if there were no stored batches.
        if (storedFiles == null) {
            logger.warn("error while listing folder, returning an empty array.")
            return result
        }

        for (storedFile in storedFiles) {
            try {
                result.add(storedFile.toLong())
            } catch (e: NumberFormatException) {
                // Files whose names do not parse as numbers are logged and skipped.
                logger.errorThrowableFormatted(e, "Failed to parse the file name $storedFile to Long")
            }
        }
        // Since ids grow with write time, ascending order puts the oldest batch first.
        result.sort()
        return result
    }
}
