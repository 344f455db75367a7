package com.dranonia.tormerex.injection.component;

import android.content.Context;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.feature.onboarding.OnboardingViewModel;
import com.dranonia.tormerex.feature.sidemenu.deleteAccount.DeleteAccountViewModel;
import com.dranonia.tormerex.feature.update.AppUpgradeReceiver;
import com.dranonia.tormerex.feature.vehiclesummary.norecalldata.NoRecallDataActivity;
import com.dranonia.tormerex.feature.vehiclesummary.openrecalls.OpenRecallsFragment;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.rateandreview.RateServiceRecordViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.viewmodel.ServiceHistoryViewModel;
import com.dranonia.tormerex.feature.widget.WidgetDataChangeNotifier;
import com.dranonia.tormerex.injection.module.binding.CommonBaseDBinding;
import com.dranonia.tormerex.injection.module.binding.GloveboxEditM0Binding;
import com.dranonia.tormerex.injection.module.binding.MileageIntervalsListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.RepairCostsFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceHistoryListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceScheduleFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceShopsFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceShopsGetLocationFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.DashboardItemBinding;
import com.dranonia.tormerex.injection.module.binding.TrimLevelListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.WidgetDashboardServiceBinding;
import com.dranonia.tormerex.injection.module.binding.MyGcmJobServiceBinding;
import com.dranonia.tormerex.injection.module.binding.NotificationServiceBinding;
import com.dranonia.tormerex.injection.module.binding.AppUpgradeReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.BaseDashboardWidgetProviderBinding;
import com.dranonia.tormerex.injection.module.binding.NotificationReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.GeofenceBroadcastReceiverBinding;
import com.dranonia.tormerex.login.LoginActivity;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.service.ReceiptFileManager;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.tormerex.util.StringResolver;
import com.dranonia.tormerex.util.VehiclePreferences;

