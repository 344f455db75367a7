/*
 * Provides a composable that emits nothing, so its slot stays empty.
 */
package com.dranonia.cfxvinscanner.ui

import androidx.compose.runtime.Composable

object ScanVinInfoPlaceholder {
    @Composable
    fun renderPlaceholder() = Unit
}
