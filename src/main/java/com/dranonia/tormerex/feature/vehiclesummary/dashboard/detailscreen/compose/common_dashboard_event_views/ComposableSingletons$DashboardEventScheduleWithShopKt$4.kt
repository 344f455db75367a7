/*
 * Composes a box that records its own laid-out size and a canvas that fills the box and draws from
 * that size. Each non-skipped pass fetches or creates the remembered size state, makes fresh refs
 * for the two circle sizes, attaches a positioning callback that fills them, builds the box node,
 * and places the canvas. The canvas's draw lambda holds the same refs and state. The static
 * accessors are the one path by which the callback and the draw lambda touch the size state.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.colorResource
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal object `ComposableSingletons$DashboardEventScheduleWithShopKt$4` : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    /**
     * readBackgroundSize and writeBackgroundSize only delegate to the getter and setter below,
     * which read and assign MutableState.value.
     */
    @JvmStatic
    fun readBackgroundSize(backgroundSizeState: MutableState<Size>): Size {
        return getBackgroundSize(backgroundSizeState)
    }

    @JvmStatic
    fun writeBackgroundSize(backgroundSizeState: MutableState<Size>, size: Size) {
        setBackgroundSize(backgroundSizeState, size)
    }

    @JvmStatic
    fun getBackgroundSize(backgroundSizeState: MutableState<Size>): Size {
        return backgroundSizeState.value
    }

    @JvmStatic
    fun setBackgroundSize(backgroundSizeState: MutableState<Size>, size: Size) {
        backgroundSizeState.value = size
    }

    override fun invoke(
        composer: Composer, changed: Int
    ) {
        renderCircles(composer, changed)
    }

    fun renderCircles(
        composer: Composer, changed: Int
    ) {
        // This skip check uses a different mask from the row-scoped slots. When it holds and the
        // composer is skipping, the existing box and canvas are kept untouched.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1360335292,
                    changed,
                    -1,
                    "com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views.ComposableSingletons\$DashboardEventScheduleWithShopKt.lambda-4.<anonymous> (DashboardEventScheduleWithShop.kt:545)"
                )
            }
            // Remembered size of the background, filled once it has been laid out
            composer.startReplaceableGroup(1115368092)
            // On first composition the slot holds Composer.Empty, so a new state seeded with
            // Size.Companion.b() is stored. Later passes get that same state back, which keeps the
            // measured size across recompositions.
            var backgroundSize = composer.rememberedValue()
            if (backgroundSize == Composer.Empty) {
                backgroundSize = mutableStateOf(Size.Companion.b())
                composer.updateRememberedValue(backgroundSize)
            }
            @Suppress("UNCHECKED_CAST")
            val backgroundSizeState = backgroundSize as MutableState<Size>
            composer.endReplaceableGroup()
            // Unlike the size state, these refs are created anew and reset to Size.Companion.b()
            // on every non-skipped pass. They get real values only when the positioning callback
            // runs.
            val circleOneSize = Ref.ObjectRef<Size>()
            val sizeCompanion = Size.Companion
            circleOneSize.element = sizeCompanion.b()
            val circleTwoSize = Ref.ObjectRef<Size>()
            circleTwoSize.element = sizeCompanion.b()
            val modifierCompanion = Modifier.Companion
            // The callback captures this pass's refs and state, and the draw lambda below is built
            // from the same objects, so it reads exactly what the callback writes.
            val boxModifier = modifierCompanion.onGloballyPositioned(
                `ComposableSingletons$DashboardEventScheduleWithShopKt$4$1`(
                    circleOneSize,
                    circleTwoSize,
                    backgroundSizeState
                )
            )
            // Groups opened from here are closed at the bottom in reverse order: the content
            // group, then the node, then -1323940314, then this one.
            composer.startReplaceableGroup(733328855)
            val measurePolicy = rememberBoxMeasurePolicy(Alignment.Companion.o(), false, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val currentCompositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val nodeCompanion = ComposeUiNode.Companion
            val factory = nodeCompanion.Constructor
            val materialized: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> =
                modifierMaterializerOf(boxModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // On insertion a new node is made with ComposeUiNode's constructor; otherwise the
            // existing node at this position is reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The measure policy and the composition locals are set on the node every pass. The
            // compound key hash is remembered and applied only when inserting or when it differs
            // from the last stored value.
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, nodeCompanion.SetMeasurePolicy)
            updater.set(localMap, nodeCompanion.SetResolvedCompositionLocals)
            val setCompositeKeyHash = nodeCompanion.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                composer.updateRememberedValue(currentCompositeKeyHash)
                composer.apply(currentCompositeKeyHash, setCompositeKeyHash)
            }
            materialized.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val boxScope = BoxScopeInstance
            // Colors are resolved here in composition and handed to the draw lambda as values,
            // because colorResource needs the composer, which the draw scope does not have.
            val whiteColor = colorResource(com.dranonia.tormerex.R.color.white, composer, 6)
            val transparentColor = colorResource(com.dranonia.tormerex.R.color.transparent, composer, 6)
            // matchParentSize is a BoxScope member, which is why the with block is needed. It
            // sizes the canvas to the box, so the drawing covers the same area whose size the
            // callback records.
            Canvas(
                with(boxScope) { modifierCompanion.matchParentSize() },
                `ComposableSingletons$DashboardEventScheduleWithShopKt$4$2$1`(
                    transparentColor,
                    whiteColor,
                    circleTwoSize,
                    circleOneSize,
                    backgroundSizeState
                ),
                composer,
                0
            )
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
