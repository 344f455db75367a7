/*
 * Tests the VIN scanner's text analysis. onTextRecognized returns whether it found a VIN and
 * passes the cleaned VIN to the config's onSuccessfulScan, which this test captures in scanned.
 * hasValidCheckDigit and findVin are also called directly.
 */
package com.dranonia.cfxvinscanner

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScanVinAnalyzerTest {

    private var scanned: String? = null
    private val config = CameraManager.ScanConfig.VinScan(
        CameraManager.VinScanType.TEXT,
        onSuccessfulScan = { scanned = it },
        onFailureScan = {},
        onBackPress = {}
    )

    @Test
    fun recognizedFrameTextFillsTheVin() {
        // OCR text as read off a door jamb label: spaces inside the VIN and an O read for a 0.
        val delivered = ScanVinAnalyzer().onTextRecognized("MFD BY GENERAL MOTORS\nVIN 1M8GDM9AXKP O42788\n06/19", config)

        assertTrue(delivered)
        // The label text around the VIN is ignored, the space is removed and O becomes 0, giving
        // 17 characters.
        assertEquals("1M8GDM9AXKP042788", scanned)
    }

    @Test
    fun wrongCheckDigitIsNoVin() {
        // This is the first test's VIN with the ninth character, X, changed to 1, so check-digit
        // validation must reject it.
        assertFalse(ScanVinAnalyzer.hasValidCheckDigit("1M8GDM9A1KP042788"))
        assertNull(ScanVinAnalyzer.findVin("1M8GDM9A1KP042788"))
        assertFalse(ScanVinAnalyzer().onTextRecognized("no vin here", config))
        // No callback fired, so scanned stays null.
        assertNull(scanned)
    }
}
