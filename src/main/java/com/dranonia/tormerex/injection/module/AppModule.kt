package com.dranonia.tormerex.injection.module

import android.content.Context
import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.config.Configuration
import com.birbit.android.jobqueue.log.CustomLogger
import com.dranonia.core_analytics.FirebaseTrackingHelper
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.account.ConsentHandler
import com.dranonia.tormerex.account.OneTrustConsentManager
import com.dranonia.tormerex.feature.util.ContextHelper
import com.dranonia.tormerex.feature.util.schedulers.BaseSchedulerProvider
import com.dranonia.tormerex.feature.util.schedulers.SchedulerProvider
import com.dranonia.tormerex.network.job.BaseJob
import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.tormerex.service.BreakingChangesManager
import com.dranonia.tormerex.service.MyJobService
import com.dranonia.tormerex.shortcut.DranoniaShortcutManager
import com.dranonia.tormerex.shortcut.ShortcutUpdater
import com.dranonia.tormerex.util.Settings
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import leakcanary.AppWatcher
import leakcanary.ObjectWatcher
import timber.log.Timber

/** Module which allows injection of application scoped variables into parts of the application entry and
 * initialization scopes that are unaware of what should behave as a root component. */
@Module
class AppModule {

    /** Set once the leak watcher has been provided. */
    private var leakDetectionEnabled: Boolean = false

    /** Inject a singleton copy of the breaking changes manager.
     *
     * @param context Injected application context.
     * @param settings Settings handed to the breaking changes manager.
     * @param remoteConfig Remote config handed to the breaking changes manager.
     * @return Singleton injection of breaking changes manager. */
    @Provides
    @Singleton
    fun provideBreakingChangesManager(context: Context, settings: Settings, remoteConfig: FirebaseRemoteConfig): BreakingChangesManager {
        // @Singleton keeps one manager for the life of the component, so all consumers share its
        // state.
        return BreakingChangesManager(context, settings, remoteConfig)
    }

    /** Job queue logger that drops two of the log levels and forwards the other messages to timber. */
    class JobLogger : CustomLogger {
        /**
         * Debug and verbose messages are dropped. Only errors reach Timber.
         */
        override fun d(text: String, vararg args: Any?) {
            /* NO-OP */
        }
        override fun v(text: String, vararg args: Any?) {
            /* NO-OP */
        }
        override fun e(text: String, vararg args: Any?) {
            Timber.e(text, *args)
        }
        override fun e(t: Throwable, text: String, vararg args: Any?) {
            Timber.e(t, text, *args)
        }
        /**
         * Reports debug logging as off regardless of build type.
         */
        override fun isDebugEnabled(): Boolean = false
    }

    /** Provide the configuration for our job queue.
     *
     * @param context Injected application context (needed for the db initialization and scheduling with
     *                {@link MyJobService}).
     * @return Configuration for loading the job queue. */
    @Provides
    fun provideJobQueueConfig(context: Context): Configuration {
        // Unscoped: each request builds a fresh configuration and JobLogger. The injector hook
        // hands every job the queue creates to dispatchJob, so BaseJob fields are filled before
        // the job runs.
        return Configuration.Builder(context).customLogger(JobLogger()).injector { dispatchJob(it) }.minConsumerCount(1).maxConsumerCount(3).loadFactor(3)
                .consumerKeepAlive(120).scheduler(com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService.createSchedulerFor(context, MyJobService::class.java), true).build()
    }

    /** Dispatch job allows access to injection inside jobs created by the job queue. */
    private fun dispatchJob(job: Job) {
        // Jobs that do not extend BaseJob are left uninjected, because injectJob only accepts
        // BaseJob.
        if (job is BaseJob) {
            // Requires the static injector to be set before the queue creates or restores any job.
            TormeRexApplication.getComponent().injectJob(job)
        }
    }

