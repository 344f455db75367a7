package com.dranonia.tormerex.injection.component;
import com.birbit.android.jobqueue.JobManager;
import com.dranonia.core_analytics.AnalyticsTracker;
import com.dranonia.database.room.AppRoomDatabase;
import com.dranonia.database.util.DatabaseUtils;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.AccountVerificationViewModel;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.feature.common.view.base.BaseBottomSheetFragment;
import com.dranonia.tormerex.feature.common.view.base.BaseDependencyInjector;
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment;
import com.dranonia.tormerex.feature.common.view.base.BaseFragmentInjector;
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsAccountViewModel;
import com.dranonia.tormerex.feature.update.AppUpgradeReceiver;
import com.dranonia.tormerex.feature.util.TormeRexViewModelFactory;
import com.dranonia.tormerex.feature.vehiclesummary.common.VehicleSummaryFragmentInjector;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.RateCarPromptDialog;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.RateCarPromptDialogInjector;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.serviceHistory.ServiceHistoryViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.MetricUnitUseCaseInjector;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.UnitOptionsDialog;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.ServiceScheduleViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights.IndicatorLightsListFragment;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights.IndicatorLightsListFragmentInjector;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.trimlevels.TrimLevelListFragment;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.trimlevels.TrimLevelViewModel;
import com.dranonia.tormerex.feature.widget.WidgetDataChangeNotifier;
import com.dranonia.tormerex.injection.module.binding.CommonBaseDBinding;
import com.dranonia.tormerex.injection.module.binding.GloveboxEditM0Binding;
import com.dranonia.tormerex.injection.module.binding.MileageIntervalsListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.RepairCostsFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceHistoryListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceShopsFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceShopsGetLocationFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.DashboardItemBinding;
import com.dranonia.tormerex.injection.module.binding.TrimLevelListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.DranoniaPushListenerServiceBinding;
import com.dranonia.tormerex.injection.module.binding.MyGcmJobServiceBinding;
import com.dranonia.tormerex.injection.module.binding.NotificationServiceBinding;
import com.dranonia.tormerex.injection.module.binding.AppUpgradeReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.BaseDashboardWidgetProviderBinding;
import com.dranonia.tormerex.injection.module.binding.NotificationReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.CommonBaseCBinding;
import com.dranonia.tormerex.injection.module.binding.IndicatorLightsListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.DefaultInjectorBinding;
import com.dranonia.tormerex.network.coroutineRequests.network.AccountNetwork;
import com.dranonia.tormerex.network.coroutineRequests.network.garage.LookupVehicleVin;
import com.dranonia.tormerex.network.coroutineRequests.repo.ProfileRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.queue.QueueProcessor;
import com.dranonia.tormerex.network.queue.RequestQueue;
import com.dranonia.tormerex.notification.NotificationService;
import com.dranonia.tormerex.notification.NotificationServiceInjector;
import com.dranonia.tormerex.optimizely.OptimizelyManager;
import com.dranonia.tormerex.optimizely.PasswordlessFeatureCheck;
import com.dranonia.tormerex.service.DranoniaPushListenerService;
import com.dranonia.tormerex.service.DranoniaPushListenerServiceInjector;
import com.dranonia.tormerex.service.FeatureUtils;
import com.dranonia.tormerex.service.MyGcmJobService;
import com.dranonia.tormerex.service.MyGcmJobServiceInjector;
import com.dranonia.tormerex.service.ServiceHelper;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.tormerex.util.StringResolver;
import com.dranonia.tormerex.workmanager.worker.UpdateAgreeStatusWorkerFactory;
import com.dranonia.tormerex.workmanager.worker.UpdateEmailLanguagePrefWorkerFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

