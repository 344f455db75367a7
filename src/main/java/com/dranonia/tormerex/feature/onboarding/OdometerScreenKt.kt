/*
 * Builds the onboarding step where the user confirms or corrects an estimated odometer reading.
 * OdometerScreen keeps the chosen unit and both odometer values in remembered state, and converts
 * both values whenever the unit is toggled. The Yes button submits the known value, while No
 * expands OdometerInputForm. That form accepts up to six digits and submits only readings strictly
 * greater than the converted value it receives. Otherwise it shows an error from
 * getAnnotatedOdometerErrorText with a tappable contact-support link. Results leave through
 * callbacks: submitOdometer, then moveToNextScreen with true after Yes and false after a corrected
 * reading.
 */
package com.dranonia.tormerex.feature.onboarding

import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.Dp
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import java.util.Date

/**
 * Results go through submitOdometer followed by moveToNextScreen, and unit switches go through
 * selectedMetric. convertedOdometer is the lower bound a typed correction must exceed.
 */
@Composable
internal fun OdometerScreen(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp,
    convertedOdometer: Int,
    knownOdometerDate: Date,
    knownOdometer: Int,
    initialMetric: Boolean,
    submitOdometer: (odometer: Int, metric: Boolean) -> Unit,
    selectedMetric: (metric: Boolean) -> Unit,
    onSkipClick: () -> Unit,
    onContactSupportClicked: () -> Unit,
    trackOdometerReadingError: () -> Unit,
    moveToNextScreen: (continueFlow: Boolean) -> Unit
) {
    Surface(
        modifier = modifier,
        color = colorResource(id = R.color.content_background)
    ) {
        // Each button clears the other's flag, so after any click at most one of yesExpanded and
        // noExpanded is true.
        var yesExpanded by remember { mutableStateOf(false) }
        var noExpanded by remember { mutableStateOf(false) }
        // Set by a unit switch and cleared only when the user edits the reading. It reaches the
        // form as resetInput, so the half-typed value in the old unit is discarded.
        var unitChanged by remember { mutableStateOf(false) }

        // configure the current metric
        var metricSelected by remember { mutableStateOf(value = initialMetric) }
        // remember has no keys, so these copy the parameters only on first composition. Later
        // caller changes to knownOdometer, convertedOdometer or initialMetric are ignored while
        // the screen stays composed, and from then on only unit switches update these values.
        var curKnownOdometer by remember { mutableIntStateOf(value = knownOdometer) }
        var curConvertedOdometer by remember { mutableIntStateOf(value = convertedOdometer) }

        val scrollState = rememberScrollState()
        // padding(horizontalPadding) pads all four sides; the divider below therefore widens
        // itself by twice this padding to reach the screen edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state = scrollState)
                .padding(horizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            OnboardingHeaderSection(
                modifier = Modifier.fillMaxWidth(.9f),
                text = stringResource(id = R.string.onboarding_odometer_do_we_have_right_mileage),
                subtext = stringResource(id = R.string.onboarding_odometer_this_odometer_estimate),
                centered = false,
                backgroundColor = R.color.content_background,
                alpha = .72f
            )

            // Both odometer values are converted with the new unit flag, so the limit handed to
            // the form stays in the unit shown. selectedMetric is reported only after the local
            // state has been updated.
            FoxAnimatedOdometer(
                odometerValue = curKnownOdometer,
                animate = metricSelected,
                onOdometerUnitChanged = {
                    unitChanged = true
                    metricSelected = it
                    // convert the odometer values
                    curKnownOdometer = EntitiesUtils.convertOdometer(curKnownOdometer, it)
                    curConvertedOdometer = EntitiesUtils.convertOdometer(curConvertedOdometer, it)

                    selectedMetric(it)
                }
            )

            // Yes submits the known reading in the current unit and continues with
            // moveToNextScreen(true); the corrected-reading path passes false instead.
            SelectorTextButton(
                text = stringResource(id = R.string.btn_yes),
                modifier = Modifier.padding(top = 16.dp),
                selected = yesExpanded,
                onClick = {
                    // update the configuration
                    yesExpanded = !yesExpanded
                    noExpanded = false
                    submitOdometer(curKnownOdometer, metricSelected)
                    moveToNextScreen(true)
                }
            )

            // No only toggles the input form; nothing is submitted until the form accepts a
            // reading.
            SelectorTextButton(
                text = stringResource(id = R.string.btn_no),
                modifier = Modifier.padding(top = 8.dp),
                selected = noExpanded,
                onClick = {
                    // configure the selections
                    noExpanded = !noExpanded
                    yesExpanded = false
                }
            )

            // The form's remembered text and flags live inside this block. Collapsing No drops
            // them once the exit animation ends, so reopening starts with an empty field.
            AnimatedVisibility(
                visible = noExpanded
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The divider is measured with maxWidth increased by twice the padding in
                    // pixels. For example, 16dp of padding at density 2 adds 64px to the allowed
                    // width, and layout reports that widened size.
                    Divider(
                        modifier = Modifier
                            .layout { measurable, constraints ->
                                // stretch the divider over the screen's padding on both sides
                                val placeable = measurable.measure(
                                    constraints.copy(
                                        maxWidth = constraints.maxWidth + horizontalPadding.roundToPx() * 2
                                    )
                                )
                                layout(placeable.width, placeable.height) {
                                    placeable.place(0, 0)
                                }
                            }
                            .padding(top = 16.dp),
                        thickness = 1.dp,
                        color = colorResource(id = R.color.divider)
                    )

                    // The limit is the converted odometer, so a correction must be strictly above
                    // it. resetInput stays true from a unit switch until the next edit.
                    OdometerInputForm(
                        maxOdometer = curConvertedOdometer,
                        knownDate = knownOdometerDate,
                        metricSelected = metricSelected,
                        resetInput = unitChanged,
                        onValueChanged = {
                            // the reading was edited after the unit change
                            unitChanged = false
                        },
                        onContactSupport = onContactSupportClicked,
                        onTrackError = trackOdometerReadingError,
                        onSubmit = {
                            // update the odometer
                            submitOdometer(it, metricSelected)
                            moveToNextScreen(false)
                        }
                    )
                }
            }

            SkipForNowButton(
                modifier = Modifier.padding(top = 16.dp)
            ) {
                // user clicked on SkipForNow
                onSkipClick()
            }

            // safeDrawing insets pad the disclaimer by the system bar and cutout areas, since it
            // is the last item in the scrolling column.
            DisclaimerText(
                modifier = Modifier.windowInsetsPadding(insets = WindowInsets.safeDrawing),
                text = stringResource(id = R.string.onboarding_odometer_confirming_your_odometer_helps)
            )
        }
    }
}

