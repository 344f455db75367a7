/*
 * Static setters that inject dependencies into a BaseActivity, each assigning one package-visible
 * field with no checks. The activity keeps the references, and this class holds none of its own.
 * The account and garage repositories, remote config, the Firebase tracking helper and the
 * settings arrive behind dagger Lazy and are created on first get(). The rest are stored exactly
 * as given.
 */
package com.dranonia.tormerex.feature.common.view.base;

import androidx.lifecycle.ViewModelProvider;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.core_analytics.FirebaseTrackingHelper;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.account.ConsentHandler;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.injection.module.DranoniaAndroidInjector;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;
import com.dranonia.tormerex.util.Settings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.Lazy;

public final class BaseInjector {
    public static void setAccountRepo(BaseActivity activity, Lazy<AccountRepo> accountRepo) {
        activity.accountRepo = accountRepo;
    }

    public static void setCarCareTrackingHelper(
        BaseActivity activity,
        CarCareTrackingHelper carCareTrackingHelper
    ) {
        activity.carCareTrackingHelper = carCareTrackingHelper;
    }

    public static void setDranoniaAccountManager(
        BaseActivity activity,
        DranoniaAccountManager dranoniaAccountManager
    ) {
        activity.dranoniaAccountManager = dranoniaAccountManager;
    }

    public static void setRemoteConfig(BaseActivity activity, Lazy<FirebaseRemoteConfig> remoteConfig) {
        activity.remoteConfig = remoteConfig;
    }

    public static void setFirebaseTrackingHelper(
        BaseActivity activity,
        Lazy<FirebaseTrackingHelper> firebaseTrackingHelper
    ) {
        activity.firebaseTrackingHelper = firebaseTrackingHelper;
    }

    public static void setGarageRepo(BaseActivity activity, Lazy<GarageRepo> garageRepo) {
        activity.garageRepo = garageRepo;
    }

    public static void setJobManager(BaseActivity activity, JobManager jobManager) {
        // JobManager is stored directly here, whereas BaseDependencyInjector wraps it in Lazy, so
        // the JobManager must already exist when this runs.
        activity.jobManager = jobManager;
    }

    public static void setAccountStore(BaseActivity activity, ConsentHandler accountStore) {
        // A ConsentHandler is written to the field accountStore.
        activity.accountStore = accountStore;
    }

    public static void setRequestQueue(
        BaseActivity activity,
        DranoniaQueueManager requestQueue
    ) {
        activity.requestQueue = requestQueue;
    }

    public static void setSettings(BaseActivity activity, Lazy<Settings> settings) {
        activity.settings = settings;
    }

    public static void setInjector(
        BaseActivity activity,
        DranoniaAndroidInjector<Object> injector
    ) {
        activity.injector = injector;
    }

    /**
     * Any ViewModelProvider.Factory implementation is accepted, unlike BaseDependencyInjector,
     * which requires TormeRexViewModelFactory.
     */
    public static void setViewModelFactory(
        BaseActivity activity,
        ViewModelProvider.Factory viewModelFactory
    ) {
        activity.viewModelFactory = viewModelFactory;
    }
}
