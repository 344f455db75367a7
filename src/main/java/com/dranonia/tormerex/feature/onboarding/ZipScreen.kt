/*
 * Onboarding step that asks for the user's zip or postal code and renders one of two layouts
 * depending on whether a code is already known. With no known code, it shows a hint, an image and
 * the input form. With a known code, it shows that code with Yes and No buttons, and No reveals
 * the same input form. The form keeps its own typed text and calls verifyZipCode on Go, on
 * Continue and on layout passes while the keyboard is hidden. Its error state and the Continue
 * button's enabled state come from the zipCodeValidation argument, not from what verifyZipCode
 * returns.
 */
package com.dranonia.tormerex.feature.onboarding

import android.Manifest
import android.content.Context
import android.view.ViewTreeObserver
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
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
import timber.log.Timber

/**
 * Stateless apart from the two button selections: every value shown and every action taken goes
 * through the parameters, so the caller owns the zip, the validation result and navigation.
 */
@Composable
fun ZipScreen(
    modifier: Modifier,
    parentLayoutPadding: Dp,
    knownZipCode: String,
    knownStateProvince: String,
    zipCodeValidation: ZipCodeValidation,
    getLocationZipCode: (Context) -> Unit,
    verifyZipCode: (String) -> ZipCodeValidation,
    submitZip: (String) -> Unit,
    onSkipClick: () -> Unit,
    moveToNextScreen: (Boolean) -> Unit,
) {
    Surface(
        modifier = modifier,
        color = colorResource(id = R.color.content_background)
    ) {
        // Both images are squares sized to 41% of the screen width, for example 360dp wide gives
        // about 147.6dp.
        val devicenScreenWidth = LocalConfiguration.current.screenWidthDp.dp
        // Remembered across recompositions; the click handlers clear the other flag, so at most
        // one is true after a click, though both can be false.
        var yesSelected by remember { mutableStateOf(false) }
        var noSelected by remember { mutableStateOf(false) }
        // Padding comes after verticalScroll, so it is applied to the scrolling content rather
        // than shrinking the scroll viewport.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(parentLayoutPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An empty known zip is the only test for the input-only layout; a blank but non-empty
            // string such as " " takes the confirm branch.
            if (knownZipCode.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // What is your zip / postal code message
                    HintMessage(
                        Modifier
                            .fillMaxWidth(0.9f)
                            .align(Alignment.TopCenter),
                        stringResource(id = R.string.onboarding_zip_what_is_your_zip_postal),
                        backgroundColor = R.color.content_background,
                        arrowPosition = 0.25f
                    )
                    // Staring fox
                    Image(
                        painter = painterResource(id = R.drawable.fox_staring),
                        contentDescription = null,
                        modifier = Modifier
                            .size(devicenScreenWidth * 0.41f)
                            .align(Alignment.BottomCenter)
                            .padding(top = 47.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
                // We don't know the zip code of the user
                ZipCodeInputForm(
                    zipCodeValidation = zipCodeValidation,
                    onContinueClick = {
                        submitZip(it)
                        moveToNextScreen(false)
                    },
                    getLocationZipCode = getLocationZipCode,
                    verifyZipCode = verifyZipCode
                )
            } else {
                // The hint, image and zip text share one Box, so their alignments overlap: the zip
                // text sits bottom-start beside the image at bottom-end.
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Top hint message for the user
                    HintMessage(
                        Modifier
                            .fillMaxWidth(0.8f)
                            .align(Alignment.TopStart),
                        stringResource(id = R.string.onboarding_zip_is_this_right_postal),
                        backgroundColor = R.color.content_background
                    )
                    //Hands fox
                    Image(
                        painter = painterResource(id = R.drawable.fox_hands),
                        contentDescription = null,
                        modifier = Modifier
                            .size(devicenScreenWidth * 0.41f)
                            .align(Alignment.BottomEnd)
                            .padding(top = 47.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    // Known Zip code name/message
                    Column(
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.BottomStart)
                            .padding(bottom = 32.dp)
                    ) {
                        Text(
                            text = knownZipCode,
                            modifier = Modifier,
                            color = colorResource(id = R.color.text_primary),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // Show state or province only when value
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
                // Yes button submits the known zip code and moves to the next screen
                DranoniaButton(
                    stringResource(id = R.string.btn_yes),
                    {
                        // The flag flips, but submit and navigation run on every click whatever
                        // its new value.
                        yesSelected = !yesSelected
                        noSelected = false
                        // Submits the known zip as is, without calling verifyZipCode; true tells
                        // the caller the known code was confirmed, while the form paths pass
                        // false.
                        submitZip(knownZipCode)
                        moveToNextScreen(true)
                    },
                    yesSelected
                )
                // No button toggles the zip code input form
                DranoniaButton(
                    stringResource(id = R.string.btn_no),
                    {
                        // Clicking No a second time sets it back to false and hides the form
                        // again.
                        noSelected = !noSelected
                        yesSelected = false
                    },
                    noSelected,
                    Modifier.padding(top = 8.dp)
                )
                // The form is composed only while visible or animating. Once the exit animation
                // ends, its remembered text and its layout listener are dropped, so reopening
                // starts with an empty field.
                AnimatedVisibility(visible = noSelected) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The layout modifier measures the divider with maxWidth widened by twice
                        // the parent padding, for example 300px plus 2 × 32px gives 364px, letting
                        // the line span the screen edge to edge.
                        Divider(
                            modifier = Modifier
                                // Stretch the divider over the parent layout padding
                                .layout { measurable, constraints ->
                                    val placeable = measurable.measure(
                                        constraints.copy(
                                            maxWidth = constraints.maxWidth + parentLayoutPadding.roundToPx() * 2
                                        )
                                    )
                                    // The reported width exceeds the incoming constraints, so
                                    // Compose coerces the size it reports to the parent and
                                    // centers the extra width, which makes the line overhang the
                                    // padding equally on both sides.
                                    layout(placeable.width, placeable.height) {
                                        placeable.place(0, 0)
                                    }
                                }
                                .padding(top = 16.dp),
                            thickness = 1.dp,
                            color = colorResource(id = R.color.divider)
                        )
                        // Same callbacks as the input-only branch, so a typed code always reaches
                        // the caller with moveToNextScreen(false).
                        ZipCodeInputForm(
                            zipCodeValidation = zipCodeValidation,
                            onContinueClick = {
                                submitZip(it)
                                moveToNextScreen(false)
                            },
                            getLocationZipCode = getLocationZipCode,
                            verifyZipCode = verifyZipCode
                        )
                    }
                }
            }

            // Shown in both branches, after whichever layout was chosen.
            SkipButton(
                Modifier.padding(top = 16.dp),
                { onSkipClick() }
            )
            // Footer correct postal code message
            FooterMessage(
                stringResource(id = R.string.onboarding_zip_correct_postal_helps)
            )
        }
    }
}

/**
 * Zip code input form based on the screen design
 * @param zipCodeValidation is the postal code validation enum
 * @param onContinueClick is the zip code submit callback function
 * @param getLocationZipCode is the zip code location callback function to be invoked
 * only when the permission is granted
 * @param verifyZipCode is the callback to be called when the zip code validation is needed
 */
@Composable
private fun ColumnScope.ZipCodeInputForm(
    zipCodeValidation: ZipCodeValidation,
    onContinueClick: (String) -> Unit,
    getLocationZipCode: (Context) -> Unit,
    verifyZipCode: (String) -> ZipCodeValidation,
) {
    // Retrieve the context for later access
    val context = LocalContext.current
    // The hosting Android view; its tree observer and root insets are used below to tell whether
    // the soft keyboard is shown.
    val zipCodeInputFormView = LocalView.current
    val zipCodeInputFormViewTreeObserver = zipCodeInputFormView.viewTreeObserver
    // May be null, so every use is a safe call and hiding the keyboard is best effort.
    val keyboard = LocalSoftwareKeyboardController.current
    // Remember zip code entered value
    var zipCodeEntered by remember {
        // Each form instance starts empty, even when a known zip exists.
        mutableStateOf("")
    }
    // Both flags come from the caller's validation; INVALID_VALUE alone marks the field in error,
    // while either flag disables Continue, and any other enum value leaves Continue enabled.
    val invalidValue = zipCodeValidation == ZipCodeValidation.INVALID_VALUE
    val invalidLength = zipCodeValidation == ZipCodeValidation.INVALID_LENGTH
    val invalidZipCode = invalidValue || invalidLength
    // Local function to support multiple validations and user interactions
    val checkAndSubmitZip: () -> Unit = {
        // Hide the keyboard
        keyboard?.hide()
        val newValidation = verifyZipCode(zipCodeEntered)
        if (newValidation == ZipCodeValidation.VALID) {
            // Submission depends on the fresh result of verifyZipCode, not on the
            // zipCodeValidation argument; any non-VALID result submits nothing here.
            onContinueClick(zipCodeEntered)
        }
    }
    // Asks for fine location through the Activity Result API; the Boolean result is true only if
    // the permission is granted.
    val locationPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { result ->
            if (result) {
                // Denial does nothing; getLocationZipCode receives the composition's context and
                // handles any lookup itself.
                getLocationZipCode(context)
            }
        }
    )
    // Effect to update and react to postal/zip code validation when keyboard is hidden
    DisposableEffect(zipCodeInputFormViewTreeObserver) {
        // Setup the event for global layout
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Identify if the soft keyboard is visible
            val isVisible = ViewCompat.getRootWindowInsets(zipCodeInputFormView)
                ?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            // Global layout fires on many layout passes, so this logs often, not only when the
            // keyboard toggles.
            Timber.i("Keyboard is visible=$isVisible")
            // Check zip code but only if keyboard is not visible
            if (!isVisible) {
                // Runs on every layout pass while the keyboard is hidden, including the first one
                // when the field is still empty, and its return value is ignored. The delegated
                // state is read at call time, so it sees the latest typed text.
                verifyZipCode(zipCodeEntered)
            }
        }
        // The listener is added once per observer instance; a new observer key disposes the old
        // effect, removing the old listener before a new one is added.
        zipCodeInputFormViewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Remove global layout listener on dispose
        LayoutListenerDisposable(
            observer = zipCodeInputFormViewTreeObserver,
            listener = layoutListener
        )
    }
    // Zip code content form
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .align(Alignment.CenterHorizontally)
    ) {
        // The length check runs on the raw input before trimming: "12345 " (6 chars) is accepted
        // and stored as "12345", while a 7-char input is rejected and the previous text stays.
        val maxZipLength = 6
        TextField(
            value = zipCodeEntered,
            onValueChange = {
                if (it.length <= maxZipLength) {
                    // trim drops only leading and trailing whitespace, so inner spaces such as
                    // "A1B 2C3" remain.
                    zipCodeEntered = it.trim()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            textStyle = LocalTextStyle.current.copy(
                color = colorResource(id = R.color.text_primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            ),
            label = {
                Text(text = stringResource(id = R.string.onboarding_zip_autofill))
            },
            trailingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_location),
                    contentDescription = stringResource(id = R.string.label_use_my_location),
                    modifier = Modifier.clickable {
                        // Each tap goes through the launcher; if the permission is already
                        // granted, the result arrives as true without a prompt and the location
                        // lookup runs again.
                        locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                    },
                    tint = colorResource(id = R.color.primary)
                )
            },
            isError = invalidValue,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Go),
            keyboardActions = KeyboardActions(onGo = { checkAndSubmitZip() }),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = colorResource(id = R.color.content_background),
                placeholderColor = colorResource(id = R.color.text_secondary)
            )
        )
        // A length error disables Continue but shows no message line.
        if (invalidValue) {
            PostalCodeErrorSubText()
        }
        // Enabled state and colors share the same flag, so a disabled button always uses the
        // divider and secondary-text colors.
        TextButton(
            onClick = { checkAndSubmitZip() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            enabled = !invalidZipCode,
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = colorResource(
                    id = if (!invalidZipCode) R.color.primary else R.color.divider
                )
            )
        ) {
            Text(
                text = stringResource(id = R.string.label_continue),
                modifier = Modifier.padding(vertical = 12.dp),
                color = colorResource(
                    id = if (!invalidZipCode) R.color.color_on_primary else R.color.text_secondary
                ),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Zip code input style for error validation
 */
@Composable
private fun PostalCodeErrorSubText() {
    // Error icon and message shown in a row under the field only while the validation is
    // INVALID_VALUE.
    Row(
        modifier = Modifier
            .padding(
                top = 8.dp,
                bottom = 8.dp
            )
    ) {
        // The icon reuses the message string as its content description, so screen readers
        // announce the same text twice.
        Icon(
            painter = painterResource(id = R.drawable.ic_error),
            contentDescription = stringResource(id = R.string.invalid_zip_postal_code),
            tint = colorResource(id = R.color.alert)
        )
        Text(
            text = stringResource(id = R.string.invalid_zip_postal_code),
            modifier = Modifier.padding(
                start = 8.dp
            ),
            color = colorResource(id = R.color.alert),
            style = MaterialTheme.typography.caption
        )
    }
}
