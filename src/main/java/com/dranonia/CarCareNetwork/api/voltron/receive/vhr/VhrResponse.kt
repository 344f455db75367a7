/*
 * Carries a provider name with optional HTML and link strings, each nullable.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vhr

data class VhrResponse(
        val provider: String? = null,
        val html: String? = null,
        val link: String? = null
)
