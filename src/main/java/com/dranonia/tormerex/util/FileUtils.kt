package com.dranonia.tormerex.util

import java.io.File
import java.io.InputStream

object FileUtils {

    /** Writes [inputStream] to [outFile], replacing its contents, and closes the stream. */
    @JvmStatic
    fun copyStreamToFile(inputStream: InputStream, outFile: File) {
        inputStream.use { input -> outFile.outputStream().use { input.copyTo(it) } }
    }
}