    @Provides
    fun provideAppContext(application: TormeRexApplication): Context {
        // Every Context request resolves to the application context, which lives as long as the
        // process.
        return application.applicationContext
    }

    /** This method provides an instance of remote config.
     * @return a FirebaseRemoteConfig object with its settings and default values applied. */
    @Provides
    fun provideRemoteConfig(): FirebaseRemoteConfig {
        /** Build our remote config object with its settings. This will also set default values based on resource
         * options defined in the remote_config_defaults xml resource file. */
        val remoteConfig = Firebase.remoteConfig.apply {
            setConfigSettingsAsync(remoteConfigSettings {
                minimumFetchIntervalInSeconds = REMOTE_CONFIG_FETCH_INTERVAL
            })
            // Keys read before a fetch completes resolve to the values in
            // R.xml.remote_config_defaults.
            setDefaultsAsync(R.xml.remote_config_defaults)
        }
        /** Request remote config values and follow up once the request succeeds. */
        remoteConfig.fetch().addOnCompleteListener({
            // A failed request is ignored here and no retry is scheduled.
            if (it.isSuccessful) {
                remoteConfig.activate()
            }
        })
        // Returned before the request completes, so early readers may still see defaults or
        // earlier values.
        return remoteConfig
    }

    @Provides
    fun isLeakDetectionEnabled(): Boolean {
        // Stays false until provideLeakWatcher has run on this module instance, so the answer
        // depends on whether an ObjectWatcher was requested first.
        return leakDetectionEnabled
    }

    /** Provide the OptimizelyManager, which is our feature test provider.
     * @param appContext Context used to initialize the feature test engine.
     * @param dranoniaAccountManager Account manager handed to the feature test engine.
     * @param settings Settings object to pull the Optimizely user id.
     * @return Initialized feature test provider object. */
    @Provides
    fun provideOptimizelyManager(appContext: Context, dranoniaAccountManager: DranoniaAccountManager, settings: Settings): OptimizelyManager {
        // The stored user id goes through toString(). If the id is null, the text "null" is passed
        // on.
        return OptimizelyManager(appContext, dranoniaAccountManager, settings.optimizelyUserId.toString())
    }

    @Provides
    fun provideLeakWatcher(application: TormeRexApplication): ObjectWatcher {
        // Side effect that isLeakDetectionEnabled reports from then on.
        leakDetectionEnabled = true
        // Hands out the shared AppWatcher.objectWatcher rather than creating a watcher.
        return AppWatcher.objectWatcher
    }

    @Provides
    fun provideFeatureUtils(context: Context): ContextHelper {
        return ContextHelper(context)
    }

    @Provides
    fun provideScheduler() : BaseSchedulerProvider {
        // Bound to the BaseSchedulerProvider type, so another implementation can be bound in its
        // place.
        return SchedulerProvider.getInstance()
    }

    /** Provide the consent handler of the application.
     * @param context Context handed to the consent manager.
     * @param settings Settings provided already to keep the settings consistent.
     * @param firebaseTrackingHelper Tracking helper handed to the consent manager.
     * @return Consent handler backed by the OneTrust consent manager. */
    @Provides
    fun provideAccountHelper(context: Context, settings: Settings, firebaseTrackingHelper: FirebaseTrackingHelper): ConsentHandler {
        // Callers depend on the ConsentHandler type, not the concrete consent manager.
        return OneTrustConsentManager(context, settings, firebaseTrackingHelper)
    }

    @Provides
    fun provideShortcutManager(context: Context, vehicleDatabase: VehicleDatabase): ShortcutUpdater {
        // Likewise bound to ShortcutUpdater rather than the concrete class.
        return DranoniaShortcutManager(context,vehicleDatabase)
    }

    companion object {
        const val JOB_THREAD_COUNT = 8
        /** How long the remote config can be valid until a new value needs to be fetched. */
        const val REMOTE_CONFIG_FETCH_INTERVAL = 1800L
    }
}
