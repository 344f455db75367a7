/*
 * Runs an onboarding step that shows an estimated odometer reading, lets the user switch units,
 * and asks whether the estimate is right. Confirming with "yes" submits the shown value in the
 * current unit and calls moveToNextScreen(true). Choosing "no" reveals OdometerInputForm, where a
 * typed reading must be strictly greater than the shown value; continuing submits that reading and
 * calls moveToNextScreen(false). OdometerScreen holds the shown value and the unit, and uses a
 * deleteEnteredOdometer flag to tell the form to clear its text after a unit change. The form's
 * error line has a tappable span, built by getAnnotatedOdometerErrorText, that calls
 * onContactSupportClicked.
 */
package com.dranonia.tormerex.feature.onboarding

import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R

/**
 * The screen holds no business logic of its own: submitting, unit changes, skipping, support and
 * error tracking are all passed to the caller through these callbacks. Each submit path calls
 * submitOdometer before moveToNextScreen.
 */
@Composable
fun OdometerScreen(
    modifier: Modifier = Modifier,
    parentLayoutPadding: Dp,
    knownOdometer: Int,
    isMetric: Boolean,
    submitOdometer: (odometerJourney: Int, isMetric: Boolean) -> Unit,
    selectedMetric: (isMetric: Boolean) -> Unit,
    onSkipClick: () -> Unit,
    onContactSupportClicked: () -> Unit,
    trackOdometerReadingError: () -> Unit,
    moveToNextScreen: (isOdometerSubmitted: Boolean) -> Unit
) {

    // The remembered states below have no keys, so they take knownOdometer and isMetric only on
    // first composition. Later changes to those parameters do not reach the screen, which from
    // then on keeps its own converted value and unit.
    Surface(
        modifier = modifier,
        color = colorResource(R.color.content_background),
        content = {
            val yesSelected = remember { mutableStateOf(false) }
            val noSelected = remember { mutableStateOf(false) }
            val deleteEnteredOdometer = remember { mutableStateOf(false) }
            val isChangedUnitMetric = remember { mutableStateOf(isMetric) }
            val convertedKnownOdometer = remember { mutableIntStateOf(knownOdometer) }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(state = rememberScrollState())
                    .padding(parentLayoutPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                CommonElementsHeading(
                    modifier = Modifier.fillMaxWidth(0.9f),
                    title = stringResource(R.string.onboarding_odometer_do_we_have_right_mileage),
                    paraTitle = stringResource(R.string.onboarding_odometer_this_odometer_estimate),
                    false,
                    R.color.content_background,
                    0.72f
                )

                // A unit change first raises deleteEnteredOdometer so the form drops any reading
                // typed in the old unit. It then stores the new unit and converts the shown value
                // with EntitiesUtils.getOdometerAsMetric, passing the value as it stood and the
                // newly chosen unit flag. Finally it reports the unit to the caller.
                CommonElementOdometer(
                    odometerValue = convertedKnownOdometer.intValue,
                    isMetric = isChangedUnitMetric.value,
                    onSelect = { selectedMetricUnit ->
                        deleteEnteredOdometer.value = true
                        isChangedUnitMetric.value = selectedMetricUnit
                        convertedKnownOdometer.intValue =
                            EntitiesUtils.getOdometerAsMetric(
                                convertedKnownOdometer.intValue,
                                isChangedUnitMetric.value
                            )
                        selectedMetric(isChangedUnitMetric.value)
                    },
                )
                // "Yes" toggles its own flag, clears "no" and submits the shown value at once, so
                // choosing it finishes the step without showing the form.
                CommonElementRadioButton(
                    title = stringResource(R.string.btn_yes),
                    onSelect = {
                        yesSelected.value = !yesSelected.value
                        noSelected.value = false
                        submitOdometer(convertedKnownOdometer.intValue, isChangedUnitMetric.value)
                        moveToNextScreen(true)
                    },
                    isSelected = yesSelected.value,
                    modifier = Modifier
                        .padding(top = 16.dp)
                )
                // "No" only toggles visibility of the input form and clears "yes"; a second tap
                // hides the form again, and nothing is submitted here.
                CommonElementRadioButton(
                    title = stringResource(R.string.btn_no),
                    onSelect = {
                        noSelected.value = !noSelected.value
                        yesSelected.value = false
                    }, isSelected = noSelected.value,
                    modifier = Modifier
                        .padding(top = 8.dp)
                )

                // When the exit animation ends, AnimatedVisibility removes its content from
                // composition, so the form's remembered text and error state are lost and start
                // empty if "no" is chosen again.
                AnimatedVisibility(
                    visible = noSelected.value
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Divider(
                            modifier = Modifier
                                // Stretch the divider over the parent's horizontal padding
                                .layout { measurable, constraints ->
                                    val placeable = measurable.measure(
                                        constraints.copy(
                                            maxWidth = constraints.maxWidth + parentLayoutPadding.roundToPx() * 2
                                        )
                                    )
                                    layout(placeable.width, placeable.height) {
                                        // The divider is measured wider than the column allows.
                                        // Compose clamps the reported size to the constraints and
                                        // centres the oversize content, so placing at 0,0 lets it
                                        // overflow equally on both sides. For example, a 300px
                                        // column with 48px padding gives a 396px divider that
                                        // reaches 48px past each edge.
                                        placeable.place(0, 0)
                                    }
                                }
                                .padding(top = 16.dp),
                            thickness = 1.dp,
                            color = colorResource(id = R.color.divider)
                        )
                        // onOdometerValueEntered lowers deleteEnteredOdometer once the user types,
                        // so the clear ordered by a unit change happens only until the next
                        // accepted edit.
                        OdometerInputForm(
                            knownOdometer = convertedKnownOdometer.intValue,
                            deleteEnteredOdometer = deleteEnteredOdometer.value,
                            onOdometerValueEntered = {
                                deleteEnteredOdometer.value = false
                            },
                            onContactSupportClicked = onContactSupportClicked,
                            trackOdometerReadingError = trackOdometerReadingError,
                            onContinueClick = { enteredOdometer ->
                                submitOdometer(enteredOdometer, isChangedUnitMetric.value)
                                moveToNextScreen(false)
                            }
                        )
                    }
                }
                // Skipping calls only onSkipClick: it neither submits a value nor calls
                // moveToNextScreen.
                CommonElementSkip(
                    modifier = Modifier.padding(top = 16.dp),
                    onClick = {
                        onSkipClick()
                    }
                )

                // The alert is shown whatever the yes/no selection is.
                CommonElementOdometerAlert(
                    odometerAlertMessage = stringResource(R.string.onboarding_odometer_confirming_your_odometer_helps)
                )

            }
        }
    )
}

