/*
 * Draws a full-screen notice that the app must be updated, with one button whose action comes from
 * the caller. MandatoryUpdateScreen loads three drawables and passes them, along with the click
 * handler, to MandatoryUpdateContent inside a Surface that carries the caller's modifier. The
 * content places a width-filling confetti image behind a centered column. The column holds a phone
 * image overlaid with a logo, then a divider, two lines of text and the button. applyScaledLayer
 * pushes the logo downward in its graphics layer after layout.
 */
package com.dranonia.tormerex.feature.update

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranonia.tormerex.R

/**
 * Painters are resolved here so the private layout function receives plain painters. The caller's
 * modifier reaches only the outer Surface, not the full-size Box inside it.
 */
@Composable
fun MandatoryUpdateScreen(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = ::doNothing,
) {
    // Resources
    val background = painterResource(id = R.drawable.confetti)
    // The phone and logo painters share one inner Box. The logo is declared second, so it paints
    // over the phone, anchored at the bottom-end corner.
    val phone = painterResource(id = R.drawable.phone_cc_dashboard)
    val logo = painterResource(id = R.drawable.ic_carfox_mandatory_update)

    // Render content
    Surface(
        modifier = modifier,
        content = {
            MandatoryUpdateContent(background, onClick, phone, logo)
        }
    )
}

/**
 * This is the default click handler. With it the button still shows its press feedback but runs
 * nothing, so any caller that needs the update action must pass onClick.
 */
private fun doNothing() = Unit

/**
 * The column is centred in the Box and then offset 40dp down. Offset moves only where the column
 * is placed, not its measured size, so the Box's own measurement is unchanged.
 */
@Composable
private fun MandatoryUpdateContent(
    background: Painter,
    onClick: () -> Unit,
    phone: Painter,
    logo: Painter,
) {
    // Box children draw in declaration order, so the confetti lies beneath the column. In the logo
    // Image, sizeIn comes before padding, so the padding is carved out of the capped size. That
    // leaves at most 210 − 100 = 110dp of width and 350 − 100 = 250dp of height, and FillHeight
    // scales the logo into that space.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.content_background)),
        contentAlignment = Alignment.TopCenter,
        content = {
            Image(
                painter = background,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .offset(y = 40.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.BottomCenter,
                        content = {
                            Image(
                                painter = phone,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth(0.7f),
                                contentScale = ContentScale.Fit
                            )
                            Image(
                                painter = logo,
                                contentDescription = null,
                                modifier = Modifier
                                    .sizeIn(maxWidth = 210.dp, maxHeight = 350.dp)
                                    .padding(start = 100.dp, top = 100.dp)
                                    .graphicsLayer { applyScaledLayer(this) }
                                    .align(Alignment.BottomEnd),
                                contentScale = ContentScale.FillHeight
                            )
                        }
                    )
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .padding(bottom = 47.dp),
                        thickness = 1.dp,
                        color = colorResource(id = R.color.divider)
                    )
                    Text(
                        modifier = Modifier
                            .padding(bottom = 8.dp),
                        text = stringResource(id = R.string.time_to_update),
                        color = colorResource(id = R.color.text_primary),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 55.dp)
                            .padding(bottom = 24.dp),
                        text = stringResource(id = R.string.please_update_our_app),
                        color = colorResource(id = R.color.text_primary),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                    Button(
                        onClick = onClick,
                        modifier = Modifier
                            .padding(vertical = 0.dp, horizontal = 24.dp)
                            .padding(bottom = 16.dp)
                            .fillMaxWidth()
                            .sizeIn(minHeight = 48.dp),
                        colors = ButtonDefaults.buttonColors(colorResource(id = R.color.primary)),
                        content = UpdateScreenSingletons.textButtonLambda
                    )
                }
            )
        }
    )
}

// Shifts the logo down by a fraction of its own size.
private fun GraphicsLayerScope.applyScaledLayer(it: GraphicsLayerScope) {
    // At the only call site the receiver and the parameter are the same scope, since this is
    // passed in. The shift is based on the layer's width in pixels, not its height: a logo laid
    // out 220px wide moves 99px down. The translation is applied at draw time, so the bottom-end
    // alignment and all sibling layout are settled before the shift.
    it.translationY = (it.size.width * 0.45F)
}
