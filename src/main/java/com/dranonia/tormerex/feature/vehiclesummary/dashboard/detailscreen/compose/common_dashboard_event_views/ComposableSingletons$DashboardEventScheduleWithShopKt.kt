/*
 * Holder for the four composable lambdas of the schedule-with-shop view: three row-scoped text
 * slots and one lambda with no receiver that builds the box and canvas. Each is created on first
 * access to this object and then reused, and each key equals the one its lambda passes to
 * traceEventStart.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$DashboardEventScheduleWithShopKt` {
    @Suppress("UNCHECKED_CAST")
    val searchShopLambda: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -1357245278,
        false,
        `ComposableSingletons$DashboardEventScheduleWithShopKt$1`
    ) as Function3<RowScope, Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    val alreadyDoneLambda: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -1325065895,
        false,
        `ComposableSingletons$DashboardEventScheduleWithShopKt$2`
    ) as Function3<RowScope, Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    val alreadyDoneLightLambda: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        1557752354,
        false,
        `ComposableSingletons$DashboardEventScheduleWithShopKt$3`
    ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Unlike the other three, this lambda takes only a composer and change flags, so callers
     * invoke it without a row scope.
     */
    @Suppress("UNCHECKED_CAST")
    val circlesLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1360335292,
        false,
        `ComposableSingletons$DashboardEventScheduleWithShopKt$4`
    ) as Function2<Composer, Int, Unit>
}
