package com.dranonia.tormerex.injection.component;

import android.content.Context;
import com.birbit.android.jobqueue.JobManager;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.core_analytics.FirebaseTrackingHelper;
import com.dranonia.database.datamodel.VehicleDataModel;
import com.dranonia.database.injection.component.VehicleContentProviderInjector;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.VehicleDataStore;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.TormeRexApplication_MembersInjector;
import com.dranonia.tormerex.account.AccountSessionStore;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.feature.addcar.AddACarActivity;
import com.dranonia.tormerex.feature.common.view.base.BaseFragment;
import com.dranonia.tormerex.feature.util.DranoniaWorkerFactory;
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseSummaryFragment;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardViewModelFactory;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateAverageDistanceUseCase;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateMetricUnitUseCase;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights.IndicatorLightsViewModelFactory;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsViewModelFactory;
import com.dranonia.tormerex.feature.widget.WidgetDataChangeNotifier;
import com.dranonia.tormerex.feature.widget.WidgetHelper;
import com.dranonia.tormerex.feature.widget.medium.WidgetDashboardService;
import com.dranonia.tormerex.feature.widget.medium.WidgetDashboardService_MembersInjector;
import com.dranonia.tormerex.injection.module.DranoniaAndroidInjector;
import com.dranonia.tormerex.injection.module.binding.AddACarActivityBinding;
import com.dranonia.tormerex.injection.module.binding.BaseFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.BaseSummaryFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.DranoniaPushListenerServiceBinding;
import com.dranonia.tormerex.injection.module.binding.MainActivityBinding;
import com.dranonia.tormerex.network.coroutineRequests.network.account.GetGarage;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.AddVehicle;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.GetVehicle;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.ModifyVehicleDisplayRecordReview;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.UpdateVoltronVehicle;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.ProfileRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.ApiService;
import com.dranonia.tormerex.network.coroutineRequests.workers.vehicle.UploadVehiclePhotoWorkerHelper;
import com.dranonia.tormerex.network.job.BaseJob;
import com.dranonia.tormerex.network.job.BaseJob_MembersInjector;
import com.dranonia.tormerex.network.job.JobManagerHelper;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;
import com.dranonia.tormerex.network.queue.DranoniaRequest;
import com.dranonia.tormerex.network.queue.DranoniaRequest_MembersInjector;
import com.dranonia.tormerex.notification.DranoniaNotificationManager;
import com.dranonia.tormerex.notification.NotificationService;
import com.dranonia.tormerex.notification.NotificationService_MembersInjector;
import com.dranonia.tormerex.notification.PushNotificationManager;
import com.dranonia.tormerex.notification.PushNotificationManager_MembersInjector;
import com.dranonia.tormerex.notification.handler.NotificationHandler_MembersInjector;
import com.dranonia.tormerex.notification.handler.VehicleEventHandler;
import com.dranonia.tormerex.notification.handler.VehicleNotification;
import com.dranonia.tormerex.optimizely.OptimizelyManager;
import com.dranonia.tormerex.optimizely.experiments.CalendarReminderOilChangeExperiment;
import com.dranonia.tormerex.optimizely.experiments.GeneralExperiment;
import com.dranonia.tormerex.optimizely.experiments.GloveboxToSettingsExperiment;
import com.dranonia.tormerex.service.DranoniaPushListenerService;
import com.dranonia.tormerex.service.DranoniaPushListenerService_MembersInjector;
import com.dranonia.tormerex.service.DranoniaService;
import com.dranonia.tormerex.service.MyGcmJobService;
import com.dranonia.tormerex.service.MyGcmJobService_MembersInjector;
import com.dranonia.tormerex.service.MyJobService;
import com.dranonia.tormerex.service.MyJobService_MembersInjector;
import com.dranonia.tormerex.service.SyncAdapter;
import com.dranonia.tormerex.service.SyncAdapter_MembersInjector;
import com.dranonia.tormerex.service.SyncManager;
import com.dranonia.tormerex.util.ApplicationUsageLogger;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.tormerex.util.StringResolver;
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager;
import com.dranonia.tormerex.workmanager.worker.AddVehicleWorkerFactory;
import com.dranonia.tormerex.workmanager.worker.DeleteVehiclePhotoWorkerFactory;
import com.dranonia.tormerex.workmanager.worker.ModifyDisplayRecordReviewWorkerFactory;
import com.dranonia.tormerex.workmanager.worker.UpdateVehicleWorkerFactory;
import com.dranonia.tormerex.workmanager.worker.UploadVehiclePhotoWorkerFactory;
import com.google.common.collect.ImmutableMap;
import com.bradalor.rest.queue.RequestQueue;

