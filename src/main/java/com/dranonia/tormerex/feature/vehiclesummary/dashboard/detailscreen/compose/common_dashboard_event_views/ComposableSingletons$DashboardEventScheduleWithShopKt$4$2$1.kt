/*
 * Draw lambda for the Canvas. It calls DrawScope.M twice, each time with a sweep-gradient brush
 * running from the transparent color at stop 0 to white at stop 0.75, plus an offset and a size
 * taken from the stored layout values. The refs and state are read only at draw time, so the
 * lambda uses whatever the last layout callback wrote.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class `ComposableSingletons$DashboardEventScheduleWithShopKt$4$2$1`(
    internal val transparentColor: Color,
    internal val whiteColor: Color,
    internal val circleTwoSize: Ref.ObjectRef<Size>,
    internal val circleOneSize: Ref.ObjectRef<Size>,
    internal val backgroundSizeState: MutableState<Size>
) : Lambda<Unit>(1),
    Function1<DrawScope, Unit> {
    override fun invoke(
        drawScope: DrawScope
    ) {
        drawCircles(drawScope)
    }

    fun drawCircles(
        drawScope: DrawScope
    ) {
        val brushCompanion = Brush.Companion
        val startStop = 0.0f
        val endStop = 0.75f
        // Circle two comes first. Its x is 0.6 of the background width and its y is minus a third
        // of its own height, so a 400 px width gives an offset of 240, about -65.0, above the top
        // edge.
        DrawScope.M(
            drawScope,
            brushCompanion.sweepGradient(startStop to transparentColor, endStop to whiteColor),
            Offset(
                `ComposableSingletons$DashboardEventScheduleWithShopKt$4`.readBackgroundSize(backgroundSizeState).width
                    * 0.6f,
                -circleTwoSize.element.height * 0.33f
            ),
            circleTwoSize.element,
            0.05f,
            null,
            null,
            0,
            112,
            null
        )
        // Circle one comes second, at 0.65 of the width and minus 0.3 of its height, so a 400 px
        // width gives 260, about -47.2.
        DrawScope.M(
            drawScope,
            brushCompanion.sweepGradient(startStop to transparentColor, endStop to whiteColor),
            Offset(
                `ComposableSingletons$DashboardEventScheduleWithShopKt$4`.readBackgroundSize(backgroundSizeState).width
                    * 0.65f,
                -circleOneSize.element.height * 0.3f
            ),
            circleOneSize.element,
            0.05f,
            null,
            null,
            0,
            112,
            null
        )
    }
}
