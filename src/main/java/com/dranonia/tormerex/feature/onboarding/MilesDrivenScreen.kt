/*
 * Renders an onboarding step that shows an estimated yearly driving distance and asks whether it
 * is right, with Yes/No selectors, a skip button and a disclaimer. MilesDrivenScreen converts and
 * formats the summary total for display. Choosing No expands EnterMilesContainer, where the user
 * types a digits-only figure and picks a period from a popup. Each edit or period change runs
 * validateMilesInput, which checks the figure against per-period limits and scales it to a yearly
 * value, and Continue stays disabled until that check passes. Results leave only through the
 * callbacks: Yes reports onNextClicked(true), and Continue submits the yearly value and then
 * reports onNextClicked(false).
 */
package com.dranonia.tormerex.feature.onboarding

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R

/**
 * isBackButtonVisible, not isLocaleUnitsMetric, chooses the unit shown in the header, the total,
 * the disclaimer and the entry form: true picks the km strings and false the miles strings.
 * isLocaleUnitsMetric is read only to decide whether summaryTotalMiles must go through a
 * conversion before it is shown.
 */
@Composable
fun MilesDrivenScreen(
    summaryTotalMiles: Int,
    isLocaleUnitsMetric: Boolean = false,
    isBackButtonEnabled: Boolean = false,
    isBackButtonVisible: Boolean = false,
    submitAvgMilesDrivenPerYear: (Int, Boolean) -> Unit,
    onContainerBackHandled: () -> Unit,
    onSkipClick: () -> Unit,
    onNextClicked: (Boolean) -> Unit
) {
    // This runs directly during composition rather than from an event, so the callback fires again
    // on every recomposition while the flag stays true.
    if (isBackButtonEnabled) {
        onContainerBackHandled()
    }
    Surface(color = colorResource(id = R.color.content_background)) {
        // Screen width in dp, used to size the image to a quarter of it; a 360 dp wide screen
        // gives a 90 dp image.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        val scrollState = rememberScrollState()
        // Yes and No selection flags. Each click handler clears the other flag, so at most one is
        // true at a time, and clicking a selected button again leaves both false.
        var isYesSelected by remember { mutableStateOf(false) }
        var isNoSelected by remember { mutableStateOf(false) }
        // The total is used unchanged when the stored unit flag and the display flag agree.
        // Otherwise it goes through EntitiesUtils.convertDistance with the display flag.
        val calculatedTotal =
            if (isLocaleUnitsMetric == isBackButtonVisible) summaryTotalMiles
            else EntitiesUtils.convertDistance(summaryTotalMiles, isBackButtonVisible)
        // The transformation object is remembered across recompositions, but filter runs on every
        // composition. It receives the total after roundToNearest with argument 500, and only the
        // resulting text is displayed.
        val transformedTotal = remember { ZipCodeVisualTransformation() }.filter(
            AnnotatedString(EntitiesUtils.roundToNearest(calculatedTotal, 500).toString())
        )
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = ScreenPadding, top = ScreenPadding, end = ScreenPadding)
            ) {
                // The lowercase unit label is inserted into the header question string. The same
                // choice is made again for the disclaimer at the bottom, so both follow the same
                // flag.
                val unit = if (isBackButtonVisible) {
                    stringResource(R.string.label_km).lowercase()
                } else {
                    stringResource(R.string.label_miles).lowercase()
                }
                val format = stringResource(R.string.onboarding_miles_does_this_estimate, unit)
                OnboardingHeaderSection(
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter),
                    format,
                    backgroundColor = R.color.content_background
                )
            }
            // offset moves content when it is drawn without changing the space it takes in the
            // Column. The image is pulled up by 50 dp, and every later element gets the same shift
            // so the gaps between them stay as laid out. The two texts use 0.7 of it, which is -35
            // dp.
            val averageImageVerticalOffset = (-50).dp
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = ScreenPadding)
                    .align(Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the transformed total, not the raw number, followed by a short unit label
                // chosen by the same flag as the header.
                Text(
                    text = "${transformedTotal.text} ${stringResource(if (isBackButtonVisible) R.string.unit_km else R.string.unit_mi)}",
                    modifier = Modifier.offset(y = averageImageVerticalOffset * 0.7f),
                    fontSize = 24.sp,
                    color = colorResource(R.color.text_primary),
                    fontWeight = FontWeight.Medium
                )
                Text(
                    text = "  ${stringResource(R.string.per_year)}",
                    modifier = Modifier.offset(y = averageImageVerticalOffset * 0.7f),
                    color = colorResource(R.color.text_secondary),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
                // The weighted spacer takes all remaining width, which pushes the image to the end
                // of the row.
                Spacer(Modifier.weight(1f))

                Image(
                    painter = painterResource(id = R.drawable.fox_staring),
                    contentDescription = null,
                    modifier =
                    Modifier
                        .size(screenWidth * 0.25f)
                        .offset(y = averageImageVerticalOffset),
                    contentScale = ContentScale.FillWidth
                )
            }
            // Yes flips its own flag and clears No. It then reports onNextClicked(true) on every
            // click, including a click that deselects Yes.
            SelectorTextButton(
                text = stringResource(R.string.btn_yes),
                onClick = {
                    isYesSelected = !isYesSelected
                    isNoSelected = false
                    onNextClicked(true)
                },
                selected = isYesSelected,
                modifier = Modifier
                    .offset(y = averageImageVerticalOffset)
                    .padding(
                        start = ScreenPadding,
                        end = ScreenPadding)
            )

            // No changes only local selection state and reports nothing. The entry form below
            // appears while it stays selected.
            SelectorTextButton(
                text = stringResource(R.string.btn_no),
                onClick = {
                    isNoSelected = !isNoSelected
                    isYesSelected = false
                },
                selected = isNoSelected,
                modifier = Modifier
                    .offset(y = averageImageVerticalOffset)
                    .padding(start = ScreenPadding, end = ScreenPadding, top = 8.dp)
            )
            // EnterMilesContainer keeps its text, period and validation result in remember, so
            // deselecting No removes it from composition and discards them, and reselecting starts
            // empty. isBackButtonVisible is passed as its unit flag, matching the units shown
            // above.
            if (isNoSelected) {
                EnterMilesContainer(
                    modifier = Modifier.offset(y = averageImageVerticalOffset),
                    isLocaleUnitsMetric = isBackButtonVisible,
                    submitAvgMilesDrivenPerYear = submitAvgMilesDrivenPerYear,
                    onNextClicked = onNextClicked
                )
            }
            // Skip is shown whatever is selected.
            SkipForNowButton(
                Modifier
                    .offset(y = averageImageVerticalOffset)
                    .padding(top = 16.dp),
                onClick = { onSkipClick() }
            )
            Column(
                Modifier
                    .offset(y = averageImageVerticalOffset)
                    .padding(horizontal = ScreenPadding)
                    .fillMaxWidth()) {
                val unit = if (isBackButtonVisible) {
                    stringResource(R.string.label_km).lowercase()
                } else {
                    stringResource(R.string.label_miles).lowercase()
                }
                DisclaimerText(text = stringResource(R.string.onboarding_miles_understand_the_miles, unit))
            }
        }
    }
}

