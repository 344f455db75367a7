package com.onetrust.otpublishers.headless.UI.extensions

import androidx.lifecycle.LiveData

/**
 * Retrieves the current value of this live data holder, or throws an [IllegalStateException] if it's null.
 *
 * Use this when you're certain the holder has a value at the time of access.
 *
 * Example:
 * ```
 * val title = titleLiveData.getValueOrThrow()
 * ```
 *
 * @throws IllegalStateException if the holder has no value.
 * @return The current non-null value.
 */
fun <T> LiveData<T>.getValueOrThrow(): T {
    // A null value throws IllegalStateException, so callers never receive null.
    if (value == null) throw IllegalStateException("LiveData does not have any value")
    return value!!
}
