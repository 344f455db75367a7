/*
 * Defines the app's palette as Compose Color constants and exposes some of them through
 * no-argument getters. Each getter returns the same top-level value, so reading a color through a
 * getter or directly gives the same result. ThemeForVINScanner.kt builds both of its Material
 * color schemes entirely from these getters.
 */
package com.dranonia.tormerex.composeThemes

import androidx.compose.ui.graphics.Color

/**
 * Each literal is 0xAARRGGBB, and every one here starts with FF, so all colors are fully opaque.
 * The hex value, not the name, sets the hue: for example, colorCream is 0xFFFBC02D, which is red
 * FB, green C0 and blue 2D.
 */
val colorWhite = Color(0xFFFFFFFF)
val colorOffWhite = Color(0xFFF5F5F5)
val colorSoftWhite = Color(0xFFE5E1E5)
val colorSlateDark = Color(0xFF252525)
val colorNavyDeep = Color(0xFF1C1B1F)
val colorTealDark = Color(0xFF212121)
val colorForestDark = Color(0xFF1C1C1E)

val colorBlack = Color(0xFF000000)
val colorCream = Color(0xFFFBC02D)
val colorPeach = Color(0xFFE37300)
val colorLightYellow = Color(0xFFE4F3FF)
val colorMintPale = Color(0xFFF3F8FD)
val colorLavender = Color(0xFF63A4FF)
val colorPaleBlue = Color(0xFF6AB7FF)
val colorOliveDeep = Color(0xFF1976D2)
val colorDarkBlue = Color(0xFF005CB2)
val colorRosePale = Color(0xFFE0E0E0)
val colorLilac = Color(0xFFBDBDBD)
val colorMauve = Color(0xFF929292)
val colorCoral = Color(0xFF6C6C70)
val colorSnowWhite = Color(0xFFF5F8F5)
val colorOrchid = Color(0xFF60AD5E)
val colorIndigo = Color(0xFF2E7D32)
val colorBlueDeep = Color(0xFF005005)
val colorPink = Color(0xFF7B1FA2)
val colorSteel = Color(0xFF5126A8)
val colorNavy = Color(0xFF00838F)
val colorMidnight = Color(0xFF00796B)
val colorMistGrey = Color(0xFFD3432F)
val colorMistBlue = Color(0xFFD32F2F)
val colorSageGrey = Color(0xFFB12525)
val colorBlush = Color(0xFFD81B60)
/**
 * colorPaleBlueAlt and colorLavenderAlt hold the same values as colorPaleBlue and colorLavender,
 * and colorMauveAlt matches colorMauve. Editing one of a pair leaves the other unchanged.
 */
val colorPaleBlueAlt = Color(0xFF6AB7FF)
val colorLavenderAlt = Color(0xFF63A4FF)
val colorCyan = Color(0xFF1D6EBF)
val colorTeal = Color(0xFFAEAEB2)
val colorMauveAlt = Color(0xFF929292)
val colorFern = Color(0xFF38383A)
val colorMossGreen = Color(0xFF303030)
val colorDeepGreen = Color(0xFF2C2C2E)
val colorLilacGrey = Color(0xFF79BA77)

val colorSlate = Color(0xFF519955)
val colorDustyRose = Color(0xFF469C4B)
val colorAzure = Color(0xFF0B991F)
val colorOceanBlue = Color(0xFF009E0A)

val colorPalePeach = Color(0xFFC249F5)
val colorAmberSoft = Color(0xFF966EE5)
val colorSkyBlue = Color(0xFF0093A1)
val colorMarineBlue = Color(0xFF009494)

val colorLemonChiffon = Color(0xFFFA372A)
val colorBlushRose = Color(0xFFDB3331)
val colorRoseDust = Color(0xFFDB3131)
val colorSunrise = Color(0xFFFF5C8D)
val colorBlushPink = Color(0xFFE02066)

/**
 * Every getter below is read by at least one color scheme in ThemeForVINScanner.kt, so changing
 * the constant behind a getter recolors those scheme roles.
 */
fun getBlack() = colorBlack
fun getForestDark() = colorForestDark
fun getTealDark() = colorTealDark
fun getNavyDeep() = colorNavyDeep
fun getCyan() = colorCyan
fun getLavenderAlt() = colorLavenderAlt
fun getOceanBlue() = colorOceanBlue
fun getDeepGreen() = colorDeepGreen
fun getFern() = colorFern
fun getMauveAlt() = colorMauveAlt
fun getLemonChiffon() = colorLemonChiffon
fun getDarkBlue() = colorDarkBlue
fun getOliveDeep() = colorOliveDeep
fun getBlueDeep() = colorBlueDeep
fun getCoral() = colorCoral
fun getMauve() = colorMauve
fun getRosePale() = colorRosePale
fun getMistGrey() = colorMistGrey
fun getSoftWhite() = colorSoftWhite
fun getOffWhite() = colorOffWhite
fun getWhite() = colorWhite
