package com.dranonia.tormerex.injection.component;

import android.content.Context;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.AccountSession;
import com.dranonia.tormerex.account.AccountStore;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.dataquality.DataQualityActivity;
import com.dranonia.tormerex.feature.common.view.base.BaseInjector;
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivityInjector;
import com.dranonia.tormerex.feature.deeplink.LandingActivity;
import com.dranonia.tormerex.feature.deeplink.LandingActivityInjector;
import com.dranonia.tormerex.feature.update.AppUpgradeReceiver;
import com.dranonia.tormerex.feature.vehiclesummary.VehicleNotificationsHelper;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals.MileageIntervalsViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.rateandreview.RateServiceRecordActivity;
import com.dranonia.tormerex.feature.widget.WidgetDataChangeNotifier;
import com.dranonia.tormerex.feature.widget.WidgetUpdater;
import com.dranonia.tormerex.injection.module.binding.AppUpgradeReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.BaseScreenBinding;
import com.dranonia.tormerex.injection.module.binding.CommonBaseBinding;
import com.dranonia.tormerex.injection.module.binding.DashboardItemBinding;
import com.dranonia.tormerex.injection.module.binding.DataQualityActivityBinding;
import com.dranonia.tormerex.injection.module.binding.GeofenceBroadcastReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.GloveboxEditBinding;
import com.dranonia.tormerex.injection.module.binding.IndicatorLightsListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.LandingActivityBinding;
import com.dranonia.tormerex.injection.module.binding.NotificationReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.NotificationServiceBinding;
import com.dranonia.tormerex.injection.module.binding.RateServiceRecordActivityBinding;
import com.dranonia.tormerex.injection.module.binding.RepairCostsFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceHistoryListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceScheduleFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceShopsGetLocationFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.TrimLevelListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.WidgetDashboardServiceBinding;
import com.dranonia.tormerex.network.queue.RequestQueue;
import com.dranonia.tormerex.network.queue.RequestQueueHelper;
import com.dranonia.tormerex.optimizely.OptimizelyWrapper;
import com.dranonia.tormerex.optimizely.PasswordlessFeatureCheck;
import com.dranonia.tormerex.optimizely.experiments.GloveboxToSettingsExperiment;
import com.dranonia.tormerex.optimizely.experiments.OilChangeLayoutExperiment;
import com.dranonia.tormerex.optimizely.experiments.VersionUpgradeExperiment;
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
 * Application-level injector. Every nested builder and subcomponent is an inner class, so each
 * reads its dependencies through AppComponentImpl.this and can only be created from a component
 * instance.
 */
public final class AppComponentImpl implements ApplicationComponent {

    public final class DataQualityActivitySubcomponentBuilder
        implements DataQualityActivityBinding.Builder {

        /**
         * Holds no state, so one builder can serve any number of create calls.
         */
        public DataQualityActivitySubcomponentBuilder() {}

        @Override
        public DataQualityActivityBinding create(
            final DataQualityActivity instance) {
            // A null instance throws NullPointerException here, when create is called, instead of
            // failing during a later injection.
            Preconditions.checkNotNull(instance);
            // The subcomponent constructor does not keep this instance. Injection acts only on the
            // activity later passed to inject(), and that argument is not null-checked there.
            return new DataQualityActivitySubcomponent(instance);}
            }

    public final class RateServiceRecordActivitySubcomponentBuilder
        implements RateServiceRecordActivityBinding.Builder {

        public RateServiceRecordActivitySubcomponentBuilder() {}

        @Override
        public RateServiceRecordActivityBinding create(
            final RateServiceRecordActivity instance) {
            Preconditions.checkNotNull(instance);
            return new RateServiceRecordActivitySubcomponent(instance);}
            }

