/*
 * Holds one fragment of record detail: optional surrounding text, an optional link target and
 * optional line breaks. appendTo renders the fragment into a StringBuilder supplied by the caller,
 * using EntitiesUtils and HtmlLinkifier. Callers can render several fragments in sequence into the
 * same builder.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.entities.utils.HtmlLinkifier
import java.io.Serializable

class RecordDetailData : Serializable {
            var breakAfter: Boolean = false
    var breakBefore: Boolean = false
    var href: String? = null
    var postText: String? = null
            var preText: String? = null
    var text: String? = null
    var vtfId: Long? = null

    /**
     * Appends in a fixed order: break, preText plus a space, the main text, a space plus postText,
     * then break. A null or blank pre or post text is skipped together with its space.
     */
    fun appendTo(sb: StringBuilder) {
        if (breakBefore) {
            EntitiesUtils.appendLineBreak(sb)
        }

        preText?.let { pre ->
            if (pre.isNotBlank()) {
                with(HtmlLinkifier) { sb.linkifyPhones(pre) }
                with(HtmlLinkifier) { sb.appendSpace() }
            }
        }

        // When text is null, nothing is appended here even if href is set.
        text?.let { txt ->
            val h = href
            if (h != null) {
                // links without a scheme get "http://" prepended
                href = if (h.startsWith("http://") || h.startsWith("https://")) h else "http://" + h
                with(HtmlLinkifier) { sb.appendLink(txt, href!!) }
            } else {
                // Without a link target, the text is only passed through phone linkification.
                with(HtmlLinkifier) { sb.linkifyPhones(txt) }
            }
        }

        postText?.let { post ->
            if (post.isNotBlank()) {
                with(HtmlLinkifier) { sb.appendSpace() }
                with(HtmlLinkifier) { sb.linkifyPhones(post) }
            }
        }

        if (breakAfter) {
            EntitiesUtils.appendLineBreak(sb)
        }
    }

    override fun toString(): String {
        return "RecordDetailData [href=$href, postText=$postText, preText=$preText, text=$text]"
    }

    companion object {

        /**
         * Changing this value stops previously serialized instances from deserializing.
         */
        private const val serialVersionUID = 4104790602753970991L
    }
}
