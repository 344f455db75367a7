package com.quamevo.activities

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.quamevo.R

/**
 * Text content used by QuameVoMainActivity: the bold "account deleted" title
 * and the label of the confirming text button.
 */
object QuameVoMainActivityKt {

    /**
     * Takes a RowScope receiver so it can be passed directly as a text button's content slot.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.okay))
    }

    /**
     * The title string is resolved during composition.
     */
    val accountDeletedLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.account_deleted),
            fontWeight = FontWeight.Bold,
        )
    }
}
