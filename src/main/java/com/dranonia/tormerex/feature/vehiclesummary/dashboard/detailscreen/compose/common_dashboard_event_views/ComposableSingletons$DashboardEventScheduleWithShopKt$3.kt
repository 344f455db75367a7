/*
 * Shows the same capitalizeWords-processed work_already_done text as the neighbouring already-done
 * slot, at 15 sp, but in color_on_primary. It is reached through alreadyDoneLightLambda, and its
 * invoke delegates to renderAlreadyDoneLight.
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

internal object `ComposableSingletons$DashboardEventScheduleWithShopKt$3` : Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        textButtonScope: RowScope, composer: Composer, changed: Int
    ) {
        renderAlreadyDoneLight(textButtonScope, composer, changed)
    }

    fun renderAlreadyDoneLight(
        textButtonScope: RowScope, composer: Composer, changed: Int
    ) {
        // On the skip path the earlier text is kept as it was, and neither the string nor the
        // color resource is looked up again.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1557752354,
                    changed,
                    -1,
                    "com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views.ComposableSingletons\$DashboardEventScheduleWithShopKt.lambda-3.<anonymous> (DashboardEventScheduleWithShop.kt:457)"
                )
            }
            // Only the color resource separates this slot from the other already-done slot, so
            // keep the string, the transform and the size in step if either is edited.
            TextKt.c(
                capitalizeWords(stringResource(com.dranonia.tormerex.R.string.work_already_done, composer, 6)), null,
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
