package com.contentsquare.android.sdk

internal object CssUrlRewriter {

    /**
     * Built replace url in css.
     *
     * @param css untouched css string
     * @param replacements map of URLs (untouched, then touched)
     * @param urls list of URL to replace
     * @return css string with replaced URLs
     */
    fun replaceUrls(css: String, replacements: LinkedHashMap<String, String>, urls: List<UrlMatch>): String {
        if (urls.isEmpty()) {
            return css
        }

        var newCss = StringBuilder()
        var position = 0

        // Matches must be sorted by startIndex and must not overlap, or append gets a start before
        // position and throws.
        for (match in urls) {
            // A URL with no entry in replacements is written back unchanged.
            val replacement = replacements[match.value] ?: match.value
            newCss.append(css, position, match.startIndex) // part until url start
            newCss.append(replacement) // url
            position = match.endIndex
        }
        newCss.append(css, position, css.length) // remaining text

        return newCss.toString()
    }

    /**
     * Finds the first URL enclosed by [prefix] and [suffix] from [offset] on,
     * without a surrounding `url(...)` and quotes.
     */
    fun findUrl(css: String, prefix: String, suffix: String, offset: Int): UrlMatch? {
        val start = css.indexOf(prefix, offset)

        if(start != -1) {
            // Example: prefix "src:" and suffix ";" on "src:url('a.png');" give start 9, end 14
            // and value "a.png".
            var beginning = start + prefix.length
            val end = css.indexOf(suffix, beginning)

            if(end != -1) {
                var end = end

                // A url( opening needs ")" just before the suffix, otherwise there is no match.
                if(css.startsWith("url(", beginning)) {
                    if (css.startsWith(")", end-1)) {
                        beginning += 4
                        end -= 1
                    }
                    else {
                        return null
                    }
                }

                // One character is dropped from each side of a quoted value.
                if(css.startsWith("\"", beginning) || css.startsWith("'", beginning)) {
                    beginning+=1
                    end-=1
                }

                // An empty value left after stripping gives null.
                if(beginning < end)
                    return UrlMatch(beginning, end, css.substring(beginning, end))
            }
        }

        return null
    }

    data class UrlMatch(
        val startIndex: Int,
        val endIndex: Int,
        val value: String
    ) {
        override fun hashCode(): Int =
            (value.hashCode() * 31 + startIndex.hashCode()) * 31 + endIndex.hashCode()

        override fun toString(): String =
            "URL(value=$value, startIndex=$startIndex, endIndex=$endIndex)"
    }
}
