/*
 * Holds single shared instances of composable lambdas for the theme wrapper, three icons and the
 * slider value bubble, so the same function objects are reused on every recomposition.
 */
package com.dranonia.cfxvinscanner.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable

/**
 * The opt-in is required because SliderState is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
object ScanScreenContentSingletons {
    val lambda1: @Composable (@Composable () -> Unit) -> Unit =
        { content -> ScanThemedContent.renderThemedContent(content) }
    val lambda2: @Composable () -> Unit =
        { ScanManualScanIcon.renderManualScanIcon() }
    val lambda3: @Composable () -> Unit =
        { ScanInfoIcon.renderInfoIcon() }
    val lambda4: @Composable () -> Unit =
        { ScanBrightnessIcon.renderBrightnessIcon() }
    /**
     * Gets the slider's state so the bubble can read its current value.
     */
    val lambda5: @Composable (SliderState) -> Unit =
        { state -> ScanSliderBubble.renderSliderBubble(state) }
}
