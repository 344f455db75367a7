package com.dranonia.tormerex.injection.component;

import android.content.Context;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.VehicleDatabaseUtil;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.AccountPreferences;
import com.dranonia.tormerex.account.AccountSession;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.feature.addcar.AddACarActivity;
import com.dranonia.tormerex.feature.common.view.base.BaseInjector;
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivityInjector;
import com.dranonia.tormerex.feature.update.AppUpgradeReceiver;
import com.dranonia.tormerex.feature.vehiclesummary.common.VehicleCommonInjector;
import com.dranonia.tormerex.feature.vehiclesummary.common.ZipSearchActivity;
import com.dranonia.tormerex.feature.vehiclesummary.common.ZipSearchActivityMembersInjector;
import com.dranonia.tormerex.feature.widget.WidgetDataChangeNotifier;
import com.dranonia.tormerex.feature.widget.WidgetUpdater;
import com.dranonia.tormerex.injection.module.binding.AddACarActivityBinding;
import com.dranonia.tormerex.injection.module.binding.AppUpgradeReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.BaseDashboardWidgetProviderBinding;
import com.dranonia.tormerex.injection.module.binding.BaseSummaryFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.DashboardItemBinding;
import com.dranonia.tormerex.injection.module.binding.FindShopsActivityBinding;
import com.dranonia.tormerex.injection.module.binding.GeofenceBroadcastReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.IndicatorLightsListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.MileageIntervalsListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.MyGcmJobServiceBinding;
import com.dranonia.tormerex.injection.module.binding.NotificationReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.RepairCostsFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceHistoryListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceScheduleFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceShopsFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ShopMoreInfoActivityBinding;
import com.dranonia.tormerex.injection.module.binding.TrimLevelListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ZipSearchActivityBinding;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;
import com.dranonia.tormerex.network.queue.VehicleSyncer;
import com.dranonia.tormerex.optimizely.OptimizelyManager;
import com.dranonia.tormerex.optimizely.PasswordlessFeatureCheck;
import com.dranonia.tormerex.optimizely.experiments.GloveboxToSettingsExperiment;
import com.dranonia.tormerex.optimizely.experiments.OilChangeLayoutExperiment;
import com.dranonia.tormerex.optimizely.experiments.VersionUpgradeExperiment;
import com.dranonia.tormerex.service.ReceiptFileManager;
import com.dranonia.tormerex.service.VehiclePhotoManager;
import com.dranonia.tormerex.service.VehicleSyncStatus;
import com.dranonia.tormerex.shortcut.ShortcutUpdater;
import com.dranonia.tormerex.util.AppPreferences;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.tormerex.util.VehiclePreferences;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds the app-wide providers and builds one-off injectors for activities and receivers. The
 * inner classes are non-static so they can read these providers through AppComponentImpl.this.
 */
public final class AppComponentImpl implements ApplicationComponent {

  public Provider<ShopMoreInfoActivityBinding.Builder> shopMoreInfoActivityBindingProvider;

  public Provider<FindShopsActivityBinding.Builder> findShopsActivityBindingProvider;

  public Provider<GeofenceBroadcastReceiverBinding.Builder> geofenceBroadcastReceiverBindingProvider;

  public Provider<IndicatorLightsListFragmentBinding.Builder>
      indicatorLightsListFragmentBindingProvider;

  public Provider<BaseDashboardWidgetProviderBinding.Builder>
      baseDashboardWidgetProviderBindingProvider;

  public Provider<MileageIntervalsListFragmentBinding.Builder>
      mileageIntervalsListFragmentBindingProvider;

  public Provider<RepairCostsFragmentBinding.Builder> repairCostsFragmentBindingProvider;

  public Provider<BaseSummaryFragmentBinding.Builder> baseSummaryFragmentBindingProvider;

  public Provider<TrimLevelListFragmentBinding.Builder> trimLevelListFragmentBindingProvider;

  public Provider<ServiceShopsFragmentBinding.Builder> serviceShopsFragmentBindingProvider;

  public Provider<MyGcmJobServiceBinding.Builder> myGcmJobServiceBindingProvider;

  public Provider<ServiceScheduleFragmentBinding.Builder> serviceScheduleFragmentBindingProvider;