// Dagger component implementation; this part holds the Android injector subcomponents and their factories.
public final class AppComponentImpl implements ApplicationComponent {
    /**
     * These provider fields are shared by every nested subcomponent below. They are not final, so
     * each must be assigned before any subcomponent that reads it through the component is
     * injected.
     */
    public Provider<ServiceShopsFragmentBinding.Builder> serviceShopsFragmentBuilderProvider;
    public Provider<ServiceHistoryListFragmentBinding.Builder> serviceHistoryListFragmentBuilderProvider;
    public Provider<MileageIntervalsListFragmentBinding.Builder> mileageIntervalsListFragmentBuilderProvider;
    public Provider<RepairCostsFragmentBinding.Builder> repairCostsFragmentBuilderProvider;
    public Provider<ServiceShopsGetLocationFragmentBinding.Builder> serviceShopsGetLocationFragmentBuilderProvider;
    public Provider<TrimLevelListFragmentBinding.Builder> trimLevelListFragmentBuilderProvider;
    public Provider<CommonBaseCBinding.Builder> commonBaseCBuilderProvider;
    public Provider<CommonBaseDBinding.Builder> commonBaseDBuilderProvider;
    public Provider<NotificationServiceBinding.Builder> notificationServiceBuilderProvider;
    public Provider<NotificationReceiverBinding.Builder> notificationReceiverBuilderProvider;
    public Provider<AppUpgradeReceiverBinding.Builder> appUpgradeReceiverBuilderProvider;
    public Provider<BaseDashboardWidgetProviderBinding.Builder> baseDashboardWidgetProviderBuilderProvider;
    public Provider<Settings> settingsProvider;
    public Provider<DefaultInjectorBinding.Builder> defaultInjectorBuilderProvider;
    public Provider<UpdateAgreeStatusWorkerFactory> updateAgreeStatusWorkerFactoryProvider;
    public Provider<UpdateEmailLanguagePrefWorkerFactory> updateEmailLanguagePrefWorkerFactoryProvider;
    public Provider<WidgetDataChangeNotifier> widgetDataChangeNotifierProvider;
    public Provider<AppRoomDatabase> appRoomDatabaseProvider;
    public Provider<androidx.sqlite.db.d> supportDatabaseProvider;
    public Provider<DatabaseUtils> databaseUtilsProvider;
    public Provider<LookupVehicleVin> lookupVehicleVinProvider;
    public Provider<ServiceScheduleViewModel> serviceScheduleViewModelProvider;
    public Provider<TrimLevelViewModel> trimLevelViewModelProvider;
    public Provider<AccountNetwork> accountNetworkProvider;
    public Provider<ProfileRepo> profileRepoProvider;
    public Provider<SettingsAccountViewModel> settingsAccountViewModelProvider;
    public Provider<ServiceHistoryViewModel> serviceHistoryViewModelProvider;
    public Provider<AccountVerificationViewModel> accountVerificationViewModelProvider;
    public Provider<QueueProcessor> queueProcessorProvider;
    /**
     * The application is fixed for the component's lifetime.
     */
    public final TormeRexApplication application;

    public final class AppUpgradeReceiverSubcomponentBuilder implements AppUpgradeReceiverBinding.Builder {
        @Override
        public AppUpgradeReceiverBinding create(AppUpgradeReceiver instance) {
            // The instance passes through Preconditions.b before the injector is built. The
            // resulting AppUpgradeReceiverInjector is returned directly as the binding.
            Preconditions.b(instance);
            return new AppUpgradeReceiverInjector(instance);
        }
    }

    /**
     * This factory creates one subcomponent per create call. The instance only passes through
     * Preconditions.b and is not stored.
     */
    public final class DranoniaPushListenerServiceSubcomponentFactory implements DranoniaPushListenerServiceBinding.Builder {
        @Override
        public DranoniaPushListenerServiceBinding create(DranoniaPushListenerService instance) {
            Preconditions.b(instance);
            return new DranoniaPushListenerServiceSubcomponent(instance);
        }
    }

    /**
     * This is a non-static inner class, so every subcomponent holds the enclosing component. All
     * of its dependencies are read through AppComponentImpl.this at inject time.
     */
    public final class DranoniaPushListenerServiceSubcomponent
        implements DranoniaPushListenerServiceBinding {

        /**
         * The constructor keeps no reference to the instance. Injection acts only on the object
         * later passed to inject, which need not be the one given to create.
         */
        public DranoniaPushListenerServiceSubcomponent(DranoniaPushListenerService instance) {}

        private DranoniaPushListenerService injectDranoniaPushListenerService(DranoniaPushListenerService
            instance) {
            // The account manager is fetched from the provider on each inject call. Whether two
            // services share one instance depends on that provider.
            DranoniaPushListenerServiceInjector.injectAccountManager(instance,
                (DranoniaAccountManager) accountManagerProviderOf(AppComponentImpl.this).get());
            return instance;
        }

        @Override
        public void inject(DranoniaPushListenerService instance) {
            // The returned instance is ignored. Injection happens in place on the argument.
            injectDranoniaPushListenerService(instance);
        }
    }

