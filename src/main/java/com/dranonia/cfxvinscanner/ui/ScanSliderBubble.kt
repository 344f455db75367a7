/*
 * Draws a small circular badge in the theme's surface colour that shows a slider's current value
 * as a whole number in the large label style.
 */
package com.dranonia.cfxvinscanner.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
object ScanSliderBubble {
  @Composable
  fun renderSliderBubble(state: SliderState) {
    // defaultMinSize keeps the circle at least 30 dp across but lets it widen for longer text such
    // as a three-digit value.
    Surface(
      modifier = Modifier.defaultMinSize(30.dp, 30.dp),
      shape = CircleShape,
      color = MaterialTheme.colorScheme.surface,
    ) {
      // The 2 dp padding keeps the digits off the edge, and Center keeps them in the middle as the
      // surface grows.
      Box(
        modifier = Modifier.padding(2.dp),
        contentAlignment = Alignment.Center,
      ) {
        // toInt truncates toward zero, so 4.9 shows as 4 and -0.5 shows as 0.
        Text(
          text = state.value.toInt().toString(),
          style = MaterialTheme.typography.labelLarge,
        )
      }
    }
  }
}
