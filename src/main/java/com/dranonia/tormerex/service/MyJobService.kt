package com.dranonia.tormerex.service

import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService
import com.dranonia.tormerex.TormeRexApplication
import javax.inject.Inject

class MyJobService : FrameworkJobSchedulerService() {
    override fun getJobManager(): JobManager = jManager
    @Inject lateinit var jManager: JobManager //Must define this to tell Dagger that this is an injectable field

    override fun onCreate() {
        // Injection must come before super.onCreate so jManager is set when getJobManager() is called.
        TormeRexApplication.getComponent().injectJobService(this)
        super.onCreate()
    }
}
