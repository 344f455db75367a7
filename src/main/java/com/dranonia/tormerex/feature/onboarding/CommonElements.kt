/*
 * Shared Compose pieces for the onboarding screens: animated entrance, info and error banners, a
 * dropdown picker, a confirmation dialog, selector buttons, a speech-bubble text box and a
 * digit-by-digit odometer. The odometer splits its value into one character per box and hands each
 * box to the private animatable-text composable, which counts from zero up to that digit; a last
 * box in the same row shows the unit and reports taps. Each composable keeps only short-lived UI
 * state in remember blocks (counters, dropdown expansion, bubble shape). Everything lasting, such
 * as the selected unit or dialog visibility, belongs to the caller and arrives through parameters
 * and callbacks.
 */
package com.dranonia.tormerex.feature.onboarding

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranonia.tormerex.R

import java.text.NumberFormat
import java.util.Locale

import kotlin.math.pow

import kotlinx.coroutines.delay

import timber.log.Timber

/**
 * A null receiver gives an empty string rather than "null". Locale.ROOT makes the grouping
 * independent of the device locale, so 1234567 becomes "1,234,567" on every device.
 */
internal fun Long?.formatGroupedNumber(): String {
    return this?.let {
        NumberFormat.getNumberInstance(Locale.ROOT).format(this)
    } ?: ""
}

/**
 * Wraps content so that, when visible turns true, it fades in from fully transparent while sliding
 * up from one full content height below its final place. Exit uses the AnimatedVisibility defaults
 * because no exit is given.
 */
@Composable
fun AnimateAppearanceFromBottomToTop(
        modifier: Modifier,
        visible: Boolean,
        content: @Composable AnimatedVisibilityScope.() -> Unit) {
    // Only the slide has the 1000 ms LinearOutSlowInEasing spec; the fade uses its default spec,
    // so the two can finish at different times.
    AnimatedVisibility(
            visible = visible,
            modifier = modifier,
            enter = fadeIn(initialAlpha = 0f) +
                       slideInVertically(
                        animationSpec = tween(durationMillis = 1000, easing = LinearOutSlowInEasing),
                        initialOffsetY = { it }),
            content = content
    )
}

/**
 * Draws one equal-width cell of a Row, either as a number that rolls up from 0 to the value in
 * text, or as a tappable label with a down arrow. The odometer uses both modes.
 */
@Composable
private fun RowScope.BoxWithAnimatableText(
        text: String,
        fontSize: TextUnit = 24.sp,
        fontWeight: FontWeight = FontWeight.Bold,
        animateNumber: Boolean = false,
        animationDelayMs: Long = 1_000,
        expanded: Boolean = false,
        onToggle: ((Boolean) -> Unit)?) {

    // weight(1f) gives every cell in the row the same share of the width, whatever its text is.
    Box(modifier = Modifier
            .fillMaxHeight()
            .weight(1f)
            .background(colorResource(R.color.text_primary)),
            contentAlignment = Alignment.Center) {
        // In number mode, onToggle and expanded are ignored and text must parse as an Int.
        if (animateNumber) {
            var animIterator by remember { mutableIntStateOf(0) }
            // If text does not parse, the error is logged and the Box stays empty apart from its
            // background, so the cell still takes its share of the width.
            val totalNumber = try {
                text.toInt()
            } catch (e: NumberFormatException) {
                Timber.e(e, "Couldn't parse 'animateNumber' (equal to $text) to Int")
                return@Box
            }
            // Keyed on text, so a new value cancels the running count, resets it to 0 and starts
            // again. Example: text "7" with an 850 ms delay shows 0, waits 850 ms, then steps once
            // every 100 ms and reaches 7 at about 1550 ms.
            LaunchedEffect(text) {
                animIterator = 0
                delay(animationDelayMs)
                // For zero or a negative number the range is empty, so the cell stays at 0.
                for (ind in 1..totalNumber) {
                    delay(100)
                    animIterator++
                }
            }

            // Each change of the counter slides the new number up from below while the old one
            // slides out the top, which gives the rolling-wheel effect.
            AnimatedContent(
                    targetState = animIterator,
                    transitionSpec = {
                        slideInVertically(initialOffsetY = { it }) togetherWith
                                slideOutVertically(targetOffsetY = { -it })
                    }) {
                Text(text = "$it",
                     modifier = Modifier.padding(horizontal = 15.dp),
                     color = colorResource(R.color.color_on_primary),
                     fontSize = fontSize,
                     fontWeight = fontWeight)
            }
        } else {
            // expanded is only read here. A tap reports the opposite of the current value, so the
            // caller has to pass the new value back in for the next tap to flip it again.
            Row(modifier = Modifier.clickable { onToggle?.invoke(!expanded) },
                verticalAlignment = Alignment.CenterVertically) {
                Text(text = text,
                     color = colorResource(R.color.color_on_primary),
                     fontSize = fontSize,
                     fontWeight = fontWeight)

                Icon(painter = painterResource(R.drawable.ic_arrow_down_24dp),
                     contentDescription = null,
                     tint = colorResource(R.color.color_on_primary)
                )
            }
        }
    }

}

