/*
 * Wraps any composable content in MaterialTheme, which supplies its default colours, typography
 * and shapes.
 */
package com.dranonia.cfxvinscanner.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

object ScanThemedContent {
  @Composable
  fun renderThemedContent(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
  }
}
