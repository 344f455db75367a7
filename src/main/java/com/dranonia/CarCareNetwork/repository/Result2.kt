package com.dranonia.CarCareNetwork.repository

/**
 * Like Resource but without a loading state. The outcome is either non-null data or the exception
 * the call failed with.
 */
sealed class Result2<out T> {
    data class Success<out T : Any>(val data: T) : Result2<T>()
    data class Failure(val exception: Exception) : Result2<Nothing>()
}
