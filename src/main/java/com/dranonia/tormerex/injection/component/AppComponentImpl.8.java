package com.dranonia.tormerex.injection.component;

import android.content.Context;
import com.birbit.android.jobqueue.JobManager;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.feature.common.view.base.BaseInjector;
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivityInjector;
import com.dranonia.tormerex.feature.update.AppUpgradeReceiver;
import com.dranonia.tormerex.feature.vehiclesummary.common.VehicleCommonInjector;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxActivity;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxActivityVehicleRepoInjector;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxTrimSelectionActivity;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxTrimSelectionActivityUseCaseInjector;
import com.dranonia.tormerex.feature.vehiclesummary.invitedshops.InvitedShopsViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.photo.FullScreenPhotoViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.viewmodels.EditDranoniaRecordViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.view.ServiceRecordDetailsViewModel;
import com.dranonia.tormerex.feature.widget.WidgetDataChangeNotifier;
import com.dranonia.tormerex.injection.module.binding.AppUpgradeReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.BaseDashboardWidgetProviderBinding;
import com.dranonia.tormerex.injection.module.binding.CommonBaseActivityBinding;
import com.dranonia.tormerex.injection.module.binding.CommonBaseBinding;
import com.dranonia.tormerex.injection.module.binding.DashboardItemBinding;
import com.dranonia.tormerex.injection.module.binding.GeofenceBroadcastReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.GloveboxActivityBinding;
import com.dranonia.tormerex.injection.module.binding.GloveboxEditBinding;
import com.dranonia.tormerex.injection.module.binding.GloveboxTrimSelectionActivityBinding;
import com.dranonia.tormerex.injection.module.binding.IndicatorLightsListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.MileageIntervalsListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.MyGcmJobServiceBinding;
import com.dranonia.tormerex.injection.module.binding.NotificationReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.NotificationServiceBinding;
import com.dranonia.tormerex.injection.module.binding.RepairCostsFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceScheduleFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceShopsGetLocationFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.TrimLevelListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.WidgetDashboardServiceBinding;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.queue.DranoniaRequestQueue;
import com.dranonia.tormerex.service.ReceiptFileManager;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.tormerex.util.StringResolver;
import com.dranonia.tormerex.util.VehiclePreferences;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Root component of the app. It holds the application and the providers that feature builders and
 * subcomponents draw on. Inner classes reach these through AppComponentImpl.this, so they cannot
 * outlive or be built apart from this instance.
 */
public final class AppComponentImpl implements ApplicationComponent {
    public final TormeRexApplication application;
    public Provider<CommonBaseActivityBinding.Builder> commonBaseActivityBuilderProvider;
    public Provider<RepairCostsFragmentBinding.Builder> repairCostsFragmentBuilderProvider;
    public Provider<ServiceScheduleFragmentBinding.Builder> serviceScheduleFragmentBuilderProvider;
    public Provider<MileageIntervalsListFragmentBinding.Builder> mileageIntervalsListFragmentBuilderProvider;
    public Provider<ServiceShopsGetLocationFragmentBinding.Builder> serviceShopsGetLocationFragmentBuilderProvider;
    public Provider<TrimLevelListFragmentBinding.Builder> trimLevelListFragmentBuilderProvider;
    public Provider<IndicatorLightsListFragmentBinding.Builder> indicatorLightsListFragmentBuilderProvider;
    public Provider<DashboardItemBinding.Builder> dashboardItemBuilderProvider;
    public Provider<GloveboxEditBinding.Builder> gloveboxEditBuilderProvider;
    public Provider<CommonBaseBinding.Builder> commonBaseBuilderProvider;
    public Provider<NotificationServiceBinding.Builder> notificationServiceBuilderProvider;
    public Provider<MyGcmJobServiceBinding.Builder> myGcmJobServiceBuilderProvider;
    public Provider<WidgetDashboardServiceBinding.Builder> widgetDashboardServiceBuilderProvider;
    public Provider<NotificationReceiverBinding.Builder> notificationReceiverBuilderProvider;
    public Provider<AppUpgradeReceiverBinding.Builder> appUpgradeReceiverBuilderProvider;
    public Provider<BaseDashboardWidgetProviderBinding.Builder> baseDashboardWidgetProviderBuilderProvider;
    public Provider<GeofenceBroadcastReceiverBinding.Builder> geofenceBroadcastReceiverBuilderProvider;
    public Provider<TormeRexApplication> tormeRexApplicationProvider;
    public Provider<Context> contextProvider;
    public Provider<Settings> settingsProvider;
    public Provider<VehiclePreferences> vehiclePreferencesProvider;
    public Provider<com.dranonia.database.util.VehicleStore2> vehicleStoreProvider;
    public Provider<com.dranonia.tormerex.network.queue.VehicleSyncer> vehicleSyncerProvider;
    public Provider<EditDranoniaRecordViewModel> editDranoniaRecordViewModelProvider;
    public Provider<ServiceRecordDetailsViewModel> serviceRecordDetailsViewModelProvider;
    public Provider<FullScreenPhotoViewModel> fullScreenPhotoViewModelProvider;
    public Provider<InvitedShopsViewModel> invitedShopsViewModelProvider;

