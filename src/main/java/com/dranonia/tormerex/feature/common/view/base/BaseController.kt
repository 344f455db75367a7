/*
 * Drives an Epoxy list from a view model's state. On attach to a RecyclerView it opens a
 * main-thread coroutine scope, collects the state flow through an overridable transform and passes
 * each state to setData, which builds models. Detach cancels the pending build and the scope.
 * Subclasses supply the view model and may call divider while building.
 */
package com.dranonia.tormerex.feature.common.view.base

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import com.dranonia.tormerex.feature.common.view.custom.DividerModel_
import com.dranonia.tormerex.feature.common.viewstate.StateViewModel
import com.dranonia.tormerex.feature.common.viewstate.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseController<VS : ViewState> : TypedEpoxyController<VS>() {

    var context: Context? = null
        private set

    lateinit var controllerScope: CoroutineScope

    var recyclerView: RecyclerView? = null
        private set

    /**
     * Base for divider ids; each call adds the count of models built so far, so several dividers
     * in one build never share an id and the same layout gives the same ids on every build.
     */
    private var dividerId = Long.MIN_VALUE

    abstract fun getViewModel(): StateViewModel<VS>

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A fresh scope is made on each attach, since the one cancelled on detach cannot launch
        // again.
        controllerScope = CoroutineScope(Dispatchers.Main)
        this.recyclerView = recyclerView
        context = recyclerView.context
        getViewModel().stateFlow.viewStateModifier().onEach(::setData).launchIn(controllerScope)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancelling the pending build and then the scope stops any state from reaching setData
        // after detach.
        cancelPendingModelBuild()
        controllerScope.cancel()
        this.recyclerView = null
    }

    fun requireContext(): Context =
        context ?: throw IllegalArgumentException("Required value was null.")

    open fun Flow<VS>.viewStateModifier(): Flow<VS> = this

    fun divider(height: Int? = null, color: Int? = null) {
        // With two models already built, the id number is Long.MIN_VALUE plus 2; a null height or
        // color leaves the model's own value.
        DividerModel_()
            .id("Divider", dividerId + modelCountBuiltSoFar)
            .also { model ->
                height?.let { model.height(it) }
                color?.let { model.color(it) }
            }
            .addTo(this)
    }
}
