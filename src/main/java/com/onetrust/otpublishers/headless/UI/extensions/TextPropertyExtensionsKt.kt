package com.onetrust.otpublishers.headless.UI.extensions

import com.onetrust.otpublishers.headless.UI.UIProperty.TextProperty

/**
 * Determines whether the provided [TextProperty] contains usable text to display.
 *
 * This extension function checks if the given [TextProperty] has both a true visibility
 * flag (`isVisible`) and a non-null, non-empty text (`getText()`).
 *
 * @return `true` if the [TextProperty] is marked visible and has non-empty text; `false` otherwise.
 */
internal val TextProperty.hasVisibleText: Boolean
    get() = isVisible && !getText().isNullOrEmpty()