    /**
     * Builder for the AppUpgradeReceiver binding. It is an inner class, so the injector it creates
     * is tied to this component.
     */
    public final class AppUpgradeReceiverSubcomponentBuilder
            implements AppUpgradeReceiverBinding.Builder {
        public AppUpgradeReceiverSubcomponentBuilder() {
        }

        /**
         * Every call builds a new AppUpgradeReceiverInjector for the given receiver. Nothing is
         * cached between calls.
         */
        @Override
        public AppUpgradeReceiverBinding create(AppUpgradeReceiver appUpgradeReceiver) {
            // The receiver goes through Preconditions.b before construction, so the check runs
            // once per create call.
            Preconditions.b(appUpgradeReceiver);
            return new AppUpgradeReceiverInjector(appUpgradeReceiver);
        }
    }

    /**
     * Builder for the glovebox activity subcomponent. Each create call yields a separate
     * subcomponent.
     */
    public final class GloveboxActivityBuilder implements GloveboxActivityBinding.Builder {
        public GloveboxActivityBuilder() {
        }

        /**
         * Returns a new GloveboxActivitySubcomponent per call, so two activities never share one.
         */
        @Override
        public GloveboxActivityBinding create(GloveboxActivity activity) {
            Preconditions.b(activity);
            return new GloveboxActivitySubcomponent(activity);
        }
    }

    /**
     * Members-injection subcomponent for GloveboxActivity. Its setter sequence matches
     * GloveboxTrimSelectionActivitySubcomponent in every step but the last. A field added to
     * BaseInjector or BaseUserActivityInjector has to be set in both.
     */
    public final class GloveboxActivitySubcomponent implements GloveboxActivityBinding {
        public GloveboxActivitySubcomponent(GloveboxActivity activity) {
        }

