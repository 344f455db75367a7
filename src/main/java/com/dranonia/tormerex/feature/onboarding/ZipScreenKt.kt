/*
 * Renders the onboarding zip/postal step: with no known code it shows an input form at once,
 * otherwise it shows the known code with Yes and No choices, and No reveals the same input form.
 * ZipScreen owns the Yes/No selection flags and passes them to the click helpers, while each
 * ZipCodeInputForm keeps its own typed text. Typed text is checked through verifyZipCode when the
 * user submits, and also from a global layout listener whenever the soft keyboard is found hidden.
 * A code reaches submitZip only after a VALID check or a Yes tap, and every such submit is
 * followed by moveToNextScreen. Error display comes only from the zipCodeValidation parameter,
 * never from the values the verify calls return.
 */
package com.dranonia.tormerex.feature.onboarding

import android.Manifest
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.uimodel.ZipCodeValidation
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import timber.log.Timber

// Lets the content measure up to twice the horizontal padding wider than the incoming constraints.
private fun Modifier.measureWithHorizontalPadding(horizontalPadding: Dp) = layout { measurable, constraints ->
    val placeable = measurable.measure(
        constraints.copy(maxWidth = constraints.maxWidth + horizontalPadding.roundToPx() * 2)
    )
    // Reports the child's own size, which can be wider than the incoming maxWidth. For example,
    // with 328dp available and 16dp padding, the child may measure up to 328 + 32 = 360dp.
    layout(placeable.width, placeable.height) {
        placeable.placeRelative(0, 0)
    }
}

/**
 * Chooses between two layouts by whether knownZipCode is empty. The skip button and info text are
 * added in both cases. All submitting and navigating goes through the caller's lambdas; only the
 * Yes/No selection and the typed text are held here.
 */
@Composable
fun ZipScreen(
    modifier: Modifier,
    horizontalPadding: Dp,
    knownZipCode: String,
    knownStateProvince: String,
    zipCodeValidation: ZipCodeValidation,
    getLocationZipCode: (Context) -> Unit,
    verifyZipCode: suspend (String) -> ZipCodeValidation,
    submitZip: (String) -> Unit,
    onSkipClick: () -> Unit,
    moveToNextScreen: (Boolean) -> Unit
) {
    Surface(
        modifier = modifier,
        color = colorResource(id = R.color.content_background)
    ) {
        // Sizes both fox images. For example, on a 360dp-wide screen each image is 360 * 0.41 ≈
        // 147.6dp square.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        // The click helpers keep these two flags from both being true; each helper toggles its own
        // flag and clears the other.
        val confirmZipButton = remember { mutableStateOf(false) }
        val retryZipButton = remember { mutableStateOf(false) }
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state = scrollState)
                .padding(horizontalPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An empty known code skips the Yes/No step entirely and asks for input directly.
            if (knownZipCode.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    TextBubble(
                        modifier = Modifier
                            .fillMaxWidth(fraction = 0.9f)
                            .align(Alignment.TopCenter),
                        text = stringResource(id = R.string.onboarding_zip_what_is_your_zip_postal),
                        color = R.color.content_background,
                        alpha = 0.25f
                    )
                    Image(
                        painter = painterResource(id = R.drawable.fox_staring),
                        contentDescription = null,
                        modifier = Modifier
                            .size(screenWidth * 0.41f)
                            .align(Alignment.BottomCenter)
                            .padding(top = 47.dp),
                        contentScale = ContentScale.FillWidth
                    )
                }
                // A code that passes verification here is submitted and followed by
                // moveToNextScreen(false).
                ZipCodeInputForm(
                    validation = zipCodeValidation,
                    onZipEdited = { suggestedZipCode ->
                        onSuggestedZipEdited(
                            submitZip = submitZip,
                            moveToNextScreen = moveToNextScreen,
                            it = suggestedZipCode
                        )
                    },
                    onLocationZip = getLocationZipCode,
                    verifyZipCode = verifyZipCode
                )
            } else {
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    TextBubble(
                        modifier = Modifier
                            .fillMaxWidth(fraction = 0.8f)
                            .align(Alignment.TopStart),
                        text = stringResource(id = R.string.onboarding_zip_is_this_right_postal),
                        color = R.color.content_background
                    )
                    Image(
                        painter = painterResource(id = R.drawable.fox_hands),
                        contentDescription = null,
                        modifier = Modifier
                            .size(screenWidth * 0.41f)
                            .align(Alignment.BottomEnd)
                            .padding(top = 47.dp),
                        contentScale = ContentScale.FillWidth
                    )
                    Column(
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.BottomStart)
                            .padding(bottom = 32.dp)
                    ) {
                        Text(
                            modifier = Modifier,
                            text = knownZipCode,
                            color = colorResource(id = R.color.text_primary),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // The state/province line is left out, not shown blank, when no value is
                        // known.
                        if (knownStateProvince.isNotEmpty()) {
                            Text(
                                text = knownStateProvince,
                                color = colorResource(id = R.color.text_secondary),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal
                            )
                        }
                    }
                }
                // Yes submits knownZipCode as is, without calling verifyZipCode.
                SelectorTextButton(
                    text = stringResource(id = R.string.btn_yes),
                    onClick = {
                        yesButtonClicked(submitZip, knownZipCode, moveToNextScreen, confirmZipButton, retryZipButton)
                    },
                    selected = confirmZipButton.value
                )
                SelectorTextButton(
                    text = stringResource(id = R.string.btn_no),
                    onClick = { noButtonClicked(confirmZipButton, retryZipButton) },
                    selected = retryZipButton.value,
                    modifier = Modifier.padding(top = 8.dp)
                )
                // The input form is composed only while No is selected. When it is hidden and
                // leaves the composition, its remembered text is dropped, so reopening it starts
                // empty.
                AnimatedVisibility(visible = retryZipButton.value) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The Divider is measured wider than the column by twice
                        // horizontalPadding, so it can reach into the outer Column's side padding
                        // while the form below stays inset.
                        Divider(
                            modifier = Modifier
                                .measureWithHorizontalPadding(horizontalPadding)
                                .padding(top = 16.dp),
                            thickness = 1.dp,
                            color = colorResource(id = R.color.divider)
                        )
                        ZipCodeInputForm(
                            validation = zipCodeValidation,
                            onZipEdited = { suggestedZipCode ->
                                onSuggestedZipEdited(
                                    submitZip = submitZip,
                                    moveToNextScreen = moveToNextScreen,
                                    it = suggestedZipCode
                                )
                            },
                            onLocationZip = getLocationZipCode,
                            verifyZipCode = verifyZipCode
                        )
                    }
                }
            }
            SkipForNowButton(
                modifier = Modifier.padding(top = 16.dp),
                onClick = onSkipClick
            )
            InfoText(
                text = stringResource(id = R.string.onboarding_zip_correct_postal_helps)
            )
        }
    }
}

