/*
 * Renders a history section for a dashboard event as a heading above a lazy, height-capped list of
 * cards, one per DashboardEventHistoryItem. The public DashboardEventHistorySection forwards its
 * arguments to a private content composable, which lays out the heading and list. The content
 * composable hands each item to HistoryItem and may append ViewMoreItem at the end. Each item
 * carries its own nullable click callbacks, which its card invokes, while the view-more callback
 * comes from the caller. sampleHistoryItems supplies the default list.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat

import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.utils.formatDateOrEmpty
import com.dranonia.tormerex.R

import java.util.Date

@Composable
fun DashboardEventHistorySection(
    modifier: Modifier,
    dashboardEventType: DashboardEventType,
    dashboardEventHistoryItems: List<DashboardEventHistoryItem>,
    showViewMore: Boolean,
    onViewMoreClick: () -> Unit
) {
    // Every argument is passed explicitly, so none of the content composable's defaults apply on
    // this path.
    DashboardEventHistorySectionContent(
        modifier = modifier,
        dashboardEventType = dashboardEventType,
        dashboardEventHistoryItems = dashboardEventHistoryItems,
        showViewMore = showViewMore,
        onViewMoreClick = onViewMoreClick
    )
}

/**
 * The defaults (OIL type, sampleHistoryItems, view-more shown, no-op click) apply only when a
 * caller omits arguments.
 */
@Composable
private fun DashboardEventHistorySectionContent(
    modifier: Modifier = Modifier,
    dashboardEventType: DashboardEventType = DashboardEventType.OIL,
    dashboardEventHistoryItems: List<DashboardEventHistoryItem> = sampleHistoryItems,
    showViewMore: Boolean = true,
    onViewMoreClick: () -> Unit = {}
) {
    // The caller's modifier is chained after the full-width and wrap-height defaults, so it adds
    // to them rather than replacing them.
    Surface(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().then(modifier),
        color = colorResource(R.color.transparent)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.label_history),
                modifier = Modifier.padding(start = 8.dp),
                color = colorResource(R.color.text_primary),
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal
            )
            // The list is clamped to a height between 48dp and 500dp. That bound lets a LazyColumn
            // sit inside a Column, and longer histories scroll inside the 500dp limit.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().heightIn(48.dp, 500.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An empty list shows only the no-history text, so the view-more row is left out
                // even when showViewMore is true.
                if (dashboardEventHistoryItems.isEmpty()) {
                    item {
                        Text(text = stringResource(R.string.no_history))
                    }
                } else {
                    // Every card is given the same event type, so the REG choice in HistoryItem
                    // applies to the whole list at once.
                    items(dashboardEventHistoryItems) { item ->
                        HistoryItem(item, dashboardEventType)
                    }
                    // The view-more row is added as the last lazy item, after all history cards,
                    // and is never shown on its own.
                    if (showViewMore) {
                        item {
                            ViewMoreItem(
                                modifier = Modifier.fillMaxWidth(),
                                onClick = onViewMoreClick
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The card stacks a clickable title row, the service date, a services label and text, and a
 * divider. An upload-receipt row follows only when the item has an upload callback.
 */
@Composable
private fun HistoryItem(
    item: DashboardEventHistoryItem,
    dashboardEventType: DashboardEventType
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = colorResource(R.color.content_background),
        elevation = 2.dp
    ) {
        // The padding is set on the top and sides only. The bottom spacing comes from the upload
        // row's 12dp vertical padding, or is absent when that row is not drawn.
        Column(
            modifier = Modifier.padding(top = 16.dp).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The click covers the whole title row. With a null onHistoryItemClick the safe call
            // makes a tap do nothing.
            Row(
                modifier = Modifier.fillMaxWidth().clickable { item.onHistoryItemClick?.invoke() },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The HTML in the title is parsed and then flattened to plain text, so markup is
                // removed and styling is dropped. The weights of 10 and 1 give the title 10/11 of
                // the row width and the arrow 1/11, so a long title wraps instead of pushing the
                // arrow out.
                Text(
                    text = HtmlCompat.fromHtml(item.title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(),
                    modifier = Modifier.weight(10f),
                    color = colorResource(R.color.primary),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal
                )
                // A null contentDescription marks the arrow as decorative for accessibility
                // services.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right_24dp),
                    contentDescription = null,
                    modifier = Modifier.weight(1f),
                    tint = colorResource(R.color.text_secondary)
                )
            }
            Text(
                text = item.serviceDate.formatDateOrEmpty(),
                modifier = Modifier.padding(top = 9.dp),
                color = colorResource(R.color.text_primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            Text(
                text = stringResource(R.string.services_completed),
                modifier = Modifier.padding(top = 12.dp),
                color = colorResource(R.color.text_primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Light
            )
            // Registration events show a fixed text instead of the list of completed services
            val services = if (dashboardEventType == DashboardEventType.REG) {
                // For REG events item.completedServices is never read.
                stringResource(R.string.services_completed_registration)
            } else {
                // The services are joined into one string, one per line. For example, ["Vehicle
                // serviced", "Alignment performed"] becomes "Vehicle serviced\nAlignment
                // performed\n", with a trailing newline.
                var servicesText = ""
                for (service in item.completedServices) {
                    // Each entry is parsed as HTML. Interpolating the Spanned into the template on
                    // the next line calls toString, so only plain text is kept.
                    val spanned = HtmlCompat.fromHtml(service, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    servicesText = "$servicesText$spanned\n"
                }
                // An empty completedServices list gives an empty string, and the services label
                // above is still shown.
                servicesText
            }
            Text(
                text = services,
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(R.color.text_primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            // The divider is drawn whether or not the upload row follows.
            Divider(color = colorResource(R.color.divider))
            // This null check is what lets the click lambda below call invoke directly, without a
            // safe call.
            if (item.onUploadReceiptClick != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                        .clickable { item.onUploadReceiptClick.invoke() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_upload),
                        contentDescription = null,
                        tint = colorResource(R.color.primary)
                    )
                    Text(
                        text = stringResource(R.string.upload_receipt),
                        modifier = Modifier.padding(start = 4.dp),
                        color = colorResource(R.color.primary),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Light,
                        textAlign = TextAlign.Start
                    )
                }
            }
        }
    }
}

/**
 * A centered text button inside a row that takes the caller's modifier, with 16dp of vertical
 * padding added.
 */
@Composable
private fun ViewMoreItem(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = modifier.padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the button is clickable, not the surrounding row, and onClick is passed through
        // unchanged.
        TextButton(onClick = onClick) {
            Text(text = stringResource(R.string.view_more))
        }
    }
}

// Sample data used as the default history list
val sampleHistoryItems = listOf(
    DashboardEventHistoryItem(
        title = "Super Service Shop #1 Super Service Shop #1 Super Service Shop #1",
        serviceDate = Date(1693510651000),
        completedServices = listOf("Vehicle serviced", "Alignment performed", "Oil and filter changed"),
        onHistoryItemClick = {},
        onUploadReceiptClick = {}
    ),
    DashboardEventHistoryItem(
        title = "Super Service Shop #2",
        serviceDate = Date(1694510651000),
        completedServices = listOf("Vehicle serviced", "Alignment performed", "Oil and filter changed"),
        onHistoryItemClick = {},
        onUploadReceiptClick = {}
    ),
    DashboardEventHistoryItem(
        title = "Main St. Autos",
        serviceDate = Date(1695510651000),
        completedServices = listOf("Vehicle serviced", "Alignment performed", "Oil and filter changed"),
        onHistoryItemClick = {},
        onUploadReceiptClick = {}
    )
)
