/*
 * Wires the application's object graph as javax.inject Provider fields and uses them to fill the
 * members of activities, fragments, dialogs, services, receivers, widgets, content providers, jobs
 * and requests. The constructor stores the application and then runs initialize and initialize2,
 * in that order. The first creates the per-class injector builders and the storage, network, queue
 * and repository providers; the second sets the account manager delegate and creates the worker,
 * experiment and view model providers and the view model map. Providers wrapped in DoubleCheck
 * hand out one instance per component, and DelegateFactory placeholders close the cycles among the
 * account manager, the queue manager and the VehicleRepo. At run time androidInjectorFactories and
 * workerFactories map classes to builders and factories that copy values from these providers into
 * each new object.
 */
package com.dranonia.tormerex.injection.component;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.ListenableWorker;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.bradalor.rest.queue.RequestQueue;
import com.dranonia.CarCareNetwork.api.BeaconWebApi;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.CarCareNetwork.repository.MD5PersistenceFactory;
import com.dranonia.core_analytics.ApptentiveManager;
import com.dranonia.core_analytics.FirebaseTrackingHelper;
import com.dranonia.database.datamodel.SingleDataModelFactory;
import com.dranonia.database.injection.component.VehicleContentProviderInjector;
import com.dranonia.database.injection.module.BriteDatabaseFactory;
import com.dranonia.database.injection.module.DatabaseModule;
import com.dranonia.database.injection.module.SqlBriteClientFactory;
import com.dranonia.database.injection.module.SupportDatabaseFactory;
import com.dranonia.database.injection.module.VehicleDatabaseFactory;
import com.dranonia.database.room.DatabaseMigrations;
import com.dranonia.database.room.RoomPersistenceFactory;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.room.VehicleStoreFactory;
import com.dranonia.database.util.DatabaseRepositoryFactory;
import com.dranonia.database.util.VehicleContentProvider;
import com.dranonia.database.util.VehicleContentProviderMembersInjector;
import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.database.util.VehicleDatabaseHelperFactory;
import com.dranonia.tormerex.MainActivityViewModel;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.TormeRexApplicationInjector;
import com.dranonia.tormerex.account.AccountPreferences;
import com.dranonia.tormerex.account.ConsentHandler;
import com.dranonia.tormerex.account.AccountStoreFactory;
import com.dranonia.tormerex.account.AccountVerificationViewModel;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.analytics.CarCareTrackingHelperFactory;
import com.dranonia.tormerex.dataquality.DataQualityActivity;
import com.dranonia.tormerex.dataquality.DataQualityViewModel;
import com.dranonia.tormerex.feature.addcar.AddACarActivity;
import com.dranonia.tormerex.feature.addcar.AddACarViewModel;
import com.dranonia.tormerex.feature.common.view.PermissionsViewModel;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity;
import com.dranonia.tormerex.feature.common.view.base.BaseBottomSheetFragment;
import com.dranonia.tormerex.feature.common.view.base.BaseDependencyInjector;
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment;
import com.dranonia.tormerex.feature.common.view.base.BaseFragment;
import com.dranonia.tormerex.feature.common.view.base.BaseFragmentInjector;
import com.dranonia.tormerex.feature.common.view.base.BaseInjector;
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity;
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivityInjector;
import com.dranonia.tormerex.feature.deeplink.LandingActivity;
import com.dranonia.tormerex.feature.deeplink.LandingActivityViewModel;
import com.dranonia.tormerex.feature.onboarding.OnboardingViewModel;
import com.dranonia.tormerex.feature.sidemenu.deleteAccount.DeleteAccountViewModel;
import com.dranonia.tormerex.feature.sidemenu.feedback.fragment.HelpVehicleListFragment;
import com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleEventsViewModel;
import com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleListSourceViewModel;
import com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleListViewModel;
import com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleOdometerViewModel;
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsAccountUpdateEmailActivity;
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsAccountUpdateEmailViewModel;
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsAccountViewModel;
import com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications.EmailNotificationsViewModel;
import com.dranonia.tormerex.feature.update.AppUpgradeReceiver;
import com.dranonia.tormerex.feature.util.ListenableWorkerFactory;
import com.dranonia.tormerex.feature.util.ContextHelper;
import com.dranonia.tormerex.feature.util.MultiWorkerFactory;
import com.dranonia.tormerex.feature.util.ServiceShopsSearchHelper;
import com.dranonia.tormerex.feature.util.TormeRexViewModelFactory;
import com.dranonia.tormerex.feature.vehiclesummary.VehicleNotificationsHelper;
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity;
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryInjector;
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseSummaryFragment;
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity;
import com.dranonia.tormerex.feature.vehiclesummary.common.JobStatusViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.common.VehicleCommonInjector;
import com.dranonia.tormerex.feature.vehiclesummary.common.VehicleSummaryBaseActivity;
import com.dranonia.tormerex.feature.vehiclesummary.common.VehicleSummaryFragmentInjector;
import com.dranonia.tormerex.feature.vehiclesummary.common.ZipSearchActivity;
import com.dranonia.tormerex.feature.vehiclesummary.common.ZipSearchActivityMembersInjector;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardFragment;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardFragmentInjector;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardViewModelFactory;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.RateCarPromptDialog;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.DashboardEventDetailsViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue.NextDueDetailsViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord.QuickAddEventRecordViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires.CheckTiresViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details.TireDetailsViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.size.TireSizeViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxActivity;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxActivityVehicleRepoInjector;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxTrimSelectionActivity;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxTrimSelectionActivityUseCaseInjector;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.MetricUnitUseCaseInjector;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.UnitOptionsDialog;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateAverageDistanceUseCase;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateMetricUnitUseCase;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateMetricUnitUseCaseFactory;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateServiceScheduleIdentifierUseCase;
import com.dranonia.tormerex.feature.vehiclesummary.invitedshops.InvitedShopsViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.ServiceScheduleFragment;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.ServiceScheduleViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights.IndicatorLightsListFragment;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights.IndicatorLightsListFragmentInjector;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights.IndicatorLightsViewModelFactory;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals.MileageIntervalsListFragment;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals.MileageIntervalsViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.trimlevels.TrimLevelListFragment;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.trimlevels.TrimLevelViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.norecalldata.NoRecallDataActivity;
import com.dranonia.tormerex.feature.vehiclesummary.openrecalls.OpenRecallsFragment;
import com.dranonia.tormerex.feature.vehiclesummary.photo.FullScreenPhotoViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.price.DranoniaValueActivity;
import com.dranonia.tormerex.feature.vehiclesummary.price.DranoniaValueViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.repaircosts.RepairCostsFragment;
import com.dranonia.tormerex.feature.vehiclesummary.repaircosts.RepairCostsFragmentMembersInjector;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.ServiceHistoryListFragment;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddRegistrationViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.UpdateVehicleServiceRecordViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.UpdateVehicleServiceRecordViewModelFactory;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.viewmodels.EditDranoniaRecordViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.viewmodel.MotorOperationsViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.rateandreview.RateServiceRecordActivity;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.rateandreview.RateServiceRecordViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.ReceiptViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.view.ServiceRecordDetailsViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.viewmodel.ServiceHistoryViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsFragment;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsFragmentInjector;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivityInjector;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivity;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsMembersInjector;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsViewModelFactory;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.addshop.AddSuggestedShopActivity;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.moreinfo.ShopMoreInfoActivity;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.moreinfo.ShopMoreInfoMembersInjector;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.subfragments.ServiceShopsGetLocationFragment;
import com.dranonia.tormerex.feature.widget.BaseDashboardWidgetProvider;
import com.dranonia.tormerex.feature.widget.BaseDashboardWidgetProviderMembersInjector;
import com.dranonia.tormerex.feature.widget.WidgetDataChangeNotifier;
import com.dranonia.tormerex.feature.widget.WidgetPreferences;
import com.dranonia.tormerex.feature.widget.WidgetPreferencesFactory;
import com.dranonia.tormerex.feature.widget.medium.WidgetDashboardService;
import com.dranonia.tormerex.feature.widget.medium.WidgetDashboardServiceInjector;
import com.dranonia.tormerex.geofencing.GeofenceBroadcastReceiver;
import com.dranonia.tormerex.geofencing.GeofenceBroadcastReceiverMembersInjector;
import com.dranonia.tormerex.geofencing.GeofenceClient;
import com.dranonia.tormerex.geofencing.GeofenceClientFactory;
import com.dranonia.tormerex.injection.module.AccountWebApiFactory;
import com.dranonia.tormerex.injection.module.AnalyticsModule;
import com.dranonia.tormerex.injection.module.AppContextFactory;
import com.dranonia.tormerex.injection.module.AppModule;
import com.dranonia.tormerex.injection.module.DranoniaAndroidInjector;
import com.dranonia.tormerex.injection.module.FirebaseTrackingHelperFactory;
import com.dranonia.tormerex.injection.module.JobManagerFactory;
import com.dranonia.tormerex.injection.module.JobQueueConfigFactory;
import com.dranonia.tormerex.injection.module.NetworkModule;
import com.dranonia.tormerex.injection.module.RequestQueueFactory;
import com.dranonia.tormerex.injection.module.RetrofitApiBFactory;
import com.dranonia.tormerex.injection.module.RetrofitApiCFactory;
import com.dranonia.tormerex.injection.module.RetrofitApiFactory;
import com.dranonia.tormerex.injection.module.binding.AddACarActivityBinding;
import com.dranonia.tormerex.injection.module.binding.AddServiceEventActivityRxBinding;
import com.dranonia.tormerex.injection.module.binding.AddSuggestedShopActivityBinding;
import com.dranonia.tormerex.injection.module.binding.AppUpgradeReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.BaseActivityBinding;
import com.dranonia.tormerex.injection.module.binding.BaseDashboardWidgetProviderBinding;
import com.dranonia.tormerex.injection.module.binding.BaseDialogFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.BaseFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.BaseSummaryFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.BaseUserActivityBinding;
import com.dranonia.tormerex.injection.module.binding.BaseVehicleActivityBinding;
import com.dranonia.tormerex.injection.module.binding.CommonBaseABinding;
import com.dranonia.tormerex.injection.module.binding.CommonBaseCBinding;
import com.dranonia.tormerex.injection.module.binding.CommonBaseDBinding;
import com.dranonia.tormerex.injection.module.binding.DashboardFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.DashboardItemBinding;
import com.dranonia.tormerex.injection.module.binding.DataQualityActivityBinding;
import com.dranonia.tormerex.injection.module.binding.DranoniaPushListenerServiceBinding;
import com.dranonia.tormerex.injection.module.binding.DranoniaValueActivityBinding;
import com.dranonia.tormerex.injection.module.binding.FindShopsActivityBinding;
import com.dranonia.tormerex.injection.module.binding.GeofenceBroadcastReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.GloveboxActivityBinding;
import com.dranonia.tormerex.injection.module.binding.GloveboxEditM0Binding;
import com.dranonia.tormerex.injection.module.binding.GloveboxTrimSelectionActivityBinding;
import com.dranonia.tormerex.injection.module.binding.HelpVehicleListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.IndicatorLightsListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.LandingActivityBinding;
import com.dranonia.tormerex.injection.module.binding.LoginActivityBinding;
import com.dranonia.tormerex.injection.module.binding.MileageIntervalsListFragmentBinding;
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
import com.dranonia.tormerex.injection.module.binding.VehicleSummaryBaseActivityBinding;
import com.dranonia.tormerex.injection.module.binding.WidgetDashboardServiceBinding;
import com.dranonia.tormerex.injection.module.binding.ZipSearchActivityBinding;
import com.dranonia.tormerex.location.RxLocationProvider;
import com.dranonia.tormerex.location.RxLocationProvider_Factory;
import com.dranonia.tormerex.login.LoginActivity;
import com.dranonia.tormerex.login.LoginViewModel;
import com.dranonia.tormerex.network.coroutineRequests.network.AccountNetwork;
import com.dranonia.tormerex.network.coroutineRequests.network.AccountNetwork_Factory;
import com.dranonia.tormerex.network.coroutineRequests.network.DeleteAccountNetwork;
import com.dranonia.tormerex.network.coroutineRequests.network.DeleteAccountNetwork_Factory;
import com.dranonia.tormerex.network.coroutineRequests.network.FetchReportsInventoryNetwork;
import com.dranonia.tormerex.network.coroutineRequests.network.FetchReportsInventoryNetwork_Factory;
import com.dranonia.tormerex.network.coroutineRequests.network.GarageNetwork_Factory;
import com.dranonia.tormerex.network.coroutineRequests.network.VehicleNetwork;
import com.dranonia.tormerex.network.coroutineRequests.network.VehicleNetwork_Factory;
import com.dranonia.tormerex.network.coroutineRequests.network.account.AccountNetworkRequest;
import com.dranonia.tormerex.network.coroutineRequests.network.account.AccountSync_Factory;
import com.dranonia.tormerex.network.coroutineRequests.network.account.GetGarage;
import com.dranonia.tormerex.network.coroutineRequests.network.account.GetGarage_Factory;
import com.dranonia.tormerex.network.coroutineRequests.network.garage.LookupVehiclePlateFactory;
import com.dranonia.tormerex.network.coroutineRequests.network.garage.LookupVehicleVin;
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
import com.dranonia.tormerex.network.coroutineRequests.repo.ProfileRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepoFactory;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountDeletionApi;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.ConsumerInventoryApi;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.GarageApi;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.ProfileApi;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;
import com.dranonia.tormerex.network.coroutineRequests.workers.vehicle.UploadVehiclePhotoWorker;
import com.dranonia.tormerex.network.coroutineRequests.workers.vehicle.UploadVehiclePhotoWorkerFactory;
import com.dranonia.tormerex.network.coroutineRequests.workers.vehicle.UploadVehiclePhotoWorkerHelper;
import com.dranonia.tormerex.network.coroutineRequests.workers.vehicle.UploadVehiclePhotoWorkerHelperFactory;
import com.dranonia.tormerex.network.job.BaseJob;
import com.dranonia.tormerex.network.job.BaseJobMembersInjector;
import com.dranonia.tormerex.network.job.JobManagerHelper;
import com.dranonia.tormerex.network.queue.DranoniaJobCreatorFactory;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;
import com.dranonia.tormerex.network.queue.DranoniaQueueManagerFactory;
import com.dranonia.tormerex.network.queue.DranoniaRequest;
import com.dranonia.tormerex.network.queue.DranoniaRequestListenerFactory;
import com.dranonia.tormerex.network.queue.DranoniaRequestInjector;
import com.dranonia.tormerex.network.queue.GetDashboardConstantOptions;
import com.dranonia.tormerex.network.queue.GetDashboardConstantOptionsFactory;
import com.dranonia.tormerex.network.queue.VehicleSyncer;
import com.dranonia.tormerex.network.usecase.GetAccountUseCaseFactory;
import com.dranonia.tormerex.network.usecase.MarkFavoriteShopUseCase;
import com.dranonia.tormerex.network.usecase.UnMarkFavoriteShopUseCase;
import com.dranonia.tormerex.notification.NotificationHelperFactory;
import com.dranonia.tormerex.notification.NotificationReceiver;
import com.dranonia.tormerex.notification.NotificationService;
import com.dranonia.tormerex.notification.NotificationServiceInjector;
import com.dranonia.tormerex.notification.PushNotificationManager;
import com.dranonia.tormerex.notification.PushNotificationManagerInjector;
import com.dranonia.tormerex.notification.handler.NotificationHandlerInjector;
import com.dranonia.tormerex.notification.handler.VehicleEventHandler;
import com.dranonia.tormerex.notification.handler.VehicleNotification;
import com.dranonia.tormerex.optimizely.OptimizelyManager;
import com.dranonia.tormerex.optimizely.PasswordlessFeatureCheck;
import com.dranonia.tormerex.optimizely.experiments.CalendarReminderOilChangeExperiment;
import com.dranonia.tormerex.optimizely.experiments.GeneralExperiment;
import com.dranonia.tormerex.optimizely.experiments.GloveboxToSettingsExperiment;
import com.dranonia.tormerex.optimizely.experiments.OilChangeLayoutExperiment;
import com.dranonia.tormerex.optimizely.experiments.VersionUpgradeExperiment;
import com.dranonia.tormerex.service.BreakingChangesManager;
import com.dranonia.tormerex.service.DranoniaPushListenerService;
import com.dranonia.tormerex.service.DranoniaPushListenerServiceInjector;
import com.dranonia.tormerex.service.VehiclePhotoManager;
import com.dranonia.tormerex.service.DranoniaSyncServiceFactory;
import com.dranonia.tormerex.service.MyJobService;
import com.dranonia.tormerex.service.MyJobServiceInjector;
import com.dranonia.tormerex.service.ReceiptFileManager;
import com.dranonia.tormerex.service.SyncAdapter;
import com.dranonia.tormerex.service.SyncAdapterInjector;
import com.dranonia.tormerex.service.VehicleSyncStatus;
import com.dranonia.tormerex.shortcut.ShortcutUpdater;
import com.dranonia.tormerex.util.VehiclePreferences;
import com.dranonia.tormerex.util.AppPreferencesFactory;
import com.dranonia.tormerex.util.ApplicationUsageLogger;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.tormerex.util.SettingsFactory;
import com.dranonia.tormerex.util.StringResolver;
import com.dranonia.tormerex.workmanager.manager.VehicleRecordWorkManager;
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager;
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManagerFactory;
import com.dranonia.tormerex.workmanager.worker.ChangeVehicleOrderWorker;
import com.dranonia.tormerex.workmanager.worker.ChangeVehicleOrderWorkerFactory;
import com.dranonia.tormerex.workmanager.worker.DeleteUserRecordWorker;
import com.dranonia.tormerex.workmanager.worker.DeleteUserRecordWorkerFactory;
import com.dranonia.tormerex.workmanager.worker.DeleteVehiclePhotoWorker;
import com.dranonia.tormerex.workmanager.worker.DeleteVehiclePhotoWorkerFactory;
import com.dranonia.tormerex.workmanager.worker.DeleteVehicleWorker;
import com.dranonia.tormerex.workmanager.worker.DeleteVehicleWorkerFactory;
import com.dranonia.tormerex.workmanager.worker.DownloadVehiclePhotoWorker;
import com.dranonia.tormerex.workmanager.worker.DownloadVehiclePhotoWorkerFactory;
import com.dranonia.tormerex.workmanager.worker.UpdateAgreeStatusWorker;
import com.dranonia.tormerex.workmanager.worker.UpdateAgreeStatusWorkerFactory;
import com.dranonia.tormerex.workmanager.worker.UpdateEmailLangaugePrefWorker;
import com.dranonia.tormerex.workmanager.worker.UpdateEmailLanguagePrefWorkerFactory;
import com.dranonia.util.resources.CanadianResources;
import com.google.common.collect.ImmutableMap;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;
import leakcanary.ObjectWatcher;
import okhttp3.OkHttpClient;

public final class AppComponentImpl implements ApplicationComponent {
    /**
     * Hands androidInjectorFactories a new ServiceShopsFragmentSubcomponentFactory on every get().
     * The subcomponent it creates runs the BaseFragment setters and then installs a lambda that
     * builds ServiceShopsViewModel. No vehicle summary setters run in between, because
     * ServiceShopsFragment is keyed on its own and not through BaseSummaryFragment.
     */
    public Provider<ServiceShopsFragmentBinding.Builder> serviceShopsFragmentInjector;

    /**
     * Not wrapped in DoubleCheck, so each get() goes back to GetDashboardConstantOptionsFactory,
     * which is built from context, MD5 persistence and the vehicle API. GetGarage, GetVehicle,
     * AddVehicle, UpdateVoltronVehicle and the job creator path all receive this provider object,
     * not one shared value, so sharing depends on that factory alone.
     */
    public Provider<GetDashboardConstantOptions> getDashboardConstantOptionsProvider;

    /**
     * Yields a new ServiceHistoryListFragmentSubcomponentFactory on each get(). The resulting
     * subcomponent sets the full BaseFragment group and then the two vehicle summary members, the
     * sync status and the JobManager, on the ServiceHistoryListFragment it is given.
     */
    public Provider<ServiceHistoryListFragmentBinding.Builder> serviceHistoryListFragmentInjector;

  /**
   * Not cached by DoubleCheck, so each get() goes back to GetGarage_Factory. It takes eleven
   * providers, among them the account manager placeholder, the job creator and the dashboard
   * options provider. AccountRepoFactory is its only reader in this file, so the GetGarage that
   * the AccountRepo singleton keeps is whatever that factory hands it.
   */
  public Provider<GetGarage> getGarageProvider;

    /**
     * Yields a new ServiceScheduleFragmentSubcomponentFactory on each get();
     * androidInjectorFactories keys it by ServiceScheduleFragment, and the subcomponent ends with
     * the two summary setters.
     */
    public Provider<ServiceScheduleFragmentBinding.Builder> serviceScheduleFragmentInjector;

    /**
     * One GarageApi per component, created on the first get() by GarageApiFactory from the network
     * module, the account manager placeholder, settings and the application. Only the
     * AccountSync_Factory provider assigned next reads it, so it is built when an account sync
     * request is first needed.
     */
    public Provider<GarageApi> garageApiProvider;

    /**
     * Yields a new MileageIntervalsListFragmentSubcomponentFactory on each get(); its subcomponent
     * fills the BaseFragment group and the BaseSummaryFragment members of the fragment.
     */
    public Provider<MileageIntervalsListFragmentBinding.Builder> mileageIntervalsListFragmentInjector;

    /**
     * Holds the AccountNetworkRequest provider that AccountSync_Factory builds from context, the
     * garage API and the account manager. It is not wrapped in DoubleCheck, and AccountRepoFactory
     * is its only reader here.
     */
    public Provider<AccountNetworkRequest> accountApiProvider;

    /**
     * Yields a new RepairCostsFragmentSubcomponentFactory on each get(). Its subcomponent ends by
     * injecting an assisted view model factory that keeps four component providers and resolves
     * them later.
     */
    public Provider<RepairCostsFragmentBinding.Builder> repairCostsFragmentInjector;

    /**
     * One ConsumerInventoryApi per component, from RetrofitApiCFactory with the same four inputs
     * as the other Retrofit APIs here: the network module, the account manager placeholder,
     * settings and the application. FetchReportsInventoryNetwork is its only reader.
     */
    public Provider<ConsumerInventoryApi> consumerInventoryApiProvider;

    /**
     * Yields a new ServiceShopsGetLocationFragmentSubcomponentFactory on each get(); that
     * subcomponent stops after the BaseFragment group and sets nothing specific to the fragment.
     */
    public Provider<ServiceShopsGetLocationFragmentBinding.Builder> serviceShopsGetLocationFragmentInjector;

    /**
     * Unscoped FetchReportsInventoryNetwork over context and the consumer inventory API; it is one
     * of the eight providers passed into AccountRepoFactory.
     */
    public Provider<FetchReportsInventoryNetwork> fetchReportsInventoryNetworkProvider;

    /**
     * Yields a new TrimLevelListFragmentSubcomponentFactory on each get(); the map keys it by
     * TrimLevelListFragment.
     */
    public Provider<TrimLevelListFragmentBinding.Builder> trimLevelListFragmentInjector;

    /**
     * One AccountDeletionApi per component, built by RetrofitApiBFactory from the same four inputs
     * as the other APIs; only the DeleteAccountNetwork provider reads it.
     */
    public Provider<AccountDeletionApi> accountDeletionApiProvider;

    /**
     * Yields a new IndicatorLightsFragmentSubcomponentFactory on each get(); its subcomponent adds
     * a new IndicatorLightsViewModelFactory after the two summary members.
     */
    public Provider<IndicatorLightsListFragmentBinding.Builder> indicatorLightsListFragmentInjector;

    /**
     * Unscoped DeleteAccountNetwork over context and the deletion API; like the inventory network,
     * it exists only to feed AccountRepoFactory.
     */
    public Provider<DeleteAccountNetwork> deleteAccountNetworkProvider;

    /**
     * Despite its name, this field supplies builders that androidInjectorFactories keys by
     * RateCarPromptDialog. The DashboardSubcomponent they produce writes only two public fields of
     * the dialog, settings and vehicleDataStore, and runs no base dialog setters.
     */
    public Provider<DashboardItemBinding.Builder> dashboardItemInjector;

    /**
     * DoubleCheck singleton, so every screen, job and request in one component shares a single
     * AccountRepo. Injectors hand it over both eagerly and through DoubleCheck.lazy; either form
     * ends at the same instance, the Lazy just delays building it until first use.
     */
    public Provider<AccountRepo> accountRepoProvider;

    /**
     * Supplies builders keyed by UnitOptionsDialog. Its subcomponent sets the thirteen
     * BaseDependencyInjector members that every dialog gets and then the metric unit use case.
     */
    public Provider<GloveboxEditM0Binding.Builder> gloveboxEditInjector;

    /**
     * Unscoped GetVehicle built from twelve providers, including AccountRepo, the job creator and
     * the account manager placeholder. GarageRepoFactory takes the provider itself, and BaseJob
     * objects receive it wrapped in DoubleCheck.lazy.
     */
    public Provider<GetVehicle> getVehicleProvider;

    /**
     * Supplies BaseFragmentInjectorBuilder objects, which androidInjectorFactories keys by
     * BaseBottomSheetFragment. It is a different provider from baseFragmentInjectorProvider, which
     * serves BaseFragment; the two names are easy to swap, and swapping them would hand the map a
     * builder of the wrong type.
     */
    public Provider<CommonBaseCBinding.Builder> baseFragmentInjector;

    /**
     * DoubleCheck singleton GarageRepo. It receives the GetVehicle and lookup providers rather
     * than values, so any of those it fetches later comes from their unscoped factories at that
     * time.
     */
    public Provider<GarageRepo> garageRepoProvider;

    /**
     * Despite its name, this supplies builders for BaseDialogFragment. Their subcomponent uses
     * BaseDependencyInjector, not BaseInjector, so the dialog members differ from the activity
     * members in both names and in which ones are Lazy.
     */
    public Provider<CommonBaseDBinding.Builder> baseActivityInjector;

    /**
     * Unscoped VehicleNetwork over context, MD5 persistence and the vehicle API;
     * VehicleRepoFactory is its only reader.
     */
    public Provider<VehicleNetwork> vehicleNetworkProvider;

    /**
     * Supplies NotificationServiceSubcomponentFactory builders for NotificationService. Their
     * subcomponent sets the same two members, tracking helper and VehicleStore, as
     * injectNotificationServiceMembers does on the component path.
     */
    public Provider<NotificationServiceBinding.Builder> notificationServiceInjector;

    /**
     * Supplies WearableServiceSubcomponentFactory builders; the subcomponent writes four public
     * fields of WearableService directly instead of going through a static injector class.
     */
    public Provider<com.dranonia.tormerex.injection.module.binding.WearableServiceBinding.Builder> wearableServiceInjector;

    /**
     * Placeholder DelegateFactory for the DranoniaQueueManager. Its delegate, a DoubleCheck
     * singleton, is set as the last step of initialize, and a get() before that throws
     * IllegalStateException. queueManagerProvider is assigned this same object, so both names
     * always resolve to one queue manager.
     */
    public Provider<DranoniaQueueManager> queueProvider;


    /**
     * DoubleCheck singleton built from the application, the Room database and the account manager
     * placeholder. Because it holds that placeholder, resolving it is only certain to work after
     * initialize2 has set the account manager delegate, which the constructor guarantees before
     * any injector runs.
     */
    public Provider<CarCareTrackingHelper> carCareTrackingHelperProvider;

    /**
     * Supplies DranoniaPushListenerServiceSubcomponentFactory builders; the subcomponent sets only
     * the account manager on the service.
     */
    public Provider<DranoniaPushListenerServiceBinding.Builder> dranoniaPushListenerServiceInjector;

    /**
     * Unscoped UploadVehiclePhotoWorkerHelper built from context, the photo manager, the Room
     * database and Firebase tracking; VehicleRepoFactory is its reader.
     */
    public Provider<UploadVehiclePhotoWorkerHelper> uploadVehiclePhotoWorkerHelperProvider;

    /**
     * Supplies WidgetServiceInjectorBuilder objects, keyed by WidgetDashboardService in the
     * injector map.
     */
    public Provider<WidgetDashboardServiceBinding.Builder> widgetDashboardServiceInjector;

    /**
     * VehicleWorkManager from context, the photo manager, MD5 persistence, the VehicleStore,
     * settings and widget preferences. It is not wrapped in DoubleCheck here, so whether injected
     * screens share one manager depends on VehicleWorkManagerFactory.
     */
    public Provider<VehicleWorkManager> vehicleWorkManagerProvider;

    /**
     * Supplies NotificationReceiverInjectorBuilder objects; the injector they build sets only the
     * receiver's carCareTrackingHelper field.
     */
    public Provider<NotificationReceiverBinding.Builder> notificationReceiverInjector;

    /**
     * Placeholder for the VehicleRepo. VehicleRepo and the queue manager each take the other's
     * provider, so both start as DelegateFactory objects; this one's delegate is set first, just
     * before the queue's, at the end of initialize.
     */
    public Provider<VehicleRepo> vehicleRepoProvider;

    /**
     * Declared with the fully qualified javax.inject.Provider, which is the same type the other
     * fields use through the import. It supplies AppUpgradeReceiverSubcomponentBuilder objects.
     */
    public javax.inject.Provider<AppUpgradeReceiverBinding.Builder> appUpgradeReceiverBuilderProvider;

    /**
     * Unscoped use case over the application, the account manager and the VehicleRepo placeholder.
     * AddVehicle, the onboarding view model and the UnitOptionsDialog injector all take it, so
     * each of them reaches the VehicleRepo through the placeholder.
     */
    public Provider<UpdateMetricUnitUseCase> updateMetricUnitUseCaseProvider;

    /**
     * Supplies WidgetProviderInjectorBuilder objects for BaseDashboardWidgetProvider.
     */
    public Provider<BaseDashboardWidgetProviderBinding.Builder> dashboardWidgetProviderInjector;

    /**
     * Unscoped AddVehicle built from seventeen providers. It takes the queue placeholder directly
     * and reaches the VehicleRepo placeholder through the metric unit use case, and it is itself
     * an input of VehicleRepoFactory.
     */
    public Provider<AddVehicle> addVehicleProvider;

    /**
     * Supplies GeofenceReceiverInjectorBuilder objects for GeofenceBroadcastReceiver.
     */
    public Provider<GeofenceBroadcastReceiverBinding.Builder> geofenceBroadcastReceiverInjector;

    /**
     * Unscoped UpdateVoltronVehicle over context, the vehicle API, the job creator, tracking,
     * dashboard options and MD5 persistence; VehicleRepoFactory reads it.
     */
    public Provider<UpdateVoltronVehicle> updateVoltronVehicleProvider;

  /**
   * InstanceFactory over the application passed to the constructor; every get() returns that one
   * object, the same one the application field holds.
   */
  public javax.inject.Provider<TormeRexApplication> applicationProvider;

    /**
     * Unscoped ModifyVehicleDisplayRecordReview. It takes the VehicleRepo placeholder while also
     * being an input of the VehicleRepo itself, which is one of the reasons that repo must start
     * as a DelegateFactory.
     */
    public Provider<ModifyVehicleDisplayRecordReview> modifyVehicleDisplayRecordReviewProvider;

  /**
   * DoubleCheck over AppContextFactory, so the Context is taken once from the app module and the
   * application. Almost every storage, network and helper provider depends on it, which is why it
   * is assigned right after applicationProvider.
   */
  public javax.inject.Provider<Context> contextProvider;

    /**
     * One Settings per component, built from the context. Injectors give it out eagerly in some
     * places and as a Lazy in others; both reach the same object.
     */
    public javax.inject.Provider<Settings> settingsProvider;

    /**
     * VehiclePreferences from AppPreferencesFactory; vehiclePreferencesProvider is later assigned
     * this same provider.
     */
    public Provider<VehiclePreferences> appPreferencesProvider;

    /**
     * One AccountPreferences from AccountStoreFactory; the user activity injectors pass it to
     * setAccountSession and the account manager takes it too.
     */
    public Provider<com.dranonia.tormerex.account.AccountPreferences> accountPreferencesProvider;

    /**
     * Holds WidgetPreferences despite the short name. The account manager, the widget injectors
     * and VehicleWorkManager all take it, so they share one preferences object.
     */
    public Provider<WidgetPreferences> widgetProvider;

    /**
     * One GeofenceClient per component, built from the context; geofenceClientProvider is assigned
     * this same provider.
     */
    public Provider<GeofenceClient> geofencingProvider;

    /**
     * Supplies BaseViewSubcomponentBuilder objects; keyed by BaseActivity, their subcomponent sets
     * only the thirteen BaseInjector members.
     */
    public Provider<CommonBaseABinding.Builder> baseViewInjector;

    /**
     * Placeholder DelegateFactory for the DranoniaAccountManager. Its delegate is set as the first
     * step of initialize2, and a get() before that throws IllegalStateException. Every provider in
     * initialize that names this field only stores the placeholder, so nothing calls get() on it
     * until construction is complete.
     */
    public Provider<DranoniaAccountManager> dranoniaAccountManagerProvider;

    /**
     * Assigned inside the argument list of the upload worker factory in initialize2; that call is
     * its only reader.
     */
    public Provider<UploadPhoto> uploadPhotoProvider;

    /**
     * Supplies BaseUserActivitySubcomponentBuilder objects. The map uses this one provider for
     * BaseUserActivity and also for AddServiceEventActivityRx, so both classes receive exactly the
     * base and user activity members.
     */
    public Provider<BaseUserActivityBinding.Builder> baseUserActivityBuilder;

    /**
     * DoubleCheck VehiclePhotoManager from DranoniaSyncServiceFactory, built with the context and
     * the account manager placeholder. vehiclePhotoManagerProvider is the same provider object, so
     * the two names always yield one instance.
     */
    public Provider<VehiclePhotoManager> dranoniaServiceProvider;

    /**
     * Unscoped view model provider over the VehicleRepo; stored in the view model map under
     * UpdateVehicleServiceRecordViewModel.
     */
    public Provider<UpdateVehicleServiceRecordViewModel> updateVehicleServiceRecordViewModelProvider;

    /**
     * Supplies BaseVehicleActivitySubcomponentBuilder objects. The map uses it for
     * BaseVehicleActivity and VehicleSummaryBaseActivity, and both tire activity injectors call it
     * before running their own setter.
     */
    public Provider<BaseVehicleActivityBinding.Builder> baseVehicleActivityInjector;

