package com.dranonia.tormerex.injection.component;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.dranonia.CarCareNetwork.api.BeaconWebApi;
import com.dranonia.tormerex.MainActivityViewModel;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.AccountVerificationViewModel;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.dataquality.DataQualityViewModel;
import com.dranonia.tormerex.feature.addcar.AddACarViewModel;
import com.dranonia.tormerex.feature.common.view.PermissionsViewModel;
import com.dranonia.tormerex.feature.deeplink.LandingActivityViewModel;
import com.dranonia.tormerex.feature.onboarding.OnboardingViewModel;
import com.dranonia.tormerex.feature.sidemenu.deleteAccount.DeleteAccountViewModel;
import com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleListViewModel;
import com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleOdometerViewModel;
import com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleEventsViewModel;
import com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleListSourceViewModel;
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsAccountUpdateEmailViewModel;
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsAccountViewModel;
import com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications.EmailNotificationsViewModel;
import com.dranonia.tormerex.feature.util.ServiceShopsSearchHelper;
import com.dranonia.tormerex.feature.util.TormeRexViewModelFactory;
import com.dranonia.tormerex.feature.util.ContextHelper;
import com.dranonia.tormerex.feature.vehiclesummary.common.JobStatusViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.DashboardEventDetailsViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue.NextDueDetailsViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord.QuickAddRecordViewModel2;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires.CheckTiresViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details.TireDetailsViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.size.TireSizeViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateAverageDistanceUseCase;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateMetricUnitUseCase;
import com.dranonia.tormerex.feature.vehiclesummary.invitedshops.InvitedShopsViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.ServiceScheduleViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals.MileageIntervalsViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.trimlevels.TrimLevelViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.photo.FullScreenPhotoViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.price.DranoniaValueViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddRegistrationViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.UpdateVehicleServiceRecordViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.UpdateVehicleServiceRecordViewModelFactory;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.viewmodels.EditDranoniaRecordViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.viewmodel.MotorOperationsViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.rateandreview.RateServiceRecordViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.ReceiptViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.view.ServiceRecordDetailsViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.viewmodel.ServiceHistoryViewModel;
import com.dranonia.tormerex.location.RxLocationProvider_Factory;
import com.dranonia.tormerex.login.LoginViewModel;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.UploadPhoto;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.usecase.MarkFavoriteShopUseCase;
import com.dranonia.tormerex.network.usecase.UnMarkFavoriteShopUseCase;
import com.dranonia.tormerex.service.BreakingChangesManager;
import com.dranonia.tormerex.service.ReceiptFileManager;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.tormerex.util.VehiclePreferences;
import com.dranonia.tormerex.workmanager.manager.VehicleRecordWorkManager;
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager;
import com.dranonia.tormerex.workmanager.worker.DeleteVehiclePhotoWorkerFactory;
import com.dranonia.tormerex.workmanager.worker.UpdateAgreeStatusWorkerFactory;

import java.util.Map;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

import javax.inject.Provider;

import leakcanary.f;

import okhttp3.OkHttpClient;

/**
 * Holds one Provider per binding in the app graph. Providers wrapped in DoubleCheck hand out a
 * single instance for the life of this component; the rest build a new object on every get().
 * Fields are read at the moment they are passed to a create() call, so a field must be assigned
 * before any later line that passes it on.
 */
