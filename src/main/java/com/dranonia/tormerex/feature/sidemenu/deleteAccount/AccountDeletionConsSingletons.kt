/*
 * Holds the composable content used on the delete-account screen for its title, back navigation
 * icon and two buttons. Each piece is stored once as a lambda in a field of an object, so callers
 * pass the same instance on every recomposition instead of building a new lambda. Each public
 * lambda only delegates to a private composable that reads its strings, colors and drawables from
 * resources. The two button lambdas have a RowScope receiver, so they can only be invoked where a
 * RowScope is in scope.
 */
package com.dranonia.tormerex.feature.sidemenu.deleteAccount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranonia.entities.utils.capitalizeWords
import com.dranonia.tormerex.R

object AccountDeletionConsSingletons {

    /**
     * Singleton for the title
     */
    @JvmField
    val titleLambda = @Composable {
        // The lambda has no parameters and reads nothing from outside, so one shared instance is
        // always correct to reuse.
        deleteAccountTitleContent()
    }

    /**
     * Singleton for the navigation back icon lambda
     */
    @JvmField
    val backIconLambda = @Composable {
        // The back icon has no click handling of its own, so any navigation on tap must come from
        // the container that hosts this content.
        backIconContent()
    }

    /**
     * Singleton for the "Continue" button content
     */
    @JvmField
    val continueButtonLambda: @Composable() RowScope.() -> Unit = {
        continueButtonContent()
    }

    /**
     * Singleton for the "Edit notification settings" button content
     */
    @JvmField
    val notificationSettingsLambda: @Composable() RowScope.() -> Unit = {
        notificationSettingsContent()
    }

    /**
     * The title content
     */
    @Composable
    private fun deleteAccountTitleContent() {
        // This is the Material 3 Text, imported under an alias, while the button labels use the
        // Material Text; the title is 20sp bold.
        Material3Text(
            text = stringResource(R.string.delete_account),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * The continue button content
     */
    @Composable
    private fun RowScope.continueButtonContent() {
        // The 6dp vertical padding adds height above and below the label inside the row. Its color
        // comes from color_on_primary.
        Text(
            modifier = Modifier.padding(vertical = 6.dp),
            text = stringResource(R.string.label_continue),
            color = colorResource(R.color.color_on_primary),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * The notification settings button content
     */
    @Composable
    private fun RowScope.notificationSettingsContent() {
        // The resolved string is passed through capitalizeWords on every composition. Padding,
        // size and weight match the continue label, but the color is the primary resource and the
        // text is centered.
        Text(
            modifier = Modifier.padding(vertical=6.dp),
            text = (stringResource(R.string.acc_delete_edit_notification_settings).capitalizeWords()),
            color = colorResource(R.color.primary),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * The content of the back icon
     */
    @Composable
    private fun backIconContent() {
        // The label_back string becomes the spoken content description for accessibility. The icon
        // tint comes from icon_on_fab.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_left_24dp),
            contentDescription = stringResource(R.string.label_back),
            tint = colorResource(id = R.color.icon_on_fab),
        )
    }
}
