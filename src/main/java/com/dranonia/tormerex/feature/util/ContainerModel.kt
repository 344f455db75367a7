package com.dranonia.tormerex.feature.util

import android.view.View
import com.airbnb.epoxy.s

abstract class ContainerModel : s() {

    lateinit var containerView: View

    /**
     * containerView is assigned only here; reading it before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun a(itemView: View) {
        containerView = itemView
    }
}
