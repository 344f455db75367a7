/*
 * Extension helpers for views. One turns a position callback into a spinner selection listener.
 * The other smooth-scrolls a list so that the chosen item ends up at the top.
 */
package com.dranonia.tormerex.feature.util

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

fun Spinner.setOnSpinnerItemSelected(onSelected: ((Int) -> Unit)?) {
    // Passing null removes any listener, and a selection that becomes empty is ignored.
    onItemSelectedListener = onSelected?.let {
        object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                it(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }
}

fun RecyclerView.scrollToPositionTop(position: Int) {
    val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(context) {
        // SNAP_TO_START lines the item's top up with the list's top instead of scrolling the
        // shortest distance.
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }
    smoothScroller.targetPosition = position

    // No scroll happens while the RecyclerView has no layout manager.
    layoutManager?.startSmoothScroll(smoothScroller)
}
