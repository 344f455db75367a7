/*
 * Renders a single lazy-list item showing the label_records_not_found message in text_secondary at
 * 16 sp. Compose reaches it through the emptyStateLambda field of the history section's holder
 * object. Its invoke forwards to renderEmptyMessage, which either skips or emits the text between
 * optional trace events.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda

internal object `ComposableSingletons$DashboardEventHistorySectionKt$1` : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope, composer: Composer, changed: Int
    ) {
        renderEmptyMessage(itemScope, composer, changed)
    }

    fun renderEmptyMessage(
        itemScope: LazyItemScope, composer: Composer, changed: Int
    ) {
        // When the composer reports skipping and the masked change bits match, the whole group is
        // reused, no text is emitted and no resource is looked up.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1668326751,
                    changed,
                    -1,
                    "com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views.ComposableSingletons\$DashboardEventHistorySectionKt.lambda-1.<anonymous> (DashboardEventHistorySection.kt:97)"
                )
            }
            // The item scope is never read, so the message is built the same way wherever the list
            // places it.
            TextKt.c(
                stringResource(com.dranonia.tormerex.R.string.label_records_not_found, composer, 6), null,
                colorResource(com.dranonia.tormerex.R.color.text_secondary, composer, 6), 16.sp, null,
                FontWeight.Companion.c(), null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 199680, 0,
                65490
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
