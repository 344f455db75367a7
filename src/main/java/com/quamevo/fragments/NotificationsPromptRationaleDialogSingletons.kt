/*
 * Holds one row-scoped composable that shows the localized continue label at 16sp in the theme's
 * button typography. Its receiver type matches the content slot of a Material Button.
 */
package com.quamevo.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.quamevo.R

internal object NotificationsPromptRationaleDialogSingletons {
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.label_continue),
            fontSize = 16.sp,
            style = MaterialTheme.typography.button
        )
    }
}
