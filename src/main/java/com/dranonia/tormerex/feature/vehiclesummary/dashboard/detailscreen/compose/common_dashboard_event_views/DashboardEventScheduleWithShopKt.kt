/*
 * Draws a dashboard card for a scheduled service event, with one layout when no shop is set and
 * another that shows the shop's details. DashboardEventScheduleWithShop passes every argument
 * unchanged to DashboardEventScheduleWithShopContent. That function lays a Column over a
 * Background surface inside one Box, and the surface takes the primary color once shopName is
 * non-null. The shop layout tests the optional shop fields for null or true to decide which rows
 * appear, and uses the ShopSchedule, CouponAvailable and AppointmentAvailable rows for service
 * details. Both layouts end with BottomButtonsSection, whose highlighted flag picks which buttons
 * show; each click goes straight to a caller's lambda.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R

/**
 * Draws only a rounded, elevated surface with no content of its own, so its size comes entirely
 * from the caller's modifier. It uses the primary color when selected is true and the content
 * background color otherwise.
 */
@Composable
fun Background(modifier: Modifier = Modifier, selected: Boolean) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        elevation = 2.dp,
        color = if (selected) colorResource(R.color.primary) else colorResource(R.color.content_background)
    ) {}
}

/**
 * Shows the caller's AnnotatedString after a history icon, so any span styling in text is kept.
 * The icon has a null content description, so only the text is announced.
 */
