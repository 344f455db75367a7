/*
 * Draws a full-width, centered toggle row with a label and a caret icon that switch between
 * collapsed and expanded looks. The expanded flag lives inside the composable, so callers cannot
 * set it. They only learn of changes through onShowMore and onShowLess, which both default to
 * no-ops. A click flips the flag. On recomposition the label and the rotation target are read
 * again from the flag, and the caret animates toward its new angle.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.tormerex.R

@Composable
fun ShowMoreButton(
    modifier: Modifier = Modifier,
    onShowMore: () -> Unit = {},
    onShowLess: () -> Unit = {}
) {
    // The flag is kept in saved state, so the label and caret keep their expanded look across
    // recomposition and activity recreation.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // Animates the caret between 0 and 180 degrees over 180 ms. A tap during the animation
    // retargets it from its current angle.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(180)
    )
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                expanded = !expanded
                // The flag is flipped before the callback runs, so the callback matches the new
                // state: the first tap sets expanded to true and calls onShowMore.
                if (expanded) onShowMore() else onShowLess()
            },
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = if (expanded) {
                    stringResource(R.string.label_see_less)
                } else {
                    stringResource(R.string.label_see_more)
                },
                color = colorResource(R.color.primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // No content description is given because the text beside the icon already states the
            // action.
            Icon(
                painter = painterResource(R.drawable.ic_caret_arrow_down),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 2.dp)
                    .rotate(rotation),
                tint = colorResource(R.color.primary)
            )
        }
    }
}
