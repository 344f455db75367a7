/*
 * Adapts an optional extras supplier and an activity into a single supplier that callers can
 * invoke without checking for null.
 */
package com.quamevo.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the extras from [extrasProducer], falling back to
 * [ComponentActivity.getDefaultViewModelCreationExtras].
 */
internal class DefaultExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * This runs on every call, so the activity's default extras are read when invoked, not when
     * constructed.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
