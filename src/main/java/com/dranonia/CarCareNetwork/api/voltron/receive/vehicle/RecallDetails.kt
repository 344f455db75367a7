/*
 * Turns a received recall into a VehicleRecord for display. toUIObject builds the record only when
 * recordType is set. It fills the record's text fields from two computed HTML strings: a header
 * made from the RecallText heading parts plus the parsed footer, and a body. parseHTMLDetails
 * supplies the footer part, and both getters rebuild their strings on every access.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.entities.utils.HtmlLinkifier
import java.util.Date

data class RecallDetails(
        val date: String? = null,
        val recordId: Long = 0L,
        val unsupportedRecallUrls: UnsupportedRecallUrls? = null,
        val recordType: String? = null,
        val origin: String? = null,
        val source: String? = null,
        val text: RecallText? = null,
        val remedyAvailable: Boolean? = null,
        val loadDate: Date? = null,
        val vhdbId: String? = null) {

    /**
     * The header, nhtsa and recall parts each end in <br/>, but status does not. The parsed footer
     * follows two breaks only when parsing returned text, so a footer with no '<' adds nothing.
     */
    private val openRecallHeaderDetails: String
        get() {
            val nhtsaDetails = text?.let { parseHTMLDetails(it.footer) } ?: ""
            val headerString = StringBuilder()
            text?.let { details ->
                details.header?.let { headerString.append(it + "<br/>") }
                details.nhtsa?.let { headerString.append(it + "<br/>") }
                details.recall?.let { headerString.append(it + "<br/>") }
                details.status?.let { headerString.append(it) }
            }
            if (nhtsaDetails.isNotEmpty()) {
                headerString.append("<br/><br/>" + nhtsaDetails)
            }
            return headerString.toString()
        }

    /**
     * Gives an empty string when text is null, and each present part brings its own label and
     * breaks.
     */
    private val recallDetails: String
        get() {
            val details = StringBuilder()
            val recallText: RecallText? = text
            recallText?.let {
                it.description?.let { details.append("Description: <br/>" + it + "<br/><br/>") }
                it.subDescription?.let { details.append(it + "<br/><br/>") }
                it.remedy?.let { details.append("Remedy:<br/>" + it) }
            }
            return details.toString()
    }

    /*
     * Keeps the text before the first '<', adds a link made from the parts between '<', '|' and '>',
     * then appends the rest of the footer (without its last character) with phone numbers linkified.
     */
    private fun parseHTMLDetails(footer: String?): String {
        // A missing character gives -1. The '>' is searched for from the later of '<' and '|', and
        // nothing is appended unless a '<' exists.
        var linkIndStart = footer?.indexOf('<') ?: -1
        var linkIndSeparator = footer?.indexOf('|', linkIndStart) ?: -1
        var linkIndEnd = footer?.indexOf('>', maxOf(linkIndStart, linkIndSeparator)) ?: -1
        var sb = StringBuilder()
        if (linkIndStart != -1 && footer != null) {
            sb.append(footer.substring(0, linkIndStart))
            if (linkIndSeparator != -1 && linkIndEnd != -1) {
                var link = footer.substring(linkIndStart + 1, linkIndSeparator)
                var text = footer.substring(linkIndSeparator + 1, linkIndEnd)
                with(HtmlLinkifier) { sb.appendLink(text, link) }
            }
            // For "a<L|T>bc", start 1, separator 3 and end 5 give prefix "a", link "L" and text
            // "T". The start then moves to 6, so remText is "b". Without a '>', the rest begins at
            // the '<'.
            linkIndStart = if (linkIndEnd != -1) linkIndEnd + 1 else linkIndStart
            linkIndEnd = footer.lastIndex
            var remText = footer.substring(linkIndStart, maxOf(linkIndStart, linkIndEnd))
            with(HtmlLinkifier) { sb.linkifyPhones(remText) }
        }
        return sb.toString()
    }

    /**
     * Any non-null recordType still yields a recall record. The header string is passed twice, and
     * so is recordId.
     */
    fun toUIObject(vehicleId : Long): VehicleRecord? {
        if (recordType == null) {
            return null
        }

        return VehicleRecord.createFull(
                recordId,
                0L,
                VehicleRecordType.recall,
                loadDate,
                true,
                null,
                vehicleId,
                0,
                openRecallHeaderDetails,
                source,
                recallDetails,
                openRecallHeaderDetails,
                null,
                false,
                null,
                vhdbId,
                null,
                true,
                null,
                recordId,
                null,
                0,
                null,
                null
        )
    }
}
