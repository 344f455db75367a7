/*
 * Job state as a value: progress is fixed at construction, and only an ERROR status built from a
 * Throwable carries an error. equals and hashCode use both progress and error, so two ERROR
 * statuses are equal only when their errors are equal.
 */
package com.dranonia.tormerex.network.job.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class JobStatus {

    public final JobProgress progress;
    /**
     * Stays null for every status except one built from a Throwable; hasError reads it.
     */
    public Throwable error;

    public static JobStatus ofError(@NonNull Throwable error) {
        return new JobStatus(error);
    }

    public static JobStatus ofFinished() {
        return new JobStatus(JobProgress.FINISHED);
    }

    public static JobStatus ofIdle() {
        return new JobStatus(JobProgress.IDLE);
    }

    public static JobStatus ofRunning() {
        return new JobStatus(JobProgress.RUNNING);
    }

    /**
     * Progress is set to ERROR here whatever the throwable is.
     */
    public JobStatus(@NonNull Throwable error) {
        this.progress = JobProgress.ERROR;
        this.error = error;
    }

    public JobStatus(@NonNull JobProgress jobProgress) {
        this.progress = jobProgress;
    }

    @Nullable
    public Throwable getError() {
        return error;
    }

    @NonNull
    public JobProgress getProgress() {
        return progress;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // The getClass check means a JobStatusWithValue never equals a plain JobStatus, even with
        // the same progress.
        if (o == null || getClass() != o.getClass()) return false;
        JobStatus jobStatus = (JobStatus) o;
        return progress == jobStatus.progress &&
               Objects.equals(error, jobStatus.error);
    }

    public boolean hasError() {
        return error != null;
    }

    public boolean isRunning() {
        return progress == JobProgress.RUNNING;
    }

    @Override
    public int hashCode() {
        return Objects.hash(progress, error);
    }

    @Override
    public String toString() {
        return "JobStatus{" +
               "jobProgress=" + progress +
               ", error=" + error +
               '}';
    }

    public enum JobProgress {
        IDLE,
        RUNNING,
        FINISHED,
        ERROR,
    }

}
