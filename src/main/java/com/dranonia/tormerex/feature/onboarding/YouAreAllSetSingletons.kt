/*
 * Holds a button label and an illustration as composable lambdas. The label takes a RowScope
 * receiver to fit a button's content slot. The image takes AnimatedVisibilityScope so it can be
 * animated in and out.
 */
package com.dranonia.tormerex.feature.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranonia.tormerex.R

internal object YouAreAllSetSingletons {
    /**
     * The 12 dp vertical padding is on the text itself, so it adds space above and below the label
     * inside whichever row hosts it.
     */
    val showStatusButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(vertical = 12.dp),
            text = stringResource(id = R.string.show_me_my_service_status),
            color = colorResource(id = R.color.color_on_primary),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
    /**
     * A null contentDescription marks the image as decorative for accessibility services.
     * ContentScale.Fit keeps its aspect ratio within the 250 dp square.
     */
    val foxImageContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_fox_thumbs_four_x),
            contentDescription = null,
            modifier = Modifier.size(250.dp),
            contentScale = ContentScale.Fit
        )
    }
}
