package com.dranonia.util.helper

object NumberParseHelper {
    /** The number in [text], 0 when there is none (see [parseFloatOrZero]). */
    @JvmStatic
    fun parseFloat(text: String, shortFormat: Boolean = false): Float = text.parseFloatOrZero(shortFormat)
}
