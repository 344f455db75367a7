/*
 * Models an async result as Idle, Loading, Success with data, or Failure with an exception;
 * getOrThrow returns data only for Success and throws otherwise.
 */
package com.dranonia.tormerex.feature.common.viewstate

sealed class AsyncResult<out T : Any> {
    data class Failure(val exception: Exception) : AsyncResult<Nothing>() {
        override fun toString(): String = "Exception(e=$exception)"
    }

    data class Success<T : Any>(val data: T) : AsyncResult<T>()

    interface TerminalState

    object Idle : AsyncResult<Nothing>(), TerminalState
    object Loading : AsyncResult<Nothing>(), TerminalState

    fun getOrThrow(): T = (this as? Success<T>)?.data ?: throw IllegalArgumentException("Required value was null.")
}