public final class AppComponentImpl implements AppComponent {
    public Provider<VehicleRecordWorkManager> vehicleRecordWorkManagerProvider;
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    public Provider<AddServiceEventViewModel> addServiceEventViewModelProvider;
    public Provider<TormeRexViewModelFactory> viewModelFactoryProvider;
    public Provider<com.dranonia.tormerex.feature.util.schedulers.SchedulerProvider> schedulerProvider;
    public Provider<f> leakWatcherProvider;
    public Provider<DranoniaValueViewModel> dranoniaValueViewModelProvider;
    public Provider<ReceiptFileManager> receiptFileManagerProvider;
    public Provider<com.dranonia.tormerex.feature.vehiclesummary.gastracker.GasTrackerViewModel> gasTrackerViewModelProvider;
    public Provider<com.dranonia.tormerex.shortcut.ShortcutUpdater> shortcutUpdaterProvider;
    public Provider<QuickAddRecordViewModel2> quickAddRecordViewModelProvider;
    public Provider<MarkFavoriteShopUseCase> markFavoriteShopUseCaseProvider;
    public Provider<EmailNotificationsViewModel> emailNotificationsViewModelProvider;
    public Provider<UnMarkFavoriteShopUseCase> unMarkFavoriteShopUseCaseProvider;
    public Provider<ReceiptViewModel> receiptViewModelProvider;
    public Provider<ServiceShopsSearchHelper> serviceShopsSearchHelperProvider;
    public Provider<AccountRepo> accountRepoProvider;
    public Provider<BeaconWebApi> beaconWebApiProvider;
    public Provider<Boolean> debugFlagProvider;
    public Provider<com.dranonia.tormerex.optimizely.experiments.GeneralExperiment> generalExperimentProvider;
    public Provider<com.dranonia.core_analytics.ApptentiveManager> apptentiveManagerProvider;
    public Provider<GarageRepo> garageRepoProvider;
    public Provider<com.dranonia.tormerex.optimizely.experiments.CalendarReminderOilChangeExperiment> calendarReminderOilChangeExperimentProvider;
    public Provider<com.dranonia.tormerex.optimizely.experiments.FeatureExperiment> featureExperimentProvider;
    public Provider<DashboardEventDetailsViewModel> dashboardEventDetailsViewModelProvider;
    public Provider<com.dranonia.tormerex.network.queue.DranoniaQueueManager> queueManagerProvider;
    public Provider<JobStatusViewModel> jobStatusViewModelProvider;
    public Provider<CarCareTrackingHelper> carCareTrackingHelperProvider;
    public Provider<NextDueDetailsViewModel> nextDueDetailsViewModelProvider;
    public Provider<ContextHelper> contextHelperProvider;
    public Provider<VehicleWorkManager> vehicleWorkManagerProvider;
    public Provider<TireAddInfoViewModel> tireAddInfoViewModelProvider;
    public Provider<VehicleRepo> vehicleRepoProvider;
    public Provider<TireDetailsViewModel> tireDetailsViewModelProvider;
    public Provider<UpdateMetricUnitUseCase> updateMetricUnitUseCaseProvider;
    public Provider<com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.previous.PreviousTiresViewModel> previousTiresViewModelProvider;
    public Provider<TireSizeViewModel> tireSizeViewModelProvider;
    public Provider<AddRegistrationViewModel> addRegistrationViewModelProvider;
    public Provider<TormeRexApplication> applicationProvider;
    public Provider<CheckTiresViewModel> checkTiresViewModelProvider;
    public Provider<Context> contextProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<HelpVehicleListViewModel> helpVehicleListViewModelProvider;
    public Provider<Settings> settingsProvider;
    public Provider<com.dranonia.tormerex.workmanager.worker.SyncUserWorkerFactory> syncUserWorkerFactoryProvider;
    public Provider<HelpVehicleListSourceViewModel> helpVehicleListSourceViewModelProvider;
    public Provider<VehiclePreferences> vehiclePreferencesProvider;
    public Provider<DeleteVehiclePhotoWorkerFactory> deleteVehiclePhotoWorkerFactoryProvider;
    public Provider<HelpVehicleEventsViewModel> helpVehicleEventsViewModelProvider;
    public Provider<com.dranonia.tormerex.account.AccountPreferences> accountPreferencesProvider;
    public Provider<com.dranonia.tormerex.workmanager.worker.AccountWorkerFactory> accountWorkerFactoryProvider;
    public Provider<com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleStatusViewModel> helpVehicleStatusViewModelProvider;
    public Provider<com.dranonia.tormerex.feature.widget.WidgetDataChangeNotifier> widgetDataChangeNotifierProvider;
    public Provider<com.dranonia.tormerex.workmanager.worker.DeleteUserRecordsWorkerFactory> deleteUserRecordsWorkerFactoryProvider;
    public Provider<com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleRecordsViewModel> helpVehicleRecordsViewModelProvider;
    public Provider<com.dranonia.tormerex.geofencing.GeofenceClient> geofenceClientProvider;
    public Provider<com.dranonia.tormerex.workmanager.worker.DownloadVehiclePhotoWorkerFactory> downloadVehiclePhotoWorkerFactoryProvider;
    public Provider<UpdateAverageDistanceUseCase> updateAverageDistanceUseCaseProvider;
    public Provider<DranoniaAccountManager> dranoniaAccountManagerProvider;
    public Provider<UploadPhoto> uploadPhotoProvider;
    public Provider<HelpVehicleOdometerViewModel> helpVehicleOdometerViewModelProvider;
    public Provider<com.dranonia.tormerex.service.VehiclePhotoManager> vehiclePhotoManagerProvider;
    public Provider<com.dranonia.tormerex.network.coroutineRequests.workers.vehicle.UploadPhotoWorkerFactory> uploadPhotoWorkerFactoryProvider;
    public Provider<UpdateVehicleServiceRecordViewModel> updateVehicleServiceRecordViewModelProvider;
    public Provider<UpdateAgreeStatusWorkerFactory> updateAgreeStatusWorkerFactoryProvider;
    public Provider<BreakingChangesManager> breakingChangesManagerProvider;

