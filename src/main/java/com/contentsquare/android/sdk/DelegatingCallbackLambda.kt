/*
 * Wraps a no-argument action as a Function0 that runs it when invoked.
 */
package com.contentsquare.android.sdk

internal class DelegatingCallbackLambda(
    private val pendingAction: () -> Unit,
) : Function0<Unit> {
    override fun invoke(): Unit = pendingAction()
}
