/*
 * Builds an account-deletion warning screen in Compose. A Material3 Scaffold holds a top bar with
 * only a back button, and its body lists what the user loses by deleting, then a continue button,
 * then a section offering to edit email notification settings instead. The screen keeps no state
 * of its own beyond the scroll position, and each user action is handed to the caller through one
 * of the three callbacks. The isFavoritesOrVehicles flag is passed from the outer function into
 * the content, where it decides which loss items appear, and DeleteAccountInformationItem draws
 * each icon-and-text row of that list.
 */
package com.dranonia.tormerex.feature.sidemenu.deleteAccount

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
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
import com.dranonia.tormerex.R

/**
 * The opt-in is required because TopAppBar and TopAppBarDefaults are marked as experimental
 * Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountDeletionConsScreen(
    modifier: Modifier,
    isFavoritesOrVehicles: Boolean,
    onContinueClick: () -> Unit,
    editEmailNotificationsClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // Scaffold hands its content the padding taken up by the top bar, and the content applies it
    // so the list does not start underneath the bar.
    Scaffold(
        topBar = {
            TopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(id = R.color.toolbar_background),
                    titleContentColor = colorResource(id = R.color.icon_on_fab),
                ),
                title = {
                },
                navigationIcon = {
                    IconButton(onClick = { onBackClick() }) {
                        // The back arrow is the screen's only navigation control, and tapping it
                        // simply calls onBackClick.
                        Icon(
                            Icons.Filled.ArrowBack,
                            contentDescription = "Localized description"
                        )

                    }
                }
            )
        },
        content = { paddingValues ->
            AccountDeletionConsScreenContent(
                paddingValues = paddingValues,
                modifier = modifier,
                isFavoritesOrVehicles = isFavoritesOrVehicles,
                onContinueClick = onContinueClick,
                editEmailNotificationsClick = editEmailNotificationsClick
            )
        }
    )
}

/**
 * Receives the Scaffold's padding, the caller's modifier, the flag and two callbacks, and builds
 * the scrollable body from two stacked sections.
 */
@Composable
fun AccountDeletionConsScreenContent(
    paddingValues: PaddingValues,
    modifier: Modifier,
    isFavoritesOrVehicles: Boolean,
    onContinueClick: () -> Unit,
    editEmailNotificationsClick: () -> Unit,
) {
    // The caller's modifier sits after fillMaxSize and before the Scaffold padding, so anything it
    // draws covers the full area, including the strip behind the top bar.
    Box(
        Modifier
            .fillMaxSize()
            .then(modifier)
            .padding(paddingValues),
        contentAlignment = Alignment.TopCenter
    ) {
        // rememberScrollState keeps the scroll position across recompositions, so redrawing the
        // content does not jump the list back to the top.
        val scrollState = rememberScrollState()
        // verticalScroll lets the whole column scroll when both sections together are taller than
        // the screen, and the background colour is drawn only behind the column's own height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(id = R.color.content_background))
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The upper section holds the headline, the explanation, the loss items and the
            // continue button, inset 24dp on each side and 17dp from the top.
            Column(
                Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 17.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.acc_delete_we_are_sad),
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = colorResource(id = R.color.text_primary),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = stringResource(id = R.string.acc_delete_once_you_delete_your_account),
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = colorResource(id = R.color.text_primary),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
                // With isFavoritesOrVehicles false, four items show: the VHR item plus the
                // vehicles-removed text below. With it true, the VHR item is skipped and only
                // three items show, the first using the favourited-shop text.
                if (!isFavoritesOrVehicles) {
                    DeleteAccountInformationItem(
                        R.drawable.ic_two_files,
                        stringResource(id = R.string.acc_delete_you_will_lose_access_to_vhr),
                        Modifier
                            .padding(bottom = 24.dp)
                            .background(colorResource(id = R.color.content_background))
                    )
                }
                // The heart icon is the same in both cases, and only the string resource changes
                // with the flag.
                DeleteAccountInformationItem(
                    R.drawable.ic_favorite_fucsia_16dp,
                    stringResource(
                        id = if (isFavoritesOrVehicles) {
                            R.string.acc_delete_lose_access_to_favorited_service_shop
                        } else {
                            R.string.acc_delete_all_vehicles_will_be_removed
                        }
                    ),
                    Modifier.padding(bottom = 24.dp)
                )
                DeleteAccountInformationItem(
                    R.drawable.ic_vehicle,
                    stringResource(id = R.string.acc_delete_all_receipts_deleted),
                    Modifier.padding(bottom = 24.dp)
                )
                DeleteAccountInformationItem(
                    R.drawable.ic_bell_black_24dp,
                    stringResource(id = R.string.acc_delete_you_will_receive_no_alerts),
                    Modifier.padding(bottom = 24.dp)
                )
                // The continue button forwards taps straight to onContinueClick, and its 42dp
                // bottom padding separates it from the email section below.
                Button(
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.primary_dark)
                    ),
                    onClick = onContinueClick,
                    modifier = Modifier
                        .padding(bottom = 42.dp)
                        .fillMaxWidth()
                ) {
                    Text(
                        color = colorResource(id = R.color.text_on_primary),
                        text = stringResource(id = R.string.button_continue)
                    )
                }
            }
            // The lower section uses a different background colour, and spacedBy puts 16dp between
            // its children, so none of them needs its own padding.
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.background))
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription marks this large email icon as decorative, so
                // accessibility services skip it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_email),
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                    tint = colorResource(id = R.color.primary)
                )
                Text(
                    text = stringResource(id = R.string.acc_delete_receiving_too_many_emails),
                    color = colorResource(id = R.color.text_primary),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal
                )
                Text(
                    text = stringResource(id = R.string.acc_delete_change_notification_settings),
                    color = colorResource(id = R.color.text_secondary),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                // The border in the primary colour over a content-background fill gives this
                // button an outlined look, which sets it apart from the filled continue button.
                Button(
                    border = BorderStroke(1.dp, colorResource(id = R.color.primary)),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.content_background),
                    ),
                    onClick = editEmailNotificationsClick,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // Kotlin's uppercase() converts with invariant locale rules, so the label's
                    // casing does not depend on the device locale.
                    Text(
                        color = colorResource(id = R.color.primary),
                        text = stringResource(id = R.string.acc_delete_edit_email_settings).uppercase()
                    )
                }
            }
        }
    }
}

/**
 * Draws one loss row, with icon as a drawable resource id. The caller's modifier comes first, so
 * for a caller passing padding(bottom = 24.dp), the 24dp gap lies outside the row's background and
 * width.
 */
@Composable
fun DeleteAccountInformationItem(
    icon: Int,
    text: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.content_background)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is fixed at 22dp and tinted with the primary colour, with a 16dp gap to its
        // right before the text.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 16.dp)
                .size(22.dp),
            tint = colorResource(id = R.color.primary)
        )
        // The text has no weight, so it is measured after the icon with the width that remains,
        // and long strings wrap onto more lines next to the vertically centred icon.
        Text(
            text = text,
            color = colorResource(id = R.color.text_primary),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )
    }
}
