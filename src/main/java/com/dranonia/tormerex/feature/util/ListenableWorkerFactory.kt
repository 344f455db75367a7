/*
 * Declares a factory contract that builds a ListenableWorker from an application context and
 * WorkerParameters.
 */
package com.dranonia.tormerex.feature.util

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface ListenableWorkerFactory {
    fun create(appContext: Context, params: WorkerParameters): ListenableWorker
}
