/*
 * Spacing values in dp. The smaller paddings are derived from the 16dp default, so they follow it
 * if it changes.
 */
package com.dranonia.util.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Dimens {
    val defaultPadding: Dp
        get() { return 16.dp }

    /**
     * 16 - 12 = 4dp. By the same rule, extraSmallPadding is 2dp and tightPadding is 8dp.
     */
    val smallPadding: Dp
        get() { return defaultPadding - 12.dp }

    val extraSmallPadding: Dp
        get() { return defaultPadding - 14.dp }

    val tightPadding: Dp
        get() { return defaultPadding - 8.dp }

    val minTouchTarget: Dp
        get() { return 48.dp }
}
