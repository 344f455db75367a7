/*
 * Supplies the content of a row-scoped slot: a label from msg_not_right in text_primary, then a
 * label from msg_get_help in the primary color with a 6 dp start padding, both at 16 sp. The
 * holder object wraps this instance with composableLambdaInstance. Compose then calls invoke,
 * which hands its arguments straight to renderContent, and renderContent either skips or emits the
 * two texts between optional trace events.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda

/**
 * Holds no fields, so this one instance can serve every composition that uses the slot. The row
 * scope argument is passed along but never read.
 */
internal object `ComposableSingletons$DashboardEventGetHelpKt$1` : Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        textButtonScope: RowScope, composer: Composer, changed: Int
    ) {
        renderContent(textButtonScope, composer, changed)
    }

    fun renderContent(
        textButtonScope: RowScope, composer: Composer, changed: Int
    ) {
        // Nothing changed since the last composition: keep the previous content
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace events are emitted only while a trace is in progress, and the start and end
            // checks are paired so every start has a matching end.
            if (isTraceInProgress()) {
                traceEventStart(
                    465298017,
                    changed,
                    -1,
                    "com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views.ComposableSingletons\$DashboardEventGetHelpKt.lambda-1.<anonymous> (DashboardEventGetHelp.kt:41)"
                )
            }
            // Resources are resolved through the composer on every pass that is not skipped and
            // are never cached in this object.
            val boldLabelString = stringResource(com.dranonia.tormerex.R.string.msg_not_right, composer, 6)
            val primaryColor = colorResource(com.dranonia.tormerex.R.color.text_primary, composer, 6)
            val fontSize = 16.sp
            // One companion reference serves both texts, but each text calls a different member of
            // it.
            val fontWeightCompanion = FontWeight.Companion
            TextKt.c(
                boldLabelString, null, primaryColor, fontSize, null, fontWeightCompanion.d(), null, 0L, null,
                null, 0L, 0, false, 0, null, null, composer, 199680, 0, 65490
            )
            // This padding belongs to the second label only, so that label sits 6 dp further from
            // the first, on top of any spacing the enclosing row adds.
            val getHelpModifier = Modifier.padding(start = 6.dp)
            TextKt.c(
                stringResource(com.dranonia.tormerex.R.string.msg_get_help, composer, 6),
                getHelpModifier,
                colorResource(com.dranonia.tormerex.R.color.primary, composer, 6),
                16.sp, null, fontWeightCompanion.c(), null, 0L, null, null, 0L,
                0, false, 0, null, null, composer, 199728, 0, 65488
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
