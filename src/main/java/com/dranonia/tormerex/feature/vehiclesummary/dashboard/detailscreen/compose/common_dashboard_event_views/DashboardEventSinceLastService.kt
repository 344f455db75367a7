/*
 * Draws a card that shows how long it has been since a vehicle's last service, both in time and in
 * distance, as two progress bars capped at full. The public composable passes its arguments
 * straight to a private content composable. That composable works out the elapsed days and
 * distance, builds the labels for each bar, and keeps a saved flag that shows or hides a detail
 * section. The flag is set only through the callbacks of the see-more toggle at the bottom. The
 * detail section shows the event title, an optional date, a shop row that can be tapped, and the
 * list of services done.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.utils.formatDateOrEmpty
import com.dranonia.tormerex.R
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Public entry point that renames listServicesDone to servicesDone and otherwise forwards every
 * argument unchanged, so callers must supply every value; the content composable's defaults never
 * apply through this path.
 */
@Composable
fun DashboardEventSinceLastService(
    modifier: Modifier,
    eventType: DashboardEventType,
    lastServiceDate: Date,
    currentOdometer: Long,
    lastServiceOdometer: Long,
    isMetric: Boolean,
    intervalMonths: Int,
    intervalMiles: Long,
    showDates: Boolean,
    isSelfServiced: Boolean,
    listServicesDone: List<String>,
    shopName: String?,
    navigateToShopPage: () -> Unit,
) {
    DashboardEventSinceLastServiceContent(
        modifier = modifier,
        eventType = eventType,
        lastServiceDate = lastServiceDate,
        currentOdometer = currentOdometer,
        lastServiceOdometer = lastServiceOdometer,
        isMetric = isMetric,
        intervalMonths = intervalMonths,
        intervalMiles = intervalMiles,
        showDates = showDates,
        isSelfServiced = isSelfServiced,
        servicesDone = listServicesDone,
        shopName = shopName,
        navigateToShopPage = navigateToShopPage
    )
}

/**
 * Every parameter has a default, so this composable can be called with no arguments. With the
 * defaults, the current odometer is below the last-service odometer, and the abs in the distance
 * step still gives 11000.
 */
@Composable
private fun DashboardEventSinceLastServiceContent(
    modifier: Modifier = Modifier,
    eventType: DashboardEventType = DashboardEventType.OIL,
    lastServiceDate: Date = Date(1685150546000L),
    currentOdometer: Long = 86000L,
    lastServiceOdometer: Long = 97000L,
    isMetric: Boolean = false,
    intervalMonths: Int = 12,
    intervalMiles: Long = 4000L,
    showDates: Boolean = false,
    isSelfServiced: Boolean = false,
    servicesDone: List<String> = listOf(
        "Vehicle serviced",
        "Alignment performed",
        "Oil and filter changed"
    ),
    shopName: String? = "Super Car Shop",
    navigateToShopPage: () -> Unit = {}
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = MaterialTheme.shapes.medium.copy(all = CornerSize(5.dp)),
        elevation = 2.dp
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.since_last_service_its_been),
                color = colorResource(id = R.color.text_primary),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold
            )

            // The abs means a service date in the future also counts up as elapsed days rather
            // than going negative; toDays truncates, so 47.9 hours reads as 1 day.
            val daysSinceLastService =
                TimeUnit.MILLISECONDS.toDays(abs(System.currentTimeMillis() - lastServiceDate.time))
            // Uses the absolute difference, so the order of the two readings does not matter:
            // 97000 and 86000 give 11000 either way.
            val distanceSinceLastService = abs(lastServiceOdometer - currentOdometer)

            // The interval text is wrapped in parentheses and later drawn in the secondary color
            // after the "months" label.
            val monthIntervalLabel =
                "(${stringResource(id = R.string.every_x_months, intervalMonths)})"
            // intervalMiles fills both the km and the miles format string; only the resource
            // changes with isMetric, and the number is not converted.
            val milesIntervalLabel = "(${
                stringResource(
                    id = if (isMetric) {
                        R.string.every_x_km
                    } else {
                        R.string.every_x_miles
                    },
                    intervalMiles
                )
            })"

            // Builds one string in two colors: the primary label in the default text color, then
            // the bracketed interval in the secondary color.
            val annotatedMonths = buildAnnotatedString {
                append(stringResource(id = R.string.label_months))
                append(" ")
                withStyle(
                    SpanStyle(
                        color = colorResource(id = R.color.text_secondary)
                    )
                ) {
                    append(monthIntervalLabel)
                }
            }
            // Under 30 days shows raw days; from 30 up it uses 30-day months, rounded to the
            // nearest, so 45 days gives 1.5 and then "2 months", while 44 days gives 1.47 and then
            // "1 month".
            val daysLabel = if (daysSinceLastService < 30) {
                daysSinceLastService.toString() + " " + stringResource(id = R.string.label_days)
            } else {
                (daysSinceLastService / 30f).roundToInt()
                    .toString() + " " + stringResource(id = R.string.label_months)
            }
            // Progress is elapsed days over the interval taken as 30-day months, capped at 1: 90
            // days with a 12-month interval gives 90/360 = 0.25. A zero intervalMonths would
            // divide by zero, so the interval needs to be positive.
            ProgressBarWithLabel(
                progressBarLabel = annotatedMonths,
                endLabel = daysLabel,
                progress = min(daysSinceLastService / (intervalMonths * 30f), 1f),
                modifier = Modifier.padding(top = 16.dp)
            )

            val annotatedMiles = buildAnnotatedString {
                append(stringResource(id = R.string.label_miles))
                append(" ")
                withStyle(
                    SpanStyle(
                        color = colorResource(id = R.color.text_secondary)
                    )
                ) {
                    append(milesIntervalLabel)
                }
            }
            // "%,d" groups digits by the default locale, so 11000 shows as "11,000" in an English
            // locale; the miles branch reuses the miles label resource as its unit.
            val odometerLabel = if (isMetric) {
                String.format("%,d", distanceSinceLastService) + " " + stringResource(R.string.unit_km)
            } else {
                String.format("%,d", distanceSinceLastService) + " " + stringResource(R.string.label_miles)
            }
            // Same capped ratio for distance: 11000 against 4000 gives 2.75, drawn as a full bar;
            // the bottom padding separates the bars from the detail section.
            ProgressBarWithLabel(
                progressBarLabel = annotatedMiles,
                endLabel = odometerLabel,
                progress = min(distanceSinceLastService.toFloat() / intervalMiles, 1f),
                modifier = Modifier.padding(top = 16.dp, bottom = 24.dp)
            )

            // rememberSaveable keeps the expanded state across recomposition and configuration
            // changes; it starts collapsed.
            var detailsVisible by rememberSaveable { mutableStateOf(false) }

            // The detail section enters and leaves with the default animation above the divider,
            // so the toggle row stays at the bottom of the card.
            AnimatedVisibility(detailsVisible) {
                LastServiceAndShopSection(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .padding(horizontal = 16.dp),
                    eventType = eventType,
                    showDates = showDates,
                    isSelfServiced = isSelfServiced,
                    servicesDone = servicesDone,
                    lastServiceDate = lastServiceDate,
                    shopName = shopName,
                    navigateToShopPage = navigateToShopPage
                )
            }

            Divider(color = colorResource(id = R.color.divider))

            // The toggle keeps its own saved flag and reports each change through these two
            // callbacks, which are the only writers of detailsVisible.
            DetailsToggle(
                onShowDetails = { detailsVisible = true },
                onHideDetails = { detailsVisible = false }
            )
        }
    }
}

