/*
 * Resolves a colour theme attribute from a Context's or View's theme through MaterialColors. It
 * returns ThemeColors.Primary as ARGB when that theme does not set the attribute.
 */
package com.dranonia.util.resources

import android.content.Context
import android.view.View
import androidx.annotation.AttrRes
import androidx.compose.ui.graphics.toArgb
import com.dranonia.util.theme.ThemeColors
import com.google.android.material.color.MaterialColors

fun Context.resolveThemeColour(@AttrRes themeColour: Int) = MaterialColors
    .getColor(this, themeColour, ThemeColors.Primary.toArgb())

fun View.resolveThemeColour(@AttrRes themeColour: Int) = MaterialColors
    .getColor(this, themeColour, ThemeColors.Primary.toArgb())
