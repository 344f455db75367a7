/*
 * Builds the app-wide dependency graph and starts the app's libraries at process launch.
 * attachBaseContext runs first: it installs MultiDex, records the instance and builds the
 * component that getComponent, injectorComponent and appComponent return. onCreate then injects
 * the @Inject fields through that component, so any use of them must follow injectApplication.
 * Startup gives WorkManager the injected worker factory, activates remote config whenever the
 * process comes to the foreground, and uses the stored consent flag to enable or opt out of
 * tracking SDKs.
 */
package com.dranonia.tormerex

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.provider.FontRequest
import androidx.emoji.text.EmojiCompat
import androidx.emoji.text.FontRequestEmojiCompatConfig
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.work.Configuration
import androidx.work.WorkManager
import apptentive.com.android.feedback.Apptentive
import apptentive.com.android.feedback.ApptentiveConfiguration
import com.dranonia.core_analytics.AccessibilityHelper
import com.dranonia.core_analytics.FacebookEventTracker
import com.dranonia.database.injection.component.InjectorProvider
import com.dranonia.database.injection.component.VehicleContentProviderInjector
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.account.ConsentHandler
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.widget.WidgetDataChangeNotifier
import com.dranonia.tormerex.injection.component.AppComponentImpl
import com.dranonia.tormerex.injection.component.ApplicationComponent
import com.dranonia.tormerex.injection.module.DranoniaAndroidInjector
import com.dranonia.tormerex.network.job.JobManagerHelper
import com.dranonia.tormerex.network.queue.DranoniaQueueManager
import com.dranonia.tormerex.notification.NotificationChannelManager
import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.tormerex.util.ApplicationUsageLogger
import com.dranonia.tormerex.util.CrashlyticsTree
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.util.StringResolver
import com.dranonia.tormerex.util.Utils
import com.dranonia.tormerex.util.isGooglePlayServicesAvailable
import com.dranonia.tormerex.util.isManualBuild
import com.dranonia.util.application.applyNightMode
import com.contentsquare.android.Contentsquare
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableConfig
import com.newrelic.agent.android.NewRelic
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import io.branch.referral.Branch
import javax.inject.Inject
import leakcanary.AppWatcher
import timber.log.Timber
import java.util.Locale

/**
 * Hosts the Dagger Android injector, supplies the database injector to InjectorProvider callers
 * and gives WorkManager its configuration.
 */
