/*
 * Renders the trim-selection step of adding a car: SelectYourTrim draws a header with a back
 * control, a radio list of the vehicle's trim levels and a button for users who don't know their
 * trim. MultipleTrimRadioButtons holds the highlighted trim in remembered state, seeded from
 * lookupVehicle.trimLevel. Each tap updates that state and forwards the trim to onTrimSelected.
 * The "don't know" button raises a flag that shows a one-button dialog, and confirming it leaves
 * through onBackPressed, the same callback as the back image.
 */
package com.dranonia.tormerex.feature.addcar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.entities.autovalue.LookupVehicle
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.addcar.common.SingleButtonDialog
import com.dranonia.util.theme.AppColors
import com.dranonia.util.theme.DranoniaTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.colorResource

@Composable
fun MultipleTrimRadioButtons(
    modifier: Modifier = Modifier,
    lookupVehicle: LookupVehicle,
    onTrimSelected: (TrimLevel) -> Unit
) {
    // remember has no keys, so this state is seeded from lookupVehicle.trimLevel only on first
    // composition; a later lookupVehicle with a different trimLevel does not reset the highlight.
    var selectedOption by remember { mutableStateOf(lookupVehicle.trimLevel) }
    // A row counts as selected when its trim equals the stored value, so if the seeded trimLevel
    // matches none of trimLevels, no radio starts checked.
    val isSelectedTrim: (TrimLevel) -> Boolean = { trim -> selectedOption == trim }
    val onChangeState: (TrimLevel) -> Unit = { trim -> selectedOption = trim }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(start = 8.dp, end = 0.dp, top = 32.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val trimLevels = lookupVehicle.trimLevels
        // Without any trim levels nothing is listed
        if (trimLevels != null) {
            LazyColumn {
                // Each trim becomes one row, built lazily as it scrolls into view.
                items(trimLevels) { trim ->
                    Row(
                        modifier = modifier
                            .selectable(
                                selected = isSelectedTrim(trim),
                                onClick = {
                                    onChangeState(trim)
                                    onTrimSelected(trim)
                                },
                                role = Role.RadioButton
                            )
                            .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // onClick is null so the radio itself takes no clicks; all input goes
                        // through the row's selectable, which avoids handling one tap twice.
                        RadioButton(
                            selected = isSelectedTrim(trim),
                            onClick = null,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = MaterialTheme.colors.primary,
                                unselectedColor = AppColors.unselectedControl
                            )
                        )
                        Text(
                            text = trim.description(),
                            modifier = modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp),
                            color = MaterialTheme.colors.onBackground
                        )

                    }
                }
            }
        }
    }
}

@Composable
fun SelectYourTrim(
    lookupVehicle: LookupVehicle,
    onTrimSelected: (TrimLevel) -> Unit,
    onBackPressed: () -> Unit
) {
    // Starts false and becomes true only through the "don't know my trim" button below.
    var welcomeShown by remember { mutableStateOf(false) }

    DranoniaTheme {
        // Confirming the dialog also leaves the screen
        if (welcomeShown) {
            SingleButtonDialog(
                stringResource(R.string.onboarding_welcome_thats_ok),
                stringResource(R.string.onboarding_welcome_you_can_update_your_trim),
                stringResource(R.string.btn_ok)
            ) {
                // The flag is cleared before leaving, so the dialog does not reappear if this
                // screen stays composed.
                welcomeShown = false
                onBackPressed()
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.background)
                .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 48dp size gives the back control a full touch target, while
                // ContentScale.Inside keeps the drawable from being scaled up. The tint matches
                // the drawable to the text color.
                Image(
                    painterResource(R.drawable.back_select_trim),
                    stringResource(R.string.label_back),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable { onBackPressed() }
                        .size(48.dp),
                    contentScale = ContentScale.Inside,
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.onBackground)
                )
                // weight(2f, fill = false) makes the title share the row space left after the 48dp
                // image, and the centered text is laid out within that share.
                Text(
                    text = stringResource(R.string.onboarding_welcome_select_your_trim),
                    modifier = Modifier
                        .weight(2f, fill = false)
                        .fillMaxWidth()
                        .padding(end = 24.dp),
                    color = MaterialTheme.colors.onBackground,
                    fontWeight = FontWeight(500),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center
                )
            }
            // SpaceBetween pushes the button to the bottom. The list is the only weighted child,
            // so its height is capped at the space the button leaves free, and a long list scrolls
            // inside the LazyColumn instead of pushing the button off screen.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                MultipleTrimRadioButtons(
                    modifier = Modifier.weight(3f, fill = false),
                    lookupVehicle = lookupVehicle,
                    onTrimSelected = { trim ->
                        onTrimSelected(trim)
                    }
                )
                // The background is set to the screen background and a 2dp primary-colored border
                // is drawn, so this reads as an outlined button. Tapping it only shows the dialog
                // and selects no trim.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 40.dp)
                        .height(48.dp)
                        .border(
                            shape = RoundedCornerShape(4.dp),
                            border = BorderStroke(2.dp, MaterialTheme.colors.primary)
                        ),
                    onClick = { welcomeShown = true },
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.background),
                    content = {
                        Text(text = stringResource(R.string.onboarding_welcome_i_dont_know_my_trim))
                    }
                )
            }
        }
    }
}

/**
 * Holds a composable content lambda with a RowScope receiver, the shape expected by Material
 * button content slots.
 */
object SelectYourTrimComposableViews {
    val textButtonLambda: @Composable RowScope.() -> Unit =
        @Composable {
            // The color is read from a color resource rather than MaterialTheme, so it does not
            // change with the active theme.
            Text(
                text = stringResource(R.string.onboarding_welcome_im_not_sure),
                color = colorResource(R.color.primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
}
