/*
 * Draws a themed radio button on a Canvas and shows region-dependent flag and logo images. The
 * radio button animates an inner dot on selection and draws a fixed ring, and it is clickable only
 * when given a click handler. The two image composables pick a drawable by region or by a Canadian
 * flag.
 */
package com.quamevo.theme

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.dranonia.util.region.Region
import com.dranonia.util.theme.DefaultRadioButtonColors
import com.quamevo.DrawableResources

@Composable
fun DranoniaRadioButton(
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: Function0<Unit>? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: RadioButtonColors = DefaultRadioButtonColors(),
) {
    // Moves between 6dp when selected and 0dp otherwise over 100 ms, so the dot grows and shrinks
    // instead of popping.
    val dotRadius = animateDpAsState(
        targetValue = if (selected) (12.dp / 2) else 0.dp,
        animationSpec = tween(
            durationMillis = 100,
        ),
    )

    // The ring always uses the theme primary color, unlike the dot, which follows enabled and
    // selected.
    val ringColor = MaterialTheme.colors.primary

    val radioColor = colors.radioColor(enabled, selected)

    // Only clickable when a click handler is given
    val selectableModifier =
        if (onClick != null) {
            // Unbounded 24dp ripple; Role.RadioButton tells accessibility services what this
            // control is.
            Modifier.selectable(
                selected = selected,
                onClick = onClick,
                enabled = enabled,
                role = Role.RadioButton,
                interactionSource = interactionSource,
                indication = rememberRipple(
                    bounded = false,
                    radius = 24.dp,
                ),
            )
        } else {
            null
        }

    // The caller's modifier comes first; the 2dp padding around the 20dp circle makes a 24dp box.
    Canvas(
        modifier
            .then(Modifier)
            .then(selectableModifier ?: Modifier)
            .wrapContentSize(Alignment.Center)
            .padding(2.dp)
            .size(20.dp),
    ) {
        // A ring radius of 10dp minus 1dp puts the 2dp stroke between 8dp and 10dp, inside the
        // canvas.
        val strokeWidth = 2.dp.toPx()

        // draw ring
        drawCircle(
            ringColor,
            radius = 10.dp.toPx() - strokeWidth / 2,
            style = Stroke(width = strokeWidth),
        )

        // draw inside
        if (dotRadius.value > 0.dp) {
            // Inset by half the stroke, so a fully selected dot has a radius of 5dp.
            drawCircle(
                radioColor.value,
                radius = dotRadius.value.toPx() - strokeWidth / 2,
                style = Fill,
            )
        }
    }
}

@Composable
fun CountryFlag(region: Region) {
    // This when is an expression with no else, so each new Region value needs a branch here.
    val imgId =
        when (region) {
            Region.US -> DrawableResources.usa_flag
            Region.CA -> DrawableResources.canada_flag
        }

    // A null description leaves the image unannounced by screen readers.
    Image(
        painter = painterResource(id = imgId),
        modifier = Modifier.padding(8.dp),
        contentDescription = null,
    )
}

@Composable
fun DranoniaLogo(
    modifier: Modifier = Modifier,
    isCanadian: Boolean = false,
) {
    val dranoniaLogo = if (isCanadian) DrawableResources.ic_logo_dranonia_canada else DrawableResources.ic_dranonia_logo
    Image(
        painter = painterResource(id = dranoniaLogo),
        modifier = modifier,
        contentDescription = null,
    )
}
