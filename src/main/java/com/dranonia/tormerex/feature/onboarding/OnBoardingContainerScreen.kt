/*
 * Runs a three-step onboarding flow (zip code, odometer, distance driven per year) inside one
 * screen, switching the visible step through remembered Compose state rather than navigation. The
 * public entry point fixes the list of steps and passes every value and callback to a private
 * content composable. That composable keeps the active step, the unit choice and several popup
 * flags in remembered MutableState, and draws a toolbar, a progress bar and the current step's
 * screen. System back, toolbar buttons, step callbacks and the exit and keep-data dialogs all
 * write to those shared flags, and the next recomposition acts on them. Steps are linked by their
 * index field: two helpers look up the step at index ± 1, and a null result at either end decides
 * whether the flow stays put, leaves for the dashboard or goes to the all-set screen.
 */
package com.dranonia.tormerex.feature.onboarding

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.uimodel.ZipCodeValidation
import com.dranonia.tormerex.feature.util.baseActivity
import com.dranonia.util.theme.DranoniaTheme
import java.util.Date

/**
 * Draws one rounded bar per step and colours every bar up to and including the selected index as
 * active, so the row reads as progress rather than marking a single position.
 */
@Composable
private fun IndicatorView(count: Int, selectedIndex: Int) {
    val activeColor = colorResource(R.color.active_onboarding_indicator)
    val inactiveColor = colorResource(R.color.inactive_onboarding_indicator)
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    // Each bar's width is the screen width divided by count × 1.15; for example, 360dp with 3
    // steps gives 360 / 3.45 ≈ 104.3dp per bar.
    val barWidth = (screenWidth / (count * 1.15).toFloat()).dp

    Row(
        modifier = Modifier
            .padding(bottom = 16.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 0 until count) {
            // Using <= fills earlier steps too: with selectedIndex 1, bars 0 and 1 are active and
            // bar 2 is inactive.
            val color = if (i <= selectedIndex) activeColor else inactiveColor
            Box(
                modifier = Modifier
                    .size(width = barWidth, height = 5.dp)
                    .background(color, RoundedCornerShape(3.dp))
            )
        }
    }
}

/**
 * Holds all navigation state for the flow and renders the active step. The shared flags are set
 * inside click and back callbacks and consumed during composition or inside dialog callbacks, so
 * the order in which a callback writes them matters for what the next frame shows.
 */
