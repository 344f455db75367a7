/*
 * Static setters that inject dependencies into a BaseFragment, each assigning one package-visible
 * field with no validation. The fragment holds every reference afterwards, and this class has no
 * state. Some values arrive wrapped in dagger Lazy and are created on the fragment's first get(),
 * while others are passed ready-made. The mix differs from the dialog-fragment and activity
 * injectors, so check the wrapper type before changing a caller. Calls may come in any order, but
 * a field stays null until its setter runs.
 */
package com.dranonia.tormerex.feature.common.view.base;

import androidx.lifecycle.ViewModelProvider;

import com.dranonia.core_analytics.ApptentiveManager;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.injection.module.DranoniaAndroidInjector;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;
import com.dranonia.tormerex.optimizely.OptimizelyManager;
import com.dranonia.tormerex.optimizely.PasswordlessFeatureCheck;
import com.dranonia.tormerex.service.VehiclePhotoManager;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.tormerex.util.StringResolver;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.Lazy;
import leakcanary.ObjectWatcher;

public final class BaseFragmentInjector {
    public static void setSettings(BaseFragment fragment, Lazy<Settings> appSettingsLazy) {
        fragment.appSettingsLazy = appSettingsLazy;
    }

    public static void setAnalyticsTracker(
        BaseFragment fragment,
        ApptentiveManager analytics
    ) {
        fragment.analytics = analytics;
    }

    public static void setOptimizelyClient(
        BaseFragment fragment,
        OptimizelyManager carCareOptimizelyManager
    ) {
        fragment.carCareOptimizelyManager = carCareOptimizelyManager;
    }

    public static void setCarCareTrackingHelper(
        BaseFragment fragment,
        CarCareTrackingHelper carCareTrackingHelper
    ) {
        fragment.carCareTrackingHelper = carCareTrackingHelper;
    }

    public static void setAccountManager(
        BaseFragment fragment,
        Lazy<DranoniaAccountManager> dranoniaAccountManagerLazy
    ) {
        // Unlike in BaseDependencyInjector, the account manager arrives here behind Lazy, so it is
        // resolved on the fragment's first get().
        fragment.dranoniaAccountManagerLazy = dranoniaAccountManagerLazy;
    }

    public static void setInjector(
        BaseFragment fragment,
        DranoniaAndroidInjector<Object> childFragmentInjector
    ) {
        // Stored as childFragmentInjector, while BaseInjector puts the same type in a field named
        // injector.
        fragment.childFragmentInjector = childFragmentInjector;
    }

    public static void setRemoteConfig(
        BaseFragment fragment,
        Lazy<FirebaseRemoteConfig> firebaseRemoteConfig
    ) {
        // Remote config stays behind Lazy, so the FirebaseRemoteConfig instance is not obtained
        // until the fragment first calls get().
        fragment.firebaseRemoteConfig = firebaseRemoteConfig;
    }

    public static void setFlag(BaseFragment fragment, boolean injected) {
        // The boolean is written to the field named injected, the only primitive this class sets.
        fragment.injected = injected;
    }

    public static void setOptimizelyExperiments(
        BaseFragment fragment,
        PasswordlessFeatureCheck optimizelyPasswordLessFeature
    ) {
        fragment.optimizelyPasswordLessFeature = optimizelyPasswordLessFeature;
    }

    public static void setPhotoManager(
        BaseFragment fragment,
        VehiclePhotoManager vehiclePhotoManager
    ) {
        fragment.photoManager = vehiclePhotoManager;
    }

    public static void setLeakWatcher(BaseFragment fragment, Lazy<ObjectWatcher> refWatcherLazy) {
        fragment.refWatcherLazy = refWatcherLazy;
    }

    public static void setRequestQueue(
        BaseFragment fragment,
        DranoniaQueueManager requestQueue
    ) {
        fragment.requestQueue = requestQueue;
    }

    public static void setDatabaseHelper(
        BaseFragment fragment,
        VehicleStore vehicleStore
    ) {
        // Here the VehicleStore is passed directly, whereas BaseDependencyInjector stores it
        // behind Lazy.
        fragment.rxDbHelper = vehicleStore;
    }

    public static void setPreferences(
        BaseFragment fragment,
        StringResolver stringsProvider
    ) {
        fragment.stringsProvider = stringsProvider;
    }

    public static void setVehicleRepo(
        BaseFragment fragment,
        VehicleRepo vehicleRepo
    ) {
        fragment.vehicleRepo = vehicleRepo;
    }

    public static void setViewModelFactory(
        BaseFragment fragment,
        ViewModelProvider.Factory viewModelFactory
    ) {
        // Accepts any ViewModelProvider.Factory, unlike BaseDependencyInjector, which requires
        // TormeRexViewModelFactory.
        fragment.viewModelFactory = viewModelFactory;
    }
}
