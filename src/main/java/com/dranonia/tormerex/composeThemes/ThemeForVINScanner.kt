/*
 * Builds the Material 3 theme for the VIN scanner screens from the palette getters. Two private
 * color schemes are built when the file loads. One comes from lightColorScheme with white and
 * off-white surfaces, and the other from darkColorScheme with black and near-black surfaces.
 * VinScannerTheme picks one from its darkTheme flag and passes it to MaterialTheme, along with the
 * shared typography and shapes, which exposes them to the wrapped content.
 */
package com.dranonia.tormerex.composeThemes

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Applied when darkTheme is false
private val darkColorScheme: ColorScheme = lightColorScheme(
    primary = getDarkBlue(),
    onPrimary = getWhite(),
    primaryContainer = getDarkBlue(),
    onPrimaryContainer = getWhite(),
    inversePrimary = getLavenderAlt(),
    secondary = getOliveDeep(),
    onSecondary = getWhite(),
    secondaryContainer = getBlueDeep(),
    onSecondaryContainer = getWhite(),
    tertiary = getCoral(),
    onTertiary = getWhite(),
    tertiaryContainer = getWhite(),
    onTertiaryContainer = getTealDark(),
    background = getOffWhite(),
    onBackground = getTealDark(),
    surface = getWhite(),
    onSurface = getNavyDeep(),
    surfaceVariant = getWhite(),
    onSurfaceVariant = getNavyDeep(),
    inverseSurface = getNavyDeep(),
    inverseOnSurface = getOffWhite(),
    error = getMistGrey(),
    outline = getMauve(),
    outlineVariant = getRosePale(),
    surfaceContainerHighest = getWhite(),
)

// Applied when darkTheme is true
private val lightColorScheme: ColorScheme = darkColorScheme(
    primary = getLavenderAlt(),
    onPrimary = getNavyDeep(),
    primaryContainer = getCyan(),
    onPrimaryContainer = getWhite(),
    inversePrimary = getDarkBlue(),
    secondary = getLavenderAlt(),
    onSecondary = getWhite(),
    secondaryContainer = getOceanBlue(),
    onSecondaryContainer = getTealDark(),
    tertiary = getBlack(),
    onTertiary = getWhite(),
    tertiaryContainer = getWhite(),
    onTertiaryContainer = getTealDark(),
    background = getBlack(),
    onBackground = getSoftWhite(),
    surface = getForestDark(),
    onSurface = getWhite(),
    surfaceVariant = getDeepGreen(),
    onSurfaceVariant = getWhite(),
    inverseSurface = getWhite(),
    inverseOnSurface = getBlack(),
    error = getLemonChiffon(),
    outline = getMauveAlt(),
    outlineVariant = getFern(),
    surfaceContainerHighest = getForestDark(),
)

/**
 * Only bodyLarge is overridden, as 16sp normal weight in the default font family. Every other text
 * style keeps the Material 3 Typography defaults.
 */
private val typography: Typography = Typography(
        bodyLarge = TextStyle(
                fontFamily = FontFamily.Default,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp
        )
)

@Composable
fun VinScannerTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
                 ) {
    // The val named lightColorScheme is the one built by darkColorScheme(). So darkTheme true
    // gives a black background with forest-dark surfaces, and false gives an off-white background
    // with white surfaces. When the caller omits darkTheme, it follows the system setting.
    val colorScheme = if (darkTheme) lightColorScheme else darkColorScheme

    CompositionLocalProvider {
        // MaterialTheme publishes the chosen scheme, typography and shapes to content, so
        // components inside read these values instead of the library defaults.
        MaterialTheme(
                colorScheme = colorScheme,
                typography = typography,
                shapes = shapes,
                content = content
                     )
    }
}

/**
 * Small and medium components get 4dp rounded corners, and large ones get square corners.
 * extraSmall and extraLarge keep the Material 3 defaults. As a top-level val, it is initialized
 * before VinScannerTheme first runs, even though it is declared below it.
 */
private val shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp)
)