    public final class MyGcmJobServiceSubcomponentFactory implements MyGcmJobServiceBinding.Builder {
        @Override
        public MyGcmJobServiceBinding create(MyGcmJobService instance) {
            Preconditions.b(instance);
            return new MyGcmJobServiceSubcomponent(instance);
        }
    }

    public final class MyGcmJobServiceSubcomponent implements MyGcmJobServiceBinding {

        public MyGcmJobServiceSubcomponent(MyGcmJobService instance) {}

        /**
         * Only the JobManager is set on MyGcmJobService. It comes from the same getJobManager
         * source the vehicle-summary fragments use.
         */
        private MyGcmJobService injectService(MyGcmJobService instance) {
            MyGcmJobServiceInjector
                .injectJobManager(instance, (JobManager) getJobManager(AppComponentImpl.this).get());
            return instance;
        }

        @Override
        public void inject(MyGcmJobService instance) {
            // The returned instance is ignored. Injection happens in place on the argument.
            injectService(instance);
        }
    }

    public final class NotificationServiceSubcomponentFactory implements NotificationServiceBinding.Builder {
        @Override
        public NotificationServiceBinding create(NotificationService instance) {
            Preconditions.b(instance);
            return new NotificationServiceSubcomponent(instance);
        }
    }

    public final class NotificationServiceSubcomponent
        implements NotificationServiceBinding {

        public NotificationServiceSubcomponent(NotificationService instance) {}

        /**
         * The tracking helper is taken from a provider. The database comes straight from
         * databaseUtilOf with no get() call.
         */
        private NotificationService injectService(NotificationService instance) {
            NotificationServiceInjector.injectTrackingHelper(instance,
                (CarCareTrackingHelper) carCareTrackingProviderOf(AppComponentImpl.this).get());
            NotificationServiceInjector.injectDatabase(instance, databaseUtilOf(AppComponentImpl.this));
            return instance;
        }

        @Override
        public void inject(NotificationService instance) {
            // The returned instance is ignored. Injection happens in place on the argument.
            injectService(instance);
        }
    }

    /**
     * Despite its name, this builds BaseViewInjector for BaseBottomSheetFragment under
     * CommonBaseCBinding.
     */
    public final class BaseFragmentInjectorBuilder implements CommonBaseCBinding.Builder {
        @Override
        public CommonBaseCBinding create(BaseBottomSheetFragment instance) {
            Preconditions.b(instance);
            return new BaseViewInjector(instance);
        }
    }

    public final class BaseViewInjector implements CommonBaseCBinding {

        public BaseViewInjector(BaseBottomSheetFragment instance) {
        }

        @Override
        public void inject(BaseBottomSheetFragment instance) {
        }
    }

    /**
     * Despite its name, this serves BaseDialogFragment under CommonBaseDBinding.
     */
    public final class BaseActivitySubcomponentFactory implements CommonBaseDBinding.Builder {
        @Override
        public CommonBaseDBinding create(BaseDialogFragment instance) {
            Preconditions.b(instance);
            return new BaseActivitySubcomponent(instance);
        }
    }

    public final class BaseActivitySubcomponent implements CommonBaseDBinding {

        public BaseActivitySubcomponent(BaseDialogFragment instance) {
        }

        @Override
        public void inject(BaseDialogFragment instance) {
            injectBaseActivity(instance);
        }

