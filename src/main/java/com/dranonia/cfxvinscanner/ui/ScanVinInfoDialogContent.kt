package com.dranonia.cfxvinscanner.ui

import androidx.compose.runtime.Composable

object ScanVinInfoDialogContent {
    /**
     * Hands off entirely to showScanVinInfoText and adds no layout or state.
     */
    @Composable
    fun renderScanVinInfoDialog() = showScanVinInfoText()
}
