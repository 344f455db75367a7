package com.dranonia.tormerex.injection.component;
import androidx.lifecycle.ViewModelProvider;
import com.dranonia.core_analytics.AnalyticsTracker;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.DatabaseUtil;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.AccountPreferences;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.dataquality.DataQualityViewModel;
import com.dranonia.tormerex.feature.common.view.base.BaseFragment;
import com.dranonia.tormerex.feature.common.view.base.BaseFragmentInjector;
import com.dranonia.tormerex.feature.sidemenu.feedback.fragment.HelpVehicleListFragment;
import com.dranonia.tormerex.feature.update.AppUpgradeReceiver;
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseSummaryFragment;
import com.dranonia.tormerex.feature.vehiclesummary.common.VehicleSummaryFragmentInjector;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardFragment;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardFragmentInjector;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.viewmodel.MotorOperationsViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsFragment;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsFragmentInjector;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.placesuggestion.PlaceSuggestionService;
import com.dranonia.tormerex.injection.module.binding.AppUpgradeReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.BaseDashboardWidgetProviderBinding;
import com.dranonia.tormerex.injection.module.binding.BaseFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.BaseSummaryFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.CommonBaseABinding;
import com.dranonia.tormerex.injection.module.binding.CommonBaseDBinding;
import com.dranonia.tormerex.injection.module.binding.DashboardFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.HelpVehicleListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.MileageIntervalsListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.NotificationReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.NotificationServiceBinding;
import com.dranonia.tormerex.injection.module.binding.RepairCostsFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ScreenInjectorBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceHistoryListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceShopsFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceShopsGetLocationFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.TrimLevelListFragmentBinding;
import com.dranonia.tormerex.network.coroutineRequests.network.garage.LookupVehicleVin;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.ApiService;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;
import com.dranonia.tormerex.network.queue.RequestQueue;
import com.dranonia.tormerex.optimizely.OptimizelyManager;
import com.dranonia.tormerex.optimizely.PasswordlessFeatureCheck;
import com.dranonia.tormerex.optimizely.experiments.OilChangeLayoutExperiment;
import com.dranonia.tormerex.service.VehiclePhotoManager;
import com.dranonia.tormerex.service.VehicleSyncStatus;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.tormerex.util.StringResolver;

// Dagger application component: holds provider fields and the nested factories and
// subcomponents that inject the base fragments, the dashboard, the service shops
// fragment, the help vehicle list fragment and the app upgrade receiver.
public final class AppComponentImpl implements ApplicationComponent {
    /**
     * These provider fields are public and not final, so code holding the component can swap them.
     * The injection methods below call get() each time they run, never when a subcomponent is
     * constructed.
     */
    public javax.inject.Provider<ServiceShopsFragmentBinding.Builder> serviceShopsFragmentBuilderProvider;
    public javax.inject.Provider<ServiceHistoryListFragmentBinding.Builder> serviceHistoryListFragmentBuilderProvider;
    public javax.inject.Provider<MileageIntervalsListFragmentBinding.Builder> mileageIntervalsListFragmentBuilderProvider;
    public javax.inject.Provider<RepairCostsFragmentBinding.Builder> repairCostsFragmentBuilderProvider;
    public javax.inject.Provider<ServiceShopsGetLocationFragmentBinding.Builder> serviceShopsGetLocationFragmentBuilderProvider;
    public javax.inject.Provider<TrimLevelListFragmentBinding.Builder> trimLevelListFragmentBuilderProvider;
    public javax.inject.Provider<ScreenInjectorBinding.Builder> screenInjectorBuilderProvider;
    public javax.inject.Provider<CommonBaseDBinding.Builder> commonBaseDBuilderProvider;
    public javax.inject.Provider<NotificationServiceBinding.Builder> notificationServiceBuilderProvider;
    public javax.inject.Provider<NotificationReceiverBinding.Builder> notificationReceiverBuilderProvider;
    public javax.inject.Provider<AppUpgradeReceiverBinding.Builder> appUpgradeReceiverBuilderProvider;
    public javax.inject.Provider<BaseDashboardWidgetProviderBinding.Builder> baseDashboardWidgetProviderBuilderProvider;
    public javax.inject.Provider<Settings> settingsProvider;
    public javax.inject.Provider<AccountPreferences> accountPreferencesProvider;
    public javax.inject.Provider<CommonBaseABinding.Builder> commonBaseABuilderProvider;
    public javax.inject.Provider<ApiService> apiServiceProvider;
    public javax.inject.Provider<com.google.firebase.remoteconfig.j> remoteConfigProvider;
    public javax.inject.Provider<OptimizelyManager> optimizelyManagerProvider;
    public javax.inject.Provider<DatabaseUtil> databaseUtilProvider;
    public javax.inject.Provider<DataQualityViewModel> dataQualityViewModelProvider;
    public javax.inject.Provider<PlaceSuggestionService> placeSuggestionServiceProvider;
    public javax.inject.Provider<LookupVehicleVin> lookupVehicleVinProvider;
    public javax.inject.Provider<MotorOperationsViewModel> motorOperationsViewModelProvider;
    public javax.inject.Provider<RequestQueue> requestQueueProvider;
    /**
     * Final, so it is assigned once and stays the same for the life of this component.
     */
    public final TormeRexApplication application;

