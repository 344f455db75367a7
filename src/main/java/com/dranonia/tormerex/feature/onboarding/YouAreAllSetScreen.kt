/*
 * A full-screen view whose content starts hidden. One flag, set once after a 350 ms delay, fades
 * in two decorative images and reveals a title with a button. The button only forwards the click
 * to goToDashboard, so what happens next is up to the caller. All children share one Box and are
 * placed by their own alignment: top end, center and bottom center.
 */
package com.dranonia.tormerex.feature.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.tormerex.R
import kotlinx.coroutines.delay

@Composable
fun YouAreAllSetScreen(goToDashboard: () -> Unit) {
    Surface(modifier = Modifier.fillMaxWidth().fillMaxHeight(), color = colorResource(R.color.content_background)) {
        // Starts false and is remembered across recompositions. With the constant effect key, the
        // reveal runs once each time the screen enters composition, not on every recomposition. If
        // the screen leaves composition before the delay ends, the effect is cancelled and the
        // flag is never set.
        var visible by remember { mutableStateOf(false) }

        // Reveal the content shortly after the screen is first shown
        LaunchedEffect(key1 = true, block = {
            delay(350)
            visible = true
        })
        Box(
            modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(top = 10.dp)
        ) {
            // Both images use the same 750 ms linear fade. With the 350 ms delay, each image is
            // fully visible about 1100 ms after the screen appears.
            AnimatedVisibility(
                visible = visible,
                modifier = Modifier.align(Alignment.TopEnd).paddingFromBaseline(top = 2.dp),
                enter = fadeIn(animationSpec = tween(durationMillis = 750, easing = LinearEasing))
            ) {
                // FillWidth scales the decor image to the width it is given and keeps its aspect
                // ratio.
                Image(
                    painter = painterResource(id = R.drawable.ic_all_set_decor),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopEnd).paddingFromBaseline(top = 2.dp),
                    contentScale = ContentScale.FillWidth
                )
            }

            // The 50 dp bottom padding is part of the centered element's size, so the visible
            // content sits 25 dp above the true center of the box.
            val modifier = Modifier.fillMaxWidth().align(Alignment.Center)
                .padding(start = 10.dp, end = 10.dp, bottom = 50.dp)
            // Gets the same visible flag as the images, so the title and button start appearing
            // together with the fades.
            AnimateAppearanceFromBottomToTop(modifier, visible) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.you_are_all_set),
                        modifier = Modifier,
                        color = colorResource(R.color.text_primary),
                        fontWeight = FontWeight.Bold,
                        fontSize = 24.sp
                    )
                    // The button is always enabled, so it responds as soon as it is shown. Each
                    // tap calls goToDashboard.
                    Button(
                        colors = ButtonDefaults.textButtonColors(backgroundColor = colorResource(R.color.primary)),
                        onClick = { goToDashboard() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = ScreenPadding, top = 16.dp, end = ScreenPadding),
                        enabled = true
                    ) {
                        Text(text = stringResource(R.string.go_to_dashboard))
                    }
                }
            }

            // Keep the bottom image above the navigation bar
            val density = LocalDensity.current
            // The navigation bar inset comes in pixels and padding takes dp, so it is converted
            // with the current density. For example, 126 px at density 3 gives 42 dp.
            val bottomInset = with(density) { WindowInsets.navigationBars.getBottom(this).toDp() }
            // Aligned to the bottom center, below the centered title and button. The inset padding
            // lifts it just above the navigation bar.
            AnimatedVisibility(
                visible = visible,
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = bottomInset),
                enter = fadeIn(animationSpec = tween(durationMillis = 750, easing = LinearEasing)),
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_all_set_fox),
                    contentDescription = null
                )
            }
        }
    }
}