        /**
         * Each call builds a new OnboardingExperiment around the OptimizelyManager from the
         * provider. Every injected activity therefore gets its own experiment object, even when
         * the manager is shared.
         */
        private com.dranonia.tormerex.optimizely.experiments.OnboardingExperiment onboardingExperiment() {
            return new com.dranonia.tormerex.optimizely.experiments.OnboardingExperiment(
                    (com.dranonia.tormerex.optimizely.OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
        }

        /**
         * Built fresh per call, like the other experiment factories here. Only the
         * OptimizelyManager passed in comes from the component.
         */
        private com.dranonia.tormerex.optimizely.experiments.ServiceScheduleExperiment serviceScheduleExperiment() {
            return new com.dranonia.tormerex.optimizely.experiments.ServiceScheduleExperiment(
                    (com.dranonia.tormerex.optimizely.OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
        }

        /**
         * A new OptimizelyFeatureFlags per call. The flags object is not shared between injected
         * instances.
         */
        private com.dranonia.tormerex.optimizely.OptimizelyFeatureFlags optimizelyFeatureFlags() {
            return new com.dranonia.tormerex.optimizely.OptimizelyFeatureFlags(
                    (com.dranonia.tormerex.optimizely.OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
        }

        /**
         * A new TireExperiment per call, wrapping the provider's OptimizelyManager.
         */
        private com.dranonia.tormerex.optimizely.experiments.TireExperiment tireExperiment() {
            return new com.dranonia.tormerex.optimizely.experiments.TireExperiment(
                    (com.dranonia.tormerex.optimizely.OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
        }

        /**
         * Public entry point. It delegates to injectGloveboxActivity and discards the returned
         * instance.
         */
        @Override
        public void inject(GloveboxActivity activity) {
            injectGloveboxActivity(activity);
        }

        /**
         * Sets every injected member of the activity and returns the same instance. The calls run
         * in fixed groups: BaseInjector fields first, then BaseUserActivityInjector, then
         * VehicleCommonInjector, then the glovebox-specific VehicleRepo.
         */
        public final GloveboxActivity injectGloveboxActivity(GloveboxActivity instance) {
            // Each get() result is cast to the setter's type. A provider yielding another type
            // fails here with ClassCastException during injection, not at first use.
            BaseInjector.setRequestQueue(instance, (DranoniaRequestQueue) queueProviderOf(AppComponentImpl.this).get());
            BaseInjector.setJobManager(instance, (JobManager) getJobManager(AppComponentImpl.this).get());
            BaseInjector.setDranoniaAccountManager(instance,
                    (DranoniaAccountManager) accountManagerProviderOf(AppComponentImpl.this).get());
            BaseInjector.setCarCareTrackingHelper(instance,
                    (CarCareTrackingHelper) carCareTrackingProviderOf(AppComponentImpl.this).get());
            BaseInjector.setInjector(instance, dranoniaInjectorOf(AppComponentImpl.this));
            BaseInjector.setRemoteConfig(instance, DoubleCheck.a(shopMoreInfoBindingProviderOf(AppComponentImpl.this)));
            BaseInjector.setSettings(instance, DoubleCheck.a(syncProviderOf(AppComponentImpl.this)));
            BaseInjector.setFirebaseTrackingHelper(instance,
                    DoubleCheck.a(findShopsBindingProviderOf(AppComponentImpl.this)));
            BaseInjector.setAccountRepo(instance, DoubleCheck.a(accountRepoProviderOf(AppComponentImpl.this)));
            BaseInjector.setViewModelFactory(instance,
                    (androidx.lifecycle.z0.c) viewModelFactoryProviderOf(AppComponentImpl.this).get());
            BaseInjector.setGarageRepo(instance, DoubleCheck.a(widgetBindingProviderOf(AppComponentImpl.this)));
            BaseInjector.setAccountStore(instance,
                    (com.dranonia.tormerex.account.AccountStore) accountStoreProviderOf(AppComponentImpl.this).get());
            // From here on the fields belong to BaseUserActivityInjector. They are set only after
            // all BaseInjector fields.
            BaseUserActivityInjector.setRemoteSettings(instance, DoubleCheck.a(settingsProviderOf(AppComponentImpl.this)));
            BaseUserActivityInjector.setApplication(instance, applicationOf(AppComponentImpl.this));
            BaseUserActivityInjector.setSyncServiceHelper(instance,
                    (com.dranonia.tormerex.service.SyncServiceHelper) syncServiceHelperProviderOf(AppComponentImpl.this).get());
            BaseUserActivityInjector.setNotificationServiceHelper(instance,
                    (com.dranonia.tormerex.service.NotificationServiceHelper) notificationServiceHelperProviderOf(
                            AppComponentImpl.this).get());
            BaseUserActivityInjector.setReceiptFileManager(instance,
                    (ReceiptFileManager) receiptFileManagerProviderOf(AppComponentImpl.this).get());
            BaseUserActivityInjector.setMd5Persistence(instance, (MD5Persistence) md5ProviderOf(AppComponentImpl.this).get());
            BaseUserActivityInjector.setDatabaseUtil(instance, databaseUtilOf(AppComponentImpl.this));
            BaseUserActivityInjector.setVehicleWorkManager(instance, getVehicleWorkManager(AppComponentImpl.this));
            BaseUserActivityInjector.setStringResolver(instance,
                    (StringResolver) stringResolverProviderOf(AppComponentImpl.this).get());
            BaseUserActivityInjector.setSyncManager(instance, DoubleCheck.a(syncProviderOf(AppComponentImpl.this)));
            BaseUserActivityInjector.setShortcutHelper(instance,
                    (com.dranonia.tormerex.shortcut.AppShortcutHelper) shortcutProviderOf(AppComponentImpl.this).get());
            BaseUserActivityInjector.setOptimizelyManager(instance,
                    (com.dranonia.tormerex.optimizely.OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
            BaseUserActivityInjector.setGarageExperiment(instance, garageExperimentOf(AppComponentImpl.this));
            BaseUserActivityInjector.setDashboardExperiment(instance, dashboardExperimentOf(AppComponentImpl.this));
            // The three experiment setters use this subcomponent's own factories, not
            // component-level accessors. Each injection therefore creates three new experiment
            // objects.
            BaseUserActivityInjector.setTireExperiment(instance, tireExperiment());
            BaseUserActivityInjector.setOnboardingExperiment(instance, onboardingExperiment());
            BaseUserActivityInjector.setServiceScheduleExperiment(instance, serviceScheduleExperiment());
            BaseUserActivityInjector.setVehicleDatabase(instance,
                    (VehicleDatabase) vehicleDatabaseProviderOf(AppComponentImpl.this).get());
            BaseUserActivityInjector.setWidgetDataChangeNotifier(instance,
                    (WidgetDataChangeNotifier) widgetNotifierProviderOf(AppComponentImpl.this).get());
            BaseUserActivityInjector.setWidgetUpdater(instance,
                    (com.dranonia.tormerex.feature.widget.WidgetUpdater) widgetUpdaterProviderOf(AppComponentImpl.this).get());
            // optimizelyFeatureFlags() builds a new object here too, separate from any other
            // activity's flags.
            BaseUserActivityInjector.setOptimizelyFeatureFlags(instance, optimizelyFeatureFlags());
            BaseUserActivityInjector.setAccountSession(instance,
                    (com.dranonia.tormerex.account.AccountSession) accountProviderOf(AppComponentImpl.this).get());
            // VehicleCommonInjector fields come after the base groups.
            VehicleCommonInjector.setVehicleCommon(instance, DoubleCheck.a(vehicleCommonProviderOf(AppComponentImpl.this)));
            VehicleCommonInjector.setVehicleCommonHelper(instance, vehicleCommonHelperOf(AppComponentImpl.this));
            // The only step unique to the glovebox activity. The trim selection subcomponent sets
            // an update use case in its place.
            GloveboxActivityVehicleRepoInjector.setVehicleRepo(instance,
                    (VehicleRepo) getVehicleRepo(AppComponentImpl.this).get());
            // The same object that was passed in is returned, now fully populated.
            return instance;
        }
    }

    /**
     * Builder for the trim selection activity subcomponent. Every create call returns a new
     * subcomponent.
     */
    public final class GloveboxTrimSelectionActivityBuilder
            implements GloveboxTrimSelectionActivityBinding.Builder {
        public GloveboxTrimSelectionActivityBuilder() {
        }

        @Override
        public GloveboxTrimSelectionActivityBinding create(GloveboxTrimSelectionActivity activity) {
            // The activity goes through Preconditions.b before the subcomponent is constructed.
            Preconditions.b(activity);
            return new GloveboxTrimSelectionActivitySubcomponent(activity);
        }
    }

    /**
     * Members-injection subcomponent for GloveboxTrimSelectionActivity. It mirrors
     * GloveboxActivitySubcomponent except for the final use case setter, so changes to the shared
     * groups must be made in both places.
     */
    public final class GloveboxTrimSelectionActivitySubcomponent
            implements GloveboxTrimSelectionActivityBinding {
        public GloveboxTrimSelectionActivitySubcomponent(GloveboxTrimSelectionActivity activity) {
        }

        /**
         * Each call creates a new OnboardingExperiment. It is not shared with the glovebox
         * subcomponent's instance.
         */
        private com.dranonia.tormerex.optimizely.experiments.OnboardingExperiment onboardingExperiment() {
            return new com.dranonia.tormerex.optimizely.experiments.OnboardingExperiment(
                    (com.dranonia.tormerex.optimizely.OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
        }

        /**
         * Each call creates a new ServiceScheduleExperiment around the provider's
         * OptimizelyManager.
         */
        private com.dranonia.tormerex.optimizely.experiments.ServiceScheduleExperiment serviceScheduleExperiment() {
            return new com.dranonia.tormerex.optimizely.experiments.ServiceScheduleExperiment(
                    (com.dranonia.tormerex.optimizely.OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
        }

        /**
         * Each call creates new feature flags, independent of other injections.
         */
        private com.dranonia.tormerex.optimizely.OptimizelyFeatureFlags optimizelyFeatureFlags() {
            return new com.dranonia.tormerex.optimizely.OptimizelyFeatureFlags(
                    (com.dranonia.tormerex.optimizely.OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
        }

        /**
         * Each call creates a new TireExperiment.
         */
        private com.dranonia.tormerex.optimizely.experiments.TireExperiment tireExperiment() {
            return new com.dranonia.tormerex.optimizely.experiments.TireExperiment(
                    (com.dranonia.tormerex.optimizely.OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
        }

        /**
         * Public entry point. It delegates to injectTrimSelectionActivity and ignores the return
         * value.
         */
        @Override
        public void inject(GloveboxTrimSelectionActivity activity) {
            injectTrimSelectionActivity(activity);
        }

        /**
         * Populates the activity in the same group order as injectGloveboxActivity: BaseInjector,
         * BaseUserActivityInjector, VehicleCommonInjector, then the activity-specific field.
         */
        public final GloveboxTrimSelectionActivity injectTrimSelectionActivity(GloveboxTrimSelectionActivity instance) {
            // A provider result of the wrong type fails at this cast with ClassCastException,
            // aborting the rest of the injection.
            BaseInjector.setRequestQueue(instance, (DranoniaRequestQueue) queueProviderOf(AppComponentImpl.this).get());
            BaseInjector.setJobManager(instance, (JobManager) getJobManager(AppComponentImpl.this).get());
            BaseInjector.setDranoniaAccountManager(instance,
                    (DranoniaAccountManager) accountManagerProviderOf(AppComponentImpl.this).get());
            BaseInjector.setCarCareTrackingHelper(instance,
                    (CarCareTrackingHelper) carCareTrackingProviderOf(AppComponentImpl.this).get());
            BaseInjector.setInjector(instance, dranoniaInjectorOf(AppComponentImpl.this));
            BaseInjector.setRemoteConfig(instance, DoubleCheck.a(shopMoreInfoBindingProviderOf(AppComponentImpl.this)));
            BaseInjector.setSettings(instance, DoubleCheck.a(syncProviderOf(AppComponentImpl.this)));
            BaseInjector.setFirebaseTrackingHelper(instance,
                    DoubleCheck.a(findShopsBindingProviderOf(AppComponentImpl.this)));
            BaseInjector.setAccountRepo(instance, DoubleCheck.a(accountRepoProviderOf(AppComponentImpl.this)));
            BaseInjector.setViewModelFactory(instance,
                    (androidx.lifecycle.z0.c) viewModelFactoryProviderOf(AppComponentImpl.this).get());
            BaseInjector.setGarageRepo(instance, DoubleCheck.a(widgetBindingProviderOf(AppComponentImpl.this)));
            BaseInjector.setAccountStore(instance,
                    (com.dranonia.tormerex.account.AccountStore) accountStoreProviderOf(AppComponentImpl.this).get());
            // BaseUserActivityInjector fields start here, after every BaseInjector field is set.
            BaseUserActivityInjector.setRemoteSettings(instance, DoubleCheck.a(settingsProviderOf(AppComponentImpl.this)));
            BaseUserActivityInjector.setApplication(instance, applicationOf(AppComponentImpl.this));
            BaseUserActivityInjector.setSyncServiceHelper(instance,
                    (com.dranonia.tormerex.service.SyncServiceHelper) syncServiceHelperProviderOf(AppComponentImpl.this).get());
            BaseUserActivityInjector.setNotificationServiceHelper(instance,
                    (com.dranonia.tormerex.service.NotificationServiceHelper) notificationServiceHelperProviderOf(
                            AppComponentImpl.this).get());
            BaseUserActivityInjector.setReceiptFileManager(instance,
                    (ReceiptFileManager) receiptFileManagerProviderOf(AppComponentImpl.this).get());
            BaseUserActivityInjector.setMd5Persistence(instance, (MD5Persistence) md5ProviderOf(AppComponentImpl.this).get());
            BaseUserActivityInjector.setDatabaseUtil(instance, databaseUtilOf(AppComponentImpl.this));
            BaseUserActivityInjector.setVehicleWorkManager(instance, getVehicleWorkManager(AppComponentImpl.this));
            BaseUserActivityInjector.setStringResolver(instance,
                    (StringResolver) stringResolverProviderOf(AppComponentImpl.this).get());
            BaseUserActivityInjector.setSyncManager(instance, DoubleCheck.a(syncProviderOf(AppComponentImpl.this)));
            BaseUserActivityInjector.setShortcutHelper(instance,
                    (com.dranonia.tormerex.shortcut.AppShortcutHelper) shortcutProviderOf(AppComponentImpl.this).get());
            BaseUserActivityInjector.setOptimizelyManager(instance,
                    (com.dranonia.tormerex.optimizely.OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
            BaseUserActivityInjector.setGarageExperiment(instance, garageExperimentOf(AppComponentImpl.this));
            BaseUserActivityInjector.setDashboardExperiment(instance, dashboardExperimentOf(AppComponentImpl.this));
            // These three experiments come from this subcomponent's factories, so each injection
            // gets new objects.
            BaseUserActivityInjector.setTireExperiment(instance, tireExperiment());
            BaseUserActivityInjector.setOnboardingExperiment(instance, onboardingExperiment());
            BaseUserActivityInjector.setServiceScheduleExperiment(instance, serviceScheduleExperiment());
            BaseUserActivityInjector.setVehicleDatabase(instance,
                    (VehicleDatabase) vehicleDatabaseProviderOf(AppComponentImpl.this).get());
            BaseUserActivityInjector.setWidgetDataChangeNotifier(instance,
                    (WidgetDataChangeNotifier) widgetNotifierProviderOf(AppComponentImpl.this).get());
            BaseUserActivityInjector.setWidgetUpdater(instance,
                    (com.dranonia.tormerex.feature.widget.WidgetUpdater) widgetUpdaterProviderOf(AppComponentImpl.this).get());
            BaseUserActivityInjector.setOptimizelyFeatureFlags(instance, optimizelyFeatureFlags());
            BaseUserActivityInjector.setAccountSession(instance,
                    (com.dranonia.tormerex.account.AccountSession) accountProviderOf(AppComponentImpl.this).get());
            // VehicleCommonInjector fields follow the base groups.
            VehicleCommonInjector.setVehicleCommon(instance, DoubleCheck.a(vehicleCommonProviderOf(AppComponentImpl.this)));
            VehicleCommonInjector.setVehicleCommonHelper(instance, vehicleCommonHelperOf(AppComponentImpl.this));
            // The only step unique to trim selection. It sets the update service schedule
            // identifier use case where the glovebox activity receives a VehicleRepo.
            GloveboxTrimSelectionActivityUseCaseInjector
                    .setUpdateServiceScheduleIdentifierUseCase(instance,
                            updateServiceScheduleIdentifierUseCaseOf(AppComponentImpl.this));
            // Returns the passed-in instance after all setters have run.
            return instance;
        }
    }
}
