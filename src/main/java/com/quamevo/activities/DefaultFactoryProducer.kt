/*
 * Wraps an activity as a factory supplier, so the factory lookup is deferred until invoke is
 * called.
 */
package com.quamevo.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's [ComponentActivity.defaultViewModelProviderFactory].
 */
internal class DefaultFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    /**
     * The property is read again on each call.
     */
    override fun invoke() = activity.defaultViewModelProviderFactory
}
