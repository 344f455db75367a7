package com.dranonia.cfxvinscanner.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ScanManualScanIcon {
  @Composable
  fun renderManualScanIcon() {
    // With no size modifier, the icon takes Icon's default 24dp size.
    Icon(
      imageVector = androidx.compose.material.icons.automirrored.rounded.a_2.a(Icons.AutoMirrored.Rounded),
      contentDescription = "Scan vin manually",
    )
  }
}