        /**
         * This sets every BaseDependencyInjector field on the dialog and returns the same
         * instance. Each (Type) cast on a get() result is checked at run time, so a binding of the
         * wrong type fails here with ClassCastException.
         */
        public final BaseDialogFragment injectBaseActivity(BaseDialogFragment instance) {
            BaseDependencyInjector.setFlag(instance, (Boolean) flagProviderOf(AppComponentImpl.this).get());
            BaseDependencyInjector.setLeakWatcher(instance, DoubleCheck.a(widgetBindingProviderOf(AppComponentImpl.this)));
            BaseDependencyInjector.setFeatureUtils(instance, (TormeRexViewModelFactory) viewModelFactoryProviderOf(AppComponentImpl.this).get());
            BaseDependencyInjector.setDranoniaAccountManager(instance, (DranoniaAccountManager) accountManagerProviderOf(AppComponentImpl.this).get());
            BaseDependencyInjector.setRequestQueue(instance, (RequestQueue) queueProviderOf(AppComponentImpl.this).get());
            BaseDependencyInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) carCareTrackingProviderOf(AppComponentImpl.this).get());
            BaseDependencyInjector.setSettings(instance, DoubleCheck.a(gcmProviderOf(AppComponentImpl.this)));
            BaseDependencyInjector.setMd5Persistence(instance, DoubleCheck.a(md5ProviderOf(AppComponentImpl.this)));
            BaseDependencyInjector.setRemoteConfig(instance, DoubleCheck.a(getJobManager(AppComponentImpl.this)));
            BaseDependencyInjector.setDatabaseHelper(instance, DoubleCheck.a(databaseHelperProviderOf(AppComponentImpl.this)));
            BaseDependencyInjector.setAccountRepo(instance, DoubleCheck.a(settingsProviderOf(AppComponentImpl.this)));
            BaseDependencyInjector.setPreferences(instance, (StringResolver) serviceProviderOf(AppComponentImpl.this).get());
            BaseDependencyInjector.setOptimizelyClient(instance, (OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
            return instance;
        }
    }

    /**
     * This serves RateCarPromptDialog under DashboardItemBinding.
     */
    public final class DashboardSubcomponentFactory implements DashboardItemBinding.Builder {
        @Override
        public DashboardItemBinding create(RateCarPromptDialog instance) {
            Preconditions.b(instance);
            return new DashboardSubcomponent(instance);
        }
    }

    public final class DashboardSubcomponent
            implements DashboardItemBinding {

        public DashboardSubcomponent(RateCarPromptDialog instance) {

        }

        @Override
        public void inject(RateCarPromptDialog instance) {
            injectDashboard(instance);
        }

        /**
         * Only Settings and the database util are set here. No BaseDependencyInjector field is
         * filled for RateCarPromptDialog by this subcomponent.
         */
        public final RateCarPromptDialog injectDashboard(RateCarPromptDialog instance) {
            // Settings comes from gcmProviderOf, the same source the base injectors hand to
            // setSettings. Whatever that provider yields must be castable to Settings.
            RateCarPromptDialogInjector.injectSettings(instance, (Settings) gcmProviderOf(AppComponentImpl.this).get());
            RateCarPromptDialogInjector.injectDatabaseUtil(instance, databaseUtilOf(AppComponentImpl.this));
            return instance;
        }
    }

    /**
     * This serves UnitOptionsDialog under GloveboxEditM0Binding.
     */
    public final class GloveboxEditSubcomponentFactory implements GloveboxEditM0Binding.Builder {
        @Override
        public GloveboxEditM0Binding create(UnitOptionsDialog instance) {
            Preconditions.b(instance);
            return new GloveboxEditSubcomponent(instance);
        }
    }