/**
 * Confirm is toggled rather than set, so a second tap clears the highlight. Every tap still
 * submits and calls moveToNextScreen(true).
 */
private fun yesButtonClicked(
    submitZip: (String) -> Unit,
    knownZipCode: String,
    moveToNextScreen: (Boolean) -> Unit,
    confirmZipButton: MutableState<Boolean>,
    retryZipButton: MutableState<Boolean>
) {
    confirmZipButton.value = !confirmZipButton.value
    retryZipButton.value = false
    submitZip(knownZipCode)
    moveToNextScreen(true)
}

/**
 * Tapping No again flips the retry flag back off, which hides the input form. Either tap clears
 * the Yes highlight.
 */
private fun noButtonClicked(
    confirmZipButton: MutableState<Boolean>,
    retryZipButton: MutableState<Boolean>
) {
    retryZipButton.value = !retryZipButton.value
    confirmZipButton.value = false
}

/**
 * Differs from the Yes path only in passing false to moveToNextScreen instead of true.
 */
private fun onSuggestedZipEdited(
    submitZip: (String) -> Unit,
    moveToNextScreen: (Boolean) -> Unit,
    it: String
) {
    submitZip(it)
    moveToNextScreen(false)
}

/**
 * Holds the typed text locally and reports it upward only after verifyZipCode returns VALID. The
 * error visuals follow only the validation argument. A global layout listener is registered for as
 * long as this form is composed.
 */
