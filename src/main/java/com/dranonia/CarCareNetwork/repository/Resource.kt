package com.dranonia.CarCareNetwork.repository

/**
 * Success holds non-null data. Loading and Error carry Nothing, so one instance fits a
 * Resource of any type.
 */
sealed class Resource<out T> {
    data class Success<out T : Any>(val data: T) : Resource<T>()
    data class Error(val exception: kotlin.Exception) : Resource<Nothing>()
    object Loading : Resource<Nothing>()
}
