/*
 * Looks up a worker factory by matching a requested worker class name against the map's class
 * keys, then builds the worker from that entry's provider. It returns null if the class can't be
 * loaded or no key matches.
 */
package com.dranonia.tormerex.feature.util

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

class MultiWorkerFactory(val workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ListenableWorkerFactory>>) : WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        val (_, value) = workerFactories.entries.find { (key) ->
            try {
                // A key matches if it is the named class or a subclass of it, and the first match
                // in map order wins.
                Class.forName(workerClassName).isAssignableFrom(key)
            } catch (e: ClassNotFoundException) {
                // This return leaves createWorker itself, not just the lambda.
                return null
            }
        } ?: return null
        val factory = value?.get()
        return factory?.create(appContext, workerParameters)
    }
}
