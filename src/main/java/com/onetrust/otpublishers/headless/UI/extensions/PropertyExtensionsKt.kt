/*
 * True only when the toggle's enabled value converts to true and its label text is non-empty.
 */
package com.onetrust.otpublishers.headless.UI.extensions

import com.onetrust.otpublishers.headless.UI.UIProperty.ToggleProperty

internal fun ToggleProperty.isEnabledWithText(): Boolean {
    return getEnabled().toBoolean().let { enabled ->
        enabled && getLabelProperty().getLabelText().isNullOrEmpty().not()
    }
}
