/*
 * Keeps ready-made composable lambdas for two account-deletion screens in nested singleton
 * objects. Each lambda is built once, when its object is first used, and the same instance is
 * handed out every time. Each nested object groups a title, a back icon and button content for one
 * screen. The values share no state and need no call order. Strings, drawables and colours are
 * read from Android resources each time the lambda composes.
 */
package com.dranonia.tormerex.feature.sidemenu.deleteAccount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.entities.utils.capitalizeWords
import com.dranonia.tormerex.R

object ComposableSingletons {
    /**
     * These are the parts for the account-deletion consequences screen. The title uses the
     * Material 3 Text, while the button labels use the Material Text.
     */
    object AccountDeletionConsScreenKt {
        val titleLambda: @Composable () -> Unit = {
            androidx.compose.material3.Text(
                text = stringResource(R.string.delete_account),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        val backIconLambda: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_left_24dp),
                contentDescription = stringResource(R.string.label_back),
                tint = colorResource(R.color.icon_on_fab)
            )
        }

        /**
         * The RowScope receiver lets this be passed as button content, and the 6 dp vertical
         * padding adds height around the label.
         */
        val continueButtonLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.label_continue),
                modifier = Modifier.padding(vertical = 6.dp),
                color = colorResource(R.color.color_on_primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        /**
         * The string resource goes through capitalizeWords before it is shown. Centred alignment
         * keeps a wrapped label even inside the button.
         */
        val notificationSettingsLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.acc_delete_edit_notification_settings).capitalizeWords(),
                modifier = Modifier.padding(vertical = 6.dp),
                color = colorResource(R.color.primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
    }

    object ReviewAndDeleteUIKt {
        val titleLambda: @Composable () -> Unit = {
            androidx.compose.material3.Text(
                text = stringResource(R.string.review_and_delete),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        val backIconLambda: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_left_24dp),
                contentDescription = stringResource(R.string.label_back),
                tint = colorResource(R.color.icon_on_fab)
            )
        }

        /**
         * This cancel label sets only a fixed black colour, so its font size and weight stay at
         * the Text defaults.
         */
        val cancelButtonLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.btn_cancel),
                color = Color.Black
            )
        }
    }
}
