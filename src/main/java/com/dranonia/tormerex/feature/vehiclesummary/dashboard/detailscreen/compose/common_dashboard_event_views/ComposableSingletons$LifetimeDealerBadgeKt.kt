/*
 * Holds the lifetime-dealer badge as a composable lambda with no receiver, created on first access
 * to this object and then reused. Its key 267481778 matches the badge's trace key.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$LifetimeDealerBadgeKt` {
    @Suppress("UNCHECKED_CAST")
    val badgeLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(
        267481778,
        false,
        `ComposableSingletons$LifetimeDealerBadgeKt$1`
    ) as Function2<Composer, Int, Unit>
}