    /**
     * One RequestQueue of DranoniaRequest objects, built by the network module from the context
     * and a new DranoniaRequestListenerFactory. The sync adapter and the push notification manager
     * receive this queue, not the DranoniaQueueManager.
     */
    public Provider<RequestQueue<DranoniaRequest<?>>> requestQueueProvider;

    /**
     * Unscoped worker factory provider over the account API; workerFactories keys it by
     * UpdateAgreeStatusWorker.
     */
    public Provider<UpdateAgreeStatusWorkerFactory> updateAgreeStatusWorkerFactoryProvider;

    /**
     * Supplies AddACarActivityInjectorBuilder objects for AddACarActivity.
     */
    public Provider<AddACarActivityBinding.Builder> addACarActivityInjector;

    /**
     * One job queue Configuration from the app module and the context. The JobManager and
     * networkUtilProvider both read it, so they always see the same configuration object.
     */
    public Provider<Configuration> jobConfigProvider;

    /**
     * Set in initialize2 to the UpdateServiceScheduleIdentifierUseCaseFactory itself; the trim
     * level and add-a-car view models and the glovebox trim selection injector read it.
     */
    public Provider<UpdateServiceScheduleIdentifierUseCase> updateServiceScheduleIdentifierUseCaseProvider;

    /**
     * Despite its name, it supplies CommonBaseInjectorBuilder objects keyed by ZipSearchActivity.
     */
    public Provider<ZipSearchActivityBinding.Builder> summaryBaseActivityInjector;

  /**
   * One JobManager per component, created from the job configuration on the first get(). Injectors
   * fetch it eagerly in most places and through a Lazy in requests, dialogs and jobs.
   */
  public Provider<com.birbit.android.jobqueue.JobManager> jobManagerProvider;

    /**
     * Supplies AddSuggestedShopActivitySubcomponentBuilder objects; that subcomponent also sets
     * the activity's location provider field.
     */
    public Provider<AddSuggestedShopActivityBinding.Builder> addSuggestedShopActivityInjector;

    /**
     * One VehicleApi from RetrofitApiFactory; dranoniaApiProvider and apiServiceProvider are
     * assigned this same provider, so all three names build one API object.
     */
    public Provider<VehicleApi> vehicleApiProvider;

    /**
     * Unscoped view model provider over the VehicleStore and the VehicleRepo.
     */
    public Provider<EditDranoniaRecordViewModel> editDranoniaRecordViewModelProvider;

    /**
     * Supplies ShopDetailsActivitySubcomponentBuilder objects; that subcomponent finishes by
     * installing a lambda that builds ShopDetailsViewModel.
     */
    public Provider<ShopDetailsActivityBinding.Builder> shopDetailsActivityInjector;

    /**
     * Supplies VehicleSummaryActivitySubcomponentBuilder objects; their subcomponent sets two view
     * model factories and the database after the shared groups.
     */
    public Provider<VehicleSummaryActivityBinding.Builder> vehicleSummaryActivityInjector;

    /**
     * Supplies FindShopsInjectorFactory objects, keyed by FindShopsActivity.
     */
    public Provider<FindShopsActivityBinding.Builder> findShopsActivityInjector;

    /**
     * Supplies ShopMoreInfoSubcomponentFactory objects for ShopMoreInfoActivity.
     */
    public Provider<ShopMoreInfoActivityBinding.Builder> shopMoreInfoActivityInjector;

    /**
     * Typed as LoginActivityBinding.Factory rather than a Builder; it supplies
     * LoginActivitySubcomponentFactory objects, and LoginActivity gets only the BaseInjector
     * members.
     */
    public Provider<LoginActivityBinding.Factory> loginActivityInjector;

    /**
     * Factory-typed binding for NoRecallDataActivity, which receives the base, user and vehicle
     * activity members.
     */
    public Provider<NoRecallDataActivityBinding.Factory> noRecallDataActivityInjector;

    /**
     * Factory-typed binding for OpenRecallsFragment, which receives the base fragment and summary
     * members plus its own view model factory.
     */
    public Provider<OpenRecallsFragmentBinding.Factory> openRecallsFragmentInjector;

    /**
     * Supplies LandingActivitySubcomponentBuilder objects; LandingActivity gets only the
     * BaseInjector members.
     */
    public Provider<LandingActivityBinding.Builder> landingActivityInjector;

    /**
     * Supplies RateServiceRecordActivitySubcomponentBuilder objects; their subcomponent sets the
     * base and user activity groups.
     */
    public Provider<RateServiceRecordActivityBinding.Builder> rateServiceRecordActivityInjector;

    /**
     * Supplies DataQualityActivitySubcomponentBuilder objects; same two groups as the rate service
     * record path.
     */
    public Provider<DataQualityActivityBinding.Builder> dataQualityActivityInjector;

    /**
     * Supplies GloveboxActivityBuilder objects; their subcomponent adds a vehicle view model
     * factory and a VehicleRepo.
     */
    public Provider<GloveboxActivityBinding.Builder> gloveboxActivityInjector;

    /**
     * Supplies GloveboxTrimSelectionActivityBuilder objects; their subcomponent adds a vehicle
     * view model factory and the service schedule identifier use case.
     */
    public Provider<GloveboxTrimSelectionActivityBinding.Builder> gloveboxTrimSelectionActivityInjector;

    /**
     * Supplies BaseFragmentInjectorFactory objects for BaseFragment. Not to be confused with
     * baseFragmentInjector, which serves BaseBottomSheetFragment.
     */
    public Provider<BaseFragmentBinding.Builder> baseFragmentInjectorProvider;

    /**
     * Supplies BaseSummaryFragmentSubcomponentFactory objects for BaseSummaryFragment.
     */
    public Provider<BaseSummaryFragmentBinding.Builder> baseSummaryFragmentInjector;

    /**
     * Supplies DashboardFragmentSubcomponentFactory objects; the dashboard subcomponent adds six
     * dashboard members after the summary group.
     */
    public Provider<DashboardFragmentBinding.Builder> dashboardFragmentInjectorProvider;

    /**
     * Supplies HelpVehicleListFragmentSubcomponentFactory objects; that fragment gets the
     * BaseFragment group only.
     */
    public Provider<HelpVehicleListFragmentBinding.Builder> helpVehicleListFragmentInjector;

    /**
     * Set in initialize to a lambda-based factory. A TireOnboardingActivity first receives every
     * BaseVehicleActivity member and then its tire data source.
     */
    public Provider<AndroidInjector.Factory<com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.TireOnboardingActivity>> tireOnboardingActivityInjector;

    /**
     * Same pattern for TirePreviousSetsActivity, which receives the vehicle activity members and
     * then a VehicleRepo.
     */
    public Provider<AndroidInjector.Factory<com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.previous.TirePreviousSetsActivity>> tirePreviousSetsActivityInjector;


    /**
     * Creates the injector builder providers, then the storage, network, queue and repository
     * providers. The builder providers come first because they read no other field until an
     * injection runs. The rest are assigned in dependency order: each factory call receives the
     * current field values, so moving a line above a field it reads would pass null. The account
     * manager stays a placeholder here and gets its delegate in initialize2, while the queue
     * manager and VehicleRepo placeholders are filled at the end of this method.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final AppModule appModuleParam, final AnalyticsModule analyticsModuleParam, final DatabaseModule databaseModuleParam, final NetworkModule networkModuleParam, final TormeRexApplication applicationParam) {
        // Each anonymous provider in this block returns a new builder on every get(), so no
        // builder carries state from one injection to the next. The builders are inner classes and
        // read component fields only inside create and inject.
        this.baseViewInjector = new Provider<CommonBaseABinding.Builder>() {
            @Override
            public CommonBaseABinding.Builder get() {
                return new BaseViewSubcomponentBuilder();
            }
        };
        this.baseUserActivityBuilder = new Provider<BaseUserActivityBinding.Builder>() {
            @Override
            public BaseUserActivityBinding.Builder get() {
                return new BaseUserActivitySubcomponentBuilder();
            }
        };
        this.baseVehicleActivityInjector = new Provider<BaseVehicleActivityBinding.Builder>() {
            @Override
            public BaseVehicleActivityBinding.Builder get() {
                return new BaseVehicleActivitySubcomponentBuilder();
            }
        };
        this.addACarActivityInjector = new Provider<AddACarActivityBinding.Builder>() {
            @Override
            public AddACarActivityBinding.Builder get() {
                return new AddACarActivityInjectorBuilder();
            }
        };
        this.summaryBaseActivityInjector = new Provider<ZipSearchActivityBinding.Builder>() {
            @Override
            public ZipSearchActivityBinding.Builder get() {
                return new CommonBaseInjectorBuilder();
            }
        };
        this.addSuggestedShopActivityInjector = new Provider<AddSuggestedShopActivityBinding.Builder>() {
            @Override
            public AddSuggestedShopActivityBinding.Builder get() {
                return new AddSuggestedShopActivitySubcomponentBuilder();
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
        this.loginActivityInjector = new Provider<LoginActivityBinding.Factory>() {
            @Override
            public LoginActivityBinding.Factory get() {
                return new LoginActivitySubcomponentFactory();
            }
        };
        this.noRecallDataActivityInjector = new Provider<NoRecallDataActivityBinding.Factory>() {
            @Override
            public NoRecallDataActivityBinding.Factory get() {
                return new NoRecallDataActivitySubcomponentFactory();
            }
        };
        this.openRecallsFragmentInjector = new Provider<OpenRecallsFragmentBinding.Factory>() {
            @Override
            public OpenRecallsFragmentBinding.Factory get() {
                return new OpenRecallsFragmentSubcomponentFactory();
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
        this.gloveboxEditInjector = new Provider<GloveboxEditM0Binding.Builder>() {
            @Override
            public GloveboxEditM0Binding.Builder get() {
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
        this.wearableServiceInjector = new Provider<com.dranonia.tormerex.injection.module.binding.WearableServiceBinding.Builder>() {
            @Override
            public com.dranonia.tormerex.injection.module.binding.WearableServiceBinding.Builder get() {
                return new WearableServiceSubcomponentFactory();
            }
        };
        this.notificationServiceInjector = new Provider<NotificationServiceBinding.Builder>() {
            @Override
            public NotificationServiceBinding.Builder get() {
                return new NotificationServiceSubcomponentFactory();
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
        // The two tire screens with @Inject fields of their own get the vehicle-activity injection
        // first and then their own field.
        this.tireOnboardingActivityInjector = new Provider<AndroidInjector.Factory<com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.TireOnboardingActivity>>() {
            @Override
            public AndroidInjector.Factory<com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.TireOnboardingActivity> get() {
                // The outer lambda is the AndroidInjector.Factory and ignores its argument; the
                // inner lambda is the injector that receives the object to fill. Running the
                // vehicle activity injection first sets every inherited field before the
                // tire-specific setter runs.
                return activity -> instance -> {
                    // create takes a BaseVehicleActivity, so this line compiles only because the
                    // tire activity is one. Each call makes a new builder and subcomponent, which
                    // are dropped after inject returns.
                    baseVehicleActivityInjector.get().create(instance).inject(instance);
                    // tireRepositoryProvider is assigned further down in initialize. This still
                    // works because the lambda reads the field only when an activity is injected,
                    // long after the constructor has finished. DoubleCheck.lazy returns a Lazy
                    // that calls get() at most once.
                    instance.setTireLocalDataSource(DoubleCheck.lazy(tireRepositoryProvider));
                };
            }
        };
        this.tirePreviousSetsActivityInjector = new Provider<AndroidInjector.Factory<com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.previous.TirePreviousSetsActivity>>() {
            @Override
            public AndroidInjector.Factory<com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.previous.TirePreviousSetsActivity> get() {
                return activity -> instance -> {
                    // Same two-step injection as the onboarding activity: all BaseVehicleActivity
                    // members first, then the screen's own field.
                    baseVehicleActivityInjector.get().create(instance).inject(instance);
                    // The VehicleRepo is fetched now, which resolves the VehicleRepo placeholder;
                    // its delegate is always set by the time any activity is injected.
                    instance.setVehicleRepo(vehicleRepoProvider.get());
                };
            }
        };
        // The graph reaches the application through this provider or through the application
        // field; both hold the same object.
        this.applicationProvider = InstanceFactory.create(applicationParam);
        // DoubleCheck makes the context a single instance. Every other storage and helper provider
        // below takes contextProvider, so it must be assigned before all of them.
        this.contextProvider = DoubleCheck.provider(AppContextFactory.create(appModuleParam, applicationProvider));
        // Settings, vehicle preferences, the account store, widget preferences and the geofence
        // client are each DoubleCheck singletons over the shared context; none of them depends on
        // another provider.
        this.settingsProvider = DoubleCheck.provider(SettingsFactory.create(contextProvider));
        this.appPreferencesProvider = DoubleCheck.provider(AppPreferencesFactory.create(contextProvider));
        this.accountPreferencesProvider = DoubleCheck.provider(AccountStoreFactory.create(contextProvider));
        this.widgetProvider = DoubleCheck.provider(WidgetPreferencesFactory.create(contextProvider));
        this.geofencingProvider = DoubleCheck.provider(GeofenceClientFactory.create(contextProvider));
        // Alias assignments: the second names refer to the same provider objects, so a DoubleCheck
        // behind either name yields one instance. They must come after the originals, or they
        // would copy null.
        this.vehiclePreferencesProvider = appPreferencesProvider;
        this.geofenceClientProvider = geofencingProvider;
        // The account manager's delegate is assigned later; dependents below get the placeholder.
        this.dranoniaAccountManagerProvider = new DelegateFactory<>();
        // Stores only the account manager placeholder. Nothing calls get() on it during
        // initialize, so the missing delegate causes no failure until someone resolves the photo
        // manager, which cannot happen before the constructor returns.
        this.dranoniaServiceProvider = DoubleCheck.provider(DranoniaSyncServiceFactory.create(contextProvider, dranoniaAccountManagerProvider));
        this.vehiclePhotoManagerProvider = dranoniaServiceProvider;
        // The request queue gets its own new DranoniaRequestListenerFactory; nothing else in this
        // file uses that listener factory.
        this.requestQueueProvider = DoubleCheck.provider(RequestQueueFactory.create(networkModuleParam, contextProvider, DranoniaRequestListenerFactory.create()));
        // The configuration is cached, so the JobManager on the next line and networkUtilProvider
        // share it.
        this.jobConfigProvider = DoubleCheck.provider(JobQueueConfigFactory.create(appModuleParam, contextProvider));
        // The JobManager reads the configuration provider only when it is first built, so the
        // order here only matters for assignment, not for construction.
        this.jobManagerProvider = DoubleCheck.provider(JobManagerFactory.create(networkModuleParam, jobConfigProvider));
        // The jobs' network checks use the network util of the job queue configuration.
        this.networkUtilProvider = new Provider<com.birbit.android.jobqueue.network.NetworkUtil>() {
            @Override
            public com.birbit.android.jobqueue.network.NetworkUtil get() {
                // No DoubleCheck here: each get(), and so each injectBaseJobMembers call, asks the
                // network module for a NetworkUtil over the cached configuration.
                // networkModuleParam is a final parameter captured by this anonymous class, so it
                // stays valid after initialize returns.
                return networkModuleParam.provideNetworkUtil(jobConfigProvider.get());
            }
        };
        // The Retrofit APIs built in this method all take the account manager placeholder,
        // settings and the application. None of them is resolved during initialize, which is what
        // allows the placeholder to stay empty until initialize2.
        this.vehicleApiProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.RetrofitApiFactory.create(networkModuleParam, dranoniaAccountManagerProvider, settingsProvider, applicationProvider));
        this.dranoniaApiProvider = vehicleApiProvider;
        // One MD5Persistence per component. The database callback, the migrations, the
        // repositories, the workers and many injectors all take it, so it is assigned before any
        // of them.
        this.md5PersistenceProvider = DoubleCheck.provider(MD5PersistenceFactory.create(contextProvider));
        // The database callback and the migrations are not wrapped in DoubleCheck; the cached
        // VehicleDatabase on the next lines is their only reader in this file.
        this.roomProvider = VehicleStoreFactory.create(md5PersistenceProvider);
        this.databaseProvider = RoomPersistenceFactory.create(md5PersistenceProvider);
        // One VehicleDatabase per component, built from the database module, context, the callback
        // and the migrations.
        this.vehicleDatabaseProvider = DoubleCheck.provider(VehicleDatabaseFactory.create(databaseModuleParam, contextProvider, roomProvider, databaseProvider));
        // The SupportSQLiteOpenHelper comes from the cached Room database, and both BriteDatabase
        // and VehicleDatabaseHelper are given this helper, so they work against the helper of that
        // one database.
        this.sqliteDatabaseProvider = DoubleCheck.provider(SupportDatabaseFactory.create(databaseModuleParam, vehicleDatabaseProvider));
        // VehicleDatabaseHelper gets context, the open helper and the Room database;
        // vehicleStoreProvider is assigned this same provider on the next line.
        this.vehicleDatabaseHelperProvider = DoubleCheck.provider(VehicleDatabaseHelperFactory.create(contextProvider, sqliteDatabaseProvider, vehicleDatabaseProvider));
        this.vehicleStoreProvider = vehicleDatabaseHelperProvider;
        // GarageNetwork and the VIN and plate lookups are not cached; GarageRepoFactory is their
        // only reader.
        this.garageNetworkProvider = GarageNetwork_Factory.create(contextProvider, applicationProvider, vehicleApiProvider, md5PersistenceProvider, vehicleDatabaseHelperProvider);
        this.lookupVehicleVinProvider = LookupVehicleVinFactory.create(contextProvider, vehicleApiProvider, vehicleDatabaseProvider);
        this.lookupVehiclePlateProvider = LookupVehiclePlateFactory.create(contextProvider, vehicleApiProvider, vehicleDatabaseProvider);
        // AccountApi and ProfileApi are singletons built like the VehicleApi, each from its own
        // factory with the same four inputs.
        this.accountWebApiProvider = DoubleCheck.provider(AccountWebApiFactory.create(networkModuleParam, dranoniaAccountManagerProvider, settingsProvider, applicationProvider));
        this.profileApiProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.ProfileApiFactory.create(networkModuleParam, dranoniaAccountManagerProvider, settingsProvider, applicationProvider));
        // Unscoped GetAccountUseCase; AccountNetwork, GetGarage and GetVehicle each receive this
        // provider, so the use case is assigned before all three.
        this.getAccountUseCaseProvider = GetAccountUseCaseFactory.create(contextProvider, accountWebApiProvider, dranoniaAccountManagerProvider, md5PersistenceProvider);
        this.accountNetworkProvider = AccountNetwork_Factory.create(contextProvider, getAccountUseCaseProvider, accountWebApiProvider);
        // NotificationChannelManager and FirebaseTrackingHelper are both singletons; the Firebase
        // helper is one of only two bindings here that use the analytics module, the other being
        // the Apptentive manager.
        this.notificationProvider = DoubleCheck.provider(NotificationHelperFactory.create(contextProvider));
        this.firebaseTrackingHelperProvider = DoubleCheck.provider(FirebaseTrackingHelperFactory.create(analyticsModuleParam, contextProvider));
        // SqlBrite client from the database module, then one BriteDatabase over it and the open
        // helper; both are cached.
        this.sqlBriteProvider = DoubleCheck.provider(SqlBriteClientFactory.create(databaseModuleParam));
        this.briteDatabaseProvider = DoubleCheck.provider(BriteDatabaseFactory.create(databaseModuleParam, sqlBriteProvider, sqliteDatabaseProvider));
        // The VehicleStore from DatabaseRepositoryFactory is not cached here, unlike the
        // TireSetRepository beside it. Injectors that call get() on it receive whatever that
        // factory returns at that moment.
        this.databaseRepositoryProvider = DatabaseRepositoryFactory.create(briteDatabaseProvider, vehicleDatabaseProvider);
        this.tireRepositoryProvider = DoubleCheck.provider(SingleDataModelFactory.create(briteDatabaseProvider));
        // Unscoped VehicleSyncer over eight providers, among them the TireSetRepository and the
        // JobManager; GetGarage, GetVehicle and UpdateVoltronVehicle receive it.
        this.dranoniaJobCreatorProvider = DranoniaJobCreatorFactory.create(applicationProvider, databaseRepositoryProvider, tireRepositoryProvider, jobManagerProvider, vehicleDatabaseHelperProvider, dranoniaServiceProvider, notificationProvider, sqliteDatabaseProvider);
        // Created before GetGarage, which takes it as an argument.
        this.getDashboardConstantOptionsProvider = GetDashboardConstantOptionsFactory.create(contextProvider, md5PersistenceProvider, vehicleApiProvider);
        // Unscoped. It depends on dranoniaJobCreatorProvider and getDashboardConstantOptionsProvider
        // from the two lines above and on the account manager placeholder.
        this.getGarageProvider = GetGarage_Factory.create(contextProvider, dranoniaAccountManagerProvider, md5PersistenceProvider, dranoniaServiceProvider, notificationProvider, firebaseTrackingHelperProvider, vehicleDatabaseProvider, vehicleApiProvider, dranoniaJobCreatorProvider, getDashboardConstantOptionsProvider, getAccountUseCaseProvider);
        // The next lines build the inputs AccountRepo needs, in pairs: garage API and account
        // sync, inventory API and inventory network, deletion API and deletion network.
        this.garageApiProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.GarageApiFactory.create(networkModuleParam, dranoniaAccountManagerProvider, settingsProvider, applicationProvider));
        this.accountApiProvider = AccountSync_Factory.create(contextProvider, garageApiProvider, dranoniaAccountManagerProvider);
        this.consumerInventoryApiProvider = DoubleCheck.provider(RetrofitApiCFactory.create(networkModuleParam, dranoniaAccountManagerProvider, settingsProvider, applicationProvider));
        this.fetchReportsInventoryNetworkProvider = FetchReportsInventoryNetwork_Factory.create(contextProvider, consumerInventoryApiProvider);
        this.accountDeletionApiProvider = DoubleCheck.provider(RetrofitApiBFactory.create(networkModuleParam, dranoniaAccountManagerProvider, settingsProvider, applicationProvider));
        this.deleteAccountNetworkProvider = DeleteAccountNetwork_Factory.create(contextProvider, accountDeletionApiProvider);
        // One AccountRepo per component, built from eight providers, including the unscoped
        // GetGarage and the three network pairs above.
        this.accountRepoProvider = DoubleCheck.provider(AccountRepoFactory.create(contextProvider, accountNetworkProvider, dranoniaAccountManagerProvider, getGarageProvider, accountApiProvider, fetchReportsInventoryNetworkProvider, deleteAccountNetworkProvider, accountWebApiProvider));
        // Unscoped GetVehicle. It takes accountRepoProvider, so AccountRepo must be assigned
        // before this line or the factory would receive null.
        this.getVehicleProvider = GetVehicleFactory.create(contextProvider, applicationProvider, vehicleApiProvider, accountRepoProvider, vehicleDatabaseHelperProvider, md5PersistenceProvider, vehicleDatabaseProvider, dranoniaJobCreatorProvider, getDashboardConstantOptionsProvider, dranoniaAccountManagerProvider, accountWebApiProvider, getAccountUseCaseProvider);
        // One GarageRepo, built with the unscoped GetVehicle provider and the VIN and plate
        // lookups.
        this.garageRepoProvider = DoubleCheck.provider(GarageRepoFactory.create(contextProvider, garageNetworkProvider, settingsProvider, vehicleDatabaseHelperProvider, lookupVehicleVinProvider, lookupVehiclePlateProvider, getVehicleProvider));
        // Unscoped VehicleNetwork; the VehicleRepo takes it.
        this.vehicleNetworkProvider = VehicleNetwork_Factory.create(contextProvider, md5PersistenceProvider, vehicleApiProvider);
        // Queue manager and vehicle repo depend on each other; both start as placeholders.
        this.queueProvider = new DelegateFactory<>();
        // queueManagerProvider is the same placeholder, so code that uses either name resolves to
        // one queue manager.
        this.queueManagerProvider = queueProvider;
        // The tracking helper needs only the application, the database and the account manager
        // placeholder; AddVehicle, UpdateVoltronVehicle and the record review take it next.
        this.carCareTrackingHelperProvider = DoubleCheck.provider(CarCareTrackingHelperFactory.create(applicationProvider, vehicleDatabaseProvider, dranoniaAccountManagerProvider));
        // Upload helper and VehicleWorkManager are unscoped; VehicleRepo takes the helper, and
        // many injectors take the work manager.
        this.uploadVehiclePhotoWorkerHelperProvider = UploadVehiclePhotoWorkerHelperFactory.create(contextProvider, dranoniaServiceProvider, vehicleDatabaseProvider, firebaseTrackingHelperProvider);
        this.vehicleWorkManagerProvider = VehicleWorkManagerFactory.create(contextProvider, dranoniaServiceProvider, md5PersistenceProvider, databaseRepositoryProvider, settingsProvider, widgetProvider);
        // Created here, just before the first provider that needs it. The metric unit use case and
        // the record review below capture this placeholder while its delegate is still empty.
        this.vehicleRepoProvider = new DelegateFactory<>();
        // Captures the VehicleRepo placeholder; resolving the use case later calls through to the
        // VehicleRepo singleton.
        this.updateMetricUnitUseCaseProvider = UpdateMetricUnitUseCaseFactory.create(applicationProvider, dranoniaAccountManagerProvider, vehicleRepoProvider);
        // AddVehicle captures the queue placeholder, whose delegate is set last in this method.
        this.addVehicleProvider = AddVehicleFactory.create(contextProvider, vehicleApiProvider, dranoniaAccountManagerProvider, vehicleDatabaseProvider, firebaseTrackingHelperProvider, accountRepoProvider, databaseRepositoryProvider, carCareTrackingHelperProvider, applicationProvider, vehicleDatabaseHelperProvider, dranoniaServiceProvider, notificationProvider, queueProvider, vehicleWorkManagerProvider, jobManagerProvider, updateMetricUnitUseCaseProvider, getDashboardConstantOptionsProvider);
        this.updateVoltronVehicleProvider = UpdateVoltronVehicleFactory.create(contextProvider, vehicleApiProvider, dranoniaJobCreatorProvider, carCareTrackingHelperProvider, getDashboardConstantOptionsProvider, md5PersistenceProvider);
        this.modifyVehicleDisplayRecordReviewProvider = ModifyVehicleDisplayRecordReviewFactory.create(contextProvider, md5PersistenceProvider, accountRepoProvider, vehicleDatabaseProvider, vehicleRepoProvider, vehicleApiProvider, carCareTrackingHelperProvider);
        // Fills the VehicleRepo placeholder with a singleton built from fifteen providers, among
        // them the queue placeholder that is still empty at this point. That is allowed because
        // nothing calls get() yet.
        DelegateFactory.setDelegate(vehicleRepoProvider, DoubleCheck.provider(VehicleRepoFactory.create(contextProvider, vehicleNetworkProvider, dranoniaAccountManagerProvider, garageRepoProvider, vehicleDatabaseProvider, vehicleDatabaseHelperProvider, queueProvider, carCareTrackingHelperProvider, md5PersistenceProvider, uploadVehiclePhotoWorkerHelperProvider, addVehicleProvider, getVehicleProvider, updateVoltronVehicleProvider, modifyVehicleDisplayRecordReviewProvider, firebaseTrackingHelperProvider)));
        // Closes the cycle: the queue manager takes vehicleRepoProvider, whose delegate now
        // exists. For example, a first queueProvider.get() after construction runs the
        // DoubleCheck, which builds the queue manager through a factory that holds
        // vehicleRepoProvider. setDelegate throws IllegalStateException if a placeholder already
        // has a delegate, so each call may run only once per component.
        DelegateFactory.setDelegate(queueProvider, DoubleCheck.provider(DranoniaQueueManagerFactory.create(contextProvider, requestQueueProvider, dranoniaAccountManagerProvider, jobManagerProvider, garageRepoProvider, accountRepoProvider, vehicleRepoProvider)));
    }

    /**
     * Set in initialize2 to the VehicleRecordWorkManagerFactory itself;
     * AddServiceEventViewModelFactory takes that same factory.
     */
    public Provider<VehicleRecordWorkManager> vehicleRecordWorkManagerProvider;

    /**
     * The class-to-provider map built at the end of initialize2; the view model factory singleton
     * receives it.
     */
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

    /**
     * Unscoped view model provider built from the ShopRepository, the VehicleStore, the record
     * work manager, the VehicleRepo and the tracking helper.
     */
    public Provider<AddServiceEventViewModel> addServiceEventViewModelProvider;

    /**
     * One view model factory per component. Activities and fragments cast it to
     * ViewModelProvider.Factory, while the dialog injectors cast it to TormeRexViewModelFactory.
     */
    public Provider<TormeRexViewModelFactory> viewModelFactoryProvider;

    /**
     * One scheduler provider from the app module, shared by the value, tire and check-tires view
     * models.
     */
    public Provider<com.dranonia.tormerex.feature.util.schedulers.BaseSchedulerProvider> schedulerProvider;

    /**
     * One ObjectWatcher from the app module and the application; every injector hands it over as a
     * Lazy.
     */
    public Provider<ObjectWatcher> leakWatcherProvider;

    /**
     * Unscoped view model provider over the vehicle API, the schedulers and the GarageRepo.
     */
    public Provider<DranoniaValueViewModel> dranoniaValueViewModelProvider;

    /**
     * One ReceiptFileManager over the context, set on every user activity.
     */
    public Provider<ReceiptFileManager> receiptFileManagerProvider;

    /**
     * Unscoped view model provider over the JobManager, the VehicleStore and the tracking helper.
     */
    public Provider<com.dranonia.tormerex.feature.vehiclesummary.gastracker.GasTrackerViewModel> gasTrackerViewModelProvider;

    /**
     * One ShortcutUpdater from the app module, context and the Room database; every user activity
     * gets it.
     */
    public Provider<com.dranonia.tormerex.shortcut.ShortcutUpdater> shortcutUpdaterProvider;

    /**
     * Unscoped view model provider over the account manager and the VehicleRepo.
     */
    public Provider<QuickAddEventRecordViewModel> quickAddRecordViewModelProvider;

    /**
     * Unscoped use case over the vehicle API, the VehicleStore and the VehicleRepo; the shop
     * details, vehicle summary and dashboard paths take it.
     */
    public Provider<MarkFavoriteShopUseCase> markFavoriteShopUseCaseProvider;

    /**
     * Unscoped view model provider over context, the JobManager and settings.
     */
    public Provider<EmailNotificationsViewModel> emailNotificationsViewModelProvider;

    /**
     * Takes the same three providers as the mark use case, in a different order: API, VehicleRepo,
     * VehicleStore.
     */
    public Provider<UnMarkFavoriteShopUseCase> unMarkFavoriteShopUseCaseProvider;

    /**
     * Unscoped view model provider over the JobManager, the VehicleStore and the Room database.
     */
    public Provider<ReceiptViewModel> receiptViewModelProvider;

    /**
     * Unscoped helper over the JobManager, the location provider and context; service shop view
     * models and FindShopsViewModelFactory take it.
     */
    public Provider<ServiceShopsSearchHelper> serviceShopsSearchHelperProvider;

    /**
     * One BeaconWebApi, built like the other Retrofit APIs; the service shops and shop details
     * view models and the dashboard event details view model take it.
     */
    public Provider<BeaconWebApi> beaconWebApiProvider;

    /**
     * One Boolean from the app module, passed to setFlag on every fragment and dialog.
     */
    public Provider<Boolean> debugFlagProvider;

    /**
     * Unscoped experiment from OptimizelyDecisionFactory; only DashboardEventDetailsViewModel
     * reads it, while activities get a GeneralExperiment built by createGeneralExperiment.
     */
    public Provider<com.dranonia.tormerex.optimizely.experiments.GeneralExperiment> generalExperimentProvider;

    /**
     * One ApptentiveManager from the analytics module, given to every fragment as its analytics
     * tracker.
     */
    public Provider<com.dranonia.core_analytics.ApptentiveManager> apptentiveManagerProvider;

    /**
     * Set to the OptimizelyExperimentsFactory in initialize2.
     * createCalendarReminderOilChangeExperiment does not read it; that method calls the
     * constructor directly.
     */
    public Provider<com.dranonia.tormerex.optimizely.experiments.CalendarReminderOilChangeExperiment> calendarReminderOilChangeExperimentProvider;

    /**
     * Set from OptimizelyFeatureFactory; DashboardViewModelFactory takes it, while the activity
     * injectors build GloveboxToSettingsExperiment objects themselves.
     */
    public Provider<com.dranonia.tormerex.optimizely.experiments.GloveboxToSettingsExperiment> featureExperimentProvider;

    /**
     * Unscoped view model provider with eight inputs, including the tire repository, the beacon
     * API and both experiment providers.
     */
    public Provider<DashboardEventDetailsViewModel> dashboardEventDetailsViewModelProvider;

    /**
     * Same provider object as queueProvider; the widget notifier and the tire view models read it
     * under this name.
     */
    public Provider<com.dranonia.tormerex.network.queue.DranoniaQueueManager> queueManagerProvider;

    /**
     * Unscoped view model provider over the JobManager only.
     */
    public Provider<JobStatusViewModel> jobStatusViewModelProvider;

    /**
     * Unscoped view model provider over the JobManager and the VehicleStore.
     */
    public Provider<NextDueDetailsViewModel> nextDueDetailsViewModelProvider;

    /**
     * One ContextHelper from the app module and context; the tire add-info and check-tires view
     * models take it.
     */
    public Provider<ContextHelper> contextHelperProvider;

    /**
     * Unscoped view model provider over six inputs, including the context helper and the
     * schedulers.
     */
    public Provider<TireAddInfoViewModel> tireAddInfoViewModelProvider;

    /**
     * Unscoped view model provider over the JobManager, schedulers, queue, tire repository and
     * VehicleRepo.
     */
    public Provider<TireDetailsViewModel> tireDetailsViewModelProvider;

    /**
     * Unscoped view model provider over the tire repository and the VehicleStore.
     */
    public Provider<com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.previous.PreviousTiresViewModel> previousTiresViewModelProvider;

    /**
     * Takes the same five providers as the tire details view model.
     */
    public Provider<TireSizeViewModel> tireSizeViewModelProvider;

    /**
     * Unscoped view model provider over the JobManager and the VehicleStore.
     */
    public Provider<AddRegistrationViewModel> addRegistrationViewModelProvider;

    /**
     * Unscoped view model provider over six inputs, including the StringResolver singleton.
     */
    public Provider<CheckTiresViewModel> checkTiresViewModelProvider;

