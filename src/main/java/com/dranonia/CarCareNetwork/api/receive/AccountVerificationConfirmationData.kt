package com.dranonia.CarCareNetwork.api.receive

/**
 * Data class for parsing JSON response from on account email verification confirmation request.
 */
data class AccountVerificationConfirmationData(val emailSent: Boolean)
