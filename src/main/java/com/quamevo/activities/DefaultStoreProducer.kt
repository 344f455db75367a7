/*
 * Wraps an activity as a store supplier, so the store lookup is deferred until invoke is called.
 */
package com.quamevo.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's [ComponentActivity.getViewModelStore].
 */
internal class DefaultStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
