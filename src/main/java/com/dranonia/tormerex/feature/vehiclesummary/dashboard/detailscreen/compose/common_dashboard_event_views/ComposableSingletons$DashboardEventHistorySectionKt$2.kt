/*
 * Fills a row-scoped slot with a view-more control: the label_view_more text followed by a
 * right-arrow icon, both tinted with the primary color. The history section's holder object
 * exposes it as viewMoreButtonLambda. Its invoke passes straight through to renderViewMoreButton,
 * which emits the text before the icon, so the icon trails the label.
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

internal object `ComposableSingletons$DashboardEventHistorySectionKt$2` : Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        textButtonScope: RowScope, composer: Composer, changed: Int
    ) {
        renderViewMoreButton(textButtonScope, composer, changed)
    }

    fun renderViewMoreButton(
        textButtonScope: RowScope, composer: Composer, changed: Int
    ) {
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    442409928,
                    changed,
                    -1,
                    "com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views.ComposableSingletons\$DashboardEventHistorySectionKt.lambda-2.<anonymous> (DashboardEventHistorySection.kt:234)"
                )
            }
            // The text is 16 sp, the same size as the empty-state message of this section.
            TextKt.c(
                stringResource(com.dranonia.tormerex.R.string.label_view_more, composer, 6), null,
                colorResource(com.dranonia.tormerex.R.color.primary, composer, 6), 16.sp, null,
                FontWeight.Companion.a(), null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 199680, 0,
                65490
            )
            // The 8 dp start padding belongs to the icon alone and separates it from the label;
            // the label's own modifier stays null.
            val iconModifier = Modifier.padding(start = 8.dp)
            // The painter and tint are resolved on every non-skipped pass, and the primary color
            // is looked up a second time rather than shared with the text.
            IconKt.a(
                painterResource(com.dranonia.tormerex.R.drawable.ic_arrow_right_24dp, composer, 6), null,
                iconModifier, colorResource(com.dranonia.tormerex.R.color.primary, composer, 6), composer, 440, 0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