  public Provider<NotificationReceiverBinding.Builder> notificationReceiverBindingProvider;

  public Provider<AppUpgradeReceiverBinding.Builder> appUpgradeReceiverBuilderProvider;

  public Provider<ServiceHistoryListFragmentBinding.Builder>
      serviceHistoryListFragmentBindingProvider;

  public Provider<TormeRexApplication> applicationProvider;

  public Provider<Context> contextProvider;

  public Provider<Settings> settingsProvider;

  public Provider<VehiclePreferences> vehiclePreferencesProvider;

  public Provider<DashboardItemBinding.Builder> dashboardItemBindingProvider;

  public Provider<com.birbit.android.jobqueue.j> jobManagerProvider;

  public Provider<VehicleDatabaseUtil> vehicleDatabaseUtilProvider;

  public Provider<VehicleSyncer> vehicleSyncerProvider;

  /**
   * Fixed for the life of the component, unlike the provider fields above, which are non-final.
   */
  public final TormeRexApplication application;

  /**
   * Builds an injector for one AppUpgradeReceiver. Every call returns a new injector and nothing
   * is cached.
   */
  public final class AppUpgradeReceiverSubcomponentBuilder
      implements AppUpgradeReceiverBinding.Builder {
    @Override
    public AppUpgradeReceiverBinding create(AppUpgradeReceiver receiver) {
      // A null receiver fails here with NullPointerException, before any injector exists.
      Preconditions.checkNotNull(receiver);
      return new AppUpgradeReceiverInjector(receiver);
    }

    public AppUpgradeReceiverSubcomponentBuilder() {}
  }

