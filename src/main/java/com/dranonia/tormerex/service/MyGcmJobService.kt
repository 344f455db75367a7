package com.dranonia.tormerex.service

import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.scheduling.c
import com.dranonia.tormerex.TormeRexApplication
import javax.inject.Inject

class MyGcmJobService : c() {
    override fun a(): JobManager = jManager
    @Inject lateinit var jManager: JobManager //Must define this to tell Dagger that this is an injectable field

    override fun onCreate() {
        // Injection must come before super.onCreate so jManager is set when a() is called.
        TormeRexApplication.getComponent().injectGcmJobService(this)
        super.onCreate()
    }
}
