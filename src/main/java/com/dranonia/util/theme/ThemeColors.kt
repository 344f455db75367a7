/*
 * Central color palette for the app's theme. Most entries are fixed ARGB literals in the
 * 0xAARRGGBB form. Some are derived from other entries or from Color.Green and Color.Black through
 * the alpha helpers, so they keep the same RGB and differ only in opacity. Entries that read
 * another entry depend on declaration order.
 */
package com.dranonia.util.theme

import androidx.compose.ui.graphics.Color

object ThemeColors {
    val Primary = Color(0xFF1976D2)
    val PrimaryVariant = Color(0xFF124897)
    val Secondary = Color(0xFF63A4FF)
    val SecondaryVariant = Color(0xFF6AB7FF)
    val Panel = Color(0xFFD8E7FE)
    val PanelAlt = Color(0xFFF5F8FB)
    val PanelBorder = Color(0xFF6F93B9)
    val PanelShade = Color(0xFFE9F5FD)
    val Accent = Color(0xFF3777BC)
    /**
     * Same RGB digits as Accent but with a partial alpha byte, so it draws Accent see-through.
     */
    val AccentOverlay = Color(0x663777BC)
    val AccentDark = Color(0xFF2C5A9F)
    val AccentDarker = Color(0xFF234C78)
    val Success = Color(0xFF2E7D32)
    val SuccessLight = Color(0xFF60AD5E)
    val Divider = Color(0xFF89ADE0)
    /**
     * Divider must stay declared above these lines. Object properties initialize in order, so a
     * Divider declared later would not yet hold its value here.
     */
    val DisabledContent = Divider.alpha60()
    val DisabledContentVariant = Divider.alpha40()
    val Highlight = Color(0xB3FEFBCD)
    val Warning = Color(0xFFFBC02D)
    val Error = Color(0xFFD32F2F)
    val ErrorLight = Color(0xFFFF6659)
    val Badge = Color(0xFFD81B60)
    val BadgeAlt = Color(0xFFFF5C8D)
    val ErrorBackground = Color(0xFFFFF6F5)
    val Background = Color(0xFFF5F5F5)
    val Surface = Color(0xFFFBFBFB)
    val Brand = Color.Green.alpha80()
    /**
     * No preset helper exists for 0.69, so withAlpha is called directly.
     */
    val BrandDim = Color.Green.withAlpha(0.69f)
    val BrandMuted = Color.Green.alpha60()
    val BrandFaint = Color.Green.alpha10()
    val GroupedBackground = Color(0xFFEFEFF4)
    val LightGrey = Color(0xFFE9E9E9)
    val PaleGrey = Color(0xFFEDEDED)
    val Grey200 = Color(0xFFEEEEEE)
    val SoftGrey = Color(0xFFEAEAEA)
    val Scrim = Color(0x33300000)
    val Overlay = Color(0x99212121)
    val Grey800 = Color(0xFF424242)
    val Slate = Color(0xFF1F252D)
    val Grey400 = Color(0xFFBDBDBD)
    val Grey500 = Color(0xFF9E9E9E)
    val SilverGrey = Color(0xFFA1A1A1)
    val Grey300 = Color(0xFFE0E0E0)
    val Separator = Color(0xFFC6C6C8)
    val DarkGrey = Color(0xFF6C6C70)
    val MediumGrey = Color(0xFFAEAEB2)
    /**
     * Icon tints are black at 70%, 60% and 40% opacity, from darkest to faintest.
     */
    val Icon = Color.Black.alpha70()
    val IconMuted = Color.Black.alpha60()
    val IconFaint = Color.Black.alpha40()
    val DarkSurface = Color(0xFF1C1C1E)
    val DarkSurfaceVariant = Color(0xFF2C2C2E)
    val SecondaryLabel = Color(0x993C3C43)
    val DarkBorder = Color(0xFF38383A)
    val WarningBackground = Color(0xFFFFF0BF)
    val Info = Color(0xFF79D2FF)
    val Grey900 = Color(0xFF212121)
    val Link = Color(0xFF3877BB)
    val Shadow = Color(0x19030303)
    /**
     * TransparentWhite keeps white RGB at zero alpha, unlike Transparent below. This matters when
     * it is blended or animated toward another color.
     */
    val TransparentWhite = Color(0x00FFFFFF)
    /**
     * Color(0) is the Int constructor with every channel zero, which is fully transparent black.
     * Empty below is another name for the same value.
     */
    val Transparent = Color(0)
    val Empty = Transparent
    val Grey700 = Color(0xFF616161)
}
