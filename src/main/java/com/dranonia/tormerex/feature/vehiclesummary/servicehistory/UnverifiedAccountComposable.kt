/*
 * Draws a blocking overlay that asks the user to verify their account's email before showing
 * service history. Three flags pick its state: with isAccountVerificationSent or isFirstLogin set,
 * it shows a "sent" state with the email address, a resend button and a change-email button;
 * otherwise it shows a plain "verify account" prompt. Clicks on either verify button go to
 * verifyEmailClickListener, the optional close button goes to closeButtonClickListener, and the
 * change-email button launches the settings screen through the given context.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsAccountUpdateEmailActivity
import com.dranonia.util.theme.DranoniaTheme

/**
 * The context only serves to start SettingsAccountUpdateEmailActivity. closeButtonClickListener
 * may be null, in which case the close button still shows when showCloseButton is true but does
 * nothing when tapped.
 */
@Composable
fun UnverifiedAccountComposable(
    context: Context,
    isAccountVerificationSent: Boolean,
    email: String?,
    verifyEmailClickListener: () -> Unit,
    showCloseButton: Boolean = false,
    isFirstLogin: Boolean = false,
    closeButtonClickListener: (() -> Unit)? = null,
    addPadding: Boolean = false,
) {

    DranoniaTheme {
        // With addPadding the overlay fills 97% of the width and 90% of the height the parent
        // offers. Otherwise it fills the full available space.
        Box(
            Modifier
                .fillMaxWidth(fraction = if (addPadding) 0.97f else 1f)
                .fillMaxHeight(fraction = if (addPadding) 0.9f else 1f)
                // Swallows clicks so they don't reach the content underneath
                .clickable(interactionSource = MutableInteractionSource(), indication = null) {}
                .focusable()
        ) {

            // matchParentSize paints the background over the Box's whole area without adding to
            // the Box's measured size, so the background follows the fraction chosen above.
            Spacer(
                modifier = Modifier
                    .matchParentSize()
                    .background(color = colorResource(id = R.color.verify_account_background))
            )

            // The close row is aligned to the top-right corner and is independent of the centred
            // Column below, so showing it does not shift the message or buttons.
            if (showCloseButton) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopEnd),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                ) {
                    // The button has a transparent background and zero elevation, so only the icon
                    // is visible, inside a fixed 48 by 48 dp touch area.
                    Button(
                        onClick = { closeButtonClickListener?.invoke() },
                        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.transparent)),
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                        modifier = Modifier
                            .size(width = 48.dp, height = 48.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null,
                        )
                    }
                }
            }

            Column(
                modifier = Modifier
                    .matchParentSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {

                // The image has no content description, so accessibility services treat it as
                // decorative.
                Image(
                    painter = painterResource(id = R.drawable.ic_carfox_blue_circle),
                    contentDescription = null
                )

                // The heading text follows both flags, but its font size follows only
                // isAccountVerificationSent. With isFirstLogin true and isAccountVerificationSent
                // false, the "sent" message shows at 18sp, not 20sp.
                Text(
                    text = if (isAccountVerificationSent || isFirstLogin) {
                        // A null email is formatted as an empty string, so the message still
                        // renders, just without an address.
                        stringResource(id = R.string.we_sent_verification, email ?: "")
                    } else {
                        stringResource(id = R.string.verify_account_to_access_history)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(id = R.dimen.keyline_1_x3_minus_6dp))
                        .padding(top = 16.dp),
                    fontSize = if (isAccountVerificationSent) 20.sp else 18.sp,
                    textAlign = TextAlign.Center,
                    color = colorResource(id = R.color.text_primary),
                    fontWeight = FontWeight.Bold
                )

                // This line, the verify-button label and the change-email button all use the same
                // condition, so the "sent" state always shows all three of them together.
                if (isAccountVerificationSent || isFirstLogin) {
                    Text(
                        text = stringResource(id = R.string.verify_account_to_add_vehicles_and_access_history),
                        textAlign = TextAlign.Center,
                        fontSize = 15.sp,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = dimensionResource(id = R.dimen.keyline_1_x3_minus_6dp))
                            .padding(top = 8.dp),
                        color = colorResource(id = R.color.text_primary)
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both the "resend" and the "verify" labels call the same listener. The caller
                    // decides what the click does from its own state.
                    Button(
                        onClick = { verifyEmailClickListener() },
                        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.primary)),
                        modifier = Modifier
                            .defaultMinSize(minWidth = 48.dp, minHeight = 48.dp)
                            .padding(horizontal = 15.dp)
                    ) {
                        Text(
                            text = if (isAccountVerificationSent || isFirstLogin) {
                                stringResource(id = R.string.resend_verification)
                            } else {
                                stringResource(id = R.string.verify_account)
                            },
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            color = colorResource(id = R.color.color_on_primary)
                        )
                    }
                }

                // This button starts the update-email activity directly rather than reporting back
                // to the caller, so the caller is not notified when the user leaves to change the
                // address.
                if (isAccountVerificationSent || isFirstLogin) {
                    Button(
                        onClick = {
                            val intent = SettingsAccountUpdateEmailActivity.createIntent(context)
                            context.startActivity(intent)
                        },
                        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.transparent)),
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                        modifier = Modifier
                            .sizeIn(minHeight = 48.dp, maxHeight = 54.dp),
                    ) {
                        Text(
                            text = "Change Email",
                            color = colorResource(id = R.color.primary)
                        )
                    }
                }
            }
        }
    }

}
