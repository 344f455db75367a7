package com.dranonia.tormerex.injection.component;

import android.content.Context;
import androidx.lifecycle.ViewModelProvider;
import com.birbit.android.jobqueue.JobManager;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.injection.component.VehicleContentProviderInjector;
import com.dranonia.database.room.DatabaseMigrations;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.ProviderHelper;
import com.dranonia.database.util.VehicleContentProvider;
import com.dranonia.database.util.VehicleContentProviderMembersInjector;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.AccountSession;
import com.dranonia.tormerex.account.AccountStore;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity;
import com.dranonia.tormerex.feature.common.view.base.BaseInjector;
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity;
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivityInjector;
import com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleOdometerViewModel;
import com.dranonia.tormerex.feature.update.AppUpgradeReceiver;
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity;
import com.dranonia.tormerex.feature.vehiclesummary.common.VehicleCommonInjector;
import com.dranonia.tormerex.feature.widget.WidgetDataChangeNotifier;
import com.dranonia.tormerex.feature.widget.WidgetUpdater;
import com.dranonia.tormerex.injection.module.binding.AddACarActivityBinding;
import com.dranonia.tormerex.injection.module.binding.AddServiceEventActivityBinding;
import com.dranonia.tormerex.injection.module.binding.AppUpgradeReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.BaseDashboardWidgetProviderBinding;
import com.dranonia.tormerex.injection.module.binding.BaseSummaryFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.BaseUserActivityBinding;
import com.dranonia.tormerex.injection.module.binding.BaseVehicleActivityBinding;
import com.dranonia.tormerex.injection.module.binding.CommonBaseABinding;
import com.dranonia.tormerex.injection.module.binding.FindShopsActivityBinding;
import com.dranonia.tormerex.injection.module.binding.GeofenceBroadcastReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.IndicatorLightsListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.MileageIntervalsListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.RepairCostsFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceHistoryListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceScheduleFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceShopsGetLocationFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ShopDetailsActivityBinding;
import com.dranonia.tormerex.injection.module.binding.TrimLevelListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.VehicleSummaryActivityBinding;
import com.dranonia.tormerex.location.RxLocationProvider;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.UploadPhoto;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.ProfileApi;
import com.dranonia.tormerex.network.coroutineRequests.workers.vehicle.UploadVehiclePhotoWorkerFactory;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;
import com.dranonia.tormerex.network.queue.VehicleSyncer;
import com.dranonia.tormerex.optimizely.OptimizelyManager;
import com.dranonia.tormerex.optimizely.PasswordlessFeatureCheck;
import com.dranonia.tormerex.optimizely.experiments.GloveboxToSettingsExperiment;
import com.dranonia.tormerex.optimizely.experiments.OilChangeLayoutExperiment;
import com.dranonia.tormerex.optimizely.experiments.VersionUpgradeExperiment;
import com.dranonia.tormerex.service.FeatureUtils;
import com.dranonia.tormerex.service.ServiceHelper;
import com.dranonia.tormerex.service.ServiceRequestQueue;
import com.dranonia.tormerex.shortcut.ShortcutUpdater;
import com.dranonia.tormerex.util.Preferences;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.tormerex.util.StringResolver;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Root dependency graph of the app. It holds providers for app-wide objects and, as inner classes,
 * the per-target injectors, which reach those providers through AppComponentImpl.this. An inner
 * injector can therefore only exist alongside an instance of this component.
 */
public final class AppComponentImpl implements ApplicationComponent {

  // Factories of the contributed Android injector subcomponents.
  public Provider<BaseDashboardWidgetProviderBinding.Builder> baseDashboardWidgetProviderBuilderProvider;

  public Provider<BaseSummaryFragmentBinding.Builder> baseSummaryFragmentBuilderProvider;

  public Provider<AddACarActivityBinding.Builder> addACarActivityBuilderProvider;

  public Provider<ShopDetailsActivityBinding.Builder> shopDetailsActivityBuilderProvider;

  public Provider<VehicleSummaryActivityBinding.Builder> vehicleSummaryActivityBuilderProvider;

  public Provider<FindShopsActivityBinding.Builder> findShopsActivityBuilderProvider;

  public Provider<GeofenceBroadcastReceiverBinding.Builder> geofenceBroadcastReceiverBuilderProvider;

  public Provider<MileageIntervalsListFragmentBinding.Builder> mileageIntervalsListFragmentBuilderProvider;

  public Provider<AddServiceEventActivityBinding.Builder> addServiceEventActivityBuilderProvider;

