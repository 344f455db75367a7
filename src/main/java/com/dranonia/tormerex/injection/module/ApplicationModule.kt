/*
 * Builds the app-wide objects that other code receives: the application context, a remote-config
 * instance that starts its own fetch, a job-queue configuration, an account tracker, a shortcut
 * manager and several helpers. Most methods only construct an object from their arguments, and the
 * context from provideContext is the one the other methods take. providesLeakWatcher and
 * leakCanaryInstalled share one per-instance flag, so the flag reads true only after the watcher
 * has been provided by this same module instance. The fetch interval sits in the companion object
 * so it can be read without an instance.
 */
package com.dranonia.tormerex.injection.module

import android.content.Context
import com.birbit.android.jobqueue.config.Configuration
import com.dranonia.core_analytics.FirebaseTrackingHelper
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.AccountTracker
import com.dranonia.tormerex.account.AccountTrackerImpl
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.feature.util.FeatureHelper
import com.dranonia.tormerex.feature.util.schedulers.Schedulers
import com.dranonia.tormerex.feature.util.schedulers.SchedulersImpl
import com.dranonia.tormerex.network.job.BaseJob
import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.tormerex.service.BreakingChangesManager
import com.dranonia.tormerex.service.MyJobService
import com.dranonia.tormerex.shortcut.DranoniaShortcutManager
import com.dranonia.tormerex.shortcut.ShortcutManager
import com.dranonia.tormerex.util.Settings
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import leakcanary.AppWatcher

class ApplicationModule {

    internal fun provideContext(application: TormeRexApplication): Context {
        return application.applicationContext
    }

    /**
     * Settings and defaults are applied asynchronously and fetch() starts at once, so the instance
     * is returned before fetched values arrive; fetched values become active only if that fetch
     * succeeds.
     */
    internal fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig {
        val remoteConfig = Firebase.remoteConfig

        remoteConfig.apply {
            setConfigSettingsAsync(remoteConfigSettings {
                // Fetches within 1800 seconds of the last successful one are served from cache
                // instead of the server.
                setMinimumFetchIntervalInSeconds(getFetchIntervalSeconds())
            })
            setDefaultsAsync(R.xml.remote_config_defaults)
            fetch().addOnCompleteListener {
                if (it.isSuccessful) {
                    activate()
                }
            }
        }

        return remoteConfig
    }

    internal fun shortcutBreakingChange(
        context: Context,
        settings: Settings,
        remoteConfig: FirebaseRemoteConfig,
    ) = BreakingChangesManager(context, settings, remoteConfig)

    /**
     * Reads false until providesLeakWatcher has run on this instance.
     */
    internal fun leakCanaryInstalled(): Boolean {
        return leakCanaryInstalled
    }

    /**
     * Jobs that extend BaseJob get their dependencies injected from the application component;
     * other jobs pass through unchanged. One to three consumers run, another is added for every
     * three waiting jobs, idle consumers stop after 120 seconds, and the framework scheduler
     * backed by MyJobService is registered with batching on.
     */
    internal fun provideJobQueueConfig(context: Context) = Configuration.Builder(context)
        .customLogger(JobQueueLogger())
        .injector { job -> if (job is BaseJob) TormeRexApplication.getComponent().inject(job) }
        .minConsumerCount(1)
        .maxConsumerCount(3)
        .loadFactor(3)
        .consumerKeepAlive(120)
        .scheduler(
            com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService.createSchedulerFor(
                context,
                MyJobService::class.java
            ), true
        ).build()

    internal fun provideOptimiyManager(
        appContext: Context,
        dranoniaAccountManager: DranoniaAccountManager,
        settings: Settings,
    ): OptimizelyManager {
        return OptimizelyManager(
            appContext,
            dranoniaAccountManager,
            settings.getDataFileName().toString()
        )
    }

    /**
     * Sets the flag read by leakCanaryInstalled before returning the shared object watcher.
     */
    internal fun providesLeakWatcher(application: TormeRexApplication): leakcanary.ObjectWatcher {
        leakCanaryInstalled = true
        return AppWatcher.objectWatcher
    }

    internal fun providesFeatureHelper(context: Context): FeatureHelper {
        return FeatureHelper(context)
    }

    internal fun schedulers(): Schedulers {
        return SchedulersImpl.getInstance()
    }

    internal fun providesAccountTracker(
        context: Context,
        settings: Settings,
        firebaseTrackingHelper: FirebaseTrackingHelper,
    ): AccountTracker {
        return AccountTrackerImpl(context, settings, firebaseTrackingHelper)
    }

    fun providesShortcutManager(context: Context, vehicleDatabase: VehicleDatabase): ShortcutManager {
        return DranoniaShortcutManager(context, vehicleDatabase)
    }

    /**
     * Only providesLeakWatcher sets this, and nothing here resets it.
     */
    private var leakCanaryInstalled = false

    companion object {
        /**
         * 30 minutes in seconds, which is 1800.
         */
        private const val FETCH_INTERVAL_SECONDS = 30 * 60L

        fun getFetchIntervalSeconds(): Long {
            return FETCH_INTERVAL_SECONDS
        }
    }
}