/**
 * Declared on ColumnScope so its inner Column can call align. The form owns its text, error flag
 * and button state; the limit and the clear signal come from the parent.
 */
@Composable
fun ColumnScope.OdometerInputForm(
    knownOdometer: Int,
    deleteEnteredOdometer: Boolean,
    onOdometerValueEntered: () -> Unit,
    onContactSupportClicked: () -> Unit,
    trackOdometerReadingError: () -> Unit,
    onContinueClick: (enteredOdometer: Int) -> Unit
) {
    val keyboard = LocalSoftwareKeyboardController.current
    val odometerEntered = remember { mutableStateOf("") }
    val odometerError = remember { mutableStateOf(false) }
    val continueButtonEnabled = remember { mutableStateOf(false) }

    if (deleteEnteredOdometer) {
        // This state write runs during composition, so every recomposition while the parent's flag
        // stays true empties the field and disables Continue.
        odometerEntered.value = ""
        continueButtonEnabled.value = false
    }

    // The lambda reads odometerEntered at call time, so it always checks the latest text. The keys
    // only rebuild it when the limit, keyboard or callbacks change.
    val checkAndSubmitOdometer = remember(knownOdometer, keyboard, onContinueClick, trackOdometerReadingError) {
        {
            // The reading must be non-empty and strictly above knownOdometer. With a limit of
            // 42000, "42000" goes to the error branch and "42001" is submitted. toInt cannot
            // overflow because onValueChange admits at most six characters, and 999999 fits in an
            // Int.
            if (odometerEntered.value.isNotEmpty() && odometerEntered.value.toInt() > knownOdometer) {
                odometerError.value = false
                // The keyboard is hidden before control passes to the parent, which then moves to
                // the next screen.
                keyboard?.hide()
                onContinueClick(odometerEntered.value.toInt())
            } else {
                // Empty text also lands here, for example when Go is pressed on an empty field.
                // This raises the error line and reports the failure through
                // trackOdometerReadingError.
                odometerError.value = true
                trackOdometerReadingError()
            }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .align(Alignment.CenterHorizontally)
    ) {

        TextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            value = odometerEntered.value,
            onValueChange = {
                if (it.length <= 6) {
                    // Edits longer than six characters or containing non-digits are dropped, so
                    // the field keeps its previous value. Each accepted edit recomputes the same
                    // rule that checkAndSubmitOdometer applies and clears any shown error.
                    if (TextUtils.isDigitsOnly(it)) {
                        continueButtonEnabled.value =
                            it.isNotEmpty() && it.toInt() > knownOdometer
                        odometerEntered.value = it.trim()
                        odometerError.value = false
                        onOdometerValueEntered()
                    }
                }
            },
            label = {
                Text(
                    if (odometerEntered.value.isEmpty())
                        stringResource(id = R.string.onboarding_odometer_enter_odometer_reading)
                    else stringResource(id = R.string.label_odo_reading),
                    color = colorResource(id = R.color.text_secondary)
                )
            },
            isError = odometerError.value,
            visualTransformation = OdometerVisualTransformation(),
            textStyle = LocalTextStyle.current.copy(fontSize = 16.sp, fontWeight = FontWeight.W500),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Go
            ),
            keyboardActions = KeyboardActions(
                onGo = {
                    checkAndSubmitOdometer()
                }
            ),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = colorResource(id = R.color.content_background),
                placeholderColor = colorResource(id = R.color.text_secondary),
                focusedIndicatorColor = if (odometerError.value) colorResource(id = R.color.alert) else colorResource(
                    id = R.color.divider
                ),
                unfocusedIndicatorColor = if (odometerError.value) colorResource(id = R.color.alert) else colorResource(
                    id = R.color.divider
                ),
            ),
        )

        // The error line appears only after a failed check and goes away on the next accepted
        // edit.
        if (odometerError.value) {
            val annotatedText = getAnnotatedOdometerErrorText()
            // onClick looks up annotations tagged "contact_support" at the tapped offset, so only
            // taps on the underlined span call onContactSupportClicked.
            ClickableText(
                modifier = Modifier.padding(top = 10.dp),
                text = annotatedText,
                onClick = { offset ->
                    annotatedText.getStringAnnotations("contact_support", offset, offset)
                        .firstOrNull()?.let {
                            onContactSupportClicked()
                        }
                }
            )
        }

        // Continue is enabled only when the current text already passes the limit check, so its
        // tap normally takes the submit branch. The Go key calls the same check without this gate
        // and can still reach the error branch.
        TextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            enabled = continueButtonEnabled.value,
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = colorResource(
                    id = if (continueButtonEnabled.value) R.color.primary else R.color.divider
                )
            ),
            onClick = {
                checkAndSubmitOdometer()
            }
        ) {
            Text(
                modifier = Modifier.padding(vertical = 12.dp),
                text = stringResource(id = R.string.label_continue),
                color = colorResource(
                    id = if (continueButtonEnabled.value) R.color.color_on_primary
                    else R.color.text_secondary
                ),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500
            )
        }
    }

}

/**
 * Builds the error message in three runs: an alert-coloured lead plus a space, an underlined
 * primary-coloured support link, and an alert-coloured trailing sentence. It is composable because
 * it reads string and colour resources.
 */
@Composable
private fun getAnnotatedOdometerErrorText(): AnnotatedString {
    return buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = colorResource(id = R.color.alert)
            )
        ) {
            append(stringResource(id = R.string.onboarding_odometer_odometer_reading_cannot_be_lower))
            append(" ")
        }
        // The tag must match the one looked up in the ClickableText onClick, or taps on the link
        // do nothing.
        pushStringAnnotation(tag = "contact_support", annotation = "contact_support")
        withStyle(
            style = SpanStyle(
                textDecoration = TextDecoration.Underline,
                color = colorResource(id = R.color.primary)
            )
        ) {
            append(stringResource(id = R.string.onboarding_odometer_contact_support))
        }
        // pop ends the annotation at the end of the link text; without it the annotation would
        // also cover the trailing sentence and make that text tappable too.
        pop()
        withStyle(
            style = SpanStyle(
                color = colorResource(id = R.color.alert)
            )
        ) {
            append(" ")
            append(stringResource(id = R.string.onboarding_odometer_if_youre_having_issues))
        }
    }

}
