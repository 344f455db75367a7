/*
 * Holds a keyed binary resource with its MIME type. Equality and hashing use only the key, so
 * resources with the same key but different data count as equal.
 */
package com.contentsquare.android.sdk

internal class SrmResource(
    val key: String,
    val data: ByteArray,
    val mimeType: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SrmResource

        return key == other.key
    }

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String {
        return "SrmResource(key=$key, data=${data.contentToString()}, mimeType=$mimeType)"
    }
}
