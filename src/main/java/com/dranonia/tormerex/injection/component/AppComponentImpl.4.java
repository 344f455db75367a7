package com.dranonia.tormerex.injection.component;

import androidx.work.ListenableWorker;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.datamodel.DataModelMapper;
import com.dranonia.database.injection.component.VehicleContentProviderInjector;
import com.dranonia.database.injection.module.DatabaseModule;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.VehicleDataSource;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.dataquality.DataQualityActivity;
import com.dranonia.tormerex.feature.addcar.AddACarActivity;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity;
import com.dranonia.tormerex.feature.common.view.base.BaseBottomSheetFragment;
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment;
import com.dranonia.tormerex.feature.common.view.base.BaseFragment;
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity;
import com.dranonia.tormerex.feature.deeplink.LandingActivity;
import com.dranonia.tormerex.feature.sidemenu.feedback.fragment.HelpVehicleListFragment;
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsAccountUpdateEmailActivity;
import com.dranonia.tormerex.feature.update.AppUpgradeReceiver;
import com.dranonia.tormerex.feature.update.AppUpgradeReceiverInjector_MembersInjector;
import com.dranonia.tormerex.feature.util.ChildWorkerFactory;
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity;
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseSummaryFragment;
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity;
import com.dranonia.tormerex.feature.vehiclesummary.common.VehicleSummaryBaseActivity;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardFragment;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardItemFragment;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxActivity;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxEditFragment;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxTrimSelectionActivity;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.ServiceScheduleFragment;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights.IndicatorLightsListFragment;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals.MileageIntervalsListFragment;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.trimlevels.TrimLevelListFragment;
import com.dranonia.tormerex.feature.vehiclesummary.norecalldata.NoRecallDataActivity;
import com.dranonia.tormerex.feature.vehiclesummary.openrecalls.OpenRecallsFragment;
import com.dranonia.tormerex.feature.vehiclesummary.openrecalls.OpenRecallsViewModel;
import com.dranonia.tormerex.feature.vehiclesummary.price.DranoniaValueActivity;
import com.dranonia.tormerex.feature.vehiclesummary.repaircosts.RepairCostsFragment;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.ServiceHistoryListFragment;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.rateandreview.RateServiceRecordActivity;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsFragment;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivity;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.addshop.AddSuggestedShopActivity;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.moreinfo.ShopMoreInfoActivity;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.subfragments.ServiceShopsGetLocationFragment;
import com.dranonia.tormerex.feature.widget.BaseDashboardWidgetProvider;
import com.dranonia.tormerex.feature.widget.BaseDashboardWidgetProviderMembersInjector;
import com.dranonia.tormerex.feature.widget.WidgetPreferences;
import com.dranonia.tormerex.feature.widget.medium.WidgetDashboardService;
import com.dranonia.tormerex.feature.widget.medium.WidgetDashboardServiceInjector;
import com.dranonia.tormerex.geofencing.GeofenceBroadcastReceiver;
import com.dranonia.tormerex.geofencing.GeofenceBroadcastReceiverMembersInjector;
import com.dranonia.tormerex.geofencing.GeofenceClient;
import com.dranonia.tormerex.injection.module.AnalyticsModule;
import com.dranonia.tormerex.injection.module.AppModule;
import com.dranonia.tormerex.injection.module.NetworkModule;
import com.dranonia.tormerex.injection.module.binding.AddACarActivityBinding;
import com.dranonia.tormerex.injection.module.binding.AddServiceEventActivityRxBinding;
import com.dranonia.tormerex.injection.module.binding.AddSuggestedShopActivityBinding;
import com.dranonia.tormerex.injection.module.binding.AppUpgradeReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.BaseActivityBinding;
import com.dranonia.tormerex.injection.module.binding.BaseBottomSheetFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.BaseDashboardWidgetProviderBinding;
import com.dranonia.tormerex.injection.module.binding.BaseDialogFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.BaseFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.BaseSummaryFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.BaseUserActivityBinding;
import com.dranonia.tormerex.injection.module.binding.BaseVehicleActivityBinding;
import com.dranonia.tormerex.injection.module.binding.DranoniaPushListenerServiceBinding;
import com.dranonia.tormerex.injection.module.binding.DranoniaValueActivityBinding;
import com.dranonia.tormerex.injection.module.binding.DashboardFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.DashboardItemBinding;
import com.dranonia.tormerex.injection.module.binding.DataQualityActivityBinding;
import com.dranonia.tormerex.injection.module.binding.FindShopsActivityBinding;
import com.dranonia.tormerex.injection.module.binding.GeofenceBroadcastReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.GloveboxActivityBinding;
import com.dranonia.tormerex.injection.module.binding.GloveboxEditFragmentBinding;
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
import com.dranonia.tormerex.injection.module.binding.VehicleSummaryBaseActivityBinding;
import com.dranonia.tormerex.injection.module.binding.WidgetDashboardServiceBinding;
import com.dranonia.tormerex.login.LoginActivity;
import com.dranonia.tormerex.network.coroutineRequests.workers.vehicle.UploadVehiclePhotoWorker;
import com.dranonia.tormerex.network.coroutineRequests.workers.vehicle.UploadVehiclePhotoWorkerFactory;
import com.dranonia.tormerex.notification.NotificationReceiver;
import com.dranonia.tormerex.notification.NotificationReceiverInjector_MembersInjector;
import com.dranonia.tormerex.notification.NotificationService;
import com.dranonia.tormerex.service.DranoniaPushListenerService;
import com.dranonia.tormerex.service.DranoniaPushListenerServiceInjector_MembersInjector;
import com.dranonia.tormerex.service.MyGcmJobService;
import com.dranonia.tormerex.util.Settings;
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
import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

