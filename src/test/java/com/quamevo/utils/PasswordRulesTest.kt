package com.quamevo.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ST-7: the four rules a new password is checked against while it is typed. */
@RunWith(RobolectricTestRunner::class)
class PasswordRulesTest {

    private fun rules(p: String) =
        listOf(p.hasMinLength(8), p.containsUppercase(), p.containsLowercase(), p.containsNumber())

    @Test
    fun eachRuleIsCheckedOnItsOwn() {
        assertEquals(listOf(true, true, true, true), rules("Abcdefg1"))
        assertEquals(listOf(true, false, true, true), rules("abcdefg1"))
        assertEquals(listOf(false, true, true, false), rules("Abcdefg"))
        // Only ASCII letters and digits count.
        assertEquals(listOf(true, false, false, false), rules("ÉÀÇéàçüö"))
    }
}
