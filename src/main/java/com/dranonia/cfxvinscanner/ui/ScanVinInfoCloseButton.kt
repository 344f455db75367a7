/*
 * Supplies the fixed Close text, which ScanVinInfoDialogSingletons calls with its RowScope
 * receiver.
 */
package com.dranonia.cfxvinscanner.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ScanVinInfoCloseButton {
    @Composable
    fun renderCloseButtonLabel(scope: RowScope) = Text("Close")
}
