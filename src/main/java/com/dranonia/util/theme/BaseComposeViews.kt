/*
 * Draws the content of an info dialog: body text above a divider, and a full-width button that
 * runs onclick. Everything sits inside a DranoniaTheme card, and spacing and the button's minimum
 * height come from Dimens. The composable holds no state, so showing or dismissing the dialog is
 * left to the caller and its onclick lambda.
 */
package com.dranonia.util.theme

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun InfoDialog(bodyText: String, buttonText: String, onclick: () -> Unit) {
    // DranoniaTheme supplies the colors and typography read below; Surface and Card share the
    // background color.
    DranoniaTheme {
        Surface(color = MaterialTheme.colors.background) {
            Card(backgroundColor = MaterialTheme.colors.background) {
                // Because the Column fills the card's width, CenterHorizontally centres the text
                // and the button across the whole card.
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The body text is padded by paddingLarge on all sides and styled as h6.
                    Text(text = bodyText,
                        modifier = Modifier
                            .padding(Dimens.paddingLarge)
                            .align(Alignment.CenterHorizontally),
                        style = MaterialTheme.typography.h6
                    )
                    // The divider is inset horizontally by the same paddingLarge as the content
                    // around it.
                    Divider(modifier = Modifier.padding(horizontal = Dimens.paddingLarge))
                    // Padding comes before fillMaxWidth, so the button fills the width that
                    // remains after paddingLarge on each side. heightIn only sets a minimum of
                    // Dimens.snackbarbutton, so taller content still grows the button.
                    Button(
                        onClick = onclick,
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                            .padding(horizontal = Dimens.paddingLarge)
                            .fillMaxWidth()
                            .heightIn(min = Dimens.snackbarbutton))
                    { Text(text = buttonText) }
                }
            }
        }
    }
}
