/*
 * Holds two centered text lambdas for the welcome screen. Each has an AnimatedVisibilityScope
 * receiver, so it can be passed straight as AnimatedVisibility content. Both read their string and
 * the same color resource at composition time.
 */
package com.dranonia.tormerex.feature.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.dranonia.tormerex.R

internal object WelcomeScreenSingletons {
    /**
     * This is the larger, normal-weight line of the two, at 16 sp.
     */
    val manageTextContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(R.string.onboarding_welcome_everything_you_need_to_manage),
            color = colorResource(R.color.icon_on_fab),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
    /**
     * It is smaller but heavier than manageTextContent: 14 sp at medium weight.
     */
    val recallAlertsContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(R.string.onboarding_welcome_get_safety_recall_alerts),
            color = colorResource(R.color.icon_on_fab),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}
