package com.dranonia.tormerex.injection.component;

import android.content.Context;
import androidx.lifecycle.ViewModelProvider;
import com.birbit.android.jobqueue.JobManager;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.AccountSession;
import com.dranonia.tormerex.account.AccountStore;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.feature.common.view.base.BaseInjector_MembersInjector;
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivityInjector_MembersInjector;
import com.dranonia.tormerex.feature.update.AppUpgradeReceiver;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.UpdateVehicleServiceRecordViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivity;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsMembersInjector;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.moreinfo.ShopMoreInfoActivity;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.moreinfo.ShopMoreInfoMembersInjector;
import com.dranonia.tormerex.feature.widget.WidgetDataChangeNotifier;
import com.dranonia.tormerex.feature.widget.WidgetUpdater;
import com.dranonia.tormerex.injection.module.binding.AppScreenBinding;
import com.dranonia.tormerex.injection.module.binding.CommonBaseBinding;
import com.dranonia.tormerex.injection.module.binding.GloveboxEditBinding;
import com.dranonia.tormerex.injection.module.binding.RepairCostsFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceHistoryListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.FindShopsActivityBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceScheduleFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceShopsGetLocationFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.DashboardItemBinding;
import com.dranonia.tormerex.injection.module.binding.TrimLevelListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.FeatureScreenBinding;
import com.dranonia.tormerex.injection.module.binding.WidgetDashboardServiceBinding;
import com.dranonia.tormerex.injection.module.binding.ShopMoreInfoActivityBinding;
import com.dranonia.tormerex.injection.module.binding.NotificationServiceBinding;
import com.dranonia.tormerex.injection.module.binding.AppUpgradeReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.NotificationReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.GeofenceBroadcastReceiverBinding;
import com.dranonia.tormerex.network.queue.DranoniaRequestQueue;
import com.dranonia.tormerex.network.queue.NetworkQueueManager;
import com.dranonia.tormerex.optimizely.OptimizelyService;
import com.dranonia.tormerex.optimizely.PasswordlessFeatureCheck;
import com.dranonia.tormerex.optimizely.experiments.GloveboxToSettingsExperiment;
import com.dranonia.tormerex.optimizely.experiments.OilChangeLayoutExperiment;
import com.dranonia.tormerex.optimizely.experiments.VersionUpgradeExperiment;
import com.dranonia.tormerex.service.BreakingChangesManager;
import com.dranonia.tormerex.service.ReceiptFileManager;
import com.dranonia.tormerex.service.ServiceHelper;
import com.dranonia.tormerex.service.VehiclePhotoManager;
import com.dranonia.tormerex.shortcut.ShortcutHelper;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.tormerex.util.StringResolver;
import com.dranonia.tormerex.util.VehiclePreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Application-wide injection graph. The nested types are inner classes, so each needs an enclosing
 * AppComponentImpl and takes every dependency from that instance's providers.
 */
public final class AppComponentImpl implements ApplicationComponent {
  public Provider<ServiceHistoryListFragmentBinding.Builder> serviceHistoryListFragmentBindingProvider;
  public Provider<ServiceScheduleFragmentBinding.Builder> serviceScheduleFragmentBindingProvider;
  public Provider<RepairCostsFragmentBinding.Builder> repairCostsFragmentBindingProvider;
  public Provider<ServiceShopsGetLocationFragmentBinding.Builder> serviceShopsGetLocationFragmentBindingProvider;
  public Provider<TrimLevelListFragmentBinding.Builder> trimLevelListFragmentBindingProvider;
  public Provider<FeatureScreenBinding.Builder> featureScreenBindingProvider;
  public Provider<DashboardItemBinding.Builder> dashboardItemBindingProvider;
  public Provider<GloveboxEditBinding.Builder> gloveboxEditBindingProvider;
  public Provider<CommonBaseBinding.Builder> commonBaseBindingProvider;
  public Provider<NotificationServiceBinding.Builder> notificationServiceBindingProvider;
  public Provider<WidgetDashboardServiceBinding.Builder> widgetDashboardServiceBindingProvider;
  public Provider<NotificationReceiverBinding.Builder> notificationReceiverBindingProvider;
  public Provider<AppUpgradeReceiverBinding.Builder> appUpgradeReceiverBindingProvider;
  public Provider<GeofenceBroadcastReceiverBinding.Builder> geofenceBroadcastReceiverBindingProvider;
  public Provider<TormeRexApplication> applicationProvider;
  public Provider<Context> contextProvider;
  public Provider<Settings> settingsProvider;
  public Provider<VehiclePreferences> vehiclePreferencesProvider;
  public Provider<WidgetUpdater> widgetUpdaterProvider;
  public Provider<AppScreenBinding.Builder> appScreenBindingProvider;
  public Provider<UpdateVehicleServiceRecordViewModel> updateVehicleServiceRecordViewModelProvider;
  public Provider<BreakingChangesManager> breakingChangesManagerProvider;
  public Provider<NetworkQueueManager> networkQueueManagerProvider;
  public final TormeRexApplication application;

