package com.dranonia.tormerex.injection.component;

import android.content.Context;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.dranonia.CarCareNetwork.repository.MD5PersistenceFactory;
import com.dranonia.database.datamodel.SingleDataModelFactory;
import com.dranonia.database.injection.module.BriteDatabaseFactory;
import com.dranonia.database.injection.module.DatabaseModule;
import com.dranonia.database.injection.module.SqlBriteClientFactory;
import com.dranonia.database.injection.module.SupportDatabaseFactory;
import com.dranonia.database.injection.module.VehicleDatabaseFactory;
import com.dranonia.database.room.RoomPersistenceFactory;
import com.dranonia.database.room.VehicleStoreFactory;
import com.dranonia.database.util.DatabaseRepositoryFactory;
import com.dranonia.database.util.VehicleDatabaseHelperFactory;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.AccountPreferences;
import com.dranonia.tormerex.account.AccountStoreFactory;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.analytics.CarCareTrackingHelperFactory;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateMetricUnitUseCase;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateMetricUnitUseCaseFactory;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateServiceScheduleIdentifierUseCase;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.UpdateVehicleServiceRecordViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.viewmodels.EditDranoniaRecordViewModel;
import com.dranonia.tormerex.feature.widget.WidgetPreferences;
import com.dranonia.tormerex.feature.widget.WidgetPreferencesFactory;
import com.dranonia.tormerex.geofencing.GeofenceClient;
import com.dranonia.tormerex.geofencing.GeofenceClientFactory;
import com.dranonia.tormerex.injection.module.AccountDeletionApiFactory;
import com.dranonia.tormerex.injection.module.AccountWebApiFactory;
import com.dranonia.tormerex.injection.module.AnalyticsModule;
import com.dranonia.tormerex.injection.module.AppContextFactory;
import com.dranonia.tormerex.injection.module.AppModule;
import com.dranonia.tormerex.injection.module.ConsumerInventoryApiFactory;
import com.dranonia.tormerex.injection.module.FirebaseTrackingHelperFactory;
import com.dranonia.tormerex.injection.module.JobManagerFactory;
import com.dranonia.tormerex.injection.module.JobQueueConfigFactory;
import com.dranonia.tormerex.injection.module.NetworkModule;
import com.dranonia.tormerex.injection.module.RequestQueueFactory;
import com.dranonia.tormerex.injection.module.RetrofitApiFactory;
import com.dranonia.tormerex.injection.module.VehicleApiFactory;
import com.dranonia.tormerex.injection.module.binding.AddACarActivityBinding;
import com.dranonia.tormerex.injection.module.binding.AddServiceEventActivityBinding;
import com.dranonia.tormerex.injection.module.binding.AddSuggestedShopActivityBinding;
import com.dranonia.tormerex.injection.module.binding.AppUpgradeReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.BaseDashboardWidgetProviderBinding;
import com.dranonia.tormerex.injection.module.binding.BaseFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.BaseSummaryFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.BaseUserActivityBinding;
import com.dranonia.tormerex.injection.module.binding.BaseVehicleActivityBinding;
import com.dranonia.tormerex.injection.module.binding.DranoniaPushListenerServiceBinding;
import com.dranonia.tormerex.injection.module.binding.DranoniaValueActivityBinding;
import com.dranonia.tormerex.injection.module.binding.CommonBaseABinding;
import com.dranonia.tormerex.injection.module.binding.CommonBaseCBinding;
import com.dranonia.tormerex.injection.module.binding.CommonBaseDBinding;
import com.dranonia.tormerex.injection.module.binding.DashboardFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.DashboardItemBinding;
import com.dranonia.tormerex.injection.module.binding.DataQualityActivityBinding;
import com.dranonia.tormerex.injection.module.binding.FindShopsActivityBinding;
import com.dranonia.tormerex.injection.module.binding.GeofenceBroadcastReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.GloveboxActivityBinding;
import com.dranonia.tormerex.injection.module.binding.GloveboxEditBinding;
import com.dranonia.tormerex.injection.module.binding.GloveboxTrimSelectionActivityBinding;
import com.dranonia.tormerex.injection.module.binding.HelpVehicleListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.IndicatorLightsListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.LandingActivityBinding;
import com.dranonia.tormerex.injection.module.binding.LoginActivityBinding;
import com.dranonia.tormerex.injection.module.binding.MileageIntervalsListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.MyGcmJobServiceBinding;
import com.dranonia.tormerex.injection.module.binding.NoRecallDataActivityBinding;
import com.dranonia.tormerex.injection.module.binding.NotificationReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.NotificationServiceBinding;
import com.dranonia.tormerex.injection.module.binding.OpenRecallsFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.RateServiceRecordActivityBinding;
import com.dranonia.tormerex.injection.module.binding.RepairCostsFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceHistoryListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceScheduleFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceShopsFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceShopsGetLocationFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.SettingsAccountUpdateEmailActivityBinding;
import com.dranonia.tormerex.injection.module.binding.ShopDetailsActivityBinding;
import com.dranonia.tormerex.injection.module.binding.ShopMoreInfoActivityBinding;
import com.dranonia.tormerex.injection.module.binding.TrimLevelListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.VehicleSummaryActivityBinding;
import com.dranonia.tormerex.injection.module.binding.VehicleSummaryCommonBinding;
import com.dranonia.tormerex.injection.module.binding.WidgetDashboardServiceBinding;
import com.dranonia.tormerex.network.coroutineRequests.network.AccountNetwork_Factory;
import com.dranonia.tormerex.network.coroutineRequests.network.DeleteAccountNetwork;
import com.dranonia.tormerex.network.coroutineRequests.network.DeleteAccountNetwork_Factory;
import com.dranonia.tormerex.network.coroutineRequests.network.FetchReportsInventoryNetwork;
import com.dranonia.tormerex.network.coroutineRequests.network.FetchReportsInventoryNetwork_Factory;
import com.dranonia.tormerex.network.coroutineRequests.network.GarageNetwork_Factory;
import com.dranonia.tormerex.network.coroutineRequests.network.VehicleNetwork;
import com.dranonia.tormerex.network.coroutineRequests.network.VehicleNetwork_Factory;
import com.dranonia.tormerex.network.coroutineRequests.network.account.AccountSync;
import com.dranonia.tormerex.network.coroutineRequests.network.account.AccountSync_Factory;
import com.dranonia.tormerex.network.coroutineRequests.network.account.GetGarage;
import com.dranonia.tormerex.network.coroutineRequests.network.account.GetGarage_Factory;
import com.dranonia.tormerex.network.coroutineRequests.network.garage.LookupVehiclePlateFactory;
import com.dranonia.tormerex.network.coroutineRequests.network.garage.LookupVehicleVinFactory;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.AddVehicle;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.AddVehicleFactory;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.GetVehicle;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.GetVehicleFactory;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.ModifyVehicleDisplayRecordReview;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.ModifyVehicleDisplayRecordReviewFactory;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.UpdateVoltronVehicle;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.UpdateVoltronVehicleFactory;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.UploadPhoto;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepoFactory;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepoFactory;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepoFactory;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountDeletionApi;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.ConsumerInventoryApi;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.GarageApi;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;
import com.dranonia.tormerex.network.coroutineRequests.workers.vehicle.UploadVehiclePhotoWorkerHelper;
import com.dranonia.tormerex.network.coroutineRequests.workers.vehicle.UploadVehiclePhotoWorkerHelperFactory;
import com.dranonia.tormerex.network.queue.DranoniaJobCreatorFactory;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;
import com.dranonia.tormerex.network.queue.DranoniaQueueManagerFactory;
import com.dranonia.tormerex.network.queue.DranoniaRequest;
import com.dranonia.tormerex.network.queue.DranoniaRequestListenerFactory;
import com.dranonia.tormerex.network.queue.GetDashboardConstantOptions;
import com.dranonia.tormerex.network.queue.GetDashboardConstantOptionsFactory;
import com.dranonia.tormerex.network.usecase.GetAccountUseCaseFactory;
import com.dranonia.tormerex.notification.NotificationHelperFactory;
import com.dranonia.tormerex.service.DranoniaSyncService;
import com.dranonia.tormerex.service.DranoniaSyncServiceFactory;
import com.dranonia.tormerex.util.AppPreferences;
import com.dranonia.tormerex.util.AppPreferencesFactory;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.tormerex.util.SettingsFactory;
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager;
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManagerFactory;
import com.dranonia.tormerex.workmanager.worker.UpdateAgreeStatusWorkerFactory;
import com.dranonia.util.resources.CanadianResources;
import com.bradalor.rest.queue.RequestQueue;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Holds the application-wide object graph as one Provider per binding. All fields are filled by
 * initialize, and none may be read before it has run. The fields are public, so other classes can
 * read them directly.
 */
