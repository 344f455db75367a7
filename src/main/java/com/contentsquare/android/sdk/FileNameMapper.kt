/*
 * Maps a File to its last path segment, with any directories dropped.
 */
package com.contentsquare.android.sdk

import java.io.File

internal object FileNameMapper: (File) -> String {
    override fun invoke(file: File): String {
        return file.name
    }
}
