/*
 * Value object for a job's progress and, in the ERROR case, its cause. The factories build IDLE
 * and RUNNING statuses, and the Throwable constructor sets ERROR together with the error.
 */
package com.dranonia.tormerex.repository.remote.job.util;

import java.util.Objects;

public class JobStatus {
    public JobProgress jobProgress;
    public Throwable error;

    public enum JobProgress {IDLE, RUNNING, FINISHED, ERROR}

    public static JobStatus idle() {
        return new JobStatus(JobProgress.IDLE);
    }

    public static JobStatus running() {
        return new JobStatus(JobProgress.RUNNING);
    }

    public JobStatus(JobProgress jobProgress) {
        this.jobProgress = jobProgress;
    }

    public JobStatus(Throwable error) {
        this.jobProgress = JobProgress.ERROR;
        this.error = error;
    }

    /**
     * Checks only the error field, so a status built with a null Throwable has ERROR progress but
     * reports no error.
     */
    public boolean hasError() {
        return error != null;
    }

    public boolean isRunning() {
        return jobProgress == JobProgress.RUNNING;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JobStatus jobStatus = (JobStatus) o;

        // Errors are compared with Objects.equals, so two ERROR statuses match only when their
        // Throwables are equal, which means the same instance unless the Throwable class overrides
        // equals.
        return jobProgress == jobStatus.jobProgress && Objects.equals(error, jobStatus.error);
    }

    @Override
    public int hashCode() {
        return Objects.hash(jobProgress, error);
    }

    @Override
    public String toString() {
        return "JobStatus{" +
                "jobProgress=" + jobProgress +
                ", error=" + error +
                '}';
    }
}