    // Creates the account, worker, network and view model providers and the view model map.
    public final void initializeProviders(com.dranonia.tormerex.injection.module.AppModule appModule,
            com.dranonia.tormerex.injection.module.AnalyticsModule analyticsModule,
            com.dranonia.database.injection.module.DatabaseModule databaseModule,
            com.dranonia.tormerex.injection.module.NetworkModule networkModule,
            TormeRexApplication application) {
        // The account manager provider is a DelegateFactory, so other providers can hold it before
        // its real factory exists. This call fills it in, and Dagger's setDelegate throws if the
        // delegate is already set, so this method may run only once per component. A get() on it
        // before this line has run throws. The DoubleCheck wrapper keeps a single account manager
        // for the whole component.
        DelegateFactory.setDelegate(dranoniaAccountManagerProvider,
                DoubleCheck.provider(com.dranonia.tormerex.account.DranoniaAccountManager_Factory.create(settingsProvider,
                        vehiclePreferencesProvider, contextProvider, accountPreferencesProvider,
                        widgetDataChangeNotifierProvider, geofenceClientProvider, vehiclePhotoManagerProvider,
                        queueManagerProvider, notificationHelperProvider, pushRegistrationProvider,
                        firebaseTrackingHelperProvider)));
        okHttpClientProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.NetworkModule_ProvideOkHttpClientFactory
                .create(networkModule, dranoniaAccountManagerProvider, applicationProvider, settingsProvider));
        // Worker factory providers are unscoped, so each get() builds a new factory object. Their
        // dependencies, such as the account manager, the repositories and the API, are resolved
        // when a factory is created.
        syncUserWorkerFactoryProvider = com.dranonia.tormerex.workmanager.worker.SyncUserWorkerFactory_Factory.create(
                dranoniaApiProvider, notificationHelperProvider, carCareTrackingHelperProvider,
                dranoniaAccountManagerProvider, syncManagerProvider, pushRegistrationProvider, settingsProvider,
                vehicleStoreProvider);
        deleteVehiclePhotoWorkerFactoryProvider = com.dranonia.tormerex.workmanager.worker.DeleteVehiclePhotoWorkerFactory_Factory
                .create(dranoniaApiProvider, vehicleRepoProvider, syncManagerProvider, vehicleStoreProvider);
        accountWorkerFactoryProvider = com.dranonia.tormerex.workmanager.worker.AccountWorkerFactory_Factory.create(
                applicationProvider, dranoniaApiProvider, vehicleStoreProvider, firebaseTrackingHelperProvider,
                accountRepoProvider);
        deleteUserRecordsWorkerFactoryProvider = com.dranonia.tormerex.workmanager.worker.DeleteUserRecordsWorkerFactory_Factory
                .create(syncManagerProvider, dranoniaApiProvider, vehicleRepoProvider, carCareTrackingHelperProvider,
                        applicationProvider, vehicleStoreProvider);
        downloadVehiclePhotoWorkerFactoryProvider = com.dranonia.tormerex.workmanager.worker.DownloadVehiclePhotoWorkerFactory_Factory
                .create(dranoniaApiProvider, vehiclePhotoManagerProvider, notificationHelperProvider);
        // The UploadPhoto provider is assigned inside the argument list, so uploadPhotoProvider is
        // set before the upload worker factory captures it. Both providers are unscoped.
        uploadPhotoWorkerFactoryProvider = com.dranonia.tormerex.network.coroutineRequests.workers.vehicle.UploadPhotoWorkerFactory_Factory
                .create(uploadPhotoProvider = com.dranonia.tormerex.network.coroutineRequests.network.vehicle.UploadPhoto_Factory
                        .create(contextProvider, dranoniaApiProvider, vehiclePhotoManagerProvider, vehicleDatabaseProvider,
                                carCareTrackingHelperProvider, notificationHelperProvider, vehicleRepoProvider,
                                accountRepoProvider));
        // Both the agree-status and the email-language worker factories depend on the profile API
        // provider. Only the second one also needs the account manager.
        updateAgreeStatusWorkerFactoryProvider = com.dranonia.tormerex.workmanager.worker.UpdateAgreeStatusWorkerFactory_Factory
                .create(profileApiProvider);
        updateEmailLanguagePrefWorkerFactoryProvider = com.dranonia.tormerex.workmanager.worker.UpdateEmailLanguagePrefWorkerFactory_Factory
                .create(dranoniaAccountManagerProvider, profileApiProvider);
        // resourceProvider is assigned inline and wrapped in DoubleCheck, so the string resolver
        // and any later reader of resourceProvider share one ResourceProvider instance.
        stringResolverProvider = DoubleCheck.provider(com.dranonia.tormerex.util.StringResolver_Factory.create(
                resourceProvider = DoubleCheck.provider(com.dranonia.util.resources.ResourceProvider_Factory.create(contextProvider)),
                dranoniaAccountManagerProvider));
        // A single JobManagerHelper is shared across the component. It is built from the job
        // manager, the vehicle repository and the account manager.
        jobManagerHelperProvider = DoubleCheck.provider(com.dranonia.tormerex.network.job.JobManagerHelper_Factory.create(
                jobManagerProvider, vehicleRepoProvider, dranoniaAccountManagerProvider));
        widgetNotifierProvider = DoubleCheck.provider(com.dranonia.tormerex.feature.widget.WidgetDataChangeNotifier_Factory
                .create(contextProvider, queueManagerProvider, dranoniaAccountManagerProvider));
        remoteConfigProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.AppModule_ProvideRemoteConfigFactory
                .create(appModule));
        dranoniaAccountProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.AppModule_ProvideDranoniaAccountFactory
                .create(appModule, contextProvider, settingsProvider, firebaseTrackingHelperProvider));
        optimizelyProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.AppModule_ProvideOptimizelyFactory
                .create(appModule, contextProvider, dranoniaAccountManagerProvider, settingsProvider));
        applicationUsageLoggerProvider = DoubleCheck.provider(com.dranonia.tormerex.util.ApplicationUsageLogger_Factory.create(
                dranoniaAccountManagerProvider, accountRepoProvider));
        // The local variable and rxLocationProvider are the same factory object, and it is
        // unscoped. The vehicle service, place suggestion, onboarding and shop search each get a
        // fresh RxLocationProvider from it.
        RxLocationProvider_Factory rxLocationProviderFactory = (RxLocationProvider_Factory) (rxLocationProvider = RxLocationProvider_Factory
                .create(contextProvider, remoteConfigProvider));
        vehicleServiceProvider = DoubleCheck.provider(com.dranonia.tormerex.service.VehicleService_Factory.create(
                notificationHelperProvider, rxLocationProviderFactory, syncManagerProvider));
        apiServiceProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.NetworkModule_ProvideApiServiceFactory
                .create(networkModule, networkConfigProvider));
        Provider retrofit = retrofitProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.NetworkModule_ProvideRetrofitFactory
                .create(networkModule, dranoniaAccountManagerProvider, settingsProvider, applicationProvider));
        com.dranonia.tormerex.network.coroutineRequests.network.ProfileNetwork_Factory profileNetworkFactory = (com.dranonia.tormerex.network.coroutineRequests.network.ProfileNetwork_Factory) (profileNetworkProvider = com.dranonia.tormerex.network.coroutineRequests.network.ProfileNetwork_Factory
                .create(contextProvider, retrofit));
        settingsAccountViewModelProvider = com.dranonia.tormerex.feature.sidemenu.settings.SettingsAccountViewModel_Factory.create(
                profileRepoProvider = DoubleCheck.provider(com.dranonia.tormerex.network.coroutineRequests.repo.ProfileRepo_Factory
                        .create(contextProvider, profileNetworkFactory, dranoniaAccountManagerProvider, settingsProvider)),
                settingsProvider);
        settingsAccountUpdateEmailViewModelProvider = com.dranonia.tormerex.feature.sidemenu.settings.SettingsAccountUpdateEmailViewModel_Factory
                .create(profileRepoProvider, accountRepoProvider, dranoniaAccountManagerProvider);
        settingsViewModelProvider = com.dranonia.tormerex.feature.sidemenu.settings.SettingsViewModel_Factory.create(
                applicationProvider, dranoniaAccountManagerProvider, settingsProvider);
        repairCostsViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.repaircosts.RepairCostsViewModel_Factory
                .create(jobManagerProvider, vehicleStoreProvider);
        motorOperationsViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.viewmodel.MotorOperationsViewModel_Factory
                .create(vehicleRepoProvider, vehicleDatabaseProvider);
        // briteDatabaseProvider is a DoubleCheck singleton, while DataModel is unscoped. Every
        // DataModel built here therefore wraps the same database instance.
        dataModelProvider = com.dranonia.database.datamodel.DataModel_Factory.create(
                briteDatabaseProvider = DoubleCheck.provider(com.dranonia.database.injection.module.DatabaseModule_ProvideBriteDatabaseFactory
                        .create(databaseModule, sqlBriteProvider, contextProvider)),
                dataMapperProvider);
        // The local factory and vehicleRecordWorkManagerProvider are the same unscoped provider.
        // Each AddServiceEventViewModel gets its own VehicleRecordWorkManager.
        com.dranonia.tormerex.workmanager.manager.VehicleRecordWorkManager_Factory vehicleRecordWorkManagerFactory = (com.dranonia.tormerex.workmanager.manager.VehicleRecordWorkManager_Factory) (vehicleRecordWorkManagerProvider = com.dranonia.tormerex.workmanager.manager.VehicleRecordWorkManager_Factory
                .create(contextProvider));
        addServiceEventViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventViewModel_Factory
                .create(dataModelProvider, vehicleStoreProvider, vehicleRecordWorkManagerFactory, vehicleRepoProvider,
                        carCareTrackingHelperProvider);
        // schedulers and schedulerProvider refer to the same memoized provider. Every view model
        // that takes either one shares a single SchedulerProvider.
        Provider schedulers = schedulerProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.AppModule_ProvideSchedulerProviderFactory
                .create(appModule));
        dranoniaValueViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.price.DranoniaValueViewModel_Factory.create(
                dranoniaApiProvider, schedulers, garageRepoProvider);
        gasTrackerViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.gastracker.GasTrackerViewModel_Factory.create(
                jobManagerProvider, vehicleStoreProvider, carCareTrackingHelperProvider);
        quickAddRecordViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord.QuickAddRecordViewModel2_Factory
                .create(dranoniaAccountManagerProvider, vehicleRepoProvider);
        emailNotificationsViewModelProvider = com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications.EmailNotificationsViewModel_Factory
                .create(contextProvider, jobManagerProvider, settingsProvider);
        receiptViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.ReceiptViewModel_Factory
                .create(jobManagerProvider, vehicleStoreProvider, vehicleDatabaseProvider);
        beaconWebApiProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.NetworkModule_ProvideBeaconWebApiFactory
                .create(networkModule, dranoniaAccountManagerProvider, settingsProvider, applicationProvider));
        // The experiment providers are unscoped. Each get() builds a new experiment object over
        // the one shared Optimizely instance.
        generalExperimentProvider = com.dranonia.tormerex.optimizely.experiments.GeneralExperiment_Factory.create(optimizelyProvider);
        com.dranonia.tormerex.optimizely.experiments.CalendarReminderOilChangeExperiment_Factory experimentFactory = (com.dranonia.tormerex.optimizely.experiments.CalendarReminderOilChangeExperiment_Factory) (calendarReminderOilChangeExperimentProvider = com.dranonia.tormerex.optimizely.experiments.CalendarReminderOilChangeExperiment_Factory
                .create(optimizelyProvider));
        dashboardEventDetailsViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.DashboardEventDetailsViewModel_Factory
                .create(jobManagerProvider, vehicleStoreProvider, tireRepositoryProvider, beaconWebApiProvider,
                        vehicleDatabaseProvider, dranoniaAccountManagerProvider, generalExperimentProvider,
                        experimentFactory);
        jobStatusViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.common.JobStatusViewModel_Factory
                .create(jobManagerProvider);
        nextDueDetailsViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue.NextDueDetailsViewModel_Factory
                .create(jobManagerProvider, vehicleStoreProvider);
        Provider contextHelper = contextHelperProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.AppModule_ProvideContextHelperFactory
                .create(appModule, contextProvider));
        tireAddInfoViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoViewModel_Factory
                .create(jobManagerProvider, vehicleStoreProvider, contextHelper, carCareTrackingHelperProvider,
                        schedulerProvider, tireRepositoryProvider);
        tireDetailsViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details.TireDetailsViewModel_Factory
                .create(jobManagerProvider, schedulerProvider, queueManagerProvider, tireRepositoryProvider,
                        vehicleRepoProvider);
        previousTiresViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.previous.PreviousTiresViewModel_Factory
                .create(tireRepositoryProvider, vehicleStoreProvider);
        tireSizeViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.size.TireSizeViewModel_Factory
                .create(jobManagerProvider, schedulerProvider, queueManagerProvider, tireRepositoryProvider,
                        vehicleRepoProvider);
        addRegistrationViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddRegistrationViewModel_Factory
                .create(jobManagerProvider, vehicleStoreProvider);
        checkTiresViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires.CheckTiresViewModel_Factory
                .create(vehicleStoreProvider, jobManagerProvider, contextHelperProvider, carCareTrackingHelperProvider,
                        schedulerProvider, stringResolverProvider);
        // The ui mapper factory has no dependencies and is not stored in a field. It is used only
        // by this view model, and each get() builds a new mapper.
        helpVehicleListViewModelProvider = com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleListViewModel_Factory
                .create(com.dranonia.tormerex.feature.sidemenu.feedback.uimapper.HelpVehicleUiMapper_Factory.create(),
                        dranoniaAccountManagerProvider, vehicleWorkManagerProvider, vehicleStoreProvider);
        helpVehicleListSourceViewModelProvider = com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleListSourceViewModel_Factory
                .create(vehicleStoreProvider);
        helpVehicleEventsViewModelProvider = com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleEventsViewModel_Factory
                .create(vehicleStoreProvider);
        helpVehicleStatusViewModelProvider = com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleStatusViewModel_Factory
                .create(vehicleStoreProvider);
        helpVehicleRecordsViewModelProvider = com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleRecordsViewModel_Factory
                .create(vehicleStoreProvider);
        com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateAverageDistanceUseCase_Factory updateAverageDistanceUseCaseFactory = (com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateAverageDistanceUseCase_Factory) (updateAverageDistanceUseCaseProvider = com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateAverageDistanceUseCase_Factory
                .create(dranoniaAccountManagerProvider, vehicleRepoProvider));
        helpVehicleOdometerViewModelProvider = com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleOdometerViewModel_Factory
                .create(dranoniaAccountManagerProvider, vehicleRepoProvider, updateAverageDistanceUseCaseFactory);
        updateVehicleServiceRecordViewModelProvider = UpdateVehicleServiceRecordViewModelFactory.create(vehicleRepoProvider);
        breakingChangesManagerProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.AppModule_ProvideBreakingChangesManagerFactory
                .create(appModule, contextProvider, settingsProvider, remoteConfigProvider));
        com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateServiceScheduleIdentifierUseCase_Factory updateServiceScheduleIdentifierUseCaseFactory = (com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateServiceScheduleIdentifierUseCase_Factory) (updateServiceScheduleIdentifierUseCaseProvider = com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateServiceScheduleIdentifierUseCase_Factory
                .create(dranoniaAccountManagerProvider, vehicleRepoProvider));
        mainActivityViewModelProvider = com.dranonia.tormerex.MainActivityViewModel_Factory.create(applicationProvider,
                dranoniaAccountManagerProvider, vehicleWorkManagerProvider, vehiclePreferencesProvider, accountRepoProvider,
                vehicleRepoProvider, vehicleDatabaseProvider, vehicleStoreProvider, profileRepoProvider,
                garageRepoProvider, breakingChangesManagerProvider, updateServiceScheduleIdentifierUseCaseFactory);
        editDranoniaRecordViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.viewmodels.EditDranoniaRecordViewModel_Factory
                .create(vehicleStoreProvider, vehicleRepoProvider);
        serviceRecordDetailsViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.servicehistory.view.ServiceRecordDetailsViewModel_Factory
                .create(dranoniaAccountManagerProvider, vehicleDatabaseProvider, vehicleRepoProvider, vehicleStoreProvider);
        fullScreenPhotoViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.photo.FullScreenPhotoViewModel_Factory
                .create(vehicleRepoProvider, vehicleWorkManagerProvider);
        invitedShopsViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.invitedshops.InvitedShopsViewModel_Factory
                .create(vehicleDatabaseProvider);
        loginViewModelProvider = com.dranonia.tormerex.login.LoginViewModel_Factory.create(contextProvider, accountRepoProvider,
                profileRepoProvider, carCareTrackingHelperProvider, firebaseTrackingHelperProvider, settingsProvider,
                dranoniaAccountManagerProvider);
        gloveboxViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxViewModel_Factory.create(
                applicationProvider, vehicleStoreProvider, jobManagerProvider, carCareTrackingHelperProvider,
                vehicleRepoProvider);
        dataQualityViewModelProvider = com.dranonia.tormerex.dataquality.DataQualityViewModel_Factory.create(
                vehicleDatabaseProvider, settingsProvider, carCareTrackingHelperProvider, vehicleStoreProvider,
                jobManagerProvider, contextProvider, vehicleRepoProvider);
        placeSuggestionViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.serviceshops.placesuggestion.PlaceSuggestionViewModel_Factory
                .create(rxLocationProvider, vehicleStoreProvider);
        serviceScheduleViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.maintschedule.ServiceScheduleViewModel_Factory
                .create(vehicleDatabaseProvider, garageRepoProvider);
        trimLevelViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.maintschedule.trimlevels.TrimLevelViewModel_Factory
                .create(vehicleDatabaseProvider, garageRepoProvider, updateServiceScheduleIdentifierUseCaseProvider);
        mileageIntervalsViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals.MileageIntervalsViewModel_Factory
                .create(vehicleDatabaseProvider, garageRepoProvider, carCareTrackingHelperProvider);
        com.dranonia.tormerex.feature.vehiclesummary.VehicleNotificationsHelper_Factory vehicleNotificationsHelperFactory = (com.dranonia.tormerex.feature.vehiclesummary.VehicleNotificationsHelper_Factory) (vehicleNotificationsHelperProvider = com.dranonia.tormerex.feature.vehiclesummary.VehicleNotificationsHelper_Factory
                .create(vehicleDatabaseProvider, vehicleServiceProvider, contextProvider));
        serviceHistoryViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.servicehistory.viewmodel.ServiceHistoryViewModel_Factory
                .create(vehicleDatabaseProvider, vehicleNotificationsHelperFactory, vehicleStoreProvider);
        rateServiceRecordViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.servicehistory.rateandreview.RateServiceRecordViewModel_Factory
                .create(vehicleRepoProvider);
        addACarViewModelProvider = com.dranonia.tormerex.feature.addcar.AddACarViewModel_Factory.create(settingsProvider,
                vehicleRepoProvider, garageRepoProvider, firebaseTrackingHelperProvider, dranoniaAccountManagerProvider,
                vehicleWorkManagerProvider, updateServiceScheduleIdentifierUseCaseProvider);
        landingActivityViewModelProvider = com.dranonia.tormerex.feature.deeplink.LandingActivityViewModel_Factory.create(
                jobManagerProvider, syncManagerProvider, accountRepoProvider, vehicleRepoProvider);
        serviceHistoryViewModel2Provider = com.dranonia.tormerex.feature.vehiclesummary.dashboard.serviceHistory.ServiceHistoryViewModel2_Factory
                .create(vehicleStoreProvider);
        accountVerificationViewModelProvider = com.dranonia.tormerex.account.AccountVerificationViewModel_Factory.create(
                dranoniaAccountManagerProvider, accountRepoProvider, carCareTrackingHelperProvider, settingsProvider);
        onboardingViewModelProvider = com.dranonia.tormerex.feature.onboarding.OnboardingViewModel_Factory.create(
                applicationProvider, dranoniaAccountManagerProvider, settingsProvider, carCareTrackingHelperProvider,
                vehicleDatabaseProvider, rxLocationProvider, vehicleStoreProvider, vehicleRepoProvider,
                updateMetricUnitUseCaseProvider);
        deleteAccountViewModelProvider = com.dranonia.tormerex.feature.sidemenu.deleteAccount.DeleteAccountViewModel_Factory
                .create(accountRepoProvider, dranoniaAccountManagerProvider);
        // A single TormeRexViewModelFactory holds the class-to-provider map built here. The map is
        // built last because every view model provider it stores must already be assigned. If a
        // provider were still null, the map would capture that null. The size 48 matches the
        // number of put calls below. The view model providers are unscoped, so every lookup
        // through a provider builds a new view model. A view model class without an entry here
        // cannot be created through this map.
        viewModelFactoryProvider = DoubleCheck.provider(com.dranonia.tormerex.feature.util.TormeRexViewModelFactory_Factory.create(viewModelMapProvider = MapProviderFactory
                .<Class<? extends ViewModel>, ViewModel>builder(48)
                .put(SettingsAccountViewModel.class, (Provider) settingsAccountViewModelProvider)
                .put(SettingsAccountUpdateEmailViewModel.class, (Provider) settingsAccountUpdateEmailViewModelProvider)
                .put(com.dranonia.tormerex.feature.sidemenu.settings.SettingsViewModel.class, (Provider) settingsViewModelProvider)
                .put(com.dranonia.tormerex.feature.vehiclesummary.repaircosts.RepairCostsViewModel.class, (Provider) repairCostsViewModelProvider)
                .put(MotorOperationsViewModel.class, (Provider) motorOperationsViewModelProvider)
                .put(AddServiceEventViewModel.class, (Provider) addServiceEventViewModelProvider)
                .put(DranoniaValueViewModel.class, (Provider) dranoniaValueViewModelProvider)
                .put(com.dranonia.tormerex.feature.vehiclesummary.gastracker.GasTrackerViewModel.class, (Provider) gasTrackerViewModelProvider)
                .put(QuickAddRecordViewModel2.class, (Provider) quickAddRecordViewModelProvider)
                .put(PermissionsViewModel.class, (Provider) com.dranonia.tormerex.feature.common.view.PermissionsViewModel_Factory.create())
                .put(EmailNotificationsViewModel.class, (Provider) emailNotificationsViewModelProvider)
                .put(ReceiptViewModel.class, (Provider) receiptViewModelProvider)
                .put(DashboardEventDetailsViewModel.class, (Provider) dashboardEventDetailsViewModelProvider)
                .put(JobStatusViewModel.class, (Provider) jobStatusViewModelProvider)
                .put(NextDueDetailsViewModel.class, (Provider) nextDueDetailsViewModelProvider)
                .put(TireAddInfoViewModel.class, (Provider) tireAddInfoViewModelProvider)
                .put(TireDetailsViewModel.class, (Provider) tireDetailsViewModelProvider)
                .put(com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.previous.PreviousTiresViewModel.class, (Provider) previousTiresViewModelProvider)
                .put(TireSizeViewModel.class, (Provider) tireSizeViewModelProvider)
                .put(AddRegistrationViewModel.class, (Provider) addRegistrationViewModelProvider)
                .put(CheckTiresViewModel.class, (Provider) checkTiresViewModelProvider)
                .put(HelpVehicleListViewModel.class, (Provider) helpVehicleListViewModelProvider)
                .put(HelpVehicleListSourceViewModel.class, (Provider) helpVehicleListSourceViewModelProvider)
                .put(HelpVehicleEventsViewModel.class, (Provider) helpVehicleEventsViewModelProvider)
                .put(com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleStatusViewModel.class, (Provider) helpVehicleStatusViewModelProvider)
                .put(com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleRecordsViewModel.class, (Provider) helpVehicleRecordsViewModelProvider)
                .put(HelpVehicleOdometerViewModel.class, (Provider) helpVehicleOdometerViewModelProvider)
                .put(UpdateVehicleServiceRecordViewModel.class, (Provider) updateVehicleServiceRecordViewModelProvider)
                .put(MainActivityViewModel.class, (Provider) mainActivityViewModelProvider)
                .put(EditDranoniaRecordViewModel.class, (Provider) editDranoniaRecordViewModelProvider)
                .put(ServiceRecordDetailsViewModel.class, (Provider) serviceRecordDetailsViewModelProvider)
                .put(FullScreenPhotoViewModel.class, (Provider) fullScreenPhotoViewModelProvider)
                .put(InvitedShopsViewModel.class, (Provider) invitedShopsViewModelProvider)
                .put(LoginViewModel.class, (Provider) loginViewModelProvider)
                .put(GloveboxViewModel.class, (Provider) gloveboxViewModelProvider)
                .put(DataQualityViewModel.class, (Provider) dataQualityViewModelProvider)
                .put(com.dranonia.tormerex.feature.vehiclesummary.serviceshops.placesuggestion.PlaceSuggestionViewModel.class, (Provider) placeSuggestionViewModelProvider)
                .put(ServiceScheduleViewModel.class, (Provider) serviceScheduleViewModelProvider)
                .put(TrimLevelViewModel.class, (Provider) trimLevelViewModelProvider)
                .put(MileageIntervalsViewModel.class, (Provider) mileageIntervalsViewModelProvider)
                .put(ServiceHistoryViewModel.class, (Provider) serviceHistoryViewModelProvider)
                .put(RateServiceRecordViewModel.class, (Provider) rateServiceRecordViewModelProvider)
                .put(AddACarViewModel.class, (Provider) addACarViewModelProvider)
                .put(LandingActivityViewModel.class, (Provider) landingActivityViewModelProvider)
                .put(com.dranonia.tormerex.feature.vehiclesummary.dashboard.serviceHistory.ServiceHistoryViewModel2.class, (Provider) serviceHistoryViewModel2Provider)
                .put(AccountVerificationViewModel.class, (Provider) accountVerificationViewModelProvider)
                .put(OnboardingViewModel.class, (Provider) onboardingViewModelProvider)
                .put(DeleteAccountViewModel.class, (Provider) deleteAccountViewModelProvider).build()));
        leakWatcherProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.AppModule_ProvideLeakWatcherFactory
                .create(appModule, applicationProvider));
        // A single ReceiptFileManager is shared across the component. It needs only the context.
        receiptFileManagerProvider = DoubleCheck.provider(com.dranonia.tormerex.service.ReceiptFileManager_Factory.create(contextProvider));
        shortcutUpdaterProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.AppModule_ProvideShortcutUpdaterFactory
                .create(appModule, contextProvider, vehicleDatabaseProvider));
        // The mark and unmark use cases are unscoped and share the same dependencies. The only
        // difference is the order of their parameters.
        markFavoriteShopUseCaseProvider = com.dranonia.tormerex.network.usecase.MarkFavoriteShopUseCase_Factory.create(
                dranoniaApiProvider, vehicleStoreProvider, vehicleRepoProvider);
        unMarkFavoriteShopUseCaseProvider = com.dranonia.tormerex.network.usecase.UnMarkFavoriteShopUseCase_Factory.create(
                dranoniaApiProvider, vehicleRepoProvider, vehicleStoreProvider);
        serviceShopsSearchHelperProvider = com.dranonia.tormerex.feature.util.ServiceShopsSearchHelper_Factory.create(
                jobManagerProvider, rxLocationProvider, contextProvider);
        // The debug flag is memoized, so AppModule computes it once, on first get().
        debugFlagProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.AppModule_ProvideDebugFlagFactory
                .create(appModule));
        apptentiveManagerProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.AnalyticsModule_ProvideApptentiveManagerFactory
                .create(analyticsModule, contextProvider));
        featureExperimentProvider = com.dranonia.tormerex.optimizely.experiments.FeatureExperiment_Factory.create(optimizelyProvider);
    }
}
