/*
 * Supplies the review-and-delete screen's title, back icon and cancel button content as lambdas
 * held in @JvmField fields of an object. Each lambda is created once and reused, and it delegates
 * to a private composable built from resources. The cancel lambda has a RowScope receiver, so it
 * can only be invoked where a RowScope is in scope.
 */
package com.dranonia.tormerex.feature.sidemenu.deleteAccount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.dranonia.tormerex.R

object ReviewAndDeleteSingletons {

    /**
     * Title
     */
    @JvmField
    val reviewTitleLambda = @Composable {
        reviewTitleContent()
    }

    /**
     * Navigation icon
     */
    @JvmField
    val backIconLambda = @Composable {
        backIconContent()
    }

    /**
     * "Cancel" button
     */
    @JvmField
    val cancelButtonLambda: @Composable() RowScope.() -> Unit = {
        cancelButtonContent()
    }

    /**
     * The title content
     */
    @Composable
    private fun reviewTitleContent() {
        // This is the Material 3 Text, shown in 20sp bold.
        Material3Text(text = stringResource(R.string.review_and_delete),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * The "Cancel" button content
     */
    @Composable
    private fun RowScope.cancelButtonContent() {
        // Color.Unspecified gives the label no color of its own, so Text takes it from its style
        // or the surrounding content color.
        Text(stringResource(R.string.btn_cancel),
            color = Color.Unspecified)
    }

    /**
     * The content of the back icon
     */
    @Composable
    private fun backIconContent() {
        // The drawable, description and tint are the same as the back icon in
        // AccountDeletionConsSingletons.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_left_24dp),
            contentDescription = stringResource(R.string.label_back),
            tint = colorResource(id = R.color.icon_on_fab),
        )
    }
}
