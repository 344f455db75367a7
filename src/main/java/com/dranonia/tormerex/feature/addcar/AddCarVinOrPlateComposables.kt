/*
 * Holds two reusable composable lambdas: one draws its given content inside VinScannerTheme, the
 * other draws nothing.
 */
package com.dranonia.tormerex.feature.addcar

import androidx.compose.runtime.Composable
import com.dranonia.tormerex.composeThemes.VinScannerTheme

object AddCarVinOrPlateComposables {
    val contentLambda: @Composable (content: @Composable () -> Unit) -> Unit =
        @Composable { content ->
            VinScannerTheme {
                content()
            }
        }

    val emptyLambda: @Composable () -> Unit = @Composable {}
}
