package com.contentsquare.android.sdk

/**
 * Abstraction for a [String] resource and a [CharSequence].
 */
sealed class UiText {
    /**
     * Holds a resource id, not text. It must be resolved before display.
     */
    data class Res(val stringRes: Int) : UiText()

    data class Text(val charSequence: CharSequence) : UiText()
}