  public final class FindShopsSubcomponent implements FindShopsActivityBinding {
    /**
     * The activity argument is dropped, so the subcomponent keeps no reference to it. Only the
     * instance later passed to inject() has its members set.
     */
    public FindShopsSubcomponent(FindShopsActivity activity) {}

    /**
     * Each call builds a new experiment around whatever the Optimizely provider returns. Nothing
     * is cached here, so every injected activity gets its own experiment object.
     */
    private GloveboxToSettingsExperiment newExperimentsFeature() {
      return new GloveboxToSettingsExperiment((OptimizelyService) optimizelyProviderOf(AppComponentImpl.this).get());
    }

    private OilChangeLayoutExperiment newExperimentsHelper() {
      return new OilChangeLayoutExperiment((OptimizelyService) optimizelyProviderOf(AppComponentImpl.this).get());
    }

    private PasswordlessFeatureCheck newOptimizelyHelper() {
      return new PasswordlessFeatureCheck((OptimizelyService) optimizelyProviderOf(AppComponentImpl.this).get());
    }

    private VersionUpgradeExperiment newExperimentsInstance() {
      return new VersionUpgradeExperiment((OptimizelyService) optimizelyProviderOf(AppComponentImpl.this).get());
    }

    /**
     * Injects the activity in place. The returned reference is the same object, so it is ignored.
     */
    @Override
    public void inject(FindShopsActivity activity) {
      injectFindShopsActivity(activity);
    }

