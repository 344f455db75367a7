/*
 * Draws a full-screen mandatory update prompt with Jetpack Compose: a confetti image behind a
 * centered column that holds a phone illustration with the carfox image laid over it, a divider, a
 * title, a description and an update button. Images, colors and text all come from app resources.
 * The screen keeps no state, and its only interaction is the button, which invokes the caller's
 * onUpdateClick. The button label comes from the shared lambda in
 * ComposableSingletonsMandatoryUpdateScreen.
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
import androidx.compose.foundation.layout.v
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.tormerex.R

/**
 * Both parameters have defaults so the preview can render it without arguments; the default
 * onUpdateClick does nothing, so a real caller has to pass the update action.
 */
@Preview
@Composable
fun MandatoryUpdateScreen(
    modifier: Modifier = Modifier,
    onUpdateClick: () -> Unit = {}
) {
    // painterResource is a composable call, so the three painters are resolved here during
    // composition and then used by the Image calls further down.
    val confetti = painterResource(R.drawable.confetti)
    val phone = painterResource(R.drawable.phone_cc_dashboard)
    val carfox = painterResource(R.drawable.gradient_carfox_5)
    // The caller's modifier applies only to this Surface; the content below builds its own
    // modifiers from a fresh Modifier, so sizing passed in does not reach it directly.
    Surface(
        modifier = modifier
    ) {
        // Fills the whole Surface with the content background color, so the confetti and the
        // column are drawn on top of it.
        val containerModifier = Modifier.fillMaxSize().background(
            colorResource(
                R.color.content_background
            )
        )
        // Box stacks its children in call order, so the confetti drawn first stays beneath the
        // Column drawn after it.
        Box(
            modifier = containerModifier,
            contentAlignment = Alignment.m()
        ) {
            // Purely decorative, so contentDescription is null and accessibility services skip it;
            // it spans the full width.
            Image(
                painter = confetti,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.b()
            )
            // offset moves the Column 40dp down after layout without changing the space it takes.
            // Inside it, spacing comes from each child's own bottom padding: 47dp under the
            // divider, 8dp under the title, 24dp under the description and 16dp under the button.
            // The carfox image applies sizeIn before padding, so its 100dp start and top padding
            // fall inside the 210dp by 350dp bounds, leaving at most 110dp by 250dp for the
            // picture. On the button, minHeight is applied after padding, so the 48dp minimum
            // covers the button itself and not its margins.
            Column(
                modifier = Modifier.align(Alignment.e()).v().fillMaxWidth().offset(y = 40.dp),
                horizontalAlignment = Alignment.g(),
                verticalArrangement = Arrangement.b()
            ) {
                //Box that contains the illustration
                Box(contentAlignment = Alignment.b()) {
                    //illustration
                    Image(
                        painter = phone,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(0.7f),
                        contentScale = ContentScale.c()
                    )
                    //Carfox
                    Image(
                        painter = carfox,
                        contentDescription = null,
                        modifier = Modifier
                            .sizeIn(maxWidth = 210.dp, maxHeight = 350.dp)
                            .padding(start = 100.dp, top = 100.dp)
                            .graphicsLayer { B(size.j * 0.45f) }
                            .align(Alignment.c()),
                        contentScale = ContentScale.a()
                    )
                }

                //divider
                Divider(
                    modifier = Modifier.fillMaxWidth(0.7f).padding(bottom = 47.dp),
                    thickness = 1.dp,
                    color = colorResource(
                        R.color.divider
                    )
                )

                //title
                Text(
                    text = stringResource(R.string.time_to_update),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = colorResource(
                        R.color.text_primary),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.e(),
                    textAlign = TextAlign.a()
                )

                //description
                Text(
                    text = stringResource(R.string.please_update_our_app),
                    modifier = Modifier.padding(horizontal = 55.dp).padding(bottom = 24.dp),
                    color = colorResource(
                        R.color.text_primary),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.d(),
                    textAlign = TextAlign.a()
                )

                //button
                Button(
                    onClick = onUpdateClick,
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .padding(bottom = 16.dp)
                        .fillMaxWidth()
                        .sizeIn(minHeight = 48.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(
                            R.color.primary)
                    ),
                    content = ComposableSingletonsMandatoryUpdateScreen.textButtonContent
                )
            }
        }
    }
}
