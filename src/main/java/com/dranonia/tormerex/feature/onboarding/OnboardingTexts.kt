/*
 * Two onboarding text composables: a step header with a 20sp title and optional 14sp subtext, and
 * a centred 12sp disclaimer. Colours come from resources. In the header, the centered flag sets
 * both the column's horizontal alignment and each text's alignment, so the two always agree.
 */
package com.dranonia.tormerex.feature.onboarding

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.tormerex.R

/**
 * The question at the top of an onboarding step, with an optional explanation below it, on the
 * given background colour. The explanation is drawn at the given alpha.
 */
@Composable
fun OnboardingHeaderSection(
    modifier: Modifier = Modifier,
    text: String,
    subtext: String? = null,
    centered: Boolean = true,
    @ColorRes backgroundColor: Int,
    alpha: Float = 1f
) {
    // Title and subtext share this one value, so both wrap lines the same way.
    val textAlign = if (centered) TextAlign.Center else TextAlign.Start
    // The background is applied before the padding, so the colour also fills the 16dp of vertical
    // padding.
    Column(
        modifier = modifier.background(colorResource(backgroundColor)).padding(vertical = 16.dp),
        horizontalAlignment = if (centered) Alignment.CenterHorizontally else Alignment.Start
    ) {
        Text(
            text = text,
            color = colorResource(R.color.text_primary),
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 26.sp,
            textAlign = textAlign
        )
        // A null subtext leaves only the title, while an empty string still adds a row with 8dp of
        // top padding.
        if (subtext != null) {
            // The alpha fades only the subtext; the default of 1 leaves it fully opaque, and the
            // title is never faded.
            Text(
                text = subtext,
                modifier = Modifier.padding(top = 8.dp).alpha(alpha),
                color = colorResource(R.color.text_primary),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                textAlign = textAlign
            )
        }
    }
}

/**
 * Small print under an onboarding step, such as what the entered value is used for.
 */
@Composable
fun DisclaimerText(text: String, modifier: Modifier = Modifier) {
    // fillMaxWidth comes first, so centring happens across the parent's width, not the text's own
    // width.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth().padding(vertical = 16.dp),
        color = colorResource(R.color.text_secondary),
        fontSize = 12.sp,
        lineHeight = 16.sp,
        textAlign = TextAlign.Center
    )
}
