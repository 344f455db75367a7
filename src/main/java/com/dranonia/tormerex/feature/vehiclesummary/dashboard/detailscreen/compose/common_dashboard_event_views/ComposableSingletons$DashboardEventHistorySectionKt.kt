/*
 * Keeps both composable slots of the history section as fields, each built on first access to this
 * object and then reused: a lazy-item lambda for the empty state and a row lambda for the
 * view-more control.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$DashboardEventHistorySectionKt` {
    @Suppress("UNCHECKED_CAST")
    val emptyStateLambda: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        1668326751,
        false,
        `ComposableSingletons$DashboardEventHistorySectionKt$1`
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * The two fields take different receiver types, so each call site has to supply the matching
     * scope.
     */
    @Suppress("UNCHECKED_CAST")
    val viewMoreButtonLambda: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        442409928,
        false,
        `ComposableSingletons$DashboardEventHistorySectionKt$2`
    ) as Function3<RowScope, Composer, Int, Unit>
}
