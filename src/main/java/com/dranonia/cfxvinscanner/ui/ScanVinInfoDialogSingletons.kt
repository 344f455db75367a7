/*
 * Keeps shared composable lambdas for the VIN info dialog: an empty placeholder, a Close label
 * inside a row, and the info text.
 */
package com.dranonia.cfxvinscanner.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ScanVinInfoDialogSingletons {
    val lambda1: @Composable () -> Unit =
        { ScanVinInfoPlaceholder.renderPlaceholder() }
    /**
     * The RowScope receiver is passed on as this to the label renderer.
     */
    val lambda2: @Composable RowScope.() -> Unit =
        { ScanVinInfoCloseButton.renderCloseButtonLabel(this) }
    val lambda3: @Composable () -> Unit =
        { ScanVinInfoDialogContent.renderScanVinInfoDialog() }
}
