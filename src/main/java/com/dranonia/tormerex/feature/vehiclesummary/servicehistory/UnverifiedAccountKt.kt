/*
 * Renders a full-size card that asks the user to verify their account email. It has two states: an
 * initial prompt, and a "verification sent" state. All state comes in through parameters, so the
 * caller owns the flags and the click handlers. Inside a Box, a background layer is drawn first,
 * then an optional top close button, then a centered column. The column holds an image, a
 * headline, optional subtext, the verify or resend button, and an optional link that reaches
 * openUpdateEmail to start the update-email screen.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsAccountUpdateEmailActivity
import com.dranonia.util.theme.DranoniaTheme

/**
 * The sent state applies whenever isVerificationSent or resendRequested is true, and the initial
 * prompt only when both are false. For example, false and true gives the sent wording at 20sp with
 * the resend label, while false and false gives the prompt wording at 18sp with the verify label.
 * context is used only to launch the update-email activity.
 */
@Composable
fun UnverifiedAccountComposable(
        context: Context,
        isVerificationSent: Boolean,
        email: String?,
        verifyEmailClickListener: () -> Unit,
        showVerifyButton: Boolean = false,
        resendRequested: Boolean = false,
        updateClickListener: (() -> Unit)? = null,
        isPressed: Boolean = false,
        hideUpdateButton: Boolean = false
) {
    DranoniaTheme {
        // When isPressed is true, the card shrinks to 97% of the available width and 90% of the
        // height. For example, a 400dp by 600dp slot becomes 388dp by 540dp. The empty clickable
        // with no indication takes taps on the card without showing a ripple, and focusable lets
        // the card receive focus.
        Box(
                modifier = Modifier.fillMaxWidth(if (isPressed) .97f else 1f)
                        .fillMaxHeight(if (isPressed) .9f else 1f)
                        .clickable(
                                indication = null, // disable the ripple effect
                                interactionSource = MutableInteractionSource()
                        ) { }
                        .focusable(),
                contentAlignment = Alignment.TopStart
        ) {
            // matchParentSize sizes this Spacer to the Box without changing the Box's own measured
            // size. Because it is declared first, the card color is painted behind every later
            // child.
            Spacer(
                    modifier = Modifier.matchParentSize()
                            .background(colorResource(id = R.color.verify_account_background))
            )

            // When showVerifyButton is true, a flat, transparent 48dp button with a close icon
            // sits at the top end. Its click calls updateClickListener only when one was supplied,
            // so with the default null the tap does nothing.
            if (showVerifyButton) {
                Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.End,
                        modifier = Modifier.fillMaxWidth()
                                .align(Alignment.TopCenter)
                ) {
                    Button(
                            onClick = { updateClickListener?.invoke() } ,
                            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.transparent)),
                            elevation = ButtonDefaults.elevation(0.dp),
                            modifier = Modifier.size(width = 48.dp, height = 48.dp)
                    ) {
                        Icon(
                                painter = painterResource(id = R.drawable.ic_close),
                                modifier = Modifier.size(28.dp),
                                tint = colorResource(id = R.color.text_primary),
                                contentDescription = stringResource(id = R.string.cd_delete_vehicles_close)
                        )
                    }
                }
            }

            // This column also matches the parent size, so it shares the Box area with the close
            // row and is drawn over it. Its children are stacked and centered both vertically and
            // horizontally.
            Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.matchParentSize()
            ) {
                Image(painter = painterResource(id = R.drawable.ic_carfox_blue_circle), contentDescription = null)

                // In the sent state the email is formatted into the message. A null email is
                // passed as an empty string, so the resource is still filled with an argument.
                val verifyAccountText = if (!isVerificationSent && !resendRequested) {
                    stringResource(id = R.string.verify_account_to_access_history)
                } else {
                    stringResource(id = R.string.we_sent_verification, email ?: "")
                }

                Text(
                        text = verifyAccountText,
                        fontSize = if (!isVerificationSent && !resendRequested) 18.sp else 20.sp,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(id = R.color.text_primary),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                                .padding(horizontal = dimensionResource(id = R.dimen.keyline_1_x3_minus_6dp))
                                .padding(top = 16.dp)
                )

                // The longer explanation of why verification is needed appears only in the sent
                // state, below the headline.
                if (isVerificationSent || resendRequested) {
                    Text(
                            text = stringResource(id = R.string.verify_account_to_add_vehicles_and_access_history),
                            color = colorResource(id = R.color.text_primary),
                            fontSize = 15.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                                    .padding(horizontal = dimensionResource(id = R.dimen.keyline_1_x3_minus_6dp))
                                    .padding(top = 8.dp)
                    )
                }


                Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Center,
                        modifier = Modifier.fillMaxWidth()
                                .padding(top = 16.dp)
                ) {
                    // The same verifyEmailClickListener serves both verify and resend, since only
                    // the label switches with the flags. The caller must use its own state to tell
                    // the two actions apart.
                    Button(
                            onClick = verifyEmailClickListener,
                            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.primary)),
                            modifier = Modifier.defaultMinSize(minWidth = 48.dp, minHeight = 48.dp)
                                    .padding(horizontal = 15.dp)
                    ) {
                        Text(
                                text = if (!isVerificationSent && !resendRequested) stringResource(id = R.string.verify_account) else stringResource(id = R.string.resend_verification),
                                color = colorResource(id = R.color.color_on_primary),
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center
                        )
                    }
                }

                // The "no access to email" link needs the sent state and hideUpdateButton to be
                // false. It does not call updateClickListener; it opens the update-email screen
                // directly through context. sizeIn keeps its height between 48dp and 54dp.
                if (!hideUpdateButton && (isVerificationSent || resendRequested)) {
                    Button(
                            onClick = { openUpdateEmail(context) },
                            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.transparent)),
                            elevation = ButtonDefaults.elevation(0.dp),
                            modifier = Modifier
                                    .sizeIn(minHeight = 48.dp, maxHeight = 54.dp)
                    ) {
                        Text(
                                text = stringResource(id = R.string.verify_account_dont_have_access_to_email),
                                style = TextStyle(
                                        textDecoration = TextDecoration.Underline,
                                        fontSize = 17.sp,
                                        color = colorResource(id = R.color.text_primary)
                                )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds the launch intent through SettingsAccountUpdateEmailActivity.createIntent and starts it
 * from the context the composable received, so the caller's context determines where the new
 * screen is started from.
 */
private fun openUpdateEmail(context: Context) {
    context.startActivity(SettingsAccountUpdateEmailActivity.createIntent(context))
}
