package com.dranonia.tormerex.feature.onboarding

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

/** The miles-driven field shows the typed number grouped. */
class ZipCodeVisualTransformationTest {

    @Test
    fun typedMilesAreGrouped() {
        val shown = ZipCodeVisualTransformation().filter(AnnotatedString("1234567"))

        assertEquals("1,234,567", shown.text.text)
        // the cursor goes to the end of each text
        assertEquals(9, shown.offsetMapping.originalToTransformed(7))
        assertEquals(7, shown.offsetMapping.transformedToOriginal(9))
    }

    @Test
    fun nonNumbersShowNothing() {
        assertEquals("", ZipCodeVisualTransformation().filter(AnnotatedString("12a")).text.text)
        assertEquals("", ZipCodeVisualTransformation().filter(AnnotatedString("")).text.text)
    }
}
