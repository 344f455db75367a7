/*
 * Title-cases text split on single spaces. Words of three or fewer characters become all caps
 * unless they are in exceptionWords, and other words get a capital first letter; "kia rio sedan"
 * gives "Kia RIO Sedan".
 */
package com.dranonia.util.resources

import java.util.Locale

class TitleCaseFormatter {
    companion object {

        private val exceptionWords = listOf("kia", "new", "ram", "van")
        private fun capitalizeWord(word: String): CharSequence {
            if (word.length <= 3 && !exceptionWords.contains(word.lowercase())) {
                return word.uppercase()
            }
            return word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
        }

        fun formatTitle(text: String?): String? {
            return text?.split(" ")?.joinToString(" ") {  capitalizeWord(it) }
        }
    }
}
