/*
 * Builds the help dialog for VIN scanning. ScanVinInfoDialog hands CfoDialog a title, an OK button
 * and ScanVinInfoText as the body, and both the button and the dialog's dismiss callback invoke
 * the same onDismiss. Both composables check the system font scale and, above 1.5, switch to fixed
 * smaller sizes. ScanVinInfoText measures its long note before layout and uses that height as a
 * scrollable window inside a fixed 320 dp column.
 */
package com.dranonia.cfxvinscanner.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ScanVinInfoDialog(onDismiss: () -> Unit) {
    // The threshold is strict: a font scale of 2.0 gives a 12 sp title, while 1.5 keeps bodyLarge
    // unchanged. Because sp still scales with the font scale, 12 sp at a scale of 2.0 renders at
    // about the size of 24 sp at a scale of 1.0.
    val shouldReduceFontSize = LocalConfiguration.current.fontScale > 1.5
    CfoDialog(
        modifier = Modifier
            .fillMaxWidth(),
        onDismiss = onDismiss,
        icon = {},
        title = {
            Text(
                modifier = Modifier
                    .padding(12.dp)
                    .fillMaxWidth(),
                text = "Scan VIN",
                textAlign = TextAlign.Center,
                style = if (shouldReduceFontSize) {
                    MaterialTheme.typography.bodyLarge.copy(fontSize = 12.sp)
                } else {
                    MaterialTheme.typography.bodyLarge
                }
            )
        },
        positive = {
            Button(
                content = {
                    Text(text = "OK")
                },
                onClick = onDismiss
            )
        },
        text = {
            ScanVinInfoText()
        },
    )
}

@Composable
internal fun ScanVinInfoText() {
    // The measurer is remembered, so its layout cache is reused across recompositions instead of
    // being rebuilt each time.
    val textMeasurer = rememberTextMeasurer()
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // This uses the same 1.5 cut-off as the dialog title, but the body text drops to 9 sp instead
    // of 12 sp.
    val shouldReduceFontSize = configuration.fontScale > 1.5

    val text =
        "Note: You can locate a car’s VIN on the driver’s side interior dashboard (accessible through the windshield) or driver’s side doorjamb. The VIN is also listed on a car’s title, registration, and insurance documents."

    val style = if (shouldReduceFontSize) {
        MaterialTheme.typography.bodyMedium.copy(fontSize = 9.sp)
    } else {
        MaterialTheme.typography.bodyMedium
    }

    // Measured height of the note, used to size its scrollable area
    val height = with(density) {
        // The note is measured at the full screen width in pixels and capped at 3 lines at the
        // reduced size or 10 lines otherwise. The pixel height is then converted back to dp, so
        // text beyond the cap falls outside this height and can only be reached by scrolling.
        textMeasurer
            .measure(
                text = text,
                style = style,
                maxLines = if (shouldReduceFontSize) 3 else 10,
                constraints = Constraints(
                    maxWidth = configuration.screenWidthDp.dp.roundToPx()
                )
            )
            .size
            .height
            .toDp()
    }
    // The fixed 320 dp height holds both the instruction line and the note box, whatever the
    // measured height turns out to be.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(320.dp)
    ) {
        Text(
            modifier = Modifier.padding(12.dp),
            text = "Position VIN or VIN barcode in a frame, or you can scan the QR Code.",
            textAlign = TextAlign.Center,
            style = style,
        )
        Box(modifier = Modifier.background(color = MaterialTheme.colorScheme.background)) {
            // The height is set before verticalScroll, so the measured height becomes the scroll
            // viewport and the full note scrolls inside it.
            Text(
                modifier = Modifier
                    .padding(12.dp)
                    .height(height)
                    .verticalScroll(rememberScrollState()),
                text = text,
                textAlign = TextAlign.Center,
                style = style
            )
        }
    }
}