/**
 * Full-width alert row. The icon's top padding matches the text's vertical padding, so the icon
 * lines up with the first line of a wrapped message.
 */
@Composable
fun CommonErrorDisplayMessage(text: String,
                              modifier: Modifier) {
    Row(modifier = modifier.fillMaxWidth()
        .background(colorResource(R.color.content_background)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        Icon(painter = painterResource(R.drawable.ic_info_filled),
            contentDescription = null,
            modifier = Modifier.padding(top = 11.dp).padding(horizontal = 12.dp),
            tint = colorResource(R.color.alert))

        Text(text = text, modifier = Modifier.padding(vertical = 11.dp)
            .padding(end = 12.dp),
            color = colorResource(R.color.alert), fontSize = 14.sp, fontWeight = FontWeight.Normal,
            lineHeight = 20.sp)
    }
}

/**
 * Read-only dropdown that shows the chosen entry and reports each pick through selectedItem.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CommonPopupMenu(
                    menuList: Array<String>,
                    selectedItem: (String) -> Unit) {
    // Opening and closing are local state, so the caller cannot open or close the menu from
    // outside.
    var expanded by remember { mutableStateOf(false) }
    // The array must not be empty, or indexing fails on first composition. The first entry is
    // shown at the start but is not passed to selectedItem. Because remember has no key, a
    // different menuList later does not reset the shown text.
    var selectedText by remember { mutableStateOf(menuList[0]) }

    // Tapping the field flips expanded, and a dismiss outside the menu sets it to false.
    ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { expanded = !expanded },
    ) {
        TextField(
                value = selectedText,
                onValueChange = { },
                readOnly = true,
                textStyle = TextStyle(
                        color = colorResource(R.color.text_primary),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                ),
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                },
                colors = ExposedDropdownMenuDefaults.textFieldColors(

                        textColor = colorResource(R.color.text_primary),
                        backgroundColor = colorResource(R.color.content_background),
                        focusedIndicatorColor = colorResource(R.color.divider),
                        unfocusedIndicatorColor = colorResource(R.color.divider),
                        trailingIconColor = colorResource(R.color.primary),
                        focusedTrailingIconColor = colorResource(R.color.primary)

                )
        )
        ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
        ) {
            // On a pick, the shown text updates and the menu closes before the callback runs, so
            // the callback gets the entry that was just chosen.
            menuList.forEach { item ->
                DropdownMenuItem(
                        onClick = {
                            selectedText = item
                            expanded = false
                            selectedItem(selectedText)
                        }) {
                    Text(text = item,
                         color = colorResource(R.color.text_primary))
                }
            }
        }
    }

}

/**
 * Draws only the dialog body. Neither button hides it, so the caller must remove it from
 * composition in onCancelClick and onOkClick.
 */
@Composable
fun ConfirmationDialog(title: String,
                       dialogText: String,
                       onCancelClick: () -> Unit,
                       onOkClick: () -> Unit,
                       modifier: Modifier = Modifier) {
    Surface(
            modifier = modifier,
            color = colorResource(R.color.content_background),
            elevation = 10.dp
    ) {
        Column() {
            Text(text = title,
                 modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                 color = colorResource(R.color.text_primary),
                 fontSize = 16.sp,
                 fontWeight = FontWeight.Normal
            )
            Text(text = dialogText,
                 modifier = Modifier.padding(start = 24.dp, top = 15.dp, end = 24.dp),
                 color = colorResource(R.color.text_primary),
                 fontSize = 16.sp,
                 fontWeight = FontWeight.Normal
            )

            // Arrangement.End packs both buttons to the right, with Cancel before OK in reading
            // order.
            Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically) {

                TextButton(
                        onClick = onCancelClick,
                        modifier = Modifier.wrapContentWidth()
                ) {
                    Text(text = "Cancel")
                }


                TextButton(onClick = onOkClick,
                       modifier = Modifier.wrapContentWidth()
                ) {
                    Text(text = "OK")
                }
            }

        }
    }
}

/**
 * Shows the image over a row of digit cells followed by a unit cell. The animate flag picks both
 * the unit text (km when true, mi when false) and the expanded value that the unit cell reports
 * against when tapped.
 */
