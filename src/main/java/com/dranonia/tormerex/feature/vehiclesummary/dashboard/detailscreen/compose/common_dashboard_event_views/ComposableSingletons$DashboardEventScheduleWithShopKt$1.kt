/*
 * Produces a search-shop button body inside a row scope: a search icon followed by the
 * find_service_shop label, both in color_on_primary. It is reached through searchShopLambda on the
 * schedule holder, whose key -1357245278 also appears in the trace start here. Its invoke simply
 * delegates to renderSearchShopButton.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda

internal object `ComposableSingletons$DashboardEventScheduleWithShopKt$1` : Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        textButtonScope: RowScope, composer: Composer, changed: Int
    ) {
        renderSearchShopButton(textButtonScope, composer, changed)
    }

    fun renderSearchShopButton(
        textButtonScope: RowScope, composer: Composer, changed: Int
    ) {
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1357245278,
                    changed,
                    -1,
                    "com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views.ComposableSingletons\$DashboardEventScheduleWithShopKt.lambda-1.<anonymous> (DashboardEventScheduleWithShop.kt:397)"
                )
            }
            // The padding sits on the icon's end edge, so the 4 dp gap falls between icon and
            // label. Moving the gap onto the text would take a start padding instead.
            val iconModifier = Modifier.padding(end = 4.dp)
            // The icon and the label use the same color resource, so changing color_on_primary
            // retints both together.
            IconKt.a(
                painterResource(com.dranonia.tormerex.R.drawable.ic_search_gray_24dp, composer, 6), null,
                iconModifier, colorResource(com.dranonia.tormerex.R.color.color_on_primary, composer, 6), composer,
                440, 0
            )
            // The label is 15 sp, 1 sp smaller than the 16 sp texts in the get-help and history
            // slots.
            TextKt.c(
                stringResource(com.dranonia.tormerex.R.string.find_service_shop, composer, 6), null,
                colorResource(com.dranonia.tormerex.R.color.color_on_primary, composer, 6), 15.sp, null,
                FontWeight.Companion.a(), null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 199680, 0,
                65490
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
