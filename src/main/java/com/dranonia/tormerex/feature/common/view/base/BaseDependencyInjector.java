/*
 * Static setters that hand dependencies to a BaseDialogFragment by writing straight into its
 * package-visible fields. Each method assigns exactly one field with no checks, so a null argument
 * is stored as given. The class keeps no state of its own, and the fragment holds every reference
 * after the call. Values wrapped in dagger Lazy are built only on the fragment's first get() and
 * then reused, while the others must already exist when set. No call order is enforced, and a
 * field stays null until its setter has run.
 */
package com.dranonia.tormerex.feature.common.view.base;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.feature.util.TormeRexViewModelFactory;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;
import com.dranonia.tormerex.optimizely.OptimizelyManager;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.tormerex.util.StringResolver;

import dagger.Lazy;
import leakcanary.ObjectWatcher;

public final class BaseDependencyInjector {
    /**
     * Stored as Lazy, so no AccountRepo is obtained until the fragment first calls get().
     */
    public static void setAccountRepo(BaseDialogFragment fragment, Lazy<AccountRepo> accountRepoLazy) {
        fragment.accountRepoLazy = accountRepoLazy;
    }

    public static void setSettings(BaseDialogFragment fragment, Lazy<Settings> appSettingsLazy) {
        fragment.appSettingsLazy = appSettingsLazy;
    }

    public static void setCarCareTrackingHelper(
        BaseDialogFragment fragment,
        CarCareTrackingHelper carCareTrackingHelper
    ) {
        fragment.carCareTrackingHelper = carCareTrackingHelper;
    }

    public static void setOptimizelyClient(
        BaseDialogFragment fragment,
        OptimizelyManager carcareOptimizelyManager
    ) {
        fragment.carcareOptimizelyManager = carcareOptimizelyManager;
    }

    public static void setDranoniaAccountManager(
        BaseDialogFragment fragment,
        DranoniaAccountManager dranoniaAccountManager
    ) {
        fragment.dranoniaAccountManager = dranoniaAccountManager;
    }

    /**
     * The boolean is written to the field named enabled.
     */
    public static void setFlag(BaseDialogFragment fragment, boolean enabled) {
        fragment.enabled = enabled;
    }

    public static void setJobManager(BaseDialogFragment fragment, Lazy<JobManager> jobManagerLazy) {
        fragment.jobManagerLazy = jobManagerLazy;
    }

    public static void setMd5Persistence(
        BaseDialogFragment fragment,
        Lazy<MD5Persistence> md5PersistenceLazy
    ) {
        fragment.md5PersistenceLazy = md5PersistenceLazy;
    }

    /**
     * The ObjectWatcher is kept behind Lazy, so none is obtained until the fragment first calls
     * get().
     */
    public static void setLeakWatcher(BaseDialogFragment fragment, Lazy<ObjectWatcher> refWatcherLazy) {
        fragment.refWatcherLazy = refWatcherLazy;
    }

    public static void setRequestQueue(
        BaseDialogFragment fragment,
        DranoniaQueueManager networkQueue
    ) {
        fragment.networkQueue = networkQueue;
    }

    /**
     * The VehicleStore is stored behind Lazy in rxDbHelper, whereas BaseFragmentInjector and
     * BaseUserActivityInjector pass it directly.
     */
    public static void setDatabaseHelper(BaseDialogFragment fragment, Lazy<VehicleStore> rxDbHelper) {
        fragment.rxDbHelper = rxDbHelper;
    }

    /**
     * The value is a StringResolver, written to stringsProvider.
     */
    public static void setPreferences(BaseDialogFragment fragment, StringResolver stringsProvider) {
        fragment.stringsProvider = stringsProvider;
    }

    /**
     * Requires the concrete TormeRexViewModelFactory, not just any ViewModelProvider.Factory.
     */
    public static void setFeatureUtils(
        BaseDialogFragment fragment,
        TormeRexViewModelFactory viewModelFactory
    ) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
