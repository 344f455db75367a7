/*
 * Shows the rounded List vector from the auto-mirrored Material icon set, which flips horizontally
 * in right-to-left layouts.
 */
package com.dranonia.cfxvinscanner.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.List
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ScanManualScanIcon {
  @Composable
  fun renderManualScanIcon() {
    Icon(
      imageVector = Icons.AutoMirrored.Rounded.List,
      contentDescription = "Scan vin manually",
    )
  }
}
