package com.dranonia.tormerex.network.job.util

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.JobManager
import io.reactivex.Observable

/** The statuses of [job], which is added to this manager on subscription (see JobManagerOnSubscribe). */
fun JobManager.observeJob(job: Job): Observable<JobStatus> = JobManagerOnSubscribe.create(this, job)
