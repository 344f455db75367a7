/*
 * Converts the account's fraud check status between enum constants, the integer codes stored by
 * AccountPreferences, and status strings.
 */
package com.dranonia.tormerex.account

/**
 * The fraud status, represents the user's fraud check status.
 */
enum class FraudStatus(val code: Int) {
    None(100),
    Scam(110),
    UserRemoved(120),
    Whitelisted(130);

    val isScam: Boolean
        get() = this == Scam

    val isUserRemoved: Boolean
        get() = this == UserRemoved

    companion object {
        /**
         * An unknown code throws IllegalArgumentException, whereas fromString maps null or any
         * unrecognised string to None.
         */
        fun fromCode(value: Int): FraudStatus = values().firstOrNull { it.code == value } ?: throw IllegalArgumentException("Code did not match any value.")

        fun fromString(status: String?): FraudStatus {
            return when (status) {
                "SCAM" -> Scam
                "WHITE_LISTED" -> Whitelisted
                "USER_REMOVED" -> UserRemoved
                else -> None
            }
        }
    }
}
