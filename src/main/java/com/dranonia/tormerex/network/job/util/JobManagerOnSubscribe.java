/*
 * Turns one job-queue job into an RxJava Observable of JobStatus values. Subscribing emits
 * RUNNING, registers a JobManagerCallback and queues the job. The callback filters every event by
 * job id through canUpdate. It ends the stream with FINISHED on done, with ERROR then completion
 * on a cancel that carries a throwable, and with plain completion on a cancel without one. When a
 * network-requiring BaseJob is added while the network is unavailable, it posts a JobErrorEvent,
 * emits ERROR and cancels the job in the background. Disposing the stream removes the callback and
 * cancels by the job id.
 */
package com.dranonia.tormerex.network.job.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.CancelResult;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.birbit.android.jobqueue.callback.JobManagerCallback;
import com.dranonia.tormerex.network.job.BaseJob;
import com.dranonia.util.application.eventemitter.EventEmitter;
import com.bradalor.rest.queue.NetworkNotAvailableException;

import io.reactivex.disposables.Disposables;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class JobManagerOnSubscribe implements ObservableOnSubscribe<JobStatus> {

    @NonNull
    public final JobManager jobManager;
    @NonNull
    public final Job job;

    public JobManagerOnSubscribe(@NonNull JobManager jobManager, @NonNull Job job) {
        this.jobManager = jobManager;
        this.job = job;
    }

    /**
     * @param emitter emitter
     * @param job     job
     * @return true if subscriber's job is equals to passed job and emitter is not disposed or canceled
     */
    public final boolean canUpdate(@Nullable ObservableEmitter emitter, @NonNull Job job) {
        // The manager reports events for every job it runs, so only the job whose id equals this
        // one passes. A null or disposed emitter also fails, which drops events that arrive after
        // completion or disposal.
        return emitter != null && !emitter.isDisposed() && this.job.getId().equals(job.getId());
    }

    /**
     * @param emitter emitter.
     */
    public final void onCancel(@Nullable ObservableEmitter emitter, CancelResult resultCallback) {
        // The cancel result is ignored. A null error makes emit complete the stream without adding
        // an ERROR item.
        emit(emitter, null);
    }

    /**
     * Runs on disposal. The callback is removed first so no further events reach the emitter. The
     * job id is then passed as the tag for a background cancel with no result callback.
     */
    public final void cleanUp(JobManagerCallback callback) throws Exception {
        jobManager.removeCallback(callback);
        jobManager.cancelJobsInBackground(null, TagConstraint.ANY, job.getId());
    }

    /**
     * A non-null error emits ERROR and then completes the stream. A null error completes it without
     * emitting FINISHED.
     */
    public final void emit(@Nullable ObservableEmitter<JobStatus> emitter, Throwable error) {
        // The job compared here is this.job itself, so the id check always matches and only the
        // emitter's state decides.
        if (canUpdate(emitter, job)) {
            if (error != null) {
                emitter.onNext(JobStatus.ofError(error));
            }
            emitter.onComplete();
        }
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<JobStatus> emitter) throws Exception {
        final CancelResult.AsyncCancelCallback cancelListener = resultCallback -> onCancel(emitter, resultCallback);
        // reports the progress of this subscriber's job only
        final JobManagerCallback callback = new JobManagerCallback() {

            @Override
            public void onJobCancelled(Job job, boolean cancelledByUser, Throwable throwable) {
                if (canUpdate(emitter, job)) {
                    // The throwable may be null; emit then completes the stream without an ERROR
                    // item.
                    emit(emitter, throwable);
                }
            }

            @Override
            public void onJobRun(Job job, int resultCode) {
                timber.log.Timber.d("onJobRun %s", job.getClass().getSimpleName());
            }

            @Override
            public void onDone(Job job) {
                timber.log.Timber.d("onDone %s", job.getClass().getSimpleName());
                if (canUpdate(emitter, job)) {
                    timber.log.Timber.d("canUpdateEmitter");
                    // In RxJava the emitter counts as disposed after onComplete, so later events
                    // for this job fail canUpdate and are ignored.
                    emitter.onNext(JobStatus.ofFinished());
                    emitter.onComplete();
                }

            }

            @Override
            public void onAfterJobRun(Job job, int resultCode) {
                timber.log.Timber.d("onAfterJobRun %s", job.getClass().getSimpleName());
            }

            @Override
            public void onJobAdded(Job job) {
                timber.log.Timber.d("onJobAdded %s", job.getClass().getSimpleName());
                /*
                We should onNext only when canUpdateEmitter.
                 */
                if (canUpdate(emitter, job)) {
                    timber.log.Timber.d("canUpdateEmitter");
                    // jobs that cannot run without network report the error right away
                    if (job instanceof BaseJob && job.requiresNetwork() && ((BaseJob) job).isNetworkUnavailable()) {
                        NetworkNotAvailableException networkNotAvailableException = new NetworkNotAvailableException();
                        timber.log.Timber.d("onJobAdded: NetworkNotAvailableException");
                        try {
                            // Waits at most one second for the event to be delivered. Each of the
                            // three failures is only logged, and ERROR is emitted below
                            // regardless.
                            EventEmitter.INSTANCE.emitEvent(new JobErrorEvent(networkNotAvailableException), null).get(1L, TimeUnit.SECONDS);
                        } catch (ExecutionException e) {
                            timber.log.Timber.e(e, "Sending a JobError event from JobManagerOnSubscribe resulted in ExecutionException.\n");
                        } catch (InterruptedException e) {
                            timber.log.Timber.e(e, "Sending a JobError event from JobManagerOnSubscribe resulted in InterruptedException (shouldn't really happen though).\n");
                        } catch (TimeoutException e) {
                            timber.log.Timber.e(e, "EventEmitter.INSTANCE.emitEventJava() timeout when emitting a date");
                        }
                        // ERROR is emitted without completing the stream; completion comes later
                        // through cancelListener or onJobCancelled.
                        emitter.onNext(JobStatus.ofError(networkNotAvailableException));

                        // A job already marked cancelled is not cancelled a second time.
                        if (!job.isCancelled()) {
                            jobManager.cancelJobsInBackground(cancelListener, TagConstraint.ANY, job.getId());
                        }

                    }
                }
            }
        };

        // RUNNING is always the first item. The callback is registered before the job is queued so
        // that onJobAdded for this job is not missed.
        emitter.onNext(JobStatus.ofRunning());
        jobManager.addCallback(callback);
        jobManager.addJobInBackground(job);

        // Disposal calls cleanUp, whose checked exception Disposables.fromAction accepts.
        emitter.setDisposable(Disposables.fromAction(() -> cleanUp(callback)));
    }

    /**
     * Each subscriber to the returned Observable runs subscribe again, which queues the same job
     * instance again.
     */
    public static Observable<JobStatus> create(@NonNull JobManager jobManager, @NonNull Job job) {
        return Observable.create(new JobManagerOnSubscribe(jobManager, job));
    }

}