public final class AppComponentImpl implements ApplicationComponent {
    public Provider<ServiceShopsFragmentBinding.Builder> serviceShopsFragmentInjector;
    public Provider<GetDashboardConstantOptions> getDashboardConstantOptionsProvider;
    public Provider<ServiceHistoryListFragmentBinding.Builder> serviceHistoryListFragmentInjector;
    public Provider<GetGarage> getGarageProvider;
    public Provider<ServiceScheduleFragmentBinding.Builder> serviceScheduleFragmentInjector;
    public Provider<GarageApi> garageApiProvider;
    public Provider<MileageIntervalsListFragmentBinding.Builder> mileageIntervalsListFragmentInjector;
    public Provider<AccountSync> accountApiProvider;
    public Provider<RepairCostsFragmentBinding.Builder> repairCostsFragmentInjector;
    public Provider<ConsumerInventoryApi> consumerInventoryApiProvider;
    public Provider<ServiceShopsGetLocationFragmentBinding.Builder> serviceShopsGetLocationFragmentInjector;
    public Provider<FetchReportsInventoryNetwork> fetchReportsInventoryNetworkProvider;
    public Provider<TrimLevelListFragmentBinding.Builder> trimLevelListFragmentInjector;
    public Provider<AccountDeletionApi> accountDeletionApiProvider;
    public Provider<IndicatorLightsListFragmentBinding.Builder> indicatorLightsListFragmentInjector;
    public Provider<DeleteAccountNetwork> deleteAccountNetworkProvider;
    public Provider<DashboardItemBinding.Builder> dashboardItemInjector;
    public Provider<AccountRepo> accountRepoProvider;
    public Provider<GloveboxEditBinding.Builder> gloveboxEditInjector;
    public Provider<GetVehicle> getVehicleProvider;
    public Provider<CommonBaseCBinding.Builder> baseFragmentInjector;
    public Provider<GarageRepo> garageRepoProvider;
    public Provider<CommonBaseDBinding.Builder> baseActivityInjector;
    public Provider<VehicleNetwork> vehicleNetworkProvider;
    public Provider<NotificationServiceBinding.Builder> notificationServiceInjector;
    public Provider<DranoniaQueueManager> queueProvider;
    public Provider<MyGcmJobServiceBinding.Builder> myGcmJobServiceInjector;
    public Provider<CarCareTrackingHelper> carCareTrackingHelperProvider;
    public Provider<DranoniaPushListenerServiceBinding.Builder> dranoniaPushListenerServiceInjector;
    public Provider<UploadVehiclePhotoWorkerHelper> uploadVehiclePhotoWorkerHelperProvider;
    public Provider<WidgetDashboardServiceBinding.Builder> widgetDashboardServiceInjector;
    public Provider<VehicleWorkManager> vehicleWorkManagerProvider;
    public Provider<NotificationReceiverBinding.Builder> notificationReceiverInjector;
    public Provider<VehicleRepo> vehicleRepoProvider;
    public Provider<AppUpgradeReceiverBinding.Builder> appUpgradeReceiverBuilderProvider;
    public Provider<UpdateMetricUnitUseCase> updateMetricUnitUseCaseProvider;
    public Provider<BaseDashboardWidgetProviderBinding.Builder> dashboardWidgetProviderInjector;
    public Provider<AddVehicle> addVehicleProvider;
    public Provider<GeofenceBroadcastReceiverBinding.Builder> geofenceBroadcastReceiverInjector;
    public Provider<UpdateVoltronVehicle> updateVoltronVehicleProvider;
    public Provider<TormeRexApplication> applicationProvider;
    public Provider<ModifyVehicleDisplayRecordReview> modifyVehicleDisplayRecordReviewProvider;
    public Provider<Context> contextProvider;
    public Provider<Settings> settingsProvider;
    public Provider<AppPreferences> appPreferencesProvider;
    public Provider<AccountPreferences> accountPreferencesProvider;
    public Provider<WidgetPreferences> widgetProvider;
    public Provider<GeofenceClient> geofencingProvider;
    public Provider<CommonBaseABinding.Builder> baseViewInjector;
    /**
     * Set to a DelegateFactory by initialize. Dependents keep this placeholder object, so the
     * field must not be replaced after initialize.
     */
    public Provider<DranoniaAccountManager> dranoniaAccountManagerProvider;
    public Provider<UploadPhoto> uploadPhotoProvider;
    public Provider<BaseUserActivityBinding.Builder> baseUserActivityBuilder;
    public Provider<DranoniaSyncService> dranoniaServiceProvider;
    public Provider<UpdateVehicleServiceRecordViewModel> updateVehicleServiceRecordViewModelProvider;
    public Provider<BaseVehicleActivityBinding.Builder> baseVehicleActivityInjector;
    public Provider<RequestQueue<DranoniaRequest<?>>> requestQueueProvider;
    public Provider<UpdateAgreeStatusWorkerFactory> updateAgreeStatusWorkerFactoryProvider;
    public Provider<AddACarActivityBinding.Builder> addACarActivityInjector;
    public Provider<Configuration> jobConfigProvider;
    public Provider<UpdateServiceScheduleIdentifierUseCase> updateServiceScheduleIdentifierUseCaseProvider;
    public Provider<VehicleSummaryCommonBinding.Builder> summaryBaseActivityInjector;
    public Provider<JobManager> jobManagerProvider;
    public Provider<CanadianResources> canadianResourcesProvider;
    public Provider<AddSuggestedShopActivityBinding.Builder> addSuggestedShopActivityInjector;
    public Provider<VehicleApi> vehicleApiProvider;
    public Provider<EditDranoniaRecordViewModel> editDranoniaRecordViewModelProvider;
    public Provider<AddServiceEventActivityBinding.Builder> addServiceEventActivityInjector;


