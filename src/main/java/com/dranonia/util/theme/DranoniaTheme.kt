/*
 * Defines the app's Compose Material light and dark palettes, plus helpers that pick colors for
 * buttons, switches, dividers and success states. DranoniaTheme chooses one of the two palettes.
 * The composable helpers read MaterialTheme.colors, so they must run inside that theme to pick up
 * its primary color. getDivider and getGood instead take a Colors argument and branch on its
 * isLight flag.
 */
package com.dranonia.util.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val LightColors = lightColors(
    primary = ThemeColors.Primary,
    primaryVariant = ThemeColors.PrimaryVariant,
    secondary = ThemeColors.Secondary,
    secondaryVariant = ThemeColors.SecondaryVariant,
    background = ThemeColors.Background,
    surface = ThemeColors.Surface,
    error = ThemeColors.Error,
)

/**
 * The dark palette shifts roles: the light theme's secondary becomes primary, and its secondary
 * variant becomes secondary. No secondaryVariant is passed, so darkColors uses its own default for
 * that slot.
 */
private val DarkColors = darkColors(
    primary = ThemeColors.Secondary,
    primaryVariant = ThemeColors.PrimaryVariant,
    secondary = ThemeColors.SecondaryVariant,
    background = ThemeColors.DarkSurface,
    surface = ThemeColors.DarkSurfaceVariant,
    error = ThemeColors.ErrorLight,
)

/** The app's Compose (material) theme; follows the system dark mode. */
@Composable
fun DranoniaTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(colors = if (darkTheme) DarkColors else LightColors, content = content)
}

object AppColors {
    val unselectedControl: Color = ThemeColors.Grey500
}

/**
 * Only the disabled background is overridden; the disabled content color is left to
 * ButtonDefaults.
 */
@Composable
fun getDranoniaButtonColors(): ButtonColors = ButtonDefaults.buttonColors(
    backgroundColor = MaterialTheme.colors.primary,
    contentColor = Color.White,
    disabledBackgroundColor = ThemeColors.DisabledContent,
)

fun getDivider(colors: Colors): Color = if (colors.isLight) ThemeColors.Divider else ThemeColors.DarkBorder

fun getGood(colors: Colors): Color = if (colors.isLight) ThemeColors.Success else ThemeColors.SuccessLight

@Composable
fun getDranoniaSwitchColors(): SwitchColors = SwitchDefaults.colors(
    checkedThumbColor = MaterialTheme.colors.primary,
    checkedTrackColor = MaterialTheme.colors.primary,
)

/**
 * The checked colors are fixed error colors rather than theme colors, so the delete switch looks
 * the same in light and dark mode.
 */
@Composable
fun getInAppDeleteSwitchColors(): SwitchColors = SwitchDefaults.colors(
    checkedThumbColor = ThemeColors.Error,
    checkedTrackColor = ThemeColors.ErrorLight,
)