    public final class GloveboxEditSubcomponent
            implements GloveboxEditM0Binding {

        public GloveboxEditSubcomponent(UnitOptionsDialog instance) {

        }

        @Override
        public void inject(UnitOptionsDialog instance) {
            injectGloveboxEdit(instance);
        }

        /**
         * The first thirteen calls repeat injectBaseActivity in the same order with the same
         * sources. A change to the base dialog wiring has to be made in both places. The last call
         * adds the metric-unit use case that only UnitOptionsDialog receives.
         */
        public final UnitOptionsDialog injectGloveboxEdit(UnitOptionsDialog instance) {
            BaseDependencyInjector.setFlag(instance, (Boolean) flagProviderOf(AppComponentImpl.this).get());
            BaseDependencyInjector.setLeakWatcher(instance, DoubleCheck.a(widgetBindingProviderOf(AppComponentImpl.this)));
            BaseDependencyInjector.setFeatureUtils(instance, (TormeRexViewModelFactory) viewModelFactoryProviderOf(AppComponentImpl.this).get());
            BaseDependencyInjector.setDranoniaAccountManager(instance, (DranoniaAccountManager) accountManagerProviderOf(AppComponentImpl.this).get());
            BaseDependencyInjector.setRequestQueue(instance, (RequestQueue) queueProviderOf(AppComponentImpl.this).get());
            BaseDependencyInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) carCareTrackingProviderOf(AppComponentImpl.this).get());
            BaseDependencyInjector.setSettings(instance, DoubleCheck.a(gcmProviderOf(AppComponentImpl.this)));
            BaseDependencyInjector.setMd5Persistence(instance, DoubleCheck.a(md5ProviderOf(AppComponentImpl.this)));
            BaseDependencyInjector.setRemoteConfig(instance, DoubleCheck.a(getJobManager(AppComponentImpl.this)));
            BaseDependencyInjector.setDatabaseHelper(instance, DoubleCheck.a(databaseHelperProviderOf(AppComponentImpl.this)));
            BaseDependencyInjector.setAccountRepo(instance, DoubleCheck.a(settingsProviderOf(AppComponentImpl.this)));
            BaseDependencyInjector.setPreferences(instance, (StringResolver) serviceProviderOf(AppComponentImpl.this).get());
            BaseDependencyInjector.setOptimizelyClient(instance, (OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
            // The use case comes from updateMetricUnitUseCaseOf directly rather than through a
            // provider get() call.
            MetricUnitUseCaseInjector.injectUpdateMetricUnitUseCase(instance, updateMetricUnitUseCaseOf(AppComponentImpl.this));
            return instance;
        }
    }

    public final class TrimLevelListFragmentSubcomponentFactory implements TrimLevelListFragmentBinding.Builder {
        @Override
        public TrimLevelListFragmentBinding create(TrimLevelListFragment instance) {
            Preconditions.b(instance);
            return new TrimLevelListFragmentSubcomponent(instance);
        }
    }

