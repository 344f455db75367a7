/*
 * Renders the already-done action text for a row slot: the work_already_done string passed through
 * capitalizeWords, shown at 15 sp in the primary color. It is reached through alreadyDoneLambda.
 * Its invoke forwards to renderAlreadyDone, which skips when nothing relevant changed and
 * otherwise emits the text between optional trace events.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dranonia.entities.utils.capitalizeWords
import kotlin.jvm.internal.Lambda

internal object `ComposableSingletons$DashboardEventScheduleWithShopKt$2` : Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        textButtonScope: RowScope, composer: Composer, changed: Int
    ) {
        renderAlreadyDone(textButtonScope, composer, changed)
    }

    fun renderAlreadyDone(
        textButtonScope: RowScope, composer: Composer, changed: Int
    ) {
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1325065895,
                    changed,
                    -1,
                    "com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views.ComposableSingletons\$DashboardEventScheduleWithShopKt.lambda-2.<anonymous> (DashboardEventScheduleWithShop.kt:421)"
                )
            }
            // capitalizeWords is applied to the resolved string on each non-skipped pass, so its
            // output is what the text shows, not the raw resource. This slot differs from the
            // light variant only in using primary rather than color_on_primary.
            TextKt.c(
                capitalizeWords(stringResource(com.dranonia.tormerex.R.string.work_already_done, composer, 6)), null,
                colorResource(com.dranonia.tormerex.R.color.primary, composer, 6), 15.sp, null,
                FontWeight.Companion.a(), null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 199680, 0,
                65490
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
