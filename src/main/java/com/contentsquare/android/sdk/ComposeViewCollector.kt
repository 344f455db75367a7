/*
 * Collects into the caller's shared list the JSON of each visited view whose type is a Compose
 * view.
 */
package com.contentsquare.android.sdk

import android.view.View

internal class ComposeViewCollector(private val views: MutableList<ViewJson>) : (View, ViewJson) -> kotlin.Unit {

    override fun invoke(view: View, json: ViewJson) {
        if (json.type == ViewJson.ViewType.ANDROID_COMPOSE_VIEW) {
            views.add(json)
        }
    }
}
