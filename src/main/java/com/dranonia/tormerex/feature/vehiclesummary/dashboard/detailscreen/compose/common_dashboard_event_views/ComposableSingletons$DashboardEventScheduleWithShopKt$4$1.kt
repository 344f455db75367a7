/*
 * Layout callback that records the measured size of the background box and derives the two circle
 * sizes from its width alone; the box's height is ignored. It writes the shared size state first
 * and then reads it back, so both circle sizes follow the value just stored. The draw lambda later
 * reads these same refs.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class `ComposableSingletons$DashboardEventScheduleWithShopKt$4$1`(
    internal val circleOneSize: Ref.ObjectRef<Size>,
    internal val circleTwoSize: Ref.ObjectRef<Size>,
    internal val backgroundSizeState: MutableState<Size>
) : Lambda<Unit>(1), Function1<LayoutCoordinates, Unit> {

    override fun invoke(
        coordinates: LayoutCoordinates
    ) {
        updateSizes(coordinates)
    }

    fun updateSizes(
        coordinates: LayoutCoordinates
    ) {
        `ComposableSingletons$DashboardEventScheduleWithShopKt$4`.writeBackgroundSize(
            backgroundSizeState,
            coordinates.size.toSize()
        )
        // Circle one is 0.43 of the width wide and 0.914 of that tall. For a 400 px width that
        // gives 172 by about 157.2.
        circleOneSize.element = Size(
            `ComposableSingletons$DashboardEventScheduleWithShopKt$4`.readBackgroundSize(backgroundSizeState).width
                * 0.43f,
            `ComposableSingletons$DashboardEventScheduleWithShopKt$4`.readBackgroundSize(backgroundSizeState).width
                * 0.43f * 0.914f
        )
        // Circle two uses 0.54 and 0.912, so a 400 px width gives 216 by about 197.0.
        circleTwoSize.element = Size(
            `ComposableSingletons$DashboardEventScheduleWithShopKt$4`.readBackgroundSize(backgroundSizeState).width
                * 0.54f,
            `ComposableSingletons$DashboardEventScheduleWithShopKt$4`.readBackgroundSize(backgroundSizeState).width
                * 0.54f * 0.912f
        )
    }
}
