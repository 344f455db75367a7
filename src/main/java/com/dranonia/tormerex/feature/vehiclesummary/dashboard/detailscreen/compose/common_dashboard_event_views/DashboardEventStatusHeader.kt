/*
 * Draws the top block of a dashboard event detail screen: a status badge, a title and a paragraph,
 * with a circular image pinned to the top-right corner. DashboardEventStatusHeader forwards to
 * DashboardEventStatusHeaderContent. That function picks one of four badge composables by status.
 * For the OIL type it also picks a title and builds a styled paragraph through
 * BuildParagraphTextForOil. Every other event type gets an empty title and an empty paragraph.
 * Text is read with stringResource and colorResource, so all of these must run inside composition.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.utils.capitalizeWords
import com.dranonia.tormerex.R

import java.util.Locale

/**
 * Pill-shaped badge with 25dp corners. The caller's modifier is applied to the inner Text after
 * its padding, not to the Surface, so size or alignment modifiers act on the text inside the pill.
 */
@Composable
fun NoActionNeededBadge(modifier: Modifier = Modifier) {
    Surface(
        shape = RoundedCornerShape(25.dp),
        color = colorResource(id = R.color.dashboard_event_status_badge_background_good)
    ) {
        Text(
            text = stringResource(R.string.no_action_needed).capitalizeWords(),
            modifier = modifier.padding(horizontal = 10.dp, vertical = 7.dp),
            color = colorResource(id = R.color.primary),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

@Composable
fun OverDueBadge(modifier: Modifier = Modifier) {
    // The pill fill is the "bad" color at 10% alpha, while the text below uses the same color at
    // full opacity, giving a faint tint behind strong lettering.
    Surface(
        shape = RoundedCornerShape(25.dp),
        color = colorResource(id = R.color.dashboard_event_status_badge_background_bad).copy(alpha = 0.1f)
    ) {
        Text(
            text = "! ${stringResource(R.string.overdue).uppercase(Locale.ROOT)}",
            modifier = modifier.padding(horizontal = 10.dp, vertical = 7.dp),
            color = colorResource(id = R.color.dashboard_event_status_badge_background_bad),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

@Composable
fun ActNowBadge(modifier: Modifier = Modifier) {
    Surface(
        shape = RoundedCornerShape(25.dp),
        color = colorResource(id = R.color.dashboard_event_status_badge_background_bad).copy(alpha = 0.1f)
    ) {
        Text(
            text = stringResource(R.string.act_now).uppercase(Locale.ROOT),
            modifier = modifier.padding(horizontal = 10.dp, vertical = 7.dp),
            color = colorResource(id = R.color.dashboard_event_status_badge_background_bad),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

@Composable
fun GetReadyBadge(modifier: Modifier = Modifier) {
    // Unlike the other badges, this one has a transparent fill and a 0.75dp border in the "ok"
    // color, so it draws as an outline.
    Surface(
        shape = RoundedCornerShape(25.dp),
        color = colorResource(id = R.color.transparent),
        border = BorderStroke(0.75.dp, colorResource(id = R.color.dashboard_event_status_badge_background_ok)),
    ) {
        Text(
            text = stringResource(R.string.get_ready).capitalizeWords(),
            modifier = modifier.padding(horizontal = 10.dp, vertical = 7.dp),
            color = colorResource(id = R.color.dashboard_event_status_badge_background_ok),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Appends into the receiver builder rather than returning a string. It reads resources, so it can
 * only be called during composition. GET_READY and ACT_NOW build one sentence from three resource
 * parts with the middle part bolded. GOOD and OVERDUE append a single plain resource.
 */
@Composable
fun AnnotatedString.Builder.BuildParagraphTextForOil(status: DashboardEventStatus) {
    when (status) {
        DashboardEventStatus.GOOD -> {
            append(stringResource(R.string.no_oil_change_needed_now))
        }
        DashboardEventStatus.GET_READY -> {
            append(stringResource(R.string.you_have_one_month_schedule_appointment_1))
            val highlighted = stringResource(R.string.you_have_one_month_schedule_appointment_2)
            withStyle(SpanStyle(fontWeight = FontWeight.Bold, color = colorResource(id = R.color.text_primary))) {
                // The spaces sit inside the bold span, so the highlighted part is joined to parts
                // 1 and 3 by exactly one space on each side.
                append(" ")
                append(highlighted)
                append(" ")
            }
            append(stringResource(R.string.you_have_one_month_schedule_appointment_3))
        }
        DashboardEventStatus.ACT_NOW -> {
            append(stringResource(R.string.schedule_appointment_or_let_us_know_1))
            val highlighted = stringResource(R.string.schedule_appointment_or_let_us_know_2)
            withStyle(SpanStyle(fontWeight = FontWeight.Bold, color = colorResource(id = R.color.text_primary))) {
                append(" ")
                append(highlighted)
                append(" ")
            }
            append(stringResource(R.string.schedule_appointment_or_let_us_know_3))
        }
        DashboardEventStatus.OVERDUE -> {
            append(stringResource(R.string.we_dont_have_record_for_service))
        }
    }
}

/**
 * Public entry point that passes its arguments through unchanged. Unlike the content function, it
 * requires the modifier, status and type.
 */
@Composable
fun DashboardEventStatusHeader(
    modifier: Modifier,
    status: DashboardEventStatus,
    dashboardEventType: DashboardEventType
) {
    DashboardEventStatusHeaderContent(modifier, status, dashboardEventType)
}

/**
 * The defaults (ACT_NOW, OIL) let this be called with no arguments and still show a full oil
 * header.
 */
@Composable
fun DashboardEventStatusHeaderContent(
    modifier: Modifier = Modifier,
    status: DashboardEventStatus = DashboardEventStatus.ACT_NOW,
    type: DashboardEventType = DashboardEventType.OIL
) {
    // The Box stacks the text column and the top-right image in the same area. The image is
    // aligned independently, so it overlaps the column's top corner.
    Box(
        modifier =modifier.fillMaxWidth().wrapContentHeight().background(
            colorResource(id = R.color.content_background)
        ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The when covers all four statuses, so adding a status requires adding a badge branch
            // here.
            when (status) {
                DashboardEventStatus.GOOD -> NoActionNeededBadge()
                DashboardEventStatus.GET_READY -> GetReadyBadge()
                DashboardEventStatus.ACT_NOW -> ActNowBadge()
                DashboardEventStatus.OVERDUE -> OverDueBadge()
            }
            // Only OIL has titles. For any other type the title is "", but the Text is still
            // emitted and keeps its 8dp gaps in the column.
            val title = when (type) {
                DashboardEventType.OIL -> {
                    when (status) {
                        DashboardEventStatus.GOOD -> stringResource(id = R.string.this_service_up_to_date).capitalizeWords()
                        DashboardEventStatus.GET_READY -> stringResource(id = R.string.this_service_due_soon).capitalizeWords()
                        DashboardEventStatus.ACT_NOW -> stringResource(id = R.string.its_time_for_oil_change).capitalizeWords()
                        DashboardEventStatus.OVERDUE -> stringResource(id = R.string.your_oil_change_overdue).capitalizeWords()
                    }
                }
                else -> ""
            }
            Text(
                text = title,
                color = colorResource(id = R.color.text_primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Light
            )
            // The builder is recreated on every recomposition. Because apply runs in this
            // composable scope, the extension can call stringResource. For non-OIL types,
            // append("") leaves the annotated string empty.
            val builder = AnnotatedString.Builder().apply {
                when (type) {
                    DashboardEventType.OIL -> BuildParagraphTextForOil(status)
                    else -> append("")
                }
            }
            // text_secondary is the base color. The bold spans from BuildParagraphTextForOil
            // override it with text_primary for the highlighted phrase.
            Text(
                text = builder.toAnnotatedString(),
                color = colorResource(id = R.color.text_secondary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // Its 16dp padding matches the column's padding, so the image lines up with the text's top
        // inset.
        Surface(
            modifier =Modifier.wrapContentSize().align(Alignment.TopEnd).padding(16.dp),
            color = colorResource(id = R.color.transparent)
        ) {
            // Modifier order makes the ring: clip to a circle, fill with primary, then pad 0.75dp
            // so the inner Box covers all but a 0.75dp primary ring. requiredSize keeps the circle
            // 57dp even when parent constraints differ.
            Surface(
                modifier = Modifier
                    .requiredSize(57.dp)
                    .clip(CircleShape)
                    .background(
                        color = colorResource(id = R.color.primary)
                    ).padding(0.75.dp),
                shape = CircleShape
            ) {
                Box(
                    modifier = Modifier.fillMaxSize().background(
                        colorResource(id = R.color.carfox_background)
                    ),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    // Inside the 55.5dp inner box, the padding leaves 45.5dp of width and 43.5dp
                    // of height. Fit scales the image into that space and BottomCenter sits it on
                    // the lower edge. A null contentDescription marks it as decorative for
                    // accessibility.
                    Image(
                        modifier = Modifier.padding(top = 12.dp).padding(horizontal = 5.dp),
                        painter = painterResource(id = R.drawable.carfox),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}