@Composable
fun FoxAnimatedOdometer(
            odometerValue: Int,
            modifier: Modifier = Modifier,
            animate: Boolean = true,
            animationDurationMs: Long = 850L,
            onOdometerUnitChanged: (Boolean) -> Unit) {
    // Values from 100000 up get six cells and smaller ones get five. So 4213 gets five cells with
    // the limit 100000, and 123456 gets six with the limit 1000000.
    val totalDigitsCount = if (odometerValue / 100_000 > 0) 6 else 5
    val maxOdometerValue = 10.0.pow(totalDigitsCount).toInt()

    // Negative values, and values of 1000000 or more, throw IllegalArgumentException during
    // composition.
    require(odometerValue in 0 until maxOdometerValue) {
        "odometerValue must be between 0 and $maxOdometerValue"
    }

    Surface(modifier = modifier,
            color = Color.Transparent
        ) {
            Column(modifier = Modifier.fillMaxWidth(),
                   verticalArrangement = Arrangement.Center,
                   horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painter = painterResource(id = R.drawable.car_confirm_fox),
                      contentDescription = null,
                      modifier = Modifier.fillMaxWidth(0.5f))

                Surface(modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                        shape = RoundedCornerShape(5.dp),
                        color = colorResource(R.color.divider),
                        border = BorderStroke(width = 1.dp, color = colorResource(R.color.divider)),
                        elevation = 0.dp
                ) {
                    Row(modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(1.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        // least significant digit first, so missing leading digits fall back to "0"
                        val digits = odometerValue.toString().toList().reversed()
                        // Walks from the highest place down. For 4213 the reversed list is
                        // 3,1,2,4, and indices 4 down to 0 give the cells 0,4,2,1,3.
                        for (index in totalDigitsCount - 1 downTo 0) {
                            BoxWithAnimatableText(text = digits.getOrNull(index)?.toString() ?: "0",
                                                  animateNumber = true,
                                                  animationDelayMs = animationDurationMs,
                                                  onToggle = null)
                        }
                        // The unit cell uses the non-animated mode, so tapping it calls
                        // onOdometerUnitChanged with !animate.
                        BoxWithAnimatableText(
                            text = stringResource(id = if (animate) R.string.unit_km else R.string.unit_mi),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            expanded = animate,
                            onToggle = onOdometerUnitChanged)
                    }
                }
            }
        }

}

/**
 * Full-width banner with a border. The vertical padding comes before the Surface draws its border
 * and background, so it acts as outer spacing above and below the banner.
 */
@Composable
fun InfoText(modifier: Modifier = Modifier, text: String) {

    Surface(
            modifier = modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
            color = colorResource(R.color.co_branding_banner_background),
            border = BorderStroke(color = colorResource(R.color.divider), width = 1.dp),
            elevation = 0.dp
    ) {
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            Icon(painter = painterResource(R.drawable.ic_info_filled),
                 contentDescription = null,
                 modifier = Modifier.padding(top = 11.dp).padding(horizontal = 12.dp),
                 tint = colorResource(R.color.primary))

            Text(text = text,
                 modifier = Modifier.padding(vertical = 11.dp)
                         .padding(end = 12.dp),
                 color = colorResource(R.color.text_secondary),
                 fontSize = 14.sp,
                 fontWeight = FontWeight.Normal,
                 lineHeight = 20.sp)
        }
    }
}

/**
 * The border colour alone shows selection: 2 dp in the primary colour when selected, otherwise the
 * divider colour. The selected state belongs to the caller.
 */
@Composable
fun SelectorTextButton(text: String,
                       onClick: () -> Unit,
                       selected: Boolean,
                       modifier: Modifier = Modifier) {
    TextButton(onClick = onClick,
                   border = BorderStroke(
                          width = 2.dp,
                          color = if (selected) colorResource(R.color.primary)
                          else colorResource(R.color.divider)),
                   modifier = modifier
                           .fillMaxWidth()
    ) {
        Text(text = text,
             modifier = Modifier.padding(vertical = 12.dp),
             color = colorResource(R.color.text_primary),
             fontSize = 16.sp,
             fontWeight = FontWeight.Medium
        )
    }
}

/**
 * The button content is the shared skipForNowButtonText lambda. The default onClick does nothing,
 * so a caller has to pass one for the button to have an effect.
 */
@Composable
fun SkipForNowButton(modifier: Modifier = Modifier,
                     onClick: () -> Unit = {}) {
    TextButton(onClick = onClick, modifier = modifier.wrapContentWidth(), content = skipForNowButtonText)
}

/**
 * color is a colour resource id, resolved with colorResource for the surface behind the bubble.
 * alpha and expanded are passed only to SpeechBubbleShape.
 */
@Composable
fun TextBubble(modifier: Modifier = Modifier,
               text: String,
               subText: String? = null,
               expanded: Boolean = true,
               color: Int,
               alpha: Float = 0.72f) {
    Surface(
            modifier = modifier,
            color = colorResource(color)
    ) {
        // remember is keyed on alpha and expanded, so the shape is rebuilt when either changes.
        val alphaState = remember(alpha, expanded) { mutableStateOf(SpeechBubbleShape(alpha, expanded)) }

        // The same shape is used for clipping and for the 1 dp border, so the border follows the
        // clipped outline exactly.
        Box(
                modifier = Modifier
                        .wrapContentWidth()
                        .clip(alphaState.value)
                        .border(1.dp, colorResource(R.color.primary), alphaState.value),
                contentAlignment = Alignment.Center
        ) {
            Column(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp),
                    verticalArrangement = Arrangement.Top
            ) {
                Text(
                        text = text,
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = colorResource(R.color.text_primary),
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start,
                        lineHeight = 26.sp
                )

                // When subText is null, the second line is left out entirely, and the column holds
                // only the main text with its 8 dp bottom padding.
                if (subText != null) {
                    Text(
                            text = subText,
                            color = colorResource(R.color.text_secondary),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }
}