    @SuppressWarnings("unchecked")
    public final void initialize(final AppModule appModuleParam, final AnalyticsModule analyticsModuleParam, final DatabaseModule databaseModuleParam, final NetworkModule networkModuleParam, final TormeRexApplication applicationParam) {
        this.baseViewInjector = new Provider<CommonBaseABinding.Builder>() {
            @Override
            public CommonBaseABinding.Builder get() {
                return new BaseViewSubcomponentFactory();
            }
        };
        this.baseUserActivityBuilder = new Provider<BaseUserActivityBinding.Builder>() {
            @Override
            public BaseUserActivityBinding.Builder get() {
                return new BaseUserActivitySubcomponentFactory();
            }
        };
        this.baseVehicleActivityInjector = new Provider<BaseVehicleActivityBinding.Builder>() {
            @Override
            public BaseVehicleActivityBinding.Builder get() {
                return new BaseVehicleActivitySubcomponentFactory();
            }
        };
        this.addACarActivityInjector = new Provider<AddACarActivityBinding.Builder>() {
            @Override
            public AddACarActivityBinding.Builder get() {
                return new AddACarActivityInjectorBuilder();
            }
        };
        this.summaryBaseActivityInjector = new Provider<VehicleSummaryCommonBinding.Builder>() {
            @Override
            public VehicleSummaryCommonBinding.Builder get() {
                return new CommonBaseInjectorBuilder();
            }
        };
        this.addSuggestedShopActivityInjector = new Provider<AddSuggestedShopActivityBinding.Builder>() {
            @Override
            public AddSuggestedShopActivityBinding.Builder get() {
                return new AddSuggestedShopActivitySubcomponentBuilder();
            }
        };
        this.addServiceEventActivityInjector = new Provider<AddServiceEventActivityBinding.Builder>() {
            @Override
            public AddServiceEventActivityBinding.Builder get() {
                return new AddServiceEventActivitySubcomponentBuilder();
            }
        };
        this.accountUpdateEmailActivityInjector = new Provider<SettingsAccountUpdateEmailActivityBinding.Builder>() {
            @Override
            public SettingsAccountUpdateEmailActivityBinding.Builder get() {
                return new SettingsAccountUpdateEmailActivitySubcomponentBuilder();
            }
        };
        this.dranoniaValueActivityInjector = new Provider<DranoniaValueActivityBinding.Builder>() {
            @Override
            public DranoniaValueActivityBinding.Builder get() {
                return new DranoniaValueActivitySubcomponentBuilder();
            }
        };
        this.shopDetailsActivityInjector = new Provider<ShopDetailsActivityBinding.Builder>() {
            @Override
            public ShopDetailsActivityBinding.Builder get() {
                return new ShopDetailsActivitySubcomponentBuilder();
            }
        };
        this.vehicleSummaryActivityInjector = new Provider<VehicleSummaryActivityBinding.Builder>() {
            @Override
            public VehicleSummaryActivityBinding.Builder get() {
                return new VehicleSummaryActivitySubcomponentBuilder();
            }
        };
        this.findShopsActivityInjector = new Provider<FindShopsActivityBinding.Builder>() {
            @Override
            public FindShopsActivityBinding.Builder get() {
                return new FindShopsInjectorFactory();
            }
        };
        this.shopMoreInfoActivityInjector = new Provider<ShopMoreInfoActivityBinding.Builder>() {
            @Override
            public ShopMoreInfoActivityBinding.Builder get() {
                return new ShopMoreInfoSubcomponentFactory();
            }
        };
        this.loginActivityInjector = new Provider<LoginActivityBinding.Builder>() {
            @Override
            public LoginActivityBinding.Builder get() {
                return new LoginActivitySubcomponentBuilder();
            }
        };
        this.noRecallDataActivityInjector = new Provider<NoRecallDataActivityBinding.Builder>() {
            @Override
            public NoRecallDataActivityBinding.Builder get() {
                return new NoRecallDataActivitySubcomponentBuilder();
            }
        };
        this.openRecallsFragmentInjector = new Provider<OpenRecallsFragmentBinding.Builder>() {
            @Override
            public OpenRecallsFragmentBinding.Builder get() {
                return new OpenRecallsFragmentSubcomponentBuilder();
            }
        };
        this.landingActivityInjector = new Provider<LandingActivityBinding.Builder>() {
            @Override
            public LandingActivityBinding.Builder get() {
                return new LandingActivitySubcomponentBuilder();
            }
        };
        this.rateServiceRecordActivityInjector = new Provider<RateServiceRecordActivityBinding.Builder>() {
            @Override
            public RateServiceRecordActivityBinding.Builder get() {
                return new RateServiceRecordActivitySubcomponentBuilder();
            }
        };
        this.dataQualityActivityInjector = new Provider<DataQualityActivityBinding.Builder>() {
            @Override
            public DataQualityActivityBinding.Builder get() {
                return new DataQualityActivitySubcomponentBuilder();
            }
        };
        this.gloveboxActivityInjector = new Provider<GloveboxActivityBinding.Builder>() {
            @Override
            public GloveboxActivityBinding.Builder get() {
                return new GloveboxActivityBuilder();
            }
        };
        this.gloveboxTrimSelectionActivityInjector = new Provider<GloveboxTrimSelectionActivityBinding.Builder>() {
            @Override
            public GloveboxTrimSelectionActivityBinding.Builder get() {
                return new GloveboxTrimSelectionActivityBuilder();
            }
        };
        this.baseFragmentInjectorProvider = new Provider<BaseFragmentBinding.Builder>() {
            @Override
            public BaseFragmentBinding.Builder get() {
                return new BaseFragmentInjectorFactory();
            }
        };
        this.baseSummaryFragmentInjector = new Provider<BaseSummaryFragmentBinding.Builder>() {
            @Override
            public BaseSummaryFragmentBinding.Builder get() {
                return new BaseSummaryFragmentSubcomponentFactory();
            }
        };
        this.dashboardFragmentInjectorProvider = new Provider<DashboardFragmentBinding.Builder>() {
            @Override
            public DashboardFragmentBinding.Builder get() {
                return new DashboardFragmentSubcomponentFactory();
            }
        };
        this.helpVehicleListFragmentInjector = new Provider<HelpVehicleListFragmentBinding.Builder>() {
            @Override
            public HelpVehicleListFragmentBinding.Builder get() {
                return new HelpVehicleListFragmentSubcomponentFactory();
            }
        };
        this.serviceShopsFragmentInjector = new Provider<ServiceShopsFragmentBinding.Builder>() {
            @Override
            public ServiceShopsFragmentBinding.Builder get() {
                return new ServiceShopsFragmentSubcomponentFactory();
            }
        };
        this.serviceHistoryListFragmentInjector = new Provider<ServiceHistoryListFragmentBinding.Builder>() {
            @Override
            public ServiceHistoryListFragmentBinding.Builder get() {
                return new ServiceHistoryListFragmentSubcomponentFactory();
            }
        };
        this.serviceScheduleFragmentInjector = new Provider<ServiceScheduleFragmentBinding.Builder>() {
            @Override
            public ServiceScheduleFragmentBinding.Builder get() {
                return new ServiceScheduleFragmentSubcomponentFactory();
            }
        };
        this.mileageIntervalsListFragmentInjector = new Provider<MileageIntervalsListFragmentBinding.Builder>() {
            @Override
            public MileageIntervalsListFragmentBinding.Builder get() {
                return new MileageIntervalsListFragmentSubcomponentFactory();
            }
        };
        this.repairCostsFragmentInjector = new Provider<RepairCostsFragmentBinding.Builder>() {
            @Override
            public RepairCostsFragmentBinding.Builder get() {
                return new RepairCostsFragmentSubcomponentFactory();
            }
        };
        this.serviceShopsGetLocationFragmentInjector = new Provider<ServiceShopsGetLocationFragmentBinding.Builder>() {
            @Override
            public ServiceShopsGetLocationFragmentBinding.Builder get() {
                return new ServiceShopsGetLocationFragmentSubcomponentFactory();
            }
        };
        this.trimLevelListFragmentInjector = new Provider<TrimLevelListFragmentBinding.Builder>() {
            @Override
            public TrimLevelListFragmentBinding.Builder get() {
                return new TrimLevelListFragmentSubcomponentFactory();
            }
        };
        this.indicatorLightsListFragmentInjector = new Provider<IndicatorLightsListFragmentBinding.Builder>() {
            @Override
            public IndicatorLightsListFragmentBinding.Builder get() {
                return new IndicatorLightsFragmentSubcomponentFactory();
            }
        };
        this.dashboardItemInjector = new Provider<DashboardItemBinding.Builder>() {
            @Override
            public DashboardItemBinding.Builder get() {
                return new DashboardSubcomponentFactory();
            }
        };
        this.gloveboxEditInjector = new Provider<GloveboxEditBinding.Builder>() {
            @Override
            public GloveboxEditBinding.Builder get() {
                return new GloveboxEditSubcomponentFactory();
            }
        };
        this.baseFragmentInjector = new Provider<CommonBaseCBinding.Builder>() {
            @Override
            public CommonBaseCBinding.Builder get() {
                return new BaseFragmentInjectorBuilder();
            }
        };
        this.baseActivityInjector = new Provider<CommonBaseDBinding.Builder>() {
            @Override
            public CommonBaseDBinding.Builder get() {
                return new BaseActivitySubcomponentFactory();
            }
        };
        this.notificationServiceInjector = new Provider<NotificationServiceBinding.Builder>() {
            @Override
            public NotificationServiceBinding.Builder get() {
                return new NotificationServiceSubcomponentFactory();
            }
        };
        this.myGcmJobServiceInjector = new Provider<MyGcmJobServiceBinding.Builder>() {
            @Override
            public MyGcmJobServiceBinding.Builder get() {
                return new MyGcmJobServiceSubcomponentFactory();
            }
        };
        this.dranoniaPushListenerServiceInjector = new Provider<DranoniaPushListenerServiceBinding.Builder>() {
            @Override
            public DranoniaPushListenerServiceBinding.Builder get() {
                return new DranoniaPushListenerServiceSubcomponentFactory();
            }
        };
        this.widgetDashboardServiceInjector = new Provider<WidgetDashboardServiceBinding.Builder>() {
            @Override
            public WidgetDashboardServiceBinding.Builder get() {
                return new WidgetServiceInjectorBuilder();
            }
        };
        this.notificationReceiverInjector = new Provider<NotificationReceiverBinding.Builder>() {
            @Override
            public NotificationReceiverBinding.Builder get() {
                return new NotificationReceiverInjectorBuilder();
            }
        };
        this.appUpgradeReceiverBuilderProvider = new Provider<AppUpgradeReceiverBinding.Builder>() {
            @Override
            public AppUpgradeReceiverBinding.Builder get() {
                return new AppUpgradeReceiverSubcomponentBuilder();
            }
        };
        this.dashboardWidgetProviderInjector = new Provider<BaseDashboardWidgetProviderBinding.Builder>() {
            @Override
            public BaseDashboardWidgetProviderBinding.Builder get() {
                return new WidgetProviderInjectorBuilder();
            }
        };
        this.geofenceBroadcastReceiverInjector = new Provider<GeofenceBroadcastReceiverBinding.Builder>() {
            @Override
            public GeofenceBroadcastReceiverBinding.Builder get() {
                return new GeofenceReceiverInjectorBuilder();
            }
        };
        // From here on, the order of assignments matters. Each create call keeps the provider
        // objects its arguments hold at that moment, so a field must be assigned before any line
        // that passes it, or that factory keeps a null. Dependency cycles are broken with
        // DelegateFactory placeholders rather than by reordering. InstanceFactory.create rejects a
        // null application with a NullPointerException, and every get() returns that same
        // instance.
        this.applicationProvider = InstanceFactory.create(applicationParam);
        // Wrapped in DoubleCheck, so the first get() builds the Context and every later call
        // returns that same object. The other DoubleCheck lines below follow the same rule: at
        // most one instance per component, created lazily and in a thread-safe way.
        this.contextProvider = DoubleCheck.provider(AppContextFactory.create(appModuleParam, applicationProvider));
        this.settingsProvider = DoubleCheck.provider(SettingsFactory.create(contextProvider));
        this.appPreferencesProvider = DoubleCheck.provider(AppPreferencesFactory.create(contextProvider));
        this.accountPreferencesProvider = DoubleCheck.provider(AccountStoreFactory.create(contextProvider));
        this.widgetProvider = DoubleCheck.provider(WidgetPreferencesFactory.create(contextProvider));
        this.geofencingProvider = DoubleCheck.provider(GeofenceClientFactory.create(contextProvider));
        // The account manager's delegate is assigned later; dependents below get the placeholder.
        this.dranoniaAccountManagerProvider = new DelegateFactory<>();
        // The account manager placeholder is passed here and to many factories below as the
        // placeholder object itself. Those factories forward to whatever delegate is later set on
        // it. Until setDelegate is called, any get() that needs the account manager throws
        // IllegalStateException.
        this.dranoniaServiceProvider = DoubleCheck.provider(DranoniaSyncServiceFactory.create(contextProvider, dranoniaAccountManagerProvider));
        this.requestQueueProvider = DoubleCheck.provider(RequestQueueFactory.create(networkModuleParam, contextProvider, DranoniaRequestListenerFactory.create()));
        this.jobConfigProvider = DoubleCheck.provider(JobQueueConfigFactory.create(appModuleParam, contextProvider));
        this.jobManagerProvider = DoubleCheck.provider(JobManagerFactory.create(networkModuleParam, jobConfigProvider));
        this.vehicleApiProvider = DoubleCheck.provider(VehicleApiFactory.create(networkModuleParam, dranoniaAccountManagerProvider, settingsProvider, applicationProvider));
        this.md5PersistenceProvider = DoubleCheck.provider(MD5PersistenceFactory.create(contextProvider));
        this.roomProvider = VehicleStoreFactory.create(md5PersistenceProvider);
        this.databaseProvider = RoomPersistenceFactory.create(md5PersistenceProvider);
        this.vehicleDatabaseProvider = DoubleCheck.provider(VehicleDatabaseFactory.create(databaseModuleParam, contextProvider, roomProvider, databaseProvider));
        this.sqliteDatabaseProvider = DoubleCheck.provider(SupportDatabaseFactory.create(databaseModuleParam, vehicleDatabaseProvider));
        this.vehicleDatabaseHelperProvider = DoubleCheck.provider(VehicleDatabaseHelperFactory.create(contextProvider, sqliteDatabaseProvider, vehicleDatabaseProvider));
        // Not memoized: every injection of the garage network gets a new instance, although the
        // providers it is built from are shared.
        this.garageNetworkProvider = GarageNetwork_Factory.create(contextProvider, applicationProvider, vehicleApiProvider, md5PersistenceProvider, vehicleDatabaseHelperProvider);
        this.lookupVehicleVinProvider = LookupVehicleVinFactory.create(contextProvider, vehicleApiProvider, vehicleDatabaseProvider);
        this.lookupVehiclePlateProvider = LookupVehiclePlateFactory.create(contextProvider, vehicleApiProvider, vehicleDatabaseProvider);
        this.accountWebApiProvider = DoubleCheck.provider(AccountWebApiFactory.create(networkModuleParam, dranoniaAccountManagerProvider, settingsProvider, applicationProvider));
        this.getAccountUseCaseProvider = GetAccountUseCaseFactory.create(contextProvider, accountWebApiProvider, dranoniaAccountManagerProvider, md5PersistenceProvider);
        this.accountNetworkProvider = AccountNetwork_Factory.create(contextProvider, getAccountUseCaseProvider, accountWebApiProvider);
        this.notificationProvider = DoubleCheck.provider(NotificationHelperFactory.create(contextProvider));
        this.firebaseTrackingHelperProvider = DoubleCheck.provider(FirebaseTrackingHelperFactory.create(analyticsModuleParam, contextProvider));
        this.sqlBriteProvider = DoubleCheck.provider(SqlBriteClientFactory.create(databaseModuleParam));
        this.briteDatabaseProvider = DoubleCheck.provider(BriteDatabaseFactory.create(databaseModuleParam, sqlBriteProvider, sqliteDatabaseProvider));
        // Not memoized, so each consumer gets its own repository object built over the shared
        // brite and vehicle databases.
        this.databaseRepositoryProvider = DatabaseRepositoryFactory.create(briteDatabaseProvider, vehicleDatabaseProvider);
        this.databaseModelProvider = DoubleCheck.provider(SingleDataModelFactory.create(briteDatabaseProvider));
        this.dranoniaJobCreatorProvider = DranoniaJobCreatorFactory.create(applicationProvider, databaseRepositoryProvider, databaseModelProvider, jobManagerProvider, vehicleDatabaseHelperProvider, dranoniaServiceProvider, notificationProvider, sqliteDatabaseProvider);
        this.getDashboardConstantOptionsProvider = GetDashboardConstantOptionsFactory.create(contextProvider, md5PersistenceProvider, vehicleApiProvider);
        // Unscoped. It depends on dranoniaJobCreatorProvider and getDashboardConstantOptionsProvider
        // from the two lines above and on the account manager placeholder.
        this.getGarageProvider = GetGarage_Factory.create(contextProvider, dranoniaAccountManagerProvider, md5PersistenceProvider, dranoniaServiceProvider, notificationProvider, firebaseTrackingHelperProvider, vehicleDatabaseProvider, vehicleApiProvider, dranoniaJobCreatorProvider, getDashboardConstantOptionsProvider, getAccountUseCaseProvider);
        this.garageApiProvider = DoubleCheck.provider(RetrofitApiFactory.create(networkModuleParam, dranoniaAccountManagerProvider, settingsProvider, applicationProvider));
        this.accountApiProvider = AccountSync_Factory.create(contextProvider, garageApiProvider, dranoniaAccountManagerProvider);
        this.consumerInventoryApiProvider = DoubleCheck.provider(ConsumerInventoryApiFactory.create(networkModuleParam, dranoniaAccountManagerProvider, settingsProvider, applicationProvider));
        this.fetchReportsInventoryNetworkProvider = FetchReportsInventoryNetwork_Factory.create(contextProvider, consumerInventoryApiProvider);
        this.accountDeletionApiProvider = DoubleCheck.provider(AccountDeletionApiFactory.create(networkModuleParam, dranoniaAccountManagerProvider, settingsProvider, applicationProvider));
        this.deleteAccountNetworkProvider = DeleteAccountNetwork_Factory.create(contextProvider, accountDeletionApiProvider);
        this.accountRepoProvider = DoubleCheck.provider(AccountRepoFactory.create(contextProvider, accountNetworkProvider, dranoniaAccountManagerProvider, getGarageProvider, accountApiProvider, fetchReportsInventoryNetworkProvider, deleteAccountNetworkProvider, accountWebApiProvider));
        this.getVehicleProvider = GetVehicleFactory.create(contextProvider, applicationProvider, vehicleApiProvider, accountRepoProvider, vehicleDatabaseHelperProvider, md5PersistenceProvider, vehicleDatabaseProvider, dranoniaJobCreatorProvider, getDashboardConstantOptionsProvider, dranoniaAccountManagerProvider, accountWebApiProvider, getAccountUseCaseProvider);
        this.garageRepoProvider = DoubleCheck.provider(GarageRepoFactory.create(contextProvider, garageNetworkProvider, settingsProvider, vehicleDatabaseHelperProvider, lookupVehicleVinProvider, lookupVehiclePlateProvider, getVehicleProvider));
        this.vehicleNetworkProvider = VehicleNetwork_Factory.create(contextProvider, md5PersistenceProvider, vehicleApiProvider);
        // Queue manager and vehicle repo depend on each other; both start as placeholders.
        this.queueProvider = new DelegateFactory<>();
        this.carCareTrackingHelperProvider = DoubleCheck.provider(CarCareTrackingHelperFactory.create(applicationProvider, vehicleDatabaseProvider, dranoniaAccountManagerProvider));
        this.uploadVehiclePhotoWorkerHelperProvider = UploadVehiclePhotoWorkerHelperFactory.create(contextProvider, dranoniaServiceProvider, vehicleDatabaseProvider, firebaseTrackingHelperProvider);
        this.vehicleWorkManagerProvider = VehicleWorkManagerFactory.create(contextProvider, dranoniaServiceProvider, md5PersistenceProvider, databaseRepositoryProvider, settingsProvider, widgetProvider);
        this.vehicleRepoProvider = new DelegateFactory<>();
        this.updateMetricUnitUseCaseProvider = UpdateMetricUnitUseCaseFactory.create(applicationProvider, dranoniaAccountManagerProvider, vehicleRepoProvider);
        // Receives the queue placeholder and the vehicle-related providers assigned above, 17
        // providers in all. Each get() builds a new AddVehicle, but the memoized dependencies
        // inside it are shared.
        this.addVehicleProvider = AddVehicleFactory.create(contextProvider, vehicleApiProvider, dranoniaAccountManagerProvider, vehicleDatabaseProvider, firebaseTrackingHelperProvider, accountRepoProvider, databaseRepositoryProvider, carCareTrackingHelperProvider, applicationProvider, vehicleDatabaseHelperProvider, dranoniaServiceProvider, notificationProvider, queueProvider, vehicleWorkManagerProvider, jobManagerProvider, updateMetricUnitUseCaseProvider, getDashboardConstantOptionsProvider);
        this.updateVoltronVehicleProvider = UpdateVoltronVehicleFactory.create(contextProvider, vehicleApiProvider, dranoniaJobCreatorProvider, carCareTrackingHelperProvider, getDashboardConstantOptionsProvider, md5PersistenceProvider);
        this.modifyVehicleDisplayRecordReviewProvider = ModifyVehicleDisplayRecordReviewFactory.create(contextProvider, md5PersistenceProvider, accountRepoProvider, vehicleDatabaseProvider, vehicleRepoProvider, vehicleApiProvider, carCareTrackingHelperProvider);
        // Fills the vehicle repository placeholder. The factory receives queueProvider while it is
        // still an empty DelegateFactory. That is fine only because nothing calls get() during
        // initialize; asking for the repository before the next line runs would fail. DoubleCheck
        // makes the placeholder hand out one shared repository. A second setDelegate on the same
        // placeholder throws IllegalStateException.
        DelegateFactory.setDelegate(vehicleRepoProvider, DoubleCheck.provider(VehicleRepoFactory.create(contextProvider, vehicleNetworkProvider, dranoniaAccountManagerProvider, garageRepoProvider, vehicleDatabaseProvider, vehicleDatabaseHelperProvider, queueProvider, carCareTrackingHelperProvider, md5PersistenceProvider, uploadVehiclePhotoWorkerHelperProvider, addVehicleProvider, getVehicleProvider, updateVoltronVehicleProvider, modifyVehicleDisplayRecordReviewProvider, firebaseTrackingHelperProvider)));
        // Closes the cycle. The queue manager gets vehicleRepoProvider, which was filled on the
        // line above, and in turn fills queueProvider. Both placeholders are set before initialize
        // returns, so lookups made after initialize find a delegate on both sides.
        DelegateFactory.setDelegate(queueProvider, DoubleCheck.provider(DranoniaQueueManagerFactory.create(contextProvider, requestQueueProvider, dranoniaAccountManagerProvider, jobManagerProvider, garageRepoProvider, accountRepoProvider, vehicleRepoProvider)));
    }
}
