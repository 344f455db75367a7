/*
 * Shows the onboarding step where the user confirms a vehicle found by a lookup, picks a trim, or
 * reports that the car is not listed. AddCarConfirmScreen wraps AddCarConfirmScreenContent and
 * passes every callback through unchanged, except that it filters trim taps. The content screen
 * shows cards through YearMakeModelContent, which keeps the tapped index and reports the matching
 * vehicle upward from an effect. The parent keeps that vehicle and a selected flag in remembered
 * state, and those two values decide whether the submit button is enabled and which vehicle it
 * sends.
 */
package com.dranonia.tormerex.feature.addcar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranonia.entities.autovalue.LookupResults
import com.dranonia.entities.autovalue.LookupVehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.addcar.common.TwoButtonDialog
import com.dranonia.util.theme.DranoniaTheme
import com.dranonia.util.theme.ThemeColors
import com.dranonia.util.theme.getDranoniaButtonColors

/**
 * Expects lookupResults to hold at least one vehicle, because the first one is read as the default
 * choice. With one vehicle the buttons read as a yes/no question. With several, the user must tap
 * a card before continuing.
 */
@Composable
fun AddCarConfirmScreenContent(
    lookupResults: LookupResults,
    trimName: String?,
    onPickATrimClicked: (LookupVehicle) -> Unit,
    onLookUpVehicleSelected: (LookupVehicle) -> Unit,
    onLookUpVehicleSubmitted: (LookupVehicle) -> Unit,
    onCarNotListedButtonClick: () -> Unit
) {
    val vehicles = lookupResults.vehicles
    // Decides both the button labels and the submit rule: one vehicle gives false, three vehicles
    // give true.
    val multipleVehicles = vehicles.size > 1
    // Set by the second button and cleared only by the dialog's dismiss action. Confirming calls
    // onCarNotListedButtonClick and leaves the flag set.
    val showNoCarDialog: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }
    // Stays false until a card reports a selection, and nothing in this function sets it back to
    // false.
    var isVehicleSelected by remember {
        mutableStateOf(false)
    }
    // Starts as vehicles[0], so a single-vehicle result can be submitted without any tap. Because
    // remember has no key, a later lookupResults with different vehicles keeps the old value until
    // a card is tapped.
    val selectedVehicle: MutableState<LookupVehicle> = remember {
        mutableStateOf(vehicles[0])
    }
    // The dialog is composed before and outside the DranoniaTheme block, so it takes whatever
    // theme surrounds this function rather than DranoniaTheme.
    if (showNoCarDialog.value) {
        TwoButtonDialog(
            title = stringResource(id = R.string.onboarding_welcome_thanks_for_letting_us_know),
            description = stringResource(R.string.onboarding_welcome_car_this_car_will_not),
            confirmButtonText = stringResource(id = R.string.btn_ok),
            dismissButtonText = stringResource(
                id = R.string.btn_cancel
            ).uppercase(),
            onConfirmButtonClicked = {
                onCarNotListedButtonClick()
            },
            onDismissButtonClicked = {
                showNoCarDialog.value = false
            },
        )
    }
    DranoniaTheme {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background)
                    .padding(bottom = 15.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {
            Column(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, top = 50.dp),
                horizontalAlignment = Alignment.CenterHorizontally) {
                // The partner banner appears only when trimName is non-null; otherwise the heading
                // below is the first text on the screen.
                trimName?.let {
                    Text(
                        text = buildAnnotatedString {
                            append(stringResource(R.string.onboarding_welcome_we_partnered_with_))
                            // The spaces sit inside the bold span, which separates the name from
                            // both surrounding strings, giving prefix + " name " + suffix.
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(" ")
                                append(trimName)
                                append(" ")
                            }
                            append(stringResource(R.string.onboarding_welcome_to_help_you_manage_your_car))
                        },
                        modifier = Modifier
                            .padding(
                                bottom = 20.dp
                            ),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                }
                Text(
                    stringResource(R.string.msg_add_confirm),
                    color = MaterialTheme.colors.primary,
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight(500)
                )
            }

            Image(
                modifier = Modifier
                    .padding(
                        top = 100.dp
                    )
                    .size(width = 176.dp, height = 109.dp),
                painter = painterResource(id = R.drawable.car_confirm_fox),
                contentDescription = null
            )
            // Takes the height left under the image. SpaceBetween keeps the card list at the top
            // and the button column at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // With weight 3.2 and fill false, the list may use up to 3.2/5.2 of the leftover
                // height against the buttons' weight of 2, but it only takes what its cards need.
                // Larger results scroll inside the LazyColumn.
                YearMakeModelContent(
                    modifier = Modifier.weight(3.2f, false),
                    lookupResults = lookupResults,
                    onLookUpVehicleSelected = {
                        onLookUpVehicleSelected(it)
                        isVehicleSelected = true
                        selectedVehicle.value = it
                    },
                    onPickATrimClicked = {
                        onPickATrimClicked(it)
                    }
                )

                Column(
                    modifier = Modifier
                        .weight(2f)
                        .padding(bottom = 20.dp)
                        .wrapContentHeight()
                ) {
                    // Sends the value held in selectedVehicle, which stays vehicles[0] until a
                    // card is tapped. The button is enabled with one vehicle right away. With
                    // three vehicles it stays disabled until any card has been reported.
                    TextButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 12.dp, end = 24.dp)
                            .height(48.dp),
                        onClick = {
                            onLookUpVehicleSubmitted(selectedVehicle.value)
                        },
                        enabled = !multipleVehicles || isVehicleSelected,
                        colors = getDranoniaButtonColors()
                    ) {
                        // The wording follows the submit rule: "continue" after choosing from
                        // several, or a yes answer for the single match.
                        Text(
                            text =
                                if (multipleVehicles)
                                    stringResource(R.string.label_continue)
                                else
                                    stringResource(R.string.onboarding_welcome_yes_this_is_my_car),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    // Opens the confirmation dialog instead of calling onCarNotListedButtonClick
                    // directly, so that callback runs only after the user confirms.
                    TextButton(
                        onClick = {
                            showNoCarDialog.value = true
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.background)
                    ) {
                        Text(
                            text =
                                if (multipleVehicles)
                                    stringResource(R.string.onboarding_welcome_my_car_isnt_listed_here)
                                else
                                    stringResource(R.string.onboarding_welcome_no_isnt_my_car),
                            modifier = Modifier.padding(vertical = 4.dp),
                            color = colorResource(R.color.primary),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun AddCarConfirmScreen(
    lookupResults: LookupResults,
    trimName: String?,
    onPickATrimClicked: (LookupVehicle) -> Unit,
    onLookUpVehicleSelected: (LookupVehicle) -> Unit,
    onLookUpVehicleSubmitted: (LookupVehicle) -> Unit,
    onCarNotListedButtonClick: () -> Unit
) {

    // Trim taps reach the caller only when the vehicle has more than one trim level, and a null
    // list counts as zero. For example, one trim level drops the tap and three trim levels forward
    // it. The elvis binds tighter than the comparison, so the check is (count ?: 0) > 1.
    AddCarConfirmScreenContent(
        lookupResults = lookupResults,
        trimName = trimName,
        onPickATrimClicked = {
            if (it.trimLevels?.count()?:0 > 1)
                onPickATrimClicked(it)
        },
        onLookUpVehicleSelected = {
            onLookUpVehicleSelected(it)
        },
        onLookUpVehicleSubmitted = {
            onLookUpVehicleSubmitted(it)
        },
        onCarNotListedButtonClick = {
            onCarNotListedButtonClick()
        }
    )
}

/**
 * Card for one lookup vehicle. A tap anywhere on its surface runs clickAction, and the caller
 * decides through selected whether the highlight border is drawn.
 */
@Composable
fun YearMakeModelCard(
    lookupVehicle: LookupVehicle,
    selected: Boolean,
    clickAction: () -> Unit,
    onPickATrimClicked: () -> Unit
) {
    DranoniaTheme {
        // The border is 2dp in both states and only its colour changes, so selecting a card does
        // not shift the layout.
        Surface(
            modifier = Modifier
                .padding(start = 21.dp, end = 21.dp)
                .fillMaxWidth()
                .clickable { clickAction() },
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(2.dp,
                if (selected)
                    MaterialTheme.colors.secondary
                else
                    Color.White),
            elevation = 3.dp

        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 20.dp)) {
                Text(
                    lookupVehicle.toDisplayString(),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    color = MaterialTheme.colors.primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center
                )

                val trimLevels = lookupVehicle.trimLevels
                // A trim row appears only when the vehicle has a current trimLevel. The size of
                // trimLevels picks the layout: 1 gives a plain label, 2 or more give the tappable
                // pick row, and null or 0 shows nothing.
                lookupVehicle.trimLevel?.let { trimLevel ->
                    when (trimLevels?.count()) {
                        1 -> {
                            SingleTrimContent(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.CenterHorizontally),
                                trimName = trimLevel.description())
                        }
                        in 2..Int.MAX_VALUE -> {
                            MultipleTrimContent(
                                trimName = trimLevel.description(),
                                onPickATrimClicked = { onPickATrimClicked() })
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * Shows one trim name centred under the vehicle title. The modifier passed in goes to the Text,
 * not to the surrounding Column.
 */
@Composable
fun SingleTrimContent(modifier: Modifier, trimName: String) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = modifier.align(Alignment.CenterHorizontally),
            text = trimName,
            fontSize = 12.sp,
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Tappable block that shows the current trim with a forward arrow and a divider below. The whole
 * column, label and divider included, triggers onPickATrimClicked.
 */
@Composable
fun MultipleTrimContent(trimName: String, onPickATrimClicked: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(top = 12.dp)
            .focusable()
            .clickable {
                onPickATrimClicked()
            }) {
        Text(
            stringResource(R.string.onboarding_welcome_pick_a_trim),
            fontSize = 12.sp,
            color = MaterialTheme.colors.primary)
        Row(
            modifier = Modifier
                .padding(top = 5.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                trimName,
                fontSize = 16.sp,
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Start
            )
            // Because the arrow is weighted, it is measured after the trim text. With fill set to
            // false, it keeps its own 13dp size within that leftover space and does not stretch.
            Image(
                painter = painterResource(id = R.drawable.ot_forward_arrow),
                modifier = Modifier
                    .padding(4.dp)
                    .size(13.dp)
                    .weight(1f, false), contentDescription = null,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.primary))
        }
        Divider(
            color = colorResource(id = R.color.divider_confirm_car),
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .height(1.dp))
    }
}

/**
 * Lists the vehicles as cards and tracks the tapped one by its index, so the callback always
 * receives the element at that position in lookupVehicles.
 */
@Composable
fun YearMakeModelContent(modifier: Modifier = Modifier,
                         lookupResults: LookupResults,
                         onLookUpVehicleSelected: (LookupVehicle) -> Unit,
                         onPickATrimClicked: (LookupVehicle) -> Unit) {
    // The same list feeds itemsIndexed and the index lookup in the effect, so an index from a card
    // always refers to the vehicle that card shows.
    val lookupVehicles = lookupResults.vehicles.asList()
    // -1 means no card has been tapped yet, and the effect ignores it. Tapping the same card again
    // writes an equal value, so the effect key does not change and nothing is reported twice.
    var selectedIndex by remember {
        mutableStateOf(
            -1
        )
    }
    // Reports the tapped vehicle to the caller once each time the chosen card changes
    LaunchedEffect(selectedIndex) {
        if (selectedIndex > -1) {
            // Runs as an effect after composition, not in the click handler. For this screen, the
            // parent's lambda then sets `isVehicleSelected` and `selectedVehicle`, which is what
            // enables the submit button.
            onLookUpVehicleSelected(lookupVehicles[selectedIndex])
        }
    }
    // A single vehicle never gets the selected border, even after it is tapped. Only lists of two
    // or more show which card was chosen.
    val hasMultipleVehicles = lookupVehicles.size > 1

    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier) {
        // Each card's lambdas capture their own index, so a tap sets selectedIndex and a trim tap
        // forwards lookupVehicles[index] for that same card.
        itemsIndexed(
            items = lookupVehicles
        ) { index, lookupVehicle ->
            YearMakeModelCard(lookupVehicle = lookupVehicle,
                selected = selectedIndex == index && hasMultipleVehicles,
                clickAction = { selectedIndex = index },
                onPickATrimClicked = {
                    onPickATrimClicked(lookupVehicles[index])
                })
        }

    }

}