@Composable
private fun ColumnScope.ZipCodeInputForm(
    validation: ZipCodeValidation,
    onZipEdited: (String) -> Unit,
    onLocationZip: (Context) -> Unit,
    verifyZipCode: suspend (String) -> ZipCodeValidation
) {
    val context = LocalContext.current
    val view = LocalView.current
    val viewTreeObserver = view.viewTreeObserver
    val keyboardController = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()

    // Each placement of the form has its own text, which starts empty and is never filled from
    // knownZipCode.
    val zip = remember { mutableStateOf("") }
    // INVALID_VALUE marks the field and shows the error row. INVALID_LENGTH only disables and
    // greys the Continue button. Both leave the IME Go action active.
    val isErrorValue = validation == ZipCodeValidation.INVALID_VALUE
    val isErrorLength = validation == ZipCodeValidation.INVALID_LENGTH
    val isError = isErrorValue || isErrorLength

    // Shared by the IME Go action and the Continue button so both take the same submit path.
    // The check starts at once and suspends, not holding the main thread, while the lookup runs.
    val onContinue = {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            submitZipCode(
                keyboardController = keyboardController,
                verifyZipCode = verifyZipCode,
                onZipEdited = onZipEdited,
                zip = zip
            )
        }
    }

    // Only a granted permission leads to onLocationZip. A denial does nothing and shows no
    // message.
    val locationPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) {
        if (it) onLocationZip(context)
    }

    // Keyed on the observer, so a new observer causes the old listener to be removed before a new
    // one is added.
    DisposableEffect(viewTreeObserver) {
        // Runs on every global layout pass, not only when the keyboard changes. Each pass can
        // start a verify call while the keyboard is hidden. The value that call returns is
        // discarded here.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // UNDISPATCHED lets the insets check run at once, inside the layout callback, up to
            // the first suspension.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                onKeyboardVisibilityChanged(
                    view = view,
                    verifyZipCode = verifyZipCode,
                    zip = zip
                )
            }
        }

        viewTreeObserver.addOnGlobalLayoutListener(listener)

        // Returning this object ties listener removal to the effect leaving the composition or its
        // key changing.
        GlobalLayoutDisposable(viewTreeObserver, listener)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .align(Alignment.CenterHorizontally)
    ) {
        // Each edit passes through filterZipInput. That can reject the whole edit, leaving the
        // field unchanged.
        TextField(
            value = zip.value,
            onValueChange = {
                filterZipInput(
                    maxLength = 6,
                    zip = zip,
                    it = it
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            textStyle = LocalTextStyle.current.copy(
                color = colorResource(id = R.color.text_primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            ),
            label = {
                Text(text = stringResource(id = R.string.label_zip_postal_code))
            },
            trailingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_location),
                    contentDescription = stringResource(id = R.string.label_use_my_location),
                    modifier = Modifier.clickable {
                        // Always goes through the permission request. The result callback above
                        // decides whether location lookup runs.
                        locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                    },
                    tint = colorResource(id = R.color.primary)
                )
            },
            isError = isErrorValue,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Go),
            keyboardActions = KeyboardActions(onGo = { onContinue() }),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = colorResource(id = R.color.content_background),
                placeholderColor = colorResource(id = R.color.text_secondary)
            )
        )
        if (isErrorValue) {
            PostalCodeErrorSubText()
        }
        // Disabled while either error is reported. It stays disabled until the caller supplies a
        // new validation value, even if the text is edited.
        TextButton(
            onClick = { onContinue() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            enabled = !isError,
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = colorResource(id = if (!isError) R.color.primary else R.color.divider)
            )
        ) {
            Text(
                modifier = Modifier.padding(vertical = 12.dp),
                text = stringResource(id = R.string.label_continue),
                color = colorResource(id = if (!isError) R.color.color_on_primary else R.color.text_secondary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Shows the invalid-code message with an icon whose content description is that same message.
 */
@Composable
private fun PostalCodeErrorSubText() {
    Row(
        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_error),
            contentDescription = stringResource(id = R.string.invalid_zip_postal_code),
            tint = colorResource(id = R.color.alert)
        )
        Text(
            text = stringResource(id = R.string.invalid_zip_postal_code),
            color = colorResource(id = R.color.alert),
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.caption
        )
    }
}

/**
 * The length check is made on the raw input, and then the trimmed text is stored. For example,
 * "12345 " (6 chars) is kept as "12345", while a 7-char paste is rejected outright and the
 * previous text remains.
 */
private fun filterZipInput(
    maxLength: Int,
    zip: MutableState<String>,
    it: String
) {
    if (it.length <= maxLength) {
        zip.setZipText(it.trim())
    }
}

/**
 * Called from the layout listener. Verifies the current text only when the IME is not visible.
 */
private suspend fun onKeyboardVisibilityChanged(
    view: View,
    verifyZipCode: suspend (String) -> ZipCodeValidation,
    zip: MutableState<String>
) {
    val rootWindowInsets = ViewCompat.getRootWindowInsets(view)
    // Null root insets, such as before the view is attached, count as a hidden keyboard, so
    // verification still runs.
    val isKeyboardVisible = rootWindowInsets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
    Timber.d("Keyboard is visible=${isKeyboardVisible}")
    if (!isKeyboardVisible) {
        verifyZipCode(zip.getZipText())
    }
}

/**
 * Both accessors read or write the state's value directly. They exist only to name that access.
 */
private fun MutableState<String>.getZipText() = value

private fun MutableState<String>.setZipText(text: String) {
    value = text
}

/**
 * Shared by Continue and IME Go. It hides the keyboard first, then awaits verifyZipCode.
 */
private suspend fun submitZipCode(
    keyboardController: SoftwareKeyboardController?,
    verifyZipCode: suspend (String) -> ZipCodeValidation,
    onZipEdited: (String) -> Unit,
    zip: MutableState<String>
) {
    keyboardController?.hide()
    // The text is read again after the suspending check. So the value passed on is whatever the
    // field holds once VALID returns, which may differ from the one verified.
    if (verifyZipCode(zip.getZipText()) == ZipCodeValidation.VALID) {
        onZipEdited(zip.getZipText())
    }
}