    /**
     * One OkHttpClient from the network module, the account manager, the application and settings;
     * only the GarageWebApi provider reads it.
     */
    public Provider<OkHttpClient> okHttpClientProvider;

    /**
     * One GarageWebApi built from that client and settings; every BaseJob receives it eagerly.
     */
    public Provider<com.dranonia.CarCareNetwork.api.GarageWebApi> garageWebApiProvider;

    /**
     * Unscoped view model provider over a new UI mapper factory, the account manager, the work
     * manager and the VehicleStore.
     */
    public Provider<HelpVehicleListViewModel> helpVehicleListViewModelProvider;


    /**
     * Unscoped view model provider over the VehicleStore.
     */
    public Provider<HelpVehicleListSourceViewModel> helpVehicleListSourceViewModelProvider;

  /**
   * Same provider object as appPreferencesProvider; MainActivityViewModelFactory reads it under
   * this name.
   */
  public javax.inject.Provider<VehiclePreferences> vehiclePreferencesProvider;

    /**
     * Unscoped worker factory provider over the API, the VehicleRepo, the VehicleDatabaseHelper
     * and the VehicleStore.
     */
    public Provider<DeleteVehiclePhotoWorkerFactory> deleteVehiclePhotoWorkerFactoryProvider;

    /**
     * Unscoped view model provider over the VehicleStore.
     */
    public Provider<HelpVehicleEventsViewModel> helpVehicleEventsViewModelProvider;


    /**
     * Unscoped view model provider over the VehicleStore.
     */
    public Provider<com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleStatusViewModel> helpVehicleStatusViewModelProvider;

    /**
     * Same provider object as widgetNotifierProvider; the application and the user activities read
     * it under this name.
     */
    public Provider<com.dranonia.tormerex.feature.widget.WidgetDataChangeNotifier> widgetDataChangeNotifierProvider;


    /**
     * Unscoped view model provider over the VehicleStore.
     */
    public Provider<com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleRecordsViewModel> helpVehicleRecordsViewModelProvider;

    /**
     * Same provider object as geofencingProvider; the geofence receiver injector reads this name.
     */
    public Provider<com.dranonia.tormerex.geofencing.GeofenceClient> geofenceClientProvider;

    /**
     * Unscoped worker factory provider over the API, the photo manager and MD5 persistence.
     */
    public Provider<com.dranonia.tormerex.workmanager.worker.DownloadVehiclePhotoWorkerFactory> downloadVehiclePhotoWorkerFactoryProvider;

    /**
     * The UpdateAverageDistanceUseCaseFactory from initialize2; every
     * VehicleViewModel_AssistedFactory built in this file takes it.
     */
    public Provider<UpdateAverageDistanceUseCase> updateAverageDistanceUseCaseProvider;

    /**
     * Unscoped view model provider over the account manager, the VehicleRepo and the average
     * distance use case.
     */
    public Provider<HelpVehicleOdometerViewModel> helpVehicleOdometerViewModelProvider;

    /**
     * Same provider object as dranoniaServiceProvider.
     */
    public Provider<com.dranonia.tormerex.service.VehiclePhotoManager> vehiclePhotoManagerProvider;


    /**
     * One BreakingChangesManager from the app module, context, settings and remote config;
     * MainActivityViewModel takes it.
     */
    public Provider<BreakingChangesManager> breakingChangesManagerProvider;

