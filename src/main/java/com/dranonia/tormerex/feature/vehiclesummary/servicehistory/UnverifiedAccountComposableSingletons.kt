/*
 * Two pieces of row content for the unverified account overlay: a tinted close icon and a centred
 * line of text from the dont_have_access_to_email string. Each is kept as a lambda in an object so
 * the same instance can be handed to a button or row every time. Each lambda only calls its
 * RowScope extension function, which reads its drawable, string and color resources during
 * composition.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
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
 * Button contents used by the unverified account overlay.
 */
object UnverifiedAccountComposableSingletons {
	/**
	 * Created once, when the object is first accessed, so every caller receives the same lambda
	 * instance.
	 */
	val closeButtonLambda: @Composable RowScope.() -> Unit = { closeButton() }
	val dontHaveAccessLambda: @Composable RowScope.() -> Unit = { dontHaveAccessText() }
}

/**
 * The size of 48 dp comes before fillMaxSize, so fillMaxSize can fill no more than 48 by 48 dp;
 * the icon is fitted inside and tinted with text_primary.
 */
@Composable
fun RowScope.closeButton() =
	Image(
		painter = painterResource(id = R.drawable.ic_close),
		contentDescription = stringResource(id = R.string.btn_close),
		modifier = Modifier.size(48.dp).fillMaxSize(),
		contentScale = ContentScale.Fit,
		colorFilter = ColorFilter.tint(colorResource(id = R.color.text_primary))
	)

/**
 * The 24 dp of padding on each side makes the centred text 48 dp narrower than the space the row
 * gives it.
 */
@Composable
fun RowScope.dontHaveAccessText() =
	Text(
		text = stringResource(id = R.string.dont_have_access_to_email),
		modifier = Modifier.padding(horizontal = 24.dp),
		color = colorResource(id = R.color.primary),
		fontSize = 14.sp,
		fontWeight = FontWeight.Normal,
		letterSpacing = 0.5.sp,
		textAlign = TextAlign.Center
	)
