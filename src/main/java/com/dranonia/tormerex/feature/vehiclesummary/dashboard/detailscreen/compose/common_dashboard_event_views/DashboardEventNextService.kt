/*
 * Renders a dashboard card for a vehicle's next scheduled service. The card compares a due date
 * with today and a due mileage with the current odometer. DashboardEventNextService only forwards
 * its arguments to DashboardEventNextServiceContent, which has defaults so it can also act as a
 * preview. The content composable works out date and mileage overdue flags, picks alert, attention
 * or primary colours from them, and calls buildOverdueMessage for the overdue sentence. A
 * highlighted strip below shows the maintenance interval and due mileage, with an edit-settings
 * button that calls the caller's callback.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranonia.entities.utils.convertMonthsOrYear
import com.dranonia.entities.utils.formatMonthDayYear
import com.dranonia.tormerex.R
import com.dranonia.tormerex.util.Utils

import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Stateless entry point with no defaults, so callers must supply every value. All derivation and
 * layout happen in the content function it forwards to.
 */
@Composable
fun DashboardEventNextService(
    modifier: Modifier,
    nextServiceDate: Date,
    currentMileage: Long,
    isKm: Boolean,
    isDateDueSoon: Boolean,
    isMileageDueSoon: Boolean,
    maintenanceIntervalTime: String,
    nextServiceMileage: Long,
    onEditSettingsClick: () -> Unit
) {
    DashboardEventNextServiceContent(
        modifier = modifier,
        nextServiceDate = nextServiceDate,
        currentMileage = currentMileage,
        isKm = isKm,
        isDateDueSoon = isDateDueSoon,
        isMileageDueSoon = isMileageDueSoon,
        maintenanceIntervalTime = maintenanceIntervalTime,
        nextServiceMileage = nextServiceMileage,
        onEditSettingsClick = onEditSettingsClick
    )
}

