package com.dranonia.entities.common

/**
 * A receipt file's type: type is the MIME type, suffix the file name ending.
 */
enum class MimeType(val type: String, val suffix: String) {
    JPEG("image/jpeg", ".jpg"),
    PNG("image/png", ".png"),
    PDF("application/pdf", ".pdf");

    companion object {
        /** Unknown extensions count as JPEG, the form photos are taken in. */
        fun fromExtension(extension: String): MimeType = when (extension.lowercase()) {
            "png" -> PNG
            "pdf" -> PDF
            else -> JPEG
        }
    }
}