    /**
     * Each create() call builds a new subcomponent around the receiver it is given.
     */
    public final class AppUpgradeReceiverSubcomponentFactory implements AppUpgradeReceiverBinding.Builder {
        public AppUpgradeReceiverSubcomponentFactory() {
        }

        @Override
        public AppUpgradeReceiverBinding create(AppUpgradeReceiver instance) {
            // The instance goes through h.b before the subcomponent is built.
            dagger.internal.h.b(instance);
            return new AppUpgradeReceiverSubcomponentImpl(instance);
        }
    }

    /**
     * Each create() call makes a new subcomponent. Nothing is cached between calls.
     */
    public final class ServiceShopsFragmentSubcomponentFactory implements ServiceShopsFragmentBinding.Builder {
        public ServiceShopsFragmentSubcomponentFactory() {
        }

        @Override
        public ServiceShopsFragmentBinding create(ServiceShopsFragment instance) {
            dagger.internal.h.b(instance);
            return new ServiceShopsFragmentSubcomponentImpl(instance);
        }
    }

    public final class ServiceShopsFragmentSubcomponentImpl implements ServiceShopsFragmentBinding {
        /**
         * The fragment argument is not stored. This subcomponent injects whatever
         * ServiceShopsFragment is later passed to inject().
         */
        public ServiceShopsFragmentSubcomponentImpl(ServiceShopsFragment serviceShopsFragment) {
        }

        @Override
        public void inject(ServiceShopsFragment serviceShopsFragment) {
            // The returned instance is dropped; injection changes the passed fragment in place.
            injectServiceShopsFragment(serviceShopsFragment);
        }