    public final class TrimLevelListFragmentSubcomponent
            implements TrimLevelListFragmentBinding {

        public TrimLevelListFragmentSubcomponent(TrimLevelListFragment instance) {
        }

        /**
         * This is called once per inject and never cached, so no two fragments share a
         * PasswordlessFeatureCheck.
         */
        private PasswordlessFeatureCheck createOptimizelyHelper() {
            return new PasswordlessFeatureCheck((OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
        }

        @Override
        public void inject(TrimLevelListFragment instance) {
            injectFragment(instance);
        }

        /**
         * This sets every BaseFragmentInjector field, then the VehicleSummaryFragmentInjector
         * fields. TrimLevelListFragment must stay a type both injector classes accept, or this
         * stops compiling.
         */
        public final TrimLevelListFragment injectFragment(TrimLevelListFragment instance) {
            BaseFragmentInjector.setFlag(instance, (Boolean) flagProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setRequestQueue(instance, (RequestQueue) queueProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setLeakWatcher(instance, DoubleCheck.a(widgetBindingProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setAnalyticsTracker(instance, (AnalyticsTracker) analyticsTrackerProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setFeatureUtils(instance, (FeatureUtils) featureUtilsProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) carCareTrackingProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setSettings(instance, DoubleCheck.a(gcmProviderOf(AppComponentImpl.this)));
            // Fragments get the account manager wrapped by DoubleCheck.a. The dialog path and
            // DranoniaPushListenerService instead get a direct get() result cast to
            // DranoniaAccountManager.
            BaseFragmentInjector.setAccountManager(instance, DoubleCheck.a(accountManagerProviderOf(AppComponentImpl.this)));
            // Fragments receive databaseUtilOf directly here. The dialog injectors instead pass
            // DoubleCheck.a of databaseHelperProviderOf to setDatabaseHelper, so the two paths
            // read from different sources.
            BaseFragmentInjector.setDatabaseHelper(instance, databaseUtilOf(AppComponentImpl.this));
            BaseFragmentInjector.setRemoteConfig(instance, DoubleCheck.a(shopMoreInfoBindingProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setInjector(instance, dranoniaInjectorOf(AppComponentImpl.this));
            // The object from viewModelFactoryProviderOf is cast to TormeRexViewModelFactory on
            // the dialog path and to androidx.lifecycle.z0.c here. It must satisfy both casts, or
            // a ClassCastException is thrown when the object is injected, not at compile time.
            BaseFragmentInjector.setViewModelFactory(instance, (androidx.lifecycle.z0.c) viewModelFactoryProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setPreferences(instance, (StringResolver) serviceProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setVehicleRepo(instance, (VehicleRepo) getVehicleRepo(AppComponentImpl.this).get());
            BaseFragmentInjector.setOptimizelyClient(instance, (OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
            // This builds a fresh PasswordlessFeatureCheck on every inject. Its OptimizelyManager
            // comes from a second get() call, separate from the one used for setOptimizelyClient.
            // They are the same object only if that provider returns one shared instance.
            BaseFragmentInjector.setOptimizelyExperiments(instance, createOptimizelyHelper());
            // The service helper and JobManager are vehicle-summary fields set after the base
            // ones. The JobManager uses the same getJobManager source as MyGcmJobService.
            VehicleSummaryFragmentInjector.injectServiceHelper(instance, (ServiceHelper) serviceHelperProviderOf(AppComponentImpl.this).get());
            VehicleSummaryFragmentInjector.injectJobManager(instance, (JobManager) getJobManager(AppComponentImpl.this).get());
            return instance;
        }
    }

    /**
     * This factory mirrors TrimLevelListFragmentSubcomponentFactory for
     * IndicatorLightsListFragment.
     */
    public final class IndicatorLightsFragmentSubcomponentFactory implements IndicatorLightsListFragmentBinding.Builder {
        @Override
        public IndicatorLightsListFragmentBinding create(IndicatorLightsListFragment instance) {
            Preconditions.b(instance);
            return new IndicatorLightsFragmentSubcomponent(instance);
        }
    }

    public final class IndicatorLightsFragmentSubcomponent
            implements IndicatorLightsListFragmentBinding {

        public IndicatorLightsFragmentSubcomponent(IndicatorLightsListFragment instance) {
        }

        /**
         * As in the trim-level subcomponent, each inject gets its own PasswordlessFeatureCheck
         * instance.
         */
        private PasswordlessFeatureCheck createOptimizelyHelper() {
            return new PasswordlessFeatureCheck((OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
        }

        @Override
        public void inject(IndicatorLightsListFragment instance) {
            injectFragment(instance);
        }

        /**
         * This is identical to the TrimLevelListFragment injectFragment. The one addition is the
         * view model creator call at the end, so base and vehicle-summary wiring changes must be
         * made in both.
         */
        public final IndicatorLightsListFragment injectFragment(IndicatorLightsListFragment instance) {
            BaseFragmentInjector.setFlag(instance, (Boolean) flagProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setRequestQueue(instance, (RequestQueue) queueProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setLeakWatcher(instance, DoubleCheck.a(widgetBindingProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setAnalyticsTracker(instance, (AnalyticsTracker) analyticsTrackerProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setFeatureUtils(instance, (FeatureUtils) featureUtilsProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) carCareTrackingProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setSettings(instance, DoubleCheck.a(gcmProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setAccountManager(instance, DoubleCheck.a(accountManagerProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setDatabaseHelper(instance, databaseUtilOf(AppComponentImpl.this));
            BaseFragmentInjector.setRemoteConfig(instance, DoubleCheck.a(shopMoreInfoBindingProviderOf(AppComponentImpl.this)));
            BaseFragmentInjector.setInjector(instance, dranoniaInjectorOf(AppComponentImpl.this));
            BaseFragmentInjector.setViewModelFactory(instance, (androidx.lifecycle.z0.c) viewModelFactoryProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setPreferences(instance, (StringResolver) serviceProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setVehicleRepo(instance, (VehicleRepo) getVehicleRepo(AppComponentImpl.this).get());
            BaseFragmentInjector.setOptimizelyClient(instance, (OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
            BaseFragmentInjector.setOptimizelyExperiments(instance, createOptimizelyHelper());
            VehicleSummaryFragmentInjector.injectServiceHelper(instance, (ServiceHelper) serviceHelperProviderOf(AppComponentImpl.this).get());
            VehicleSummaryFragmentInjector.injectJobManager(instance, (JobManager) getJobManager(AppComponentImpl.this).get());
            // The view model creator comes from indicatorLightsViewModelCreatorOf directly. It is
            // the one field that separates this fragment's wiring from TrimLevelListFragment's.
            IndicatorLightsListFragmentInjector.injectViewModelCreator(instance, indicatorLightsViewModelCreatorOf(AppComponentImpl.this));
            return instance;
        }
    }
}
