/*
 * Holds one composable lambda that draws the "not sure" text as bold 16sp text in the primary
 * color. The lambda is built once, when the nested object is initialized, and the getter returns
 * that same instance on every call.
 */
package com.dranonia.tormerex.feature.addcar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dranonia.tormerex.R

object ComposableSingletons {
    object SelectYourTrimComposableViewsKt {
        /**
         * The RowScope receiver limits this lambda to a row-shaped content slot, such as a
         * button's content.
         */
        private val textButtonContent: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.onboarding_welcome_im_not_sure),
                color = colorResource(R.color.primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }

        /**
         * Returns the stored instance rather than building a new lambda on each call.
         */
        fun getTextButtonContent(): @Composable RowScope.() -> Unit = textButtonContent
    }
}