    // Creates the account, worker, network and view model providers and the view model map.
    public final void initialize2(com.dranonia.tormerex.injection.module.AppModule appModule,
            com.dranonia.tormerex.injection.module.AnalyticsModule analyticsModule,
            com.dranonia.database.injection.module.DatabaseModule databaseModule,
            com.dranonia.tormerex.injection.module.NetworkModule networkModule,
            TormeRexApplication application) {
        // Sets the account manager delegate first, because every later line in this method and
        // many in initialize hold the placeholder. The account manager takes the photo manager and
        // queue, which themselves hold the account manager placeholder, so this is one more cycle
        // that the DelegateFactory breaks.
        DelegateFactory.setDelegate(dranoniaAccountManagerProvider,
                DoubleCheck.provider(com.dranonia.tormerex.account.DranoniaAccountManagerFactory.create(settingsProvider,
                        appPreferencesProvider, contextProvider, accountPreferencesProvider,
                        widgetProvider, geofencingProvider, vehiclePhotoManagerProvider,
                        queueProvider, md5PersistenceProvider, notificationProvider,
                        firebaseTrackingHelperProvider)));
        // One OkHttpClient; it is built on the first GarageWebApi get(), not here.
        okHttpClientProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.OkHttpClientFactory
                .create(networkModule, dranoniaAccountManagerProvider, applicationProvider, settingsProvider));
        // A DoubleCheck over an anonymous provider, so provideGarageWebApi runs once, with the
        // shared client and settings. networkModule is an effectively final parameter captured by
        // the anonymous class.
        garageWebApiProvider = DoubleCheck.provider(new Provider<com.dranonia.CarCareNetwork.api.GarageWebApi>() {
            @Override
            public com.dranonia.CarCareNetwork.api.GarageWebApi get() {
                return networkModule.provideGarageWebApi(okHttpClientProvider.get(), settingsProvider.get());
            }
        });
        // The worker factory providers below are unscoped and only keep their inputs;
        // workerFactories collects them.
        deleteVehicleWorkerFactoryProvider = com.dranonia.tormerex.workmanager.worker.DeleteVehicleWorkerFactoryFactory
                .create(dranoniaApiProvider, md5PersistenceProvider, carCareTrackingHelperProvider,
                        dranoniaAccountManagerProvider, vehicleStoreProvider, notificationProvider, settingsProvider,
                        databaseRepositoryProvider);
        // Takes the VehicleRepo, which is already resolved by this point because initialize has
        // set its delegate.
        deleteVehiclePhotoWorkerFactoryProvider = com.dranonia.tormerex.workmanager.worker.DeleteVehiclePhotoWorkerFactoryFactory
                .create(dranoniaApiProvider, vehicleRepoProvider, vehicleStoreProvider, databaseRepositoryProvider);
        // Takes the application, API, VehicleStore, Firebase tracking and AccountRepo.
        changeVehicleOrderWorkerFactoryProvider = com.dranonia.tormerex.workmanager.worker.ChangeVehicleOrderWorkerFactoryFactory.create(
                applicationProvider, dranoniaApiProvider, databaseRepositoryProvider, firebaseTrackingHelperProvider,
                accountRepoProvider);
        // Takes the VehicleDatabaseHelper, API, VehicleRepo, tracking, application and
        // VehicleStore.
        deleteUserRecordWorkerFactoryProvider = com.dranonia.tormerex.workmanager.worker.DeleteUserRecordWorkerFactoryFactory
                .create(vehicleStoreProvider, dranoniaApiProvider, vehicleRepoProvider, carCareTrackingHelperProvider,
                        applicationProvider, databaseRepositoryProvider);
        // Takes the API, the photo manager and MD5 persistence.
        downloadVehiclePhotoWorkerFactoryProvider = com.dranonia.tormerex.workmanager.worker.DownloadVehiclePhotoWorkerFactoryFactory
                .create(dranoniaApiProvider, vehiclePhotoManagerProvider, md5PersistenceProvider);
        // uploadPhotoProvider is assigned inside the argument list, so the field and the worker
        // factory hold the same UploadPhotoFactory.
        uploadVehiclePhotoWorkerFactoryProvider = com.dranonia.tormerex.network.coroutineRequests.workers.vehicle.UploadVehiclePhotoWorkerFactoryFactory
                .create(uploadPhotoProvider = com.dranonia.tormerex.network.coroutineRequests.network.vehicle.UploadPhotoFactory
                        .create(contextProvider, dranoniaApiProvider, vehiclePhotoManagerProvider, vehicleDatabaseProvider,
                                carCareTrackingHelperProvider, md5PersistenceProvider, vehicleRepoProvider,
                                accountRepoProvider));
        // Both the agree-status and the email-language worker factories depend on the account API
        // provider. Only the second one also needs the account manager.
        updateAgreeStatusWorkerFactoryProvider = com.dranonia.tormerex.workmanager.worker.UpdateAgreeStatusWorkerFactoryFactory
                .create(accountWebApiProvider);
        // Takes the account manager and the account API.
        updateEmailLanguagePrefWorkerFactoryProvider = com.dranonia.tormerex.workmanager.worker.UpdateEmailLanguagePrefWorkerFactory_Factory
                .create(dranoniaAccountManagerProvider, accountWebApiProvider);
        // resourceProvider is assigned inside this call, so the CanadianResources singleton exists
        // as a field and as an input of the StringResolver singleton.
        stringResolverProvider = DoubleCheck.provider(com.dranonia.tormerex.util.ResourceLoaderFactory.create(
                resourceProvider = DoubleCheck.provider(com.dranonia.util.resources.CanadianResources_Factory.create(contextProvider)),
                dranoniaAccountManagerProvider));
        // One JobManagerHelper from the JobManager, the VehicleRepo and the account manager; the
        // application receives it.
        jobManagerHelperProvider = DoubleCheck.provider(com.dranonia.tormerex.network.job.JobManagerHelperFactory.create(
                jobManagerProvider, vehicleRepoProvider, dranoniaAccountManagerProvider));
        // One WidgetDataChangeNotifier from context, the queue and the account manager.
        widgetNotifierProvider = DoubleCheck.provider(com.dranonia.tormerex.feature.widget.WidgetDataChangeNotifier_Factory
                .create(contextProvider, queueManagerProvider, dranoniaAccountManagerProvider));
        // Alias, so both widget notifier names return the same singleton.
        widgetDataChangeNotifierProvider = widgetNotifierProvider;
        // One FirebaseRemoteConfig from the app module; the location provider and the breaking
        // changes manager read it.
        remoteConfigProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.AppModule_ProvideRemoteConfigFactory
                .create(appModule));
        // One ConsentHandler from the app module, context, settings and Firebase tracking;
        // activities store it through setAccountStore.
        dranoniaAccountProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.AccountFactory
                .create(appModule, contextProvider, settingsProvider, firebaseTrackingHelperProvider));
        // One OptimizelyManager from the app module, context, the account manager and settings.
        optimizelyProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.OptimizelyClientFactory
                .create(appModule, contextProvider, dranoniaAccountManagerProvider, settingsProvider));
        // optimizelyManagerProvider and optimizelyProvider are now the same object, so injectors
        // that use either name share one manager.
        optimizelyManagerProvider = optimizelyProvider;
        applicationUsageLoggerProvider = DoubleCheck.provider(com.dranonia.tormerex.util.ApplicationUsageLoggerFactory.create(
                dranoniaAccountManagerProvider, accountRepoProvider));
        // The location factory is not wrapped in DoubleCheck, so whether screens share one
        // RxLocationProvider depends on RxLocationProvider_Factory.
        RxLocationProvider_Factory rxLocationProviderFactory = RxLocationProvider_Factory
                .create(contextProvider, remoteConfigProvider);
        // The field keeps the same factory object, used by view models and location-aware
        // activities.
        rxLocationProvider = rxLocationProviderFactory;
        // The sync status singleton receives the location factory directly, not the field.
        vehicleServiceProvider = DoubleCheck.provider(com.dranonia.tormerex.service.VehicleManagerFactory.create(
                md5PersistenceProvider, rxLocationProviderFactory, vehicleStoreProvider));
        // Third name for the VehicleApi provider; BaseJob reads it.
        apiServiceProvider = vehicleApiProvider;
        // A raw Provider, so the ProfileNetwork factory accepts profileApiProvider without a
        // generic type check.
        Provider retrofit = profileApiProvider;
        com.dranonia.tormerex.network.coroutineRequests.network.ProfileNetwork_Factory profileNetworkFactory = com.dranonia.tormerex.network.coroutineRequests.network.ProfileNetwork_Factory
                .create(contextProvider, retrofit);
        // The field keeps the same ProfileNetwork factory the ProfileRepo receives.
        profileNetworkProvider = profileNetworkFactory;
        // profileRepoProvider is assigned inside this call's argument list, so the single
        // ProfileRepo exists as a field before the update-email, main activity and login view
        // models below read it.
        settingsAccountViewModelProvider = com.dranonia.tormerex.feature.sidemenu.settings.SettingsAccountViewModelFactory.create(
                profileRepoProvider = DoubleCheck.provider(com.dranonia.tormerex.network.coroutineRequests.repo.ProfileRepoFactory
                        .create(contextProvider, profileNetworkFactory, dranoniaAccountManagerProvider, settingsProvider)),
                settingsProvider);
        // Takes the ProfileRepo, AccountRepo and account manager.
        settingsAccountUpdateEmailViewModelProvider = com.dranonia.tormerex.feature.sidemenu.settings.SettingsAccountUpdateEmailViewModelFactory
                .create(profileRepoProvider, accountRepoProvider, dranoniaAccountManagerProvider);
        // Takes the application, the account manager and settings.
        settingsViewModelProvider = com.dranonia.tormerex.feature.sidemenu.settings.SettingsViewModelFactory.create(
                applicationProvider, dranoniaAccountManagerProvider, settingsProvider);
        // Takes the JobManager and the VehicleStore.
        repairJobDetailsViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.repaircosts.JobManagerViewModelFactory
                .create(jobManagerProvider, databaseRepositoryProvider);
        // Takes the VehicleRepo and the Room database.
        motorOperationsViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.viewmodel.MotorOperationsViewModelFactory
                .create(vehicleRepoProvider, vehicleDatabaseProvider);
        // briteDatabaseProvider is a DoubleCheck singleton, while ShopRepository is unscoped. Every
        // ShopRepository built here therefore wraps the same database instance.
        dataModelProvider = com.dranonia.database.datamodel.CompositeDataModelFactory.create(
                DoubleCheck.provider(com.dranonia.database.injection.module.SqlBriteModuleFactory
                        .create(databaseModule, sqlBriteProvider, contextProvider)),
                briteDatabaseProvider);
        // The local keeps the factory type so AddServiceEventViewModelFactory can take it as a
        // provider.
        com.dranonia.tormerex.workmanager.manager.VehicleRecordWorkManagerFactory vehicleRecordWorkManagerFactory = com.dranonia.tormerex.workmanager.manager.VehicleRecordWorkManagerFactory
                .create(contextProvider);
        vehicleRecordWorkManagerProvider = vehicleRecordWorkManagerFactory;
        // Takes the ShopRepository, the VehicleStore, the record work manager, the VehicleRepo and
        // tracking.
        addServiceEventViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventViewModelFactory
                .create(dataModelProvider, databaseRepositoryProvider, vehicleRecordWorkManagerFactory, vehicleRepoProvider,
                        carCareTrackingHelperProvider);
        // schedulers and schedulerProvider name the same DoubleCheck provider; later lines use
        // both names.
        Provider schedulers = schedulerProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.SchedulersFactory
                .create(appModule));
        // Takes the VehicleApi, the schedulers and the GarageRepo.
        dranoniaValueViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.price.DranoniaValueViewModelFactory.create(
                dranoniaApiProvider, schedulers, garageRepoProvider);
        // Takes the JobManager, the VehicleStore and tracking.
        gasTrackerViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.gastracker.GasTrackerViewModelFactory.create(
                jobManagerProvider, databaseRepositoryProvider, carCareTrackingHelperProvider);
        // Takes the account manager and the VehicleRepo.
        quickAddRecordViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord.QuickAddEventRecordViewModel_Factory
                .create(dranoniaAccountManagerProvider, vehicleRepoProvider);
        // Takes context, the JobManager and settings.
        emailNotificationsViewModelProvider = com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications.EmailNotificationsViewModelFactory
                .create(contextProvider, jobManagerProvider, settingsProvider);
        // Takes the JobManager, the VehicleStore and the Room database.
        receiptViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.ReceiptViewModelFactory
                .create(jobManagerProvider, databaseRepositoryProvider, vehicleDatabaseProvider);
        // One BeaconWebApi built like the other Retrofit APIs.
        beaconWebApiProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.BeaconWebApiFactory
                .create(networkModule, dranoniaAccountManagerProvider, settingsProvider, applicationProvider));
        // Unscoped experiment provider over the Optimizely singleton.
        generalExperimentProvider = com.dranonia.tormerex.optimizely.experiments.OptimizelyDecisionFactory.create(optimizelyProvider);
        // The local and calendarReminderOilChangeExperimentProvider hold the same factory, and the
        // dashboard event details view model takes it.
        com.dranonia.tormerex.optimizely.experiments.OptimizelyExperimentsFactory experimentFactory = com.dranonia.tormerex.optimizely.experiments.OptimizelyExperimentsFactory
                .create(optimizelyProvider);
        calendarReminderOilChangeExperimentProvider = experimentFactory;
        // Takes eight providers, including both experiment providers.
        dashboardEventDetailsViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.DashboardEventDetailsViewModelFactory
                .create(jobManagerProvider, databaseRepositoryProvider, tireRepositoryProvider, beaconWebApiProvider,
                        vehicleDatabaseProvider, dranoniaAccountManagerProvider, generalExperimentProvider,
                        experimentFactory);
        // Takes only the JobManager.
        jobStatusViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.common.JobStatusViewModel_Factory
                .create(jobManagerProvider);
        // Takes the JobManager and the VehicleStore.
        nextDueDetailsViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue.NextDueDetailsViewModelFactory
                .create(jobManagerProvider, databaseRepositoryProvider);
        // contextHelper and contextHelperProvider name the same DoubleCheck provider.
        Provider contextHelper = contextHelperProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.FeatureUtilFactory
                .create(appModule, contextProvider));
        // Takes six providers, including the context helper and the schedulers.
        tireAddInfoViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoViewModelFactory
                .create(jobManagerProvider, databaseRepositoryProvider, contextHelper, carCareTrackingHelperProvider,
                        schedulerProvider, tireRepositoryProvider);
        // Takes the JobManager, schedulers, queue, tire repository and VehicleRepo.
        tireDetailsViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details.TireDetailsViewModelFactory
                .create(jobManagerProvider, schedulerProvider, queueManagerProvider, tireRepositoryProvider,
                        vehicleRepoProvider);
        // Takes the tire repository and the VehicleStore.
        previousTiresViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.previous.PreviousTiresViewModelFactory
                .create(tireRepositoryProvider, databaseRepositoryProvider);
        // Same five inputs as the tire details view model.
        tireSizeViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.size.TireSizeViewModelFactory
                .create(jobManagerProvider, schedulerProvider, queueManagerProvider, tireRepositoryProvider,
                        vehicleRepoProvider);
        // Takes the JobManager and the VehicleStore.
        addRegistrationViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddRegistrationViewModelFactory
                .create(jobManagerProvider, databaseRepositoryProvider);
        // Takes six providers, including the StringResolver singleton.
        checkTiresViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires.CheckTiresViewModelFactory
                .create(databaseRepositoryProvider, jobManagerProvider, contextHelperProvider, carCareTrackingHelperProvider,
                        schedulerProvider, stringResolverProvider);
        // The UI mapper factory is created inline and is reachable only through this view model
        // provider.
        helpVehicleListViewModelProvider = com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleListViewModelFactory
                .create(com.dranonia.tormerex.feature.sidemenu.feedback.uimapper.HelpVehicleListUiMapperFactory.create(),
                        dranoniaAccountManagerProvider, vehicleWorkManagerProvider, databaseRepositoryProvider);
        // The four help vehicle view models that follow each take only the VehicleStore.
        helpVehicleListSourceViewModelProvider = com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleHistoryViewModelFactory
                .create(databaseRepositoryProvider);
        helpVehicleEventsViewModelProvider = com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleReportViewModelFactory
                .create(databaseRepositoryProvider);
        helpVehicleStatusViewModelProvider = com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleViewModelFactory
                .create(databaseRepositoryProvider);
        helpVehicleRecordsViewModelProvider = com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleInfoViewModelFactory
                .create(databaseRepositoryProvider);
        // The local keeps the factory type so the odometer view model can take it directly.
        com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateAverageDistanceUseCaseFactory updateAverageDistanceUseCaseFactory = com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateAverageDistanceUseCaseFactory
                .create(dranoniaAccountManagerProvider, vehicleRepoProvider);
        // The field holds the same factory; vehicle view model factories read it.
        updateAverageDistanceUseCaseProvider = updateAverageDistanceUseCaseFactory;
        // Takes the account manager, the VehicleRepo and the average distance use case factory.
        helpVehicleOdometerViewModelProvider = com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleOdometerViewModelFactory
                .create(dranoniaAccountManagerProvider, vehicleRepoProvider, updateAverageDistanceUseCaseFactory);
        // Takes only the VehicleRepo.
        updateVehicleServiceRecordViewModelProvider = UpdateVehicleServiceRecordViewModelFactory.create(vehicleRepoProvider);
        // One BreakingChangesManager; the main activity view model takes it.
        breakingChangesManagerProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.AppModule_ProvideBreakingChangesManagerFactory
                .create(appModule, contextProvider, settingsProvider, remoteConfigProvider));
        // The local keeps the factory type so the main activity view model factory can take it.
        com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateServiceScheduleIdentifierUseCaseFactory updateServiceScheduleIdentifierUseCaseFactory = com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateServiceScheduleIdentifierUseCaseFactory
                .create(dranoniaAccountManagerProvider, vehicleRepoProvider);
        // The field holds the same factory; trim level, add-a-car and trim selection paths read
        // it.
        updateServiceScheduleIdentifierUseCaseProvider = updateServiceScheduleIdentifierUseCaseFactory;
        // Takes twelve providers, the most of any view model here.
        mainActivityViewModelProvider = com.dranonia.tormerex.MainActivityViewModelFactory.create(applicationProvider,
                dranoniaAccountManagerProvider, vehicleWorkManagerProvider, vehiclePreferencesProvider, accountRepoProvider,
                vehicleRepoProvider, vehicleDatabaseProvider, databaseRepositoryProvider, profileRepoProvider,
                garageRepoProvider, breakingChangesManagerProvider, updateServiceScheduleIdentifierUseCaseFactory);
        // Takes the VehicleStore and the VehicleRepo.
        editDranoniaRecordViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.viewmodels.EditDranoniaRecordViewModelFactory
                .create(databaseRepositoryProvider, vehicleRepoProvider);
        // Takes the account manager, the Room database, the VehicleRepo and the VehicleStore.
        serviceRecordDetailsViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.servicehistory.view.ServiceRecordDetailsViewModelFactory
                .create(dranoniaAccountManagerProvider, vehicleDatabaseProvider, vehicleRepoProvider, databaseRepositoryProvider);
        // Takes the VehicleRepo and the work manager.
        fullScreenPhotoViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.photo.FullScreenPhotoViewModelFactory
                .create(vehicleRepoProvider, vehicleWorkManagerProvider);
        // Takes only the Room database.
        invitedShopsViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.invitedshops.InvitedShopsViewModelFactory
                .create(vehicleDatabaseProvider);
        // Takes seven providers, including the ProfileRepo and both tracking helpers.
        loginViewModelProvider = com.dranonia.tormerex.login.LoginViewModel_Factory.create(contextProvider, accountRepoProvider,
                profileRepoProvider, carCareTrackingHelperProvider, firebaseTrackingHelperProvider, settingsProvider,
                dranoniaAccountManagerProvider);
        // Takes the application, the VehicleStore, the JobManager, tracking and the VehicleRepo.
        gloveboxViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxViewModelFactory.create(
                applicationProvider, databaseRepositoryProvider, jobManagerProvider, carCareTrackingHelperProvider,
                vehicleRepoProvider);
        // Takes seven providers, including context and the JobManager.
        dataQualityViewModelProvider = com.dranonia.tormerex.dataquality.DataQualityViewModelFactory.create(
                vehicleDatabaseProvider, settingsProvider, carCareTrackingHelperProvider, databaseRepositoryProvider,
                jobManagerProvider, contextProvider, vehicleRepoProvider);
        // Takes the location factory and the VehicleStore.
        placeSuggestionViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.serviceshops.placesuggestion.PlaceSuggestionViewModel_Factory
                .create(rxLocationProvider, databaseRepositoryProvider);
        // Takes the Room database and the GarageRepo.
        serviceScheduleViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.maintschedule.ServiceScheduleViewModelFactory
                .create(vehicleDatabaseProvider, garageRepoProvider);
        // Takes the Room database, the GarageRepo and the service schedule identifier use case.
        trimLevelViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.maintschedule.trimlevels.TrimLevelViewModelFactory
                .create(vehicleDatabaseProvider, garageRepoProvider, updateServiceScheduleIdentifierUseCaseProvider);
        // Takes the Room database, the GarageRepo and tracking.
        mileageIntervalsViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals.MileageIntervalsViewModelFactory
                .create(vehicleDatabaseProvider, garageRepoProvider, carCareTrackingHelperProvider);
        // The local keeps the factory type so the service history view model can take it directly.
        com.dranonia.tormerex.feature.vehiclesummary.VehicleNotificationsHelper_Factory vehicleNotificationsHelperFactory = com.dranonia.tormerex.feature.vehiclesummary.VehicleNotificationsHelper_Factory
                .create(vehicleDatabaseProvider, vehicleServiceProvider, contextProvider);
        // The field holds the same factory; the vehicle summary view model factory reads it.
        vehicleNotificationsHelperProvider = vehicleNotificationsHelperFactory;
        // Takes the Room database, the notifications helper factory and the VehicleStore.
        serviceHistoryViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.servicehistory.viewmodel.ServiceHistoryViewModelFactory
                .create(vehicleDatabaseProvider, vehicleNotificationsHelperFactory, databaseRepositoryProvider);
        // Takes only the VehicleRepo.
        rateServiceRecordViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.servicehistory.rateandreview.RateServiceRecordViewModelFactory
                .create(vehicleRepoProvider);
        // Takes seven providers, including the work manager and the identifier use case.
        addACarViewModelProvider = com.dranonia.tormerex.feature.addcar.AddACarViewModelFactory.create(settingsProvider,
                vehicleRepoProvider, garageRepoProvider, firebaseTrackingHelperProvider, dranoniaAccountManagerProvider,
                vehicleWorkManagerProvider, updateServiceScheduleIdentifierUseCaseProvider);
        // Takes the JobManager, the VehicleDatabaseHelper, AccountRepo and the VehicleRepo.
        landingActivityViewModelProvider = com.dranonia.tormerex.feature.deeplink.LandingActivityViewModelFactory.create(
                jobManagerProvider, vehicleStoreProvider, accountRepoProvider, vehicleRepoProvider);
        // Takes only the VehicleStore.
        nonServiceHistoryViewModelProvider = com.dranonia.tormerex.feature.vehiclesummary.dashboard.serviceHistory.NonServiceHistoryViewModel_Factory
                .create(databaseRepositoryProvider);
        // Takes the account manager, AccountRepo, tracking and settings.
        accountVerificationViewModelProvider = com.dranonia.tormerex.account.AccountVerificationViewModelFactory.create(
                dranoniaAccountManagerProvider, accountRepoProvider, carCareTrackingHelperProvider, settingsProvider);
        // Takes nine providers, including the location factory and the metric unit use case.
        onboardingViewModelProvider = com.dranonia.tormerex.feature.onboarding.OnboardingViewModelFactory.create(
                applicationProvider, dranoniaAccountManagerProvider, settingsProvider, carCareTrackingHelperProvider,
                vehicleDatabaseProvider, rxLocationProvider, databaseRepositoryProvider, vehicleRepoProvider,
                updateMetricUnitUseCaseProvider);
        // Takes AccountRepo and the account manager; it is the last view model provider assigned
        // before the map.
        deleteAccountViewModelProvider = com.dranonia.tormerex.feature.sidemenu.deleteAccount.DeleteAccountViewModel_Factory
                .create(accountRepoProvider, dranoniaAccountManagerProvider);
        // A single TormeRexViewModelFactory holds the class-to-provider map built here. The map is
        // built last because every view model provider it stores must already be assigned. If a
        // provider were still null, the map would capture that null. The size 48 matches the
        // number of put calls below. The view model providers are unscoped, so every lookup
        // through a provider builds a new view model. A view model class without an entry here
        // cannot be created through this map.
        viewModelFactoryProvider = DoubleCheck.provider(com.dranonia.tormerex.feature.util.ViewModelFactoryProvider.create(viewModelMapProvider = MapProviderFactory
                .<Class<? extends ViewModel>, ViewModel>builder(48)
                .put(SettingsAccountViewModel.class, (Provider) settingsAccountViewModelProvider)
                .put(SettingsAccountUpdateEmailViewModel.class, (Provider) settingsAccountUpdateEmailViewModelProvider)
                .put(com.dranonia.tormerex.feature.sidemenu.settings.SettingsViewModel.class, (Provider) settingsViewModelProvider)
                .put(com.dranonia.tormerex.feature.vehiclesummary.repaircosts.RepairJobDetailsViewModel.class, (Provider) repairJobDetailsViewModelProvider)
                .put(MotorOperationsViewModel.class, (Provider) motorOperationsViewModelProvider)
                .put(AddServiceEventViewModel.class, (Provider) addServiceEventViewModelProvider)
                .put(DranoniaValueViewModel.class, (Provider) dranoniaValueViewModelProvider)
                .put(com.dranonia.tormerex.feature.vehiclesummary.gastracker.GasTrackerViewModel.class, (Provider) gasTrackerViewModelProvider)
                .put(QuickAddEventRecordViewModel.class, (Provider) quickAddRecordViewModelProvider)
                .put(PermissionsViewModel.class, (Provider) com.dranonia.tormerex.feature.common.view.PermissionsViewModelFactory.getInstance())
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
                .put(com.dranonia.tormerex.feature.vehiclesummary.dashboard.serviceHistory.NonServiceHistoryViewModel.class, (Provider) nonServiceHistoryViewModelProvider)
                .put(AccountVerificationViewModel.class, (Provider) accountVerificationViewModelProvider)
                .put(OnboardingViewModel.class, (Provider) onboardingViewModelProvider)
                .put(DeleteAccountViewModel.class, (Provider) deleteAccountViewModelProvider).build()));
        // One ObjectWatcher from the app module and the application; every injector hands it over
        // as a Lazy.
        leakWatcherProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.LeakCanaryFactory
                .create(appModule, applicationProvider));
        // One ReceiptFileManager over the context.
        receiptFileManagerProvider = DoubleCheck.provider(com.dranonia.tormerex.service.ContextServiceFactory.create(contextProvider));
        // One ShortcutUpdater from the app module, context and the Room database.
        shortcutUpdaterProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.ShortcutFactory
                .create(appModule, contextProvider, vehicleDatabaseProvider));
        // The mark and unmark use cases are unscoped; the shop details view model lambda calls
        // get() on both each time it runs.
        markFavoriteShopUseCaseProvider = com.dranonia.tormerex.network.usecase.MarkFavoriteShopUseCaseFactory.create(
                dranoniaApiProvider, databaseRepositoryProvider, vehicleRepoProvider);
        unMarkFavoriteShopUseCaseProvider = com.dranonia.tormerex.network.usecase.UnMarkFavoriteShopUseCaseFactory.create(
                dranoniaApiProvider, vehicleRepoProvider, databaseRepositoryProvider);
        // Unscoped helper; the service shops view model lambda and FindShopsViewModelFactory read
        // it.
        serviceShopsSearchHelperProvider = com.dranonia.tormerex.feature.util.ServiceShopsSearchHelperFactory.create(
                jobManagerProvider, rxLocationProvider, contextProvider);
        // One Boolean from the app module; every fragment and dialog gets it through setFlag.
        debugFlagProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.AppModule_ProvideDebugFlagFactory
                .create(appModule));
        // One ApptentiveManager; fragments get it through setAnalyticsTracker.
        apptentiveManagerProvider = DoubleCheck.provider(com.dranonia.tormerex.injection.module.AnalyticsModule_ProvideApptentiveManagerFactory
                .create(analyticsModule, contextProvider));
        // Unscoped feature experiment provider over the Optimizely singleton;
        // DashboardViewModelFactory takes it.
        featureExperimentProvider = com.dranonia.tormerex.optimizely.experiments.OptimizelyFeatureFactory.create(optimizelyProvider);
    }


  /**
   * Set in initialize2; workerFactories keys it by UploadVehiclePhotoWorker.
   */
  public Provider<UploadVehiclePhotoWorkerFactory> uploadVehiclePhotoWorkerFactoryProvider;

    /**
     * Same provider object as vehicleApiProvider; BaseJob receives it through setApiService.
     */
    public javax.inject.Provider<VehicleApi> apiServiceProvider;

  /**
   * One StringResolver, built from the CanadianResources singleton and the account manager;
   * getAppUtils returns it.
   */
  public Provider<StringResolver> stringResolverProvider;

  /**
   * Same provider object as vehicleApiProvider; the worker factories and use cases read it under
   * this name.
   */
  public Provider<VehicleApi> dranoniaApiProvider;

  /**
   * Database callback provider from VehicleStoreFactory; read only by VehicleDatabaseFactory.
   */
  public Provider<com.dranonia.database.room.VehicleDatabaseCallback> roomProvider;

  /**
   * Open helper taken from the Room database; BriteDatabase, VehicleDatabaseHelper and the job
   * creator take it.
   */
  public Provider<androidx.sqlite.db.SupportSQLiteOpenHelper> sqliteDatabaseProvider;

  /**
   * One VehicleDatabaseHelper per component; vehicleStoreProvider names the same provider.
   */
  public Provider<com.dranonia.database.util.VehicleDatabaseHelper> vehicleDatabaseHelperProvider;

  /**
   * Unscoped GarageNetwork; GarageRepoFactory reads it.
   */
  public Provider<com.dranonia.tormerex.network.coroutineRequests.network.GarageNetwork> garageNetworkProvider;

  /**
   * Unscoped plate lookup over context, the vehicle API and the Room database.
   */
  public Provider<com.dranonia.tormerex.network.coroutineRequests.network.garage.LookupVehiclePlate> lookupVehiclePlateProvider;

  /**
   * One AccountApi; account use cases, AccountRepo and two worker factories take it.
   */
  public Provider<com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountApi> accountWebApiProvider;

  /**
   * Unscoped GetAccountUseCase over context, the account API, the account manager and MD5
   * persistence.
   */
  public Provider<com.dranonia.tormerex.network.usecase.GetAccountUseCase> getAccountUseCaseProvider;

  /**
   * One NotificationChannelManager from context; jobs and requests get it as a Lazy.
   */
  public Provider<com.dranonia.tormerex.notification.NotificationChannelManager> notificationProvider;

  /**
   * One SqlBrite from the database module; BriteDatabase and the ShopRepository path take it.
   */
  public Provider<com.squareup.sqlbrite3.SqlBrite> sqlBriteProvider;

  /**
   * One BriteDatabase over SqlBrite and the open helper.
   */
  public Provider<com.squareup.sqlbrite3.BriteDatabase> briteDatabaseProvider;

  /**
   * Unscoped VehicleStore; the many setDatabaseHelper calls receive what its factory returns at
   * injection time.
   */
  public Provider<com.dranonia.database.util.VehicleStore> databaseRepositoryProvider;

  /**
   * One TireSetRepository over the BriteDatabase; jobs get it as a Lazy and the tire onboarding
   * activity as a Lazy too.
   */
  public Provider<com.dranonia.database.datamodel.TireSetRepository> tireRepositoryProvider;

  /**
   * Unscoped VehicleSyncer over eight providers.
   */
  public Provider<com.dranonia.tormerex.network.queue.VehicleSyncer> dranoniaJobCreatorProvider;

  /**
   * One ConsentHandler; activities store it through setAccountStore, and the application through
   * injectAccountSessionStore.
   */
  public Provider<com.dranonia.tormerex.account.ConsentHandler> dranoniaAccountProvider;

  /**
   * The ProfileNetwork factory, also held by the ProfileRepo singleton.
   */
  public Provider<com.dranonia.tormerex.network.coroutineRequests.network.ProfileNetwork> profileNetworkProvider;

  /**
   * Unscoped view model provider stored in the view model map.
   */
  public Provider<com.dranonia.tormerex.feature.sidemenu.settings.SettingsAccountUpdateEmailViewModel> settingsAccountUpdateEmailViewModelProvider;

  /**
   * Unscoped view model provider stored in the view model map.
   */
  public Provider<com.dranonia.tormerex.feature.sidemenu.settings.SettingsViewModel> settingsViewModelProvider;

  /**
   * Unscoped view model provider over the JobManager and the VehicleStore.
   */
  public Provider<com.dranonia.tormerex.feature.vehiclesummary.repaircosts.RepairJobDetailsViewModel> repairJobDetailsViewModelProvider;

  /**
   * ShopRepository provider over an inline SqlBrite-module singleton and the BriteDatabase.
   */
  public Provider<com.dranonia.database.datamodel.ShopRepository> dataModelProvider;

  /**
   * Unscoped view model provider with twelve inputs.
   */
  public Provider<com.dranonia.tormerex.MainActivityViewModel> mainActivityViewModelProvider;

  /**
   * Unscoped view model provider with seven inputs.
   */
  public Provider<com.dranonia.tormerex.login.LoginViewModel> loginViewModelProvider;

  /**
   * Unscoped view model provider with five inputs.
   */
  public Provider<com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxViewModel> gloveboxViewModelProvider;

  /**
   * Unscoped view model provider over the location factory and the VehicleStore.
   */
  public Provider<com.dranonia.tormerex.feature.vehiclesummary.serviceshops.placesuggestion.PlaceSuggestionViewModel> placeSuggestionViewModelProvider;

  /**
   * Unscoped view model provider over the JobManager, the VehicleDatabaseHelper, AccountRepo and
   * the VehicleRepo.
   */
  public Provider<com.dranonia.tormerex.feature.deeplink.LandingActivityViewModel> landingActivityViewModelProvider;

  /**
   * Unscoped view model provider over the VehicleStore.
   */
  public Provider<com.dranonia.tormerex.feature.vehiclesummary.dashboard.serviceHistory.NonServiceHistoryViewModel> nonServiceHistoryViewModelProvider;


  /**
   * One CanadianResources from context; only the StringResolver singleton reads it.
   */
  public Provider<com.dranonia.util.resources.CanadianResources> resourceProvider;

  /**
   * One VehicleSyncStatus from MD5 persistence, the location factory and the
   * VehicleDatabaseHelper; user activities and summary fragments get it eagerly.
   */
  public Provider<com.dranonia.tormerex.service.VehicleSyncStatus> vehicleServiceProvider;

  /**
   * One MD5Persistence per component, assigned early in initialize.
   */
  public Provider<MD5Persistence> md5PersistenceProvider;

  /**
   * One JobManagerHelper; the application receives it.
   */
  public Provider<JobManagerHelper> jobManagerHelperProvider;

    /**
     * One FirebaseRemoteConfig; injectors hand it out as a Lazy, the application eagerly.
     */
    public javax.inject.Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider;

    /**
     * One VehicleDatabase per component.
     */
    public Provider<com.dranonia.database.room.VehicleDatabase> vehicleDatabaseProvider;


    /**
     * Same provider object as optimizelyProvider.
     */
    public javax.inject.Provider<OptimizelyManager> optimizelyManagerProvider;


  /**
   * One ApplicationUsageLogger from the account manager and AccountRepo; the application receives
   * it last.
   */
  public Provider<ApplicationUsageLogger> applicationUsageLoggerProvider;


  /**
   * Not cached; each get() asks the network module for a NetworkUtil over the job configuration.
   */
  public Provider<com.birbit.android.jobqueue.network.NetworkUtil> networkUtilProvider;

    /**
     * One ProfileRepo, assigned inline in initialize2.
     */
    public Provider<ProfileRepo> profileRepoProvider;


  /**
   * One FirebaseTrackingHelper from the analytics module and context.
   */
  public Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider;


    /**
     * Set first in the constructor, before either initialize step; jobs and requests read it
     * directly.
     */
    public final TormeRexApplication application;

  /**
   * Builds subcomponents for VehicleContentProvider without a seed instance;
   * getDatabaseComponentBuilder returns a new factory on every call.
   */
  public final class DatabaseComponentFactory implements VehicleContentProviderInjector.Factory {
    @Override
    public VehicleContentProviderInjector create() {
      return new DatabaseContentProviderSubcomponent();
    }

    public DatabaseComponentFactory() {}
  }

  /**
   * Null-checks the service and wraps it in a subcomponent that does not keep it; the service
   * actually filled is the one later passed to inject.
   */
  public final class DranoniaPushListenerServiceSubcomponentFactory
      implements DranoniaPushListenerServiceBinding.Builder {
    @Override
    public DranoniaPushListenerServiceBinding create(DranoniaPushListenerService service) {
      Preconditions.checkNotNull(service);
      return new DranoniaPushListenerServiceSubcomponent(service);
    }

    public DranoniaPushListenerServiceSubcomponentFactory() {}
  }

    /**
     * Builder keyed by BaseSummaryFragment; its subcomponent runs the BaseFragment setters and the
     * two summary setters.
     */
    public final class BaseSummaryFragmentSubcomponentFactory implements BaseSummaryFragmentBinding.Builder {
        public BaseSummaryFragmentSubcomponentFactory() {
        }

        @Override
        public BaseSummaryFragmentBinding create(BaseSummaryFragment instance) {
            // The instance goes through Preconditions.checkNotNull before the subcomponent is built.
            Preconditions.checkNotNull(instance);
            return new BaseSummaryFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Builder keyed by BaseFragment; its subcomponent sets the BaseFragment group only.
     */
    public final class BaseFragmentInjectorFactory implements BaseFragmentBinding.Builder {
        public BaseFragmentInjectorFactory() {
        }

        @Override
        public BaseFragmentBinding create(BaseFragment instance) {
            // The instance goes through Preconditions.checkNotNull before the subcomponent is built.
            Preconditions.checkNotNull(instance);
            return new BaseFragmentInjectorImpl(instance);
        }
    }

  /**
   * A null activity throws NullPointerException in checkNotNull before any injector exists.
   */
  public final class AddACarActivityInjectorBuilder implements AddACarActivityBinding.Builder {
    @Override
    public AddACarActivityBinding create(AddACarActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AddACarActivityInjector(activity);
    }

    public AddACarActivityInjectorBuilder() {}
  }

  /**
   * Fills only the DaggerApplication's android injector, with a new DispatchingAndroidInjector;
   * the TormeRexApplication fields come from injectApplication instead.
   */
  @Override
  public void inject(DaggerApplication application) {
    injectDaggerApplicationMembers(application);
  }

  /**
   * Fills a BaseJob. The values a job uses right away, such as the JobManager, context, APIs,
   * stores, tracking, account manager, network util and sync status, are fetched now; the rest are
   * handed over as DoubleCheck.lazy wrappers that resolve on first use and then keep that value.
   * garageWebApiProvider.get() here builds the OkHttpClient if nothing else has yet.
   */
  public final BaseJob injectBaseJobMembers(BaseJob job) {
    BaseJobMembersInjector.setJobManager(job, jobManagerProvider.get());
    // Uses the application field rather than applicationProvider; both hold the same object.
    BaseJobMembersInjector.setApplication(job, application);
    BaseJobMembersInjector.setContext(job, contextProvider.get());
    BaseJobMembersInjector.setApiService(job, apiServiceProvider.get());
    BaseJobMembersInjector.setGarageWebApi(job, garageWebApiProvider.get());
    // databaseRepositoryProvider.get() is called once per injection rather than read from a provider field.
    BaseJobMembersInjector.setDatabaseHelper(job, databaseRepositoryProvider.get());
    BaseJobMembersInjector.setTrackingHelper(job, carCareTrackingHelperProvider.get());
    BaseJobMembersInjector.setMd5Persistence(job, md5PersistenceProvider.get());
    BaseJobMembersInjector.setAccountManager(job, dranoniaAccountManagerProvider.get());
    // networkUtilProvider is not cached, so each job gets a NetworkUtil from a new
    // provideNetworkUtil call.
    BaseJobMembersInjector.setNetworkUtil(job, networkUtilProvider.get());
    BaseJobMembersInjector.setSyncService(job, vehicleServiceProvider.get());
    // The remote config, queue, ProfileRepo and settings are passed as Lazy, so a job that never
    // touches them never forces them to be built.
    BaseJobMembersInjector.setRemoteConfigProvider(job,
        DoubleCheck.lazy(remoteConfigProvider));
    BaseJobMembersInjector.setJobQueueProvider(job, DoubleCheck.lazy(queueProvider));
    BaseJobMembersInjector.setProfileRepoProvider(job,
        DoubleCheck.lazy(profileRepoProvider));
    BaseJobMembersInjector.setSettingsProvider(job, DoubleCheck.lazy(settingsProvider));
    // The photo manager provider is passed twice, as service provider and as sync service
    // provider; both Lazy wrappers end at the same singleton.
    BaseJobMembersInjector.setServiceProvider(job, DoubleCheck.lazy(dranoniaServiceProvider));
    BaseJobMembersInjector.setNotificationProvider(job,
        DoubleCheck.lazy(notificationProvider));
    BaseJobMembersInjector.setSyncServiceProvider(job,
        DoubleCheck.lazy(dranoniaServiceProvider));
    // vehicleStoreProvider is the VehicleDatabaseHelper provider, not the VehicleStore provider
    // used for setDatabaseHelper above.
    BaseJobMembersInjector.setDatabaseProvider(job,
        DoubleCheck.lazy(vehicleStoreProvider));
    BaseJobMembersInjector.setDatamodelProvider(job,
        DoubleCheck.lazy(tireRepositoryProvider));
    BaseJobMembersInjector.setVehicleRepoProvider(job,
        DoubleCheck.lazy(vehicleRepoProvider));
    BaseJobMembersInjector.setAccountRepoProvider(job,
        DoubleCheck.lazy(accountRepoProvider));
    BaseJobMembersInjector.setOptimizelyProvider(job,
        DoubleCheck.lazy(optimizelyManagerProvider));
    BaseJobMembersInjector.setGetVehicleProvider(job,
        DoubleCheck.lazy(getVehicleProvider));
    return job;
  }

  /**
   * Sets the account manager on the service; same effect as
   * DranoniaPushListenerServiceSubcomponent.inject.
   */
  public final DranoniaPushListenerService injectDranoniaPushListenerService(
      DranoniaPushListenerService service) {
    DranoniaPushListenerServiceInjector.injectAccountManager(service,
        dranoniaAccountManagerProvider.get());
    return service;
  }

  /**
   * Only DranoniaRequest<Object> is accepted, so callers with another type argument must cast first.
   */
  public final DranoniaRequest<Object> injectDranoniaRequestMembers(DranoniaRequest<Object> request) {
    // Fills a DranoniaRequest. The queue manager is fetched eagerly, which resolves the queue
    // placeholder, so requests may only be injected after the constructor has finished.
    DranoniaRequestInjector.setMd5Persistence(request, md5PersistenceProvider.get());
    DranoniaRequestInjector.setApplication(request, application);
    // setVehicleStore receives the VehicleDatabaseHelper, and setAccountStore on the next line
    // receives the VehicleStore from databaseRepositoryProvider.
    DranoniaRequestInjector.setVehicleStore(request, vehicleStoreProvider.get());
    DranoniaRequestInjector.setAccountStore(request, databaseRepositoryProvider.get());
    DranoniaRequestInjector.setService(request, dranoniaServiceProvider.get());
    DranoniaRequestInjector.setQueueManager(request, queueProvider.get());
    // The JobManager goes in as a Lazy here although most injectors fetch it eagerly; it is the
    // same singleton either way.
    DranoniaRequestInjector.setJobManagerProvider(request, DoubleCheck.lazy(jobManagerProvider));
    DranoniaRequestInjector.setCarCareTrackingHelper(request,
        carCareTrackingHelperProvider.get());
    DranoniaRequestInjector.setNotificationProvider(request,
        DoubleCheck.lazy(notificationProvider));
    DranoniaRequestInjector.setFirebaseTrackingHelperProvider(request,
        DoubleCheck.lazy(firebaseTrackingHelperProvider));
    DranoniaRequestInjector.setAccountManagerProvider(request,
        DoubleCheck.lazy(dranoniaAccountManagerProvider));
    DranoniaRequestInjector.setVehicleWorkManagerProvider(request,
        DoubleCheck.lazy(vehicleWorkManagerProvider));
    DranoniaRequestInjector.setGarageRepoProvider(request, DoubleCheck.lazy(garageRepoProvider));
    DranoniaRequestInjector.setVehicleRepoProvider(request,
        DoubleCheck.lazy(vehicleRepoProvider));
    DranoniaRequestInjector.setAccountRepoProvider(request,
        DoubleCheck.lazy(accountRepoProvider));
    return request;
  }

  /**
   * Builds a new DispatchingAndroidInjector over a freshly built factory map and stores it on the
   * application.
   */
  public final DaggerApplication injectDaggerApplicationMembers(DaggerApplication application) {
    DaggerApplication_MembersInjector.injectAndroidInjector(application,
        createDispatchingAndroidInjector());
    return application;
  }

  /**
   * VehicleEventHandler and VehicleNotification get the same three members through
   * NotificationHandlerInjector: the VehicleDatabaseHelper, the photo manager and a Lazy of
   * Settings.
   */
  public final VehicleEventHandler injectNotificationHandlerMembers(
      VehicleEventHandler handler) {
    NotificationHandlerInjector.injectDataStore(handler, vehicleStoreProvider.get());
    NotificationHandlerInjector.injectService(handler, dranoniaServiceProvider.get());
    NotificationHandlerInjector.injectSettings(handler, DoubleCheck.lazy(settingsProvider));
    return handler;
  }

  /**
   * Eager gets run in this order, so any binding whose construction depends on another is built in
   * this sequence. The android injector set here is a fresh DranoniaAndroidInjector, separate from
   * the one set in injectDaggerApplicationMembers.
   */
  public final TormeRexApplication injectApplicationMembers(TormeRexApplication application) {
    // queueProvider.get() runs first, so the first application injection is what builds the queue
    // manager singleton.
    TormeRexApplicationInjector.injectNetworkQueue(application,
        queueProvider.get());
    TormeRexApplicationInjector.injectJobManagerHelper(application,
        jobManagerHelperProvider.get());
    TormeRexApplicationInjector.injectWidgetDataChangeNotifier(application,
        widgetDataChangeNotifierProvider.get());
    TormeRexApplicationInjector.injectRemoteConfig(application,
        remoteConfigProvider.get());
    TormeRexApplicationInjector.injectDranoniaAccountManager(application,
        dranoniaAccountManagerProvider.get());
    TormeRexApplicationInjector.injectCarCareTrackingHelper(application,
        carCareTrackingHelperProvider.get());
    TormeRexApplicationInjector.injectInjector(application,
        createDranoniaAndroidInjector());
    // dranoniaAccountProvider holds the ConsentHandler, stored on the application as its account
    // session store.
    TormeRexApplicationInjector.injectAccountSessionStore(application,
        dranoniaAccountProvider.get());
    TormeRexApplicationInjector.injectSettings(application, settingsProvider.get());
    TormeRexApplicationInjector.injectCarcareOptimizelyManager(application,
        optimizelyManagerProvider.get());
    TormeRexApplicationInjector.injectUsageLogger(application,
        applicationUsageLoggerProvider.get());
    return application;
  }

  /**
   * Only the JobManager is set, resolved at injection time.
   */
  public final MyJobService injectJobServiceMembers(MyJobService service) {
    MyJobServiceInjector.injectJobManager(service, jobManagerProvider.get());
    return service;
  }

  /**
   * Same two members as the NotificationServiceSubcomponent path; both are fetched at call time.
   */
  public final NotificationService injectNotificationServiceMembers(NotificationService service) {
    NotificationServiceInjector.injectTrackingHelper(service,
        carCareTrackingHelperProvider.get());
    NotificationServiceInjector.injectDatabase(service, databaseRepositoryProvider.get());
    return service;
  }

  /**
   * Eight members, all fetched eagerly. The manager receives the raw RequestQueue, not the
   * DranoniaQueueManager.
   */
  public final PushNotificationManager injectPushNotificationManagerMembers(
      PushNotificationManager manager) {
    PushNotificationManagerInjector.injectAccountManager(manager,
        dranoniaAccountManagerProvider.get());
    PushNotificationManagerInjector.injectDataStore(manager,
        vehicleStoreProvider.get());
    PushNotificationManagerInjector.injectRequestQueue(manager,
        requestQueueProvider.get());
    PushNotificationManagerInjector.injectSettings(manager, settingsProvider.get());
    PushNotificationManagerInjector.injectGarageRepo(manager, garageRepoProvider.get());
    PushNotificationManagerInjector.injectVehicleRepo(manager, vehicleRepoProvider.get());
    PushNotificationManagerInjector.injectAccountRepo(manager, accountRepoProvider.get());
    PushNotificationManagerInjector.injectDatabase(manager, databaseRepositoryProvider.get());
    return manager;
  }

  /**
   * Five members, all fetched eagerly; the adapter also receives the raw RequestQueue and the
   * VehicleSyncStatus.
   */
  public final SyncAdapter injectSyncAdapterMembers(SyncAdapter adapter) {
    SyncAdapterInjector.injectRequestQueue(adapter, requestQueueProvider.get());
    SyncAdapterInjector.injectVehicleManager(adapter, vehicleServiceProvider.get());
    SyncAdapterInjector.injectSettings(adapter, settingsProvider.get());
    SyncAdapterInjector.injectAccountManager(adapter, dranoniaAccountManagerProvider.get());
    SyncAdapterInjector.injectAccountRepo(adapter, accountRepoProvider.get());
    return adapter;
  }

  /**
   * Same three NotificationHandlerInjector setters as the VehicleEventHandler path, applied to a
   * VehicleNotification.
   */
  public final VehicleNotification injectNotificationErrorHandlerMembers(
      VehicleNotification handler) {
    NotificationHandlerInjector.injectDataStore(handler, vehicleStoreProvider.get());
    NotificationHandlerInjector.injectService(handler, dranoniaServiceProvider.get());
    NotificationHandlerInjector.injectSettings(handler, DoubleCheck.lazy(settingsProvider));
    return handler;
  }

  /**
   * The interface methods from here on each forward to the matching member-injection method and
   * discard its return value.
   */
  @Override
  public void injectNotificationService(NotificationService service) {
    injectNotificationServiceMembers(service);
  }

  public final WidgetDashboardService injectWidgetDashboardService2(
      WidgetDashboardService service) {
    WidgetDashboardServiceInjector.injectDranoniaAccountManager(service,
        dranoniaAccountManagerProvider.get());
    WidgetDashboardServiceInjector.injectDatabaseHelper(service, databaseRepositoryProvider.get());
    WidgetDashboardServiceInjector.injectMd5Persistence(service,
        md5PersistenceProvider.get());
    WidgetDashboardServiceInjector.injectVehicleDatabase(service,
        vehicleDatabaseProvider.get());
    WidgetDashboardServiceInjector.injectWidgetPreferences(service,
        widgetProvider.get());
    return service;
  }

  @Override
  public void injectPushListenerService(DranoniaPushListenerService service) {
    injectDranoniaPushListenerService(service);
  }

  @Override
  public void injectRequest(DranoniaRequest<Object> request) {
    injectDranoniaRequestMembers(request);
  }

  @Override
  public void injectPushNotificationManager(PushNotificationManager manager) {
    injectPushNotificationManagerMembers(manager);
  }

  @Override
  public void injectWidgetDashboardService(WidgetDashboardService service) {
    injectWidgetDashboardService2(service);
  }

  @Override
  public void injectSyncAdapter(SyncAdapter adapter) {
    injectSyncAdapterMembers(adapter);
  }

  @Override
  public void injectApplication(TormeRexApplication application) {
    injectApplicationMembers(application);
  }

  @Override
  public void injectDashboardEventNotificationHandler(VehicleEventHandler handler) {
    injectNotificationHandlerMembers(handler);
  }

  @Override
  public void injectJobService(MyJobService service) {
    injectJobServiceMembers(service);
  }

  /**
   * Returns the StringResolver singleton.
   */
  @Override
  public StringResolver getAppUtils() {
    return stringResolverProvider.get();
  }

  @Override
  public void injectVehicleNotificationHandler(VehicleNotification handler) {
    injectNotificationErrorHandlerMembers(handler);
  }

  @Override
  public void injectJob(BaseJob job) {
    injectBaseJobMembers(job);
  }

  /**
   * A new factory per call; the factory holds no state of its own.
   */
  @Override
  public VehicleContentProviderInjector.Factory getDatabaseComponentBuilder() {
    return new DatabaseComponentFactory();
  }

  @Override
  public MultiWorkerFactory getFeatureUtils() {
    // The worker map is rebuilt on every call, and a new MultiWorkerFactory is returned each
    // time.
    return new MultiWorkerFactory(workerFactories());
  }

  /**
   * Builds a new experiment around the OptimizelyManager on every call. The manager is a
   * DoubleCheck singleton, so every experiment wraps the same manager.
   */
  public final CalendarReminderOilChangeExperiment createCalendarReminderOilChangeExperiment() {
    return new CalendarReminderOilChangeExperiment(optimizelyManagerProvider.get());
  }

  /**
   * Rebuilds the 46-entry factory map on every call, so each activity, fragment or dialog
   * injection that asks for an injector pays for one map build.
   */
  public final DranoniaAndroidInjector<Object> createDranoniaAndroidInjector() {
    return new DranoniaAndroidInjector<>(androidInjectorFactories(), ImmutableMap.of());
  }

  /**
   * New GeneralExperiment per call, wrapping the shared OptimizelyManager.
   */
  public final GeneralExperiment createGeneralExperiment() {
    return new GeneralExperiment(optimizelyManagerProvider.get());
  }

  /**
   * New factory per call holding eleven providers; only the dashboard fragment injection calls it.
   */
  public final DashboardViewModelFactory createDashboardViewModelFactory() {
    return new DashboardViewModelFactory(vehicleRepoProvider, vehicleServiceProvider,
        carCareTrackingHelperProvider, vehicleDatabaseProvider, databaseRepositoryProvider,
        featureExperimentProvider, optimizelyManagerProvider, markFavoriteShopUseCaseProvider,
        settingsProvider, tireRepositoryProvider, garageRepoProvider);
  }

  /**
   * Same factory map as createDranoniaAndroidInjector, wrapped in a dagger.android
   * DispatchingAndroidInjector with an empty second map.
   */
  public final DispatchingAndroidInjector<Object> createDispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(),
        ImmutableMap.of());
  }

  /**
   * New factory per call over four providers; only FindShopsSubcomponent calls it.
   */
  public final FindShopsViewModelFactory createFindShopsViewModelFactory() {
    return new FindShopsViewModelFactory(contextProvider, vehicleDatabaseProvider,
        serviceShopsSearchHelperProvider, jobManagerProvider);
  }

  /**
   * New experiment per call; the dashboard fragment and most activity injectors use it.
   */
  public final GloveboxToSettingsExperiment createGloveboxToSettingsExperiment() {
    return new GloveboxToSettingsExperiment(optimizelyManagerProvider.get());
  }

  /**
   * New factory per call over the Room database and the GarageRepo; only the indicator lights
   * fragment uses it.
   */
  public final IndicatorLightsViewModelFactory createIndicatorLightsViewModelFactory() {
    return new IndicatorLightsViewModelFactory(vehicleDatabaseProvider, garageRepoProvider);
  }




















  /**
   * Set in initialize2; workerFactories keys it by DeleteVehicleWorker.
   */
  public Provider<DeleteVehicleWorkerFactory> deleteVehicleWorkerFactoryProvider;

  /**
   * Set in initialize2; workerFactories keys it by ChangeVehicleOrderWorker.
   */
  public Provider<ChangeVehicleOrderWorkerFactory> changeVehicleOrderWorkerFactoryProvider;

  /**
   * Set in initialize2; workerFactories keys it by DeleteUserRecordWorker.
   */
  public Provider<DeleteUserRecordWorkerFactory> deleteUserRecordWorkerFactoryProvider;





    /**
     * Set in initialize2; workerFactories keys it by UpdateEmailLangaugePrefWorker.
     */
    public Provider<UpdateEmailLanguagePrefWorkerFactory> updateEmailLanguagePrefWorkerFactoryProvider;






















  /**
   * Null-checks the bottom sheet fragment and returns a BaseViewInjector for it.
   */
  public final class BaseFragmentInjectorBuilder implements CommonBaseCBinding.Builder {
    @Override
    public CommonBaseCBinding create(BaseBottomSheetFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BaseViewInjector(fragment);
    }

    public BaseFragmentInjectorBuilder() {}
  }

  /**
   * Null-checks the activity and returns a new subcomponent for it.
   */
  public final class AddSuggestedShopActivitySubcomponentBuilder implements AddSuggestedShopActivityBinding.Builder {
    @Override
    public AddSuggestedShopActivityBinding create(AddSuggestedShopActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AddSuggestedShopActivitySubcomponent(activity);
    }

    public AddSuggestedShopActivitySubcomponentBuilder() {}
  }

  // AddSuggestedShopActivity gets the BaseActivity and BaseUserActivity members and its location
  // provider.
  public final class AddSuggestedShopActivitySubcomponent implements AddSuggestedShopActivityBinding {
    public AddSuggestedShopActivitySubcomponent(AddSuggestedShopActivity activity) {
    }

    @Override
    public void inject(AddSuggestedShopActivity instance) {
      // The OptimizelyManager is fetched once into a local and reused for the client, two
      // experiments and the passwordless check; the create helpers fetch it again and get the same
      // singleton.
      OptimizelyManager optimizelyManager = (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get();
      BaseInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
      BaseInjector.setJobManager(instance, (JobManager) AppComponentImpl.this.jobManagerProvider.get());
      BaseInjector.setDranoniaAccountManager(instance, (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
      BaseInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
      BaseInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
      BaseInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
      BaseInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseInjector.setFirebaseTrackingHelper(instance, DoubleCheck.lazy(AppComponentImpl.this.firebaseTrackingHelperProvider));
      BaseInjector.setAccountRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.accountRepoProvider));
      BaseInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseInjector.setGarageRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.garageRepoProvider));
      BaseInjector.setAccountStore(instance, (ConsentHandler) AppComponentImpl.this.dranoniaAccountProvider.get());
      BaseUserActivityInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
      BaseUserActivityInjector.setApplication(instance, AppComponentImpl.this.applicationProvider.get());
      BaseUserActivityInjector.setServiceHelper(instance, (VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
      BaseUserActivityInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
      BaseUserActivityInjector.setReceiptFileManager(instance, (ReceiptFileManager) AppComponentImpl.this.receiptFileManagerProvider.get());
      BaseUserActivityInjector.setMd5Persistence(instance, (MD5Persistence) AppComponentImpl.this.md5PersistenceProvider.get());
      BaseUserActivityInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
      BaseUserActivityInjector.setWorkManager(instance, AppComponentImpl.this.vehicleWorkManagerProvider.get());
      BaseUserActivityInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
      BaseUserActivityInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseUserActivityInjector.setShortcutManager(instance, (ShortcutUpdater) AppComponentImpl.this.shortcutUpdaterProvider.get());
      BaseUserActivityInjector.setOptimizelyClient(instance, optimizelyManager);
      BaseUserActivityInjector.setGeneralExperiment(instance, AppComponentImpl.this.createGeneralExperiment());
      BaseUserActivityInjector.setCalendarReminderOilChangeExperiment(instance, AppComponentImpl.this.createCalendarReminderOilChangeExperiment());
      BaseUserActivityInjector.setVersionUpgradeExperiment(instance, new VersionUpgradeExperiment(optimizelyManager));
      BaseUserActivityInjector.setGloveboxToSettingsExperiment(instance, AppComponentImpl.this.createGloveboxToSettingsExperiment());
      BaseUserActivityInjector.setOilChangeLayoutExperiment(instance, new OilChangeLayoutExperiment(optimizelyManager));
      BaseUserActivityInjector.setVehicleDatabase(instance, (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get());
      BaseUserActivityInjector.setWidgetNotifier(instance, (WidgetDataChangeNotifier) AppComponentImpl.this.widgetDataChangeNotifierProvider.get());
      BaseUserActivityInjector.setWidgetUpdater(instance, (WidgetPreferences) AppComponentImpl.this.widgetProvider.get());
      BaseUserActivityInjector.setOptimizelyExperiments(instance, new PasswordlessFeatureCheck(optimizelyManager));
      BaseUserActivityInjector.setAccountSession(instance, (AccountPreferences) AppComponentImpl.this.accountPreferencesProvider.get());
      // The location provider is written straight into a public field; rxLocationProvider is the
      // RxLocationProvider_Factory, not wrapped in DoubleCheck.
      instance.reactiveProvider = (RxLocationProvider) AppComponentImpl.this.rxLocationProvider.get();
    }
  }

  // Injector factories keyed by the Android class they inject.
  public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
    // The raw (Provider) casts are needed because Java generics are invariant: a
    // Provider<X.Builder> is not a Provider<AndroidInjector.Factory<?>>, even though each builder
    // is such a factory. The class-level SuppressWarnings covers these casts. Because the casts
    // are unchecked, each builder must really build injectors for the class it is keyed by; a
    // mismatch compiles and only fails when the factory is used. The expected size of 46 matches
    // the 46 put calls below. It only presizes the builder, so a wrong number costs capacity, not
    // correctness. ImmutableMap.put throws NullPointerException on a null value, and build()
    // throws IllegalArgumentException if a class is put twice. So every provider field must
    // already be assigned, and every key must stay unique. DranoniaAndroidInjector looks up the
    // class and then its superclasses, so a subclass that is not listed uses the entry of its
    // nearest listed base class (BaseActivity, BaseUserActivity, ...). A new map is built on every call.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(46)
        .put(BaseActivity.class, (Provider) baseViewInjector).put(BaseUserActivity.class, (Provider) baseUserActivityBuilder)
        .put(BaseVehicleActivity.class, (Provider) baseVehicleActivityInjector).put(AddACarActivity.class, (Provider) addACarActivityInjector)
        .put(VehicleSummaryBaseActivity.class, (Provider) baseVehicleActivityInjector)
        .put(AddSuggestedShopActivity.class, (Provider) addSuggestedShopActivityInjector).put(AddServiceEventActivityRx.class, (Provider) baseUserActivityBuilder)
        .put(ZipSearchActivity.class, (Provider) summaryBaseActivityInjector)
        .put(ShopDetailsActivity.class, (Provider) shopDetailsActivityInjector).put(VehicleSummaryActivity.class, (Provider) vehicleSummaryActivityInjector).put(FindShopsActivity.class, (Provider) findShopsActivityInjector)
        .put(ShopMoreInfoActivity.class, (Provider) shopMoreInfoActivityInjector).put(LoginActivity.class, (Provider) loginActivityInjector).put(NoRecallDataActivity.class, (Provider) noRecallDataActivityInjector)
        .put(OpenRecallsFragment.class, (Provider) openRecallsFragmentInjector).put(LandingActivity.class, (Provider) landingActivityInjector).put(RateServiceRecordActivity.class, (Provider) rateServiceRecordActivityInjector)
        .put(DataQualityActivity.class, (Provider) dataQualityActivityInjector).put(GloveboxActivity.class, (Provider) gloveboxActivityInjector)
        .put(GloveboxTrimSelectionActivity.class, (Provider) gloveboxTrimSelectionActivityInjector).put(BaseFragment.class, (Provider) baseFragmentInjectorProvider)
        .put(BaseSummaryFragment.class, (Provider) baseSummaryFragmentInjector).put(DashboardFragment.class, (Provider) dashboardFragmentInjectorProvider).put(HelpVehicleListFragment.class, (Provider) helpVehicleListFragmentInjector)
        .put(ServiceShopsFragment.class, (Provider) serviceShopsFragmentInjector).put(ServiceHistoryListFragment.class, (Provider) serviceHistoryListFragmentInjector)
        .put(ServiceScheduleFragment.class, (Provider) serviceScheduleFragmentInjector).put(MileageIntervalsListFragment.class, (Provider) mileageIntervalsListFragmentInjector)
        .put(RepairCostsFragment.class, (Provider) repairCostsFragmentInjector).put(ServiceShopsGetLocationFragment.class, (Provider) serviceShopsGetLocationFragmentInjector)
        .put(TrimLevelListFragment.class, (Provider) trimLevelListFragmentInjector).put(IndicatorLightsListFragment.class, (Provider) indicatorLightsListFragmentInjector)
        .put(RateCarPromptDialog.class, (Provider) dashboardItemInjector)
        .put(UnitOptionsDialog.class, (Provider) gloveboxEditInjector)
        .put(BaseBottomSheetFragment.class, (Provider) baseFragmentInjector)
        .put(BaseDialogFragment.class, (Provider) baseActivityInjector).put(NotificationService.class, (Provider) notificationServiceInjector).put(com.dranonia.tormerex.feature.wear.WearableService.class, (Provider) wearableServiceInjector)
        .put(DranoniaPushListenerService.class, (Provider) dranoniaPushListenerServiceInjector).put(WidgetDashboardService.class, (Provider) widgetDashboardServiceInjector)
        .put(NotificationReceiver.class, (Provider) notificationReceiverInjector).put(AppUpgradeReceiver.class, (Provider) appUpgradeReceiverBuilderProvider).put(BaseDashboardWidgetProvider.class, (Provider) dashboardWidgetProviderInjector)
        .put(GeofenceBroadcastReceiver.class, (Provider) geofenceBroadcastReceiverInjector)
        .put(com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.TireOnboardingActivity.class, (Provider) tireOnboardingActivityInjector)
        .put(com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.previous.TirePreviousSetsActivity.class, (Provider) tirePreviousSetsActivityInjector).build();
  }

  // Worker factories keyed by the worker class they create.
  public final Map<Class<? extends ListenableWorker>, Provider<ListenableWorkerFactory>> workerFactories() {
    // Eight entries, one per worker class, matching the expected size of 8. The raw casts let each
    // typed worker factory provider stand as a Provider<ListenableWorkerFactory>. getFeatureUtils
    // calls this after construction, when every field is set.
    return ImmutableMap.<Class<? extends ListenableWorker>, Provider<ListenableWorkerFactory>>builderWithExpectedSize(8)
        .put(DeleteVehicleWorker.class, (Provider) deleteVehicleWorkerFactoryProvider).put(DeleteVehiclePhotoWorker.class, (Provider) deleteVehiclePhotoWorkerFactoryProvider)
        .put(ChangeVehicleOrderWorker.class, (Provider) changeVehicleOrderWorkerFactoryProvider).put(DeleteUserRecordWorker.class, (Provider) deleteUserRecordWorkerFactoryProvider)
        .put(DownloadVehiclePhotoWorker.class, (Provider) downloadVehiclePhotoWorkerFactoryProvider).put(UploadVehiclePhotoWorker.class, (Provider) uploadVehiclePhotoWorkerFactoryProvider)
        .put(UpdateAgreeStatusWorker.class, (Provider) updateAgreeStatusWorkerFactoryProvider).put(UpdateEmailLangaugePrefWorker.class, (Provider) updateEmailLanguagePrefWorkerFactoryProvider).build();
  }

  /**
   * Stores the application before wiring, because several inject methods read this field.
   * initialize must run before initialize2, since the latter sets the account manager delegate and
   * reads many fields the former assigns.
   */
  public AppComponentImpl(AppModule appModule, AnalyticsModule analyticsModule,
      DatabaseModule databaseModule, NetworkModule networkModule,
      TormeRexApplication application) {
    this.application = application;
    initialize(appModule, analyticsModule, databaseModule, networkModule, application);
    initialize2(appModule, analyticsModule, databaseModule, networkModule, application);
  }

  /**
   * Entry point for building a component; each call returns a new, empty builder.
   */
  public static AppComponentBuilderImpl newBuilder() {
    return new AppComponentBuilderImpl();
  }

  public static final class AppComponentBuilderImpl implements ApplicationComponent.ApplicationComponentBuilder {
    public TormeRexApplication application;

    @Override
    public AppComponentBuilderImpl application(TormeRexApplication application) {
      // Rejects null at once with NullPointerException instead of waiting for build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Throws IllegalStateException naming TormeRexApplication when application() was never
      // called.
      Preconditions.checkBuilderRequirement(application, TormeRexApplication.class);
      // Each build makes fresh modules and a new component, so DoubleCheck singletons are per
      // component, not per process.
      return new AppComponentImpl(new AppModule(), new AnalyticsModule(),
          new DatabaseModule(), new NetworkModule(), application);
    }

    public AppComponentBuilderImpl() {}
  }

  /**
   * Fills a GeofenceBroadcastReceiver with settings, the geofence client and the VehicleStore.
   */
  public final class GeofenceReceiverInjector implements GeofenceBroadcastReceiverBinding {
    @Override
    public void inject(GeofenceBroadcastReceiver receiver) {
      injectGeofenceBroadcastReceiver(receiver);
    }

    public final GeofenceBroadcastReceiver injectGeofenceBroadcastReceiver(GeofenceBroadcastReceiver receiver) {
      GeofenceBroadcastReceiverMembersInjector.injectSettings(receiver, (Settings) AppComponentImpl.this.settingsProvider.get());
      GeofenceBroadcastReceiverMembersInjector.injectGeofenceClient(receiver, (GeofenceClient) AppComponentImpl.this.geofenceClientProvider.get());
      GeofenceBroadcastReceiverMembersInjector.injectDbHelper(receiver, AppComponentImpl.this.databaseRepositoryProvider.get());
      return receiver;
    }

    /**
     * The receiver given at construction is not kept; inject works on the receiver it is passed.
     */
    public GeofenceReceiverInjector(GeofenceBroadcastReceiver receiver) {}
  }

  /**
   * A null receiver throws NullPointerException before the injector is built.
   */
  public final class GeofenceReceiverInjectorBuilder implements GeofenceBroadcastReceiverBinding.Builder {
    @Override
    public GeofenceBroadcastReceiverBinding create(GeofenceBroadcastReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new GeofenceReceiverInjector(receiver);
    }

    public GeofenceReceiverInjectorBuilder() {}
  }

  /**
   * Injector for BaseDashboardWidgetProvider, created per create call.
   */
  public final class WidgetProviderInjector implements BaseDashboardWidgetProviderBinding {
    @Override
    public void inject(BaseDashboardWidgetProvider provider) {
      injectBaseDashboardWidgetProvider(provider);
    }

    /**
     * Four members are set in this order, each fetched from the component at call time. A provider
     * of a different type fails here with ClassCastException.
     */
    public final BaseDashboardWidgetProvider injectBaseDashboardWidgetProvider(BaseDashboardWidgetProvider provider) {
      BaseDashboardWidgetProviderMembersInjector.injectAccountManager(provider, (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
      BaseDashboardWidgetProviderMembersInjector.injectVehicleDatabase(provider, (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get());
      BaseDashboardWidgetProviderMembersInjector.injectRxDbHelper(provider, AppComponentImpl.this.databaseRepositoryProvider.get());
      BaseDashboardWidgetProviderMembersInjector.injectWidgetPreferences(provider,
          (WidgetPreferences) AppComponentImpl.this.widgetProvider.get());
      return provider;
    }

    /**
     * The provider given at construction is not kept.
     */
    public WidgetProviderInjector(BaseDashboardWidgetProvider provider) {}
  }

  /**
   * A null widget provider throws NullPointerException before the injector is built.
   */
  public final class WidgetProviderInjectorBuilder implements BaseDashboardWidgetProviderBinding.Builder {
    @Override
    public BaseDashboardWidgetProviderBinding create(BaseDashboardWidgetProvider provider) {
      Preconditions.checkNotNull(provider);
      return new WidgetProviderInjector(provider);
    }

    public WidgetProviderInjectorBuilder() {}
  }

  /**
   * Injector for AppUpgradeReceiver; it writes the receiver's public settings field directly.
   */
  public final class AppUpgradeReceiverInjector implements AppUpgradeReceiverBinding {
    @Override
    public void inject(AppUpgradeReceiver receiver) {
      injectAppUpgradeReceiver(receiver);
    }

    /**
     * Sets only the Settings member, fetched from settingsProvider at injection time.
     */
    public final AppUpgradeReceiver injectAppUpgradeReceiver(AppUpgradeReceiver receiver) {
      receiver.settings = (Settings) AppComponentImpl.this.settingsProvider.get();
      return receiver;
    }

    public AppUpgradeReceiverInjector(AppUpgradeReceiver receiver) {}
  }

    /**
     * The builder returned by appUpgradeReceiverBuilderProvider.
     */
    public final class AppUpgradeReceiverSubcomponentBuilder
            implements AppUpgradeReceiverBinding.Builder {
        public AppUpgradeReceiverSubcomponentBuilder() {
        }

        @Override
        public AppUpgradeReceiverBinding create(AppUpgradeReceiver appUpgradeReceiver) {
            // The receiver is null-checked before construction, once per create call.
            Preconditions.checkNotNull(appUpgradeReceiver);
            return new AppUpgradeReceiverInjector(appUpgradeReceiver);
        }
    }

  /**
   * Injector for NotificationReceiver; it sets one public field.
   */
  public final class NotificationReceiverInjector implements NotificationReceiverBinding {
    @Override
    public void inject(NotificationReceiver receiver) {
      injectNotificationReceiver(receiver);
    }

    public final NotificationReceiver injectNotificationReceiver(NotificationReceiver receiver) {
      // The tracking helper is a DoubleCheck singleton, so every receiver shares it.
      receiver.carCareTrackingHelper = (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get();
      return receiver;
    }

    public NotificationReceiverInjector(NotificationReceiver receiver) {}
  }

  /**
   * A null receiver throws NullPointerException before the injector is built.
   */
  public final class NotificationReceiverInjectorBuilder implements NotificationReceiverBinding.Builder {
    @Override
    public NotificationReceiverBinding create(NotificationReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new NotificationReceiverInjector(receiver);
    }

    public NotificationReceiverInjectorBuilder() {}
  }

  /**
   * Sets the same five members, in the same order, as injectWidgetDashboardService2 on the
   * component.
   */
  public final class WidgetServiceInjector implements WidgetDashboardServiceBinding {
    private WidgetDashboardService injectWidgetDashboardService(WidgetDashboardService service) {
      WidgetDashboardServiceInjector.injectDranoniaAccountManager(service, (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
      WidgetDashboardServiceInjector.injectDatabaseHelper(service, AppComponentImpl.this.databaseRepositoryProvider.get());
      WidgetDashboardServiceInjector.injectMd5Persistence(service, (MD5Persistence) AppComponentImpl.this.md5PersistenceProvider.get());
      WidgetDashboardServiceInjector.injectVehicleDatabase(service, (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get());
      WidgetDashboardServiceInjector.injectWidgetPreferences(service,
          (WidgetPreferences) AppComponentImpl.this.widgetProvider.get());
      return service;
    }

    @Override
    public void inject(WidgetDashboardService service) {
      injectWidgetDashboardService(service);
    }

    public WidgetServiceInjector(WidgetDashboardService service) {}
  }

  /**
   * A null service throws NullPointerException before the injector is built.
   */
  public final class WidgetServiceInjectorBuilder implements WidgetDashboardServiceBinding.Builder {
    @Override
    public WidgetDashboardServiceBinding create(WidgetDashboardService service) {
      Preconditions.checkNotNull(service);
      return new WidgetServiceInjector(service);
    }

    public WidgetServiceInjectorBuilder() {}
  }

    /**
     * Subcomponent behind the push listener builder; it keeps no reference to the seed service.
     */
    public final class DranoniaPushListenerServiceSubcomponent
        implements DranoniaPushListenerServiceBinding {

        public DranoniaPushListenerServiceSubcomponent(DranoniaPushListenerService instance) {}

        private DranoniaPushListenerService injectDranoniaPushListenerService(DranoniaPushListenerService
            instance) {
            DranoniaPushListenerServiceInjector.injectAccountManager(instance,
                (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(DranoniaPushListenerService instance) {
            injectDranoniaPushListenerService(instance);
        }
    }

    /**
     * VIN lookup provider over context, the vehicle API and the Room database; GarageRepo takes
     * it.
     */
    public javax.inject.Provider<LookupVehicleVin> lookupVehicleVinProvider;

    /**
     * Unscoped view model provider over the Room database and the GarageRepo.
     */
    public Provider<ServiceScheduleViewModel> serviceScheduleViewModelProvider;

    /**
     * Unscoped view model provider over the Room database, the GarageRepo and the identifier use
     * case.
     */
    public Provider<TrimLevelViewModel> trimLevelViewModelProvider;

    /**
     * Unscoped AccountNetwork over context, the account use case and the account API.
     */
    public Provider<AccountNetwork> accountNetworkProvider;

    /**
     * Unscoped view model provider over the ProfileRepo and settings.
     */
    public Provider<SettingsAccountViewModel> settingsAccountViewModelProvider;

  /**
   * Unscoped view model provider over the Room database, the notifications helper and the
   * VehicleStore.
   */
  public javax.inject.Provider<com.dranonia.tormerex.feature.vehiclesummary.servicehistory.viewmodel.ServiceHistoryViewModel> serviceHistoryViewModelProvider;

    /**
     * Unscoped view model provider over the account manager, AccountRepo, tracking and settings.
     */
    public Provider<AccountVerificationViewModel> accountVerificationViewModelProvider;

    /**
     * Null-checks the service and then builds a subcomponent that takes no seed.
     */
    public final class WearableServiceSubcomponentFactory implements com.dranonia.tormerex.injection.module.binding.WearableServiceBinding.Builder {
        @Override
        public com.dranonia.tormerex.injection.module.binding.WearableServiceBinding create(com.dranonia.tormerex.feature.wear.WearableService instance) {
            Preconditions.checkNotNull(instance);
            return new WearableServiceSubcomponent();
        }
    }

    /** The watch relay gets the photo store, the account, the tracking helper and the vehicle repo. */
    public final class WearableServiceSubcomponent implements com.dranonia.tormerex.injection.module.binding.WearableServiceBinding {
        @Override
        public void inject(com.dranonia.tormerex.feature.wear.WearableService instance) {
            // dranoniaServiceProvider yields the VehiclePhotoManager singleton, assigned to the
            // photoFileStore field; the inner class reads the component's fields without a
            // qualifier.
            instance.photoFileStore = dranoniaServiceProvider.get();
            instance.sessionHolder = dranoniaAccountManagerProvider.get();
            instance.analyticsTracker = carCareTrackingHelperProvider.get();
            instance.vehicleRepo = vehicleRepoProvider.get();
        }
    }

    /**
     * A null service throws NullPointerException before the subcomponent is built.
     */
    public final class NotificationServiceSubcomponentFactory implements NotificationServiceBinding.Builder {
        @Override
        public NotificationServiceBinding create(NotificationService instance) {
            Preconditions.checkNotNull(instance);
            return new NotificationServiceSubcomponent(instance);
        }
    }

    /**
     * Subcomponent for NotificationService; it does not keep the seed instance.
     */
    public final class NotificationServiceSubcomponent
        implements NotificationServiceBinding {

        public NotificationServiceSubcomponent(NotificationService instance) {}

        /**
         * The tracking helper and the database are taken from their providers.
         */
        private NotificationService injectService(NotificationService instance) {
            NotificationServiceInjector.injectTrackingHelper(instance,
                (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
            NotificationServiceInjector.injectDatabase(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
            return instance;
        }

        @Override
        public void inject(NotificationService instance) {
            injectService(instance);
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
     * Builder keyed by BaseDialogFragment.
     */
    public final class BaseActivitySubcomponentFactory implements CommonBaseDBinding.Builder {
        @Override
        public CommonBaseDBinding create(BaseDialogFragment instance) {
            Preconditions.checkNotNull(instance);
            return new BaseActivitySubcomponent(instance);
        }
    }

    /**
     * Fills BaseDialogFragment members through BaseDependencyInjector.
     */
    public final class BaseActivitySubcomponent implements CommonBaseDBinding {

        public BaseActivitySubcomponent(BaseDialogFragment instance) {
        }

        @Override
        public void inject(BaseDialogFragment instance) {
            injectBaseActivity(instance);
        }

        /**
         * Thirteen setters. Unlike the fragment path, settings, MD5 persistence, the JobManager,
         * the VehicleStore and AccountRepo go in as Lazy values, while the account manager and the
         * queue are fetched now.
         */
        public final BaseDialogFragment injectBaseActivity(BaseDialogFragment instance) {
            BaseDependencyInjector.setFlag(instance, (Boolean) AppComponentImpl.this.debugFlagProvider.get());
            BaseDependencyInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
            // The view model factory singleton is cast to TormeRexViewModelFactory here; a factory
            // of another type would throw ClassCastException.
            BaseDependencyInjector.setFeatureUtils(instance, (TormeRexViewModelFactory) AppComponentImpl.this.viewModelFactoryProvider.get());
            BaseDependencyInjector.setDranoniaAccountManager(instance, (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
            BaseDependencyInjector.setRequestQueue(instance, (com.dranonia.tormerex.network.queue.DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
            BaseDependencyInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
            BaseDependencyInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
            BaseDependencyInjector.setMd5Persistence(instance, DoubleCheck.lazy(AppComponentImpl.this.md5PersistenceProvider));
            BaseDependencyInjector.setJobManager(instance, DoubleCheck.lazy(AppComponentImpl.this.jobManagerProvider));
            BaseDependencyInjector.setDatabaseHelper(instance, DoubleCheck.lazy(AppComponentImpl.this.databaseRepositoryProvider));
            BaseDependencyInjector.setAccountRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.accountRepoProvider));
            BaseDependencyInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
            BaseDependencyInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
            return instance;
        }
    }

    /**
     * Builder keyed by RateCarPromptDialog.
     */
    public final class DashboardSubcomponentFactory implements DashboardItemBinding.Builder {
        @Override
        public DashboardItemBinding create(RateCarPromptDialog instance) {
            Preconditions.checkNotNull(instance);
            return new DashboardSubcomponent(instance);
        }
    }

    /**
     * Subcomponent that writes two public fields of RateCarPromptDialog.
     */
    public final class DashboardSubcomponent
            implements DashboardItemBinding {

        public DashboardSubcomponent(RateCarPromptDialog instance) {

        }

        @Override
        public void inject(RateCarPromptDialog instance) {
            injectDashboard(instance);
        }

        public final RateCarPromptDialog injectDashboard(RateCarPromptDialog instance) {
            // Settings comes from settingsProvider, the same source the base injectors hand to
            // setSettings.
            instance.settings = (Settings) AppComponentImpl.this.settingsProvider.get();
            instance.vehicleDataStore = AppComponentImpl.this.databaseRepositoryProvider.get();
            return instance;
        }
    }

    /**
     * Builder keyed by UnitOptionsDialog.
     */
    public final class GloveboxEditSubcomponentFactory implements GloveboxEditM0Binding.Builder {
        @Override
        public GloveboxEditM0Binding create(UnitOptionsDialog instance) {
            Preconditions.checkNotNull(instance);
            return new GloveboxEditSubcomponent(instance);
        }
    }

    /**
     * Subcomponent for UnitOptionsDialog.
     */
    public final class GloveboxEditSubcomponent
            implements GloveboxEditM0Binding {

        public GloveboxEditSubcomponent(UnitOptionsDialog instance) {

        }

        @Override
        public void inject(UnitOptionsDialog instance) {
            injectGloveboxEdit(instance);
        }

        /**
         * Runs the same thirteen dialog setters as BaseActivitySubcomponent, then the metric unit
         * use case.
         */
        public final UnitOptionsDialog injectGloveboxEdit(UnitOptionsDialog instance) {
            BaseDependencyInjector.setFlag(instance, (Boolean) AppComponentImpl.this.debugFlagProvider.get());
            BaseDependencyInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
            BaseDependencyInjector.setFeatureUtils(instance, (TormeRexViewModelFactory) AppComponentImpl.this.viewModelFactoryProvider.get());
            BaseDependencyInjector.setDranoniaAccountManager(instance, (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
            BaseDependencyInjector.setRequestQueue(instance, (com.dranonia.tormerex.network.queue.DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
            BaseDependencyInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
            BaseDependencyInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
            BaseDependencyInjector.setMd5Persistence(instance, DoubleCheck.lazy(AppComponentImpl.this.md5PersistenceProvider));
            BaseDependencyInjector.setJobManager(instance, DoubleCheck.lazy(AppComponentImpl.this.jobManagerProvider));
            BaseDependencyInjector.setDatabaseHelper(instance, DoubleCheck.lazy(AppComponentImpl.this.databaseRepositoryProvider));
            BaseDependencyInjector.setAccountRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.accountRepoProvider));
            BaseDependencyInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
            BaseDependencyInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
            // updateMetricUnitUseCaseProvider is unscoped and holds the VehicleRepo placeholder,
            // whose delegate is always set by the time a dialog is injected.
            MetricUnitUseCaseInjector.injectUpdateMetricUnitUseCase(instance, AppComponentImpl.this.updateMetricUnitUseCaseProvider.get());
            return instance;
        }
    }

    /**
     * A null fragment throws NullPointerException before the subcomponent is built.
     */
    public final class TrimLevelListFragmentSubcomponentFactory implements TrimLevelListFragmentBinding.Builder {
        @Override
        public TrimLevelListFragmentBinding create(TrimLevelListFragment instance) {
            Preconditions.checkNotNull(instance);
            return new TrimLevelListFragmentSubcomponent(instance);
        }
    }

    /**
     * Subcomponent for TrimLevelListFragment.
     */
    public final class TrimLevelListFragmentSubcomponent
            implements TrimLevelListFragmentBinding {

        public TrimLevelListFragmentSubcomponent(TrimLevelListFragment instance) {
        }

        /**
         * New PasswordlessFeatureCheck per call, around the OptimizelyManager singleton.
         */
        private PasswordlessFeatureCheck createOptimizelyHelper() {
            return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
        }

        @Override
        public void inject(TrimLevelListFragment instance) {
            injectFragment(instance);
        }

        public final TrimLevelListFragment injectFragment(TrimLevelListFragment instance) {
            BaseFragmentInjector.setFlag(instance, (Boolean) AppComponentImpl.this.debugFlagProvider.get());
            BaseFragmentInjector.setRequestQueue(instance, (com.dranonia.tormerex.network.queue.DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
            BaseFragmentInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
            BaseFragmentInjector.setAnalyticsTracker(instance, (ApptentiveManager) AppComponentImpl.this.apptentiveManagerProvider.get());
            BaseFragmentInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
            BaseFragmentInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
            BaseFragmentInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
            // Fragments get the account manager wrapped by DoubleCheck.lazy. The dialog path and
            // DranoniaPushListenerService instead get a direct get() result.
            BaseFragmentInjector.setAccountManager(instance, DoubleCheck.lazy(AppComponentImpl.this.dranoniaAccountManagerProvider));
            // Fragments receive the VehicleStore directly here; the dialog injectors pass a Lazy of
            // the same provider.
            BaseFragmentInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
            BaseFragmentInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
            BaseFragmentInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
            // The object from viewModelFactoryProvider is a TormeRexViewModelFactory on the dialog
            // path and an androidx.lifecycle.ViewModelProvider.Factory here.
            BaseFragmentInjector.setViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
            BaseFragmentInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
            BaseFragmentInjector.setVehicleRepo(instance, (VehicleRepo) AppComponentImpl.this.vehicleRepoProvider.get());
            BaseFragmentInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
            BaseFragmentInjector.setOptimizelyExperiments(instance, createOptimizelyHelper());
            // The sync status and JobManager are BaseSummaryFragment fields set after the base
            // ones.
            VehicleSummaryFragmentInjector.setVehicleSyncStatus(instance, (VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
            VehicleSummaryFragmentInjector.setJobManager(instance, (JobManager) AppComponentImpl.this.jobManagerProvider.get());
            return instance;
        }
    }

    /**
     * A null fragment throws NullPointerException before the subcomponent is built.
     */
    public final class IndicatorLightsFragmentSubcomponentFactory implements IndicatorLightsListFragmentBinding.Builder {
        @Override
        public IndicatorLightsListFragmentBinding create(IndicatorLightsListFragment instance) {
            Preconditions.checkNotNull(instance);
            return new IndicatorLightsFragmentSubcomponent(instance);
        }
    }

    /**
     * Subcomponent for IndicatorLightsListFragment.
     */
    public final class IndicatorLightsFragmentSubcomponent
            implements IndicatorLightsListFragmentBinding {

        public IndicatorLightsFragmentSubcomponent(IndicatorLightsListFragment instance) {
        }

        /**
         * New PasswordlessFeatureCheck per call, around the OptimizelyManager singleton.
         */
        private PasswordlessFeatureCheck createOptimizelyHelper() {
            return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
        }

        @Override
        public void inject(IndicatorLightsListFragment instance) {
            injectFragment(instance);
        }

        /**
         * Same BaseFragment and summary setters as the trim level fragment, in the same order,
         * then the view model factory.
         */
        public final IndicatorLightsListFragment injectFragment(IndicatorLightsListFragment instance) {
            BaseFragmentInjector.setFlag(instance, (Boolean) AppComponentImpl.this.debugFlagProvider.get());
            BaseFragmentInjector.setRequestQueue(instance, (com.dranonia.tormerex.network.queue.DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
            BaseFragmentInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
            BaseFragmentInjector.setAnalyticsTracker(instance, (ApptentiveManager) AppComponentImpl.this.apptentiveManagerProvider.get());
            BaseFragmentInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
            BaseFragmentInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
            BaseFragmentInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
            BaseFragmentInjector.setAccountManager(instance, DoubleCheck.lazy(AppComponentImpl.this.dranoniaAccountManagerProvider));
            BaseFragmentInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
            BaseFragmentInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
            BaseFragmentInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
            BaseFragmentInjector.setViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
            BaseFragmentInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
            BaseFragmentInjector.setVehicleRepo(instance, (VehicleRepo) AppComponentImpl.this.vehicleRepoProvider.get());
            BaseFragmentInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
            BaseFragmentInjector.setOptimizelyExperiments(instance, createOptimizelyHelper());
            VehicleSummaryFragmentInjector.setVehicleSyncStatus(instance, (VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
            VehicleSummaryFragmentInjector.setJobManager(instance, (JobManager) AppComponentImpl.this.jobManagerProvider.get());
            // The view model factory is the one field that separates this fragment's wiring from
            // TrimLevelListFragment's.
            IndicatorLightsListFragmentInjector.injectViewModelCreator(instance, AppComponentImpl.this.createIndicatorLightsViewModelFactory());
            return instance;
        }
    }

  /**
   * DatabaseMigrations from RoomPersistenceFactory over MD5 persistence; only
   * VehicleDatabaseFactory reads it.
   */
  public Provider<DatabaseMigrations> databaseProvider;

  /**
   * Unscoped view model provider stored in the view model map under AddACarViewModel.
   */
  public Provider<AddACarViewModel> addACarViewModelProvider;

  /**
   * A null fragment throws NullPointerException before the subcomponent is built.
   */
  public final class ServiceShopsGetLocationFragmentSubcomponentFactory implements ServiceShopsGetLocationFragmentBinding.Builder {
    @Override
    public ServiceShopsGetLocationFragmentBinding create(ServiceShopsGetLocationFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ServiceShopsGetLocationFragmentSubcomponent(instance);
    }

    public ServiceShopsGetLocationFragmentSubcomponentFactory() {
    }
  }

  /**
   * ServiceShopsGetLocationFragment receives only the BaseFragment members, with no
   * BaseSummaryFragment or RepairCostsFragment members.
   */
  public final class ServiceShopsGetLocationFragmentSubcomponent implements ServiceShopsGetLocationFragmentBinding {
    public ServiceShopsGetLocationFragmentSubcomponent(ServiceShopsGetLocationFragment instance) {
    }

    @Override
    public void inject(ServiceShopsGetLocationFragment instance) {
      injectServiceShopsGetLocationFragment(instance);
    }

    /**
     * New PasswordlessFeatureCheck per call.
     */
    private PasswordlessFeatureCheck optimizelyHelper() {
      return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    public final ServiceShopsGetLocationFragment injectServiceShopsGetLocationFragment(
        ServiceShopsGetLocationFragment instance) {
      BaseFragmentInjector.setFlag(instance, (Boolean) AppComponentImpl.this.debugFlagProvider.get());
      BaseFragmentInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
      BaseFragmentInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
      BaseFragmentInjector.setAnalyticsTracker(instance, (ApptentiveManager) AppComponentImpl.this.apptentiveManagerProvider.get());
      BaseFragmentInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
      BaseFragmentInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
      // The settings member is a Lazy over settingsProvider, not a direct value. Nothing from that
      // provider is built until the fragment first asks for it.
      BaseFragmentInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseFragmentInjector.setAccountManager(instance, DoubleCheck.lazy(AppComponentImpl.this.dranoniaAccountManagerProvider));
      BaseFragmentInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
      BaseFragmentInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
      // createDranoniaAndroidInjector gives the fragment the component's own injector, which it
      // can use to inject objects it creates later.
      BaseFragmentInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
      BaseFragmentInjector.setViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragmentInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
      BaseFragmentInjector.setVehicleRepo(instance, (VehicleRepo) AppComponentImpl.this.vehicleRepoProvider.get());
      BaseFragmentInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
      BaseFragmentInjector.setOptimizelyExperiments(instance, optimizelyHelper());
      return instance;
    }
  }

  /**
   * A null fragment throws NullPointerException before the subcomponent is built.
   */
  public final class RepairCostsFragmentSubcomponentFactory implements RepairCostsFragmentBinding.Builder {
    @Override
    public RepairCostsFragmentBinding create(RepairCostsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RepairCostsFragmentSubcomponent(instance);
    }

    public RepairCostsFragmentSubcomponentFactory() {
    }
  }

  /**
   * Performs the BaseFragment member group, then the BaseSummaryFragment group, then the
   * RepairCostsFragment factory.
   */
  public final class RepairCostsFragmentSubcomponent implements RepairCostsFragmentBinding {
    public RepairCostsFragmentSubcomponent(RepairCostsFragment instance) {
    }

    @Override
    public void inject(RepairCostsFragment instance) {
      injectRepairCostsFragment(instance);
    }

    /**
     * New PasswordlessFeatureCheck per call.
     */
    private PasswordlessFeatureCheck optimizelyHelper() {
      return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    public final RepairCostsFragment injectRepairCostsFragment(RepairCostsFragment instance) {
      BaseFragmentInjector.setFlag(instance, (Boolean) AppComponentImpl.this.debugFlagProvider.get());
      BaseFragmentInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
      BaseFragmentInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
      BaseFragmentInjector.setAnalyticsTracker(instance, (ApptentiveManager) AppComponentImpl.this.apptentiveManagerProvider.get());
      BaseFragmentInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
      BaseFragmentInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
      BaseFragmentInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseFragmentInjector.setAccountManager(instance, DoubleCheck.lazy(AppComponentImpl.this.dranoniaAccountManagerProvider));
      BaseFragmentInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
      BaseFragmentInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
      BaseFragmentInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
      BaseFragmentInjector.setViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragmentInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
      BaseFragmentInjector.setVehicleRepo(instance, (VehicleRepo) AppComponentImpl.this.vehicleRepoProvider.get());
      BaseFragmentInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
      BaseFragmentInjector.setOptimizelyExperiments(instance, optimizelyHelper());
      // The BaseSummaryFragment members. Base-class members are set first and subclass members
      // after, following the class hierarchy.
      VehicleSummaryFragmentInjector.setVehicleSyncStatus(instance, (VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
      VehicleSummaryFragmentInjector.setJobManager(instance, (JobManager) AppComponentImpl.this.jobManagerProvider.get());
      // The assisted factory receives providers, not values, so it resolves the GarageRepo, the
      // database, the tracking helper and the application when it builds a view model.
      RepairCostsFragmentMembersInjector.injectFactory(instance,
          new com.dranonia.tormerex.feature.vehiclesummary.repaircosts.RepairCostsViewModelAssistedFactory(
              AppComponentImpl.this.garageRepoProvider, AppComponentImpl.this.vehicleDatabaseProvider,
              AppComponentImpl.this.carCareTrackingHelperProvider, AppComponentImpl.this.applicationProvider));
      return instance;
    }
  }

  /**
   * A null fragment throws NullPointerException before the subcomponent is built.
   */
  public final class ServiceScheduleFragmentSubcomponentFactory implements ServiceScheduleFragmentBinding.Builder {
    @Override
    public ServiceScheduleFragmentBinding create(ServiceScheduleFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ServiceScheduleFragmentSubcomponent(instance);
    }

    public ServiceScheduleFragmentSubcomponentFactory() {
    }
  }

  /**
   * Same member groups as the repair costs subcomponent minus the RepairCostsFragment factory:
   * BaseFragment members, then BaseSummaryFragment members.
   */
  public final class ServiceScheduleFragmentSubcomponent implements ServiceScheduleFragmentBinding {
    public ServiceScheduleFragmentSubcomponent(ServiceScheduleFragment instance) {
    }

    @Override
    public void inject(ServiceScheduleFragment instance) {
      injectServiceScheduleFragment(instance);
    }

    /**
     * New PasswordlessFeatureCheck per call.
     */
    private PasswordlessFeatureCheck optimizelyHelper() {
      return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    public final ServiceScheduleFragment injectServiceScheduleFragment(ServiceScheduleFragment instance) {
      BaseFragmentInjector.setFlag(instance, (Boolean) AppComponentImpl.this.debugFlagProvider.get());
      BaseFragmentInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
      BaseFragmentInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
      BaseFragmentInjector.setAnalyticsTracker(instance, (ApptentiveManager) AppComponentImpl.this.apptentiveManagerProvider.get());
      BaseFragmentInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
      BaseFragmentInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
      BaseFragmentInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseFragmentInjector.setAccountManager(instance, DoubleCheck.lazy(AppComponentImpl.this.dranoniaAccountManagerProvider));
      BaseFragmentInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
      BaseFragmentInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
      BaseFragmentInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
      BaseFragmentInjector.setViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragmentInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
      BaseFragmentInjector.setVehicleRepo(instance, (VehicleRepo) AppComponentImpl.this.vehicleRepoProvider.get());
      BaseFragmentInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
      BaseFragmentInjector.setOptimizelyExperiments(instance, optimizelyHelper());
      // The BaseSummaryFragment members, set after the BaseFragment ones.
      VehicleSummaryFragmentInjector.setVehicleSyncStatus(instance, (VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
      VehicleSummaryFragmentInjector.setJobManager(instance, (JobManager) AppComponentImpl.this.jobManagerProvider.get());
      return instance;
    }
  }

  /**
   * A null fragment throws NullPointerException before the subcomponent is built.
   */
  public final class ServiceHistoryListFragmentSubcomponentFactory implements ServiceHistoryListFragmentBinding.Builder {
    @Override
    public ServiceHistoryListFragmentBinding create(ServiceHistoryListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ServiceHistoryListFragmentSubcomponent(instance);
    }

    public ServiceHistoryListFragmentSubcomponentFactory() {
    }
  }

  /**
   * Subcomponent for ServiceHistoryListFragment; same member groups as the service schedule
   * subcomponent.
   */
  public final class ServiceHistoryListFragmentSubcomponent implements ServiceHistoryListFragmentBinding {
    public ServiceHistoryListFragmentSubcomponent(ServiceHistoryListFragment instance) {
    }

    @Override
    public void inject(ServiceHistoryListFragment instance) {
      injectServiceHistoryListFragment(instance);
    }

    /**
     * New PasswordlessFeatureCheck per call.
     */
    private PasswordlessFeatureCheck optimizelyHelper() {
      return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    /**
     * BaseFragment group first, then the two summary members.
     */
    public final ServiceHistoryListFragment injectServiceHistoryListFragment(
        ServiceHistoryListFragment instance) {
      BaseFragmentInjector.setFlag(instance, (Boolean) AppComponentImpl.this.debugFlagProvider.get());
      BaseFragmentInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
      BaseFragmentInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
      BaseFragmentInjector.setAnalyticsTracker(instance, (ApptentiveManager) AppComponentImpl.this.apptentiveManagerProvider.get());
      BaseFragmentInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
      BaseFragmentInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
      BaseFragmentInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseFragmentInjector.setAccountManager(instance, DoubleCheck.lazy(AppComponentImpl.this.dranoniaAccountManagerProvider));
      BaseFragmentInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
      BaseFragmentInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
      BaseFragmentInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
      BaseFragmentInjector.setViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragmentInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
      BaseFragmentInjector.setVehicleRepo(instance, (VehicleRepo) AppComponentImpl.this.vehicleRepoProvider.get());
      BaseFragmentInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
      BaseFragmentInjector.setOptimizelyExperiments(instance, optimizelyHelper());
      VehicleSummaryFragmentInjector.setVehicleSyncStatus(instance, (VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
      VehicleSummaryFragmentInjector.setJobManager(instance, (JobManager) AppComponentImpl.this.jobManagerProvider.get());
      return instance;
    }
  }

  /**
   * A null fragment throws NullPointerException before the subcomponent is built.
   */
  public final class MileageIntervalsListFragmentSubcomponentFactory implements MileageIntervalsListFragmentBinding.Builder {
    @Override
    public MileageIntervalsListFragmentBinding create(MileageIntervalsListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MileageIntervalsListFragmentSubcomponent(instance);
    }

    public MileageIntervalsListFragmentSubcomponentFactory() {
    }
  }

  /**
   * Subcomponent for MileageIntervalsListFragment.
   */
  public final class MileageIntervalsListFragmentSubcomponent implements MileageIntervalsListFragmentBinding {
    public MileageIntervalsListFragmentSubcomponent(MileageIntervalsListFragment instance) {
    }

    @Override
    public void inject(MileageIntervalsListFragment instance) {
      injectMileageIntervalsListFragment(instance);
    }

    /**
     * New PasswordlessFeatureCheck per call.
     */
    private PasswordlessFeatureCheck optimizelyHelper() {
      return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    public final MileageIntervalsListFragment injectMileageIntervalsListFragment(
        MileageIntervalsListFragment instance) {
      BaseFragmentInjector.setFlag(instance, (Boolean) AppComponentImpl.this.debugFlagProvider.get());
      BaseFragmentInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
      BaseFragmentInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
      BaseFragmentInjector.setAnalyticsTracker(instance, (ApptentiveManager) AppComponentImpl.this.apptentiveManagerProvider.get());
      BaseFragmentInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
      BaseFragmentInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
      BaseFragmentInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseFragmentInjector.setAccountManager(instance, DoubleCheck.lazy(AppComponentImpl.this.dranoniaAccountManagerProvider));
      BaseFragmentInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
      BaseFragmentInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
      BaseFragmentInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
      BaseFragmentInjector.setViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragmentInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
      BaseFragmentInjector.setVehicleRepo(instance, (VehicleRepo) AppComponentImpl.this.vehicleRepoProvider.get());
      BaseFragmentInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
      BaseFragmentInjector.setOptimizelyExperiments(instance, optimizelyHelper());
      // The BaseSummaryFragment members. The base-class group above is complete before these two
      // members are set.
      VehicleSummaryFragmentInjector.setVehicleSyncStatus(instance, (VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
      VehicleSummaryFragmentInjector.setJobManager(instance, (JobManager) AppComponentImpl.this.jobManagerProvider.get());
      return instance;
    }
  }

    /**
     * Unscoped view model provider with seven inputs, stored in the view model map.
     */
    public javax.inject.Provider<DataQualityViewModel> dataQualityViewModelProvider;

    /**
     * Unscoped view model provider over the VehicleRepo and the Room database.
     */
    public javax.inject.Provider<MotorOperationsViewModel> motorOperationsViewModelProvider;

    /**
     * Builds the same AppUpgradeReceiverInjector as AppUpgradeReceiverSubcomponentBuilder; the
     * provider field uses the latter.
     */
    public final class AppUpgradeReceiverSubcomponentFactory implements AppUpgradeReceiverBinding.Builder {
        public AppUpgradeReceiverSubcomponentFactory() {
        }

        @Override
        public AppUpgradeReceiverBinding create(AppUpgradeReceiver instance) {
            // The instance goes through Preconditions.checkNotNull before the subcomponent is built.
            Preconditions.checkNotNull(instance);
            return new AppUpgradeReceiverInjector(instance);
        }
    }

    /**
     * Builder keyed by ServiceShopsFragment.
     */
    public final class ServiceShopsFragmentSubcomponentFactory implements ServiceShopsFragmentBinding.Builder {
        public ServiceShopsFragmentSubcomponentFactory() {
        }

        @Override
        public ServiceShopsFragmentBinding create(ServiceShopsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new ServiceShopsFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for ServiceShopsFragment; it keeps no reference to the fragment.
     */
    public final class ServiceShopsFragmentSubcomponentImpl implements ServiceShopsFragmentBinding {
        public ServiceShopsFragmentSubcomponentImpl(ServiceShopsFragment serviceShopsFragment) {
        }

        @Override
        public void inject(ServiceShopsFragment serviceShopsFragment) {
            injectServiceShopsFragment(serviceShopsFragment);
        }

        /**
         * Runs the base block, then the service shops factory.
         * Returns the same instance it was given.
         */
        public final ServiceShopsFragment injectServiceShopsFragment(ServiceShopsFragment instance) {
            BaseFragmentInjector.setFlag(instance, (Boolean) AppComponentImpl.this.debugFlagProvider.get());
            // The request queue setter gets a DranoniaQueueManager from queueProvider, not the
            // RequestQueue held in requestQueueProvider.
            BaseFragmentInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
            // Leak watcher, settings, account manager and remote config pass a Lazy over the
            // provider instead of a value from get(). Switching one of these to the other form
            // changes the argument type the setter has to accept.
            BaseFragmentInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
            BaseFragmentInjector.setAnalyticsTracker(instance, (ApptentiveManager) AppComponentImpl.this.apptentiveManagerProvider.get());
            BaseFragmentInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
            BaseFragmentInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
            BaseFragmentInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
            BaseFragmentInjector.setAccountManager(instance, DoubleCheck.lazy(AppComponentImpl.this.dranoniaAccountManagerProvider));
            // Database helper and injector are passed as plain values, with no cast.
            BaseFragmentInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
            BaseFragmentInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
            BaseFragmentInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
            BaseFragmentInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
            BaseFragmentInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
            BaseFragmentInjector.setVehicleRepo(instance, (VehicleRepo) AppComponentImpl.this.vehicleRepoProvider.get());
            // optimizelyProvider and optimizelyManagerProvider are the same provider object, so
            // this matches the other fragments.
            BaseFragmentInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyProvider.get());
            BaseFragmentInjector.setOptimizelyExperiments(instance, passwordlessFeatureCheck());
            // ServiceShopsFragment is a plain BaseFragment, so no vehicle summary setters follow.
            // The only service-shops-specific dependency, set last. The vehicle flow comes from the
            // fragment; every other argument is resolved when the view model is created.
            ServiceShopsFragmentInjector.injectViewModelFactory(instance, vehicleStateFlow -> new com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsViewModel(
                    vehicleStateFlow, AppComponentImpl.this.contextProvider.get(), AppComponentImpl.this.jobManagerProvider.get(),
                    AppComponentImpl.this.vehicleDatabaseProvider.get(), AppComponentImpl.this.vehicleServiceProvider.get(),
                    AppComponentImpl.this.dranoniaAccountManagerProvider.get(), AppComponentImpl.this.serviceShopsSearchHelperProvider.get(),
                    AppComponentImpl.this.beaconWebApiProvider.get()));
            return instance;
        }

        /**
         * New PasswordlessFeatureCheck per call.
         */
        private PasswordlessFeatureCheck passwordlessFeatureCheck() {
            return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyProvider.get());
        }
    }

    /**
     * Builder keyed by HelpVehicleListFragment.
     */
    public final class HelpVehicleListFragmentSubcomponentFactory implements HelpVehicleListFragmentBinding.Builder {
        public HelpVehicleListFragmentSubcomponentFactory() {
        }

        @Override
        public HelpVehicleListFragmentBinding create(HelpVehicleListFragment instance) {
            // The instance goes through Preconditions.checkNotNull before the subcomponent is built.
            Preconditions.checkNotNull(instance);
            return new HelpVehicleListFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for HelpVehicleListFragment; it sets the BaseFragment group only.
     */
    public final class HelpVehicleListFragmentSubcomponentImpl implements HelpVehicleListFragmentBinding {
        public HelpVehicleListFragmentSubcomponentImpl(HelpVehicleListFragment helpVehicleListFragment) {
        }

        @Override
        public void inject(HelpVehicleListFragment helpVehicleListFragment) {
            injectHelpVehicleListFragment(helpVehicleListFragment);
        }

        public final HelpVehicleListFragment injectHelpVehicleListFragment(HelpVehicleListFragment instance) {
            BaseFragmentInjector.setFlag(instance, (Boolean) AppComponentImpl.this.debugFlagProvider.get());
            BaseFragmentInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
            BaseFragmentInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
            BaseFragmentInjector.setAnalyticsTracker(instance, (ApptentiveManager) AppComponentImpl.this.apptentiveManagerProvider.get());
            BaseFragmentInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
            BaseFragmentInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
            BaseFragmentInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
            BaseFragmentInjector.setAccountManager(instance, DoubleCheck.lazy(AppComponentImpl.this.dranoniaAccountManagerProvider));
            BaseFragmentInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
            BaseFragmentInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
            BaseFragmentInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
            BaseFragmentInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
            BaseFragmentInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
            BaseFragmentInjector.setVehicleRepo(instance, (VehicleRepo) AppComponentImpl.this.vehicleRepoProvider.get());
            BaseFragmentInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyProvider.get());
            BaseFragmentInjector.setOptimizelyExperiments(instance, passwordlessFeatureCheck());
            return instance;
        }

        /**
         * New PasswordlessFeatureCheck per call.
         */
        private PasswordlessFeatureCheck passwordlessFeatureCheck() {
            return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyProvider.get());
        }
    }

    /**
     * Builder keyed by DashboardFragment.
     */
    public final class DashboardFragmentSubcomponentFactory implements DashboardFragmentBinding.Builder {
        public DashboardFragmentSubcomponentFactory() {
        }

        @Override
        public DashboardFragmentBinding create(DashboardFragment instance) {
            // The instance goes through Preconditions.checkNotNull before the subcomponent is built.
            Preconditions.checkNotNull(instance);
            return new DashboardFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for DashboardFragment.
     */
    public final class DashboardFragmentSubcomponentImpl implements DashboardFragmentBinding {
        public DashboardFragmentSubcomponentImpl(DashboardFragment dashboardFragment) {
        }

        @Override
        public void inject(DashboardFragment dashboardFragment) {
            injectDashboardFragment(dashboardFragment);
        }

        /**
         * The base block, the two summary members, and then six dashboard members in a fixed
         * order.
         */
        public final DashboardFragment injectDashboardFragment(DashboardFragment instance) {
            BaseFragmentInjector.setFlag(instance, (Boolean) AppComponentImpl.this.debugFlagProvider.get());
            BaseFragmentInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
            BaseFragmentInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
            BaseFragmentInjector.setAnalyticsTracker(instance, (ApptentiveManager) AppComponentImpl.this.apptentiveManagerProvider.get());
            BaseFragmentInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
            BaseFragmentInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
            BaseFragmentInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
            BaseFragmentInjector.setAccountManager(instance, DoubleCheck.lazy(AppComponentImpl.this.dranoniaAccountManagerProvider));
            BaseFragmentInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
            BaseFragmentInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
            BaseFragmentInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
            BaseFragmentInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
            BaseFragmentInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
            BaseFragmentInjector.setVehicleRepo(instance, (VehicleRepo) AppComponentImpl.this.vehicleRepoProvider.get());
            BaseFragmentInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyProvider.get());
            BaseFragmentInjector.setOptimizelyExperiments(instance, passwordlessFeatureCheck());
            VehicleSummaryFragmentInjector.setVehicleSyncStatus(instance, (VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
            VehicleSummaryFragmentInjector.setJobManager(instance, (com.birbit.android.jobqueue.JobManager) AppComponentImpl.this.jobManagerProvider.get());
            // setTrackingProvider receives a new GloveboxToSettingsExperiment, not a tracking
            // helper.
            DashboardFragmentInjector.setTrackingProvider(instance, AppComponentImpl.this.createGloveboxToSettingsExperiment());
            DashboardFragmentInjector.setGarageRepo(instance, (GarageRepo) AppComponentImpl.this.garageRepoProvider.get());
            DashboardFragmentInjector.setCarCareTracking(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
            DashboardFragmentInjector.setVehicleDatabase(instance, (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get());
            // A new OilChangeLayoutExperiment from this subcomponent's own helper.
            DashboardFragmentInjector.setOilChangeExperiment(instance, oilChangeLayoutExperiment());
            // The dashboard view model factory is built new here, unlike the view model factory
            // set in the base block.
            DashboardFragmentInjector.setDashboardViewModelFactory(instance, AppComponentImpl.this.createDashboardViewModelFactory());
            // Settings reaches the dashboard twice. The base block passes a Lazy over the
            // settings provider, while this line passes the value from get() on the same provider,
            // cast to Settings.
            DashboardFragmentInjector.setSettings(instance, (Settings) AppComponentImpl.this.settingsProvider.get());
            return instance;
        }

        /**
         * New PasswordlessFeatureCheck per call.
         */
        private PasswordlessFeatureCheck passwordlessFeatureCheck() {
            return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyProvider.get());
        }

        /**
         * New OilChangeLayoutExperiment per call.
         */
        private OilChangeLayoutExperiment oilChangeLayoutExperiment() {
            return new OilChangeLayoutExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyProvider.get());
        }
    }

    /**
     * Subcomponent for BaseSummaryFragment.
     */
    public final class BaseSummaryFragmentSubcomponentImpl implements BaseSummaryFragmentBinding {
        public BaseSummaryFragmentSubcomponentImpl(BaseSummaryFragment baseSummaryFragment) {
        }

        @Override
        public void inject(BaseSummaryFragment baseSummaryFragment) {
            injectBaseSummaryFragment(baseSummaryFragment);
        }

        /**
         * Base block followed by the vehicle summary setters and nothing more. Dashboard repeats
         * this same prefix before adding its own setters.
         */
        public final BaseSummaryFragment injectBaseSummaryFragment(BaseSummaryFragment instance) {
            BaseFragmentInjector.setFlag(instance, (Boolean) AppComponentImpl.this.debugFlagProvider.get());
            BaseFragmentInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
            BaseFragmentInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
            BaseFragmentInjector.setAnalyticsTracker(instance, (ApptentiveManager) AppComponentImpl.this.apptentiveManagerProvider.get());
            BaseFragmentInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
            BaseFragmentInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
            BaseFragmentInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
            BaseFragmentInjector.setAccountManager(instance, DoubleCheck.lazy(AppComponentImpl.this.dranoniaAccountManagerProvider));
            BaseFragmentInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
            BaseFragmentInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
            BaseFragmentInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
            BaseFragmentInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
            BaseFragmentInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
            BaseFragmentInjector.setVehicleRepo(instance, (VehicleRepo) AppComponentImpl.this.vehicleRepoProvider.get());
            BaseFragmentInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyProvider.get());
            BaseFragmentInjector.setOptimizelyExperiments(instance, passwordlessFeatureCheck());
            // The same two vehicle summary setters appear in the dashboard and the other summary
            // tab methods. Change them together.
            VehicleSummaryFragmentInjector.setVehicleSyncStatus(instance, (VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
            VehicleSummaryFragmentInjector.setJobManager(instance, (com.birbit.android.jobqueue.JobManager) AppComponentImpl.this.jobManagerProvider.get());
            return instance;
        }

        /**
         * New PasswordlessFeatureCheck per call.
         */
        private PasswordlessFeatureCheck passwordlessFeatureCheck() {
            return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyProvider.get());
        }
    }

    /**
     * Subcomponent for BaseFragment.
     */
    public final class BaseFragmentInjectorImpl implements BaseFragmentBinding {
        public BaseFragmentInjectorImpl(BaseFragment baseFragment) {
        }

        @Override
        public void inject(BaseFragment baseFragment) {
            injectBaseFragment(baseFragment);
        }

        /**
         * The BaseFragment group alone, the same sixteen setters every fragment subcomponent here
         * starts with.
         */
        public final BaseFragment injectBaseFragment(BaseFragment instance) {
            BaseFragmentInjector.setFlag(instance, (Boolean) AppComponentImpl.this.debugFlagProvider.get());
            BaseFragmentInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
            BaseFragmentInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
            BaseFragmentInjector.setAnalyticsTracker(instance, (ApptentiveManager) AppComponentImpl.this.apptentiveManagerProvider.get());
            BaseFragmentInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
            BaseFragmentInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
            BaseFragmentInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
            BaseFragmentInjector.setAccountManager(instance, DoubleCheck.lazy(AppComponentImpl.this.dranoniaAccountManagerProvider));
            BaseFragmentInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
            BaseFragmentInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
            BaseFragmentInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
            BaseFragmentInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
            BaseFragmentInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
            BaseFragmentInjector.setVehicleRepo(instance, (VehicleRepo) AppComponentImpl.this.vehicleRepoProvider.get());
            BaseFragmentInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyProvider.get());
            BaseFragmentInjector.setOptimizelyExperiments(instance, passwordlessFeatureCheck());
            return instance;
        }

        /**
         * New PasswordlessFeatureCheck per call.
         */
        private PasswordlessFeatureCheck passwordlessFeatureCheck() {
            return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyProvider.get());
        }
    }

    /**
     * Same provider object as vehicleDatabaseHelperProvider; jobs, requests and handlers read this
     * name.
     */
    public Provider<com.dranonia.database.util.VehicleDatabaseHelper> vehicleStoreProvider;

    /**
     * Unscoped view model provider with four inputs.
     */
    public Provider<ServiceRecordDetailsViewModel> serviceRecordDetailsViewModelProvider;

    /**
     * Unscoped view model provider over the VehicleRepo and the work manager.
     */
    public Provider<FullScreenPhotoViewModel> fullScreenPhotoViewModelProvider;

    /**
     * Unscoped view model provider over the Room database.
     */
    public Provider<InvitedShopsViewModel> invitedShopsViewModelProvider;

    /**
     * Builder keyed by GloveboxActivity.
     */
    public final class GloveboxActivityBuilder implements GloveboxActivityBinding.Builder {
        public GloveboxActivityBuilder() {
        }

        @Override
        public GloveboxActivityBinding create(GloveboxActivity activity) {
            Preconditions.checkNotNull(activity);
            return new GloveboxActivitySubcomponent(activity);
        }
    }

    /**
     * Subcomponent for GloveboxActivity.
     */
    public final class GloveboxActivitySubcomponent implements GloveboxActivityBinding {
        public GloveboxActivitySubcomponent(GloveboxActivity activity) {
        }

        /**
         * Each call builds a new experiment around the OptimizelyManager from the provider, so
         * every injected activity gets its own experiment objects, even when the manager is shared.
         */
        private VersionUpgradeExperiment versionUpgradeExperiment() {
            return new VersionUpgradeExperiment(
                    (com.dranonia.tormerex.optimizely.OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
        }

        /**
         * New OilChangeLayoutExperiment per call.
         */
        private OilChangeLayoutExperiment oilChangeLayoutExperiment() {
            return new OilChangeLayoutExperiment(
                    (com.dranonia.tormerex.optimizely.OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
        }

        /**
         * New PasswordlessFeatureCheck per call.
         */
        private PasswordlessFeatureCheck passwordlessFeatureCheck() {
            return new PasswordlessFeatureCheck(
                    (com.dranonia.tormerex.optimizely.OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
        }

        @Override
        public void inject(GloveboxActivity activity) {
            injectGloveboxActivity(activity);
        }

        /**
         * BaseInjector group, then BaseUserActivityInjector group, then the vehicle view model
         * factory, then the glovebox VehicleRepo.
         */
        public final GloveboxActivity injectGloveboxActivity(GloveboxActivity instance) {
            BaseInjector.setRequestQueue(instance, (com.dranonia.tormerex.network.queue.DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
            BaseInjector.setJobManager(instance, (JobManager) AppComponentImpl.this.jobManagerProvider.get());
            BaseInjector.setDranoniaAccountManager(instance,
                    (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
            BaseInjector.setCarCareTrackingHelper(instance,
                    (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
            BaseInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
            BaseInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
            BaseInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
            BaseInjector.setFirebaseTrackingHelper(instance,
                    DoubleCheck.lazy(AppComponentImpl.this.firebaseTrackingHelperProvider));
            BaseInjector.setAccountRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.accountRepoProvider));
            BaseInjector.setViewModelFactory(instance,
                    (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
            BaseInjector.setGarageRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.garageRepoProvider));
            BaseInjector.setAccountStore(instance,
                    (com.dranonia.tormerex.account.ConsentHandler) AppComponentImpl.this.dranoniaAccountProvider.get());
            BaseUserActivityInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
            BaseUserActivityInjector.setApplication(instance, AppComponentImpl.this.applicationProvider.get());
            BaseUserActivityInjector.setServiceHelper(instance,
                    (com.dranonia.tormerex.service.VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
            BaseUserActivityInjector.setPhotoManager(instance,
                    (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
            BaseUserActivityInjector.setReceiptFileManager(instance,
                    (ReceiptFileManager) AppComponentImpl.this.receiptFileManagerProvider.get());
            BaseUserActivityInjector.setMd5Persistence(instance, (MD5Persistence) AppComponentImpl.this.md5PersistenceProvider.get());
            BaseUserActivityInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
            BaseUserActivityInjector.setWorkManager(instance, AppComponentImpl.this.vehicleWorkManagerProvider.get());
            BaseUserActivityInjector.setPreferences(instance,
                    (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
            BaseUserActivityInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
            BaseUserActivityInjector.setShortcutManager(instance,
                    (com.dranonia.tormerex.shortcut.ShortcutUpdater) AppComponentImpl.this.shortcutUpdaterProvider.get());
            BaseUserActivityInjector.setOptimizelyClient(instance,
                    (com.dranonia.tormerex.optimizely.OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
            BaseUserActivityInjector.setGeneralExperiment(instance, AppComponentImpl.this.createGeneralExperiment());
            BaseUserActivityInjector.setCalendarReminderOilChangeExperiment(instance,
                    AppComponentImpl.this.createCalendarReminderOilChangeExperiment());
            // These three come from this subcomponent's own factories, so each injection gets new
            // objects.
            BaseUserActivityInjector.setVersionUpgradeExperiment(instance, versionUpgradeExperiment());
            BaseUserActivityInjector.setGloveboxToSettingsExperiment(instance, AppComponentImpl.this.createGloveboxToSettingsExperiment());
            BaseUserActivityInjector.setOilChangeLayoutExperiment(instance, oilChangeLayoutExperiment());
            BaseUserActivityInjector.setVehicleDatabase(instance,
                    (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get());
            BaseUserActivityInjector.setWidgetNotifier(instance,
                    (WidgetDataChangeNotifier) AppComponentImpl.this.widgetDataChangeNotifierProvider.get());
            BaseUserActivityInjector.setWidgetUpdater(instance,
                    (com.dranonia.tormerex.feature.widget.WidgetPreferences) AppComponentImpl.this.widgetProvider.get());
            BaseUserActivityInjector.setOptimizelyExperiments(instance, passwordlessFeatureCheck());
            BaseUserActivityInjector.setAccountSession(instance,
                    (com.dranonia.tormerex.account.AccountPreferences) AppComponentImpl.this.accountPreferencesProvider.get());
            // The assisted factory keeps six providers and resolves them per view model.
            VehicleCommonInjector.setVehicleViewModelFactory(instance,
                    new com.dranonia.tormerex.feature.vehiclesummary.common.VehicleViewModel_AssistedFactory(
                            AppComponentImpl.this.vehicleDatabaseProvider, AppComponentImpl.this.vehicleRepoProvider,
                            AppComponentImpl.this.databaseRepositoryProvider, AppComponentImpl.this.carCareTrackingHelperProvider,
                            AppComponentImpl.this.dranoniaAccountManagerProvider, AppComponentImpl.this.updateAverageDistanceUseCaseProvider));
            // The VehicleRepo is fetched now; it is the same singleton the assisted factory above
            // resolves later.
            GloveboxActivityVehicleRepoInjector.injectVehicleRepo(instance,
                    (VehicleRepo) AppComponentImpl.this.vehicleRepoProvider.get());
            return instance;
        }
    }

    /**
     * Builder keyed by GloveboxTrimSelectionActivity.
     */
    public final class GloveboxTrimSelectionActivityBuilder
            implements GloveboxTrimSelectionActivityBinding.Builder {
        public GloveboxTrimSelectionActivityBuilder() {
        }

        @Override
        public GloveboxTrimSelectionActivityBinding create(GloveboxTrimSelectionActivity activity) {
            // The activity goes through Preconditions.checkNotNull before the subcomponent is constructed.
            Preconditions.checkNotNull(activity);
            return new GloveboxTrimSelectionActivitySubcomponent(activity);
        }
    }

    /**
     * Subcomponent for GloveboxTrimSelectionActivity.
     */
    public final class GloveboxTrimSelectionActivitySubcomponent
            implements GloveboxTrimSelectionActivityBinding {
        public GloveboxTrimSelectionActivitySubcomponent(GloveboxTrimSelectionActivity activity) {
        }

        /**
         * Each call builds a new experiment around the OptimizelyManager from the provider, so
         * every injected activity gets its own experiment objects, even when the manager is shared.
         */
        private VersionUpgradeExperiment versionUpgradeExperiment() {
            return new VersionUpgradeExperiment(
                    (com.dranonia.tormerex.optimizely.OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
        }

        /**
         * New OilChangeLayoutExperiment per call.
         */
        private OilChangeLayoutExperiment oilChangeLayoutExperiment() {
            return new OilChangeLayoutExperiment(
                    (com.dranonia.tormerex.optimizely.OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
        }

        /**
         * New PasswordlessFeatureCheck per call.
         */
        private PasswordlessFeatureCheck passwordlessFeatureCheck() {
            return new PasswordlessFeatureCheck(
                    (com.dranonia.tormerex.optimizely.OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
        }

        @Override
        public void inject(GloveboxTrimSelectionActivity activity) {
            injectTrimSelectionActivity(activity);
        }

        /**
         * Same groups as the glovebox activity, ending with the identifier use case instead of the
         * VehicleRepo.
         */
        public final GloveboxTrimSelectionActivity injectTrimSelectionActivity(GloveboxTrimSelectionActivity instance) {
            BaseInjector.setRequestQueue(instance, (com.dranonia.tormerex.network.queue.DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
            BaseInjector.setJobManager(instance, (JobManager) AppComponentImpl.this.jobManagerProvider.get());
            BaseInjector.setDranoniaAccountManager(instance,
                    (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
            BaseInjector.setCarCareTrackingHelper(instance,
                    (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
            BaseInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
            BaseInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
            BaseInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
            BaseInjector.setFirebaseTrackingHelper(instance,
                    DoubleCheck.lazy(AppComponentImpl.this.firebaseTrackingHelperProvider));
            BaseInjector.setAccountRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.accountRepoProvider));
            BaseInjector.setViewModelFactory(instance,
                    (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
            BaseInjector.setGarageRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.garageRepoProvider));
            BaseInjector.setAccountStore(instance,
                    (com.dranonia.tormerex.account.ConsentHandler) AppComponentImpl.this.dranoniaAccountProvider.get());
            BaseUserActivityInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
            BaseUserActivityInjector.setApplication(instance, AppComponentImpl.this.applicationProvider.get());
            BaseUserActivityInjector.setServiceHelper(instance,
                    (com.dranonia.tormerex.service.VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
            BaseUserActivityInjector.setPhotoManager(instance,
                    (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
            BaseUserActivityInjector.setReceiptFileManager(instance,
                    (ReceiptFileManager) AppComponentImpl.this.receiptFileManagerProvider.get());
            BaseUserActivityInjector.setMd5Persistence(instance, (MD5Persistence) AppComponentImpl.this.md5PersistenceProvider.get());
            BaseUserActivityInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
            BaseUserActivityInjector.setWorkManager(instance, AppComponentImpl.this.vehicleWorkManagerProvider.get());
            BaseUserActivityInjector.setPreferences(instance,
                    (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
            BaseUserActivityInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
            BaseUserActivityInjector.setShortcutManager(instance,
                    (com.dranonia.tormerex.shortcut.ShortcutUpdater) AppComponentImpl.this.shortcutUpdaterProvider.get());
            BaseUserActivityInjector.setOptimizelyClient(instance,
                    (com.dranonia.tormerex.optimizely.OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
            BaseUserActivityInjector.setGeneralExperiment(instance, AppComponentImpl.this.createGeneralExperiment());
            BaseUserActivityInjector.setCalendarReminderOilChangeExperiment(instance,
                    AppComponentImpl.this.createCalendarReminderOilChangeExperiment());
            // These three come from this subcomponent's own factories, so each injection gets new
            // objects.
            BaseUserActivityInjector.setVersionUpgradeExperiment(instance, versionUpgradeExperiment());
            BaseUserActivityInjector.setGloveboxToSettingsExperiment(instance, AppComponentImpl.this.createGloveboxToSettingsExperiment());
            BaseUserActivityInjector.setOilChangeLayoutExperiment(instance, oilChangeLayoutExperiment());
            BaseUserActivityInjector.setVehicleDatabase(instance,
                    (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get());
            BaseUserActivityInjector.setWidgetNotifier(instance,
                    (WidgetDataChangeNotifier) AppComponentImpl.this.widgetDataChangeNotifierProvider.get());
            BaseUserActivityInjector.setWidgetUpdater(instance,
                    (com.dranonia.tormerex.feature.widget.WidgetPreferences) AppComponentImpl.this.widgetProvider.get());
            BaseUserActivityInjector.setOptimizelyExperiments(instance, passwordlessFeatureCheck());
            BaseUserActivityInjector.setAccountSession(instance,
                    (com.dranonia.tormerex.account.AccountPreferences) AppComponentImpl.this.accountPreferencesProvider.get());
            VehicleCommonInjector.setVehicleViewModelFactory(instance,
                    new com.dranonia.tormerex.feature.vehiclesummary.common.VehicleViewModel_AssistedFactory(
                            AppComponentImpl.this.vehicleDatabaseProvider, AppComponentImpl.this.vehicleRepoProvider,
                            AppComponentImpl.this.databaseRepositoryProvider, AppComponentImpl.this.carCareTrackingHelperProvider,
                            AppComponentImpl.this.dranoniaAccountManagerProvider, AppComponentImpl.this.updateAverageDistanceUseCaseProvider));
            // The identifier use case is unscoped, so the activity holds what its factory returns
            // at injection time.
            GloveboxTrimSelectionActivityUseCaseInjector
                    .injectUpdateServiceScheduleIdentifierUseCase(instance,
                            (com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateServiceScheduleIdentifierUseCase) AppComponentImpl.this.updateServiceScheduleIdentifierUseCaseProvider.get());
            return instance;
        }
    }

    /**
     * Builder keyed by DataQualityActivity; a null activity throws NullPointerException.
     */
    public final class DataQualityActivitySubcomponentBuilder
        implements DataQualityActivityBinding.Builder {

        public DataQualityActivitySubcomponentBuilder() {}

        @Override
        public DataQualityActivityBinding create(
            final DataQualityActivity instance) {
            Preconditions.checkNotNull(instance);
            return new DataQualityActivitySubcomponent(instance);}
            }

    /**
     * Builder keyed by RateServiceRecordActivity; a null activity throws NullPointerException.
     */
    public final class RateServiceRecordActivitySubcomponentBuilder
        implements RateServiceRecordActivityBinding.Builder {

        public RateServiceRecordActivitySubcomponentBuilder() {}

        @Override
        public RateServiceRecordActivityBinding create(
            final RateServiceRecordActivity instance) {
            Preconditions.checkNotNull(instance);
            return new RateServiceRecordActivitySubcomponent(instance);}
            }

    /**
     * Builder keyed by LandingActivity; a null activity throws NullPointerException.
     */
    public final class LandingActivitySubcomponentBuilder
        implements LandingActivityBinding.Builder {

        public LandingActivitySubcomponentBuilder() {}

        @Override
        public LandingActivityBinding create(final LandingActivity instance) {
            Preconditions.checkNotNull(instance);
            return new LandingActivitySubcomponent(instance);}
            }

    /**
     * Subcomponent for DataQualityActivity.
     */
    public final class DataQualityActivitySubcomponent
        implements DataQualityActivityBinding {

        public DataQualityActivitySubcomponent(final DataQualityActivity instance) {
        }

        @Override
        public void inject(final DataQualityActivity activity) {
            injectDataQualityActivity(activity);
        }

        /**
         * BaseInjector group, then BaseUserActivityInjector group; no screen-specific members
         * follow.
         */
        public final DataQualityActivity injectDataQualityActivity(
            final DataQualityActivity instance) {
            BaseInjector.setRequestQueue(instance,
                (com.dranonia.tormerex.network.queue.DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
            BaseInjector.setJobManager(instance,
                (com.birbit.android.jobqueue.JobManager) AppComponentImpl.this.jobManagerProvider.get());
            BaseInjector.setDranoniaAccountManager(instance, (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
            BaseInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
            BaseInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
            BaseInjector.setRemoteConfig(instance, DoubleCheck.lazy(
                AppComponentImpl.this.remoteConfigProvider));
            BaseInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
            BaseInjector.setFirebaseTrackingHelper(instance, DoubleCheck.lazy(
                AppComponentImpl.this.firebaseTrackingHelperProvider));
            BaseInjector.setAccountRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.accountRepoProvider));
            BaseInjector.setViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
            BaseInjector.setGarageRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.garageRepoProvider));
            BaseInjector.setAccountStore(instance, (ConsentHandler) AppComponentImpl.this.dranoniaAccountProvider.get());
            BaseUserActivityInjector.setLeakWatcher(instance, DoubleCheck.lazy(
                AppComponentImpl.this.leakWatcherProvider));
            BaseUserActivityInjector.setApplication(instance, AppComponentImpl.this.applicationProvider.get());
            BaseUserActivityInjector.setServiceHelper(instance, (com.dranonia.tormerex.service.VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
            BaseUserActivityInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
            BaseUserActivityInjector.setReceiptFileManager(instance, (ReceiptFileManager) AppComponentImpl.this.receiptFileManagerProvider.get());
            BaseUserActivityInjector.setMd5Persistence(instance, (MD5Persistence) AppComponentImpl.this.md5PersistenceProvider.get());
            BaseUserActivityInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
            BaseUserActivityInjector.setWorkManager(instance, AppComponentImpl.this.vehicleWorkManagerProvider.get());
            BaseUserActivityInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
            BaseUserActivityInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
            BaseUserActivityInjector.setShortcutManager(instance, (com.dranonia.tormerex.shortcut.ShortcutUpdater) AppComponentImpl.this.shortcutUpdaterProvider.get());
            BaseUserActivityInjector.setOptimizelyClient(instance,
                (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
            BaseUserActivityInjector.setGeneralExperiment(instance, AppComponentImpl.this.createGeneralExperiment());
            BaseUserActivityInjector.setCalendarReminderOilChangeExperiment(instance,
                AppComponentImpl.this.createCalendarReminderOilChangeExperiment());
            BaseUserActivityInjector.setVersionUpgradeExperiment(instance,
                provideExperimentsFeatureThree());
            BaseUserActivityInjector.setGloveboxToSettingsExperiment(instance,
                provideExperimentsFeatureOne());
            BaseUserActivityInjector.setOilChangeLayoutExperiment(instance,
                provideExperimentsFeatureTwo());
            BaseUserActivityInjector.setVehicleDatabase(instance, (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get());
            BaseUserActivityInjector.setWidgetNotifier(instance, (WidgetDataChangeNotifier) AppComponentImpl.this.widgetDataChangeNotifierProvider.get());
            BaseUserActivityInjector.setWidgetUpdater(instance, (com.dranonia.tormerex.feature.widget.WidgetPreferences) AppComponentImpl.this.widgetProvider.get());
            BaseUserActivityInjector.setOptimizelyExperiments(instance,
                provideOptimizelyHelper());
            BaseUserActivityInjector.setAccountSession(instance, (com.dranonia.tormerex.account.AccountPreferences) AppComponentImpl.this.accountPreferencesProvider.get());
            return instance;}

        /**
         * New GloveboxToSettingsExperiment per call.
         */
        private GloveboxToSettingsExperiment provideExperimentsFeatureOne() {
            return new GloveboxToSettingsExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
        }

        /**
         * New VersionUpgradeExperiment per call.
         */
        private VersionUpgradeExperiment provideExperimentsFeatureThree() {
            return new VersionUpgradeExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
        }

        /**
         * New OilChangeLayoutExperiment per call.
         */
        private OilChangeLayoutExperiment provideExperimentsFeatureTwo() {
            return new OilChangeLayoutExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
        }

        /**
         * New PasswordlessFeatureCheck per call.
         */
        private PasswordlessFeatureCheck provideOptimizelyHelper() {
            return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
        }
    }

    /**
     * Subcomponent for RateServiceRecordActivity.
     */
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
         * Same two groups as the data quality activity, with no screen-specific members.
         */
        public final RateServiceRecordActivity injectRateServiceRecordActivity(
            final RateServiceRecordActivity instance) {
            BaseInjector.setRequestQueue(instance,
                (com.dranonia.tormerex.network.queue.DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
            BaseInjector.setJobManager(instance,
                (com.birbit.android.jobqueue.JobManager) AppComponentImpl.this.jobManagerProvider.get());
            BaseInjector.setDranoniaAccountManager(instance, (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
            BaseInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
            BaseInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
            BaseInjector.setRemoteConfig(instance, DoubleCheck.lazy(
                AppComponentImpl.this.remoteConfigProvider));
            BaseInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
            BaseInjector.setFirebaseTrackingHelper(instance, DoubleCheck.lazy(
                AppComponentImpl.this.firebaseTrackingHelperProvider));
            BaseInjector.setAccountRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.accountRepoProvider));
            BaseInjector.setViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
            BaseInjector.setGarageRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.garageRepoProvider));
            BaseInjector.setAccountStore(instance, (ConsentHandler) AppComponentImpl.this.dranoniaAccountProvider.get());
            BaseUserActivityInjector.setLeakWatcher(instance, DoubleCheck.lazy(
                AppComponentImpl.this.leakWatcherProvider));
            BaseUserActivityInjector.setApplication(instance, AppComponentImpl.this.applicationProvider.get());
            BaseUserActivityInjector.setServiceHelper(instance, (com.dranonia.tormerex.service.VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
            BaseUserActivityInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
            BaseUserActivityInjector.setReceiptFileManager(instance, (ReceiptFileManager) AppComponentImpl.this.receiptFileManagerProvider.get());
            BaseUserActivityInjector.setMd5Persistence(instance, (MD5Persistence) AppComponentImpl.this.md5PersistenceProvider.get());
            BaseUserActivityInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
            BaseUserActivityInjector.setWorkManager(instance, AppComponentImpl.this.vehicleWorkManagerProvider.get());
            BaseUserActivityInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
            BaseUserActivityInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
            BaseUserActivityInjector.setShortcutManager(instance, (com.dranonia.tormerex.shortcut.ShortcutUpdater) AppComponentImpl.this.shortcutUpdaterProvider.get());
            BaseUserActivityInjector.setOptimizelyClient(instance,
                (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
            BaseUserActivityInjector.setGeneralExperiment(instance, AppComponentImpl.this.createGeneralExperiment());
            BaseUserActivityInjector.setCalendarReminderOilChangeExperiment(instance,
                AppComponentImpl.this.createCalendarReminderOilChangeExperiment());
            BaseUserActivityInjector.setVersionUpgradeExperiment(instance,
                provideExperimentsFeatureThree());
            BaseUserActivityInjector.setGloveboxToSettingsExperiment(instance,
                provideExperimentsFeatureOne());
            BaseUserActivityInjector.setOilChangeLayoutExperiment(instance,
                provideExperimentsFeatureTwo());
            BaseUserActivityInjector.setVehicleDatabase(instance, (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get());
            BaseUserActivityInjector.setWidgetNotifier(instance, (WidgetDataChangeNotifier) AppComponentImpl.this.widgetDataChangeNotifierProvider.get());
            BaseUserActivityInjector.setWidgetUpdater(instance, (com.dranonia.tormerex.feature.widget.WidgetPreferences) AppComponentImpl.this.widgetProvider.get());
            BaseUserActivityInjector.setOptimizelyExperiments(instance,
                provideOptimizelyHelper());
            BaseUserActivityInjector.setAccountSession(instance, (com.dranonia.tormerex.account.AccountPreferences) AppComponentImpl.this.accountPreferencesProvider.get());
            return instance;}

        /**
         * New GloveboxToSettingsExperiment per call.
         */
        private GloveboxToSettingsExperiment provideExperimentsFeatureOne() {
            return new GloveboxToSettingsExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
        }

        /**
         * New VersionUpgradeExperiment per call.
         */
        private VersionUpgradeExperiment provideExperimentsFeatureThree() {
            return new VersionUpgradeExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
        }

        /**
         * New OilChangeLayoutExperiment per call.
         */
        private OilChangeLayoutExperiment provideExperimentsFeatureTwo() {
            return new OilChangeLayoutExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
        }

        /**
         * New PasswordlessFeatureCheck per call.
         */
        private PasswordlessFeatureCheck provideOptimizelyHelper() {
            return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
        }
    }

    /**
     * Subcomponent for LandingActivity.
     */
    public final class LandingActivitySubcomponent implements LandingActivityBinding {

        public LandingActivitySubcomponent(final LandingActivity instance) {
        }

        @Override
        public void inject(final LandingActivity activity) {
            injectLandingActivity(activity);
        }

        /**
         * The BaseInjector group only, since LandingActivity receives no user activity members
         * here.
         */
        public final LandingActivity injectLandingActivity(final LandingActivity instance) {
            BaseInjector.setRequestQueue(instance,
                (com.dranonia.tormerex.network.queue.DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
            BaseInjector.setJobManager(instance,
                (com.birbit.android.jobqueue.JobManager) AppComponentImpl.this.jobManagerProvider.get());
            BaseInjector.setDranoniaAccountManager(instance, (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
            BaseInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
            BaseInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
            BaseInjector.setRemoteConfig(instance, DoubleCheck.lazy(
                AppComponentImpl.this.remoteConfigProvider));
            BaseInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
            BaseInjector.setFirebaseTrackingHelper(instance, DoubleCheck.lazy(
                AppComponentImpl.this.firebaseTrackingHelperProvider));
            BaseInjector.setAccountRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.accountRepoProvider));
            BaseInjector.setViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
            BaseInjector.setGarageRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.garageRepoProvider));
            BaseInjector.setAccountStore(instance, (ConsentHandler) AppComponentImpl.this.dranoniaAccountProvider.get());
            return instance;
        }
    }

    /**
     * One OptimizelyManager per component; optimizelyManagerProvider names the same object.
     */
    public Provider<com.dranonia.tormerex.optimizely.OptimizelyManager> optimizelyProvider;

    /**
     * One WidgetDataChangeNotifier; widgetDataChangeNotifierProvider names the same object.
     */
    public Provider<com.dranonia.tormerex.feature.widget.WidgetDataChangeNotifier> widgetNotifierProvider;

    /**
     * Unscoped view model provider over the Room database, the GarageRepo and tracking.
     */
    public Provider<MileageIntervalsViewModel> mileageIntervalsViewModelProvider;

    /**
     * The VehicleNotificationsHelper_Factory; the vehicle summary view model factory takes it.
     */
    public Provider<VehicleNotificationsHelper> vehicleNotificationsHelperProvider;

  /**
   * Unscoped view model provider over the VehicleRepo.
   */
  public javax.inject.Provider<RateServiceRecordViewModel> rateServiceRecordViewModelProvider;

  /**
   * Unscoped view model provider with nine inputs.
   */
  public javax.inject.Provider<OnboardingViewModel> onboardingViewModelProvider;

  /**
   * Unscoped view model provider over AccountRepo and the account manager.
   */
  public javax.inject.Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;

  /**
   * Subcomponent for OpenRecallsFragment.
   */
  public final class OpenRecallsFragmentSubcomponentImpl implements com.dranonia.tormerex.injection.module.binding.OpenRecallsFragmentBinding {
    @Override
    public void inject(OpenRecallsFragment fragment) {
      injectOpenRecallsFragment(fragment);
    }

    /**
     * BaseFragment group, summary members, then the recalls view model factory.
     */
    public final OpenRecallsFragment injectOpenRecallsFragment(OpenRecallsFragment fragment) {
      BaseFragmentInjector.setFlag(fragment, (Boolean) AppComponentImpl.this.debugFlagProvider.get());
      BaseFragmentInjector.setRequestQueue(fragment, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
      BaseFragmentInjector.setLeakWatcher(fragment, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
      BaseFragmentInjector.setAnalyticsTracker(fragment, (ApptentiveManager) AppComponentImpl.this.apptentiveManagerProvider.get());
      BaseFragmentInjector.setPhotoManager(fragment, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
      BaseFragmentInjector.setCarCareTrackingHelper(fragment, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
      // Settings, the account manager and remote config are handed over as Lazy. They are not
      // created when the fragment is injected.
      BaseFragmentInjector.setSettings(fragment, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseFragmentInjector.setAccountManager(fragment, DoubleCheck.lazy(AppComponentImpl.this.dranoniaAccountManagerProvider));
      BaseFragmentInjector.setDatabaseHelper(fragment, AppComponentImpl.this.databaseRepositoryProvider.get());
      BaseFragmentInjector.setRemoteConfig(fragment, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
      BaseFragmentInjector.setInjector(fragment, AppComponentImpl.this.createDranoniaAndroidInjector());
      BaseFragmentInjector.setViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseFragmentInjector.setPreferences(fragment, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
      BaseFragmentInjector.setVehicleRepo(fragment, (VehicleRepo) AppComponentImpl.this.vehicleRepoProvider.get());
      BaseFragmentInjector.setOptimizelyClient(fragment, (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
      // Each fragment gets its own passwordless check.
      BaseFragmentInjector.setOptimizelyExperiments(fragment, new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get()));
      com.dranonia.tormerex.feature.vehiclesummary.common.VehicleSummaryFragmentInjector.setVehicleSyncStatus(fragment,
          (com.dranonia.tormerex.service.VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
      com.dranonia.tormerex.feature.vehiclesummary.common.VehicleSummaryFragmentInjector.setJobManager(fragment,
          (com.birbit.android.jobqueue.JobManager) AppComponentImpl.this.jobManagerProvider.get());
      // The view model factory keeps the providers and resolves them for each view model it creates.
      com.dranonia.tormerex.feature.vehiclesummary.openrecalls.OpenRecallsFragmentInjector.injectViewModelCreator(fragment,
          new com.dranonia.tormerex.feature.vehiclesummary.openrecalls.OpenRecallsViewModelFactory(AppComponentImpl.this.vehicleDatabaseProvider,
              AppComponentImpl.this.carCareTrackingHelperProvider, AppComponentImpl.this.optimizelyManagerProvider, AppComponentImpl.this.vehicleApiProvider));
      return fragment;
    }

    public OpenRecallsFragmentSubcomponentImpl(OpenRecallsFragment fragment) {}
  }

  /**
   * A null fragment throws NullPointerException before the subcomponent is built.
   */
  public final class OpenRecallsFragmentSubcomponentFactory implements com.dranonia.tormerex.injection.module.binding.OpenRecallsFragmentBinding.Factory {
    @Override
    public com.dranonia.tormerex.injection.module.binding.OpenRecallsFragmentBinding create(OpenRecallsFragment fragment) {
      dagger.internal.Preconditions.checkNotNull(fragment);
      return new OpenRecallsFragmentSubcomponentImpl(fragment);
    }

    public OpenRecallsFragmentSubcomponentFactory() {}
  }

  /**
   * Sets every injectable field of a NoRecallDataActivity across the BaseActivity, BaseUserActivity
   * and BaseVehicleActivity layers.
   */
  public final class NoRecallDataActivitySubcomponentImpl implements com.dranonia.tormerex.injection.module.binding.NoRecallDataActivityBinding {
    @Override
    public void inject(NoRecallDataActivity activity) {
      injectNoRecallDataActivity(activity);
    }

    /**
     * The BaseInjector fields are set first, then BaseUserActivityInjector, then the vehicle view
     * model factory of BaseVehicleActivity. Any eager get() below that throws leaves the activity
     * partly injected.
     */
    public final NoRecallDataActivity injectNoRecallDataActivity(NoRecallDataActivity activity) {
      BaseInjector.setRequestQueue(activity, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
      BaseInjector.setJobManager(activity, (JobManager) AppComponentImpl.this.jobManagerProvider.get());
      BaseInjector.setDranoniaAccountManager(activity, (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
      BaseInjector.setCarCareTrackingHelper(activity, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
      BaseInjector.setInjector(activity, AppComponentImpl.this.createDranoniaAndroidInjector());
      // DoubleCheck.lazy delays creation until the first get() on the returned Lazy and reuses that
      // value afterwards.
      BaseInjector.setRemoteConfig(activity, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
      BaseInjector.setSettings(activity, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseInjector.setFirebaseTrackingHelper(activity, DoubleCheck.lazy(AppComponentImpl.this.firebaseTrackingHelperProvider));
      BaseInjector.setAccountRepo(activity, DoubleCheck.lazy(AppComponentImpl.this.accountRepoProvider));
      BaseInjector.setViewModelFactory(activity, (ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseInjector.setGarageRepo(activity, DoubleCheck.lazy(AppComponentImpl.this.garageRepoProvider));
      BaseInjector.setAccountStore(activity, (ConsentHandler) AppComponentImpl.this.dranoniaAccountProvider.get());
      BaseUserActivityInjector.setLeakWatcher(activity, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
      BaseUserActivityInjector.setApplication(activity, AppComponentImpl.this.applicationProvider.get());
      BaseUserActivityInjector.setServiceHelper(activity, (VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
      BaseUserActivityInjector.setPhotoManager(activity, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
      BaseUserActivityInjector.setReceiptFileManager(activity, (ReceiptFileManager) AppComponentImpl.this.receiptFileManagerProvider.get());
      BaseUserActivityInjector.setMd5Persistence(activity, (MD5Persistence) AppComponentImpl.this.md5PersistenceProvider.get());
      BaseUserActivityInjector.setDatabaseHelper(activity, AppComponentImpl.this.databaseRepositoryProvider.get());
      BaseUserActivityInjector.setWorkManager(activity, AppComponentImpl.this.vehicleWorkManagerProvider.get());
      BaseUserActivityInjector.setPreferences(activity, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
      BaseUserActivityInjector.setSettings(activity, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseUserActivityInjector.setShortcutManager(activity, (ShortcutUpdater) AppComponentImpl.this.shortcutUpdaterProvider.get());
      BaseUserActivityInjector.setOptimizelyClient(activity, (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
      // Each experiment is a new object per injection, wrapping the current Optimizely manager.
      BaseUserActivityInjector.setGeneralExperiment(activity, AppComponentImpl.this.createGeneralExperiment());
      BaseUserActivityInjector.setCalendarReminderOilChangeExperiment(activity, AppComponentImpl.this.createCalendarReminderOilChangeExperiment());
      BaseUserActivityInjector.setVersionUpgradeExperiment(activity, new VersionUpgradeExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get()));
      BaseUserActivityInjector.setGloveboxToSettingsExperiment(activity, AppComponentImpl.this.createGloveboxToSettingsExperiment());
      BaseUserActivityInjector.setOilChangeLayoutExperiment(activity, new OilChangeLayoutExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get()));
      BaseUserActivityInjector.setVehicleDatabase(activity, (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get());
      BaseUserActivityInjector.setWidgetNotifier(activity, (WidgetDataChangeNotifier) AppComponentImpl.this.widgetDataChangeNotifierProvider.get());
      BaseUserActivityInjector.setWidgetUpdater(activity, (WidgetPreferences) AppComponentImpl.this.widgetProvider.get());
      BaseUserActivityInjector.setOptimizelyExperiments(activity, new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get()));
      BaseUserActivityInjector.setAccountSession(activity, (AccountPreferences) AppComponentImpl.this.accountPreferencesProvider.get());
      // The vehicle view model factory is built new for each activity and keeps six providers.
      VehicleCommonInjector.setVehicleViewModelFactory(activity, new com.dranonia.tormerex.feature.vehiclesummary.common.VehicleViewModel_AssistedFactory(
          AppComponentImpl.this.vehicleDatabaseProvider, AppComponentImpl.this.vehicleRepoProvider, AppComponentImpl.this.databaseRepositoryProvider,
          AppComponentImpl.this.carCareTrackingHelperProvider, AppComponentImpl.this.dranoniaAccountManagerProvider,
          AppComponentImpl.this.updateAverageDistanceUseCaseProvider));
      return activity;
    }

    public NoRecallDataActivitySubcomponentImpl(NoRecallDataActivity activity) {}
  }

  /**
   * A null activity throws NullPointerException before the subcomponent is built.
   */
  public final class NoRecallDataActivitySubcomponentFactory implements com.dranonia.tormerex.injection.module.binding.NoRecallDataActivityBinding.Factory {
    @Override
    public com.dranonia.tormerex.injection.module.binding.NoRecallDataActivityBinding create(NoRecallDataActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      return new NoRecallDataActivitySubcomponentImpl(activity);
    }

    public NoRecallDataActivitySubcomponentFactory() {}
  }

  /**
   * Sets only the BaseInjector fields on a LoginActivity, which extends BaseActivity directly.
   */
  public final class LoginActivitySubcomponentImpl implements com.dranonia.tormerex.injection.module.binding.LoginActivityBinding {
    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * Uses the same order and the same eager and Lazy choices as the BaseInjector section of the
     * other activities. The request queue, job manager and account manager are resolved at
     * injection time.
     */
    public final LoginActivity injectLoginActivity(LoginActivity activity) {
      BaseInjector.setRequestQueue(activity, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
      BaseInjector.setJobManager(activity, (JobManager) AppComponentImpl.this.jobManagerProvider.get());
      BaseInjector.setDranoniaAccountManager(activity, (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
      BaseInjector.setCarCareTrackingHelper(activity, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
      BaseInjector.setInjector(activity, AppComponentImpl.this.createDranoniaAndroidInjector());
      // DoubleCheck.lazy delays creation until the first get() on the returned Lazy and reuses that
      // value afterwards.
      BaseInjector.setRemoteConfig(activity, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
      BaseInjector.setSettings(activity, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseInjector.setFirebaseTrackingHelper(activity, DoubleCheck.lazy(AppComponentImpl.this.firebaseTrackingHelperProvider));
      BaseInjector.setAccountRepo(activity, DoubleCheck.lazy(AppComponentImpl.this.accountRepoProvider));
      BaseInjector.setViewModelFactory(activity, (ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseInjector.setGarageRepo(activity, DoubleCheck.lazy(AppComponentImpl.this.garageRepoProvider));
      BaseInjector.setAccountStore(activity, (ConsentHandler) AppComponentImpl.this.dranoniaAccountProvider.get());
      return activity;
    }

    public LoginActivitySubcomponentImpl(LoginActivity activity) {}
  }

  /**
   * A null activity throws NullPointerException before the subcomponent is built.
   */
  public final class LoginActivitySubcomponentFactory implements com.dranonia.tormerex.injection.module.binding.LoginActivityBinding.Factory {
    @Override
    public com.dranonia.tormerex.injection.module.binding.LoginActivityBinding create(LoginActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      return new LoginActivitySubcomponentImpl(activity);
    }

    public LoginActivitySubcomponentFactory() {}
  }
  /**
   * Subcomponent for FindShopsActivity.
   */
  public final class FindShopsSubcomponent implements FindShopsActivityBinding {
    public FindShopsSubcomponent(FindShopsActivity activity) {}

    /**
     * New GloveboxToSettingsExperiment per call.
     */
    private GloveboxToSettingsExperiment newExperimentsFeature() {
      return new GloveboxToSettingsExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    /**
     * New OilChangeLayoutExperiment per call.
     */
    private OilChangeLayoutExperiment newExperimentsHelper() {
      return new OilChangeLayoutExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    /**
     * New PasswordlessFeatureCheck per call.
     */
    private PasswordlessFeatureCheck newOptimizelyHelper() {
      return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    /**
     * New VersionUpgradeExperiment per call.
     */
    private VersionUpgradeExperiment newExperimentsInstance() {
      return new VersionUpgradeExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    @Override
    public void inject(FindShopsActivity activity) {
      injectFindShopsActivity(activity);
    }

    /**
     * Sets every member on the given activity and returns that same object. Members of the base
     * injector types go first and the view model factory goes last, so all base fields are
     * populated before the factory is assigned. Each cast after get() throws ClassCastException if a provider
     * yields another type. That failure stops injection partway, with the earlier fields already
     * set.
     */
    public final FindShopsActivity injectFindShopsActivity(FindShopsActivity instance) {
      BaseInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
      BaseInjector.setJobManager(instance, (JobManager) AppComponentImpl.this.jobManagerProvider.get());
      BaseInjector.setDranoniaAccountManager(instance, (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
      BaseInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
      BaseInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
      // DoubleCheck.lazy delays creation until the first get() on the returned Lazy and reuses that
      // value afterwards.
      BaseInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
      BaseInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseInjector.setFirebaseTrackingHelper(instance, DoubleCheck.lazy(AppComponentImpl.this.firebaseTrackingHelperProvider));
      BaseInjector.setAccountRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.accountRepoProvider));
      BaseInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseInjector.setGarageRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.garageRepoProvider));
      BaseInjector.setAccountStore(instance, (ConsentHandler) AppComponentImpl.this.dranoniaAccountProvider.get());
      BaseUserActivityInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
      BaseUserActivityInjector.setApplication(instance, AppComponentImpl.this.applicationProvider.get());
      BaseUserActivityInjector.setServiceHelper(instance, (VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
      BaseUserActivityInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
      BaseUserActivityInjector.setReceiptFileManager(instance, (ReceiptFileManager) AppComponentImpl.this.receiptFileManagerProvider.get());
      BaseUserActivityInjector.setMd5Persistence(instance, (MD5Persistence) AppComponentImpl.this.md5PersistenceProvider.get());
      BaseUserActivityInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
      BaseUserActivityInjector.setWorkManager(instance, AppComponentImpl.this.vehicleWorkManagerProvider.get());
      BaseUserActivityInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
      BaseUserActivityInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseUserActivityInjector.setShortcutManager(instance, (ShortcutUpdater) AppComponentImpl.this.shortcutUpdaterProvider.get());
      BaseUserActivityInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
      // Each experiment is a new object per injection, wrapping the current Optimizely manager.
      BaseUserActivityInjector.setGeneralExperiment(instance, AppComponentImpl.this.createGeneralExperiment());
      BaseUserActivityInjector.setCalendarReminderOilChangeExperiment(instance, AppComponentImpl.this.createCalendarReminderOilChangeExperiment());
      BaseUserActivityInjector.setVersionUpgradeExperiment(instance, newExperimentsInstance());
      BaseUserActivityInjector.setGloveboxToSettingsExperiment(instance, newExperimentsFeature());
      BaseUserActivityInjector.setOilChangeLayoutExperiment(instance, newExperimentsHelper());
      BaseUserActivityInjector.setVehicleDatabase(instance, (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get());
      BaseUserActivityInjector.setWidgetNotifier(instance, (WidgetDataChangeNotifier) AppComponentImpl.this.widgetDataChangeNotifierProvider.get());
      BaseUserActivityInjector.setWidgetUpdater(instance, (WidgetPreferences) AppComponentImpl.this.widgetProvider.get());
      BaseUserActivityInjector.setOptimizelyExperiments(instance, newOptimizelyHelper());
      BaseUserActivityInjector.setAccountSession(instance, (AccountPreferences) AppComponentImpl.this.accountPreferencesProvider.get());
      // The view model factory is set last, after every base member is in place.
      FindShopsMembersInjector.injectViewModelFactory(instance, AppComponentImpl.this.createFindShopsViewModelFactory());
      return instance;
    }
  }

  /**
   * A null activity throws NullPointerException before the subcomponent is built.
   */
  public final class FindShopsInjectorFactory implements FindShopsActivityBinding.Builder {
    public FindShopsInjectorFactory() {}

    @Override
    public FindShopsActivityBinding create(FindShopsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FindShopsSubcomponent(activity);
    }
  }

  /**
   * Same member list and order as FindShopsSubcomponent; only the final view model factory differs. A
   * change to the base injection list has to be made in both classes to keep the screens
   * consistent.
   */
  public final class ShopMoreInfoSubcomponent implements ShopMoreInfoActivityBinding {
    public ShopMoreInfoSubcomponent(ShopMoreInfoActivity activity) {}

    /**
     * New GloveboxToSettingsExperiment per call.
     */
    private GloveboxToSettingsExperiment newExperimentsFeature() {
      return new GloveboxToSettingsExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    /**
     * New OilChangeLayoutExperiment per call.
     */
    private OilChangeLayoutExperiment newExperimentsHelper() {
      return new OilChangeLayoutExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    /**
     * New PasswordlessFeatureCheck per call.
     */
    private PasswordlessFeatureCheck newOptimizelyHelper() {
      return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    /**
     * New VersionUpgradeExperiment per call.
     */
    private VersionUpgradeExperiment newExperimentsInstance() {
      return new VersionUpgradeExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    @Override
    public void inject(ShopMoreInfoActivity activity) {
      injectShopMoreInfoActivity(activity);
    }

    /**
     * Sets the members in the same order as the FindShops injector: base injector, then
     * user-activity injector, then view model factory. A provider type mismatch throws partway
     * through, with the earlier fields already assigned.
     */
    public final ShopMoreInfoActivity injectShopMoreInfoActivity(ShopMoreInfoActivity instance) {
      BaseInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
      BaseInjector.setJobManager(instance, (JobManager) AppComponentImpl.this.jobManagerProvider.get());
      BaseInjector.setDranoniaAccountManager(instance, (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
      BaseInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
      BaseInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
      // DoubleCheck.lazy delays creation until the first get() on the returned Lazy and reuses that
      // value afterwards.
      BaseInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
      BaseInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseInjector.setFirebaseTrackingHelper(instance, DoubleCheck.lazy(AppComponentImpl.this.firebaseTrackingHelperProvider));
      BaseInjector.setAccountRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.accountRepoProvider));
      BaseInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseInjector.setGarageRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.garageRepoProvider));
      BaseInjector.setAccountStore(instance, (ConsentHandler) AppComponentImpl.this.dranoniaAccountProvider.get());
      BaseUserActivityInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
      BaseUserActivityInjector.setApplication(instance, AppComponentImpl.this.applicationProvider.get());
      BaseUserActivityInjector.setServiceHelper(instance, (VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
      BaseUserActivityInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
      BaseUserActivityInjector.setReceiptFileManager(instance, (ReceiptFileManager) AppComponentImpl.this.receiptFileManagerProvider.get());
      BaseUserActivityInjector.setMd5Persistence(instance, (MD5Persistence) AppComponentImpl.this.md5PersistenceProvider.get());
      BaseUserActivityInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
      BaseUserActivityInjector.setWorkManager(instance, AppComponentImpl.this.vehicleWorkManagerProvider.get());
      BaseUserActivityInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
      BaseUserActivityInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseUserActivityInjector.setShortcutManager(instance, (ShortcutUpdater) AppComponentImpl.this.shortcutUpdaterProvider.get());
      BaseUserActivityInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
      // Each experiment is a new object per injection, wrapping the current Optimizely manager.
      BaseUserActivityInjector.setGeneralExperiment(instance, AppComponentImpl.this.createGeneralExperiment());
      BaseUserActivityInjector.setCalendarReminderOilChangeExperiment(instance, AppComponentImpl.this.createCalendarReminderOilChangeExperiment());
      BaseUserActivityInjector.setVersionUpgradeExperiment(instance, newExperimentsInstance());
      BaseUserActivityInjector.setGloveboxToSettingsExperiment(instance, newExperimentsFeature());
      BaseUserActivityInjector.setOilChangeLayoutExperiment(instance, newExperimentsHelper());
      BaseUserActivityInjector.setVehicleDatabase(instance, (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get());
      BaseUserActivityInjector.setWidgetNotifier(instance, (WidgetDataChangeNotifier) AppComponentImpl.this.widgetDataChangeNotifierProvider.get());
      BaseUserActivityInjector.setWidgetUpdater(instance, (WidgetPreferences) AppComponentImpl.this.widgetProvider.get());
      BaseUserActivityInjector.setOptimizelyExperiments(instance, newOptimizelyHelper());
      BaseUserActivityInjector.setAccountSession(instance, (AccountPreferences) AppComponentImpl.this.accountPreferencesProvider.get());
      // The view model factory resolves its providers for each view model it creates.
      ShopMoreInfoMembersInjector.injectVmFactory(instance, initialViewState -> new com.dranonia.tormerex.feature.vehiclesummary.serviceshops.moreinfo.ShopMoreInfoViewModel(
          initialViewState, (JobManager) AppComponentImpl.this.jobManagerProvider.get(), (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get()));
      return instance;
    }
  }

  /**
   * A null activity throws NullPointerException before the subcomponent is built.
   */
  public final class ShopMoreInfoSubcomponentFactory implements ShopMoreInfoActivityBinding.Builder {
    public ShopMoreInfoSubcomponentFactory() {}

    @Override
    public ShopMoreInfoActivityBinding create(ShopMoreInfoActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ShopMoreInfoSubcomponent(activity);
    }
  }

  /**
   * A null activity throws NullPointerException before the subcomponent is built.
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
   * Subcomponent for ShopDetailsActivity.
   */
  public final class ShopDetailsActivitySubcomponentImpl implements ShopDetailsActivityBinding {
    public ShopDetailsActivitySubcomponentImpl(ShopDetailsActivity activity) {
    }

    @Override
    public void inject(ShopDetailsActivity instance) {
      injectShopDetailsActivity(instance);
    }

    /**
     * Base and user activity groups, then a lambda that builds ShopDetailsViewModel.
     */
    public final ShopDetailsActivity injectShopDetailsActivity(ShopDetailsActivity instance) {
      BaseInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
      BaseInjector.setJobManager(instance, (JobManager) AppComponentImpl.this.jobManagerProvider.get());
      BaseInjector.setDranoniaAccountManager(instance, (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
      BaseInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
      BaseInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
      // DoubleCheck.lazy delays creation until the first get() on the returned Lazy and reuses that
      // value afterwards.
      BaseInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
      BaseInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseInjector.setFirebaseTrackingHelper(instance, DoubleCheck.lazy(AppComponentImpl.this.firebaseTrackingHelperProvider));
      BaseInjector.setAccountRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.accountRepoProvider));
      BaseInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseInjector.setGarageRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.garageRepoProvider));
      BaseInjector.setAccountStore(instance, (ConsentHandler) AppComponentImpl.this.dranoniaAccountProvider.get());
      BaseUserActivityInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
      BaseUserActivityInjector.setApplication(instance, AppComponentImpl.this.applicationProvider.get());
      BaseUserActivityInjector.setServiceHelper(instance, (VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
      BaseUserActivityInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
      BaseUserActivityInjector.setReceiptFileManager(instance, (ReceiptFileManager) AppComponentImpl.this.receiptFileManagerProvider.get());
      BaseUserActivityInjector.setMd5Persistence(instance, (MD5Persistence) AppComponentImpl.this.md5PersistenceProvider.get());
      BaseUserActivityInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
      BaseUserActivityInjector.setWorkManager(instance, AppComponentImpl.this.vehicleWorkManagerProvider.get());
      BaseUserActivityInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
      BaseUserActivityInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseUserActivityInjector.setShortcutManager(instance, (ShortcutUpdater) AppComponentImpl.this.shortcutUpdaterProvider.get());
      BaseUserActivityInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
      // Each experiment is a new object per injection, wrapping the current Optimizely manager.
      BaseUserActivityInjector.setGeneralExperiment(instance, AppComponentImpl.this.createGeneralExperiment());
      BaseUserActivityInjector.setCalendarReminderOilChangeExperiment(instance, AppComponentImpl.this.createCalendarReminderOilChangeExperiment());
      BaseUserActivityInjector.setVersionUpgradeExperiment(instance, createRolloutExperiment());
      BaseUserActivityInjector.setGloveboxToSettingsExperiment(instance, createFlagsExperiment());
      BaseUserActivityInjector.setOilChangeLayoutExperiment(instance, createHoldoutExperiment());
      BaseUserActivityInjector.setVehicleDatabase(instance, (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get());
      BaseUserActivityInjector.setWidgetNotifier(instance, (WidgetDataChangeNotifier) AppComponentImpl.this.widgetDataChangeNotifierProvider.get());
      BaseUserActivityInjector.setWidgetUpdater(instance, (WidgetPreferences) AppComponentImpl.this.widgetProvider.get());
      BaseUserActivityInjector.setOptimizelyExperiments(instance, createOptimizelyClient());
      BaseUserActivityInjector.setAccountSession(instance, (AccountPreferences) AppComponentImpl.this.accountPreferencesProvider.get());
      // The lambda resolves eight providers each time it builds a view model; the initial view
      // state comes from the activity.
      ShopDetailsActivityInjector.injectViewModelFactory(instance, initialViewState -> new com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsViewModel(
          initialViewState, (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get(), (JobManager) AppComponentImpl.this.jobManagerProvider.get(),
          (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get(), (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get(),
          (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get(), AppComponentImpl.this.beaconWebApiProvider.get(),
          AppComponentImpl.this.markFavoriteShopUseCaseProvider.get(), AppComponentImpl.this.unMarkFavoriteShopUseCaseProvider.get()));
      return instance;
    }

    /**
     * Makes a new OilChangeLayoutExperiment on each call. Whether the wrapped OptimizelyManager is
     * shared depends on what the Optimizely manager provider returns.
     */
    private OilChangeLayoutExperiment createHoldoutExperiment() {
      return new OilChangeLayoutExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    /**
     * New VersionUpgradeExperiment per call.
     */
    private VersionUpgradeExperiment createRolloutExperiment() {
      return new VersionUpgradeExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    /**
     * New GloveboxToSettingsExperiment per call.
     */
    private GloveboxToSettingsExperiment createFlagsExperiment() {
      return new GloveboxToSettingsExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    /**
     * Returns a PasswordlessFeatureCheck despite the method name. It makes a new one on each call,
     * around the client from the Optimizely manager provider.
     */
    private PasswordlessFeatureCheck createOptimizelyClient() {
      return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }
  }

  /**
   * A null activity throws NullPointerException before the subcomponent is built.
   */
  public final class VehicleSummaryActivitySubcomponentBuilder implements VehicleSummaryActivityBinding.Builder {
    @Override
    public VehicleSummaryActivityBinding create(VehicleSummaryActivity seedInstance) {
      Preconditions.checkNotNull(seedInstance);
      return new VehicleSummaryActivitySubcomponentImpl(seedInstance);
    }

    public VehicleSummaryActivitySubcomponentBuilder() {
    }
  }

  /**
   * Subcomponent for VehicleSummaryActivity.
   */
  public final class VehicleSummaryActivitySubcomponentImpl implements VehicleSummaryActivityBinding {
    public VehicleSummaryActivitySubcomponentImpl(VehicleSummaryActivity activity) {
    }

    @Override
    public void inject(VehicleSummaryActivity instance) {
      injectVehicleSummaryActivity(instance);
    }

    /**
     * Base, user and vehicle groups, then the summary view model factory and the database.
     */
    public final VehicleSummaryActivity injectVehicleSummaryActivity(VehicleSummaryActivity instance) {
      BaseInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
      BaseInjector.setJobManager(instance, (JobManager) AppComponentImpl.this.jobManagerProvider.get());
      BaseInjector.setDranoniaAccountManager(instance, (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
      BaseInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
      BaseInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
      // DoubleCheck.lazy delays creation until the first get() on the returned Lazy and reuses that
      // value afterwards.
      BaseInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
      BaseInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseInjector.setFirebaseTrackingHelper(instance, DoubleCheck.lazy(AppComponentImpl.this.firebaseTrackingHelperProvider));
      BaseInjector.setAccountRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.accountRepoProvider));
      BaseInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseInjector.setGarageRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.garageRepoProvider));
      BaseInjector.setAccountStore(instance, (ConsentHandler) AppComponentImpl.this.dranoniaAccountProvider.get());
      BaseUserActivityInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
      BaseUserActivityInjector.setApplication(instance, AppComponentImpl.this.applicationProvider.get());
      BaseUserActivityInjector.setServiceHelper(instance, (VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
      BaseUserActivityInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
      BaseUserActivityInjector.setReceiptFileManager(instance, (ReceiptFileManager) AppComponentImpl.this.receiptFileManagerProvider.get());
      BaseUserActivityInjector.setMd5Persistence(instance, (MD5Persistence) AppComponentImpl.this.md5PersistenceProvider.get());
      BaseUserActivityInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
      BaseUserActivityInjector.setWorkManager(instance, AppComponentImpl.this.vehicleWorkManagerProvider.get());
      BaseUserActivityInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
      BaseUserActivityInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseUserActivityInjector.setShortcutManager(instance, (ShortcutUpdater) AppComponentImpl.this.shortcutUpdaterProvider.get());
      BaseUserActivityInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
      // Each experiment is a new object per injection, wrapping the current Optimizely manager.
      BaseUserActivityInjector.setGeneralExperiment(instance, AppComponentImpl.this.createGeneralExperiment());
      BaseUserActivityInjector.setCalendarReminderOilChangeExperiment(instance, AppComponentImpl.this.createCalendarReminderOilChangeExperiment());
      BaseUserActivityInjector.setVersionUpgradeExperiment(instance, createRolloutExperiment());
      BaseUserActivityInjector.setGloveboxToSettingsExperiment(instance, createFlagsExperiment());
      BaseUserActivityInjector.setOilChangeLayoutExperiment(instance, createHoldoutExperiment());
      BaseUserActivityInjector.setVehicleDatabase(instance, (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get());
      BaseUserActivityInjector.setWidgetNotifier(instance, (WidgetDataChangeNotifier) AppComponentImpl.this.widgetDataChangeNotifierProvider.get());
      BaseUserActivityInjector.setWidgetUpdater(instance, (WidgetPreferences) AppComponentImpl.this.widgetProvider.get());
      BaseUserActivityInjector.setOptimizelyExperiments(instance, createOptimizelyClient());
      BaseUserActivityInjector.setAccountSession(instance, (AccountPreferences) AppComponentImpl.this.accountPreferencesProvider.get());
      VehicleCommonInjector.setVehicleViewModelFactory(instance, new com.dranonia.tormerex.feature.vehiclesummary.common.VehicleViewModel_AssistedFactory(
          AppComponentImpl.this.vehicleDatabaseProvider, AppComponentImpl.this.vehicleRepoProvider, AppComponentImpl.this.databaseRepositoryProvider,
          AppComponentImpl.this.carCareTrackingHelperProvider, AppComponentImpl.this.dranoniaAccountManagerProvider,
          AppComponentImpl.this.updateAverageDistanceUseCaseProvider));
      // The summary view model factory keeps six providers, including both favorite-shop use
      // cases.
      VehicleSummaryInjector.setVehiclePresenter(instance, new com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryViewModel_AssistedFactory(
          AppComponentImpl.this.dranoniaAccountManagerProvider, AppComponentImpl.this.accountRepoProvider, AppComponentImpl.this.vehicleNotificationsHelperProvider,
          AppComponentImpl.this.vehicleDatabaseProvider, AppComponentImpl.this.markFavoriteShopUseCaseProvider, AppComponentImpl.this.unMarkFavoriteShopUseCaseProvider));
      // This calls the database provider a second time. It matches the database given to
      // BaseUserActivityInjector only if that provider returns one shared object.
      VehicleSummaryInjector.setVehicleDatabase(instance, (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get());
      return instance;
    }

    /**
     * New OilChangeLayoutExperiment per call.
     */
    private OilChangeLayoutExperiment createHoldoutExperiment() {
      return new OilChangeLayoutExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    /**
     * New VersionUpgradeExperiment per call.
     */
    private VersionUpgradeExperiment createRolloutExperiment() {
      return new VersionUpgradeExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    /**
     * New GloveboxToSettingsExperiment per call.
     */
    private GloveboxToSettingsExperiment createFlagsExperiment() {
      return new GloveboxToSettingsExperiment((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    /**
     * New PasswordlessFeatureCheck per call.
     */
    private PasswordlessFeatureCheck createOptimizelyClient() {
      return new PasswordlessFeatureCheck((OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }
  }
  /**
   * Injects a ZipSearchActivity. It runs the same BaseInjector and BaseUserActivityInjector steps
   * as AddACarActivityInjector and then sets the vehicle view model factory and the location
   * provider. Keep the shared steps in step with that class when either changes.
   */
  public final class CommonBaseMembersInjector implements ZipSearchActivityBinding {
    /**
     * Uses optimizelyProvider, which is the same provider object as optimizelyManagerProvider.
     */
    private GloveboxToSettingsExperiment gloveboxToSettingsExperiment() {
      return new GloveboxToSettingsExperiment(
          (OptimizelyManager) AppComponentImpl.this.optimizelyProvider.get());
    }

    private OilChangeLayoutExperiment oilChangeLayoutExperiment() {
      return new OilChangeLayoutExperiment(
          (OptimizelyManager) AppComponentImpl.this.optimizelyProvider.get());
    }

    private PasswordlessFeatureCheck passwordlessFeatureCheck() {
      return new PasswordlessFeatureCheck(
          (OptimizelyManager) AppComponentImpl.this.optimizelyProvider.get());
    }

    private VersionUpgradeExperiment versionUpgradeExperiment() {
      return new VersionUpgradeExperiment(
          (OptimizelyManager) AppComponentImpl.this.optimizelyProvider.get());
    }

    @Override
    public void inject(ZipSearchActivity instance) {
      injectZipSearchActivity(instance);
    }

    /**
     * Base, user and vehicle groups, then the location provider.
     */
    public final ZipSearchActivity injectZipSearchActivity(ZipSearchActivity instance) {
      BaseInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
      BaseInjector.setJobManager(instance, (JobManager) AppComponentImpl.this.jobManagerProvider.get());
      BaseInjector.setDranoniaAccountManager(instance, (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
      BaseInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
      BaseInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
      // DoubleCheck.lazy delays creation until the first get() on the returned Lazy and reuses that
      // value afterwards.
      BaseInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
      BaseInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseInjector.setFirebaseTrackingHelper(instance, DoubleCheck.lazy(AppComponentImpl.this.firebaseTrackingHelperProvider));
      BaseInjector.setAccountRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.accountRepoProvider));
      BaseInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseInjector.setGarageRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.garageRepoProvider));
      BaseInjector.setAccountStore(instance, (ConsentHandler) AppComponentImpl.this.dranoniaAccountProvider.get());
      BaseUserActivityInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
      BaseUserActivityInjector.setApplication(instance, AppComponentImpl.this.applicationProvider.get());
      BaseUserActivityInjector.setServiceHelper(instance, (VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
      BaseUserActivityInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
      BaseUserActivityInjector.setReceiptFileManager(instance, (ReceiptFileManager) AppComponentImpl.this.receiptFileManagerProvider.get());
      BaseUserActivityInjector.setMd5Persistence(instance, (MD5Persistence) AppComponentImpl.this.md5PersistenceProvider.get());
      BaseUserActivityInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
      BaseUserActivityInjector.setWorkManager(instance, AppComponentImpl.this.vehicleWorkManagerProvider.get());
      BaseUserActivityInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
      BaseUserActivityInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseUserActivityInjector.setShortcutManager(instance, (ShortcutUpdater) AppComponentImpl.this.shortcutUpdaterProvider.get());
      BaseUserActivityInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
      // Each experiment is a new object per injection, wrapping the current Optimizely manager.
      BaseUserActivityInjector.setGeneralExperiment(instance, AppComponentImpl.this.createGeneralExperiment());
      BaseUserActivityInjector.setCalendarReminderOilChangeExperiment(instance, AppComponentImpl.this.createCalendarReminderOilChangeExperiment());
      BaseUserActivityInjector.setVersionUpgradeExperiment(instance, versionUpgradeExperiment());
      BaseUserActivityInjector.setGloveboxToSettingsExperiment(instance, gloveboxToSettingsExperiment());
      BaseUserActivityInjector.setOilChangeLayoutExperiment(instance, oilChangeLayoutExperiment());
      BaseUserActivityInjector.setVehicleDatabase(instance, (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get());
      BaseUserActivityInjector.setWidgetNotifier(instance, (WidgetDataChangeNotifier) AppComponentImpl.this.widgetDataChangeNotifierProvider.get());
      BaseUserActivityInjector.setWidgetUpdater(instance, (WidgetPreferences) AppComponentImpl.this.widgetProvider.get());
      BaseUserActivityInjector.setOptimizelyExperiments(instance, passwordlessFeatureCheck());
      BaseUserActivityInjector.setAccountSession(instance, (AccountPreferences) AppComponentImpl.this.accountPreferencesProvider.get());
      // From here on the steps apply only to ZipSearchActivity and its base BaseVehicleActivity.
      VehicleCommonInjector.setVehicleViewModelFactory(instance, new com.dranonia.tormerex.feature.vehiclesummary.common.VehicleViewModel_AssistedFactory(
          AppComponentImpl.this.vehicleDatabaseProvider, AppComponentImpl.this.vehicleRepoProvider, AppComponentImpl.this.databaseRepositoryProvider,
          AppComponentImpl.this.carCareTrackingHelperProvider, AppComponentImpl.this.dranoniaAccountManagerProvider,
          AppComponentImpl.this.updateAverageDistanceUseCaseProvider));
      // The location provider comes from the unscoped RxLocationProvider_Factory.
      ZipSearchActivityMembersInjector.injectLocationProvider(instance, (RxLocationProvider) AppComponentImpl.this.rxLocationProvider.get());
      return instance;
    }

    /**
     * The activity given here is not kept. Fields are set only on the instance passed to
     * inject or injectZipSearchActivity.
     */
    public CommonBaseMembersInjector(ZipSearchActivity zipSearchActivity) {}
  }

  /**
   * A null activity throws NullPointerException before the injector is built.
   */
  public final class CommonBaseInjectorBuilder implements ZipSearchActivityBinding.Builder {
    @Override
    public ZipSearchActivityBinding create(ZipSearchActivity zipSearchActivity) {
      Preconditions.checkNotNull(zipSearchActivity);
      return new CommonBaseMembersInjector(zipSearchActivity);
    }

    public CommonBaseInjectorBuilder() {}
  }

  /**
   * Injects an AddACarActivity with the shared BaseInjector and BaseUserActivityInjector steps
   * only. It runs the same sequence as CommonBaseMembersInjector.injectZipSearchActivity, minus
   * the last two steps.
   */
  public final class AddACarActivityInjector implements AddACarActivityBinding {
    private GloveboxToSettingsExperiment gloveboxToSettingsExperiment() {
      return new GloveboxToSettingsExperiment(
          (OptimizelyManager) AppComponentImpl.this.optimizelyProvider.get());
    }

    /**
     * Public, unlike the helpers in the other activity subcomponents; it builds a new experiment
     * per call.
     */
    public final OilChangeLayoutExperiment oilChangeLayoutExperiment() {
      return new OilChangeLayoutExperiment(
          (OptimizelyManager) AppComponentImpl.this.optimizelyProvider.get());
    }

    public final PasswordlessFeatureCheck passwordlessFeatureCheck() {
      return new PasswordlessFeatureCheck(
          (OptimizelyManager) AppComponentImpl.this.optimizelyProvider.get());
    }

    public final VersionUpgradeExperiment versionUpgradeExperiment() {
      return new VersionUpgradeExperiment(
          (OptimizelyManager) AppComponentImpl.this.optimizelyProvider.get());
    }

    @Override
    public void inject(AddACarActivity instance) {
      injectAddACarActivity(instance);
    }

    /**
     * The base and user activity groups, with no vehicle or screen-specific members.
     */
    public final AddACarActivity injectAddACarActivity(AddACarActivity instance) {
      BaseInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
      BaseInjector.setJobManager(instance, (JobManager) AppComponentImpl.this.jobManagerProvider.get());
      BaseInjector.setDranoniaAccountManager(instance, (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
      BaseInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
      BaseInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
      // DoubleCheck.lazy delays creation until the first get() on the returned Lazy and reuses that
      // value afterwards.
      BaseInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
      BaseInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseInjector.setFirebaseTrackingHelper(instance, DoubleCheck.lazy(AppComponentImpl.this.firebaseTrackingHelperProvider));
      BaseInjector.setAccountRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.accountRepoProvider));
      BaseInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseInjector.setGarageRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.garageRepoProvider));
      BaseInjector.setAccountStore(instance, (ConsentHandler) AppComponentImpl.this.dranoniaAccountProvider.get());
      BaseUserActivityInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
      BaseUserActivityInjector.setApplication(instance, AppComponentImpl.this.applicationProvider.get());
      BaseUserActivityInjector.setServiceHelper(instance, (VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
      BaseUserActivityInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
      BaseUserActivityInjector.setReceiptFileManager(instance, (ReceiptFileManager) AppComponentImpl.this.receiptFileManagerProvider.get());
      BaseUserActivityInjector.setMd5Persistence(instance, (MD5Persistence) AppComponentImpl.this.md5PersistenceProvider.get());
      BaseUserActivityInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
      BaseUserActivityInjector.setWorkManager(instance, AppComponentImpl.this.vehicleWorkManagerProvider.get());
      BaseUserActivityInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
      BaseUserActivityInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseUserActivityInjector.setShortcutManager(instance, (ShortcutUpdater) AppComponentImpl.this.shortcutUpdaterProvider.get());
      BaseUserActivityInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
      // Each experiment is a new object per injection, wrapping the current Optimizely manager.
      BaseUserActivityInjector.setGeneralExperiment(instance, AppComponentImpl.this.createGeneralExperiment());
      BaseUserActivityInjector.setCalendarReminderOilChangeExperiment(instance, AppComponentImpl.this.createCalendarReminderOilChangeExperiment());
      BaseUserActivityInjector.setVersionUpgradeExperiment(instance, versionUpgradeExperiment());
      BaseUserActivityInjector.setGloveboxToSettingsExperiment(instance, gloveboxToSettingsExperiment());
      BaseUserActivityInjector.setOilChangeLayoutExperiment(instance, oilChangeLayoutExperiment());
      BaseUserActivityInjector.setVehicleDatabase(instance, (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get());
      BaseUserActivityInjector.setWidgetNotifier(instance, (WidgetDataChangeNotifier) AppComponentImpl.this.widgetDataChangeNotifierProvider.get());
      BaseUserActivityInjector.setWidgetUpdater(instance, (WidgetPreferences) AppComponentImpl.this.widgetProvider.get());
      BaseUserActivityInjector.setOptimizelyExperiments(instance, passwordlessFeatureCheck());
      BaseUserActivityInjector.setAccountSession(instance, (AccountPreferences) AppComponentImpl.this.accountPreferencesProvider.get());
      return instance;
    }

    /**
     * The activity given here is not kept. Injection acts only on the instance passed to
     * inject.
     */
    public AddACarActivityInjector(AddACarActivity activity) {}
  }

  /**
   * Holds the RxLocationProvider_Factory from initialize2, not wrapped in DoubleCheck.
   */
  public Provider<RxLocationProvider> rxLocationProvider;

  /**
   * One ProfileApi built like the other Retrofit APIs; the ProfileNetwork factory receives it.
   */
  public Provider<ProfileApi> profileApiProvider;

  /**
   * Injects a BaseVehicleActivity in three groups: the BaseInjector fields, then the
   * BaseUserActivityInjector fields, then the VehicleCommonInjector field. The user subcomponent
   * below repeats the first two groups line for line, so a change to either group must be made in
   * both places.
   */
  public final class BaseVehicleActivitySubcomponent implements BaseVehicleActivityBinding {

    /**
     * New GloveboxToSettingsExperiment per call.
     */
    private GloveboxToSettingsExperiment gloveboxToSettingsExperiment() {
      return new GloveboxToSettingsExperiment(
          (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    private OilChangeLayoutExperiment oilChangeLayoutExperiment() {
      return new OilChangeLayoutExperiment(
          (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    private PasswordlessFeatureCheck passwordlessFeatureCheck() {
      return new PasswordlessFeatureCheck(
          (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    private VersionUpgradeExperiment versionUpgradeExperiment() {
      return new VersionUpgradeExperiment(
          (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    @Override
    public void inject(BaseVehicleActivity activity) {
      injectBaseVehicleActivity(activity);
    }

    /**
     * The three groups in order: base, user, vehicle.
     */
    public final BaseVehicleActivity injectBaseVehicleActivity(BaseVehicleActivity activity) {
      BaseInjector.setRequestQueue(activity, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
      BaseInjector.setJobManager(activity, (JobManager) AppComponentImpl.this.jobManagerProvider.get());
      BaseInjector.setDranoniaAccountManager(activity, (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
      BaseInjector.setCarCareTrackingHelper(activity, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
      BaseInjector.setInjector(activity, AppComponentImpl.this.createDranoniaAndroidInjector());
      // DoubleCheck.lazy delays creation until the first get() on the returned Lazy and reuses that
      // value afterwards.
      BaseInjector.setRemoteConfig(activity, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
      BaseInjector.setSettings(activity, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseInjector.setFirebaseTrackingHelper(activity, DoubleCheck.lazy(AppComponentImpl.this.firebaseTrackingHelperProvider));
      BaseInjector.setAccountRepo(activity, DoubleCheck.lazy(AppComponentImpl.this.accountRepoProvider));
      BaseInjector.setViewModelFactory(activity, (ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseInjector.setGarageRepo(activity, DoubleCheck.lazy(AppComponentImpl.this.garageRepoProvider));
      BaseInjector.setAccountStore(activity, (ConsentHandler) AppComponentImpl.this.dranoniaAccountProvider.get());
      BaseUserActivityInjector.setLeakWatcher(activity, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
      BaseUserActivityInjector.setApplication(activity, AppComponentImpl.this.applicationProvider.get());
      BaseUserActivityInjector.setServiceHelper(activity, (VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
      BaseUserActivityInjector.setPhotoManager(activity, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
      BaseUserActivityInjector.setReceiptFileManager(activity, (ReceiptFileManager) AppComponentImpl.this.receiptFileManagerProvider.get());
      BaseUserActivityInjector.setMd5Persistence(activity, (MD5Persistence) AppComponentImpl.this.md5PersistenceProvider.get());
      BaseUserActivityInjector.setDatabaseHelper(activity, AppComponentImpl.this.databaseRepositoryProvider.get());
      BaseUserActivityInjector.setWorkManager(activity, AppComponentImpl.this.vehicleWorkManagerProvider.get());
      BaseUserActivityInjector.setPreferences(activity, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
      BaseUserActivityInjector.setSettings(activity, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseUserActivityInjector.setShortcutManager(activity, (ShortcutUpdater) AppComponentImpl.this.shortcutUpdaterProvider.get());
      BaseUserActivityInjector.setOptimizelyClient(activity, (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
      // Each experiment is a new object per injection, wrapping the current Optimizely manager.
      BaseUserActivityInjector.setGeneralExperiment(activity, AppComponentImpl.this.createGeneralExperiment());
      BaseUserActivityInjector.setCalendarReminderOilChangeExperiment(activity, AppComponentImpl.this.createCalendarReminderOilChangeExperiment());
      BaseUserActivityInjector.setVersionUpgradeExperiment(activity, versionUpgradeExperiment());
      BaseUserActivityInjector.setGloveboxToSettingsExperiment(activity, gloveboxToSettingsExperiment());
      BaseUserActivityInjector.setOilChangeLayoutExperiment(activity, oilChangeLayoutExperiment());
      BaseUserActivityInjector.setVehicleDatabase(activity, (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get());
      BaseUserActivityInjector.setWidgetNotifier(activity, (WidgetDataChangeNotifier) AppComponentImpl.this.widgetDataChangeNotifierProvider.get());
      BaseUserActivityInjector.setWidgetUpdater(activity, (WidgetPreferences) AppComponentImpl.this.widgetProvider.get());
      BaseUserActivityInjector.setOptimizelyExperiments(activity, passwordlessFeatureCheck());
      BaseUserActivityInjector.setAccountSession(activity, (AccountPreferences) AppComponentImpl.this.accountPreferencesProvider.get());
      // Only the vehicle subcomponent sets the vehicle view model factory of BaseVehicleActivity.
      VehicleCommonInjector.setVehicleViewModelFactory(activity, new com.dranonia.tormerex.feature.vehiclesummary.common.VehicleViewModel_AssistedFactory(
          AppComponentImpl.this.vehicleDatabaseProvider, AppComponentImpl.this.vehicleRepoProvider, AppComponentImpl.this.databaseRepositoryProvider,
          AppComponentImpl.this.carCareTrackingHelperProvider, AppComponentImpl.this.dranoniaAccountManagerProvider,
          AppComponentImpl.this.updateAverageDistanceUseCaseProvider));
      return activity;
    }

    /**
     * The activity given at construction is not kept.
     */
    public BaseVehicleActivitySubcomponent(BaseVehicleActivity activity) {}
  }

  /**
   * A null activity throws NullPointerException before the subcomponent is built.
   */
  public final class BaseVehicleActivitySubcomponentBuilder
      implements BaseVehicleActivityBinding.Builder {

    @Override
    public BaseVehicleActivityBinding create(BaseVehicleActivity activity) {
      Preconditions.checkNotNull(activity);
      return new BaseVehicleActivitySubcomponent(activity);
    }

    public BaseVehicleActivitySubcomponentBuilder() {}
  }

  /**
   * Subcomponent for BaseUserActivity and AddServiceEventActivityRx.
   */
  public final class BaseUserActivitySubcomponentBuilderBaseUserActivitySubcomponent
      implements BaseUserActivityBinding {

    private GloveboxToSettingsExperiment gloveboxToSettingsExperiment() {
      return new GloveboxToSettingsExperiment(
          (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    private OilChangeLayoutExperiment oilChangeLayoutExperiment() {
      return new OilChangeLayoutExperiment(
          (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    private PasswordlessFeatureCheck passwordlessFeatureCheck() {
      return new PasswordlessFeatureCheck(
          (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    private VersionUpgradeExperiment versionUpgradeExperiment() {
      return new VersionUpgradeExperiment(
          (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
    }

    @Override
    public void inject(BaseUserActivity baseUserActivity) {
      injectBaseUserActivity(baseUserActivity);
    }

    /**
     * The base and user activity groups only.
     */
    public final BaseUserActivity injectBaseUserActivity(BaseUserActivity instance) {
      BaseInjector.setRequestQueue(instance, (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
      BaseInjector.setJobManager(instance, (JobManager) AppComponentImpl.this.jobManagerProvider.get());
      BaseInjector.setDranoniaAccountManager(instance, (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
      BaseInjector.setCarCareTrackingHelper(instance, (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
      BaseInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
      // DoubleCheck.lazy delays creation until the first get() on the returned Lazy and reuses that
      // value afterwards.
      BaseInjector.setRemoteConfig(instance, DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
      BaseInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseInjector.setFirebaseTrackingHelper(instance, DoubleCheck.lazy(AppComponentImpl.this.firebaseTrackingHelperProvider));
      BaseInjector.setAccountRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.accountRepoProvider));
      BaseInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseInjector.setGarageRepo(instance, DoubleCheck.lazy(AppComponentImpl.this.garageRepoProvider));
      BaseInjector.setAccountStore(instance, (ConsentHandler) AppComponentImpl.this.dranoniaAccountProvider.get());
      BaseUserActivityInjector.setLeakWatcher(instance, DoubleCheck.lazy(AppComponentImpl.this.leakWatcherProvider));
      BaseUserActivityInjector.setApplication(instance, AppComponentImpl.this.applicationProvider.get());
      BaseUserActivityInjector.setServiceHelper(instance, (VehicleSyncStatus) AppComponentImpl.this.vehicleServiceProvider.get());
      BaseUserActivityInjector.setPhotoManager(instance, (VehiclePhotoManager) AppComponentImpl.this.vehiclePhotoManagerProvider.get());
      BaseUserActivityInjector.setReceiptFileManager(instance, (ReceiptFileManager) AppComponentImpl.this.receiptFileManagerProvider.get());
      BaseUserActivityInjector.setMd5Persistence(instance, (MD5Persistence) AppComponentImpl.this.md5PersistenceProvider.get());
      BaseUserActivityInjector.setDatabaseHelper(instance, AppComponentImpl.this.databaseRepositoryProvider.get());
      BaseUserActivityInjector.setWorkManager(instance, AppComponentImpl.this.vehicleWorkManagerProvider.get());
      BaseUserActivityInjector.setPreferences(instance, (StringResolver) AppComponentImpl.this.stringResolverProvider.get());
      BaseUserActivityInjector.setSettings(instance, DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseUserActivityInjector.setShortcutManager(instance, (ShortcutUpdater) AppComponentImpl.this.shortcutUpdaterProvider.get());
      BaseUserActivityInjector.setOptimizelyClient(instance, (OptimizelyManager) AppComponentImpl.this.optimizelyManagerProvider.get());
      // Each experiment is a new object per injection, wrapping the current Optimizely manager.
      BaseUserActivityInjector.setGeneralExperiment(instance, AppComponentImpl.this.createGeneralExperiment());
      BaseUserActivityInjector.setCalendarReminderOilChangeExperiment(instance, AppComponentImpl.this.createCalendarReminderOilChangeExperiment());
      BaseUserActivityInjector.setVersionUpgradeExperiment(instance, versionUpgradeExperiment());
      BaseUserActivityInjector.setGloveboxToSettingsExperiment(instance, gloveboxToSettingsExperiment());
      BaseUserActivityInjector.setOilChangeLayoutExperiment(instance, oilChangeLayoutExperiment());
      BaseUserActivityInjector.setVehicleDatabase(instance, (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get());
      BaseUserActivityInjector.setWidgetNotifier(instance, (WidgetDataChangeNotifier) AppComponentImpl.this.widgetDataChangeNotifierProvider.get());
      BaseUserActivityInjector.setWidgetUpdater(instance, (WidgetPreferences) AppComponentImpl.this.widgetProvider.get());
      BaseUserActivityInjector.setOptimizelyExperiments(instance, passwordlessFeatureCheck());
      BaseUserActivityInjector.setAccountSession(instance, (AccountPreferences) AppComponentImpl.this.accountPreferencesProvider.get());
      return instance;
    }

    /**
     * The activity given at construction is not kept.
     */
    public BaseUserActivitySubcomponentBuilderBaseUserActivitySubcomponent(BaseUserActivity activity) {}
  }

  /**
   * A null activity throws NullPointerException before the subcomponent is built.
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
   * Subcomponent for BaseActivity.
   */
  public final class BaseViewSubcomponentBuilderBaseViewSubcomponent implements CommonBaseABinding {

    @Override
    public void inject(BaseActivity baseActivity) {
      injectBaseActivity(baseActivity);
    }

    /**
     * The thirteen BaseInjector setters alone.
     */
    public final BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseInjector.setRequestQueue(instance,
          (DranoniaQueueManager) AppComponentImpl.this.queueProvider.get());
      BaseInjector.setJobManager(instance,
          (JobManager) AppComponentImpl.this.jobManagerProvider.get());
      BaseInjector.setDranoniaAccountManager(instance,
          (DranoniaAccountManager) AppComponentImpl.this.dranoniaAccountManagerProvider.get());
      BaseInjector.setCarCareTrackingHelper(instance,
          (CarCareTrackingHelper) AppComponentImpl.this.carCareTrackingHelperProvider.get());
      BaseInjector.setInjector(instance, AppComponentImpl.this.createDranoniaAndroidInjector());
      BaseInjector.setRemoteConfig(instance,
          DoubleCheck.lazy(AppComponentImpl.this.remoteConfigProvider));
      BaseInjector.setSettings(instance,
          DoubleCheck.lazy(AppComponentImpl.this.settingsProvider));
      BaseInjector.setFirebaseTrackingHelper(instance,
          DoubleCheck.lazy(AppComponentImpl.this.firebaseTrackingHelperProvider));
      BaseInjector.setAccountRepo(instance,
          DoubleCheck.lazy(AppComponentImpl.this.accountRepoProvider));
      BaseInjector.setViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.this.viewModelFactoryProvider.get());
      BaseInjector.setGarageRepo(instance,
          DoubleCheck.lazy(AppComponentImpl.this.garageRepoProvider));
      BaseInjector.setAccountStore(instance,
          (ConsentHandler) AppComponentImpl.this.dranoniaAccountProvider.get());
      return instance;
    }

    /**
     * The activity given at construction is not kept.
     */
    public BaseViewSubcomponentBuilderBaseViewSubcomponent(BaseActivity baseActivity) {}
  }

  /**
   * A null activity throws NullPointerException before the subcomponent is built.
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
   * Subcomponent for VehicleContentProvider.
   */
  public final class DatabaseContentProviderSubcomponent implements VehicleContentProviderInjector {

    @Override
    public void inject(VehicleContentProvider contentProvider) {
      injectVehicleContentProvider(contentProvider);
    }

    /**
     * Sets the VehicleDatabaseHelper and the Room database, both DoubleCheck singletons shared
     * with the rest of the app.
     */
    public final VehicleContentProvider injectVehicleContentProvider(VehicleContentProvider instance) {
      VehicleContentProviderMembersInjector.injectHelper(
          instance, AppComponentImpl.this.vehicleDatabaseHelperProvider.get());
      VehicleContentProviderMembersInjector.injectVehicleDatabase(instance,
          (VehicleDatabase) AppComponentImpl.this.vehicleDatabaseProvider.get());
      return instance;
    }

    public DatabaseContentProviderSubcomponent() {}
  }

}
