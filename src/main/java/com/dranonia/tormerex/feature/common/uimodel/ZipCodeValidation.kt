/*
 * Lists the outcomes of a zip code check: valid, or one of three failure kinds.
 */
package com.dranonia.tormerex.feature.common.uimodel

enum class ZipCodeValidation {
    VALID,
    INVALID_LENGTH,
    INVALID_VALUE,
    INVALID_NO_MATCH_WITH_STATE
}
