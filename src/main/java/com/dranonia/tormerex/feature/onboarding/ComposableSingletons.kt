/*
 * Three reusable composable lambdas that draw button labels in the primary color. Each is typed as
 * a RowScope extension, so it can be passed as the content slot of a button.
 */
package com.dranonia.tormerex.feature.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dranonia.tormerex.R

/**
 * Uppercases the cancel string and uses 14 sp with medium weight, the same style as okButtonText.
 */
internal val cancelButtonText: @Composable RowScope.() -> Unit = {
      Text(
        text = stringResource(R.string.btn_cancel).uppercase(),
        color = colorResource(R.color.primary),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
      )
}

/**
 * Lowercases the whole string and then titlecases only its first character, so a label stored in
 * any case shows in sentence case. It is drawn at 16 sp bold, larger and heavier than the other
 * two labels.
 */
internal val skipForNowButtonText: @Composable RowScope.() -> Unit = {
      Text(
        text = stringResource(R.string.onboarding_zip_skip_for_now).lowercase().replaceFirstChar(Char::titlecaseChar),
        color = colorResource(R.color.primary),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
      )
}

internal val okButtonText: @Composable RowScope.() -> Unit = {
      Text(
        text = stringResource(R.string.btn_ok).uppercase(),
        color = colorResource(R.color.primary),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
      )
}
