/*
 * Draws a full-screen prompt inside DranoniaTheme with a close icon, an illustration, a heading
 * and two stacked buttons. The caller supplies hasVehicle and two callbacks, and the screen keeps
 * no state of its own. hasVehicle changes only the labels of the two buttons, never what they do.
 * Both the close icon and the lower button call onNegativeButtonClick, so the screen gives two
 * ways to decline and one way to go ahead.
 */
package com.dranonia.tormerex.feature.addcar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.tormerex.R
import com.dranonia.util.theme.DranoniaTheme
import com.dranonia.util.theme.getDranoniaButtonColors

@Composable
fun DataQualityGetStartedScreen(
    hasVehicle: Boolean,
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit
) {
    // DranoniaTheme wraps the Column so that MaterialTheme.colors below reads that theme's surface
    // and onSurface colors.
    DranoniaTheme {
        // Children stack from the top, so the 130.dp top padding on the illustration sets the gap
        // below the close icon.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.surface)
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The close icon has a 48.dp tap target and align(End) overrides the column's centered
            // alignment. Its onSurface tint keeps it visible on the surface background, and
            // tapping it declines just as the bottom button does.
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = stringResource(id = R.string.btn_close),
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.End)
                    .clickable(onClick = { onNegativeButtonClick() }),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(
                    color = MaterialTheme.colors.onSurface,
                )
            )

            // The image is decorative, so its null contentDescription lets screen readers skip it.
            // align(Start) pulls it to the left edge.
            Image(
                painter = painterResource(id = R.drawable.fox_dq_get_started),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 130.dp)
                    .size(
                        width = 55.dp,
                        height = 59.dp
                    )
                    .align(Alignment.Start)
            )

            // The 86.dp end padding narrows the start-aligned heading so it wraps before the right
            // edge. TextAlign.Center then centers each line within that narrower box.
            Text(
                modifier = Modifier
                    .padding(top = 22.dp, end = 86.dp)
                    .align(Alignment.Start),
                text = stringResource(id = R.string.onboarding_welcome_next_confirm_few_things),
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                fontSize = 21.sp,
                fontWeight = FontWeight(500),
            )

            // This is the primary action. It reads the OK label when hasVehicle is true and the
            // get-started label otherwise, and both cases call onPositiveButtonClick.
            TextButton(
                onClick = { onPositiveButtonClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .height(48.dp),
                colors = getDranoniaButtonColors(),
                content = {
                    val labelText = if(hasVehicle) stringResource(id = R.string.btn_ok) else stringResource(id = R.string.get_started)

                    Text(
                        text = labelText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            )

            // The surface background makes this secondary action look like a plain text link. Its
            // label is the dashboard string when hasVehicle is true and the explore string
            // otherwise, and both call onNegativeButtonClick.
            TextButton(
                onClick = { onNegativeButtonClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.surface,
                ),
                content = {
                    val labelText = if(hasVehicle) stringResource(id = R.string.onboarding_welcome_car_no_take_me_to_my_dashboard) else stringResource(id = R.string.onboarding_welcome_no_explore_the_app)

                    Text(
                        modifier = Modifier.padding(vertical = 4.dp),
                        text = labelText,
                        color = colorResource(id = R.color.primary),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            )
        }
    }
}
