package com.dranonia.tormerex.bus

import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer

/**
 * The app-wide Otto bus of the screens that still use @Subscribe handlers (shop search, reviews,
 * receipts). Events may be posted from any thread; handlers run on the posting thread.
 */
object EventBus {
    @JvmField
    val bus: Bus = Bus(ThreadEnforcer.ANY)

    @JvmStatic
    fun post(event: Any) = bus.post(event)
}
