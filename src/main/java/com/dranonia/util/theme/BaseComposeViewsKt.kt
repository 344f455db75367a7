/*
 * Builds a centered, themed message card with one full-width button. The caller supplies the text
 * and the click handler and decides when to show or drop the dialog, since the composable holds no
 * state of its own.
 */
package com.dranonia.util.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun InfoDialog(
    bodyText: String,
    buttonText: String,
    onclick: () -> Unit,
) {
    DranoniaTheme {
        Surface(color = MaterialTheme.colors.background) {
            Card(backgroundColor = MaterialTheme.colors.background) {
                // The column fills the card's width so the button below can stretch across it. The
                // divider is inset by the same default padding as the text above it.
                Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = bodyText, modifier = Modifier.padding(Dimens.defaultPadding).align(Alignment.CenterHorizontally), style = MaterialTheme.typography.h6)
                    Divider(modifier = Modifier.padding(horizontal = Dimens.defaultPadding))
                    // The label Text sits inside the TextButton, so the button's whole area takes
                    // the click, which is passed to onclick unchanged.
                    TextButton(onClick = onclick, modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = Dimens.defaultPadding).fillMaxWidth().defaultMinSize(minWidth = Dimens.minTouchTarget)) { Text(text = buttonText) }
                }
            }
        }
    }
}
