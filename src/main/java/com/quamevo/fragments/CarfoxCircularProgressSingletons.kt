/*
 * Builds a circular loading spinner from two composable lambdas kept in a singleton. lambda2 is
 * the entry point: it animates a rotation angle and draws a rounded 270-degree arc with
 * progressBarBrush on a 100dp canvas turned by that angle. It then emits a 90dp circular Surface
 * in the carfox background colour, whose content is lambda1, which centres the logo. The canvas
 * and surface are emitted as siblings with no container of their own, so the caller's layout
 * decides how they stack.
 */
package com.quamevo.fragments

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quamevo.R

internal object CarfoxCircularProgressSingletons {
    // Logo shown in the middle of the spinner
    val lambda1: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription lets accessibility services treat the logo as decorative.
            // The 12dp top padding moves it below the circle's centre, the 5dp sides keep it off
            // the edge, and Fit keeps its aspect ratio.
            Image(
                painter = painterResource(R.drawable.carfox),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .padding(horizontal = 5.dp),
                contentScale = ContentScale.Fit
            )
        }
    }

    // Rotating arc drawn around the logo surface
    val lambda2: @Composable () -> Unit = {
        val infiniteTransition = rememberInfiniteTransition()
        val rotation by infiniteTransition.animateFloat(
            initialValue = 359f,
            targetValue = 0f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 300, delayMillis = 0, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            )
        )
        val brush = progressBarBrush
        Canvas(
            modifier = Modifier
                .size(100.dp)
                .rotate(rotation)
        ) {
            // Each 300 ms the angle runs from 359 down to 0 and then restarts, so the arc makes
            // one counter-clockwise turn. The restart jumps back to 359, only one degree from 0,
            // so the jump is not visible.
            drawArc(
                brush = brush,
                startAngle = 0f,
                sweepAngle = 270f,
                useCenter = false,
                style = Stroke(width = 5.dp.toPx(), cap = StrokeCap.Round)
            )
        }
        Surface(
            modifier = Modifier.size(90.dp, 90.dp),
            shape = CircleShape,
            color = colorResource(R.color.carfox_background),
            content = lambda1
        )
    }
}
