/*
 * Stores in jsonRef the JSON of a view whose direct parent is the capture target's view; with
 * several such children, the last call wins.
 */
package com.contentsquare.android.sdk

import android.view.View
import kotlin.jvm.internal.Ref

internal class ViewJsonCapture(
    private val capture: Commands.Capture,
    private val jsonRef: Ref.ObjectRef<ViewJson?>
) : (View, ViewJson) -> Unit {
    override fun invoke(view: View, json: ViewJson) {
        val parent = view.parent
        if (parent == capture.target.view) {
            jsonRef.element = json
        }
    }
}
