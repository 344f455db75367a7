/*
 * JobStatus that also carries a result value. The value takes no part in the inherited equals or
 * hashCode.
 */
package com.dranonia.tormerex.network.job.util;

import androidx.annotation.NonNull;

public class JobStatusWithValue<T> extends JobStatus {

    public static <T> JobStatusWithValue withValue(T value) {
        // Always builds a FINISHED status with no error.
        return new JobStatusWithValue<>(JobProgress.FINISHED, value);
    }

    public final T value;

    public JobStatusWithValue(@NonNull JobProgress jobProgress, T value) {
        super(jobProgress);
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
