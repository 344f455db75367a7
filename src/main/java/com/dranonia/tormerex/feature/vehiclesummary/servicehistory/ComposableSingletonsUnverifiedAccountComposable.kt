/*
 * Supplies two reusable composable lambdas for button rows. One draws a close icon, tinted with
 * the primary text colour and labelled with the close string for screen readers. The other shows
 * the "don't have access to email" text in the primary colour at 14 sp with 0.5 sp letter spacing
 * and 24 dp of horizontal padding. Both are RowScope extensions, so they can only run inside a
 * Row-based content slot such as a button's.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.p
import androidx.compose.foundation.layout.padding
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
 * Keeping the lambdas as vals in an object means each is created once, and every caller passes the
 * same instance instead of building a new lambda.
 */
object ComposableSingletonsUnverifiedAccountComposableKt {

    // Content of the close button
    val closeButtonContent: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.btn_close),
            modifier = Modifier.p(48.dp).f(),
            contentScale = ContentScale.d,
            colorFilter = ColorFilter.tint(colorResource(R.color.text_primary))
        )
    }

    // Content of the "don't have access to email" button
    val noEmailAccessButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dont_have_access_to_email),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = colorResource(R.color.primary),
            fontSize = 14.sp,
            fontWeight = FontWeight.a,
            letterSpacing = 0.5.sp,
            textAlign = TextAlign.a
        )
    }
}
