package com.dranonia.tormerex.injection.module

import android.content.Context
import com.dranonia.core_analytics.ApptentiveManager
import com.dranonia.core_analytics.FirebaseTrackingHelper
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.util.isManualBuild
import dagger.Module
import dagger.Provides

/** Module which provides the analytics objects used by the application. */
@Module
class AnalyticsModule {

    /** Provide the ApptentiveManager, which is our analytics provider.
     * @param context Context used to tell whether this is a manual build.
     * @return Initialized analytics provider object. */
    @Provides
    fun provideAnalyticsTracker(context: Context): ApptentiveManager {
        // The manager is built from the global TormeRexApplication.getInstance(), not the injected
        // context. The context only decides the manual-build flag.
        return ApptentiveManager(TormeRexApplication.getInstance(), context.isManualBuild)
    }

    /**
     * Unscoped, so every injection point receives its own FirebaseTrackingHelper.
     */
    @Provides
    fun provideFirebaseTrackingHelper(context: Context): FirebaseTrackingHelper {
        return FirebaseTrackingHelper(context)
    }
}
