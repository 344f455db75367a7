package com.onetrust.otpublishers.headless.UI.extensions

import com.onetrust.otpublishers.headless.UI.UIProperty.LinkProperty
import com.onetrust.otpublishers.headless.UI.UIProperty.TextProperty

/**
 * Resolves the link color to use, applying fallback logic in order of priority:
 *
 * 1. Returns [TextProperty.getLinkColor] if it's non-null and non-empty.
 * 2. Falls back to [LinkProperty.getColor] if available and non-empty.
 * 3. Defaults to [linkColor] as the final fallback.
 *
 * @return A non-null resolved [String] based on the fallback hierarchy.
 */
internal fun resolveText(linkProperty: LinkProperty?, textProperty: TextProperty, linkColor: String): String {
    // An empty string counts as unset at each level. An empty text link color falls through to the
    // link property, which a null linkProperty skips, then to linkColor.
    return textProperty.getLinkColor().takeUnless { it.isNullOrEmpty() }
        ?: linkProperty?.getColor().takeUnless { it.isNullOrEmpty() }
        ?: linkColor
}
