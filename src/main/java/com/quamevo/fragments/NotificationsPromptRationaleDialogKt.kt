/*
 * Shows a modal rationale dialog about notifications, with an illustration, two lines of text and
 * one button, but only while the caller passes showDialog as true. The call chain runs
 * NotificationsPromptRationaleDialog, DialogContent, DialogSurface, DialogBody, and each step
 * passes the same dismiss callback down. That one callback serves both the dialog's own dismiss
 * request and the button, so every way out reports through it. No state is kept here: the caller
 * owns showDialog and must flip it to false in onDismissRequest, or the dialog stays on screen.
 */
package com.quamevo.fragments

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.dranonia.util.theme.DranoniaTheme
import com.dranonia.util.theme.getDranoniaButtonColors
import com.dranonia.util.theme.getDivider
import com.quamevo.ColorRes
import com.quamevo.DrawableRes
import com.quamevo.R
import com.quamevo.StringIds

/**
 * Emits nothing when showDialog is false, so showing and hiding the dialog is driven entirely by
 * the caller's recomposition.
 */
@Composable
fun NotificationsPromptRationaleDialog(showDialog: Boolean, onDismissRequest: () -> Unit) {
    // DranoniaTheme wraps the whole dialog, so every MaterialTheme.colors lookup below reads that
    // theme's colors.
    if (showDialog) DranoniaTheme { DialogContent(onDismissRequest) }
}

@Composable
private fun DialogContent(dismiss: () -> Unit) {
    // Dialog calls onDismissRequest on a back press or a tap outside; it does not close itself, so
    // closing depends on the caller.
    Dialog(onDismissRequest = dismiss) {
        DialogSurface(dismiss)
    }
}

@Composable
private fun DialogSurface(dismiss: () -> Unit) {
    // Only the dark system setting gets a thin divider-colored border; in light mode the border is
    // null and the Surface draws none. This reads the system setting, not anything chosen by
    // DranoniaTheme.
    val border = if (isSystemInDarkTheme()) {
        BorderStroke(0.5.dp, getDivider(MaterialTheme.colors))
    } else null
    Surface(
        shape = RoundedCornerShape(15.dp),
        color = MaterialTheme.colors.surface,
        border = border
    ) {
        DialogBody(dismiss)
    }
}

@Composable
private fun DialogBody(dismiss: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The illustration variant follows the same system dark-mode check as the border, and a
        // null contentDescription leaves the image out of accessibility output.
        Image(
            painter = painterResource(
                if (isSystemInDarkTheme()) DrawableRes.notification_phone_carfox_dark
                else DrawableRes.notification_phone_carfox
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 32.dp),
            contentScale = ContentScale.Fit
        )
        // The bottom and horizontal paddings add up, so the title gets 24dp on each side and 8dp
        // below.
        Text(
            stringResource(StringIds.we_will_keep_you_updated),
            modifier = Modifier
                .padding(bottom = 8.dp)
                .padding(horizontal = 24.dp),
            color = colorResource(ColorRes.text_primary),
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal
        )
        Text(
            stringResource(StringIds.get_notified_on_recalls_service_reminders),
            modifier = Modifier
                .padding(bottom = 8.dp)
                .padding(horizontal = 24.dp),
            color = colorResource(ColorRes.text_primary),
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
        // The button does nothing but dismiss, so it ends the dialog the same way a back press or
        // an outside tap does.
        Button(
            onClick = { dismiss() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 24.dp)
                .padding(horizontal = 24.dp)
                .height(48.dp),
            colors = getDranoniaButtonColors()
        ) {
            Text(stringResource(R.string.not_now))
        }
    }
}