// Generated dependency-injection component of the application.
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppComponentImpl implements ApplicationComponent {
  // Provider fields are public and non-final and hold null until the initialize steps assign them.
  // Both map methods require every one of them to be non-null.
  public Provider<ServiceShopsFragmentBinding.Builder> serviceShopsFragmentBuilderProvider;
  public Provider<ServiceHistoryListFragmentBinding.Builder> serviceHistoryListFragmentBuilderProvider;
  public Provider<ServiceScheduleFragmentBinding.Builder> serviceScheduleFragmentBuilderProvider;
  public Provider<MileageIntervalsListFragmentBinding.Builder> mileageIntervalsListFragmentBuilderProvider;
  public Provider<RepairCostsFragmentBinding.Builder> repairCostsFragmentBuilderProvider;
  public Provider<ServiceShopsGetLocationFragmentBinding.Builder> serviceShopsGetLocationFragmentBuilderProvider;
  public Provider<TrimLevelListFragmentBinding.Builder> trimLevelListFragmentBuilderProvider;
  public Provider<IndicatorLightsListFragmentBinding.Builder> indicatorLightsListFragmentBuilderProvider;
  public Provider<DashboardItemBinding.Builder> dashboardItemFragmentBuilderProvider;
  public Provider<GloveboxEditFragmentBinding.Builder> gloveboxEditFragmentBuilderProvider;
  public Provider<BaseBottomSheetFragmentBinding.Builder> baseBottomSheetFragmentBuilderProvider;
  public Provider<BaseDialogFragmentBinding.Builder> baseDialogFragmentBuilderProvider;
  public Provider<NotificationServiceBinding.Builder> notificationServiceBuilderProvider;
  public Provider<MyGcmJobServiceBinding.Builder> myGcmJobServiceBuilderProvider;
  public Provider<DranoniaPushListenerServiceBinding.Builder> dranoniaPushListenerServiceBuilderProvider;
  public Provider<WidgetDashboardServiceBinding.Builder> widgetDashboardServiceBuilderProvider;
  public Provider<NotificationReceiverBinding.Builder> notificationReceiverBuilderProvider;
  public Provider<AppUpgradeReceiverBinding.Builder> appUpgradeReceiverBuilderProvider;
  public Provider<BaseDashboardWidgetProviderBinding.Builder> baseDashboardWidgetProviderBuilderProvider;
  public Provider<GeofenceBroadcastReceiverBinding.Builder> geofenceBroadcastReceiverBuilderProvider;
  public Provider<DeleteVehicleWorkerFactory> deleteVehicleWorkerFactoryProvider;
  public Provider<DeleteVehiclePhotoWorkerFactory> deleteVehiclePhotoWorkerFactoryProvider;
  public Provider<ChangeVehicleOrderWorkerFactory> changeVehicleOrderWorkerFactoryProvider;
  public Provider<DeleteUserRecordWorkerFactory> deleteUserRecordWorkerFactoryProvider;
  public Provider<DownloadVehiclePhotoWorkerFactory> downloadVehiclePhotoWorkerFactoryProvider;
  public Provider<BaseActivityBinding.Builder> baseActivityBuilderProvider;
  public Provider<BaseUserActivityBinding.Builder> baseUserActivityBuilderProvider;
  public Provider<UploadVehiclePhotoWorkerFactory> uploadVehiclePhotoWorkerFactoryProvider;
  public Provider<BaseVehicleActivityBinding.Builder> baseVehicleActivityBuilderProvider;
  public Provider<UpdateAgreeStatusWorkerFactory> updateAgreeStatusWorkerFactoryProvider;
  public Provider<AddACarActivityBinding.Builder> addACarActivityBuilderProvider;
  public Provider<UpdateEmailLanguagePrefWorkerFactory> updateEmailLanguagePrefWorkerFactoryProvider;
  public Provider<VehicleSummaryBaseActivityBinding.Builder> vehicleSummaryBaseActivityBuilderProvider;
  public Provider<AddSuggestedShopActivityBinding.Builder> addSuggestedShopActivityBuilderProvider;
  public Provider<AddServiceEventActivityRxBinding.Builder> addServiceEventActivityRxBuilderProvider;
  public Provider<SettingsAccountUpdateEmailActivityBinding.Builder> settingsAccountUpdateEmailActivityBuilderProvider;
  public Provider<DranoniaValueActivityBinding.Builder> dranoniaValueActivityBuilderProvider;
  public Provider<ShopDetailsActivityBinding.Builder> shopDetailsActivityBuilderProvider;
  public Provider<VehicleSummaryActivityBinding.Builder> vehicleSummaryActivityBuilderProvider;
  public Provider<FindShopsActivityBinding.Builder> findShopsActivityBuilderProvider;
  public Provider<ShopMoreInfoActivityBinding.Builder> shopMoreInfoActivityBuilderProvider;
  public Provider<LoginActivityBinding.Builder> loginActivityBuilderProvider;
  public Provider<NoRecallDataActivityBinding.Builder> noRecallDataActivityBuilderProvider;
  public Provider<OpenRecallsFragmentBinding.Builder> openRecallsFragmentBuilderProvider;
  public Provider<LandingActivityBinding.Builder> landingActivityBuilderProvider;
  public Provider<RateServiceRecordActivityBinding.Builder> rateServiceRecordActivityBuilderProvider;
  public Provider<DataQualityActivityBinding.Builder> dataQualityActivityBuilderProvider;
  public Provider<GloveboxActivityBinding.Builder> gloveboxActivityBuilderProvider;
  public Provider<GloveboxTrimSelectionActivityBinding.Builder> gloveboxTrimSelectionActivityBuilderProvider;
  public Provider<BaseFragmentBinding.Builder> baseFragmentBuilderProvider;
  public Provider<BaseSummaryFragmentBinding.Builder> baseSummaryFragmentBuilderProvider;
  public Provider<VehicleDataSource> vehicleDataSourceProvider;
  public Provider<DashboardFragmentBinding.Builder> dashboardFragmentBuilderProvider;
  public Provider<DataModelMapper> dataModelMapperProvider;
  public Provider<HelpVehicleListFragmentBinding.Builder> helpVehicleListFragmentBuilderProvider;
  // The application instance the component was built with. It is final and assigned once, first
  // thing in the constructor.
  public final TormeRexApplication application;

  // Creates the injector for a BaseBottomSheetFragment. A null fragment is rejected with
  // NullPointerException, and each call returns a new injector.
  public final class BaseFragmentInjectorBuilder implements BaseBottomSheetFragmentBinding.Builder {
    @Override
    public BaseBottomSheetFragmentBinding create(BaseBottomSheetFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BaseViewInjector(fragment);
    }

    public BaseFragmentInjectorBuilder() {}
  }

  // Each call returns a new subcomponent for the given activity, after rejecting a null activity
  // with NullPointerException.
  public final class AddSuggestedShopActivitySubcomponentBuilder implements AddSuggestedShopActivityBinding.Builder {
    @Override
    public AddSuggestedShopActivityBinding create(AddSuggestedShopActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AddSuggestedShopActivitySubcomponent(activity);
    }

    public AddSuggestedShopActivitySubcomponentBuilder() {}
  }

  // Injector factories keyed by the Android class they inject.
  public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
    // The raw (Provider) casts are needed because Java generics are invariant: a
    // Provider<X.Builder> is not a Provider<AndroidInjector.Factory<?>>, even though each builder
    // is such a factory. The class-level SuppressWarnings covers these casts. Because the casts
    // are unchecked, each builder must really build injectors for the class it is keyed by; a
    // mismatch compiles and only fails when the factory is used. The expected size of 45 matches
    // the 45 put calls below. It only presizes the builder, so a wrong number costs capacity, not
    // correctness. ImmutableMap.put throws NullPointerException on a null value, and build()
    // throws IllegalArgumentException if a class is put twice. So every provider field must
    // already be assigned, and every key must stay unique. Keys are compared with Class.equals, so
    // a subclass that is not listed does not fall back to a listed base class. For example,
    // BaseActivity and BaseUserActivity are separate entries. A new map is built on every call.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(45)
        .put(BaseActivity.class, (Provider) baseActivityBuilderProvider).put(BaseUserActivity.class, (Provider) baseUserActivityBuilderProvider)
        .put(BaseVehicleActivity.class, (Provider) baseVehicleActivityBuilderProvider).put(AddACarActivity.class, (Provider) addACarActivityBuilderProvider)
        .put(VehicleSummaryBaseActivity.class, (Provider) vehicleSummaryBaseActivityBuilderProvider)
        .put(AddSuggestedShopActivity.class, (Provider) addSuggestedShopActivityBuilderProvider).put(AddServiceEventActivityRx.class, (Provider) addServiceEventActivityRxBuilderProvider)
        .put(SettingsAccountUpdateEmailActivity.class, (Provider) settingsAccountUpdateEmailActivityBuilderProvider).put(DranoniaValueActivity.class, (Provider) dranoniaValueActivityBuilderProvider)
        .put(ShopDetailsActivity.class, (Provider) shopDetailsActivityBuilderProvider).put(VehicleSummaryActivity.class, (Provider) vehicleSummaryActivityBuilderProvider).put(FindShopsActivity.class, (Provider) findShopsActivityBuilderProvider)
        .put(ShopMoreInfoActivity.class, (Provider) shopMoreInfoActivityBuilderProvider).put(LoginActivity.class, (Provider) loginActivityBuilderProvider).put(NoRecallDataActivity.class, (Provider) noRecallDataActivityBuilderProvider)
        .put(OpenRecallsFragment.class, (Provider) openRecallsFragmentBuilderProvider).put(LandingActivity.class, (Provider) landingActivityBuilderProvider).put(RateServiceRecordActivity.class, (Provider) rateServiceRecordActivityBuilderProvider)
        .put(DataQualityActivity.class, (Provider) dataQualityActivityBuilderProvider).put(GloveboxActivity.class, (Provider) gloveboxActivityBuilderProvider)
        .put(GloveboxTrimSelectionActivity.class, (Provider) gloveboxTrimSelectionActivityBuilderProvider).put(BaseFragment.class, (Provider) baseFragmentBuilderProvider)
        .put(BaseSummaryFragment.class, (Provider) baseSummaryFragmentBuilderProvider).put(DashboardFragment.class, (Provider) dashboardFragmentBuilderProvider).put(HelpVehicleListFragment.class, (Provider) helpVehicleListFragmentBuilderProvider)
        .put(ServiceShopsFragment.class, (Provider) serviceShopsFragmentBuilderProvider).put(ServiceHistoryListFragment.class, (Provider) serviceHistoryListFragmentBuilderProvider)
        .put(ServiceScheduleFragment.class, (Provider) serviceScheduleFragmentBuilderProvider).put(MileageIntervalsListFragment.class, (Provider) mileageIntervalsListFragmentBuilderProvider)
        .put(RepairCostsFragment.class, (Provider) repairCostsFragmentBuilderProvider).put(ServiceShopsGetLocationFragment.class, (Provider) serviceShopsGetLocationFragmentBuilderProvider)
        .put(TrimLevelListFragment.class, (Provider) trimLevelListFragmentBuilderProvider).put(IndicatorLightsListFragment.class, (Provider) indicatorLightsListFragmentBuilderProvider)
        .put(DashboardItemFragment.class, (Provider) dashboardItemFragmentBuilderProvider)
        .put(GloveboxEditFragment.class, (Provider) gloveboxEditFragmentBuilderProvider)
        .put(BaseBottomSheetFragment.class, (Provider) baseBottomSheetFragmentBuilderProvider)
        .put(BaseDialogFragment.class, (Provider) baseDialogFragmentBuilderProvider).put(NotificationService.class, (Provider) notificationServiceBuilderProvider)
        .put(MyGcmJobService.class, (Provider) myGcmJobServiceBuilderProvider).put(DranoniaPushListenerService.class, (Provider) dranoniaPushListenerServiceBuilderProvider).put(WidgetDashboardService.class, (Provider) widgetDashboardServiceBuilderProvider)
        .put(NotificationReceiver.class, (Provider) notificationReceiverBuilderProvider).put(AppUpgradeReceiver.class, (Provider) appUpgradeReceiverBuilderProvider).put(BaseDashboardWidgetProvider.class, (Provider) baseDashboardWidgetProviderBuilderProvider)
        .put(GeofenceBroadcastReceiver.class, (Provider) geofenceBroadcastReceiverBuilderProvider).build();
  }

  // Worker factories keyed by the worker class they create.
  public final Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerFactories() {
    // Presized to 8 for the eight workers put below. The same rules as the injector map apply: a
    // null provider throws on put and a repeated worker class throws on build(). The raw casts
    // rely on each factory creating the worker it is keyed by.
    return ImmutableMap.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>builderWithExpectedSize(8)
        .put(DeleteVehicleWorker.class, (Provider) deleteVehicleWorkerFactoryProvider).put(DeleteVehiclePhotoWorker.class, (Provider) deleteVehiclePhotoWorkerFactoryProvider)
        .put(ChangeVehicleOrderWorker.class, (Provider) changeVehicleOrderWorkerFactoryProvider).put(DeleteUserRecordWorker.class, (Provider) deleteUserRecordWorkerFactoryProvider)
        .put(DownloadVehiclePhotoWorker.class, (Provider) downloadVehiclePhotoWorkerFactoryProvider).put(UploadVehiclePhotoWorker.class, (Provider) uploadVehiclePhotoWorkerFactoryProvider)
        .put(UpdateAgreeStatusWorker.class, (Provider) updateAgreeStatusWorkerFactoryProvider).put(UpdateEmailLangaugePrefWorker.class, (Provider) updateEmailLanguagePrefWorkerFactoryProvider).build();
  }

  // Returns a new view model on every call; nothing here caches it. It receives providers rather
  // than resolved values, so it obtains its dependencies when it calls get(), not at construction.
  public final OpenRecallsViewModel openRecallsViewModel() {
    return new OpenRecallsViewModel(recallRepositoryProvider, recallNetworkProvider, recallPreferencesProvider, recallTrackingProvider);
  }

  // The constructor only stores the application and runs the two initialize steps. Until both have
  // returned, provider fields may still be null, and neither map method can be called safely.
  public AppComponentImpl(AppModule appModule, AnalyticsModule analyticsModule,
      DatabaseModule databaseModule, NetworkModule networkModule,
      TormeRexApplication application) {
    // Assigned before either initialize step, so anything those steps read from this.application
    // is already set.
    this.application = application;
    // The initialize steps run in this order. A field read in initialize2 must be assigned in
    // initialize or earlier in initialize2, never later.
    initialize(appModule, analyticsModule, databaseModule, networkModule, application);
    initialize2(appModule, analyticsModule, databaseModule, networkModule, application);
  }

  // Static, unlike the other nested classes, because it has to exist before any component instance
  // does.
  public static final class AppComponentBuilderImpl implements ApplicationComponent.ApplicationComponentBuilder {
    public TormeRexApplication application;

    @Override
    public AppComponentBuilderImpl application(TormeRexApplication application) {
      // Null is rejected here with NullPointerException. Because of that, the check in build()
      // only catches an application that was never supplied.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Throws IllegalStateException if application() was never called. Each build() creates fresh
      // module instances and a separate component. Two builds share only the application object
      // passed in.
      Preconditions.checkBuilderRequirement(application, TormeRexApplication.class);
      return new AppComponentImpl(new AppModule(), new AnalyticsModule(),
          new DatabaseModule(), new NetworkModule(), application);
    }

    public AppComponentBuilderImpl() {}
  }

  // Each create() call returns a new content-provider subcomponent. It takes no argument, so
  // nothing from the caller is captured.
  public final class DatabaseComponentFactory implements VehicleContentProviderInjector.Factory {
    @Override
    public VehicleContentProviderInjector create() {
      return new DatabaseContentProviderSubcomponent();
    }

    public DatabaseComponentFactory() {}
  }

  // Inner (non-static) class, so AppComponentImpl.this resolves to the component that created it.
  // The receiver passed to the constructor is not stored; inject() receives the instance to fill.
  public final class GeofenceReceiverInjector implements GeofenceBroadcastReceiverBinding {
    @Override
    public void inject(GeofenceBroadcastReceiver receiver) {
      injectGeofenceBroadcastReceiver(receiver);
    }

    /**
     * Dependencies are fetched from the providers on each injection, not when the injector is
     * created. The casts narrow each provider's value to the member's type. A provider yielding
     * another type throws ClassCastException here, at injection time. Returns the same receiver it
     * was given.
     */
    public final GeofenceBroadcastReceiver injectGeofenceBroadcastReceiver(GeofenceBroadcastReceiver receiver) {
      GeofenceBroadcastReceiverMembersInjector.injectSettings(receiver, (Settings) AppComponentImpl.gcmProviderOf(AppComponentImpl.this).get());
      GeofenceBroadcastReceiverMembersInjector.injectGeofenceClient(receiver, (GeofenceClient) AppComponentImpl.geofenceClientProviderOf(AppComponentImpl.this).get());
      GeofenceBroadcastReceiverMembersInjector.injectDbHelper(receiver, AppComponentImpl.databaseUtilOf(AppComponentImpl.this));
      return receiver;
    }

    public GeofenceReceiverInjector(GeofenceBroadcastReceiver receiver) {}
  }

  public final class GeofenceReceiverInjectorBuilder implements GeofenceBroadcastReceiverBinding.Builder {
    @Override
    public GeofenceBroadcastReceiverBinding create(GeofenceBroadcastReceiver receiver) {
      // A null receiver fails here with NullPointerException, before any injector exists.
      // Injectors obtained from this builder are therefore never created for null.
      Preconditions.checkNotNull(receiver);
      return new GeofenceReceiverInjector(receiver);
    }

    public GeofenceReceiverInjectorBuilder() {}
  }

  public final class WidgetProviderInjector implements BaseDashboardWidgetProviderBinding {
    @Override
    public void inject(BaseDashboardWidgetProvider provider) {
      injectBaseDashboardWidgetProvider(provider);
    }

    /**
     * Four members are set in this order, each fetched from the component at call time. The
     * WidgetPreferences value comes from the provider reached through applicationProviderOf, cast
     * to WidgetPreferences. A provider of a different type fails here with ClassCastException.
     */
    public final BaseDashboardWidgetProvider injectBaseDashboardWidgetProvider(BaseDashboardWidgetProvider provider) {
      BaseDashboardWidgetProviderMembersInjector.injectAccountManager(provider, (DranoniaAccountManager) AppComponentImpl.accountManagerProviderOf(AppComponentImpl.this).get());
      BaseDashboardWidgetProviderMembersInjector.injectVehicleDatabase(provider, (VehicleDatabase) AppComponentImpl.databaseProviderOf(AppComponentImpl.this).get());
      BaseDashboardWidgetProviderMembersInjector.injectRxDbHelper(provider, AppComponentImpl.databaseUtilOf(AppComponentImpl.this));
      BaseDashboardWidgetProviderMembersInjector.injectWidgetPreferences(provider,
          (WidgetPreferences) AppComponentImpl.applicationProviderOf(AppComponentImpl.this).get());
      return provider;
    }

    public WidgetProviderInjector(BaseDashboardWidgetProvider provider) {}
  }

  // A null provider is rejected before an injector is built, and each call creates a new injector.
  public final class WidgetProviderInjectorBuilder implements BaseDashboardWidgetProviderBinding.Builder {
    @Override
    public BaseDashboardWidgetProviderBinding create(BaseDashboardWidgetProvider provider) {
      Preconditions.checkNotNull(provider);
      return new WidgetProviderInjector(provider);
    }

    public WidgetProviderInjectorBuilder() {}
  }

  public final class AppUpgradeReceiverInjector implements AppUpgradeReceiverBinding {
    @Override
    public void inject(AppUpgradeReceiver receiver) {
      injectAppUpgradeReceiver(receiver);
    }

    /**
     * Sets only the Settings member, from the provider reached through gcmProviderOf, fetched at
     * injection time.
     */
    public final AppUpgradeReceiver injectAppUpgradeReceiver(AppUpgradeReceiver receiver) {
      AppUpgradeReceiverInjector_MembersInjector.injectSettings(receiver, (Settings) AppComponentImpl.gcmProviderOf(AppComponentImpl.this).get());
      return receiver;
    }

    public AppUpgradeReceiverInjector(AppUpgradeReceiver receiver) {}
  }

  // A null receiver is rejected here, and a new injector is returned per call.
  public final class AppUpgradeReceiverSubcomponentBuilder implements AppUpgradeReceiverBinding.Builder {
    @Override
    public AppUpgradeReceiverBinding create(AppUpgradeReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new AppUpgradeReceiverInjector(receiver);
    }

    public AppUpgradeReceiverSubcomponentBuilder() {}
  }

  public final class NotificationReceiverInjector implements NotificationReceiverBinding {
    @Override
    public void inject(NotificationReceiver receiver) {
      injectNotificationReceiver(receiver);
    }

    /**
     * Sets only the tracking helper, fetched from the component each time a receiver is injected.
     */
    public final NotificationReceiver injectNotificationReceiver(NotificationReceiver receiver) {
      NotificationReceiverInjector_MembersInjector.injectTrackingHelper(receiver, (CarCareTrackingHelper) AppComponentImpl.carCareTrackingProviderOf(AppComponentImpl.this).get());
      return receiver;
    }

    public NotificationReceiverInjector(NotificationReceiver receiver) {}
  }

  // A null receiver is rejected here, and a new injector is returned per call.
  public final class NotificationReceiverInjectorBuilder implements NotificationReceiverBinding.Builder {
    @Override
    public NotificationReceiverBinding create(NotificationReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new NotificationReceiverInjector(receiver);
    }

    public NotificationReceiverInjectorBuilder() {}
  }

  public final class WidgetServiceInjector implements WidgetDashboardServiceBinding {
    /**
     * Five members are set, each read from the component when inject() runs. The casts have the
     * same rule as the other injectors: a provider of a different type throws ClassCastException
     * during injection.
     */
    private WidgetDashboardService injectWidgetDashboardService(WidgetDashboardService service) {
      WidgetDashboardServiceInjector.injectDranoniaAccountManager(service, (DranoniaAccountManager) AppComponentImpl.accountManagerProviderOf(AppComponentImpl.this).get());
      WidgetDashboardServiceInjector.injectDatabaseHelper(service, AppComponentImpl.databaseUtilOf(AppComponentImpl.this));
      WidgetDashboardServiceInjector.injectMd5Persistence(service, (MD5Persistence) AppComponentImpl.md5ProviderOf(AppComponentImpl.this).get());
      WidgetDashboardServiceInjector.injectVehicleDatabase(service, (VehicleDatabase) AppComponentImpl.databaseProviderOf(AppComponentImpl.this).get());
      WidgetDashboardServiceInjector.injectWidgetPreferences(service,
          (WidgetPreferences) AppComponentImpl.applicationProviderOf(AppComponentImpl.this).get());
      return service;
    }

    @Override
    public void inject(WidgetDashboardService service) {
      injectWidgetDashboardService(service);
    }

    public WidgetServiceInjector(WidgetDashboardService service) {}
  }

  // A null service is rejected with NullPointerException, and each call returns a new injector.
  public final class WidgetServiceInjectorBuilder implements WidgetDashboardServiceBinding.Builder {
    @Override
    public WidgetDashboardServiceBinding create(WidgetDashboardService service) {
      Preconditions.checkNotNull(service);
      return new WidgetServiceInjector(service);
    }

    public WidgetServiceInjectorBuilder() {}
  }

  public final class DranoniaPushListenerServiceSubcomponent implements DranoniaPushListenerServiceBinding {
    /**
     * Sets only the account manager, fetched from the component when inject() runs.
     */
    private DranoniaPushListenerService injectDranoniaPushListenerService(DranoniaPushListenerService service) {
      DranoniaPushListenerServiceInjector_MembersInjector.injectAccountManager(service, (DranoniaAccountManager) AppComponentImpl.accountManagerProviderOf(AppComponentImpl.this).get());
      return service;
    }

    @Override
    public void inject(DranoniaPushListenerService service) {
      injectDranoniaPushListenerService(service);
    }

    public DranoniaPushListenerServiceSubcomponent(DranoniaPushListenerService service) {}
  }
}