@Composable
fun ShopSchedule(modifier: Modifier = Modifier, text: AnnotatedString) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_history_18dp),
            contentDescription = null,
            modifier = Modifier.padding(end = 4.dp),
            tint = colorResource(R.color.color_on_primary)
        )
        Text(
            text = text,
            color = colorResource(R.color.color_on_primary),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Has the same icon-plus-text layout as ShopSchedule and AppointmentAvailable. All three are
 * tinted color_on_primary, and they are only placed in the shop layout, where Background has the
 * primary color.
 */
@Composable
fun CouponAvailable(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_coupon_green),
            contentDescription = null,
            modifier = Modifier.padding(end = 4.dp),
            tint = colorResource(R.color.color_on_primary)
        )
        Text(
            text = stringResource(R.string.filter_shops_coupons_available),
            color = colorResource(R.color.color_on_primary),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Shows a fixed appointments label with an event icon. Any spacing around it comes from the
 * modifier the caller passes.
 */
@Composable
fun AppointmentAvailable(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_event_16dp),
            contentDescription = null,
            modifier = Modifier.padding(end = 4.dp),
            tint = colorResource(R.color.color_on_primary)
        )
        Text(
            text = stringResource(R.string.appointments_available),
            color = colorResource(R.color.color_on_primary),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Every one of its 18 parameters is forwarded by name, unchanged. Unlike the content function it
 * declares no defaults, not even for modifier, so callers must supply every value.
 */
@Composable
fun DashboardEventScheduleWithShop(
    modifier: Modifier,
    dashboardEventType: DashboardEventType,
    highlighted: Boolean,
    isFavorite: Boolean?,
    isSaved: Boolean?,
    shopName: String?,
    hasLifetimeDealer: Boolean?,
    rating: Float?,
    reviewCount: Int?,
    likes: Int?,
    address: String?,
    openHours: AnnotatedString?,
    hasCoupon: Boolean?,
    hasAppointment: Boolean?,
    onScheduleClick: () -> Unit,
    onFindServiceShopClick: () -> Unit,
    onWorkAlreadyDoneClick: () -> Unit,
    onShopClick: () -> Unit,
) {
    DashboardEventScheduleWithShopContent(
        modifier = modifier,
        dashboardEventType = dashboardEventType,
        highlighted = highlighted,
        isFavorite = isFavorite,
        isSaved = isSaved,
        shopName = shopName,
        hasLifetimeDealer = hasLifetimeDealer,
        rating = rating,
        reviewCount = reviewCount,
        likes = likes,
        address = address,
        openHours = openHours,
        hasCoupon = hasCoupon,
        hasAppointment = hasAppointment,
        onScheduleClick = onScheduleClick,
        onFindServiceShopClick = onFindServiceShopClick,
        onWorkAlreadyDoneClick = onWorkAlreadyDoneClick,
        onShopClick = onShopClick
    )
}

/**
 * Only shopName being null or non-null chooses between the two layouts. Nullable flags are
 * compared with == true, so null acts like false. Nullable values such as address, likes and
 * openHours hide their part of the card when null.
 */
@Composable
fun DashboardEventScheduleWithShopContent(
    modifier: Modifier = Modifier,
    dashboardEventType: DashboardEventType = DashboardEventType.OIL,
    highlighted: Boolean = false,
    isFavorite: Boolean? = false,
    isSaved: Boolean? = true,
    shopName: String? = "Itchy Scratchy Paint",
    hasLifetimeDealer: Boolean? = true,
    rating: Float? = 5f,
    reviewCount: Int? = 155,
    likes: Int? = 1709,
    address: String? = "12000 Main St, Manassas, VA 20151",
    openHours: AnnotatedString? = AnnotatedString("Open until 7:00PM", ParagraphStyle()),
    hasCoupon: Boolean? = true,
    hasAppointment: Boolean? = true,
    onScheduleClick: () -> Unit = {},
    onFindServiceShopClick: () -> Unit = {},
    onWorkAlreadyDoneClick: () -> Unit = {},
    onShopClick: () -> Unit = {},
) {
    // wrapContentHeight lets the Box take the Column's height. Background uses matchParentSize, so
    // it takes that measured size instead of adding to it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // This uses the same shopName test as the branch below. That is why the shop layout colors
        // its text color_on_primary while the no-shop layout uses text_primary.
        Background(modifier = Modifier.matchParentSize(), selected = shopName != null)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(vertical = 24.dp)
                .background(colorResource(R.color.transparent))
        ) {
            // Only OIL maps to a string. Any other event type gives an empty string, which is used
            // both as the heading and as the schedule button label, so both show blank.
            val eventDescription = when(dashboardEventType) {
                DashboardEventType.OIL -> stringResource(R.string.schedule_oil_change)
                else -> ""
            }

            // In the no-shop layout the highlighted parameter and all the shop fields are ignored.
            // The buttons are forced to highlighted = true, so the find-shop and already-done
            // buttons show and onScheduleClick cannot be reached.
            if (shopName == null) {
                Text(
                    text = eventDescription,
                    color = colorResource(R.color.text_primary),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(bottom = 16.dp)
                )
                Text(
                    text = stringResource(R.string.find_car_care_service_shop),
                    color = colorResource(R.color.text_primary),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(bottom = 9.dp)
                )
                Text(
                    text = stringResource(R.string.visit_cc_srvice_shop),
                    color = colorResource(R.color.text_primary),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )

                BottomButtonsSection(
                    modifier = Modifier.padding(top = 16.dp),
                    highlighted = true,
                    label = eventDescription,
                    onScheduleClick = onScheduleClick,
                    onFindServiceShopClick = onFindServiceShopClick,
                    onWorkAlreadyDoneClick = onWorkAlreadyDoneClick
                )

            } else {
                Text(
                    text = eventDescription,
                    color = colorResource(R.color.color_on_primary),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(bottom = 16.dp)
                )
                // The clickable shop-name row, with its icon and the onShopClick handler, appears
                // only when highlighted is false. A highlighted card shows shop details but has no
                // tappable name.
                if (!highlighted) {
                    Row(
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .clickable {
                                onShopClick()
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Favorite wins over saved. If isFavorite and isSaved are both true, only
                        // the heart is drawn. If neither is true, no icon is drawn and the name
                        // starts the row.
                        if (isFavorite == true) {
                            Icon(
                                painter = painterResource(R.drawable.ic_favorite_fucsia_16dp),
                                contentDescription = stringResource(R.string.content_desc_favorite_shop),
                                modifier = Modifier.padding(end = 4.dp),
                                tint = colorResource(R.color.alert)
                            )
                        } else if (isSaved == true) {
                            Icon(
                                painter = painterResource(R.drawable.ic_history_18dp),
                                contentDescription = stringResource(R.string.content_desc_favorite_shop),
                                modifier = Modifier.padding(end = 4.dp),
                                tint = colorResource(R.color.icon_on_fab)
                            )
                        }

                        Text(
                            text = shopName,
                            color = colorResource(R.color.color_on_primary),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )
                    }
                }
                if (hasLifetimeDealer == true) {
                    LifetimeDealerBadge(modifier = Modifier.padding(bottom = 8.dp))
                }

                // IntrinsicSize.Max gives the row a fixed height equal to its tallest child. This
                // lets the vertical Divider's fillMaxHeight stretch only to that height instead of
                // collapsing.
                Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Max)
                        .padding(bottom = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The whole rating block depends on reviewCount, not on rating.
                    // getQuantityString picks the plural form for reviewCount and also inserts the
                    // count as its format argument.
                    if (reviewCount != null) {
                        val reviews = LocalContext.current.resources
                            .getQuantityString(R.plurals.shop_reviews, reviewCount, reviewCount)
                        Icon(
                            painter = painterResource(R.drawable.ic_star),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 4.dp),
                            tint = colorResource(R.color.attention)
                        )
                        // String.format uses the default locale, so the decimal separator follows
                        // the device. For example, rating 5f gives "5.0", followed by the
                        // pluralized review text in parentheses.
                        Text(
                            text = String.format("%.1f", rating) + " ($reviews)",
                            modifier = Modifier.padding(end = 4.dp),
                            color = colorResource(R.color.color_on_primary),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        Icon(
                            painter = painterResource(R.drawable.ic_verified_user_black_24dp),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 4.dp),
                            tint = colorResource(R.color.icon_on_fab)
                        )
                    }
                    // The separator is drawn only when both the rating block and the likes block
                    // are present, so it never sits at either end of the row.
                    if (reviewCount != null && likes != null) {
                        Divider(
                            modifier = Modifier
                                .fillMaxHeight()
                                .padding(end = 4.dp)
                                .width(1.dp),
                            color = colorResource(R.color.divider)
                        )
                    }
                    if (likes != null) {
                        Icon(
                            painter = painterResource(R.drawable.ic_favorite_fucsia_16dp),
                            contentDescription = stringResource(R.string.content_desc_shop_likes),
                            modifier = Modifier.padding(end = 5.dp),
                            tint = colorResource(R.color.alert)
                        )
                        // "%,d" adds the locale's grouping separators, so 1709 becomes "1,709" in
                        // an English locale.
                        Text(
                            text = String.format("%,d", likes),
                            color = colorResource(R.color.color_on_primary),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
                if (address != null) {
                    Text(
                        text = address,
                        color = colorResource(R.color.color_on_primary),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal
                    )
                }

                // This is true when at least one of the three service items exists. It controls
                // the dividers above and below as well as the item layout, so nothing in that
                // section is drawn, dividers included, when all three are missing.
                val showServiceInfo = hasAppointment == true || hasCoupon == true || openHours != null
                if (showServiceInfo) {
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 6.dp)
                            .height(1.dp),
                        color = colorResource(R.color.divider)
                    )
                }

                // With all three items present they are stacked; otherwise they share one row with separators
                if (hasAppointment == true && hasCoupon == true && openHours != null) {
                    // The items are stacked in a fixed order: appointment, hours, coupon. Each has
                    // 6dp of top padding in place of the row's spacing.
                    AppointmentAvailable(modifier = Modifier.padding(top = 6.dp))
                    ShopSchedule(modifier = Modifier.padding(top = 6.dp), text = openHours)
                    CouponAvailable(modifier = Modifier.padding(top = 6.dp))
                } else if (showServiceInfo) {
                    // Two or fewer items share this row. spacedBy puts 12dp between all children,
                    // the dividers included. Each item adds a trailing divider only if a later
                    // item is present, so dividers never lead or trail the row.
                    Row(
                        modifier = Modifier
                            .height(IntrinsicSize.Max)
                            .padding(top = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (hasAppointment == true) {
                            AppointmentAvailable()
                            // Appointment needs a divider if either of the items after it exists.
                            // For example, appointment with coupon and no hours draws appointment
                            // | coupon, and the divider comes from this check.
                            if (openHours != null || hasCoupon == true) {
                                Divider(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .width(1.dp),
                                    color = colorResource(R.color.divider)
                                )
                            }
                        }
                        if (openHours != null) {
                            ShopSchedule(text = openHours)
                            // Hours only needs a divider when coupon follows, since coupon is
                            // always last.
                            if (hasCoupon == true) {
                                Divider(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .width(1.dp),
                                    color = colorResource(R.color.divider)
                                )
                            }
                        }
                        if (hasCoupon == true) {
                            CouponAvailable()
                        }
                    }
                }

                // This closing divider uses the same condition as the opening one, so the service
                // section is always framed on both sides or not at all.
                if (showServiceInfo) {
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .height(1.dp),
                        color = colorResource(R.color.divider)
                    )
                }

                // The shop layout always passes highlighted = false, whatever the card's own
                // highlighted value is. This shows the schedule button labeled with the event
                // description.
                BottomButtonsSection(
                    modifier = Modifier.padding(top = 16.dp),
                    highlighted = false,
                    label = eventDescription,
                    onScheduleClick = onScheduleClick,
                    onFindServiceShopClick = onFindServiceShopClick,
                    onWorkAlreadyDoneClick = onWorkAlreadyDoneClick
                )
            }
        }
    }
}