        /**
         * Runs the base block, then the vehicle summary setters, then the service shops factory.
         * Returns the same instance it was given.
         */
        public final ServiceShopsFragment injectServiceShopsFragment(ServiceShopsFragment instance) {
            // This block of sixteen BaseFragmentInjector setters is repeated in all four injection
            // methods in this class. A dependency added to or removed from BaseFragment has to be
            // changed in every copy, or that fragment type will not receive it here.
            BaseFragmentInjector.setFlag(instance, (Boolean) AppComponentImpl.flagProviderOf(AppComponentImpl.this).get());
            // The request queue setter gets a DranoniaQueueManager from queueManagerProviderOf, not
            // the RequestQueue held in requestQueueProvider.
            BaseFragmentInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.queueManagerProviderOf(AppComponentImpl.this).get());
            // Leak watcher, settings, account manager and remote config pass d.a applied to the
            // provider instead of a value from get(). Switching one of these to the other form
            // changes the argument type the setter has to accept.
            BaseFragmentInjector.setLeakWatcher(instance, dagger.internal.d.a(AppComponentImpl.leakWatcherProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setFeatureUtils(instance, (VehiclePhotoManager) AppComponentImpl.vehiclePhotoManagerProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.carCareTrackingProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setSettings(instance, dagger.internal.d.a(AppComponentImpl.settingsProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setAccountManager(instance, dagger.internal.d.a(AppComponentImpl.accountManagerProviderOf(AppComponentImpl.this)));
            // Database helper and injector come straight from component accessors, with no get()
            // and no cast.
            BaseFragmentInjector.setDatabaseHelper(instance, AppComponentImpl.databaseHelperOf(AppComponentImpl.this));
            BaseFragmentInjector.setRemoteConfig(instance, dagger.internal.d.a(AppComponentImpl.remoteConfigProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setInjector(instance, AppComponentImpl.injectorOf(AppComponentImpl.this));
            // Every cast here is checked at run time. If a provider supplies a different type,
            // injection fails with ClassCastException on that line, and the fragment is left
            // partly injected.
            BaseFragmentInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setPreferences(instance, (StringResolver) AppComponentImpl.stringResolverProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setVehicleRepo(instance, (VehicleRepo) AppComponentImpl.vehicleRepoProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setOptimizelyManager(instance, (OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
            // A new PasswordlessFeatureCheck is built on every injection, so no two fragments
            // share one. Its manager comes from a second get() on the same Optimizely provider
            // used one line above.
            BaseFragmentInjector.setOptimizelyExperiments(instance, passwordlessFeatureCheck());
            // Vehicle summary setters come after the base block. HelpVehicleListFragment and plain
            // BaseFragment injection skip them.
            VehicleSummaryFragmentInjector.setVehicleSyncStatus(instance, (VehicleSyncStatus) AppComponentImpl.vehicleSyncStatusProviderOf(AppComponentImpl.this).get());
            VehicleSummaryFragmentInjector.setJobManager(instance, (com.birbit.android.jobqueue.j) AppComponentImpl.jobManagerProviderOf(AppComponentImpl.this).get());
            // The only service-shops-specific dependency. It is set last and taken straight from
            // the accessor, with no get().
            ServiceShopsFragmentInjector.injectViewModelFactory(instance, AppComponentImpl.serviceShopsViewModelFactoryOf(AppComponentImpl.this));
            return instance;
        }

        /**
         * Builds a new check on every call, from a fresh get() on the Optimizely provider.
         */
        private PasswordlessFeatureCheck passwordlessFeatureCheck() {
            return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
        }
    }

    public final class HelpVehicleListFragmentSubcomponentFactory implements HelpVehicleListFragmentBinding.Builder {
        public HelpVehicleListFragmentSubcomponentFactory() {
        }

        @Override
        public HelpVehicleListFragmentBinding create(HelpVehicleListFragment instance) {
            // The instance goes through h.b before the subcomponent is built.
            dagger.internal.h.b(instance);
            return new HelpVehicleListFragmentSubcomponentImpl(instance);
        }
    }

    public final class HelpVehicleListFragmentSubcomponentImpl implements HelpVehicleListFragmentBinding {
        /**
         * The fragment argument is not stored. Injection acts only on the instance passed to
         * inject().
         */
        public HelpVehicleListFragmentSubcomponentImpl(HelpVehicleListFragment helpVehicleListFragment) {
        }

        @Override
        public void inject(HelpVehicleListFragment helpVehicleListFragment) {
            injectHelpVehicleListFragment(helpVehicleListFragment);
        }

        /**
         * Help vehicle list fragments get only the base block: no vehicle summary setters and no
         * own dependencies.
         */
        public final HelpVehicleListFragment injectHelpVehicleListFragment(HelpVehicleListFragment instance) {
            BaseFragmentInjector.setFlag(instance, (Boolean) AppComponentImpl.flagProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.queueManagerProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setLeakWatcher(instance, dagger.internal.d.a(AppComponentImpl.leakWatcherProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setFeatureUtils(instance, (VehiclePhotoManager) AppComponentImpl.vehiclePhotoManagerProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.carCareTrackingProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setSettings(instance, dagger.internal.d.a(AppComponentImpl.settingsProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setAccountManager(instance, dagger.internal.d.a(AppComponentImpl.accountManagerProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setDatabaseHelper(instance, AppComponentImpl.databaseHelperOf(AppComponentImpl.this));
            BaseFragmentInjector.setRemoteConfig(instance, dagger.internal.d.a(AppComponentImpl.remoteConfigProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setInjector(instance, AppComponentImpl.injectorOf(AppComponentImpl.this));
            BaseFragmentInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setPreferences(instance, (StringResolver) AppComponentImpl.stringResolverProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setVehicleRepo(instance, (VehicleRepo) AppComponentImpl.vehicleRepoProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setOptimizelyManager(instance, (OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setOptimizelyExperiments(instance, passwordlessFeatureCheck());
            return instance;
        }

        /**
         * Builds a new check on every call; nothing is shared with other fragments.
         */
        private PasswordlessFeatureCheck passwordlessFeatureCheck() {
            return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
        }
    }

    public final class DashboardFragmentSubcomponentFactory implements DashboardFragmentBinding.Builder {
        public DashboardFragmentSubcomponentFactory() {
        }

        @Override
        public DashboardFragmentBinding create(DashboardFragment instance) {
            // The instance goes through h.b before the subcomponent is built.
            dagger.internal.h.b(instance);
            return new DashboardFragmentSubcomponentImpl(instance);
        }
    }

    public final class DashboardFragmentSubcomponentImpl implements DashboardFragmentBinding {
        /**
         * The fragment argument is not stored. Injection acts only on the instance passed to
         * inject().
         */
        public DashboardFragmentSubcomponentImpl(DashboardFragment dashboardFragment) {
        }

        @Override
        public void inject(DashboardFragment dashboardFragment) {
            injectDashboardFragment(dashboardFragment);
        }

        /**
         * This is the longest chain. It runs the base block, then the vehicle summary setters,
         * then seven dashboard setters. It returns the same instance.
         */
        public final DashboardFragment injectDashboardFragment(DashboardFragment instance) {
            BaseFragmentInjector.setFlag(instance, (Boolean) AppComponentImpl.flagProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.queueManagerProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setLeakWatcher(instance, dagger.internal.d.a(AppComponentImpl.leakWatcherProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setFeatureUtils(instance, (VehiclePhotoManager) AppComponentImpl.vehiclePhotoManagerProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.carCareTrackingProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setSettings(instance, dagger.internal.d.a(AppComponentImpl.settingsProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setAccountManager(instance, dagger.internal.d.a(AppComponentImpl.accountManagerProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setDatabaseHelper(instance, AppComponentImpl.databaseHelperOf(AppComponentImpl.this));
            BaseFragmentInjector.setRemoteConfig(instance, dagger.internal.d.a(AppComponentImpl.remoteConfigProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setInjector(instance, AppComponentImpl.injectorOf(AppComponentImpl.this));
            BaseFragmentInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setPreferences(instance, (StringResolver) AppComponentImpl.stringResolverProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setVehicleRepo(instance, (VehicleRepo) AppComponentImpl.vehicleRepoProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setOptimizelyManager(instance, (OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setOptimizelyExperiments(instance, passwordlessFeatureCheck());
            VehicleSummaryFragmentInjector.setVehicleSyncStatus(instance, (VehicleSyncStatus) AppComponentImpl.vehicleSyncStatusProviderOf(AppComponentImpl.this).get());
            VehicleSummaryFragmentInjector.setJobManager(instance, (com.birbit.android.jobqueue.j) AppComponentImpl.jobManagerProviderOf(AppComponentImpl.this).get());
            // The dashboard setters run after the base block and the vehicle summary setters.
            // Where they overlap with the base block (settings, car care tracking), the dashboard
            // call is the later one.
            DashboardFragmentInjector.setTrackingProvider(instance, AppComponentImpl.dashboardTrackerOf(AppComponentImpl.this));
            DashboardFragmentInjector.setGarageRepo(instance, (GarageRepo) AppComponentImpl.garageRepoProviderOf(AppComponentImpl.this).get());
            // Car care tracking is also set twice, once by the base setter and once here. Each
            // call does its own get() on the same provider.
            DashboardFragmentInjector.setCarCareTracking(instance, (CarCareTrackingHelper) AppComponentImpl.carCareTrackingProviderOf(AppComponentImpl.this).get());
            // The vehicle database comes from get() and is cast. A wrong binding fails here at
            // injection time.
            DashboardFragmentInjector.setVehicleDatabase(instance, (VehicleDatabase) AppComponentImpl.vehicleDatabaseProviderOf(AppComponentImpl.this).get());
            // Built new on each injection from the Optimizely provider; the subcomponent does not
            // keep it.
            DashboardFragmentInjector.setOilChangeExperiment(instance, oilChangeLayoutExperiment());
            // The dashboard view model factory comes straight from the accessor, with no get(),
            // unlike the view model factory set in the base block.
            DashboardFragmentInjector.setDashboardViewModelFactory(instance, AppComponentImpl.dashboardViewModelFactoryOf(AppComponentImpl.this));
            // Settings reaches the dashboard twice. The base block passes d.a applied to the
            // settings provider, while this line passes the value from get() on the same provider,
            // cast to Settings.
            DashboardFragmentInjector.setSettings(instance, (Settings) AppComponentImpl.settingsProviderOf(AppComponentImpl.this).get());
            return instance;
        }

        /**
         * Builds a new check on every call from the Optimizely provider.
         */
        private PasswordlessFeatureCheck passwordlessFeatureCheck() {
            return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
        }

        /**
         * Builds a new experiment object on every call. It is not cached on this subcomponent.
         */
        private OilChangeLayoutExperiment oilChangeLayoutExperiment() {
            return new OilChangeLayoutExperiment((OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
        }
    }

    public final class BaseSummaryFragmentSubcomponentFactory implements BaseSummaryFragmentBinding.Builder {
        public BaseSummaryFragmentSubcomponentFactory() {
        }

        @Override
        public BaseSummaryFragmentBinding create(BaseSummaryFragment instance) {
            // The instance goes through h.b before the subcomponent is built.
            dagger.internal.h.b(instance);
            return new BaseSummaryFragmentSubcomponentImpl(instance);
        }
    }

    public final class BaseSummaryFragmentSubcomponentImpl implements BaseSummaryFragmentBinding {
        /**
         * The fragment argument is not stored. Injection acts only on the instance passed to
         * inject().
         */
        public BaseSummaryFragmentSubcomponentImpl(BaseSummaryFragment baseSummaryFragment) {
        }

        @Override
        public void inject(BaseSummaryFragment baseSummaryFragment) {
            injectBaseSummaryFragment(baseSummaryFragment);
        }

        /**
         * Base block followed by the vehicle summary setters and nothing more. Dashboard and
         * service shops repeat this same prefix before adding their own setters.
         */
        public final BaseSummaryFragment injectBaseSummaryFragment(BaseSummaryFragment instance) {
            BaseFragmentInjector.setFlag(instance, (Boolean) AppComponentImpl.flagProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.queueManagerProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setLeakWatcher(instance, dagger.internal.d.a(AppComponentImpl.leakWatcherProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setFeatureUtils(instance, (VehiclePhotoManager) AppComponentImpl.vehiclePhotoManagerProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.carCareTrackingProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setSettings(instance, dagger.internal.d.a(AppComponentImpl.settingsProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setAccountManager(instance, dagger.internal.d.a(AppComponentImpl.accountManagerProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setDatabaseHelper(instance, AppComponentImpl.databaseHelperOf(AppComponentImpl.this));
            BaseFragmentInjector.setRemoteConfig(instance, dagger.internal.d.a(AppComponentImpl.remoteConfigProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setInjector(instance, AppComponentImpl.injectorOf(AppComponentImpl.this));
            BaseFragmentInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setPreferences(instance, (StringResolver) AppComponentImpl.stringResolverProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setVehicleRepo(instance, (VehicleRepo) AppComponentImpl.vehicleRepoProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setOptimizelyManager(instance, (OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setOptimizelyExperiments(instance, passwordlessFeatureCheck());
            // The same two vehicle summary setters appear in the dashboard and service shops
            // methods. Change all three together.
            VehicleSummaryFragmentInjector.setVehicleSyncStatus(instance, (VehicleSyncStatus) AppComponentImpl.vehicleSyncStatusProviderOf(AppComponentImpl.this).get());
            VehicleSummaryFragmentInjector.setJobManager(instance, (com.birbit.android.jobqueue.j) AppComponentImpl.jobManagerProviderOf(AppComponentImpl.this).get());
            return instance;
        }

        /**
         * Builds a new check on every call from the Optimizely provider.
         */
        private PasswordlessFeatureCheck passwordlessFeatureCheck() {
            return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
        }
    }

    public final class BaseFragmentInjectorFactory implements BaseFragmentBinding.Builder {
        public BaseFragmentInjectorFactory() {
        }

        @Override
        public BaseFragmentBinding create(BaseFragment instance) {
            // The instance goes through h.b before the subcomponent is built.
            dagger.internal.h.b(instance);
            return new BaseFragmentInjectorImpl(instance);
        }
    }

    public final class BaseFragmentInjectorImpl implements BaseFragmentBinding {
        /**
         * The fragment argument is not stored. Injection acts only on the instance passed to
         * inject().
         */
        public BaseFragmentInjectorImpl(BaseFragment baseFragment) {
        }

        @Override
        public void inject(BaseFragment baseFragment) {
            injectBaseFragment(baseFragment);
        }

        /**
         * Only the base block is applied. Subclasses with their own injector setters need their
         * own subcomponent, or those fields stay unset.
         */
        public final BaseFragment injectBaseFragment(BaseFragment instance) {
            BaseFragmentInjector.setFlag(instance, (Boolean) AppComponentImpl.flagProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.queueManagerProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setLeakWatcher(instance, dagger.internal.d.a(AppComponentImpl.leakWatcherProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setFeatureUtils(instance, (VehiclePhotoManager) AppComponentImpl.vehiclePhotoManagerProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.carCareTrackingProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setSettings(instance, dagger.internal.d.a(AppComponentImpl.settingsProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setAccountManager(instance, dagger.internal.d.a(AppComponentImpl.accountManagerProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setDatabaseHelper(instance, AppComponentImpl.databaseHelperOf(AppComponentImpl.this));
            BaseFragmentInjector.setRemoteConfig(instance, dagger.internal.d.a(AppComponentImpl.remoteConfigProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setInjector(instance, AppComponentImpl.injectorOf(AppComponentImpl.this));
            BaseFragmentInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setPreferences(instance, (StringResolver) AppComponentImpl.stringResolverProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setVehicleRepo(instance, (VehicleRepo) AppComponentImpl.vehicleRepoProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setOptimizelyManager(instance, (OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setOptimizelyExperiments(instance, passwordlessFeatureCheck());
            return instance;
        }

        /**
         * Builds a new check on every call from the Optimizely provider.
         */
        private PasswordlessFeatureCheck passwordlessFeatureCheck() {
            return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.optimizelyProviderOf(AppComponentImpl.this).get());
        }
    }

}