/**
 * Takes the same defaults as the content composable so it can be called alone.
 */
@Composable
private fun LastServiceAndShopSection(
    modifier: Modifier = Modifier,
    eventType: DashboardEventType = DashboardEventType.OIL,
    showDates: Boolean = false,
    isSelfServiced: Boolean = false,
    servicesDone: List<String> = listOf(
        "Vehicle serviced",
        "Alignment performed",
        "Oil and filter changed"
    ),
    lastServiceDate: Date = Date(1685150546000L),
    shopName: String? = "Super Car Shop",
    navigateToShopPage: () -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the oil event type has a title; every other type renders an empty bold text.
        Text(
            text = when (eventType) {
                DashboardEventType.OIL -> stringResource(id = R.string.oil_change)
                else -> ""
            },
            color = colorResource(id = R.color.text_primary),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // The date line appears only when showDates is set; formatDateOrEmpty supplies the text.
        if (showDates) {
            Text(
                lastServiceDate.formatDateOrEmpty(),
                color = colorResource(id = R.color.text_primary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }

        // Null when shopName is null; otherwise true only if the shop name matches the
        // self-serviced label text, ignoring case.
        val isSelfServicedLabel =
            shopName?.equals(LocalContext.current.getString(R.string.btn_self_serviced), true)
        // The row is at least 48dp tall to keep a usable touch target. With no shop name and a
        // self-serviced service, the flag is null, so both tests fail and the tap is disabled;
        // with no shop name and not self-serviced, the row is tappable and shows the add-location
        // prompt.
        Row(
            modifier = Modifier
                .heightIn(min = 48.dp)
                // Not clickable when the shop is the self-serviced label and the service was self-serviced
                .clickable(enabled = isSelfServicedLabel == false || !isSelfServiced) {
                    navigateToShopPage()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Three cases in order: a shop name gives the "by" prefix plus the name in the primary
            // color; no name and not self-serviced gives an add-location prompt in the primary
            // color; otherwise it shows the self-serviced label in the normal text color.
            val annotatedShop = buildAnnotatedString {
                if (shopName != null) {
                    append(stringResource(id = R.string.label_by))
                    withStyle(
                        SpanStyle(
                            color = colorResource(id = R.color.primary)
                        )
                    ) {
                        append(shopName)
                    }
                } else if (!isSelfServiced) {
                    withStyle(
                        SpanStyle(
                            color = colorResource(id = R.color.primary)
                        )
                    ) {
                        append(stringResource(id = R.string.btn_add_location_of_service))
                    }
                } else {
                    withStyle(
                        SpanStyle(
                            color = colorResource(id = R.color.text_primary)
                        )
                    ) {
                        append(stringResource(id = R.string.btn_self_serviced))
                    }
                }
            }
            Text(
                text = annotatedShop,
                color = colorResource(id = R.color.text_primary),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        // Each entry is parsed as HTML and reduced to plain text, so tags are dropped and entities
        // become characters before display.
        servicesDone.forEach { service ->
            Text(
                text = HtmlCompat.fromHtml(service, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(),
                color = colorResource(id = R.color.text_primary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

/**
 * The "see more / see less" row under the last service; each tap flips between the two and calls
 * the matching action.
 */
@Composable
private fun DetailsToggle(onShowDetails: () -> Unit, onHideDetails: () -> Unit) {
    // Starts false to match the parent's collapsed default; the label reads "see more" until the
    // first tap.
    var shown by rememberSaveable { mutableStateOf(false) }
    Text(
        text = stringResource(if (shown) R.string.label_see_less else R.string.label_see_more),
        color = colorResource(id = R.color.primary),
        fontSize = 14.sp,
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                shown = !shown
                // The flag is flipped before the callback runs, so the callback reports the new
                // state: the first tap shows the details and the second hides them.
                if (shown) onShowDetails() else onHideDetails()
            }
            .padding(vertical = 12.dp)
    )
}
