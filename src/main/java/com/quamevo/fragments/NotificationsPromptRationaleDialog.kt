/*
 * A modal notice explains why notifications are useful, showing an image, a bold title, a body
 * text and an OK button on a rounded surface. The caller owns visibility through dialogShown, and
 * this code keeps no state of its own. The caller must set dialogShown to false inside
 * onDismissRequest, or the dialog stays open. The OK button and a window dismissal (back press or
 * outside tap, the Dialog defaults) both go to that same callback. Dark theme swaps the image and
 * adds a thin outline.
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
import com.quamevo.R

/**
 * There is no separate confirm callback, so the caller cannot tell whether the user pressed OK or
 * dismissed the window.
 */
@Composable
internal fun NotificationsPromptRationaleDialog(
    dialogShown: Boolean,
    onDismissRequest: () -> Unit,
) {
    // When dialogShown becomes false, the Dialog leaves composition and its window is removed.
    if (dialogShown) {
        // DranoniaTheme wraps the Dialog so that MaterialTheme.colors and getDranoniaButtonColors() inside the
        // dialog window use the app theme.
        DranoniaTheme {
            Dialog(
                onDismissRequest = onDismissRequest,
            ) {
                // The background colour is read from the theme, so it follows light or dark mode
                // together with the border choice.
                Surface(
                    shape = RoundedCornerShape(15.dp),
                    // The outline is only drawn in dark theme
                    border = if (isSystemInDarkTheme()) BorderStroke(
                        width = 0.5.dp,
                        color = getDivider(MaterialTheme.colors)
                    ) else null,
                    color = MaterialTheme.colors.background
                ) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The image is decorative, so contentDescription is null and screen
                        // readers skip it. The drawable is picked with the same
                        // isSystemInDarkTheme check that the border uses.
                        Image(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp, vertical = 32.dp),
                            contentScale = ContentScale.Crop,
                            painter = painterResource(
                                id = if (isSystemInDarkTheme()) R.drawable.notification_phone_carfox_dark
                                else R.drawable.notification_phone_carfox
                            ),
                            contentDescription = null
                        )
                        // Chained padding modifiers add up, so this title gets 24dp on each side
                        // and 8dp below.
                        Text(
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .padding(horizontal = 24.dp),
                            text = stringResource(id = R.string.we_will_keep_you_updated),
                            color = colorResource(id = R.color.text_primary),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // The body is centred across its lines at 15sp, slightly smaller than the
                        // 17sp bold title above it.
                        Text(
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .padding(horizontal = 24.dp),
                            text = stringResource(id = R.string.get_notified_on_recalls_service_reminders),
                            color = colorResource(id = R.color.text_primary),
                            fontSize = 15.sp,
                            textAlign = TextAlign.Center
                        )
                        // The padding comes before height, so the 48dp applies to the button
                        // itself. Its slot is 10 + 48 + 24 = 82dp tall and 24dp in from each side.
                        Button(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    bottom = 24.dp,
                                    top = 10.dp
                                )
                                .padding(horizontal = 24.dp)
                                .height(48.dp),
                            onClick = { onDismissRequest() },
                            colors = getDranoniaButtonColors()
                        ) {
                            // The label comes from a string resource, so it follows the device
                            // locale.
                            Text(stringResource(id = R.string.ok))
                        }
                    }
                }
            }
        }
    }
}