    public final class LandingActivitySubcomponentBuilder
        implements LandingActivityBinding.Builder {

        public LandingActivitySubcomponentBuilder() {}

        @Override
        public LandingActivityBinding create(final LandingActivity instance) {
            // Same null rule as the other builders: a null activity fails here, not during
            // injection.
            Preconditions.checkNotNull(instance);
            return new LandingActivitySubcomponent(instance);}
            }

    public final class DataQualityActivitySubcomponent
        implements DataQualityActivityBinding {

        /**
         * The activity argument is only accepted, not stored. The component keeps no reference to
         * it.
         */
        public DataQualityActivitySubcomponent(final DataQualityActivity instance) {
        }

        @Override
        public void inject(final DataQualityActivity activity) {
            injectDataQualityActivity(activity);
        }

        /**
         * Fills every BaseInjector and BaseUserActivityInjector dependency on the given activity,
         * in a fixed order.
         */
        public final DataQualityActivity injectDataQualityActivity(
            final DataQualityActivity instance) {
            // Each cast checks the provided object at injection time, so a provider bound to
            // another type throws ClassCastException here. BaseInjector fields are all set before
            // the BaseUserActivityInjector ones, and every field is set before the instance is
            // returned.
            BaseInjector.setRequestQueue(instance,
                (RequestQueue) queueProviderOf(AppComponentImpl.this).get());
            BaseInjector.setJobManager(instance,
                (com.birbit.android.jobqueue.j) getJobManager(AppComponentImpl.this).get());
            BaseInjector.setDranoniaAccountManager(instance, (DranoniaAccountManager) accountManagerProviderOf(
                AppComponentImpl.this).get());
            BaseInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) carCareTrackingProviderOf(
                AppComponentImpl.this).get());
            BaseInjector.setInjector(instance, dranoniaInjectorOf(AppComponentImpl.this));
            // DoubleCheck.lazy wraps the provider so that its get() runs only on the first
            // Lazy.get(), and the result is cached inside that Lazy. A new Lazy is built on every
            // call, so each injected activity resolves these values separately, on its own first
            // use.
            BaseInjector.setRemoteConfig(instance, DoubleCheck.lazy(
                shopMoreInfoBindingProviderOf(
                    AppComponentImpl.this)));
            BaseInjector.setSettings(instance, DoubleCheck.lazy(gcmProviderOf(
                AppComponentImpl.this)));
            BaseInjector.setFirebaseTrackingHelper(instance, DoubleCheck.lazy(
                findShopsBindingProviderOf(
                    AppComponentImpl.this)));
            BaseInjector.setAccountRepo(instance, DoubleCheck.lazy(settingsProviderOf(
                AppComponentImpl.this)));
            // The factory is resolved eagerly with get(), unlike the Lazy-wrapped dependencies
            // around it.
            BaseInjector.setViewModelFactory(instance, (androidx.lifecycle.z0.c) viewModelFactoryProviderOf(
                AppComponentImpl.this).get());
            BaseInjector.setGarageRepo(instance, DoubleCheck.lazy(dispatcherProviderOf(
                AppComponentImpl.this)));
            BaseInjector.setAccountStore(instance, (AccountStore) accountProviderOf(
                AppComponentImpl.this).get());
            BaseUserActivityInjector.setLeakWatcher(instance, DoubleCheck.lazy(
                widgetBindingProviderOf(
                    AppComponentImpl.this)));
            BaseUserActivityInjector.setApplication(instance, applicationOf(
                AppComponentImpl.this));
            BaseUserActivityInjector.setServiceHelper(instance, (ServiceHelper) receiverProviderOf(
                AppComponentImpl.this).get());
            BaseUserActivityInjector.setFeatureUtils(instance, (VehiclePhotoManager) vehiclePhotoManagerProviderOf(
                AppComponentImpl.this).get());
            BaseUserActivityInjector.setRequestQueue(instance, (ReceiptFileManager) jobServiceProviderOf(
                AppComponentImpl.this).get());
            BaseUserActivityInjector.setMd5Persistence(instance, (MD5Persistence) md5ProviderOf(
                AppComponentImpl.this).get());
            BaseUserActivityInjector.setDatabaseHelper(instance, databaseUtilOf(
                AppComponentImpl.this));
            BaseUserActivityInjector.setWorkManager(instance, getVehicleWorkManager(
                AppComponentImpl.this));
            BaseUserActivityInjector.setPreferences(instance, (StringResolver) serviceProviderOf(
                AppComponentImpl.this).get());
            // This is a second Lazy over the same provider used for BaseInjector.setSettings
            // above. The two wrappers cache separately, so they hold one shared object only if
            // that provider returns the same object each time.
            BaseUserActivityInjector.setSettings(instance, DoubleCheck.lazy(gcmProviderOf(
                AppComponentImpl.this)));
            BaseUserActivityInjector.setShortcutManager(instance, (ShortcutHelper) shortcutProviderOf(
                AppComponentImpl.this).get());
            BaseUserActivityInjector.setOptimizelyClient(instance,
                (OptimizelyWrapper) optimizelyProviderOf(
                    AppComponentImpl.this).get());
            BaseUserActivityInjector.setExperimentB(instance, experimentsOf(
                AppComponentImpl.this));
            BaseUserActivityInjector.setExperimentA(instance, optimizelyExperimentsOf(
                AppComponentImpl.this));
            // These three calls, plus setOptimizelyClient and setOptimizelyExperiments, each call
            // get() on the Optimizely provider, five times per injection.
            BaseUserActivityInjector.setExperimentE(instance,
                provideExperimentsFeatureThree());
            BaseUserActivityInjector.setExperimentC(instance,
                provideExperimentsFeatureOne());
            BaseUserActivityInjector.setExperimentD(instance,
                provideExperimentsFeatureTwo());
            BaseUserActivityInjector.setVehicleDatabase(instance, (VehicleDatabase) databaseProviderOf(
                AppComponentImpl.this).get());
            BaseUserActivityInjector.setWidgetNotifier(instance, (WidgetDataChangeNotifier) syncProviderOf(
                AppComponentImpl.this).get());
            BaseUserActivityInjector.setWidgetUpdater(instance, (WidgetUpdater) applicationProviderOf(
                AppComponentImpl.this).get());
            BaseUserActivityInjector.setOptimizelyExperiments(instance,
                provideOptimizelyHelper());
            BaseUserActivityInjector.setAccountSession(instance, (AccountSession) accountProviderOfB(
                AppComponentImpl.this).get());
            // Returns the same object it was given. inject() ignores the return value.
            return instance;}

        /**
         * Builds a new experiment on every call, so each injected activity holds its own object.
         * The wrapper comes from a fresh get() each time and is shared only if that provider
         * returns a single instance.
         */
        private GloveboxToSettingsExperiment provideExperimentsFeatureOne() {
            return new GloveboxToSettingsExperiment((OptimizelyWrapper) optimizelyProviderOf(
                AppComponentImpl.this).get());
        }

        private VersionUpgradeExperiment provideExperimentsFeatureThree() {
            return new VersionUpgradeExperiment((OptimizelyWrapper) optimizelyProviderOf(
                AppComponentImpl.this).get());
        }

        private OilChangeLayoutExperiment provideExperimentsFeatureTwo() {
            return new OilChangeLayoutExperiment((OptimizelyWrapper) optimizelyProviderOf(
                AppComponentImpl.this).get());
        }

        /**
         * Built the same way as the experiments above: a new check object per call, wrapping
         * whatever the Optimizely provider returns at that moment.
         */
        private PasswordlessFeatureCheck provideOptimizelyHelper() {
            return new PasswordlessFeatureCheck((OptimizelyWrapper) optimizelyProviderOf(AppComponentImpl.this).get());
        }
    }

    public final class RateServiceRecordActivitySubcomponent
        implements RateServiceRecordActivityBinding {

        public RateServiceRecordActivitySubcomponent(
            final RateServiceRecordActivity instance) {
        }

        @Override
        public void inject(final RateServiceRecordActivity activity) {
            injectRateServiceRecordActivity(activity);
        }

        /**
         * Uses the same dependency set and order as the DataQualityActivity injection. A change to
         * one list needs the same change in the other, and in the BaseInjector part of the
         * LandingActivity injection.
         */
        public final RateServiceRecordActivity injectRateServiceRecordActivity(
            final RateServiceRecordActivity instance) {
            BaseInjector.setRequestQueue(instance,
                (RequestQueue) queueProviderOf(AppComponentImpl.this).get());
            BaseInjector.setJobManager(instance,
                (com.birbit.android.jobqueue.j) getJobManager(AppComponentImpl.this).get());
            BaseInjector.setDranoniaAccountManager(instance, (DranoniaAccountManager) accountManagerProviderOf(
                AppComponentImpl.this).get());
            BaseInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) carCareTrackingProviderOf(
                AppComponentImpl.this).get());
            // The injector passed here is not wrapped in a Provider or Lazy. Every activity
            // receives it directly.
            BaseInjector.setInjector(instance, dranoniaInjectorOf(AppComponentImpl.this));
            BaseInjector.setRemoteConfig(instance, DoubleCheck.lazy(
                shopMoreInfoBindingProviderOf(
                    AppComponentImpl.this)));
            BaseInjector.setSettings(instance, DoubleCheck.lazy(gcmProviderOf(
                AppComponentImpl.this)));
            BaseInjector.setFirebaseTrackingHelper(instance, DoubleCheck.lazy(
                findShopsBindingProviderOf(
                    AppComponentImpl.this)));
            BaseInjector.setAccountRepo(instance, DoubleCheck.lazy(settingsProviderOf(
                AppComponentImpl.this)));
            BaseInjector.setViewModelFactory(instance, (androidx.lifecycle.z0.c) viewModelFactoryProviderOf(
                AppComponentImpl.this).get());
            BaseInjector.setGarageRepo(instance, DoubleCheck.lazy(dispatcherProviderOf(
                AppComponentImpl.this)));
            BaseInjector.setAccountStore(instance, (AccountStore) accountProviderOf(
                AppComponentImpl.this).get());
            BaseUserActivityInjector.setLeakWatcher(instance, DoubleCheck.lazy(
                widgetBindingProviderOf(
                    AppComponentImpl.this)));
            BaseUserActivityInjector.setApplication(instance, applicationOf(
                AppComponentImpl.this));
            BaseUserActivityInjector.setServiceHelper(instance, (ServiceHelper) receiverProviderOf(
                AppComponentImpl.this).get());
            BaseUserActivityInjector.setFeatureUtils(instance, (VehiclePhotoManager) vehiclePhotoManagerProviderOf(
                AppComponentImpl.this).get());
            BaseUserActivityInjector.setRequestQueue(instance, (ReceiptFileManager) jobServiceProviderOf(
                AppComponentImpl.this).get());
            BaseUserActivityInjector.setMd5Persistence(instance, (MD5Persistence) md5ProviderOf(
                AppComponentImpl.this).get());
            BaseUserActivityInjector.setDatabaseHelper(instance, databaseUtilOf(
                AppComponentImpl.this));
            BaseUserActivityInjector.setWorkManager(instance,
                getVehicleWorkManager(AppComponentImpl.this));
            BaseUserActivityInjector.setPreferences(instance, (StringResolver) serviceProviderOf(
                AppComponentImpl.this).get());
            BaseUserActivityInjector.setSettings(instance, DoubleCheck.lazy(gcmProviderOf(
                AppComponentImpl.this)));
            BaseUserActivityInjector.setShortcutManager(instance, (ShortcutHelper) shortcutProviderOf(
                AppComponentImpl.this).get());
            BaseUserActivityInjector.setOptimizelyClient(instance,
                (OptimizelyWrapper) optimizelyProviderOf(
                    AppComponentImpl.this).get());
            BaseUserActivityInjector.setExperimentB(instance, experimentsOf(
                AppComponentImpl.this));
            BaseUserActivityInjector.setExperimentA(instance, optimizelyExperimentsOf(
                AppComponentImpl.this));
            BaseUserActivityInjector.setExperimentE(instance,
                provideExperimentsFeatureThree());
            BaseUserActivityInjector.setExperimentC(instance,
                provideExperimentsFeatureOne());
            BaseUserActivityInjector.setExperimentD(instance,
                provideExperimentsFeatureTwo());
            BaseUserActivityInjector.setVehicleDatabase(instance, (VehicleDatabase) databaseProviderOf(
                AppComponentImpl.this).get());
            BaseUserActivityInjector.setWidgetNotifier(instance, (WidgetDataChangeNotifier) syncProviderOf(
                AppComponentImpl.this).get());
            BaseUserActivityInjector.setWidgetUpdater(instance, (WidgetUpdater) applicationProviderOf(
                AppComponentImpl.this).get());
            BaseUserActivityInjector.setOptimizelyExperiments(instance,
                provideOptimizelyHelper());
            BaseUserActivityInjector.setAccountSession(instance, (AccountSession) accountProviderOfB(
                AppComponentImpl.this).get());
            return instance;}

        private GloveboxToSettingsExperiment provideExperimentsFeatureOne() {
            return new GloveboxToSettingsExperiment((OptimizelyWrapper) optimizelyProviderOf(
                AppComponentImpl.this).get());
        }

        private VersionUpgradeExperiment provideExperimentsFeatureThree() {
            return new VersionUpgradeExperiment((OptimizelyWrapper) optimizelyProviderOf(
                AppComponentImpl.this).get());
        }

        private OilChangeLayoutExperiment provideExperimentsFeatureTwo() {
            return new OilChangeLayoutExperiment((OptimizelyWrapper) optimizelyProviderOf(
                AppComponentImpl.this).get());
        }

        private PasswordlessFeatureCheck provideOptimizelyHelper() {
            return new PasswordlessFeatureCheck((OptimizelyWrapper) optimizelyProviderOf(AppComponentImpl.this).get());
        }
    }

    public final class LandingActivitySubcomponent implements LandingActivityBinding {

        public LandingActivitySubcomponent(final LandingActivity instance) {
        }

        @Override
        public void inject(final LandingActivity activity) {
            injectLandingActivity(activity);
        }

        /**
         * Sets only the BaseInjector dependencies plus Settings. None of the
         * BaseUserActivityInjector fields are filled for this activity.
         */
        public final LandingActivity injectLandingActivity(final LandingActivity instance) {
            BaseInjector.setRequestQueue(instance,
                (RequestQueue) queueProviderOf(AppComponentImpl.this).get());
            BaseInjector.setJobManager(instance,
                (com.birbit.android.jobqueue.j) getJobManager(AppComponentImpl.this).get());
            BaseInjector.setDranoniaAccountManager(instance, (DranoniaAccountManager) accountManagerProviderOf(
                AppComponentImpl.this).get());
            BaseInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) carCareTrackingProviderOf(
                AppComponentImpl.this).get());
            BaseInjector.setInjector(instance, dranoniaInjectorOf(AppComponentImpl.this));
            BaseInjector.setRemoteConfig(instance, DoubleCheck.lazy(
                shopMoreInfoBindingProviderOf(
                    AppComponentImpl.this)));
            BaseInjector.setSettings(instance, DoubleCheck.lazy(gcmProviderOf(
                AppComponentImpl.this)));
            BaseInjector.setFirebaseTrackingHelper(instance, DoubleCheck.lazy(
                findShopsBindingProviderOf(
                    AppComponentImpl.this)));
            BaseInjector.setAccountRepo(instance, DoubleCheck.lazy(settingsProviderOf(
                AppComponentImpl.this)));
            BaseInjector.setViewModelFactory(instance, (androidx.lifecycle.z0.c) viewModelFactoryProviderOf(
                AppComponentImpl.this).get());
            BaseInjector.setGarageRepo(instance, DoubleCheck.lazy(dispatcherProviderOf(
                AppComponentImpl.this)));
            BaseInjector.setAccountStore(instance, (AccountStore) accountProviderOf(
                AppComponentImpl.this).get());
            // Unlike the base setters, Settings is resolved eagerly with get(). Its provider
            // therefore runs during injection even if the activity never reads the value.
            LandingActivityInjector.injectSettings(instance, (Settings) gcmProviderOf(
                AppComponentImpl.this).get());
            return instance;
        }
    }

    public final class AppUpgradeReceiverSubcomponentBuilder
        implements AppUpgradeReceiverBinding.Builder {

        public AppUpgradeReceiverSubcomponentBuilder() {}

        @Override
        public AppUpgradeReceiverBinding create(
            final AppUpgradeReceiver instance) {
            Preconditions.checkNotNull(instance);
            // A null receiver throws NullPointerException here, before any injector object is
            // created.
            return new AppUpgradeReceiverInjector(instance);}
        }

    public Provider<ServiceHistoryListFragmentBinding.Builder> serviceHistoryListFragmentBuilderProvider;
    public Provider<ServiceScheduleFragmentBinding.Builder> serviceScheduleFragmentBuilderProvider;
    public Provider<RepairCostsFragmentBinding.Builder> repairCostsFragmentBuilderProvider;

    /**
     * This field supplies ServiceShopsGetLocationFragmentBinding builders, whatever its name
     * suggests.
     */
    public Provider<ServiceShopsGetLocationFragmentBinding.Builder> optimizelyProvider;

    public Provider<TrimLevelListFragmentBinding.Builder> trimLevelListFragmentBuilderProvider;
    /**
     * This field supplies IndicatorLightsListFragmentBinding builders, not a database.
     */
    public Provider<IndicatorLightsListFragmentBinding.Builder> vehicleDatabaseProvider;

    public Provider<DashboardItemBinding.Builder> dashboardItemBuilderProvider;
    public Provider<GloveboxEditBinding.Builder> gloveboxEditBuilderProvider;
    public Provider<CommonBaseBinding.Builder> commonBaseBuilderProvider;
    public Provider<NotificationServiceBinding.Builder> notificationServiceBuilderProvider;
    /**
     * This field supplies WidgetDashboardServiceBinding builders.
     */
    public Provider<WidgetDashboardServiceBinding.Builder> serviceProvider;
    public Provider<NotificationReceiverBinding.Builder> notificationReceiverBuilderProvider;
    public Provider<AppUpgradeReceiverBinding.Builder> appUpgradeReceiverBuilderProvider;
    /**
     * This field supplies GeofenceBroadcastReceiverBinding builders.
     */
    public Provider<GeofenceBroadcastReceiverBinding.Builder> widgetNotifierProvider;
    public Provider<BaseScreenBinding.Builder> baseScreenBuilderProvider;
    /**
     * This is the only final field. The provider fields are public and not final, so they can be
     * replaced after construction, and any one read before it is assigned is null.
     */
    public final TormeRexApplication application;

    public Provider<TormeRexApplication> applicationProvider;
    public Provider<Context> contextProvider;

    public Provider<Settings> settingsProvider;
    public Provider<VehiclePreferences> vehiclePreferencesProvider;

    public Provider<MileageIntervalsViewModel> mileageIntervalsViewModelProvider;
    public Provider<VehicleNotificationsHelper> vehicleNotificationsHelperProvider;

    public Provider<com.squareup.sqlbrite3.a_2> sqlBriteProvider2;
    public Provider<RequestQueueHelper> requestQueueHelperProvider;
}
