/*
 * Builds a row node holding a badge image followed by the lifetime_dealer_badge text at 14 sp in
 * text_primary. All of this happens in renderBadge, which first runs the skip check and then
 * prepares the row's modifier, alignment and spacing. It then opens the node, sets its measure
 * policy, locals and key hash, and applies the modifier. Last, it composes the image and text as
 * children and closes the groups and the node in reverse order.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda

internal object `ComposableSingletons$LifetimeDealerBadgeKt$1` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer, changed: Int
    ) {
        renderBadge(composer, changed)
    }

    fun renderBadge(
        composer: Composer, changed: Int
    ) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    267481778,
                    changed,
                    -1,
                    "com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views.ComposableSingletons\$LifetimeDealerBadgeKt.lambda-1.<anonymous> (LifetimeDealerBadge.kt:43)"
                )
            }
            val modifierCompanion = Modifier.Companion
            // One value drives both the horizontal padding around the row and the gap between its
            // children, so changing it moves both.
            val spacing = 8f
            val badgeModifier = modifierCompanion.padding(horizontal = spacing.dp)
            val alignmentCompanion = Alignment.Companion
            val verticalAlignment = alignmentCompanion.i()
            // spacedBy places space only between adjacent children, so the image and the text get
            // a single 8 dp gap.
            val horizontalArrangement = Arrangement.spacedBy(spacing.dp, alignmentCompanion.g())
            composer.startReplaceableGroup(693286680)
            val measurePolicy = rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 54)
            composer.startReplaceableGroup(-1323940314)
            val currentCompositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val nodeCompanion = ComposeUiNode.Companion
            val factory = nodeCompanion.Constructor
            val materialized: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> =
                modifierMaterializerOf(badgeModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // On insertion a new row node is created; otherwise the existing node is reused, and
            // endNode below closes it either way.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The key hash is written to the node only on insertion or when it differs from the
            // remembered value, which avoids an apply on every pass.
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, nodeCompanion.SetMeasurePolicy)
            updater.set(localMap, nodeCompanion.SetResolvedCompositionLocals)
            val setCompositeKeyHash = nodeCompanion.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                composer.updateRememberedValue(currentCompositeKeyHash)
                composer.apply(currentCompositeKeyHash, setCompositeKeyHash)
            }
            // The modifier is materialized onto the node before the children are composed, so the
            // padding surrounds both children.
            materialized.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val rowScope = RowScopeInstance
            // The image is emitted first, so it sits at the start of the row with the text after
            // it.
            Image(
                painterResource(com.dranonia.tormerex.R.drawable.ic_lifetime_dealer_badge_20dp, composer, 6),
                null, null, null, null, 0.0f, null, composer, 56, 124
            )
            // The text is 14 sp, smaller than the 15 and 16 sp labels in the other slots.
            TextKt.c(
                stringResource(com.dranonia.tormerex.R.string.lifetime_dealer_badge, composer, 6), null,
                colorResource(com.dranonia.tormerex.R.color.text_primary, composer, 6), 14.sp, null,
                FontWeight.Companion.a(), null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 199680, 0,
                65490
            )
            // These four calls close, in reverse order, the content group, the node and the two
            // groups opened before it. Removing or reordering any of them unbalances the composer.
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
