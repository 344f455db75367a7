/*
 * Calls the validators directly, with no screen. validateEmailChange compares the current and new
 * addresses, and validateMinLength compares a text's length with a minimum. Each result is read
 * through reason or isValid, and each case checks a single error.
 */
package com.dranonia.tormerex.feature.sidemenu.settings

import com.dranonia.tormerex.feature.sidemenu.settings.ValidationResult.ValidationError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The change-e-mail form refuses the current address, an empty one, a malformed one and a short password. */
@RunWith(RobolectricTestRunner::class)
class ValidationMessagesTest {

    @Test
    fun newEmailMustDifferBePresentAndWellFormed() {
        val current = "ann@mail.example"

        assertEquals(ValidationError.IDENTICAL_INPUT, ValidationMessages.validateEmailChange(current, current).reason)
        assertEquals(ValidationError.MISSING_INPUT, ValidationMessages.validateEmailChange(current, "").reason)
        // An address with nothing after the @ gives INVALID_INPUT, not MISSING_INPUT, so emptiness
        // and malformed input are told apart.
        assertEquals(ValidationError.INVALID_INPUT, ValidationMessages.validateEmailChange(current, "ann@").reason)
        assertTrue(ValidationMessages.validateEmailChange(current, "bob@mail.example").isValid)
    }

    @Test
    fun passwordShorterThanTheMinimumIsInvalid() {
        assertEquals(ValidationError.MISSING_INPUT, ValidationMessages.validateMinLength("", 8).reason)
        // "short" has 5 characters, under the minimum of 8, while "longenough" has 10. The empty
        // string gives MISSING_INPUT rather than INVALID_INPUT, so emptiness is reported ahead of
        // length.
        assertEquals(ValidationError.INVALID_INPUT, ValidationMessages.validateMinLength("short", 8).reason)
        assertTrue(ValidationMessages.validateMinLength("longenough", 8).isValid)
    }
}
