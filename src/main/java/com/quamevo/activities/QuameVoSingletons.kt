/*
 * Holds reusable Compose text: an okay label and a bold account-deleted message, each also offered
 * as a stored lambda.
 */
package com.quamevo.activities

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.quamevo.StringIds

internal object QuameVoSingletons {
    /**
     * The RowScope receiver lets this fill a row-scoped content slot, such as a button's.
     */
    @Composable fun RowScope.okayButton() { Text(stringResource(StringIds.okay)) }

    /**
     * As a val in an object, this is one shared lambda instance for every caller.
     */
    internal val okayButtonLambda: @Composable (RowScope.() -> Unit) = { okayButton() }

    @Composable fun accountDeleted() {
        Text(text = stringResource(StringIds.account_deleted), fontWeight = FontWeight.Bold)
    }

    internal val accountDeletedLambda: @Composable (() -> Unit) = { accountDeleted() }
}
