/*
 * Provides small shared composables: logo images, a country flag and a compact radio button.
 * AppLogo only narrows the modifier and forwards to DranoniaLogo. DranoniaRadioButton reads its
 * theme and state colors during composition, animates the inner dot's radius, and hands these
 * values as State objects to drawRadioIndicator. That function reads them inside the Canvas draw
 * lambda, so the animation moves the dot on each animation frame.
 */
package com.quamevo.theme

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dranonia.util.region.Region
import com.dranonia.util.theme.DefaultRadioButtonColors
import com.quamevo.DrawableRes

/**
 * Picks the Canada artwork only when isCanada is true; the image is decorative. AppLogo never
 * passes isCanada, so it always shows the default logo.
 */
@Composable
fun DranoniaLogo(modifier: Modifier = Modifier, isCanada: Boolean = false) {
    Image(
        painter = painterResource(
            if (isCanada) DrawableRes.ic_logo_dranonia_canada
            else DrawableRes.ic_dranonia_logo
        ),
        contentDescription = null,
        modifier = modifier
    )
}

/**
 * The app logo; small (for a returning user) draws it at half the width.
 */
@Composable
fun AppLogo(modifier: Modifier = Modifier, small: Boolean = false) =
    DranoniaLogo(if (small) modifier.fillMaxWidth(0.5f) else modifier)

/**
 * Equivalent of [RadioButton], but doesn't set a minimum touch target
 * size, so it can be rendered as small as 20.dp by 20.dp.
 */
@Composable
fun DranoniaRadioButton(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: RadioButtonColors = DefaultRadioButtonColors()
) {
    // The dot's target radius is half of this: 6dp when checked and 0dp when unchecked, animated
    // over 100 ms.
    val size = 12.dp
    val radius = animateDpAsState(
        targetValue = if (checked) size / 2 else 0.dp,
        animationSpec = tween(durationMillis = 100)
    )
    // The outer ring always uses the theme primary, whatever the enabled state or the colors
    // argument; only the inner dot follows radioColor.
    val primary = MaterialTheme.colors.primary
    val radioColor = colors.radioColor(enabled, checked)
    // Without onClick the button only displays a value: it gets no click handling, no ripple and
    // no radio-button semantics.
    val selectableModifier =
        if (onClick != null) {
            // The unbounded 24dp ripple spreads past the 20dp drawing area.
            Modifier.selectable(
                selected = checked,
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = 24.dp),
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick
            )
        } else {
            Modifier
        }

    // The padding comes before size, so the drawing area is 20dp and the whole layout is 24dp.
    // Because selectable is applied before the padding, the padding is part of the touch area.
    Canvas(
        modifier
            .then(selectableModifier)
            .wrapContentSize(Alignment.Center)
            .padding(2.dp)
            .size(20.dp)
    ) {
        drawRadioIndicator(primary, radius, radioColor, this)
    }
}

@Composable
fun CountryFlag(region: Region) {
    // As an expression this when must cover every Region case, so a new region needs a flag here
    // before it compiles.
    val resource = when (region) {
        Region.US -> DrawableRes.usa_flag
        Region.CA -> DrawableRes.canada_flag
    }
    Image(
        painter = painterResource(resource),
        contentDescription = null,
        modifier = Modifier.padding(8.dp)
    )
}

private fun drawRadioIndicator(
    primary: Color,
    radius: State<Dp>,
    color: State<Color>,
    drawScope: DrawScope
) {
    with(drawScope) {
        // toPx converts using the draw scope's density.
        val strokeWidth = 2.dp.toPx()
        val radiusSize = 10.dp.toPx()
        // A stroke is centered on the circle's path, so a 9dp radius with a 2dp stroke covers 8dp
        // to 10dp, and the ring stays inside the 20dp canvas.
        drawCircle(
            color = primary,
            radius = radiusSize - strokeWidth / 2,
            style = Stroke(strokeWidth)
        )
        // When unchecked and fully animated out, the radius is 0dp and no dot is drawn.
        if (radius.value > 0.dp) {
            // When fully checked, 6dp minus half the stroke gives a 5dp filled dot, leaving a 3dp
            // gap inside the ring's inner edge at 8dp.
            drawCircle(
                color = color.value,
                radius = radius.value.toPx() - strokeWidth / 2,
                style = Fill
            )
        }
    }
}
