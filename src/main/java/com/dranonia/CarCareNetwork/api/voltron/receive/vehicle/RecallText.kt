/*
 * Holds the optional parts of a recall's text, which RecallDetails joins into header and body
 * HTML.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class RecallText(
        val footer: String? = null,
        val nhtsa: String? = null,
        val recall: String? = null,
        val subDescription : String? = null,
        val header: String? = null,
        val description: String? = null,
        val remedy: String? = null,
        val status: String? = null)