import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Root component: holds one Provider per binding and fills the fields of objects built outside it
 * (application, services, jobs, requests, handlers, widgets). Each inject method writes into the
 * instance it receives and returns that same instance.
 */
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * These fields are public and not final, so all of them must be set before any inject, get or
   * create method runs. A null field fails with a NullPointerException on the first get() or
   * DoubleCheck.lazy call that uses it.
   */
  public Provider<GetGarage> getGarageProvider;
  public Provider<AccountRepo> accountRepoProvider;
  public Provider<GetVehicle> getVehicleProvider;
  public Provider<GarageRepo> garageRepoProvider;
  public Provider<DranoniaQueueManager> queueManagerProvider;
  public Provider<CarCareTrackingHelper> carCareTrackingHelperProvider;
  public Provider<UploadVehiclePhotoWorkerHelper> uploadVehiclePhotoWorkerHelperProvider;
  public Provider<VehicleWorkManager> vehicleWorkManagerProvider;
  public Provider<VehicleRepo> vehicleRepoProvider;
  public Provider<UpdateMetricUnitUseCase> updateMetricUnitUseCaseProvider;
  public Provider<AddVehicle> addVehicleProvider;
  public Provider<UpdateVoltronVehicle> updateVoltronVehicleProvider;
  public Provider<ModifyVehicleDisplayRecordReview> modifyVehicleDisplayRecordReviewProvider;
  public Provider<Context> contextProvider;
  public Provider<OkHttpClient> okHttpClientProvider;
  public Provider<Settings> settingsProvider;
  public Provider<AddVehicleWorkerFactory> addVehicleWorkerFactoryProvider;
  public Provider<DeleteVehiclePhotoWorkerFactory> deleteVehiclePhotoWorkerFactoryProvider;
  public Provider<UpdateVehicleWorkerFactory> updateVehicleWorkerFactoryProvider;
  public Provider<WidgetHelper> widgetHelperProvider;
  public Provider<ModifyDisplayRecordReviewWorkerFactory> modifyDisplayRecordReviewWorkerFactoryProvider;
  public Provider<UploadVehiclePhotoWorkerFactory> uploadVehiclePhotoWorkerFactoryProvider;
  public Provider<UpdateAverageDistanceUseCase> updateAverageDistanceUseCaseProvider;
  public Provider<MainActivityBinding.Builder> mainActivityBindingFactoryProvider;
  public Provider<DranoniaAccountManager> dranoniaAccountManagerProvider;
  public Provider<DranoniaService> dranoniaServiceProvider;
  public Provider<RequestQueue<DranoniaRequest<?>>> requestQueueProvider;
  public Provider<JobManager> jobManagerProvider;
  public Provider<ApiService> apiServiceProvider;
  public Provider<StringResolver> stringResolverProvider;
  public Provider<MD5Persistence> md5PersistenceProvider;
  public Provider<JobManagerHelper> jobManagerHelperProvider;
  public Provider<WidgetDataChangeNotifier> widgetDataChangeNotifierProvider;
  public Provider<com.google.firebase.remoteconfig.j> remoteConfigProvider;
  public Provider<VehicleDatabase> vehicleDatabaseProvider;
  public Provider<AccountSessionStore> accountSessionStoreProvider;
  public Provider<OptimizelyManager> optimizelyManagerProvider;
  public Provider<VehicleDataStore> vehicleDataStoreProvider;
  public Provider<ApplicationUsageLogger> applicationUsageLoggerProvider;
  public Provider<SyncManager> syncManagerProvider;
  public Provider<com.birbit.android.jobqueue.network.b_2> networkUtilProvider;
  public Provider<ProfileRepo> profileRepoProvider;
  public Provider<DranoniaNotificationManager> notificationManagerProvider;
  public Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider;
  public Provider<VehicleDataModel> vehicleDataModelProvider;
  /**
   * Handed directly to jobs and requests without a Provider, so every injected object shares this
   * one application instance.
   */
  public final TormeRexApplication application;

  /**
   * Being inner classes, this factory and the ones below are tied to this component instance and
   * can only be created through it.
   */
  public final class DatabaseComponentFactory implements VehicleContentProviderInjector.Factory {
    @Override
    public VehicleContentProviderInjector create() {
      // Each create() call builds a new subcomponent. Nothing is cached here.
      return new DatabaseContentProviderSubcomponentImpl();
    }

    public DatabaseComponentFactory() {}
  }

  public final class DranoniaPushListenerServiceSubcomponentFactory
      implements DranoniaPushListenerServiceBinding.Builder {
    @Override
    public DranoniaPushListenerServiceBinding create(DranoniaPushListenerService service) {
      // Fails fast with a NullPointerException, so no subcomponent is ever built around a null
      // service.
      Preconditions.checkNotNull(service);
      return new DranoniaPushListenerServiceSubcomponentImpl(service);
    }

    public DranoniaPushListenerServiceSubcomponentFactory() {}
  }

  public final class BaseSummaryFragmentSubcomponentFactory
      implements BaseSummaryFragmentBinding.Builder {
    @Override
    public BaseSummaryFragmentBinding create(BaseSummaryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BaseSummaryFragmentSubcomponentImpl(fragment);
    }

    public BaseSummaryFragmentSubcomponentFactory() {}
  }

  public final class BaseFragmentInjectorFactory implements BaseFragmentBinding.Builder {
    @Override
    public BaseFragmentBinding create(BaseFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BaseFragmentSubcomponentImpl(fragment);
    }

    public BaseFragmentInjectorFactory() {}
  }

  public final class AddACarActivityInjectorBuilder implements AddACarActivityBinding.Builder {
    @Override
    public AddACarActivityBinding create(AddACarActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AddACarActivityInjector(activity);
    }

    public AddACarActivityInjectorBuilder() {}
  }

  /**
   * Sets only the dispatching Android injector. The app-specific fields are filled by
   * injectApplication.
   */
  @Override
  public void injectDaggerApplication(DaggerApplication application) {
    injectDaggerApplicationMembers(application);
  }

  /**
   * Fields set with provider.get() are resolved now, in this order. Each call either builds a new
   * instance or returns a shared one, depending on the provider's scope. Fields set with
   * DoubleCheck.lazy are built only when the job first reads them.
   */
  public final BaseJob injectBaseJobMembers(BaseJob job) {
    BaseJob_MembersInjector.injectJobManager(job, jobManagerProvider.get());
    BaseJob_MembersInjector.injectApplication(job, application);
    BaseJob_MembersInjector.injectContext(job, contextProvider.get());
    BaseJob_MembersInjector.injectApiService(job, apiServiceProvider.get());
    // vehicleStore() is called once per injection rather than read from a provider field.
    BaseJob_MembersInjector.injectDatabaseHelper(job, vehicleStore());
    BaseJob_MembersInjector.injectTrackingHelper(job, carCareTrackingHelperProvider.get());
    BaseJob_MembersInjector.injectMd5Persistence(job, md5PersistenceProvider.get());
    BaseJob_MembersInjector.injectAccountManager(job, dranoniaAccountManagerProvider.get());
    BaseJob_MembersInjector.injectNetworkUtil(job, networkUtilProvider.get());
    BaseJob_MembersInjector.injectSyncService(job, syncManagerProvider.get());
    // DoubleCheck.lazy calls get() at most once and caches the result. Each call here makes a new
    // Lazy, so two jobs do not share the cached value unless the provider itself is scoped.
    BaseJob_MembersInjector.injectRemoteConfigProvider(job,
        DoubleCheck.lazy(remoteConfigProvider));
    BaseJob_MembersInjector.injectJobQueueProvider(job, DoubleCheck.lazy(queueManagerProvider));
    BaseJob_MembersInjector.injectProfileRepoProvider(job,
        DoubleCheck.lazy(profileRepoProvider));
    BaseJob_MembersInjector.injectSettingsProvider(job, DoubleCheck.lazy(settingsProvider));
    BaseJob_MembersInjector.injectServiceProvider(job, DoubleCheck.lazy(dranoniaServiceProvider));
    BaseJob_MembersInjector.injectNotificationProvider(job,
        DoubleCheck.lazy(notificationManagerProvider));
    // Same provider as the service Lazy above, but wrapped in a separate Lazy, so each field
    // resolves and caches on its own.
    BaseJob_MembersInjector.injectSyncServiceProvider(job,
        DoubleCheck.lazy(dranoniaServiceProvider));
    BaseJob_MembersInjector.injectDatabaseProvider(job,
        DoubleCheck.lazy(vehicleDataStoreProvider));
    BaseJob_MembersInjector.injectDatamodelProvider(job,
        DoubleCheck.lazy(vehicleDataModelProvider));
    BaseJob_MembersInjector.injectVehicleRepoProvider(job,
        DoubleCheck.lazy(vehicleRepoProvider));
    BaseJob_MembersInjector.injectAccountRepoProvider(job,
        DoubleCheck.lazy(accountRepoProvider));
    BaseJob_MembersInjector.injectOptimizelyProvider(job,
        DoubleCheck.lazy(optimizelyManagerProvider));
    BaseJob_MembersInjector.injectGetVehicleProvider(job,
        DoubleCheck.lazy(getVehicleProvider));
    return job;
  }

  public final DranoniaPushListenerService injectDranoniaPushListenerService(
      DranoniaPushListenerService service) {
    DranoniaPushListenerService_MembersInjector.injectAccountManager(service,
        dranoniaAccountManagerProvider.get());
    return service;
  }

  /**
   * Only DranoniaRequest<Object> is accepted, so callers with another type argument must cast first.
   */
  public final DranoniaRequest<Object> injectDranoniaRequestMembers(DranoniaRequest<Object> request) {
    DranoniaRequest_MembersInjector.injectMd5Persistence(request, md5PersistenceProvider.get());
    DranoniaRequest_MembersInjector.injectApplication(request, application);
    DranoniaRequest_MembersInjector.injectDataStore(request, vehicleDataStoreProvider.get());
    DranoniaRequest_MembersInjector.injectVehicleStore(request, vehicleStore());
    DranoniaRequest_MembersInjector.injectService(request, dranoniaServiceProvider.get());
    DranoniaRequest_MembersInjector.injectQueueManager(request, queueManagerProvider.get());
    // Lazy here, while BaseJob receives the job manager eagerly. Resolving this field no longer
    // happens at request injection time.
    DranoniaRequest_MembersInjector.injectJobManager(request, DoubleCheck.lazy(jobManagerProvider));
    DranoniaRequest_MembersInjector.injectCarCareTrackingHelper(request,
        carCareTrackingHelperProvider.get());
    DranoniaRequest_MembersInjector.injectNotificationManager(request,
        DoubleCheck.lazy(notificationManagerProvider));
    DranoniaRequest_MembersInjector.injectFirebaseTrackingHelper(request,
        DoubleCheck.lazy(firebaseTrackingHelperProvider));
    DranoniaRequest_MembersInjector.injectAccountManager(request,
        DoubleCheck.lazy(dranoniaAccountManagerProvider));
    DranoniaRequest_MembersInjector.injectVehicleWorkManager(request,
        DoubleCheck.lazy(vehicleWorkManagerProvider));
    DranoniaRequest_MembersInjector.injectGarageRepo(request, DoubleCheck.lazy(garageRepoProvider));
    DranoniaRequest_MembersInjector.injectVehicleRepo(request,
        DoubleCheck.lazy(vehicleRepoProvider));
    DranoniaRequest_MembersInjector.injectAccountRepo(request,
        DoubleCheck.lazy(accountRepoProvider));
    return request;
  }

  /**
   * Gives the DaggerApplication base its dispatching injector. A new injector is built on every
   * call.
   */
  public final DaggerApplication injectDaggerApplicationMembers(DaggerApplication application) {
    DaggerApplication_MembersInjector.injectAndroidInjector(application,
        createDispatchingAndroidInjector());
    return application;
  }

  /**
   * Uses the same NotificationHandler members injector and the same three bindings as
   * injectNotificationErrorHandlerMembers. A field added to the handler base has to be wired in
   * both methods.
   */
  public final VehicleEventHandler injectNotificationHandlerMembers(
      VehicleEventHandler handler) {
    NotificationHandler_MembersInjector.injectDataStore(handler, vehicleDataStoreProvider.get());
    NotificationHandler_MembersInjector.injectService(handler, dranoniaServiceProvider.get());
    // Settings is lazy for handlers but eager for the push manager and the sync adapter.
    NotificationHandler_MembersInjector.injectSettings(handler, DoubleCheck.lazy(settingsProvider));
    return handler;
  }

  /**
   * Eager gets run in this order, so any binding whose construction depends on another is built in
   * this sequence. The android injector set here is a fresh DranoniaAndroidInjector, separate from
   * the one set in injectDaggerApplicationMembers.
   */
  public final TormeRexApplication injectApplicationMembers(TormeRexApplication application) {
    TormeRexApplication_MembersInjector.injectNetworkQueue(application,
        queueManagerProvider.get());
    TormeRexApplication_MembersInjector.injectJobManagerHelper(application,
        jobManagerHelperProvider.get());
    TormeRexApplication_MembersInjector.injectWidgetDataChangeNotifier(application,
        widgetDataChangeNotifierProvider.get());
    TormeRexApplication_MembersInjector.injectRemoteConfig(application,
        remoteConfigProvider.get());
    TormeRexApplication_MembersInjector.injectAccountManager(application,
        dranoniaAccountManagerProvider.get());
    TormeRexApplication_MembersInjector.injectCarCareTrackingHelper(application,
        carCareTrackingHelperProvider.get());
    // Built from the same activity injector map as the dispatching injector, so both resolve the
    // same activity bindings.
    TormeRexApplication_MembersInjector.injectInjector(application,
        createDranoniaAndroidInjector());
    TormeRexApplication_MembersInjector.injectAccountSessionStore(application,
        accountSessionStoreProvider.get());
    TormeRexApplication_MembersInjector.injectSettings(application, settingsProvider.get());
    TormeRexApplication_MembersInjector.injectOptimizely(application,
        optimizelyManagerProvider.get());
    TormeRexApplication_MembersInjector.injectUsageLogger(application,
        applicationUsageLoggerProvider.get());
    return application;
  }

  public final MyGcmJobService injectGcmJobServiceMembers(MyGcmJobService service) {
    MyGcmJobService_MembersInjector.injectJobManager(service, jobManagerProvider.get());
    return service;
  }

  public final MyJobService injectJobServiceMembers(MyJobService service) {
    MyJobService_MembersInjector.injectJobManager(service, jobManagerProvider.get());
    return service;
  }

  public final NotificationService injectNotificationServiceMembers(NotificationService service) {
    NotificationService_MembersInjector.injectTrackingHelper(service,
        carCareTrackingHelperProvider.get());
    NotificationService_MembersInjector.injectDatabase(service, vehicleStore());
    return service;
  }

  public final PushNotificationManager injectPushNotificationManagerMembers(
      PushNotificationManager manager) {
    PushNotificationManager_MembersInjector.injectAccountManager(manager,
        dranoniaAccountManagerProvider.get());
    PushNotificationManager_MembersInjector.injectDataStore(manager,
        vehicleDataStoreProvider.get());
    PushNotificationManager_MembersInjector.injectRequestQueue(manager,
        requestQueueProvider.get());
    PushNotificationManager_MembersInjector.injectSettings(manager, settingsProvider.get());
    PushNotificationManager_MembersInjector.injectGarageRepo(manager, garageRepoProvider.get());
    PushNotificationManager_MembersInjector.injectVehicleRepo(manager, vehicleRepoProvider.get());
    PushNotificationManager_MembersInjector.injectAccountRepo(manager, accountRepoProvider.get());
    PushNotificationManager_MembersInjector.injectDatabase(manager, vehicleStore());
    return manager;
  }

  public final SyncAdapter injectSyncAdapterMembers(SyncAdapter adapter) {
    SyncAdapter_MembersInjector.injectRequestQueue(adapter, requestQueueProvider.get());
    SyncAdapter_MembersInjector.injectVehicleManager(adapter, syncManagerProvider.get());
    SyncAdapter_MembersInjector.injectSettings(adapter, settingsProvider.get());
    SyncAdapter_MembersInjector.injectAccountManager(adapter, dranoniaAccountManagerProvider.get());
    SyncAdapter_MembersInjector.injectAccountRepo(adapter, accountRepoProvider.get());
    return adapter;
  }

  /**
   * Kept identical to injectNotificationHandlerMembers. The two handler types share one members
   * injector.
   */
  public final VehicleNotification injectNotificationErrorHandlerMembers(
      VehicleNotification handler) {
    NotificationHandler_MembersInjector.injectDataStore(handler, vehicleDataStoreProvider.get());
    NotificationHandler_MembersInjector.injectService(handler, dranoniaServiceProvider.get());
    NotificationHandler_MembersInjector.injectSettings(handler, DoubleCheck.lazy(settingsProvider));
    return handler;
  }

  @Override
  public void injectNotificationService(NotificationService service) {
    injectNotificationServiceMembers(service);
  }

  /**
   * The suffix keeps this name apart from the interface method injectWidgetDashboardService. Java
   * would reject two methods with the same parameters that differ only in return type.
   */
  public final WidgetDashboardService injectWidgetDashboardService2(
      WidgetDashboardService service) {
    WidgetDashboardService_MembersInjector.injectAccountManager(service,
        dranoniaAccountManagerProvider.get());
    WidgetDashboardService_MembersInjector.injectVehicleStore(service, vehicleStore());
    WidgetDashboardService_MembersInjector.injectMd5Persistence(service,
        md5PersistenceProvider.get());
    WidgetDashboardService_MembersInjector.injectVehicleDatabase(service,
        vehicleDatabaseProvider.get());
    WidgetDashboardService_MembersInjector.injectWidgetHelper(service,
        widgetHelperProvider.get());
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
   * Returns whatever the provider yields on each call. Repeated calls share an instance only if
   * that binding is scoped.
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

  @Override
  public VehicleContentProviderInjector.Factory getDatabaseComponentBuilder() {
    // A new factory per call. Each factory then builds a new subcomponent per create().
    return new DatabaseComponentFactory();
  }

  @Override
  public DranoniaWorkerFactory getWorkerFactory() {
    // The worker map is rebuilt on every call, and a new DranoniaWorkerFactory is returned each
    // time.
    return new DranoniaWorkerFactory(getWorkerFactoryMap());
  }

  @Override
  public void injectGcmJobService(MyGcmJobService service) {
    injectGcmJobServiceMembers(service);
  }

  /**
   * Each experiment object is new per call but wraps the Optimizely manager provided at that
   * moment.
   */
  public final CalendarReminderOilChangeExperiment createCalendarReminderOilChangeExperiment() {
    return new CalendarReminderOilChangeExperiment(optimizelyManagerProvider.get());
  }

  public final DranoniaAndroidInjector<Object> createDranoniaAndroidInjector() {
    // The second map is empty, so only the class-keyed activity injector entries are available.
    return new DranoniaAndroidInjector<>(getActivityInjectorMap(), ImmutableMap.of());
  }

  public final GeneralExperiment createGeneralExperiment() {
    return new GeneralExperiment(optimizelyManagerProvider.get());
  }

  public final DashboardViewModelFactory createDashboardViewModelFactory() {
    // Providers are passed rather than instances, so each dependency is resolved only when the
    // view model factory asks for it.
    return new DashboardViewModelFactory(vehicleRepoProvider, syncManagerProvider,
        carCareTrackingHelperProvider, vehicleDatabaseProvider, databaseUtil,
        experimentsFactoryProvider, optimizelyManagerProvider, markFavoriteShopUseCaseProvider,
        settingsProvider, vehicleDataModelProvider, garageRepoProvider);
  }

  public final DispatchingAndroidInjector<Object> createDispatchingAndroidInjector() {
    // The string-keyed map is empty, so injection lookup relies entirely on the class-keyed
    // activity injector map.
    return DispatchingAndroidInjector_Factory.newInstance(getActivityInjectorMap(),
        ImmutableMap.of());
  }

  public final FindShopsViewModelFactory createFindShopsViewModelFactory() {
    // Same rule as the dashboard factory: the view model factory receives Providers and resolves
    // them itself.
    return new FindShopsViewModelFactory(contextProvider, vehicleDatabaseProvider,
        serviceShopsSearchHelperProvider, jobManagerProvider);
  }

  public final GloveboxToSettingsExperiment createGloveboxToSettingsExperiment() {
    return new GloveboxToSettingsExperiment(optimizelyManagerProvider.get());
  }

  public final IndicatorLightsViewModelFactory createIndicatorLightsViewModelFactory() {
    return new IndicatorLightsViewModelFactory(vehicleDatabaseProvider, garageRepoProvider);
  }
}
