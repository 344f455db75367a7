package com.dranonia.tormerex.service

import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.scheduling.a_2
import com.dranonia.tormerex.TormeRexApplication
import javax.inject.Inject

internal class MyJobService : a_2() {
    override fun b(): JobManager = jManager
    @Inject lateinit var jManager: JobManager //Must define this to tell Dagger that this is an injectable field

    override fun onCreate() {
        // Injection must come before super.onCreate so jManager is set when b() is called.
        TormeRexApplication.getComponent().injectJobService(this)
        super.onCreate()
    }
}
