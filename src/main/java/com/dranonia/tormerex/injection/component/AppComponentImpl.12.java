package com.dranonia.tormerex.injection.component;

import android.content.Context;
import androidx.lifecycle.ViewModelProvider;
import com.birbit.android.jobqueue.JobManager;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.VehicleStore2;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.AccountPreferences;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.account.ConsentHandler;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.feature.common.view.base.BaseInjector;
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivityInjector;
import com.dranonia.tormerex.feature.update.AppUpgradeReceiver;
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity;
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryInjector;
import com.dranonia.tormerex.feature.vehiclesummary.common.VehicleCommonInjector;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivityInjector;
import com.dranonia.tormerex.feature.widget.WidgetDataChangeNotifier;
import com.dranonia.tormerex.feature.widget.WidgetPreferences;
import com.dranonia.tormerex.injection.module.binding.AppUpgradeReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.CommonBaseABinding;
import com.dranonia.tormerex.injection.module.binding.CommonBaseDBinding;
import com.dranonia.tormerex.injection.module.binding.DashboardItemBinding;
import com.dranonia.tormerex.injection.module.binding.GeofenceBroadcastReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.GloveboxEditBinding;
import com.dranonia.tormerex.injection.module.binding.IndicatorLightsListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.MyGcmJobServiceBinding;
import com.dranonia.tormerex.injection.module.binding.NotificationReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.NotificationServiceBinding;
import com.dranonia.tormerex.injection.module.binding.RepairCostsFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceHistoryListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceScheduleFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceShopsGetLocationFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ShopDetailsActivityBinding;
import com.dranonia.tormerex.injection.module.binding.TrimLevelListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.VehicleSummaryActivityBinding;
import com.dranonia.tormerex.injection.module.binding.WidgetDashboardServiceBinding;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;
import com.dranonia.tormerex.network.queue.VehicleSyncer;
import com.dranonia.tormerex.optimizely.OptimizelyClient;
import com.dranonia.tormerex.optimizely.PasswordlessFeatureCheck;
import com.dranonia.tormerex.optimizely.experiments.GloveboxToSettingsExperiment;
import com.dranonia.tormerex.optimizely.experiments.OilChangeLayoutExperiment;
import com.dranonia.tormerex.optimizely.experiments.VersionUpgradeExperiment;
import com.dranonia.tormerex.service.ReceiptFileManager;
import com.dranonia.tormerex.service.VehiclePhotoManager;
import com.dranonia.tormerex.service.VehicleSyncStatus;
import com.dranonia.tormerex.shortcut.ShortcutUpdater;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.tormerex.util.StringResolver;
import com.dranonia.tormerex.util.VehiclePreferences;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/*
 * Dagger application component: subcomponent factories and member injection for the vehicle
 * summary, shop details and app upgrade screens.
 */
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * Hands out a new AppUpgradeReceiverInjector for each receiver passed to create; no injector is
   * reused between calls.
   */
  public final class AppUpgradeReceiverSubcomponentBuilder implements AppUpgradeReceiverBinding.Builder {
    @Override
    public AppUpgradeReceiverBinding create(AppUpgradeReceiver seedInstance) {
      // A null receiver fails here with NullPointerException, before any injector is built.
      Preconditions.checkNotNull(seedInstance);
      return new AppUpgradeReceiverInjector(seedInstance);
    }

    public AppUpgradeReceiverSubcomponentBuilder() {
    }
  }

  /**
   * Each create call yields a fresh ShopDetailsActivitySubcomponentImpl bound to this outer
   * component.
   */
  public final class ShopDetailsActivitySubcomponentBuilder implements ShopDetailsActivityBinding.Builder {
    @Override
    public ShopDetailsActivityBinding create(ShopDetailsActivity seedInstance) {
      Preconditions.checkNotNull(seedInstance);
      return new ShopDetailsActivitySubcomponentImpl(seedInstance);
    }

    public ShopDetailsActivitySubcomponentBuilder() {
    }
  }

  /**
   * The activity given to the constructor is not kept. Every dependency is looked up through
   * AppComponentImpl.this when inject runs, which is why this is an inner class rather than a
   * static one.
   */
  public final class ShopDetailsActivitySubcomponentImpl implements ShopDetailsActivityBinding {
    public ShopDetailsActivitySubcomponentImpl(ShopDetailsActivity activity) {
    }

    @Override
    public void inject(ShopDetailsActivity instance) {
      injectShopDetailsActivity(instance);
    }

    /**
     * Fills the fields in three groups: the BaseInjector ones, then the BaseUserActivityInjector
     * ones, and the screen's own view model factory last. It returns the same instance it was
     * given. Any dependency added to the base injectors must also be added to
     * injectVehicleSummaryActivity, because that method repeats this list.
     */
    public final ShopDetailsActivity injectShopDetailsActivity(ShopDetailsActivity instance) {
      // Each cast is checked at run time. If a provider yields an object of another type,
      // injection stops here with ClassCastException and leaves the activity partly filled.
      BaseInjector.setRequestQueue(instance, (DranoniaQueueManager) queueProviderOf(AppComponentImpl.this).get());
      BaseInjector.setJobManager(instance, (JobManager) jobManagerProviderOf(AppComponentImpl.this).get());
      BaseInjector.setAccountRepo(instance, (DranoniaAccountManager) accountManagerProviderOf(AppComponentImpl.this).get());
      BaseInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) carCareTrackingProviderOf(AppComponentImpl.this).get());
      BaseInjector.setInjector(instance, dranoniaInjectorOf(AppComponentImpl.this));
      // DoubleCheck.lazy delays the provider call until the field is first read, then caches that
      // result. Each Lazy calls get at most once.
      BaseInjector.setRemoteConfig(instance, DoubleCheck.lazy(shopMoreInfoBindingProviderOf(AppComponentImpl.this)));
      // Settings is wrapped in two separate Lazy objects, here and in BaseUserActivityInjector.
      // Each resolves on its own, so both fields hold one object only if gcmProviderOf returns the
      // same one every time.
      BaseInjector.setSettings(instance, DoubleCheck.lazy(gcmProviderOf(AppComponentImpl.this)));
      BaseInjector.setFirebaseTrackingHelper(instance, DoubleCheck.lazy(findShopsBindingProviderOf(AppComponentImpl.this)));
      BaseInjector.setAccountStore(instance, DoubleCheck.lazy(settingsProviderOf(AppComponentImpl.this)));
      BaseInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProviderOf(AppComponentImpl.this).get());
      BaseInjector.setGarageRepo(instance, DoubleCheck.lazy(dispatcherProviderOf(AppComponentImpl.this)));
      BaseInjector.setAccountPreferences(instance, (AccountPreferences) accountProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setWidgetBinding(instance, DoubleCheck.lazy(widgetBindingProviderOf(AppComponentImpl.this)));
      // applicationOf, databaseUtilOf, getVehicleWorkManager, experimentsOf and
      // optimizelyExperimentsOf are passed as values, not providers, so they are resolved during
      // injection.
      BaseUserActivityInjector.setApplication(instance, applicationOf(AppComponentImpl.this));
      BaseUserActivityInjector.setVehicleSyncStatus(instance, (VehicleSyncStatus) receiverProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setVehiclePhotoManager(instance, (VehiclePhotoManager) vehiclePhotoManagerProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setReceiptFileManager(instance, (ReceiptFileManager) jobServiceProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setMd5Persistence(instance, (MD5Persistence) md5ProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setVehicleStore(instance, databaseUtilOf(AppComponentImpl.this));
      BaseUserActivityInjector.setVehicleWorkManager(instance, getVehicleWorkManager(AppComponentImpl.this));
      BaseUserActivityInjector.setStringResolver(instance, (StringResolver) serviceProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setSettings(instance, DoubleCheck.lazy(gcmProviderOf(AppComponentImpl.this)));
      BaseUserActivityInjector.setShortcutUpdater(instance, (ShortcutUpdater) shortcutProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setOptimizelyClient(instance, (OptimizelyClient) optimizelyProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setGeneralExperiment(instance, experimentsOf(AppComponentImpl.this));
      BaseUserActivityInjector.setCalendarReminderOilChangeExperiment(instance, optimizelyExperimentsOf(AppComponentImpl.this));
      // The four experiment helpers below build new wrapper objects on every injection, so two
      // activities never share one.
      BaseUserActivityInjector.setGloveboxToSettingsExperiment(instance, createFlagsExperiment());
      BaseUserActivityInjector.setOilChangeLayoutExperiment(instance, createHoldoutExperiment());
      BaseUserActivityInjector.setVersionUpgradeExperiment(instance, createRolloutExperiment());
      BaseUserActivityInjector.setVehicleDatabase(instance, (VehicleDatabase) databaseProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setWidgetDataChangeNotifier(instance, (WidgetDataChangeNotifier) syncProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setWidgetPreferences(instance, (WidgetPreferences) applicationProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setPasswordlessFeatureCheck(instance, createOptimizelyClient());
      BaseUserActivityInjector.setConsentHandler(instance, (ConsentHandler) accountProviderOfB(AppComponentImpl.this).get());
      // Runs last so the screen-specific factory is set after every base field is in place.
      ShopDetailsActivityInjector.injectViewModelFactory(instance, shopDetailsPresenterOf(AppComponentImpl.this));
      return instance;
    }

    /**
     * Makes a new OilChangeLayoutExperiment on each call. Whether the wrapped OptimizelyClient is
     * shared depends on what optimizelyProviderOf returns.
     */
    private OilChangeLayoutExperiment createHoldoutExperiment() {
      return new OilChangeLayoutExperiment((OptimizelyClient) optimizelyProviderOf(AppComponentImpl.this).get());
    }

    private VersionUpgradeExperiment createRolloutExperiment() {
      return new VersionUpgradeExperiment((OptimizelyClient) optimizelyProviderOf(AppComponentImpl.this).get());
    }

    private GloveboxToSettingsExperiment createFlagsExperiment() {
      return new GloveboxToSettingsExperiment((OptimizelyClient) optimizelyProviderOf(AppComponentImpl.this).get());
    }

    /**
     * Returns a PasswordlessFeatureCheck despite the method name. It makes a new one on each call,
     * around the client from optimizelyProviderOf.
     */
    private PasswordlessFeatureCheck createOptimizelyClient() {
      return new PasswordlessFeatureCheck((OptimizelyClient) optimizelyProviderOf(AppComponentImpl.this).get());
    }
  }

  /**
   * Each create call yields a fresh VehicleSummaryActivitySubcomponentImpl; the seed activity is
   * only null-checked.
   */
  public final class VehicleSummaryActivitySubcomponentBuilder implements VehicleSummaryActivityBinding.Builder {
    @Override
    public VehicleSummaryActivityBinding create(VehicleSummaryActivity seedInstance) {
      // A null activity fails here with NullPointerException.
      Preconditions.checkNotNull(seedInstance);
      return new VehicleSummaryActivitySubcomponentImpl(seedInstance);
    }

    public VehicleSummaryActivitySubcomponentBuilder() {
    }
  }

  /**
   * Like the shop details subcomponent, it keeps no state of its own and resolves everything
   * through the outer component at inject time.
   */
  public final class VehicleSummaryActivitySubcomponentImpl implements VehicleSummaryActivityBinding {
    public VehicleSummaryActivitySubcomponentImpl(VehicleSummaryActivity activity) {
    }

    @Override
    public void inject(VehicleSummaryActivity instance) {
      injectVehicleSummaryActivity(instance);
    }

    /**
     * Repeats the shared base steps from injectShopDetailsActivity in the same order, then adds
     * the vehicle-common and vehicle-summary fields. Keep the two lists in step.
     */
    public final VehicleSummaryActivity injectVehicleSummaryActivity(VehicleSummaryActivity instance) {
      BaseInjector.setRequestQueue(instance, (DranoniaQueueManager) queueProviderOf(AppComponentImpl.this).get());
      BaseInjector.setJobManager(instance, (JobManager) jobManagerProviderOf(AppComponentImpl.this).get());
      BaseInjector.setAccountRepo(instance, (DranoniaAccountManager) accountManagerProviderOf(AppComponentImpl.this).get());
      BaseInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) carCareTrackingProviderOf(AppComponentImpl.this).get());
      BaseInjector.setInjector(instance, dranoniaInjectorOf(AppComponentImpl.this));
      BaseInjector.setRemoteConfig(instance, DoubleCheck.lazy(shopMoreInfoBindingProviderOf(AppComponentImpl.this)));
      BaseInjector.setSettings(instance, DoubleCheck.lazy(gcmProviderOf(AppComponentImpl.this)));
      BaseInjector.setFirebaseTrackingHelper(instance, DoubleCheck.lazy(findShopsBindingProviderOf(AppComponentImpl.this)));
      BaseInjector.setAccountStore(instance, DoubleCheck.lazy(settingsProviderOf(AppComponentImpl.this)));
      BaseInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProviderOf(AppComponentImpl.this).get());
      BaseInjector.setGarageRepo(instance, DoubleCheck.lazy(dispatcherProviderOf(AppComponentImpl.this)));
      BaseInjector.setAccountPreferences(instance, (AccountPreferences) accountProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setWidgetBinding(instance, DoubleCheck.lazy(widgetBindingProviderOf(AppComponentImpl.this)));
      BaseUserActivityInjector.setApplication(instance, applicationOf(AppComponentImpl.this));
      BaseUserActivityInjector.setVehicleSyncStatus(instance, (VehicleSyncStatus) receiverProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setVehiclePhotoManager(instance, (VehiclePhotoManager) vehiclePhotoManagerProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setReceiptFileManager(instance, (ReceiptFileManager) jobServiceProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setMd5Persistence(instance, (MD5Persistence) md5ProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setVehicleStore(instance, databaseUtilOf(AppComponentImpl.this));
      BaseUserActivityInjector.setVehicleWorkManager(instance, getVehicleWorkManager(AppComponentImpl.this));
      BaseUserActivityInjector.setStringResolver(instance, (StringResolver) serviceProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setSettings(instance, DoubleCheck.lazy(gcmProviderOf(AppComponentImpl.this)));
      BaseUserActivityInjector.setShortcutUpdater(instance, (ShortcutUpdater) shortcutProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setOptimizelyClient(instance, (OptimizelyClient) optimizelyProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setGeneralExperiment(instance, experimentsOf(AppComponentImpl.this));
      BaseUserActivityInjector.setCalendarReminderOilChangeExperiment(instance, optimizelyExperimentsOf(AppComponentImpl.this));
      BaseUserActivityInjector.setGloveboxToSettingsExperiment(instance, createFlagsExperiment());
      BaseUserActivityInjector.setOilChangeLayoutExperiment(instance, createHoldoutExperiment());
      BaseUserActivityInjector.setVersionUpgradeExperiment(instance, createRolloutExperiment());
      BaseUserActivityInjector.setVehicleDatabase(instance, (VehicleDatabase) databaseProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setWidgetDataChangeNotifier(instance, (WidgetDataChangeNotifier) syncProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setWidgetPreferences(instance, (WidgetPreferences) applicationProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector.setPasswordlessFeatureCheck(instance, createOptimizelyClient());
      BaseUserActivityInjector.setConsentHandler(instance, (ConsentHandler) accountProviderOfB(AppComponentImpl.this).get());
      // The common provider is lazy and is resolved on first read; the common presenter is
      // resolved now.
      VehicleCommonInjector.setCommonProvider(instance, DoubleCheck.lazy(commonInjectorProviderOf(AppComponentImpl.this)));
      VehicleCommonInjector.setCommonPresenter(instance, vehicleCommonPresenterOf(AppComponentImpl.this));
      VehicleSummaryInjector.setVehiclePresenter(instance, vehicleSummaryPresenterOf(AppComponentImpl.this));
      // This calls databaseProviderOf a second time. It matches the database given to
      // BaseUserActivityInjector only if that provider returns one shared object.
      VehicleSummaryInjector.setVehicleDatabase(instance, (VehicleDatabase) databaseProviderOf(AppComponentImpl.this).get());
      return instance;
    }

    /**
     * Makes a new experiment wrapper on each call, as in the shop details subcomponent.
     */
    private OilChangeLayoutExperiment createHoldoutExperiment() {
      return new OilChangeLayoutExperiment((OptimizelyClient) optimizelyProviderOf(AppComponentImpl.this).get());
    }

    private VersionUpgradeExperiment createRolloutExperiment() {
      return new VersionUpgradeExperiment((OptimizelyClient) optimizelyProviderOf(AppComponentImpl.this).get());
    }

    private GloveboxToSettingsExperiment createFlagsExperiment() {
      return new GloveboxToSettingsExperiment((OptimizelyClient) optimizelyProviderOf(AppComponentImpl.this).get());
    }

    /**
     * Returns a new PasswordlessFeatureCheck on each call.
     */
    private PasswordlessFeatureCheck createOptimizelyClient() {
      return new PasswordlessFeatureCheck((OptimizelyClient) optimizelyProviderOf(AppComponentImpl.this).get());
    }
  }

  /**
   * These provider fields are public and not final. Until assigned they are null, and calling get
   * on one then throws NullPointerException.
   */
  public Provider<ServiceHistoryListFragmentBinding.Builder> serviceHistoryListFragmentBuilderProvider;

  public Provider<ServiceScheduleFragmentBinding.Builder> serviceScheduleFragmentBuilderProvider;

  public Provider<RepairCostsFragmentBinding.Builder> repairCostsFragmentBuilderProvider;

  public Provider<IndicatorLightsListFragmentBinding.Builder> indicatorLightsListFragmentBuilderProvider;

  public Provider<TrimLevelListFragmentBinding.Builder> trimLevelListFragmentBuilderProvider;

  public Provider<GeofenceBroadcastReceiverBinding.Builder> geofenceBroadcastReceiverBuilderProvider;

  public Provider<DashboardItemBinding.Builder> dashboardItemBuilderProvider;

  public Provider<GloveboxEditBinding.Builder> gloveboxEditBuilderProvider;

  public Provider<CommonBaseDBinding.Builder> commonBaseDBuilderProvider;

  public Provider<NotificationServiceBinding.Builder> notificationServiceBuilderProvider;

  public Provider<MyGcmJobServiceBinding.Builder> myGcmJobServiceBuilderProvider;

  public Provider<ServiceShopsGetLocationFragmentBinding.Builder> serviceShopsGetLocationFragmentBuilderProvider;

  public Provider<NotificationReceiverBinding.Builder> notificationReceiverBuilderProvider;

  /**
   * Holds builders such as AppUpgradeReceiverSubcomponentBuilder. Each get may return a new
   * builder or a shared one, depending on how the field was set.
   */
  public Provider<AppUpgradeReceiverBinding.Builder> appUpgradeReceiverBuilderProvider;

  public Provider<WidgetDashboardServiceBinding.Builder> widgetDashboardServiceBuilderProvider;

  public Provider<TormeRexApplication> applicationProvider;

  public Provider<Context> contextProvider;

  public Provider<Settings> provideSettingsProvider;

  public Provider<VehiclePreferences> providesUserPreferencesProvider;

  public Provider<CommonBaseABinding.Builder> commonBaseABuilderProvider;

  /**
   * The element type is kept exactly as declared.
   */
  public Provider<androidx.sqlite.db.d> provideVehicleSqliteDatabaseProvider;

  public Provider<VehicleStore2> vehicleStore2Provider;

  public Provider<VehicleSyncer> provideVehicleSyncProvider;

  /**
   * Set once and never reassigned; the subcomponents reach it through AppComponentImpl.this.
   */
  public final TormeRexApplication application;
}