  public Provider<ServiceHistoryListFragmentBinding.Builder> serviceHistoryListFragmentBuilderProvider;

  public Provider<ServiceScheduleFragmentBinding.Builder> serviceScheduleFragmentBuilderProvider;

  public Provider<RepairCostsFragmentBinding.Builder> repairCostsFragmentBuilderProvider;

  public Provider<ServiceShopsGetLocationFragmentBinding.Builder>
      serviceShopsGetLocationFragmentBuilderProvider;

  public Provider<TrimLevelListFragmentBinding.Builder> trimLevelListFragmentBuilderProvider;

  public Provider<AppUpgradeReceiverBinding.Builder> appUpgradeReceiverBuilderProvider;

  public Provider<IndicatorLightsListFragmentBinding.Builder> indicatorLightsListFragmentBuilderProvider;

  public Provider<TormeRexApplication> tormeRexApplicationProvider;

  public Provider<Context> contextProvider;

  public Provider<Settings> settingsProvider;

  public Provider<StringResolver> stringResolverProvider;

  public Provider<CommonBaseABinding.Builder> baseActivityBuilderProvider;

  public Provider<UploadPhoto> uploadPhotoProvider;

  public Provider<HelpVehicleOdometerViewModel> helpVehicleOdometerViewModelProvider;

  public Provider<UploadVehiclePhotoWorkerFactory> uploadVehiclePhotoWorkerFactoryProvider;

  public Provider<DatabaseMigrations> databaseMigrationsProvider;

  public Provider<ProviderHelper> providerHelperProvider;

  public Provider<RxLocationProvider> rxLocationProvider;

  public Provider<ServiceHelper> serviceHelperProvider;

  public Provider<ProfileApi> profileApiProvider;

  public Provider<VehicleSyncer> vehicleSyncerProvider;

  /**
   * The only field that holds an object rather than a Provider. It is final, so it is fixed for
   * the life of the component.
   */
  public final TormeRexApplication application;

  /**
   * Makes a fresh AppUpgradeReceiverInjector for each receiver passed in; nothing is cached
   * between calls.
   */
  public final class AppUpgradeReceiverSubcomponentBuilder
      implements AppUpgradeReceiverBinding.Builder {

    @Override
    public AppUpgradeReceiverBinding create(AppUpgradeReceiver receiver) {
      // A null receiver fails here with a NullPointerException, at create time, instead of later
      // inside injection.
      Preconditions.checkNotNull(receiver);
      return new AppUpgradeReceiverInjector(receiver);
    }

    public AppUpgradeReceiverSubcomponentBuilder() {}
  }

  /**
   * Injects a BaseVehicleActivity in three groups: the BaseInjector fields, then the
   * BaseUserActivityInjector fields, then the VehicleCommonInjector fields. The user subcomponent
   * below repeats the first two groups line for line, so a change to either group must be made in
   * both places.
   */
  public final class BaseVehicleActivitySubcomponent implements BaseVehicleActivityBinding {

    /**
     * Each of these four factories builds a new experiment object on every call, so no two
     * injected activities share one. All four wrap whatever the OptimizelyManager provider returns
     * at that moment.
     */
    private GloveboxToSettingsExperiment gloveboxToSettingsExperiment() {
      return new GloveboxToSettingsExperiment(
          (OptimizelyManager) AppComponentImpl.optimizelyManagerProviderOf(AppComponentImpl.this).get());
    }

    private OilChangeLayoutExperiment oilChangeLayoutExperiment() {
      return new OilChangeLayoutExperiment(
          (OptimizelyManager) AppComponentImpl.optimizelyManagerProviderOf(AppComponentImpl.this).get());
    }

    private PasswordlessFeatureCheck passwordlessFeatureCheck() {
      return new PasswordlessFeatureCheck(
          (OptimizelyManager) AppComponentImpl.optimizelyManagerProviderOf(AppComponentImpl.this).get());
    }

    private VersionUpgradeExperiment versionUpgradeExperiment() {
      return new VersionUpgradeExperiment(
          (OptimizelyManager) AppComponentImpl.optimizelyManagerProviderOf(AppComponentImpl.this).get());
    }

    @Override
    public void inject(BaseVehicleActivity activity) {
      injectBaseVehicleActivity(activity);
    }