  /**
   * Injects a ZipSearchActivity. It runs the same BaseInjector and BaseUserActivityInjector steps
   * as AddACarActivityInjector and then sets three fields of its own. Keep the shared steps in
   * step with that class when either changes.
   */
  public final class CommonBaseMembersInjector implements ZipSearchActivityBinding {
    /**
     * Each of these helpers builds a new experiment object on every call. All of them wrap
     * whatever OptimizelyManager the provider returns, so two injected activities get separate
     * experiment objects.
     */
    private GloveboxToSettingsExperiment gloveboxToSettingsExperiment() {
      return new GloveboxToSettingsExperiment(
          (OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
    }

    private OilChangeLayoutExperiment oilChangeLayoutExperiment() {
      return new OilChangeLayoutExperiment(
          (OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
    }

    private PasswordlessFeatureCheck passwordlessFeatureCheck() {
      return new PasswordlessFeatureCheck(
          (OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
    }

    private VersionUpgradeExperiment versionUpgradeExperiment() {
      return new VersionUpgradeExperiment(
          (OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
    }

    @Override
    public void injectMembers(ZipSearchActivity instance) {
      injectZipSearchActivity(instance);
    }

    /**
     * Sets every field in a fixed order and returns the same instance, so callers can chain on it.
     */
    public final ZipSearchActivity injectZipSearchActivity(ZipSearchActivity instance) {
      // The casts are checked when injection runs. A provider that yields another type throws
      // ClassCastException here, not when the field is first used.
      BaseInjector.setRequestQueue(
          instance,
          (DranoniaQueueManager) AppComponentImpl.queueProviderOf(AppComponentImpl.this).get());
      BaseInjector.setJobManager(
          instance,
          (com.birbit.android.jobqueue.j) AppComponentImpl.getJobManager(AppComponentImpl.this)
              .get());
      BaseInjector.setDranoniaAccountManager(
          instance,
          (DranoniaAccountManager)
              AppComponentImpl.accountManagerProviderOf(AppComponentImpl.this).get());
      BaseInjector.setCarCareTrackingHelper(
          instance,
          (CarCareTrackingHelper)
              AppComponentImpl.carCareTrackingProviderOf(AppComponentImpl.this).get());
      BaseInjector.setInjector(instance, AppComponentImpl.dranoniaInjectorOf(AppComponentImpl.this));
      // DoubleCheck.lazy defers the provider's get() until the field is first used, then keeps
      // that value for this Lazy. The values read with .get() in this method are resolved now,
      // during injection.
      BaseInjector.setRemoteConfig(
          instance,
          DoubleCheck.lazy(AppComponentImpl.shopMoreInfoBindingProviderOf(AppComponentImpl.this)));
      // This Lazy and the one passed to BaseUserActivityInjector.setSettings below come from
      // separate DoubleCheck.lazy calls. Whether they hand back the same object depends on the
      // provider they wrap.
      BaseInjector.setSettings(
          instance, DoubleCheck.lazy(AppComponentImpl.gcmProviderOf(AppComponentImpl.this)));
      BaseInjector.setFirebaseTrackingHelper(
          instance,
          DoubleCheck.lazy(AppComponentImpl.findShopsBindingProviderOf(AppComponentImpl.this)));
      BaseInjector.setAccountRepo(
          instance, DoubleCheck.lazy(AppComponentImpl.settingsProviderOf(AppComponentImpl.this)));
      // Resolved eagerly, so the factory exists before the activity can ask for a view model.
      BaseInjector.setViewModelFactory(
          instance,
          (androidx.lifecycle.z0.c)
              AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
      BaseInjector.setGarageRepo(
          instance, DoubleCheck.lazy(AppComponentImpl.dispatcherProviderOf(AppComponentImpl.this)));
      BaseInjector.setAccountStore(
          instance,
          (AccountPreferences) AppComponentImpl.accountProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setLeakWatcher(
          instance,
          DoubleCheck.lazy(AppComponentImpl.widgetBindingProviderOf(AppComponentImpl.this)));
      BaseUserActivityInjector.setApplication(
          instance, AppComponentImpl.applicationOf(AppComponentImpl.this));
      BaseUserActivityInjector.setServiceHelper(
          instance,
          (ReceiptFileManager) AppComponentImpl.receiverProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setFeatureUtils(
          instance,
          (VehiclePhotoManager)
              AppComponentImpl.vehiclePhotoManagerProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setRequestQueue(
          instance,
          (VehicleSyncStatus) AppComponentImpl.serviceProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setMd5Persistence(
          instance, (MD5Persistence) AppComponentImpl.md5ProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setDatabaseHelper(
          instance, AppComponentImpl.databaseUtilOf(AppComponentImpl.this));
      BaseUserActivityInjector.setWorkManager(
          instance, AppComponentImpl.getVehicleWorkManager(AppComponentImpl.this));
      BaseUserActivityInjector.setPreferences(
          instance,
          (AppPreferences) AppComponentImpl.preferencesProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setSettings(
          instance, DoubleCheck.lazy(AppComponentImpl.gcmProviderOf(AppComponentImpl.this)));
      BaseUserActivityInjector.setShortcutManager(
          instance,
          (ShortcutUpdater) AppComponentImpl.shortcutProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setOptimizelyClient(
          instance,
          (OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
      // Passed as returned, without a provider or cast, unlike the experiments built by the
      // helpers above.
      BaseUserActivityInjector.setGeneralExperiment(
          instance, AppComponentImpl.experimentsOf(AppComponentImpl.this));
      BaseUserActivityInjector.setCalendarReminderOilChangeExperiment(
          instance, AppComponentImpl.optimizelyExperimentsOf(AppComponentImpl.this));
      // The three helper calls here each build a fresh experiment, not a shared one.
      BaseUserActivityInjector.setVersionUpgradeExperiment(instance, versionUpgradeExperiment());
      BaseUserActivityInjector.setGloveboxToSettingsExperiment(
          instance, gloveboxToSettingsExperiment());
      BaseUserActivityInjector.setOilChangeLayoutExperiment(instance, oilChangeLayoutExperiment());
      BaseUserActivityInjector.setVehicleDatabase(
          instance,
          (VehicleDatabase) AppComponentImpl.databaseProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setWidgetNotifier(
          instance,
          (WidgetDataChangeNotifier) AppComponentImpl.syncProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setWidgetUpdater(
          instance,
          (WidgetUpdater) AppComponentImpl.applicationProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setOptimizelyExperiments(instance, passwordlessFeatureCheck());
      BaseUserActivityInjector.setAccountSession(
          instance,
          (AccountSession) AppComponentImpl.accountSessionProviderOf(AppComponentImpl.this).get());
      // From here on the steps apply only to ZipSearchActivity. They run after the shared base
      // steps, and the shared part matches AddACarActivityInjector.injectAddACarActivity.
      VehicleCommonInjector.injectProvider(
          instance,
          DoubleCheck.lazy(AppComponentImpl.vehicleCommonProviderOf(AppComponentImpl.this)));
      VehicleCommonInjector.injectDependency(
          instance, AppComponentImpl.vehicleCommonDependencyOf(AppComponentImpl.this));
      // Unlike the lazy fields above, the location provider is passed without a DoubleCheck
      // wrapper.
      ZipSearchActivityMembersInjector.injectLocationProvider(
          instance, AppComponentImpl.locationProviderOf(AppComponentImpl.this));
      // The returned object is the argument itself, not a copy.
      return instance;
    }

    /**
     * The activity given here is not kept. Fields are set only on the instance passed to
     * injectMembers or injectZipSearchActivity.
     */
    public CommonBaseMembersInjector(ZipSearchActivity zipSearchActivity) {}
  }

  /**
   * Builds a CommonBaseMembersInjector for one ZipSearchActivity. Every call returns a new
   * injector.
   */
  public final class CommonBaseInjectorBuilder implements ZipSearchActivityBinding.Builder {
    @Override
    public ZipSearchActivityBinding create(ZipSearchActivity zipSearchActivity) {
      // A null activity fails here with NullPointerException, before an injector is built.
      Preconditions.checkNotNull(zipSearchActivity);
      return new CommonBaseMembersInjector(zipSearchActivity);
    }

    public CommonBaseInjectorBuilder() {}
  }

  /**
   * Injects an AddACarActivity with the shared BaseInjector and BaseUserActivityInjector steps
   * only. It runs the same sequence as CommonBaseMembersInjector.injectZipSearchActivity, minus
   * the last three steps.
   */
  public final class AddACarActivityInjector implements AddACarActivityBinding {
    /**
     * A new experiment object is built per call, wrapping the OptimizelyManager from the shared
     * provider.
     */
    private GloveboxToSettingsExperiment gloveboxToSettingsExperiment() {
      return new GloveboxToSettingsExperiment(
          (OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
    }

    public final OilChangeLayoutExperiment oilChangeLayoutExperiment() {
      return new OilChangeLayoutExperiment(
          (OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
    }

    public final PasswordlessFeatureCheck passwordlessFeatureCheck() {
      return new PasswordlessFeatureCheck(
          (OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
    }

    public final VersionUpgradeExperiment versionUpgradeExperiment() {
      return new VersionUpgradeExperiment(
          (OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
    }

    @Override
    public void injectMembers(AddACarActivity instance) {
      injectAddACarActivity(instance);
    }

    /**
     * Eager .get() calls run during injection and lazy ones on first use, as in the
     * ZipSearchActivity injector.
     */
    public final AddACarActivity injectAddACarActivity(AddACarActivity instance) {
      BaseInjector.setRequestQueue(
          instance,
          (DranoniaQueueManager) AppComponentImpl.queueProviderOf(AppComponentImpl.this).get());
      BaseInjector.setJobManager(
          instance,
          (com.birbit.android.jobqueue.j) AppComponentImpl.getJobManager(AppComponentImpl.this)
              .get());
      BaseInjector.setDranoniaAccountManager(
          instance,
          (DranoniaAccountManager)
              AppComponentImpl.accountManagerProviderOf(AppComponentImpl.this).get());
      BaseInjector.setCarCareTrackingHelper(
          instance,
          (CarCareTrackingHelper)
              AppComponentImpl.carCareTrackingProviderOf(AppComponentImpl.this).get());
      BaseInjector.setInjector(instance, AppComponentImpl.dranoniaInjectorOf(AppComponentImpl.this));
      // This Lazy resolves its provider at most once. The first read of the field pays the cost of
      // creating the value.
      BaseInjector.setRemoteConfig(
          instance,
          DoubleCheck.lazy(AppComponentImpl.shopMoreInfoBindingProviderOf(AppComponentImpl.this)));
      BaseInjector.setSettings(
          instance, DoubleCheck.lazy(AppComponentImpl.gcmProviderOf(AppComponentImpl.this)));
      BaseInjector.setFirebaseTrackingHelper(
          instance,
          DoubleCheck.lazy(AppComponentImpl.findShopsBindingProviderOf(AppComponentImpl.this)));
      BaseInjector.setAccountRepo(
          instance, DoubleCheck.lazy(AppComponentImpl.settingsProviderOf(AppComponentImpl.this)));
      BaseInjector.setViewModelFactory(
          instance,
          (androidx.lifecycle.z0.c)
              AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
      BaseInjector.setGarageRepo(
          instance, DoubleCheck.lazy(AppComponentImpl.dispatcherProviderOf(AppComponentImpl.this)));
      BaseInjector.setAccountStore(
          instance,
          (AccountPreferences) AppComponentImpl.accountProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setLeakWatcher(
          instance,
          DoubleCheck.lazy(AppComponentImpl.widgetBindingProviderOf(AppComponentImpl.this)));
      BaseUserActivityInjector.setApplication(
          instance, AppComponentImpl.applicationOf(AppComponentImpl.this));
      BaseUserActivityInjector.setServiceHelper(
          instance,
          (ReceiptFileManager) AppComponentImpl.receiverProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setFeatureUtils(
          instance,
          (VehiclePhotoManager)
              AppComponentImpl.vehiclePhotoManagerProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setRequestQueue(
          instance,
          (VehicleSyncStatus) AppComponentImpl.serviceProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setMd5Persistence(
          instance, (MD5Persistence) AppComponentImpl.md5ProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setDatabaseHelper(
          instance, AppComponentImpl.databaseUtilOf(AppComponentImpl.this));
      BaseUserActivityInjector.setWorkManager(
          instance, AppComponentImpl.getVehicleWorkManager(AppComponentImpl.this));
      BaseUserActivityInjector.setPreferences(
          instance,
          (AppPreferences) AppComponentImpl.preferencesProviderOf(AppComponentImpl.this).get());
      // This Lazy is separate from the one given to BaseInjector.setSettings above, though both
      // wrap the same provider accessor.
      BaseUserActivityInjector.setSettings(
          instance, DoubleCheck.lazy(AppComponentImpl.gcmProviderOf(AppComponentImpl.this)));
      BaseUserActivityInjector.setShortcutManager(
          instance,
          (ShortcutUpdater) AppComponentImpl.shortcutProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setOptimizelyClient(
          instance,
          (OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setGeneralExperiment(
          instance, AppComponentImpl.experimentsOf(AppComponentImpl.this));
      BaseUserActivityInjector.setCalendarReminderOilChangeExperiment(
          instance, AppComponentImpl.optimizelyExperimentsOf(AppComponentImpl.this));
      BaseUserActivityInjector.setVersionUpgradeExperiment(instance, versionUpgradeExperiment());
      BaseUserActivityInjector.setGloveboxToSettingsExperiment(
          instance, gloveboxToSettingsExperiment());
      BaseUserActivityInjector.setOilChangeLayoutExperiment(instance, oilChangeLayoutExperiment());
      BaseUserActivityInjector.setVehicleDatabase(
          instance,
          (VehicleDatabase) AppComponentImpl.databaseProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setWidgetNotifier(
          instance,
          (WidgetDataChangeNotifier) AppComponentImpl.syncProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setWidgetUpdater(
          instance,
          (WidgetUpdater) AppComponentImpl.applicationProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setOptimizelyExperiments(instance, passwordlessFeatureCheck());
      BaseUserActivityInjector.setAccountSession(
          instance,
          (AccountSession) AppComponentImpl.accountSessionProviderOf(AppComponentImpl.this).get());
      // The same instance is returned, so callers can chain on it.
      return instance;
    }

    /**
     * The activity given here is not kept. Injection acts only on the instance passed to
     * injectMembers.
     */
    public AddACarActivityInjector(AddACarActivity activity) {}
  }

  /**
   * Builds an AddACarActivityInjector. Every call returns a new injector and nothing is cached
   * between activities.
   */
  public final class AddACarActivityInjectorBuilder implements AddACarActivityBinding.Builder {
    @Override
    public AddACarActivityBinding create(AddACarActivity activity) {
      // A null activity fails here with NullPointerException, before an injector is built.
      Preconditions.checkNotNull(activity);
      return new AddACarActivityInjector(activity);
    }

    public AddACarActivityInjectorBuilder() {}
  }
}
