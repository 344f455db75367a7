/*
 * Normalises vehicle names by splitting on single spaces and upper-casing each word of three
 * characters or fewer, unless getLowercaseWords lists it. It then capitalises the first letter of
 * every word.
 */
package com.dranonia.util.resources

import java.util.Locale

class StringUtil {

    companion object {
        val getLowercaseWords: List<String> = arrayListOf("kia", "new", "ram", "van")
        fun convertToUpperCaseOrTitleCase(vehicleName: String?): String? {
            if (vehicleName == null) return null
            return vehicleName.split(" ").joinToString(" ") {
                // Short words are upper-cased unless they are listed as regular words
                val temp = if (it.length <= 3 && !getLowercaseWords.contains(it.lowercase())) {
                    it.uppercase()
                } else {
                    it
                }

                temp.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        Locale.ROOT
                    ) else it.toString()
                }
            }
        }
    }
}