class TormeRexApplication : Application(), HasAndroidInjector,
    InjectorProvider, Configuration.Provider {

    /**
     * Returned by androidInjector; like every lateinit field here it is set only by
     * injectApplication in onCreate, and reading it earlier throws.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DranoniaAndroidInjector<Any>

    @Inject
    lateinit var requestQueue: DranoniaQueueManager

    @Inject
    lateinit var jobManagerHelper: JobManagerHelper

    @Inject
    lateinit var carcareOptimizelyManager: OptimizelyManager

    @Inject
    lateinit var widgetDataChangeNotifier: WidgetDataChangeNotifier

    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var dranoniaAccountManager: DranoniaAccountManager

    @Inject
    lateinit var carCareTrackingHelper: CarCareTrackingHelper

    @Inject
    lateinit var settings: Settings

    @Inject
    lateinit var oneTrustSdkManager: ConsentHandler

    /**
     * True if there is an activity able to handle standard http intent
     */
    private var hasBrowser = false

    /**
     * Is there is an activity able to handle standard http intent
     *
     * @return True if there is an activity able to handle standard http intent
     */
    fun hasBrowser(): Boolean {
        // already calculated in on create method
        return hasBrowser
    }

    /**
     * Single component class that we inject application objects too
     */
    val injectorComponent: ApplicationComponent
        get() = getComponent()

    /**
     * Builds a new database subcomponent on each call, so it fails if attachBaseContext has not
     * yet run.
     */
    override fun provideInjector(): VehicleContentProviderInjector {
        return injectorComponent.getDatabaseComponentBuilder().create()
    }

    /**
     * Runs before onCreate, which is why the component already exists when onCreate injects and
     * configures the libraries.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex must be installed before classes from secondary dex files are loaded, so it
        // precedes building the component.
        MultiDex.install(this)

        instance = this
        component = AppComponentImpl.newBuilder()
            .application(this)
            .build()
    }

    /**
     * Built anew on every read; workers are created by the factory that getFeatureUtils returns
     * from the component.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(injectorComponent.getFeatureUtils()).build()

    fun registerApptentive() {
        // Registration is skipped when the signature string is empty.
        if ("YOUR_APPTENTIVE_SIGNATURE".isEmpty()) return
        Apptentive.register(this, ApptentiveConfiguration("YOUR_APPTENTIVE_KEY", "YOUR_APPTENTIVE_SIGNATURE"))
    }

    /**
     * Records whether the signed-in email has launched the app before: the flag is set from the
     * stored list first, and only a new email is appended.
     */
    fun trackUserState() {
        val username = dranoniaAccountManager.dranoniaAccount.email?.lowercase(Locale.ROOT)

        username?.let {
            // Example: with an empty list the flag becomes false and the email is added; on the
            // next launch contains returns true and the list stays unchanged.
            settings.setUserLaunchedAppAgain(settings.getUsersThatLaunchedApp().contains(it))
            if (!settings.isUserLaunchedAppAgain()) {
                val users: MutableList<String> = settings.getUsersThatLaunchedApp().toMutableList()
                users.add(it)
                settings.setUsersThatLaunchedApp(users)
            }
        }

    }

    /** Resolves string resources for code outside the UI (network errors). */
    fun getResourceProvider(): StringResolver = injectorComponent.getAppUtils()

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    override fun onCreate() {
        super.onCreate()

        // A crash-reporting Timber tree is planted only for non-manual builds.
        if (!applicationContext.isManualBuild) {
            Timber.plant(CrashlyticsTree())
        }

        registerApptentive()

        //initialize image pipeline
        Fresco.initialize(this)

        // Firebase must be initialized before the FirebaseAuth and FirebaseDatabase instances are
        // requested below.
        FirebaseApp.initializeApp(applicationContext)

        // Auth and database setup run only when Google Play services is available; the anonymous
        // sign-in result is not awaited, and setPersistenceEnabled must precede any other use of
        // the database instance.
        if (applicationContext.isGooglePlayServicesAvailable) {
            val firebaseAuth = FirebaseAuth.getInstance()
            firebaseAuth.signInAnonymously()
            FirebaseDatabase.getInstance().setPersistenceEnabled(true)
        }

        // Fills the @Inject fields; code above avoids them because they are still uninitialized,
        // and code below may use them.
        injectorComponent.injectApplication(this)

        // initialize background job manager for running one time and periodic tasks
        WorkManager.initialize(this, workManagerConfiguration)

        //Check to see if browser is present
        hasBrowser = Utils.canHandleIntent(this, Utils.createUrlIntent("http://www.google.com"))
        Timber.d("Device has browser app: $hasBrowser")

        // Updates the security provider; each failure is only logged, so startup continues.
        try {
            ProviderInstaller.installIfNeeded(this)
        } catch (e: GooglePlayServicesRepairableException) {
            Timber.e(e)
        } catch (e: GooglePlayServicesNotAvailableException) {
            Timber.e(e)
        } catch (e: Exception) {
            Timber.d("Unexpected exception $e")
        }

        //create extra notification channels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android O (API 26), hence the version guard
            // around this call.
            NotificationChannelManager(this).createOtherChannels()
        }

        initEmojiCompat()

        //track application state
        //app is in foreground
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Fires each time the process moves to the foreground, applying the most recently
            // fetched remote config values.
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                remoteConfig.activate()
            }
        })

        //respect user's choice
        applicationContext.applyNightMode()

        Branch.enableLogging()

        // Branch object initialization
        Branch.getAutoInstance(this)

        // install the default watchers except the root view watcher
        AppWatcher.manualInstall(
            this,
            watchersToInstall = AppWatcher.appDefaultWatchers(this).filter { it !is leakcanary.RootViewWatcher }
        )

        // The consent SDK is started before the stored consent flag is read below.
        oneTrustSdkManager.startSdk()

        AccessibilityHelper.initialize()

        // Enables/disables Facebook sdk
        if (settings.isOneTrustConsentGiven) {
            // With consent, Facebook and Contentsquare tracking are turned on, default masking is
            // disabled and a launch event is sent.
            FacebookEventTracker.getOrCreateInstance(this).enableFacebookSdk()
            Contentsquare.start(applicationContext)
            Contentsquare.optIn(applicationContext)
            Contentsquare.setDefaultMasking(false)
            // An identifier is sent only when auth0Id is non-empty, so no blank identifier reaches
            // Contentsquare.
            if (dranoniaAccountManager.dranoniaAccount.auth0Id.isNotEmpty()) {
                Contentsquare.sendUserIdentifier(dranoniaAccountManager.dranoniaAccount.auth0Id)
            }
            Contentsquare.send("Application launched")
        } else {
            // Without consent, both SDKs are explicitly disabled or opted out rather than merely
            // left unstarted.
            FacebookEventTracker.getOrCreateInstance(this).disableFacebookSdk()
            Contentsquare.optOut(applicationContext)
        }

        Timber.d("Optimizely User UIID ${settings.optimizelyUserId}")
        carcareOptimizelyManager.initialize()

        NewRelic.withApplicationToken("YOUR_NEW_RELIC_APP_TOKEN").start(this)
        initIterable()
        trackUserState()
    }

    fun logApplicationUsage(applicationUsageLogger: ApplicationUsageLogger) {
        // track and log application state
        applicationUsageLogger.logUsage()
    }

    fun initIterable() {
        val config = IterableConfig.Builder()

        config.setAllowedProtocols(emptyArray())

        // The SDK is initialized only when the API key string is non-empty.
        if ("YOUR_ITERABLE_API_KEY".isNotEmpty()) {
            IterableApi.initialize(this, "YOUR_ITERABLE_API_KEY", config.build())
        }
    }

    fun initEmojiCompat() {
        // Loads the emoji font through the Google Play services downloadable-font provider; the
        // certificate array lets the platform verify that provider.
        val config =
            FontRequestEmojiCompatConfig(
                this,
                FontRequest(
                    "com.google.android.gms.fonts",
                    "com.google.android.gms",
                    "Noto Color Emoji Compat",
                    R.array.com_google_android_gms_fonts_certs
                )
        )
            .setReplaceAll(true)
            .registerInitCallback(EmojiInitCallback())
        // setReplaceAll(true) renders every emoji with the downloaded font, not only those the
        // system lacks; init loads the font asynchronously and reports through EmojiInitCallback.
        EmojiCompat.init(config)
    }

    /**
     * Only logs the outcome; a failed font load is not retried here.
     */
    class EmojiInitCallback : EmojiCompat.InitCallback() {
        override fun onInitialized() {
            Timber.i("EmojiCompat initialized")
        }

        override fun onFailed(throwable: Throwable?) {
            Timber.d("EmojiCompat initialization failed $throwable")
        }
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
    }

    companion object Companion {
        private var debugMode = false
        private var component: ApplicationComponent? = null

        val appComponent: ApplicationComponent
            get() = getComponent()

        /** The running application; set in attachBaseContext. */
        private lateinit var instance: TormeRexApplication

        /**
         * Exposed as a static method for Java callers; throws UninitializedPropertyAccessException
         * if read before attachBaseContext.
         */
        @JvmStatic
        fun getInstance(): TormeRexApplication = instance

        fun isDebugEnabled() = debugMode

        /**
         * Copies the nullable field into a local so the null check holds; calling before
         * attachBaseContext throws, naming "component".
         */
        fun getComponent(): ApplicationComponent {
            var result = component
            if (result == null) {
                throw UninitializedPropertyAccessException("component")
            } else {
                return result
            }
        }
    }

}
