/*
 * Two-case outcome where Success wraps non-null data and Failure wraps an Exception.
 */
package com.dranonia.CarCareNetwork.repository

sealed class Result<out T> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Failure(val exception: Exception) : Result<Nothing>()
}
