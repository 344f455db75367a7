/*
 * Return a copy of a color with only its alpha replaced and its RGB unchanged. For example, an
 * opaque color passed through alpha60() comes out at 60% opacity.
 */
package com.dranonia.util.theme

import androidx.compose.ui.graphics.Color

fun Color.withAlpha(value: Float) = this.copy(alpha = value)
fun Color.alpha10() = this.copy(alpha = 0.1f)
fun Color.alpha60() = this.copy(alpha = 0.6f)
fun Color.alpha70() = this.copy(alpha = 0.7f)
fun Color.alpha80() = this.copy(alpha = 0.8f)
fun Color.alpha40() = this.copy(alpha = 0.4f)
