/*
 * Wraps a receiver as a three-argument function that calls ClientModeManager.dispatchScrollEvent
 * on it, carrying metadata that names the method and its (int, int, long) signature.
 */
package com.contentsquare.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference to [ClientModeManager.dispatchScrollEvent], invoked with
 * two ints and a long.
 */
class ScrollDispatchReference(clientModeManager: Any?) :
    FunctionReferenceImpl(
        3,
        clientModeManager,
        ClientModeManager::class.java,
        "dispatchScrollEvent",
        "dispatchScrollEvent(IIJ)V",
        0
    ), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each argument must be a Number and is converted to Int, Int and Long. The receiver must be a
     * ClientModeManager.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val intValue = (p1 as Number).toInt()
        val intValue1 = (p2 as Number).toInt()
        val longValue = (p3 as Number).toLong()
        (receiver as ClientModeManager).dispatchScrollEvent(intValue, intValue1, longValue)
        return Unit
    }
}