/**
 * Shows two full-width 48dp buttons spaced 8dp apart, chosen by highlighted.
 * onFindServiceShopClick can only be reached when highlighted is true, and onScheduleClick only
 * when it is false. onWorkAlreadyDoneClick is wired up in both cases. label is drawn only inside
 * the non-highlighted schedule button.
 */
@Composable
fun BottomButtonsSection(
    modifier: Modifier = Modifier,
    highlighted: Boolean,
    label: String,
    onScheduleClick: () -> Unit,
    onFindServiceShopClick: () -> Unit,
    onWorkAlreadyDoneClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // In this mode the outlined second button has a primary border. That matches the content
        // background the caller draws behind the no-shop layout.
        if (highlighted) {
            TextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                onClick = onFindServiceShopClick,
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.primary)),
                shape = RoundedCornerShape(4.dp)
            ) {}

            TextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                onClick = onWorkAlreadyDoneClick,
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.transparent)),
                border = BorderStroke(2.dp, colorResource(R.color.primary)),
                shape = RoundedCornerShape(4.dp)
            ) {}
        } else {
            // The colors are inverted: the fill is color_on_primary and the label is primary. This
            // makes the button stand out against the primary card background of the shop layout.
            TextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                onClick = onScheduleClick,
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.color_on_primary)),
                shape = RoundedCornerShape(4.dp)
            ) {
                Text(
                    text = label,
                    color = colorResource(R.color.primary),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // The outline here is color_on_primary instead of primary, so it shows against the
            // primary background this mode sits on.
            TextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                onClick = onWorkAlreadyDoneClick,
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.transparent)),
                border = BorderStroke(2.dp, colorResource(R.color.color_on_primary)),
                shape = RoundedCornerShape(4.dp)
            ) {}
        }
    }
}
