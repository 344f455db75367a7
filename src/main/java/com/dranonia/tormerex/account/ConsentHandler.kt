/*
 * Declares how to start a consent SDK, report stored consent and record a numeric consent choice.
 */
package com.dranonia.tormerex.account

interface ConsentHandler {
    fun startSdk()
    fun isConsentEnabled(): Boolean
    fun saveConsent(consentStatus: Int)
}
