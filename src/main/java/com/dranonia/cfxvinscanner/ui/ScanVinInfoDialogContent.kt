package com.dranonia.cfxvinscanner.ui

import androidx.compose.runtime.Composable

object ScanVinInfoDialogContent {
    /**
     * Hands off entirely to ScanVinInfoText and adds no layout or state.
     */
    @Composable
    fun renderScanVinInfoDialog() = ScanVinInfoText()
}
