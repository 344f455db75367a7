/*
 * Epoxy holder base that keeps the bound item view for subclasses to use.
 */
package com.dranonia.tormerex.feature.util

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

abstract class ContainerModel : EpoxyHolder() {

    lateinit var containerView: View

    override fun bindView(itemView: View) {
        containerView = itemView
    }
}
