package com.dranonia.cfxvinscanner.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The scanner's dialog frame: icon, title and text above a single positive button. Tapping
 * outside or back calls onDismiss.
 */
@Composable
internal fun CfoDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    icon: @Composable () -> Unit,
    title: @Composable () -> Unit,
    positive: @Composable () -> Unit,
    text: @Composable () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = positive,
        modifier = modifier,
        icon = icon,
        title = title,
        text = text,
    )
}
