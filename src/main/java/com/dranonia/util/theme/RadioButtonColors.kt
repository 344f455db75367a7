/*
 * Supplies radio button colors for Material's RadioButton: gray when disabled, onSurface when
 * unselected and secondary when selected.
 */
package com.dranonia.util.theme

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

class DefaultRadioButtonColors : RadioButtonColors {

    @Composable
    override fun radioColor(
        enabled: Boolean,
        selected: Boolean
    ): State<Color> {
        val targetColor = when {
            !enabled -> Color.Gray
            !selected -> MaterialTheme.colors.onSurface
            else -> MaterialTheme.colors.secondary
        }

        // Enabled buttons fade to the new color over 400 ms. Disabled ones switch at once, because
        // rememberUpdatedState only wraps the current color as State.
        return if (enabled) {
            animateColorAsState(targetColor, tween(durationMillis = 400))
        } else {
            rememberUpdatedState(targetColor)
        }
    }
}