/**
 * Form for entering the distance by hand. Text edits and period changes both call
 * accessoryButtonAction, which stores the validation result in state. Continue only reads that
 * state, so it submits whatever milesValue the last validation produced.
 */
@Composable
private fun EnterMilesContainer(
    modifier: Modifier = Modifier,
    isLocaleUnitsMetric: Boolean = false,
    submitAvgMilesDrivenPerYear: (Int, Boolean) -> Unit,
    onNextClicked: (Boolean) -> Unit
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Holds only digits because of the onValueChange filter. visualTransformation changes how the
    // text is displayed, not this value.
    var milesText by remember { mutableStateOf("") }
    // Enables Continue. A text edit sets it first, and validation then overrides it.
    var isContinueButtonSelected by remember { mutableStateOf(false) }
    var isMilesInvalid by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }
    // Starts as the annually string, so the first validation treats the figure as yearly. It later
    // becomes whatever string the popup returns.
    var period by remember { mutableStateOf(context.getString(R.string.annually)) }
    var milesValue by remember { mutableStateOf(0) }

    val accessoryButtonAction = {
        val (isInvalid, message, milesFinalValue) =
            validateMilesInput(period, isLocaleUnitsMetric, milesText.toDouble(), context)
        errorMessage = message
        isMilesInvalid = isInvalid
        milesValue = milesFinalValue
        isContinueButtonSelected = !isMilesInvalid
    }

    Column(modifier.fillMaxWidth()) {
        Divider(
            modifier = Modifier.padding(top = 16.dp),
            thickness = 1.dp,
            color = colorResource(id = R.color.divider)
        )

        Row(
            Modifier.padding(
                start = ScreenPadding,
                top = 16.dp,
                end = ScreenPadding
            ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Bottom
        ) {
            // The text field takes 1 weight part and the popup 0.75, so roughly 57% and 43% of the
            // row.
            Column(modifier = Modifier
                .weight(1f)
                .padding(end = 5.dp)
            ) {
                // onValueChange accepts a value only if every character is a digit. An edit that
                // adds anything else, such as a pasted comma, is dropped and the field keeps its
                // old text. An empty string passes the check, which lets the user clear the field.
                TextField(
                    modifier = Modifier.padding(),
                    value = milesText,
                    onValueChange = {
                        if (it.all { c -> c in '0'..'9' }) {
                            milesText = it
                            // For empty text, Continue is disabled and validation is skipped, so
                            // the error state and milesValue keep their last values. For non-empty
                            // text, the validation call that follows overrides this assignment.
                            isContinueButtonSelected = milesText.isNotEmpty()
                            if (milesText.isNotEmpty()) {
                                accessoryButtonAction()
                            }
                        }
                    },
                    textStyle = LocalTextStyle.current.copy(fontSize = 16.sp, fontWeight = FontWeight.Normal),
                    label = {
                        Text(
                            text = if (milesText.isEmpty()) {
                                // The label switches from the entry prompt to the per-year caption
                                // once anything is typed. Both versions insert the same unit
                                // label.
                                val unit = if (isLocaleUnitsMetric) {
                                    stringResource(id = R.string.label_km)
                                } else {
                                    stringResource(id = R.string.label_miles)
                                }
                                stringResource(id = R.string.onboarding_enter_miles_driven, unit)
                            } else {
                                val unit = if (isLocaleUnitsMetric) {
                                    stringResource(id = R.string.label_km)
                                } else {
                                    stringResource(id = R.string.label_miles)
                                }
                                stringResource(id = R.string.onboarding_miles_driven_per_year, unit)
                            },
                            color = colorResource(R.color.text_secondary)
                        )
                    },
                    visualTransformation = ZipCodeVisualTransformation(),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = colorResource(R.color.content_background),
                        placeholderColor = colorResource(R.color.text_secondary),
                        focusedIndicatorColor = if (isMilesInvalid) {
                            // Both indicator colours switch to the alert colour while the last
                            // validation failed, whether or not the field has focus.
                            colorResource(R.color.alert)
                        } else {
                            colorResource(R.color.divider)
                        },
                        unfocusedIndicatorColor = if (isMilesInvalid) {
                            colorResource(R.color.alert)
                        } else {
                            colorResource(R.color.divider)
                        }
                    )
                )
            }
            Column(modifier = Modifier
                .weight(.75f)
                .padding(start = 5.dp)
            ) {
                // The popup items come from a string array. The chosen string becomes period, and
                // it must equal the annually, weekly or daily string for validateMilesInput to
                // scale and check the value.
                val items = stringArrayResource(id = R.array.periodic_array)
                CommonPopupMenu(items) {
                    period = it
                    if (milesText.isNotEmpty()) {
                        accessoryButtonAction()
                    }
                }
            }
        }
        // The message shows only while the input is invalid. errorMessage is empty after a passing
        // validation.
        if (isMilesInvalid) {
            CommonErrorDisplayMessage(text = errorMessage, modifier = Modifier.padding(horizontal = ScreenPadding))
        }
        // Submits the yearly value from the last validation with the negated unit flag, then
        // reports onNextClicked(false). The button is clickable only while the last validation
        // passed.
        TextButton(
            onClick = {
                submitAvgMilesDrivenPerYear(milesValue, !isLocaleUnitsMetric)
                onNextClicked(false)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = ScreenPadding, top = 16.dp, end = ScreenPadding),
            enabled = isContinueButtonSelected,
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = colorResource(
                    if (isContinueButtonSelected) R.color.primary else R.color.divider)
            )
        ) {
            Text(
                text = stringResource(id = R.string.label_continue),
                color = colorResource(
                    if (isContinueButtonSelected) R.color.color_on_primary else R.color.text_secondary),
                fontSize = 16.sp,
                modifier = Modifier.padding(vertical = 12.dp),
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Padding shared by both composables for their side and top insets. It is a public top-level
 * value, so code outside this file can read it too.
 */
val ScreenPadding = 16.dp

// Returns whether the input is out of range, the error message and the value converted to a yearly figure.
private fun validateMilesInput(
    selectedPeriod: String,
    selectedMetric: Boolean,
    milesEntered: Double,
    context: Context
): Triple<Boolean, String, Int> {
    // caution stays empty unless a range check fails. miles starts as the entered value and is
    // scaled to a yearly figure, while the weekly and daily range checks use the unscaled
    // milesEntered.
    var caution = ""
    var miles = milesEntered
    // A period string that matches none of the three resources falls to else. The input then
    // counts as valid, no message is set, and the value is returned unscaled.
    val condition = when {
        // Yearly limits are 1 to 160934 for kilometres and 1 to 100000 for miles. The lower check
        // uses toInt, so an entry of 0 fails.
        selectedPeriod == context.getString(R.string.annually) -> {
            if (selectedMetric) {
                if (miles.toInt() < 1 || miles > 160934) {
                    caution = context.getString(
                        R.string.average_kilometers_per_x_must_be_between_1_and_x,
                        context.getString(R.string.year), "160934"
                    )
                    true
                } else {
                    false
                }
            } else {
                if (miles.toInt() < 1 || miles > 100000) {
                    caution = context.getString(
                        R.string.average_miles_per_x_must_be_between_1_and_x,
                        context.getString(R.string.year), "100000"
                    )
                    true
                } else {
                    false
                }
            }
        }

        // Weekly figures are multiplied by 52, and the limits keep the yearly result within the
        // annual ones: 1923 × 52 = 99996 miles and 3094 × 52 = 160888 km. For example, 200 miles a
        // week returns (false, "", 10400).
        selectedPeriod == context.getString(R.string.weekly) -> {
            miles *= 52
            if (selectedMetric) {
                if (milesEntered.toInt() < 1 || milesEntered > 3094) {
                    caution = context.getString(
                        R.string.average_kilometers_per_x_must_be_between_1_and_x,
                        context.getString(R.string.week), "3094"
                    )
                    true
                } else {
                    false
                }
            } else {
                if (milesEntered.toInt() < 1 || milesEntered > 1923) {
                    caution = context.getString(
                        R.string.average_miles_per_x_must_be_between_1_and_x,
                        context.getString(R.string.week), "1923"
                    )
                    true
                } else {
                    false
                }
            }
        }

        // Daily figures are multiplied by 365: 273 × 365 = 99645 and 440 × 365 = 160600, both
        // inside the annual limits. The period word in the message comes from the daily string
        // itself. For example, 500 km a day fails with a message but still returns 182500.
        selectedPeriod == context.getString(R.string.daily) -> {
            miles *= 365
            if (selectedMetric) {
                if (milesEntered.toInt() < 1 || milesEntered > 440) {
                    caution = context.getString(
                        R.string.average_kilometers_per_x_must_be_between_1_and_x,
                        context.getString(R.string.daily), "440"
                    )
                    true
                } else {
                    false
                }
            } else {
                if (milesEntered.toInt() < 1 || milesEntered > 273) {
                    caution = context.getString(
                        R.string.average_miles_per_x_must_be_between_1_and_x,
                        context.getString(R.string.daily), "273"
                    )
                    true
                } else {
                    false
                }
            }
        }

        else -> false
    }
    // The scaled value is returned even when the check fails. toInt truncates, and a Double above
    // Int.MAX_VALUE becomes Int.MAX_VALUE, but such input has already failed the upper limit.
    return Triple(condition, caution, miles.toInt())
}
