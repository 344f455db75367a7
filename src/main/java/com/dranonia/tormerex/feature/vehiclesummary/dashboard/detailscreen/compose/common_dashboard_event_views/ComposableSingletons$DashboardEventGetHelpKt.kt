/*
 * Holds the get-help row content as one composable lambda, created on first access to this object
 * and reused afterwards. Its key 465298017 matches the key the lambda traces with.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$DashboardEventGetHelpKt` {
    @Suppress("UNCHECKED_CAST")
    val helpTextLambda: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        465298017,
        false,
        `ComposableSingletons$DashboardEventGetHelpKt$1`
    ) as Function3<RowScope, Composer, Int, Unit>
}
