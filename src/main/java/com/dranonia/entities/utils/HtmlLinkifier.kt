/*
 * Builds HTML from plain text: markup, control and non-ASCII characters become entities, and runs
 * of spaces stay visible. linkifyPhones walks the text with Android's phone pattern and Linkify
 * filters, escapes the gaps, and wraps each accepted match in a tel: anchor. Its StringBuilder
 * extensions are members of the object, so they are called within the object's scope.
 */
package com.dranonia.entities.utils

import android.text.util.Linkify
import android.util.Patterns

import java.util.regex.Matcher

object HtmlLinkifier {
    private fun appendEscaped(sb: StringBuilder, text: CharSequence, start: Int, end: Int) {
        var idx = start
        while (idx < end) {
            val c = text[idx]
            when {
                c == '<' -> sb.append("&lt;")
                c == '>' -> sb.append("&gt;")
                c == '&' -> sb.append("&amp;")
                // Control characters and anything above '~' become numeric entities, e.g. 'é'
                // becomes "&#233;".
                c > '~' || c < ' ' -> {
                    // A surrogate pair becomes one entity for its full code point, so an emoji
                    // gives one entity rather than two; a lone surrogate is written by its own
                    // code.
                    if (Character.isHighSurrogate(c) && idx + 1 < end && Character.isLowSurrogate(text[idx + 1])) {
                        sb.append("&#").append(Character.toCodePoint(c, text[idx + 1])).append(";")
                        idx++
                    } else {
                        sb.append("&#").append(c.code).append(";")
                    }
                }

                c == ' ' -> {
                    // Runs of spaces keep their width: all but the last become &nbsp;
                    while (idx + 1 < end && text[idx + 1] == ' ') {
                        sb.append("&nbsp;")
                        idx++
                    }
                    // Three spaces give "&nbsp;&nbsp; ", which HTML will not collapse into one
                    // space.
                    sb.append(' ')
                }

                else -> sb.append(c)
            }
            idx++
        }
    }

    fun StringBuilder.appendLink(text: String, url: String) {
        append("<a href=\"")
            .append(url)
            .append("\">")
        // The link text is escaped, while the URL is appended as given.
        appendEscaped(this, text, 0, text.length)
        append("</a>")
    }

    fun StringBuilder.appendSpace() {
        append(' ')
    }

    private fun appendLinkRange(
        sb: StringBuilder,
        text: String,
        url: String,
        start: Int,
        end: Int
    ) {
        sb.append("<a href=\"")
            .append(url)
            .append("\">")
        appendEscaped(sb, text, start, end)
        sb.append("</a>")
    }

    fun StringBuilder.linkifyPhones(
        text: String
    ): Boolean {
        val pattern = Patterns.PHONE
        val sPhoneNumberMatchFilter = Linkify.sPhoneNumberMatchFilter
        val sPhoneNumberTransformFilter: Linkify.TransformFilter? =
            Linkify.sPhoneNumberTransformFilter

        var ret = false
        val matcher = pattern.matcher(text)
        var lastEnd = 0
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            // A rejected match leaves lastEnd unchanged, so its text is escaped later as part of
            // the next gap.
            if (!sPhoneNumberMatchFilter.acceptMatch(text, start, end)) {
                continue
            }
            var phoneUri = matcher.group(0)?: ""
            phoneUri = toTelUrl(phoneUri, matcher, sPhoneNumberTransformFilter)
            // Escapes the gap since the previous link, so the output stays in source order.
            appendEscaped(this, text, lastEnd, start)
            appendLinkRange(this, text, phoneUri, start, end)
            lastEnd = end
            ret = true
        }
        if (lastEnd < text.length) appendEscaped(this, text, lastEnd, text.length)
        // True only if at least one link was written; either way the whole text has been appended.
        return ret
    }

    private fun toTelUrl(
        url: String,
        matcher: Matcher,
        filter: Linkify.TransformFilter?
    ): String {
        var result = url
        if (filter != null) {
            result = filter.transformUrl(matcher, result)
        }
        return when {
            // "555" becomes "tel:555", and "TEL:555" becomes "tel:555" with the scheme lowercased.
            !result.startsWith("tel:", ignoreCase = true) -> "tel:$result"
            !result.startsWith("tel:") -> "tel:${result.substring(4)}"
            else -> result
        }
    }
}