    /**
     * Setters that call .get() resolve their dependency during this method, so a failure building
     * one surfaces here. Setters given DoubleCheck.lazy(...) defer construction until the activity
     * first calls get() on the Lazy.
     */
    public final BaseVehicleActivity injectBaseVehicleActivity(BaseVehicleActivity activity) {
      // This queue is a DranoniaQueueManager. The BaseUserActivityInjector.setRequestQueue call
      // below takes a different type, ServiceRequestQueue, so the two setters must not be swapped.
      BaseInjector.setRequestQueue(activity,
          (DranoniaQueueManager) AppComponentImpl.requestQueueProviderOf(AppComponentImpl.this).get());
      BaseInjector.setJobManager(activity,
          (JobManager) AppComponentImpl.jobManagerProviderOf(AppComponentImpl.this).get());
      BaseInjector.setDranoniaAccountManager(activity,
          (DranoniaAccountManager) AppComponentImpl.accountManagerProviderOf(AppComponentImpl.this).get());
      BaseInjector.setCarCareTrackingHelper(activity,
          (CarCareTrackingHelper) AppComponentImpl.trackingHelperProviderOf(AppComponentImpl.this).get());
      BaseInjector.setInjector(activity, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
      // DoubleCheck.lazy wraps the provider in a Lazy. The Lazy calls the provider on its first
      // get() and returns that same value afterwards, but only within this one Lazy.
      BaseInjector.setRemoteConfig(activity,
          DoubleCheck.lazy(AppComponentImpl.remoteConfigProviderOf(AppComponentImpl.this)));
      // Settings is handed over twice, here and through BaseUserActivityInjector.setSettings. Each
      // call makes its own Lazy, so each caches separately. Whether both see one instance depends
      // on the scope of the settings binding.
      BaseInjector.setSettings(activity,
          DoubleCheck.lazy(AppComponentImpl.settingsProviderOf(AppComponentImpl.this)));
      BaseInjector.setFirebaseTrackingHelper(activity,
          DoubleCheck.lazy(AppComponentImpl.firebaseTrackingHelperProviderOf(AppComponentImpl.this)));
      BaseInjector.setAccountRepo(activity,
          DoubleCheck.lazy(AppComponentImpl.accountRepoProviderOf(AppComponentImpl.this)));
      // The cast fixes the type of the provider's result. A binding of another type would fail
      // here with a ClassCastException when the activity is injected.
      BaseInjector.setViewModelFactory(activity,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
      BaseInjector.setGarageRepo(activity,
          DoubleCheck.lazy(AppComponentImpl.garageRepoProviderOf(AppComponentImpl.this)));
      BaseInjector.setAccountStore(activity,
          (AccountStore) AppComponentImpl.accountStoreProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setLeakWatcher(activity,
          DoubleCheck.lazy(AppComponentImpl.leakWatcherProviderOf(AppComponentImpl.this)));
      BaseUserActivityInjector.setApplication(activity, AppComponentImpl.applicationOf(AppComponentImpl.this));
      BaseUserActivityInjector.setServiceHelper(activity,
          (ServiceHelper) AppComponentImpl.serviceHelperProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setFeatureUtils(activity,
          (FeatureUtils) AppComponentImpl.featureUtilsProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setRequestQueue(activity,
          (ServiceRequestQueue) AppComponentImpl.serviceRequestQueueProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setMd5Persistence(activity,
          (MD5Persistence) AppComponentImpl.md5PersistenceProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setDatabaseHelper(activity, AppComponentImpl.databaseHelperOf(AppComponentImpl.this));
      BaseUserActivityInjector.setWorkManager(activity, AppComponentImpl.workManagerOf(AppComponentImpl.this));
      BaseUserActivityInjector.setPreferences(activity,
          (Preferences) AppComponentImpl.preferencesProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setSettings(activity,
          DoubleCheck.lazy(AppComponentImpl.settingsProviderOf(AppComponentImpl.this)));
      BaseUserActivityInjector.setShortcutManager(activity,
          (ShortcutUpdater) AppComponentImpl.shortcutUpdaterProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setOptimizelyClient(activity,
          (OptimizelyManager) AppComponentImpl.optimizelyManagerProviderOf(AppComponentImpl.this).get());
      // The lettered setters are fed as follows: B from experimentsOf, A from
      // optimizelyExperimentsOf, E the version-upgrade experiment, C the glovebox-to-settings
      // experiment, D the oil-change-layout experiment. Keep this pairing when editing.
      BaseUserActivityInjector.setExperimentB(activity, AppComponentImpl.experimentsOf(AppComponentImpl.this));
      BaseUserActivityInjector.setExperimentA(activity,
          AppComponentImpl.optimizelyExperimentsOf(AppComponentImpl.this));
      BaseUserActivityInjector.setExperimentE(activity, versionUpgradeExperiment());
      BaseUserActivityInjector.setExperimentC(activity, gloveboxToSettingsExperiment());
      BaseUserActivityInjector.setExperimentD(activity, oilChangeLayoutExperiment());
      BaseUserActivityInjector.setVehicleDatabase(activity,
          (VehicleDatabase) AppComponentImpl.vehicleDatabaseProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setWidgetNotifier(activity,
          (WidgetDataChangeNotifier) AppComponentImpl.widgetDataChangeNotifierProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setWidgetUpdater(activity,
          (WidgetUpdater) AppComponentImpl.widgetUpdaterProviderOf(AppComponentImpl.this).get());
      // setOptimizelyExperiments receives the PasswordlessFeatureCheck, not an experiment
      // collection.
      BaseUserActivityInjector.setOptimizelyExperiments(activity, passwordlessFeatureCheck());
      BaseUserActivityInjector.setAccountSession(activity,
          (AccountSession) AppComponentImpl.accountSessionProviderOf(AppComponentImpl.this).get());
      // Only the vehicle subcomponent sets these two fields. The vehicle helper is lazy, while the
      // vehicle data helper is resolved at once.
      VehicleCommonInjector.setLazyVehicleHelper(activity,
          DoubleCheck.lazy(AppComponentImpl.vehicleHelperProviderOf(AppComponentImpl.this)));
      VehicleCommonInjector.setVehicleDataHelper(activity, AppComponentImpl.vehicleDataHelperOf(AppComponentImpl.this));
      return activity;
    }

    /**
     * The activity argument is unused. The instance to fill arrives later through inject.
     */
    public BaseVehicleActivitySubcomponent(BaseVehicleActivity activity) {}
  }

  /**
   * Factory for the vehicle-activity injector. Every create call returns a new subcomponent.
   */
  public final class BaseVehicleActivitySubcomponentBuilder
      implements BaseVehicleActivityBinding.Builder {

    @Override
    public BaseVehicleActivityBinding create(BaseVehicleActivity activity) {
      // Rejects a null activity before any subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new BaseVehicleActivitySubcomponent(activity);
    }

    public BaseVehicleActivitySubcomponentBuilder() {}
  }

  /**
   * Same steps as BaseVehicleActivitySubcomponent without the VehicleCommonInjector group. The
   * experiment factories are duplicated here and also build a new object per call.
   */
  public final class BaseUserActivitySubcomponentBuilderBaseUserActivitySubcomponent
      implements BaseUserActivityBinding {

    private GloveboxToSettingsExperiment gloveboxToSettingsExperiment() {
      return new GloveboxToSettingsExperiment(
          (OptimizelyManager) AppComponentImpl.optimizelyManagerProviderOf(AppComponentImpl.this).get());
    }

    private OilChangeLayoutExperiment oilChangeLayoutExperiment() {
      return new OilChangeLayoutExperiment(
          (OptimizelyManager) AppComponentImpl.optimizelyManagerProviderOf(AppComponentImpl.this).get());
    }

    private PasswordlessFeatureCheck passwordlessFeatureCheck() {
      return new PasswordlessFeatureCheck(
          (OptimizelyManager) AppComponentImpl.optimizelyManagerProviderOf(AppComponentImpl.this).get());
    }

    private VersionUpgradeExperiment versionUpgradeExperiment() {
      return new VersionUpgradeExperiment(
          (OptimizelyManager) AppComponentImpl.optimizelyManagerProviderOf(AppComponentImpl.this).get());
    }

    @Override
    public void inject(BaseUserActivity baseUserActivity) {
      injectBaseUserActivity(baseUserActivity);
    }

    /**
     * Keep the setter order and the setter-to-provider pairing identical to
     * injectBaseVehicleActivity, so that both activity kinds end up with the same base state.
     */
    public final BaseUserActivity injectBaseUserActivity(BaseUserActivity instance) {
      BaseInjector.setRequestQueue(instance,
          (DranoniaQueueManager) AppComponentImpl.requestQueueProviderOf(AppComponentImpl.this).get());
      BaseInjector.setJobManager(instance,
          (JobManager) AppComponentImpl.jobManagerProviderOf(AppComponentImpl.this).get());
      BaseInjector.setDranoniaAccountManager(instance,
          (DranoniaAccountManager) AppComponentImpl.accountManagerProviderOf(AppComponentImpl.this).get());
      BaseInjector.setCarCareTrackingHelper(instance,
          (CarCareTrackingHelper) AppComponentImpl.trackingHelperProviderOf(AppComponentImpl.this).get());
      BaseInjector.setInjector(instance, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
      BaseInjector.setRemoteConfig(instance,
          DoubleCheck.lazy(AppComponentImpl.remoteConfigProviderOf(AppComponentImpl.this)));
      BaseInjector.setSettings(instance,
          DoubleCheck.lazy(AppComponentImpl.settingsProviderOf(AppComponentImpl.this)));
      BaseInjector.setFirebaseTrackingHelper(instance,
          DoubleCheck.lazy(AppComponentImpl.firebaseTrackingHelperProviderOf(AppComponentImpl.this)));
      BaseInjector.setAccountRepo(instance,
          DoubleCheck.lazy(AppComponentImpl.accountRepoProviderOf(AppComponentImpl.this)));
      BaseInjector.setViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
      BaseInjector.setGarageRepo(instance,
          DoubleCheck.lazy(AppComponentImpl.garageRepoProviderOf(AppComponentImpl.this)));
      BaseInjector.setAccountStore(instance,
          (AccountStore) AppComponentImpl.accountStoreProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setLeakWatcher(
          instance, DoubleCheck.lazy(AppComponentImpl.leakWatcherProviderOf(AppComponentImpl.this)));
      BaseUserActivityInjector.setApplication(
          instance, AppComponentImpl.applicationOf(AppComponentImpl.this));
      BaseUserActivityInjector.setServiceHelper(
          instance, (ServiceHelper) AppComponentImpl.serviceHelperProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setFeatureUtils(
          instance, (FeatureUtils) AppComponentImpl.featureUtilsProviderOf(AppComponentImpl.this).get());
      // ServiceRequestQueue, distinct from the DranoniaQueueManager given to BaseInjector above.
      BaseUserActivityInjector.setRequestQueue(
          instance,
          (ServiceRequestQueue) AppComponentImpl.serviceRequestQueueProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setMd5Persistence(
          instance, (MD5Persistence) AppComponentImpl.md5PersistenceProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setDatabaseHelper(
          instance, AppComponentImpl.databaseHelperOf(AppComponentImpl.this));
      BaseUserActivityInjector.setWorkManager(instance, AppComponentImpl.workManagerOf(AppComponentImpl.this));
      BaseUserActivityInjector.setPreferences(
          instance, (Preferences) AppComponentImpl.preferencesProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setSettings(instance,
          DoubleCheck.lazy(AppComponentImpl.settingsProviderOf(AppComponentImpl.this)));
      BaseUserActivityInjector.setShortcutManager(
          instance, (ShortcutUpdater) AppComponentImpl.shortcutUpdaterProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setOptimizelyClient(
          instance, (OptimizelyManager) AppComponentImpl.optimizelyManagerProviderOf(AppComponentImpl.this).get());
      // Same lettered pairing as in the vehicle subcomponent: B from experimentsOf, A from
      // optimizelyExperimentsOf, then E, C and D.
      BaseUserActivityInjector.setExperimentB(
          instance, AppComponentImpl.experimentsOf(AppComponentImpl.this));
      BaseUserActivityInjector.setExperimentA(
          instance,
          AppComponentImpl.optimizelyExperimentsOf(AppComponentImpl.this));
      BaseUserActivityInjector.setExperimentE(
          instance,
          versionUpgradeExperiment());
      BaseUserActivityInjector.setExperimentC(
          instance,
          gloveboxToSettingsExperiment());
      BaseUserActivityInjector.setExperimentD(
          instance,
          oilChangeLayoutExperiment());
      BaseUserActivityInjector.setVehicleDatabase(
          instance, (VehicleDatabase) AppComponentImpl.vehicleDatabaseProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setWidgetNotifier(
          instance,
          (WidgetDataChangeNotifier) AppComponentImpl.widgetDataChangeNotifierProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setWidgetUpdater(
          instance, (WidgetUpdater) AppComponentImpl.widgetUpdaterProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setOptimizelyExperiments(
          instance, passwordlessFeatureCheck());
      BaseUserActivityInjector.setAccountSession(
          instance, (AccountSession) AppComponentImpl.accountSessionProviderOf(AppComponentImpl.this).get());
      // Returns the same instance it received, so callers may chain on it.
      return instance;
    }

    /**
     * The activity argument is not stored.
     */
    public BaseUserActivitySubcomponentBuilderBaseUserActivitySubcomponent(BaseUserActivity activity) {}
  }

  /**
   * Factory for the user-activity injector. A null activity is rejected before construction.
   */
  public final class BaseUserActivitySubcomponentBuilder
      implements BaseUserActivityBinding.Builder {

    @Override
    public BaseUserActivityBinding create(BaseUserActivity baseUserActivity) {
      Preconditions.checkNotNull(baseUserActivity);
      return new BaseUserActivitySubcomponentBuilderBaseUserActivitySubcomponent(baseUserActivity);
    }

    public BaseUserActivitySubcomponentBuilder() {}
  }

  /**
   * Injects only the BaseInjector group. BaseActivity gets none of the user, experiment or vehicle
   * fields set here.
   */
  public final class BaseViewSubcomponentBuilderBaseViewSubcomponent implements CommonBaseABinding {

    @Override
    public void inject(BaseActivity baseActivity) {
      injectBaseActivity(baseActivity);
    }

    /**
     * This group must match the first block of the two activity subcomponents above.
     */
    public final BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseInjector.setRequestQueue(instance,
          (DranoniaQueueManager) AppComponentImpl.requestQueueProviderOf(AppComponentImpl.this).get());
      BaseInjector.setJobManager(instance,
          (JobManager) AppComponentImpl.jobManagerProviderOf(AppComponentImpl.this).get());
      BaseInjector.setDranoniaAccountManager(instance,
          (DranoniaAccountManager) AppComponentImpl.accountManagerProviderOf(AppComponentImpl.this).get());
      BaseInjector.setCarCareTrackingHelper(instance,
          (CarCareTrackingHelper) AppComponentImpl.trackingHelperProviderOf(AppComponentImpl.this).get());
      BaseInjector.setInjector(instance, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
      BaseInjector.setRemoteConfig(instance,
          DoubleCheck.lazy(AppComponentImpl.remoteConfigProviderOf(AppComponentImpl.this)));
      BaseInjector.setSettings(instance,
          DoubleCheck.lazy(AppComponentImpl.settingsProviderOf(AppComponentImpl.this)));
      BaseInjector.setFirebaseTrackingHelper(instance,
          DoubleCheck.lazy(AppComponentImpl.firebaseTrackingHelperProviderOf(AppComponentImpl.this)));
      BaseInjector.setAccountRepo(instance,
          DoubleCheck.lazy(AppComponentImpl.accountRepoProviderOf(AppComponentImpl.this)));
      BaseInjector.setViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
      BaseInjector.setGarageRepo(instance,
          DoubleCheck.lazy(AppComponentImpl.garageRepoProviderOf(AppComponentImpl.this)));
      BaseInjector.setAccountStore(instance,
          (AccountStore) AppComponentImpl.accountStoreProviderOf(AppComponentImpl.this).get());
      return instance;
    }

    /**
     * The argument is ignored, as in the other subcomponents.
     */
    public BaseViewSubcomponentBuilderBaseViewSubcomponent(BaseActivity baseActivity) {}
  }

  /**
   * Factory for the base-activity injector. Every call returns a new, stateless subcomponent.
   */
  public final class BaseViewSubcomponentBuilder implements CommonBaseABinding.Builder {

    @Override
    public CommonBaseABinding create(BaseActivity baseActivity) {
      Preconditions.checkNotNull(baseActivity);
      return new BaseViewSubcomponentBuilderBaseViewSubcomponent(baseActivity);
    }

    public BaseViewSubcomponentBuilder() {}
  }

  /**
   * Injects the VehicleContentProvider. Unlike the activity injectors, it has no builder and no
   * null check. Its no-argument constructor is the only way in.
   */
  public final class DatabaseContentProviderSubcomponent implements VehicleContentProviderInjector {

    @Override
    public void inject(VehicleContentProvider contentProvider) {
      injectVehicleContentProvider(contentProvider);
    }

    /**
     * Both fields are resolved at once with .get(), the helper first and then the database. A
     * failure building either one surfaces during this call.
     */
    public final VehicleContentProvider injectVehicleContentProvider(VehicleContentProvider instance) {
      VehicleContentProviderMembersInjector.injectHelper(
          instance, (ProviderHelper) AppComponentImpl.providerHelperProviderOf(AppComponentImpl.this).get());
      VehicleContentProviderMembersInjector.injectVehicleDatabase(instance,
          (VehicleDatabase) AppComponentImpl.vehicleDatabaseProviderOf(AppComponentImpl.this).get());
      return instance;
    }

    public DatabaseContentProviderSubcomponent() {}
  }
}
