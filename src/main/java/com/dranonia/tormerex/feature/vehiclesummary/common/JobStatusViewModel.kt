/*
 * Each Job pushed into jobRelay is handed to jobManager through JobManagerOnSubscribe. Its status
 * stream is delivered on the main thread into statusRelay, which starts as idle and replays its
 * latest value to new subscribers. Stream errors are turned into an error status. The subscription
 * is made in init and held in compositeDisposable, which is tied to this view model.
 */
package com.dranonia.tormerex.feature.vehiclesummary.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.compositeDisposable
import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.JobManager
import com.dranonia.tormerex.network.job.util.JobManagerOnSubscribe
import com.dranonia.tormerex.network.job.util.JobStatus
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JobStatusViewModel(val jobManager: JobManager): ViewModel() {

    /**
     * Job status relay with default `idle` status.
     */
    val statusRelay = BehaviorRelay.createDefault(JobStatus.ofIdle())
    /**
     * Job relay is used to put new [Job] and trigger their sending by [jobManager].
     */
    val jobRelay: BehaviorRelay<Job> = BehaviorRelay.create()

    init {
        // disposables owned by this view model
        val disposables = compositeDisposable

        disposables.add(jobRelay
            .flatMap {
                // flatMap lets several jobs be observed at once, so their statuses can interleave
                // in statusRelay.
                observeJob(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::onStatusChanged,
                ::onJobError
            ))
    }

    private fun observeJob(job: Job): ObservableSource<JobStatus> {
        return JobManagerOnSubscribe.create(jobManager, job)
    }

    private fun onStatusChanged(status: JobStatus) {
        postStatus(status)
    }

    private fun onJobError(err: Throwable) {
        postError(err)
    }

    private fun postStatus(status: JobStatus) {
        statusRelay.accept(status)
    }

    /**
     * This is public, so callers can push an error status directly without running a job.
     */
    fun postError(error: Throwable) {
        statusRelay.accept(JobStatus.ofError(error))
    }

}