    /**
     * Sets every member on the given activity and returns that same object. Members of the base
     * injector types go first and the presenter goes last, so all base fields are populated before
     * the presenter is assigned. Each cast after get() throws ClassCastException if a provider
     * yields another type. That failure stops injection partway, with the earlier fields already
     * set.
     */
    public final FindShopsActivity injectFindShopsActivity(FindShopsActivity instance) {
      BaseInjector_MembersInjector.injectRequestQueue(
          instance, (DranoniaRequestQueue) queueProviderOf(AppComponentImpl.this).get());
      BaseInjector_MembersInjector.injectJobManager(
          instance, (JobManager) getJobManager(AppComponentImpl.this).get());
      BaseInjector_MembersInjector.injectDranoniaAccountManager(
          instance, (DranoniaAccountManager) accountManagerProviderOf(AppComponentImpl.this).get());
      BaseInjector_MembersInjector.injectCarCareTrackingHelper(
          instance, (CarCareTrackingHelper) carCareTrackingProviderOf(AppComponentImpl.this).get());
      BaseInjector_MembersInjector.injectInjector(
          instance, dranoniaInjectorOf(AppComponentImpl.this));
      // DoubleCheck.lazy delays creation until the first get() on the returned Lazy and reuses
      // that value afterwards. A fresh Lazy is made on every injection, so two activities share a
      // cached value only if the underlying provider does.
      BaseInjector_MembersInjector.injectRemoteConfig(
          instance, DoubleCheck.lazy(shopMoreInfoBindingProviderOf(AppComponentImpl.this)));
      BaseInjector_MembersInjector.injectSettings(
          instance, DoubleCheck.lazy(gcmProviderOf(AppComponentImpl.this)));
      BaseInjector_MembersInjector.injectFirebaseTrackingHelper(
          instance, DoubleCheck.lazy(findShopsBindingProviderOf(AppComponentImpl.this)));
      // Wrapped in a Lazy like the entries above, so nothing is built while the activity is being
      // injected.
      BaseInjector_MembersInjector.injectAccountRepo(
          instance, DoubleCheck.lazy(settingsProviderOf(AppComponentImpl.this)));
      BaseInjector_MembersInjector.injectViewModelFactory(
          instance, (ViewModelProvider.Factory) viewModelFactoryProviderOf(AppComponentImpl.this).get());
      BaseInjector_MembersInjector.injectGarageRepo(
          instance, DoubleCheck.lazy(widgetBindingProviderOf(AppComponentImpl.this)));
      BaseInjector_MembersInjector.injectAccountStore(
          instance, (AccountStore) accountProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector_MembersInjector.injectLeakWatcher(
          instance, DoubleCheck.lazy(leakWatcherProviderOf(AppComponentImpl.this)));
      // Passed directly rather than through a provider, so it is resolved during injection.
      BaseUserActivityInjector_MembersInjector.injectApplication(
          instance, applicationOf(AppComponentImpl.this));
      BaseUserActivityInjector_MembersInjector.injectServiceHelper(
          instance, (ServiceHelper) receiverProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector_MembersInjector.injectFeatureUtils(
          instance, (VehiclePhotoManager) vehiclePhotoManagerProviderOf(AppComponentImpl.this).get());
      // This is a different injector method from the request queue call on the base injector, and
      // it takes a ReceiptFileManager. Both calls are needed; merging them would leave one member
      // unset.
      BaseUserActivityInjector_MembersInjector.injectRequestQueue(
          instance, (ReceiptFileManager) jobServiceProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector_MembersInjector.injectMd5Persistence(
          instance, (MD5Persistence) md5ProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector_MembersInjector.injectDatabaseHelper(
          instance, databaseUtilOf(AppComponentImpl.this));
      BaseUserActivityInjector_MembersInjector.injectWorkManager(
          instance, getVehicleWorkManager(AppComponentImpl.this));
      BaseUserActivityInjector_MembersInjector.injectPreferences(
          instance, (StringResolver) serviceProviderOf(AppComponentImpl.this).get());
      // This is a second, independent Lazy over the same provider as the base injector's settings.
      // Each member resolves separately on its own first access.
      BaseUserActivityInjector_MembersInjector.injectSettings(
          instance, DoubleCheck.lazy(gcmProviderOf(AppComponentImpl.this)));
      BaseUserActivityInjector_MembersInjector.injectShortcutManager(
          instance, (ShortcutHelper) shortcutProviderOf(AppComponentImpl.this).get());
      // The Optimizely service is also fetched by each of the private experiment factories below.
      // The activity therefore calls this provider once for itself and once per experiment.
      BaseUserActivityInjector_MembersInjector.injectOptimizelyClient(
          instance, (OptimizelyService) optimizelyProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector_MembersInjector.injectExperiments(
          instance, experimentsOf(AppComponentImpl.this));
      BaseUserActivityInjector_MembersInjector.injectOptimizelyExperiments(
          instance, optimizelyExperimentsOf(AppComponentImpl.this));
      // These experiments and the passwordless check come from the private factories above. They
      // are built new for each injection instead of being taken from a provider.
      BaseUserActivityInjector_MembersInjector.injectVersionUpgradeExperiment(
          instance, newExperimentsInstance());
      BaseUserActivityInjector_MembersInjector.injectGloveboxToSettingsExperiment(
          instance, newExperimentsFeature());
      BaseUserActivityInjector_MembersInjector.injectOilChangeLayoutExperiment(
          instance, newExperimentsHelper());
      BaseUserActivityInjector_MembersInjector.injectVehicleDatabase(
          instance, (VehicleDatabase) databaseProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector_MembersInjector.injectWidgetNotifier(
          instance, (WidgetDataChangeNotifier) syncProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector_MembersInjector.injectWidgetUpdater(
          instance, (WidgetUpdater) widgetUpdaterProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector_MembersInjector.injectPasswordlessFeatureCheck(
          instance, newOptimizelyHelper());
      BaseUserActivityInjector_MembersInjector.injectAccountSession(
          instance, (AccountSession) accountSessionProviderOf(AppComponentImpl.this).get());
      // The presenter is injected last, after every base member it may depend on is in place.
      FindShopsMembersInjector.injectPresenter(
          instance, findShopsPresenterOf(AppComponentImpl.this));
      return instance;
    }
  }

  /**
   * Stateless factory, so one instance can create injectors for any number of FindShops
   * activities.
   */
  public final class FindShopsInjectorFactory implements FindShopsActivityBinding.Builder {
    public FindShopsInjectorFactory() {}

    @Override
    public FindShopsActivityBinding create(FindShopsActivity activity) {
      // Throws NullPointerException on a null activity before any subcomponent is created.
      Preconditions.checkNotNull(activity);
      // The activity is checked here but not stored. The subcomponent only sees it again when
      // inject() is called.
      return new FindShopsSubcomponent(activity);
    }
  }

  /**
   * Same member list and order as FindShopsSubcomponent; only the final presenter differs. A
   * change to the base injection list has to be made in both classes to keep the screens
   * consistent.
   */
  public final class ShopMoreInfoSubcomponent implements ShopMoreInfoActivityBinding {
    /**
     * The activity argument is dropped here too, so this subcomponent keeps no reference to the
     * screen.
     */
    public ShopMoreInfoSubcomponent(ShopMoreInfoActivity activity) {}

    /**
     * Builds a new experiment object per injection, wrapping the current Optimizely provider
     * result.
     */
    private GloveboxToSettingsExperiment newExperimentsFeature() {
      return new GloveboxToSettingsExperiment((OptimizelyService) optimizelyProviderOf(AppComponentImpl.this).get());
    }

    private OilChangeLayoutExperiment newExperimentsHelper() {
      return new OilChangeLayoutExperiment((OptimizelyService) optimizelyProviderOf(AppComponentImpl.this).get());
    }

    private PasswordlessFeatureCheck newOptimizelyHelper() {
      return new PasswordlessFeatureCheck((OptimizelyService) optimizelyProviderOf(AppComponentImpl.this).get());
    }

    private VersionUpgradeExperiment newExperimentsInstance() {
      return new VersionUpgradeExperiment((OptimizelyService) optimizelyProviderOf(AppComponentImpl.this).get());
    }

    /**
     * Injects the activity in place and discards the returned reference.
     */
    @Override
    public void inject(ShopMoreInfoActivity activity) {
      injectShopMoreInfoActivity(activity);
    }

    /**
     * Sets the members in the same order as the FindShops injector: base injector, then
     * user-activity injector, then presenter. A provider type mismatch throws partway through,
     * with the earlier fields already assigned.
     */
    public final ShopMoreInfoActivity injectShopMoreInfoActivity(ShopMoreInfoActivity instance) {
      BaseInjector_MembersInjector.injectRequestQueue(
          instance, (DranoniaRequestQueue) queueProviderOf(AppComponentImpl.this).get());
      BaseInjector_MembersInjector.injectJobManager(
          instance, (JobManager) getJobManager(AppComponentImpl.this).get());
      BaseInjector_MembersInjector.injectDranoniaAccountManager(
          instance, (DranoniaAccountManager) accountManagerProviderOf(AppComponentImpl.this).get());
      BaseInjector_MembersInjector.injectCarCareTrackingHelper(
          instance, (CarCareTrackingHelper) carCareTrackingProviderOf(AppComponentImpl.this).get());
      BaseInjector_MembersInjector.injectInjector(
          instance, dranoniaInjectorOf(AppComponentImpl.this));
      // A new Lazy on each injection; creation is delayed until the activity first reads this
      // member.
      BaseInjector_MembersInjector.injectRemoteConfig(
          instance, DoubleCheck.lazy(shopMoreInfoBindingProviderOf(AppComponentImpl.this)));
      BaseInjector_MembersInjector.injectSettings(
          instance, DoubleCheck.lazy(gcmProviderOf(AppComponentImpl.this)));
      BaseInjector_MembersInjector.injectFirebaseTrackingHelper(
          instance, DoubleCheck.lazy(findShopsBindingProviderOf(AppComponentImpl.this)));
      BaseInjector_MembersInjector.injectAccountRepo(
          instance, DoubleCheck.lazy(settingsProviderOf(AppComponentImpl.this)));
      BaseInjector_MembersInjector.injectViewModelFactory(
          instance, (ViewModelProvider.Factory) viewModelFactoryProviderOf(AppComponentImpl.this).get());
      BaseInjector_MembersInjector.injectGarageRepo(
          instance, DoubleCheck.lazy(widgetBindingProviderOf(AppComponentImpl.this)));
      BaseInjector_MembersInjector.injectAccountStore(
          instance, (AccountStore) accountProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector_MembersInjector.injectLeakWatcher(
          instance, DoubleCheck.lazy(leakWatcherProviderOf(AppComponentImpl.this)));
      BaseUserActivityInjector_MembersInjector.injectApplication(
          instance, applicationOf(AppComponentImpl.this));
      BaseUserActivityInjector_MembersInjector.injectServiceHelper(
          instance, (ServiceHelper) receiverProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector_MembersInjector.injectFeatureUtils(
          instance, (VehiclePhotoManager) vehiclePhotoManagerProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector_MembersInjector.injectRequestQueue(
          instance, (ReceiptFileManager) jobServiceProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector_MembersInjector.injectMd5Persistence(
          instance, (MD5Persistence) md5ProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector_MembersInjector.injectDatabaseHelper(
          instance, databaseUtilOf(AppComponentImpl.this));
      BaseUserActivityInjector_MembersInjector.injectWorkManager(
          instance, getVehicleWorkManager(AppComponentImpl.this));
      BaseUserActivityInjector_MembersInjector.injectPreferences(
          instance, (StringResolver) serviceProviderOf(AppComponentImpl.this).get());
      // A Lazy separate from the base injector's settings Lazy above, resolved on its own first
      // access.
      BaseUserActivityInjector_MembersInjector.injectSettings(
          instance, DoubleCheck.lazy(gcmProviderOf(AppComponentImpl.this)));
      BaseUserActivityInjector_MembersInjector.injectShortcutManager(
          instance, (ShortcutHelper) shortcutProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector_MembersInjector.injectOptimizelyClient(
          instance, (OptimizelyService) optimizelyProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector_MembersInjector.injectExperiments(
          instance, experimentsOf(AppComponentImpl.this));
      BaseUserActivityInjector_MembersInjector.injectOptimizelyExperiments(
          instance, optimizelyExperimentsOf(AppComponentImpl.this));
      BaseUserActivityInjector_MembersInjector.injectVersionUpgradeExperiment(
          instance, newExperimentsInstance());
      BaseUserActivityInjector_MembersInjector.injectGloveboxToSettingsExperiment(
          instance, newExperimentsFeature());
      BaseUserActivityInjector_MembersInjector.injectOilChangeLayoutExperiment(
          instance, newExperimentsHelper());
      BaseUserActivityInjector_MembersInjector.injectVehicleDatabase(
          instance, (VehicleDatabase) databaseProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector_MembersInjector.injectWidgetNotifier(
          instance, (WidgetDataChangeNotifier) syncProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector_MembersInjector.injectWidgetUpdater(
          instance, (WidgetUpdater) widgetUpdaterProviderOf(AppComponentImpl.this).get());
      BaseUserActivityInjector_MembersInjector.injectPasswordlessFeatureCheck(
          instance, newOptimizelyHelper());
      BaseUserActivityInjector_MembersInjector.injectAccountSession(
          instance, (AccountSession) accountSessionProviderOf(AppComponentImpl.this).get());
      // The presenter comes last, so every base member is set before it is assigned.
      ShopMoreInfoMembersInjector.injectPresenter(
          instance, shopMoreInfoPresenterOf(AppComponentImpl.this));
      return instance;
    }
  }

  /**
   * Stateless factory for ShopMoreInfo injectors; one instance can serve every activity.
   */
  public final class ShopMoreInfoSubcomponentFactory implements ShopMoreInfoActivityBinding.Builder {
    public ShopMoreInfoSubcomponentFactory() {}

    @Override
    public ShopMoreInfoActivityBinding create(ShopMoreInfoActivity activity) {
      // Throws NullPointerException on a null activity, so no injector is created for a missing
      // screen.
      Preconditions.checkNotNull(activity);
      return new ShopMoreInfoSubcomponent(activity);
    }
  }

  /**
   * Creates one injector per upgrade receiver instance and keeps no state between calls.
   */
  public final class AppUpgradeReceiverSubcomponentBuilder implements AppUpgradeReceiverBinding.Builder {
    public AppUpgradeReceiverSubcomponentBuilder() {}

    @Override
    public AppUpgradeReceiverBinding create(AppUpgradeReceiver receiver) {
      // Throws NullPointerException on a null receiver before the injector is constructed.
      Preconditions.checkNotNull(receiver);
      return new AppUpgradeReceiverInjector(receiver);
    }
  }

}
