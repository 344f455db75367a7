/*
 * Formats one byte as two lowercase hex digits, for example 10 as 0a.
 */
package com.contentsquare.android.sdk

private object HexFormatter : (Byte) -> String {
    override fun invoke(byte: Byte): String = "%02x".format(byte)
}
