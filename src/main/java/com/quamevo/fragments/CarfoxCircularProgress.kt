/*
 * Draws a loading overlay that fades in and out as isVisible changes: a tinted backdrop fills the
 * space and centers a rounded card holding a circular gradient disc above a caption. The public
 * CarfoxCircularProgress passes its arguments unchanged to the private content composable, which
 * wraps everything in DranoniaTheme and an elevated Surface. The disc's colors come from
 * progressBarBrush, whose getter is composable, so it can only be read during composition.
 */
package com.quamevo.fragments

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.util.theme.DranoniaTheme
import com.quamevo.R

@Composable
fun CarfoxCircularProgress(
    modifier: Modifier,
    isVisible: Boolean,
    message: String? = null
) {
    // The public entry requires an explicit modifier, while the private content falls back to
    // Modifier and isVisible true when called without them.
    CarfoxCircularProgressContent(modifier, isVisible, message)
}

/**
 * Inset between the 100dp circular Surface and the gradient disc inside it, so the disc ends up
 * 90dp across.
 */
private val progressPadding: Dp = 5.dp

@Composable
private fun CarfoxCircularProgressContent(
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    message: String? = null
) {
    // The caller's modifier sizes this animated container rather than the backdrop, and once
    // fadeOut finishes the whole overlay leaves composition.
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
            ) {
        DranoniaTheme {
            Surface(
                elevation = 10.dp
            ) {
                // fillMaxSize makes the tinted backdrop take all the space the caller's modifier
                // allows, covering whatever lies beneath it.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(color = colorResource(R.color.carfox_progress_bar_background_overlay)),
                    contentAlignment = Alignment.Center
                        ) {
                    // sizeIn lets the card follow its content, but only between 120 and 150dp wide
                    // and 150 and 180dp high; padding comes after background, so the rounded fill
                    // includes the 10dp top and bottom space.
                    Box(
                        modifier = Modifier
                            .sizeIn(
                                minWidth = 120.dp,
                                maxWidth = 150.dp,
                                minHeight = 150.dp,
                                maxHeight = 180.dp
                                        )
                            .background(
                                color = colorResource(R.color.content_background),
                                shape = RoundedCornerShape(5.dp)
                            )
                            .padding(
                                top = 10.dp,
                                bottom = 10.dp
                            ),
                        contentAlignment = Alignment.Center
                    ){
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            Surface(
                                modifier = Modifier
                                    .size(100.dp, 100.dp),
                                shape = CircleShape,
                                color = colorResource(R.color.transparent)
                            ) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(progressPadding)
                                        .background(brush = progressBarBrush, shape = CircleShape)
                                )
                            }
                            Text(
                                modifier = Modifier
                                    .padding(top = 16.dp)
                                    .padding(horizontal = 10.dp),
                                text = message ?: stringResource(id = R.string.msg_loading) + "\u2026",
                                fontSize = 11.sp,
                                fontWeight = FontWeight(400),
                                textAlign = TextAlign.Center,
                                color = colorResource(R.color.carfox_progress_bar_text)
                            )
                        }
                    }
                }
            }
        }
    }

}

/**
 * The sweep runs from the progress color at 0f to transparent at 0.75f, and the last stop holds to
 * the end, so the final quarter of the circle stays transparent.
 */
internal val progressBarBrush: Brush
    @Composable
    get() = Brush.sweepGradient(
        0f to colorResource(R.color.carfox_progress_bar),
        0.75f to colorResource(R.color.transparent),
    )
