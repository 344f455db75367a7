/*
 * Holds the postal code prompt as a composable lambda. It uses Material 3 Text, unlike the other
 * onboarding singletons, and its secondary color comes from resources.
 */
package com.dranonia.tormerex.feature.onboarding

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.dranonia.tormerex.R

internal object ZipScreenSingletons {
    val enterPostalCodeContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.onboarding_zip_enter_postal_code),
            color = colorResource(id = R.color.text_secondary)
        )
    }
}