/**
 * Holds the typed reading plus error and submit flags. Submission happens either from the Continue
 * button or from the keyboard's Go action, both routed through onSubmitClick.
 */
@Composable
private fun ColumnScope.OdometerInputForm(
    maxOdometer: Int,
    knownDate: Date,
    metricSelected: Boolean,
    resetInput: Boolean,
    onValueChanged: () -> Unit,
    onContactSupport: () -> Unit,
    onTrackError: () -> Unit,
    onSubmit: (odometer: Int) -> Unit
) {
    // No software keyboard controller may be available, hence the safe call when hiding it.
    val keyboard = LocalSoftwareKeyboardController.current
    var odometerReading by remember { mutableStateOf(value = "") }
    var errorEnabled by remember { mutableStateOf(value = false) }
    var submitEnabled by remember { mutableStateOf(value = false) }

    val onSubmitClick = onSubmitClick@{
        // The reading must be strictly greater than maxOdometer. With a maxOdometer of 42000,
        // "42001" is submitted, while "42000" or "41999" falls through and turns on the error. The
        // six-digit input cap keeps toInt at or below 999999, so parsing cannot overflow.
        if (odometerReading.isNotEmpty() && odometerReading.toInt() > maxOdometer) {
            errorEnabled = false
            keyboard?.hide()

            // extract the odometer
            val overriddenOdometer = odometerReading.toInt()

            onSubmit(overriddenOdometer)
            return@onSubmitClick
        }

        // Any rejected case, including an empty field, only raises the error. Nothing is
        // submitted.
        errorEnabled = true
    }

    // This runs during composition on every pass while resetInput is true. Typed input survives
    // only because onValueChange stores the new text and then clears the caller's flag before the
    // next recomposition. errorEnabled is not touched here.
    if (resetInput) {
        // reset the state of the odometer
        odometerReading = ""
        submitEnabled = false
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .align(Alignment.CenterHorizontally)
    ) {
        // maximum number of digits of the odometer reading
        val maxInputLength = 6

        // The stored value stays the raw digit string; a VisualTransformation changes only what is
        // drawn.
        TextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            isError = errorEnabled,
            value = odometerReading,
            textStyle = LocalTextStyle.current.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            ),
            onValueChange = onOdometerValueChange@{ newValue ->
                // odometer cannot exceed certain limit
                if (newValue.length > maxInputLength) {
                    return@onOdometerValueChange
                }

                // isDigitsOnly is true for an empty string, so clearing the field is accepted.
                // Such changes then set submitEnabled to false. Input longer than six characters
                // or containing any non-digit is dropped without changing state.
                if (!TextUtils.isDigitsOnly(newValue)) {
                    return@onOdometerValueChange
                }


                // validate the reading
                submitEnabled = newValue.isNotEmpty() && newValue.toInt() > maxOdometer
                odometerReading = newValue.trim()
                // Any accepted edit hides a previous error until the next rejected submit.
                errorEnabled = false

                // let the caller know that the reading changed
                onValueChanged()
            },
            label = {
                Text(
                    text = when {
                        // The longer prompt is shown while the field is empty, and the shorter
                        // label once digits are present.
                        odometerReading.isEmpty() -> {
                            stringResource(R.string.onboarding_odometer_enter_odometer_reading)
                        }

                        else -> {
                            stringResource(R.string.label_odo_reading)
                        }
                    },
                    color = colorResource(id = R.color.text_secondary)
                )
            },
            visualTransformation = ZipCodeVisualTransformation(),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Go
            ),
            keyboardActions = KeyboardActions(onGo = { onSubmitClick() }),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = colorResource(id = R.color.content_background),
                placeholderColor = colorResource(id = R.color.text_secondary),
                focusedIndicatorColor = if (errorEnabled) {
                    // Both indicator colours switch to the alert colour while the error is shown,
                    // whether or not the field has focus.
                    colorResource(id = R.color.alert)
                } else {
                    colorResource(id = R.color.divider)
                },
                unfocusedIndicatorColor = if (errorEnabled) {
                    colorResource(id = R.color.alert)
                } else {
                    colorResource(id = R.color.divider)
                }
            )
        )

        // The local odometerReading here is the formatted limit with its unit, such as the
        // formatted maxOdometer followed by the km or mi string. It shadows the typed state inside
        // this block.
        if (errorEnabled) {
            // unit of the odometer value
            val maxOdometerDistanceMetric = when {
                metricSelected -> stringResource(id = R.string.unit_km)
                else -> stringResource(id = R.string.unit_mi)
            }

            // odometer cannot be less or equal to this value
            val odometerReading =
                "${EntitiesUtils.formatOdometer(maxOdometer)} $maxOdometerDistanceMetric"
            // The known date is rendered with EntitiesUtils.createUsDateFormat for the second
            // argument of the error string.
            val formattedDate = EntitiesUtils.createUsDateFormat().format(knownDate)

            val annotatedText =
                getAnnotatedOdometerErrorText(odometerReading, formattedDate)

            // A tap looks up annotations tagged contact_support at the tapped character offset.
            // Only the underlined middle span carries that tag, so taps elsewhere do nothing.
            ClickableText(
                modifier = Modifier.padding(top = 10.dp),
                text = annotatedText,
                onClick = { offset ->
                    annotatedText
                        .getStringAnnotations("contact_support", offset, offset)
                        .firstOrNull()
                        ?.let {
                            // The annotation value itself is unused; finding any match is enough
                            // to open support.
                            onContactSupport()
                        }
                }
            )

            // report the rejected reading
            onTrackError()
        }

        // The button colour follows submitEnabled, which is recomputed on every accepted edit, not
        // on submit.
        val backgroundRes = when {
            submitEnabled -> R.color.primary
            else -> R.color.divider
        }

        // While submitEnabled is false the button ignores clicks. The keyboard Go action still
        // calls onSubmitClick, which is the path that can raise the error for a too-low reading.
        TextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            onClick = { onSubmitClick() },
            enabled = submitEnabled,
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = colorResource(id = backgroundRes)
            )
        ) {
            Text(
                modifier = Modifier.padding(vertical = 12.dp),
                text = stringResource(id = R.string.label_continue),
                color = colorResource(
                    id = when {
                        submitEnabled -> R.color.color_on_primary
                        else -> R.color.text_secondary
                    }
                ),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

/**
 * Composable only because it reads colours and strings from resources. It returns a three-part
 * string: alert-coloured text with the limit and date, an underlined link span, and trailing
 * alert-coloured text.
 */
@Composable
private fun getAnnotatedOdometerErrorText(
    odometerReading: String,
    knownDate: String
) =
    buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = colorResource(id = R.color.alert)
            )
        ) {
            append(
                stringResource(
                    R.string.error_odo_cannot_be_less_than_1,
                    odometerReading,
                    knownDate
                )
            )
            append(" ")
        }

        // The contact_support tag covers only the text appended between this push and the pop
        // below.
        pushStringAnnotation(
            tag = "contact_support",
            annotation = "contact_support"
        )

        withStyle(
            style = SpanStyle(
                color = colorResource(id = R.color.primary),
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(
                stringResource(
                    R.string.error_odo_cannot_be_less_than_2
                )
            )
        }

        // Closing the annotation here keeps the trailing sentence from counting as part of the
        // link.
        pop()

        // The leading space separates the link from the final sentence, mirroring the space
        // appended after the first part.
        withStyle(
            style = SpanStyle(
                color = colorResource(id = R.color.alert)
            )
        ) {
            append(" ")
            append(
                stringResource(
                    R.string.error_odo_cannot_be_less_than_3
                )
            )
        }
    }
