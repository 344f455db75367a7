package com.dranonia.tormerex.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import timber.log.Timber

/**
 * Service that will handle synchronization.
 */
class SyncService : Service() {
    override fun onBind(intent: Intent): IBinder {
        Timber.i("onBind")
        // Android runs onCreate before onBind, so syncAdapter is already set here.
        return syncAdapter!!.syncAdapterBinder
    }

    override fun onCreate() {
        Timber.i("onCreate : SyncService")

        // The adapter lives in the companion, so every instance of the service shares one adapter,
        // created only once under lock.
        synchronized(lock) {
            if (syncAdapter == null) {
                syncAdapter = SyncAdapter(applicationContext, true)
            }
        }
    }

    companion object {
        /** Object to use as a thread-safe lock  */
        private val lock = Any()

        /** Instance field that stores the SyncAdapter instance  */
        private var syncAdapter: SyncAdapter? = null
    }
}
