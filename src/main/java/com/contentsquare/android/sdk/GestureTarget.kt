/*
 * Pairs a View with a payload and an unresponsive flag that defaults to true; the default payload
 * is one shared empty object.
 */
package com.contentsquare.android.sdk

import android.view.View

internal data class GestureTarget(
    val view: View,
    val payload: Payload = defaultPayload,
    val unresponsive: Boolean = true
) {
    internal interface Payload

    private companion object {
        val defaultPayload = object : Payload {}
    }
}
