/*
 * Shows a Material AlertDialog wrapped in DranoniaTheme, either with one confirm button or with
 * confirm and dismiss buttons. The title, body and button labels come from caller strings, and
 * each button click calls the lambda the caller passes in.
 */
package com.dranonia.tormerex.feature.addcar.common

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import com.dranonia.util.theme.DranoniaTheme

@Composable
fun SingleButtonDialog(
    title: String,
    description: String,
    confirmButtonText: String,
    onConfirmButtonClicked: () -> Unit
) {
    DranoniaTheme {
        // onDismissRequest is empty, so back presses and outside taps leave the dialog open. It
        // closes only when the caller stops composing it, for example from onConfirmButtonClicked.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = { onConfirmButtonClicked() }) {
                    Text(confirmButtonText)
                }
            },
            title = { Text(title) },
            text = { Text(description) },
            shape = MaterialTheme.shapes.small
        )
    }
}

/**
 * Works like SingleButtonDialog but adds a dismiss button. Outside taps are ignored here too, so
 * both callbacks must remove the dialog from composition to close it.
 */
@Composable
fun TwoButtonDialog(
    title: String,
    description: String,
    confirmButtonText: String,
    dismissButtonText: String,
    onConfirmButtonClicked: () -> Unit,
    onDismissButtonClicked: () -> Unit
) {
    DranoniaTheme {
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = { onConfirmButtonClicked() }) {
                    Text(confirmButtonText)
                }
            },
            dismissButton = {
                TextButton(onClick = { onDismissButtonClicked() }) {
                    Text(dismissButtonText)
                }
            },
            title = { Text(title) },
            text = { Text(description) },
            shape = MaterialTheme.shapes.small
        )
    }
}