/**
 * Dagger component implementation holding the application-wide providers and the
 * subcomponents that inject activities, fragments and receivers.
 */
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * Each provider field supplies one binding; a field still unset when a subcomponent calls get()
   * on it fails with a NullPointerException at injection time.
   */
  public javax.inject.Provider<ServiceShopsFragmentBinding.Factory> serviceShopsFragmentFactoryProvider;
  public javax.inject.Provider<ServiceHistoryListFragmentBinding.Factory> serviceHistoryListFragmentFactoryProvider;
  public javax.inject.Provider<ServiceScheduleFragmentBinding.Factory> serviceScheduleFragmentFactoryProvider;
  public javax.inject.Provider<MileageIntervalsListFragmentBinding.Factory> mileageIntervalsListFragmentFactoryProvider;
  public javax.inject.Provider<RepairCostsFragmentBinding.Factory> repairCostsFragmentFactoryProvider;
  public javax.inject.Provider<ServiceShopsGetLocationFragmentBinding.Factory> serviceShopsGetLocationFragmentFactoryProvider;
  public javax.inject.Provider<TrimLevelListFragmentBinding.Factory> trimLevelListFragmentFactoryProvider;
  public javax.inject.Provider<com.dranonia.tormerex.injection.module.binding.ActivityInjectorBinding.Factory> activityInjectorFactoryProvider;
  public javax.inject.Provider<DashboardItemBinding.Factory> dashboardItemFactoryProvider;
  public javax.inject.Provider<GloveboxEditM0Binding.Factory> gloveboxEditFactoryProvider;
  public javax.inject.Provider<CommonBaseDBinding.Factory> commonBaseFactoryProvider;
  public javax.inject.Provider<NotificationServiceBinding.Factory> notificationServiceFactoryProvider;
  public javax.inject.Provider<MyGcmJobServiceBinding.Factory> myGcmJobServiceFactoryProvider;
  public javax.inject.Provider<WidgetDashboardServiceBinding.Factory> widgetDashboardServiceFactoryProvider;
  public javax.inject.Provider<NotificationReceiverBinding.Factory> notificationReceiverFactoryProvider;
  public javax.inject.Provider<AppUpgradeReceiverBinding.Factory> appUpgradeReceiverFactoryProvider;
  public javax.inject.Provider<BaseDashboardWidgetProviderBinding.Factory> baseDashboardWidgetProviderFactoryProvider;
  public javax.inject.Provider<GeofenceBroadcastReceiverBinding.Factory> geofenceBroadcastReceiverFactoryProvider;
  public javax.inject.Provider<TormeRexApplication> applicationProvider;
  public javax.inject.Provider<Context> contextProvider;
  public javax.inject.Provider<Settings> settingsProvider;
  public javax.inject.Provider<VehiclePreferences> vehiclePreferencesProvider;
  public javax.inject.Provider<com.dranonia.tormerex.injection.module.binding.FragmentInjectorBinding.Factory> fragmentInjectorFactoryProvider;
  public javax.inject.Provider<com.dranonia.database.util.RecordDbHelper> recordDbHelperProvider;
  public javax.inject.Provider<ServiceHistoryViewModel> serviceHistoryViewModelProvider;
  public javax.inject.Provider<RateServiceRecordViewModel> rateServiceRecordViewModelProvider;
  public javax.inject.Provider<OnboardingViewModel> onboardingViewModelProvider;
  public javax.inject.Provider<com.dranonia.tormerex.network.queue.QueueMonitor> queueMonitorProvider;
  public javax.inject.Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;
  /**
   * The application instance backing this component.
   */
  public final TormeRexApplication application;

  /**
   * Builds one injector per AppUpgradeReceiver. The factory holds no state, so each create call
   * returns a new subcomponent.
   */
  public final class AppUpgradeReceiverSubcomponentFactory implements AppUpgradeReceiverBinding.Factory {
    @Override
    public AppUpgradeReceiverBinding create(AppUpgradeReceiver receiver) {
      // Rejects a null receiver with a NullPointerException before any subcomponent is built.
      dagger.internal.Preconditions.checkNotNull(receiver);
      return new AppUpgradeReceiverSubcomponentImpl(receiver);
    }

    public AppUpgradeReceiverSubcomponentFactory() {}
  }

  /**
   * Sets every injectable field of an OpenRecallsFragment. The constructor ignores the fragment,
   * so this object holds no per-fragment state.
   */
  public final class OpenRecallsFragmentSubcomponentImpl implements com.dranonia.tormerex.injection.module.binding.OpenRecallsFragmentBinding {
    /**
     * Returns a new OptimizelyFeatureFlags on every call, each wrapping whatever the optimizely
     * manager provider returns at that moment. Two injected fragments never share one flags
     * object.
     */
    private com.dranonia.tormerex.optimizely.OptimizelyFeatureFlags optimizelyFeatureFlags() {
      return new com.dranonia.tormerex.optimizely.OptimizelyFeatureFlags((com.dranonia.tormerex.optimizely.OptimizelyManager) AppComponentImpl.optimizelyManagerProvider(AppComponentImpl.this).get());
    }

    /**
     * Entry point from the Android injector. It forwards to the method that returns the fragment,
     * so callers needing the instance back can use that one.
     */
    @Override
    public void inject(OpenRecallsFragment fragment) {
      injectOpenRecallsFragment(fragment);
    }

    /**
     * Fills the fields in three groups: BaseFragmentInjector first, then
     * VehicleSummaryFragmentInjector, then OpenRecallsFragmentInjector. Dependencies taken through
     * get() are resolved right away, so a failing binding fails this call.
     */
    public final OpenRecallsFragment injectOpenRecallsFragment(OpenRecallsFragment fragment) {
      // The cast narrows the provider's untyped result. A binding of another type would throw
      // ClassCastException here, not at compile time.
      com.dranonia.tormerex.feature.common.view.base.BaseFragmentInjector.injectFlag(fragment, (Boolean) AppComponentImpl.booleanProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.BaseFragmentInjector.injectRequestQueue(fragment,
          (com.dranonia.tormerex.network.queue.RequestQueue) AppComponentImpl.requestQueueProvider(AppComponentImpl.this).get());
      // DoubleCheck.lazy defers creation until the fragment first calls get() on the Lazy. It then
      // caches that result for later calls and keeps first creation thread-safe.
      com.dranonia.tormerex.feature.common.view.base.BaseFragmentInjector.injectNetworkMonitor(fragment, dagger.internal.DoubleCheck.lazy(AppComponentImpl.networkMonitorProvider(AppComponentImpl.this)));
      com.dranonia.tormerex.feature.common.view.base.BaseFragmentInjector.injectAnalyticsTracker(fragment,
          (com.dranonia.core_analytics.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.BaseFragmentInjector.injectSyncService(fragment,
          (com.dranonia.tormerex.service.SyncService) AppComponentImpl.syncServiceProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.BaseFragmentInjector.injectCarCareTrackingHelper(fragment, (CarCareTrackingHelper) AppComponentImpl.carCareTrackingHelperProvider(AppComponentImpl.this).get());
      // The crash reporter, account manager and event bus are handed over as Lazy. They are not
      // created when the fragment is injected.
      com.dranonia.tormerex.feature.common.view.base.BaseFragmentInjector.injectCrashReporter(fragment, dagger.internal.DoubleCheck.lazy(AppComponentImpl.crashReporterProvider(AppComponentImpl.this)));
      com.dranonia.tormerex.feature.common.view.base.BaseFragmentInjector.injectAccountManager(fragment, dagger.internal.DoubleCheck.lazy(AppComponentImpl.accountManagerProvider(AppComponentImpl.this)));
      // The vehicle db helper comes from a component method, not a provider field. It is obtained
      // at injection time.
      com.dranonia.tormerex.feature.common.view.base.BaseFragmentInjector.injectVehicleDbHelper(fragment, AppComponentImpl.vehicleDbHelper(AppComponentImpl.this));
      com.dranonia.tormerex.feature.common.view.base.BaseFragmentInjector.injectEventBus(fragment, dagger.internal.DoubleCheck.lazy(AppComponentImpl.eventBusProvider(AppComponentImpl.this)));
      com.dranonia.tormerex.feature.common.view.base.BaseFragmentInjector.injectAndroidInjector(fragment, AppComponentImpl.dranoniaAndroidInjector(AppComponentImpl.this));
      // The ViewModel factory is resolved right away. ViewModels built through it can draw on
      // providers such as serviceHistoryViewModelProvider in this component.
      com.dranonia.tormerex.feature.common.view.base.BaseFragmentInjector.injectViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.BaseFragmentInjector.injectStringResolver(fragment, (StringResolver) AppComponentImpl.stringResolverProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.BaseFragmentInjector.injectVehicleRepo(fragment, (VehicleRepo) AppComponentImpl.vehicleRepoProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.BaseFragmentInjector.injectOptimizelyManager(fragment,
          (com.dranonia.tormerex.optimizely.OptimizelyManager) AppComponentImpl.optimizelyManagerProvider(AppComponentImpl.this).get());
      // Uses the local factory method, so this fragment gets its own flags instance.
      com.dranonia.tormerex.feature.common.view.base.BaseFragmentInjector.injectOptimizelyFeatureFlags(fragment, optimizelyFeatureFlags());
      // Fields for the vehicle summary layer come after all BaseFragmentInjector fields are set.
      com.dranonia.tormerex.feature.vehiclesummary.common.VehicleSummaryFragmentInjector.injectVehicleUpdateService(fragment,
          (com.dranonia.tormerex.service.VehicleUpdateService) AppComponentImpl.vehicleUpdateServiceProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.vehiclesummary.common.VehicleSummaryFragmentInjector.injectJobManager(fragment,
          (com.birbit.android.jobqueue.JobManager) AppComponentImpl.jobManagerProvider(AppComponentImpl.this).get());
      // The open recalls helper also comes from a component method and is resolved now.
      com.dranonia.tormerex.feature.vehiclesummary.openrecalls.OpenRecallsFragmentInjector.injectOpenRecallsHelper(fragment, AppComponentImpl.openRecallsHelper(AppComponentImpl.this));
      // Returns the same instance it received, which is now populated.
      return fragment;
    }

    /**
     * The fragment argument is only needed to meet the factory's signature and is not kept.
     */
    public OpenRecallsFragmentSubcomponentImpl(OpenRecallsFragment fragment) {}
  }

  /**
   * Builds one OpenRecallsFragment injector per create call and keeps no state between calls.
   */
  public final class OpenRecallsFragmentSubcomponentFactory implements com.dranonia.tormerex.injection.module.binding.OpenRecallsFragmentBinding.Factory {
    @Override
    public com.dranonia.tormerex.injection.module.binding.OpenRecallsFragmentBinding create(OpenRecallsFragment fragment) {
      // A null fragment fails here with a NullPointerException.
      dagger.internal.Preconditions.checkNotNull(fragment);
      return new OpenRecallsFragmentSubcomponentImpl(fragment);
    }

    public OpenRecallsFragmentSubcomponentFactory() {}
  }

  /**
   * Sets every injectable field of a NoRecallDataActivity across the BaseActivity, DranoniaActivity
   * and VehicleSummaryActivity injector layers.
   */
  public final class NoRecallDataActivitySubcomponentImpl implements com.dranonia.tormerex.injection.module.binding.NoRecallDataActivityBinding {
    /**
     * Each experiment method builds a new object on every call, wrapping the optimizely manager
     * provider's current result. Experiments are therefore not shared between activities.
     */
    private com.dranonia.tormerex.optimizely.experiments.OnboardingExperiment onboardingExperiment() {
      return new com.dranonia.tormerex.optimizely.experiments.OnboardingExperiment((com.dranonia.tormerex.optimizely.OptimizelyManager) AppComponentImpl.optimizelyManagerProvider(AppComponentImpl.this)
          .get());
    }

    private com.dranonia.tormerex.optimizely.experiments.PromotionExperiment promotionExperiment() {
      return new com.dranonia.tormerex.optimizely.experiments.PromotionExperiment((com.dranonia.tormerex.optimizely.OptimizelyManager) AppComponentImpl.optimizelyManagerProvider(AppComponentImpl.this)
          .get());
    }

    private com.dranonia.tormerex.optimizely.OptimizelyFeatureFlags optimizelyFeatureFlags() {
      return new com.dranonia.tormerex.optimizely.OptimizelyFeatureFlags((com.dranonia.tormerex.optimizely.OptimizelyManager) AppComponentImpl.optimizelyManagerProvider(AppComponentImpl.this).get());
    }

    private com.dranonia.tormerex.optimizely.experiments.ReminderExperiment reminderExperiment() {
      return new com.dranonia.tormerex.optimizely.experiments.ReminderExperiment((com.dranonia.tormerex.optimizely.OptimizelyManager) AppComponentImpl.optimizelyManagerProvider(AppComponentImpl.this)
          .get());
    }

    @Override
    public void inject(NoRecallDataActivity activity) {
      injectNoRecallDataActivity(activity);
    }

    /**
     * The BaseActivityInjector fields are set first, then DranoniaActivityInjector, then
     * VehicleSummaryActivityInjector. Any eager get() below that throws leaves the activity partly
     * injected.
     */
    public final NoRecallDataActivity injectNoRecallDataActivity(NoRecallDataActivity activity) {
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectRequestQueue(activity,
          (com.dranonia.tormerex.network.queue.RequestQueue) AppComponentImpl.requestQueueProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectJobManager(activity,
          (com.birbit.android.jobqueue.JobManager) AppComponentImpl.jobManagerProvider(AppComponentImpl.this).get());
      // Unlike the fragment path, an activity gets the account manager eagerly, so it is created
      // or fetched at injection time.
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectAccountManager(activity, (DranoniaAccountManager) AppComponentImpl.accountManagerProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectCarCareTrackingHelper(activity, (CarCareTrackingHelper) AppComponentImpl.carCareTrackingHelperProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectAndroidInjector(activity, AppComponentImpl.dranoniaAndroidInjector(AppComponentImpl.this));
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectEventBus(activity, dagger.internal.DoubleCheck.lazy(AppComponentImpl.eventBusProvider(AppComponentImpl.this)));
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectCrashReporter(activity, dagger.internal.DoubleCheck.lazy(AppComponentImpl.crashReporterProvider(AppComponentImpl.this)));
      // Preferences, the app update manager and the notification helper are deferred behind Lazy
      // until first use.
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectPreferences(activity, dagger.internal.DoubleCheck.lazy(AppComponentImpl.preferencesProvider(AppComponentImpl.this)));
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectAppUpdateManager(activity, dagger.internal.DoubleCheck.lazy(AppComponentImpl.appUpdateManagerProvider(AppComponentImpl.this)));
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectViewModelFactory(activity,
          (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectNotificationHelper(activity, dagger.internal.DoubleCheck.lazy(AppComponentImpl.notificationHelperProvider(AppComponentImpl.this)));
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectAccountSession(activity,
          (com.dranonia.tormerex.account.AccountSession) AppComponentImpl.accountSessionProvider(AppComponentImpl.this).get());
      // The network monitor is wrapped in a new Lazy here. It does not share a cache with any
      // other injected object's Lazy.
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectNetworkMonitor(activity, dagger.internal.DoubleCheck.lazy(AppComponentImpl.networkMonitorProvider(AppComponentImpl.this)));
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectApplication(activity, AppComponentImpl.tormeRexApplication(AppComponentImpl.this));
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectVehicleUpdateService(activity,
          (com.dranonia.tormerex.service.VehicleUpdateService) AppComponentImpl.vehicleUpdateServiceProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectSyncService(activity,
          (com.dranonia.tormerex.service.SyncService) AppComponentImpl.syncServiceProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectReceiptFileManager(activity, (ReceiptFileManager) AppComponentImpl.receiptFileManagerProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectMd5Persistence(activity, (MD5Persistence) AppComponentImpl.md5PersistenceProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectVehicleDbHelper(activity, AppComponentImpl.vehicleDbHelper(AppComponentImpl.this));
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectVehicleWorkManager(activity, AppComponentImpl.vehicleWorkManager(AppComponentImpl.this));
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectStringResolver(activity, (StringResolver) AppComponentImpl.stringResolverProvider(AppComponentImpl.this).get());
      // The crash reporter is set a second time through DranoniaActivityInjector, with a separate
      // Lazy. The two fields each cache their own first get() and share an object only if the
      // provider itself returns the same one.
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectCrashReporter(activity, dagger.internal.DoubleCheck.lazy(AppComponentImpl.crashReporterProvider(AppComponentImpl.this)));
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectShortcutUpdater(activity,
          (com.dranonia.tormerex.shortcut.ShortcutUpdater) AppComponentImpl.shortcutUpdaterProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectOptimizelyManager(activity,
          (com.dranonia.tormerex.optimizely.OptimizelyManager) AppComponentImpl.optimizelyManagerProvider(AppComponentImpl.this).get());
      // The navigation and dashboard experiments come from component methods. The reminder,
      // onboarding and promotion experiments come from this subcomponent's own methods.
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectNavigationExperiment(activity, AppComponentImpl.navigationExperiment(AppComponentImpl.this));
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectDashboardExperiment(activity, AppComponentImpl.dashboardExperiment(AppComponentImpl.this));
      // Each call builds a new experiment object for this activity only.
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectReminderExperiment(activity, reminderExperiment());
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectOnboardingExperiment(activity, onboardingExperiment());
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectPromotionExperiment(activity, promotionExperiment());
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectVehicleDatabase(activity, (VehicleDatabase) AppComponentImpl.vehicleDatabaseProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectWidgetDataChangeNotifier(activity,
          (WidgetDataChangeNotifier) AppComponentImpl.widgetDataChangeNotifierProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectWidgetPreferences(activity,
          (com.dranonia.tormerex.feature.widget.WidgetPreferences) AppComponentImpl.widgetPreferencesProvider(AppComponentImpl.this).get());
      // This activity's flags are separate from any fragment's flags, since each side builds its
      // own.
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectOptimizelyFeatureFlags(activity, optimizelyFeatureFlags());
      com.dranonia.tormerex.feature.common.view.base.DranoniaActivityInjector.injectAccountHelper(activity,
          (com.dranonia.tormerex.account.AccountHelper) AppComponentImpl.accountHelperProvider(AppComponentImpl.this).get());
      // The vehicle loader is deferred behind Lazy. The summary helper is resolved now from a
      // component method.
      com.dranonia.tormerex.feature.vehiclesummary.common.VehicleSummaryActivityInjector.injectVehicleLoader(activity, dagger.internal.DoubleCheck.lazy(AppComponentImpl.vehicleLoaderProvider(AppComponentImpl.this)));
      com.dranonia.tormerex.feature.vehiclesummary.common.VehicleSummaryActivityInjector.injectVehicleSummaryHelper(activity, AppComponentImpl.vehicleSummaryHelper(AppComponentImpl.this));
      // Returns the populated activity so the caller can chain on it.
      return activity;
    }

    /**
     * The activity argument is not kept, so the subcomponent holds no reference to it.
     */
    public NoRecallDataActivitySubcomponentImpl(NoRecallDataActivity activity) {}
  }

  /**
   * Builds a new NoRecallDataActivity injector per call and keeps no state.
   */
  public final class NoRecallDataActivitySubcomponentFactory implements com.dranonia.tormerex.injection.module.binding.NoRecallDataActivityBinding.Factory {
    @Override
    public com.dranonia.tormerex.injection.module.binding.NoRecallDataActivityBinding create(NoRecallDataActivity activity) {
      // A null activity fails here with a NullPointerException before anything is injected.
      dagger.internal.Preconditions.checkNotNull(activity);
      return new NoRecallDataActivitySubcomponentImpl(activity);
    }

    public NoRecallDataActivitySubcomponentFactory() {}
  }

  /**
   * Sets only the BaseActivityInjector fields on a LoginActivity. None of the Dranonia or vehicle
   * summary fields are set here.
   */
  public final class LoginActivitySubcomponentImpl implements com.dranonia.tormerex.injection.module.binding.LoginActivityBinding {
    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * Uses the same order and the same eager and Lazy choices as the BaseActivityInjector section
     * of the other activities. The request queue, job manager, account manager and session are
     * resolved at injection time.
     */
    public final LoginActivity injectLoginActivity(LoginActivity activity) {
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectRequestQueue(activity,
          (com.dranonia.tormerex.network.queue.RequestQueue) AppComponentImpl.requestQueueProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectJobManager(activity,
          (com.birbit.android.jobqueue.JobManager) AppComponentImpl.jobManagerProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectAccountManager(activity, (DranoniaAccountManager) AppComponentImpl.accountManagerProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectCarCareTrackingHelper(activity, (CarCareTrackingHelper) AppComponentImpl.carCareTrackingHelperProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectAndroidInjector(activity, AppComponentImpl.dranoniaAndroidInjector(AppComponentImpl.this));
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectEventBus(activity, dagger.internal.DoubleCheck.lazy(AppComponentImpl.eventBusProvider(AppComponentImpl.this)));
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectCrashReporter(activity, dagger.internal.DoubleCheck.lazy(AppComponentImpl.crashReporterProvider(AppComponentImpl.this)));
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectPreferences(activity, dagger.internal.DoubleCheck.lazy(AppComponentImpl.preferencesProvider(AppComponentImpl.this)));
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectAppUpdateManager(activity, dagger.internal.DoubleCheck.lazy(AppComponentImpl.appUpdateManagerProvider(AppComponentImpl.this)));
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectViewModelFactory(activity,
          (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(AppComponentImpl.this).get());
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectNotificationHelper(activity, dagger.internal.DoubleCheck.lazy(AppComponentImpl.notificationHelperProvider(AppComponentImpl.this)));
      com.dranonia.tormerex.feature.common.view.base.BaseActivityInjector.injectAccountSession(activity,
          (com.dranonia.tormerex.account.AccountSession) AppComponentImpl.accountSessionProvider(AppComponentImpl.this).get());
      // Returns the same instance that was passed in.
      return activity;
    }

    /**
     * The activity argument is not kept.
     */
    public LoginActivitySubcomponentImpl(LoginActivity activity) {}
  }

  /**
   * Builds a new LoginActivity injector per create call and keeps no state.
   */
  public final class LoginActivitySubcomponentFactory implements com.dranonia.tormerex.injection.module.binding.LoginActivityBinding.Factory {
    @Override
    public com.dranonia.tormerex.injection.module.binding.LoginActivityBinding create(LoginActivity activity) {
      // Rejects a null activity with a NullPointerException.
      dagger.internal.Preconditions.checkNotNull(activity);
      return new LoginActivitySubcomponentImpl(activity);
    }

    public LoginActivitySubcomponentFactory() {}
  }
}