@Preview
@Composable
fun DashboardEventNextServiceContent(
    modifier: Modifier = Modifier,
    nextServiceDate: Date = Date(1685150546000),
    currentMileage: Long = 6000L,
    isKm: Boolean = false,
    isDateDueSoon: Boolean = false,
    isMileageDueSoon: Boolean = false,
    maintenanceIntervalTime: String = "12 months",
    nextServiceMileage: Long = 4000L,
    onEditSettingsClick: () -> Unit = {}
) {
    // Read from the clock on each composition, so the date-overdue state is recomputed whenever
    // the card recomposes rather than being passed in.
    val today = Date(System.currentTimeMillis())
    // Only the sign of this result is used. A positive value counts as date-overdue, zero as due
    // today, and a negative value as neither.
    val diffDays = Utils.getDiffDay(today, nextServiceDate)
    val overdue = diffDays > 0
    val dueToday = diffDays == 0L
    // The comparison is strict. When current mileage equals the due mileage, the card is not
    // overdue and shows zero left.
    val isOverDueWithMileage = currentMileage > nextServiceMileage

    // Card with 5dp corners that stacks a content section on top of a highlighted info strip.
    Card(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        shape = MaterialTheme.shapes.medium.copy(CornerSize(5.dp)),
        elevation = 2.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = colorResource(id = R.color.content_background)
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.label_next_service),
                        color = colorResource(id = R.color.text_primary),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The message line appears only when at least one overdue flag is set, so
                    // buildOverdueMessage's empty fallback is never reached from this call.
                    if (overdue || isOverDueWithMileage) {
                        // Arguments are positional: overdue fills isDateBased and
                        // isOverDueWithMileage fills isOverdue. A card overdue on both counts
                        // therefore shows only the date-based message.
                        Text(
                            text = buildOverdueMessage(isKm, overdue, isOverDueWithMileage, today, nextServiceDate, currentMileage, nextServiceMileage),
                            color = colorResource(id = R.color.text_secondary),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(30.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(
                                text = stringResource(id = R.string.due_date),
                                color = colorResource(id = R.color.text_secondary),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal
                            )
                            Text(
                                text = nextServiceDate.formatMonthDayYear(),
                                color = when {
                                    // Order matters here. Overdue or due today takes the alert
                                    // colour before isDateDueSoon is checked, so alert overrides
                                    // attention when both apply.
                                    overdue || dueToday -> colorResource(id = R.color.alert)
                                    isDateDueSoon -> colorResource(id = R.color.attention)
                                    else -> colorResource(id = R.color.text_primary)
                                },
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal
                            )
                        }
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            // The label switches between overdue and left wording in the selected
                            // unit. The number below stays a positive distance either way.
                            Text(
                                text = if (isOverDueWithMileage) stringResource(id = if (isKm) R.string.kms_overdue else R.string.miles_overdue)
                                else stringResource(id = if (isKm) R.string.kms_left else R.string.miles_left),
                                color = colorResource(id = R.color.text_secondary),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal
                            )
                            // abs turns the value into the distance on either side of the due
                            // mileage. For example, due 4000 and current 6000 gives 2,000 under
                            // the overdue label, while due 6000 and current 4000 gives 2,000 left.
                            // The grouping separator follows the default locale used by
                            // String.format.
                            Text(
                                text = "${String.format("%,d", abs(nextServiceMileage - currentMileage))} ${stringResource(id = if (isKm) R.string.unit_km else R.string.unit_miles)}",
                                color = when {
                                    // Mileage colour follows the same precedence: overdue alert
                                    // wins before due-soon attention.
                                    isOverDueWithMileage -> colorResource(id = R.color.alert)
                                    isMileageDueSoon -> colorResource(id = R.color.attention)
                                    else -> colorResource(id = R.color.text_primary)
                                },
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal
                            )
                        }
                    }
                }
            }

            // Info strip stating that the schedule comes from maintenance settings, with a route
            // to edit them.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = colorResource(id = R.color.content_highlighted_background)
            ) {
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start)
                ) {
                    // Decorative icon with no content description, tinted with the primary colour.
                    Image(
                        painter = painterResource(id = R.drawable.ic_info_filled),
                        null,
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.primary))
                    )
                    Column(
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(
                            text = stringResource(id = R.string.your_next_service_based_on_maintenance),
                            color = colorResource(id = R.color.text_secondary),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )

                        // The Box lets the interval summary sit at the start and the edit button
                        // at the end of the same line.
                        Box(modifier = Modifier.fillMaxWidth()) {
                            // IntrinsicSize.Max sizes the row from its children's intrinsic
                            // widths. The 1dp Spacer between the two texts draws the vertical
                            // divider.
                            Row(modifier = Modifier.width(IntrinsicSize.Max).align(Alignment.CenterStart)) {
                                Text(
                                    text = maintenanceIntervalTime.convertMonthsOrYear(),
                                    modifier = Modifier.padding(end = 9.dp),
                                    color = colorResource(id = R.color.text_primary),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                Spacer(
                                    Modifier
                                        .fillMaxHeight()
                                        .width(1.dp)
                                        .background(colorResource(id = R.color.divider))
                                )
                                // Shows the configured due mileage itself, with thousands
                                // separators, not the remaining distance shown above.
                                Text(
                                    text = "${String.format("%,d", nextServiceMileage)} ${
                                        stringResource(id = if (isKm) R.string.unit_km else R.string.unit_miles).convertMonthsOrYear()
                                    }",
                                    modifier = Modifier.padding(start = 9.dp),
                                    color = colorResource(id = R.color.text_primary),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                            // The click goes straight to the caller's onEditSettingsClick, since
                            // this card keeps no state of its own.
                            TextButton(
                                onClick = onEditSettingsClick,
                                modifier = Modifier.align(Alignment.CenterEnd)
                            ) {
                                Text(
                                    text = stringResource(id = R.string.edit_settings),
                                    modifier = Modifier.padding(),
                                    color = colorResource(id = R.color.primary),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun buildOverdueMessage(
    isKm: Boolean,
    isDateBased: Boolean,
    isOverdue: Boolean,
    today: Date,
    nextServiceDate: Date,
    currentMileage: Long,
    nextServiceMileage: Long
): AnnotatedString {
    return when {
        isDateBased -> {
            // abs makes the elapsed days independent of which date is later. toDays truncates, so
            // 6 days and 23 hours counts as 6.
            val days = TimeUnit.MILLISECONDS.toDays(abs(today.time - nextServiceDate.time))
            buildAnnotatedString {
                when {
                    // Under 7 days the raw count is shown, so values 0 through 6 appear as they
                    // are.
                    days < 7 -> {
                        append(stringResource(id = R.string.this_service_due_time_ago_1))
                        withStyle(
                            style = SpanStyle(color = colorResource(id = R.color.alert))
                        ) {
                            // The spaces sit inside the styled span, so the surrounding resource
                            // strings need no padding of their own.
                            append(" ")
                            append(days.toString())
                            append(" ")
                        }
                        append(stringResource(id = R.string.this_service_due_days_ago_2))
                    }

                    // From 7 to 29 days the count becomes weeks by integer division. For example,
                    // 7 days gives 1, 20 gives 2 and 29 gives 4.
                    days < 30 -> {
                        append(stringResource(id = R.string.this_service_due_time_ago_1))
                        withStyle(
                            style = SpanStyle(color = colorResource(id = R.color.alert))
                        ) {
                            append(" ")
                            append((days / 7).toInt().toString())
                            append(" ")
                        }
                        append(stringResource(id = R.string.this_service_due_weeks_ago_2))
                    }

                    else -> { // Falls back to months
                        append(stringResource(id = R.string.this_service_due_time_ago_1))
                        withStyle(
                            style = SpanStyle(color = colorResource(id = R.color.alert))
                        ) {
                            append(" ")
                            // From 30 days the count is rounded to the nearest 30-day month. For
                            // example, 40 / 30 ≈ 1.33 gives 1, and 45 / 30 = 1.5 rounds up to 2.
                            append((days / 30f).roundToInt().toString())
                            append(" ")
                        }
                        append(stringResource(id = R.string.this_service_due_months_ago_2))
                    }
                }
            }
        }

        isOverdue -> {
            // When reached from the content composable, current exceeds due mileage, so this value
            // is positive; for example, 6000 - 4000 = 2000. Unlike the card's figures, it is
            // appended without digit grouping.
            val milesOverdue = currentMileage - nextServiceMileage
            // The unit is resolved outside buildAnnotatedString because the builder block itself
            // is not composable.
            val unitStr = stringResource(id = if (isKm) R.string.unit_km else R.string.unit_miles)

            buildAnnotatedString {
                append(stringResource(id = R.string.this_service_due_distance_ago_1))
                withStyle(
                    style = SpanStyle(color = colorResource(id = R.color.alert))
                ) {
                    // The number and its unit share one alert-coloured span, padded by spaces on
                    // both sides.
                    append(" ")
                    append(milesOverdue.toString())
                    append(" ")
                    append(unitStr)
                    append(" ")
                }
                append(stringResource(id = R.string.this_service_due_distance_ago_2))
            }
        }

        else -> AnnotatedString("")
    }
}
