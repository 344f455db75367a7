/*
 * Describes one request for the push manager: a REGISTER, UNREGISTER or NOTIFICATION_OPEN kind
 * plus its data, created only through the companion factories. Equality on data and kind lets the
 * manager's distinctUntilChanged drop a repeat of the previous state.
 */
package com.dranonia.tormerex.notification.pushwoosh

import java.util.Objects

class PushWooshState private constructor(val data: String, val state: State) {

    companion object {
        fun createNotificationOpenState(notificationHash: String): PushWooshState {
            return PushWooshState(notificationHash, State.NOTIFICATION_OPEN)
        }

        fun createRegisterState(token: String): PushWooshState {
            return PushWooshState(token, State.REGISTER)
        }

        fun createUnregisterState(): PushWooshState {
            // Every unregister state carries the same data, so two in a row compare equal and the
            // second is dropped.
            return PushWooshState("", State.UNREGISTER)
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as PushWooshState
        if (data != that.data) return false
        return state == that.state
    }

    override fun hashCode(): Int {
        return Objects.hash(data, state)
    }

    override fun toString(): String {
        return "PushWooshState{" +
                "data='" + data + '\'' +
                ", state=" + state +
                '}'
    }

    enum class State {
        REGISTER,
        UNREGISTER,
        NOTIFICATION_OPEN
    }
}
