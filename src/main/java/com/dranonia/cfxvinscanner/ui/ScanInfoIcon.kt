/*
 * Draws a 24 dp Material icon from a drawable resource, with a localized content description so
 * screen readers can announce it.
 */
package com.dranonia.cfxvinscanner.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranonia.cfxvinscanner.IdResources
import com.dranonia.cfxvinscanner.StringResources

object ScanInfoIcon {
  @Composable
  fun renderInfoIcon() {
    // The fixed size keeps this icon matching the other 24 dp icons, whatever size the drawable
    // itself has.
    Icon(
      painter = painterResource(id = IdResources.info),
      contentDescription = stringResource(
        id = StringResources.information_about_the_scanner_feature,
      ),
      modifier = Modifier.size(24.dp),
    )
  }
}