@Composable
private fun OnBoardingContainerContent(
    modifier: Modifier,
    screens: Array<OnboardingStep>,
    knownZipCode: String,
    knownStateProvince: String,
    zipCodeValidation: ZipCodeValidation,
    knownOdometer: Int,
    knownOdometerDate: Date,
    knownOdometerValue: Int,
    knownAvgMilesDrivenPerYear: Int,
    isMetric: Boolean,
    sendOnboardingScreenLoadedTracking: (OnboardingStep) -> Unit,
    skipClickTracking: (OnboardingStep) -> Unit,
    getLocationZipCode: (Context) -> Unit,
    verifyZipCode: suspend (String) -> ZipCodeValidation,
    submitZip: (String) -> Unit,
    submitOdometer: (Int, Boolean) -> Unit,
    submitAvgMilesDrivenPerYear: (Int, Boolean) -> Unit,
    onContactSupportClicked: () -> Unit,
    goToAllSetScreen: () -> Unit,
    trackOdometerReadingError: () -> Unit,
    trackActionExitOnboardingClick: (OnboardingStep) -> Unit,
    trackStateExitModalUI: (OnboardingStep?) -> Unit,
    trackActionYesNoOnExitPopup: (OnboardingStep?, Boolean) -> Unit,
    yesClickTracking: (OnboardingStep?, Boolean, Boolean) -> Unit,
    goToVehicleDashboard: () -> Unit
) {
    // If no step has index 0, nothing is drawn; this early return happens before any remember
    // call.
    val firstScreen = screens.firstOrNull { it.index == 0 } ?: return
    // The state is remembered without keys, so it survives recomposition but is not reset if a
    // different screens array is passed later; it is not saved across activity recreation.
    val activeScreen = remember {
        mutableStateOf<OnboardingStep>(firstScreen)
    }

    // Raised by system back and the toolbar back button, and consumed in the block further down
    // that moves one step back.
    val showPreviousScreenFlag = remember { mutableStateOf(false) }
    val showExitPopup = remember { mutableStateOf(false) }
    val showKeepDataPopup = remember { mutableStateOf(false) }
    // Tracks the unit picked on the odometer step, starting from the isMetric argument; it drives
    // the unit label in the miles step's title and keep-data message.
    val isMetricState = remember { mutableStateOf(isMetric) }
    // Only the last step's skip sets this; when the keep-data dialog is confirmed and no next step
    // exists, it chooses the all-set screen over the dashboard.
    val isLastStepSkipped = remember { mutableStateOf(false) }
    // May be null, which is why every finish call is made with ?.; in that case only the
    // navigation callback takes effect.
    val activity = LocalContext.current.baseActivity()

    // Back goes to the previous step, or asks to exit on the first one
    BackHandler(enabled = true) {
        // The two flags are set as a pair, so one back press never leaves both a pending step-back
        // and an open exit dialog.
        if (activeScreen.value.index != 0) {
            showPreviousScreenFlag.value = true
            showExitPopup.value = false
        } else {
            showExitPopup.value = true
            showPreviousScreenFlag.value = false
        }
    }

    DranoniaTheme {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The exit dialog overlay sits at zIndex 1 above the step column at 0, and its 70%
            // black backdrop covers the whole box.
            AnimatedVisibility(
                visible = showExitPopup.value,
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(1f)
                    .background(Color.Black.copy(alpha = 0.7f)),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Keyed on a constant, this runs once each time the dialog content enters
                // composition, so the exit modal is tracked once per showing and not on every
                // recomposition.
                LaunchedEffect(true) {
                    trackStateExitModalUI(activeScreen.value)
                }

                Surface(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(16.dp),
                    shape = RoundedCornerShape(5.dp)
                ) {
                    // The first callback reports false and only hides the dialog; the second
                    // reports true, opens the dashboard and closes the hosting activity.
                    ConfirmationDialog(
                        stringResource(id = R.string.label_exit),
                        stringResource(id = R.string.onboarding_zip_you_can_edit_this_from_glovebox),
                        {
                            showExitPopup.value = false
                            trackActionYesNoOnExitPopup(activeScreen.value, false)
                        },
                        {
                            showExitPopup.value = false
                            trackActionYesNoOnExitPopup(activeScreen.value, true)
                            goToVehicleDashboard()
                            activity?.finish()
                        },
                        Modifier.wrapContentSize()
                    )
                }
            }

            AnimatedVisibility(
                visible = showKeepDataPopup.value,
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(1f)
                    .background(Color.Black.copy(alpha = 0.7f)),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Surface(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(16.dp),
                    shape = RoundedCornerShape(5.dp)
                ) {
                    // Used as an expression without an else branch, so these three cases must
                    // cover every OnboardingStep value for the code to compile.
                    val message = when (activeScreen.value) {
                        OnboardingStep.ZipCodeStep -> {
                            stringResource(R.string.onboarding_zip_we_will_keep_postal_we_have)
                        }
                        OnboardingStep.OdometerStep -> {
                            stringResource(R.string.onboarding_odometer_we_will_keep_odometer_we_have)
                        }
                        OnboardingStep.MilesPerYearStep -> {
                            // The unit word is lowercased before it is inserted into the message,
                            // while the title further down uses the label as it is.
                            val unitName = if (isMetricState.value) {
                                stringResource(R.string.label_km).lowercase()
                            } else {
                                stringResource(R.string.label_miles).lowercase()
                            }
                            stringResource(R.string.onboarding_odometer_we_will_keep_miles_driven, unitName)
                        }
                    }

                    // Confirming here means the user accepts skipping the current step and keeping
                    // the data already on record.
                    ConfirmationDialog(
                        stringResource(R.string.onboarding_thats_ok),
                        message,
                        {
                            // Cancelling also clears the last-step marker, so a later confirmation
                            // is not treated as a skip of the last step.
                            showKeepDataPopup.value = false
                            isLastStepSkipped.value = false
                        },
                        {
                            showKeepDataPopup.value = false
                            // Looks up the step whose index is one above the active step's index,
                            // for example index 2 after index 1.
                            val type = findNextScreenType(screens, activeScreen)

                            // Three outcomes: a next step exists and becomes active; none exists
                            // and the last step was skipped, so the all-set screen opens; or none
                            // exists otherwise, so the dashboard opens and the activity finishes.
                            if (type != null) {
                                activeScreen.value = type
                            } else if (isLastStepSkipped.value) {
                                goToAllSetScreen()
                            } else {
                                goToVehicleDashboard()
                                activity?.finish()
                            }
                            // Cleared on every confirmation so the marker never outlives the
                            // dialog that used it.
                            isLastStepSkipped.value = false
                        },
                        Modifier.wrapContentSize()
                    )
                }
            }

            // Step back once the back flag has been raised
            if (showPreviousScreenFlag.value) {
                // At the step with index 0 there is no previous step, so the active step stays the
                // same; clearing the flag right after keeps this block from running again on the
                // recomposition that the state write causes.
                val type = findPreviousScreenType(screens, activeScreen) ?: activeScreen.value
                activeScreen.value = type
                showPreviousScreenFlag.value = false
                // Going back resets the unit choice to the isMetric argument, discarding any unit
                // picked on the odometer step.
                isMetricState.value = isMetric
            }

            Column(
                modifier = Modifier
                    .background(colorResource(id = R.color.content_background))
                    .zIndex(0f),
                verticalArrangement = Arrangement.Top
            ) {
                // Only the miles step's title resource takes a format argument (the unit label);
                // the other titles are read without arguments.
                val titleText = when (activeScreen.value) {
                    OnboardingStep.MilesPerYearStep -> {
                        val unitLabel = if (isMetricState.value) {
                            stringResource(R.string.label_km)
                        } else {
                            stringResource(R.string.label_miles)
                        }
                        stringResource(activeScreen.value.title, unitLabel)
                    }
                    else -> stringResource(activeScreen.value.title)
                }

                // The toolbar's back writes the same flag as system back, so both share the
                // step-back logic above; exit opens the dialog and tracks the click.
                ToolBar(
                    title = titleText,
                    showBack = activeScreen.value.index != 0,
                    onBackClick = { showPreviousScreenFlag.value = true },
                    onExitClick = {
                        showExitPopup.value = true
                        trackActionExitOnboardingClick(activeScreen.value)
                    }
                )

                // The number of filled bars is the active index plus one, out of screens.size
                // bars.
                IndicatorView(count = screens.size, selectedIndex = activeScreen.value.index)

                val horizontalPadding = 16.dp
                // Each branch starts its own LaunchedEffect keyed on a constant, so the
                // screen-loaded event fires once each time that step becomes active, including
                // after returning to it.
                when (activeScreen.value) {
                    OnboardingStep.ZipCodeStep -> {
                        LaunchedEffect(true) {
                            sendOnboardingScreenLoadedTracking(activeScreen.value)
                        }
                        ZipScreen(
                            modifier = Modifier,
                            horizontalPadding = horizontalPadding,
                            knownZipCode = knownZipCode,
                            knownStateProvince = knownStateProvince,
                            zipCodeValidation = zipCodeValidation,
                            getLocationZipCode = { context ->
                                getLocationZipCode(context)
                            },
                            verifyZipCode = { code ->
                                verifyZipCode(code)
                            },
                            submitZip = submitZip,
                            onSkipClick = {
                                showKeepDataPopup.value = true
                                skipClickTracking(activeScreen.value)
                            },
                            moveToNextScreen = { answer ->
                                yesClickTracking(activeScreen.value, answer, false)
                                val type = findNextScreenType(screens, activeScreen)
                                if (type != null) {
                                    activeScreen.value = type
                                } else {
                                    goToVehicleDashboard()
                                    activity?.finish()
                                }
                            }
                        )
                    }
                    OnboardingStep.OdometerStep -> {
                        LaunchedEffect(true) {
                            sendOnboardingScreenLoadedTracking(activeScreen.value)
                        }
                        OdometerScreen(
                            modifier = Modifier,
                            horizontalPadding = horizontalPadding,
                            knownOdometer = knownOdometer,
                            knownOdometerDate = knownOdometerDate,
                            convertedOdometer = knownOdometerValue,
                            initialMetric = isMetric,
                            submitOdometer = submitOdometer,
                            selectedMetric = { isMetricState.value = it },
                            onSkipClick = {
                                showKeepDataPopup.value = true
                                skipClickTracking(activeScreen.value)
                            },
                            onContactSupportClicked = onContactSupportClicked,
                            trackOdometerReadingError = trackOdometerReadingError,
                            moveToNextScreen = { answer ->
                                yesClickTracking(activeScreen.value, answer, isMetricState.value != isMetric)
                                val type = findNextScreenType(screens, activeScreen)
                                if (type != null) {
                                    activeScreen.value = type
                                } else {
                                    goToVehicleDashboard()
                                    activity?.finish()
                                }
                            }
                        )
                    }
                    OnboardingStep.MilesPerYearStep -> {
                        LaunchedEffect(true) {
                            sendOnboardingScreenLoadedTracking(activeScreen.value)
                        }
                        MilesDrivenScreen(
                            summaryTotalMiles = knownAvgMilesDrivenPerYear,
                            isBackButtonEnabled = showPreviousScreenFlag.value,
                            isLocaleUnitsMetric = isMetric,
                            isBackButtonVisible = isMetricState.value,
                            submitAvgMilesDrivenPerYear = submitAvgMilesDrivenPerYear,
                            onContainerBackHandled = {
                                val type = findPreviousScreenType(screens, activeScreen)
                                if (type != null) {
                                    activeScreen.value = type
                                    showPreviousScreenFlag.value = false
                                }
                            },
                            onSkipClick = {
                                showKeepDataPopup.value = true
                                isLastStepSkipped.value = true
                                skipClickTracking(activeScreen.value)
                            },
                            onNextClicked = { answer ->
                                yesClickTracking(activeScreen.value, answer, false)
                                val type = findNextScreenType(screens, activeScreen)
                                if (type != null) {
                                    activeScreen.value = type
                                } else {
                                    goToAllSetScreen()
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Public entry point that fixes the set of steps and forwards every parameter unchanged. The flow
 * order comes from each step's index value, not from the array order: the first screen is the step
 * with index 0, and the next and previous steps are found by index.
 */
@Composable
fun OnBoardingContainerScreen(
    modifier: Modifier = Modifier,
    knownZipCode: String,
    knownStateProvince: String,
    zipCodeValidation: ZipCodeValidation,
    knownOdometer: Int,
    knownOdometerDate: Date,
    knownOdometerValue: Int,
    knownAvgMilesDrivenPerYear: Int,
    isMetric: Boolean,
    sendOnboardingScreenLoadedTracking: (OnboardingStep) -> Unit,
    skipClickTracking: (OnboardingStep) -> Unit,
    getLocationZipCode: (Context) -> Unit,
    verifyZipCode: suspend (String) -> ZipCodeValidation,
    submitZip: (String) -> Unit,
    submitOdometer: (Int, Boolean) -> Unit,
    submitAvgMilesDrivenPerYear: (Int, Boolean) -> Unit,
    onContactSupportClicked: () -> Unit,
    goToAllSetScreen: () -> Unit,
    trackOdometerReadingError: () -> Unit,
    trackActionExitOnboardingClick: (OnboardingStep) -> Unit,
    trackStateExitModalUI: (OnboardingStep?) -> Unit,
    trackActionYesNoOnExitPopup: (OnboardingStep?, Boolean) -> Unit,
    yesClickTracking: (OnboardingStep?, Boolean, Boolean) -> Unit,
    goToVehicleDashboard: () -> Unit
) {

    val screens = arrayOf(
        OnboardingStep.ZipCodeStep,
        OnboardingStep.OdometerStep,
        OnboardingStep.MilesPerYearStep
    )
    OnBoardingContainerContent(
        modifier = modifier,
        screens = screens,
        knownZipCode = knownZipCode,
        knownStateProvince = knownStateProvince,
        zipCodeValidation =  zipCodeValidation,
        knownOdometer = knownOdometer,
        knownOdometerDate = knownOdometerDate,
        knownOdometerValue = knownOdometerValue,
        knownAvgMilesDrivenPerYear = knownAvgMilesDrivenPerYear,
        isMetric = isMetric,
        sendOnboardingScreenLoadedTracking = sendOnboardingScreenLoadedTracking,
        skipClickTracking = skipClickTracking,
        getLocationZipCode = getLocationZipCode,
        verifyZipCode = verifyZipCode,
        submitZip = submitZip,
        submitOdometer = submitOdometer,
        submitAvgMilesDrivenPerYear = submitAvgMilesDrivenPerYear,
        onContactSupportClicked = onContactSupportClicked,
        goToAllSetScreen = goToAllSetScreen,
        trackOdometerReadingError = trackOdometerReadingError,
        trackActionExitOnboardingClick = trackActionExitOnboardingClick,
        trackStateExitModalUI = trackStateExitModalUI,
        trackActionYesNoOnExitPopup = trackActionYesNoOnExitPopup,
        yesClickTracking = yesClickTracking,
        goToVehicleDashboard = goToVehicleDashboard
    )
}

/**
 * Top bar with an optional back icon, a centred title and an exit button. Its top padding equals
 * the status bar's top inset converted to dp, so the row starts below the status bar; for example,
 * 63px at density 2.625 gives 24dp.
 */
@Composable
private fun ToolBar(
    modifier: Modifier = Modifier,
    title: String,
    showBack: Boolean,
    onBackClick: () -> Unit,
    onExitClick: () -> Unit
) {
    Surface(modifier = modifier) {
        val iconSize = 24.dp

        val density = LocalDensity.current
        val statusBarHeightDp = with(density) {
            WindowInsets.statusBars.getTop(density).toDp()
        }

        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(start = 16.dp, top = statusBarHeightDp, end = 16.dp, bottom = 22.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back icon is shown only when showBack is true and has no content description.
            if (showBack) {
                IconButton(
                    onClick = onBackClick,
                    modifier = Modifier
                        .size(iconSize)
                        .align(Alignment.CenterVertically)
                ) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            }

            // Weight with fill = false gives the title at most the width left between the icon and
            // the button, and fillMaxWidth then uses that width so the centred text sits in the
            // gap.
            Text(
                text = title,
                modifier = Modifier
                    .weight(2f, fill = false)
                    .fillMaxWidth(),
                color = MaterialTheme.colors.onSurface,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )

            Button(onClick = onExitClick) {
                Text(text = stringResource(R.string.label_exit))
            }
        }
    }
}

/**
 * Linear scan that returns the first step whose index is the active index + 1, or null when the
 * active step is the last. It reads activeScreen.value at call time, so it must be called before
 * the active step is changed.
 */
private fun findNextScreenType(
    onBoardingScreenTypes: Array<OnboardingStep>,
    activeScreen: MutableState<OnboardingStep>
): OnboardingStep? {
    for (step in onBoardingScreenTypes) {
        if (step.index == activeScreen.value.index + 1) {
            return step
        }
    }
    return null
}

/**
 * Mirror of the next-step lookup using index − 1; it returns null at the step with index 0, which
 * callers treat as "stay" or "do nothing".
 */
private fun findPreviousScreenType(
    onBoardingScreenTypes: Array<OnboardingStep>,
    activeScreen: MutableState<OnboardingStep>
): OnboardingStep? {
    for (step in onBoardingScreenTypes) {
        if (step.index == activeScreen.value.index - 1) {
            return step
        }
    }
    return null
}
