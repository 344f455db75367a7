package com.dranonia.tormerex.injection.component;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.core_analytics.ApptentiveManager;
import com.dranonia.database.room.DatabaseMigrations;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.feature.addcar.AddACarViewModel;
import com.dranonia.tormerex.feature.common.view.base.CommonBaseFragment_MembersInjector;
import com.dranonia.tormerex.feature.deeplink.LandingActivityViewModel;
import com.dranonia.tormerex.feature.update.AppUpgradeReceiver;
import com.dranonia.tormerex.feature.vehiclesummary.common.VehicleSummaryFragment_MembersInjector;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.ServiceScheduleFragment;
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals.MileageIntervalsListFragment;
import com.dranonia.tormerex.feature.vehiclesummary.repaircosts.RepairCostsFragment;
import com.dranonia.tormerex.feature.vehiclesummary.repaircosts.RepairCostsFragment_MembersInjector;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.ServiceHistoryListFragment;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.subfragments.ServiceShopsGetLocationFragment;
import com.dranonia.tormerex.injection.module.binding.AppUpgradeReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.CommonBaseABinding;
import com.dranonia.tormerex.injection.module.binding.CommonBaseDBinding;
import com.dranonia.tormerex.injection.module.binding.GeofenceBroadcastReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.MileageIntervalsListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.NotificationReceiverBinding;
import com.dranonia.tormerex.injection.module.binding.NotificationServiceBinding;
import com.dranonia.tormerex.injection.module.binding.RepairCostsFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceHistoryListFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceScheduleFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceShopsFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.ServiceShopsGetLocationFragmentBinding;
import com.dranonia.tormerex.injection.module.binding.TrimLevelListFragmentBinding;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;
import com.dranonia.tormerex.network.queue.VehicleSyncer;
import com.dranonia.tormerex.optimizely.OptimizelyManager;
import com.dranonia.tormerex.optimizely.PasswordlessFeatureCheck;
import com.dranonia.tormerex.service.VehiclePhotoManager;
import com.dranonia.tormerex.service.VehicleSyncStatus;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.tormerex.util.StringResolver;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Every nested builder and subcomponent below is an inner class. Each needs an enclosing component
 * instance and reads its providers through AppComponentImpl.this, so all subcomponents of one
 * component share the same bindings.
 */
public final class AppComponentImpl implements ApplicationComponent {
  public Provider<ServiceShopsFragmentBinding.Builder> serviceShopsFragmentBuilderProvider;

  public Provider<ServiceHistoryListFragmentBinding.Builder> serviceHistoryListFragmentBuilderProvider;

  public Provider<MileageIntervalsListFragmentBinding.Builder> mileageIntervalsListFragmentBuilderProvider;

  public Provider<RepairCostsFragmentBinding.Builder> repairCostsFragmentBuilderProvider;

  public Provider<ServiceShopsGetLocationFragmentBinding.Builder> serviceShopsGetLocationFragmentBuilderProvider;

  public Provider<TrimLevelListFragmentBinding.Builder> trimLevelListFragmentBuilderProvider;

  public Provider<CommonBaseDBinding.Builder> commonBaseDBuilderProvider;

  public Provider<NotificationServiceBinding.Builder> notificationServiceBuilderProvider;

  public Provider<GeofenceBroadcastReceiverBinding.Builder> geofenceBroadcastReceiverBuilderProvider;

  public Provider<AppUpgradeReceiverBinding.Builder> appUpgradeReceiverBuilderProvider;

  public Provider<NotificationReceiverBinding.Builder> notificationReceiverBuilderProvider;

  public Provider<Settings> settingsProvider;

  public Provider<CommonBaseABinding.Builder> commonBaseABuilderProvider;

  public Provider<JobManager> jobManagerProvider;

  public Provider<VehicleApi> vehicleApiProvider;

  public Provider<DatabaseMigrations> databaseProvider;

  public Provider<AddACarViewModel> addACarViewModelProvider;

  public Provider<LandingActivityViewModel> landingViewModelProvider;

  public Provider<VehicleSyncer> requestQueueProvider2;

  /**
   * This is the only final field. The provider fields above can be reassigned.
   */
  public final TormeRexApplication application;

  public final class AppUpgradeReceiverSubcomponentBuilder implements AppUpgradeReceiverBinding.Builder {
    @Override
    public AppUpgradeReceiverBinding create(AppUpgradeReceiver instance) {
      // Preconditions.checkNotNull throws NullPointerException when the receiver is null. A bad
      // call fails here, before any subcomponent is created.
      Preconditions.checkNotNull(instance);
      // The injector is bound to the receiver given here and is created anew on every call to
      // create.
      return new AppUpgradeReceiverInjector(instance);
    }

    public AppUpgradeReceiverSubcomponentBuilder() {
    }
  }

  /**
   * Every factory in this file follows the same rule: create rejects a null fragment and returns a
   * fresh subcomponent on each call, with nothing cached between calls.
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
   * ServiceShopsGetLocationFragment receives only the CommonBaseFragment members, with no
   * VehicleSummaryFragment or RepairCostsFragment members.
   */
  public final class ServiceShopsGetLocationFragmentSubcomponent implements ServiceShopsGetLocationFragmentBinding {
    /**
     * The instance is not stored. The subcomponent works only on whatever fragment is passed to
     * inject later, which may be a different object.
     */
    public ServiceShopsGetLocationFragmentSubcomponent(ServiceShopsGetLocationFragment instance) {
    }

    @Override
    public void inject(ServiceShopsGetLocationFragment instance) {
      injectServiceShopsGetLocationFragment(instance);
    }

    /**
     * A new PasswordlessFeatureCheck is built on every call. Each injected fragment therefore gets
     * its own wrapper around whatever the Optimizely provider returns at that moment. The same
     * helper in the other subcomponents behaves the same way.
     */
    private PasswordlessFeatureCheck optimizelyHelper() {
      return new PasswordlessFeatureCheck((OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
    }

    /**
     * Returns the same instance it was given, after all members are set, so a caller can chain on
     * the result.
     */
    public final ServiceShopsGetLocationFragment injectServiceShopsGetLocationFragment(
        ServiceShopsGetLocationFragment instance) {
      // Values fetched with get() here are resolved at injection time. A provider that fails or
      // returns a value of another type throws from inject, and the fragment is left partly
      // injected.
      CommonBaseFragment_MembersInjector.injectFlag(instance, (Boolean) booleanProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectRequestQueue(instance, (DranoniaQueueManager) queueProviderOf(AppComponentImpl.this).get());
      // DoubleCheck.lazy wraps the provider so nothing is built while the fragment is injected.
      // The first get() on the Lazy resolves the value, and every later get() on that same Lazy
      // returns the cached result. The other Lazy members below follow the same rule.
      CommonBaseFragment_MembersInjector.injectLeakWatcher(instance, DoubleCheck.lazy(widgetBindingProviderOf(AppComponentImpl.this)));
      CommonBaseFragment_MembersInjector.injectAnalyticsTracker(instance, (ApptentiveManager) analyticsProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectFeatureUtils(instance, (VehiclePhotoManager) vehiclePhotoManagerProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectCarCareTrackingHelper(instance, (CarCareTrackingHelper) carCareTrackingProviderOf(AppComponentImpl.this).get());
      // The settings member is a Lazy over gcmProviderOf, not a direct value. Nothing from that
      // provider is built until the fragment first asks for it.
      CommonBaseFragment_MembersInjector.injectSettings(instance, DoubleCheck.lazy(gcmProviderOf(AppComponentImpl.this)));
      CommonBaseFragment_MembersInjector.injectAccountManager(instance, DoubleCheck.lazy(accountManagerProviderOf(AppComponentImpl.this)));
      // Database helper and injector are passed as plain values, not through a Provider.get() call
      // or a Lazy wrapper.
      CommonBaseFragment_MembersInjector.injectDatabaseHelper(instance, databaseUtilOf(AppComponentImpl.this));
      CommonBaseFragment_MembersInjector.injectRemoteConfig(instance, DoubleCheck.lazy(shopMoreInfoBindingProviderOf(AppComponentImpl.this)));
      // dranoniaInjectorOf gives the fragment the component's own injector, which it can use to
      // inject objects it creates later.
      CommonBaseFragment_MembersInjector.injectInjector(instance, dranoniaInjectorOf(AppComponentImpl.this));
      CommonBaseFragment_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.z0.c) viewModelFactoryProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectPreferences(instance, (StringResolver) serviceProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectVehicleRepo(instance, (VehicleRepo) getVehicleRepo(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectOptimizelyClient(instance, (OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
      // The helper reads the same Optimizely provider as the line above. Fragments that use both
      // members see one manager only if that provider hands back the same instance each time.
      CommonBaseFragment_MembersInjector.injectOptimizelyExperiments(instance, optimizelyHelper());
      return instance;
    }
  }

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
   * Performs the CommonBaseFragment member group, then the VehicleSummaryFragment group, then the
   * RepairCostsFragment factory.
   */
  public final class RepairCostsFragmentSubcomponent implements RepairCostsFragmentBinding {
    public RepairCostsFragmentSubcomponent(RepairCostsFragment instance) {
    }

    @Override
    public void inject(RepairCostsFragment instance) {
      injectRepairCostsFragment(instance);
    }

    private PasswordlessFeatureCheck optimizelyHelper() {
      return new PasswordlessFeatureCheck((OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
    }

    /**
     * All seventeen members are set in one pass. An exception partway through leaves the earlier
     * members assigned and the later ones unset.
     */
    public final RepairCostsFragment injectRepairCostsFragment(RepairCostsFragment instance) {
      CommonBaseFragment_MembersInjector.injectFlag(instance, (Boolean) booleanProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectRequestQueue(instance, (DranoniaQueueManager) queueProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectLeakWatcher(instance, DoubleCheck.lazy(widgetBindingProviderOf(AppComponentImpl.this)));
      CommonBaseFragment_MembersInjector.injectAnalyticsTracker(instance, (ApptentiveManager) analyticsProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectFeatureUtils(instance, (VehiclePhotoManager) vehiclePhotoManagerProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectCarCareTrackingHelper(instance, (CarCareTrackingHelper) carCareTrackingProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectSettings(instance, DoubleCheck.lazy(gcmProviderOf(AppComponentImpl.this)));
      CommonBaseFragment_MembersInjector.injectAccountManager(instance, DoubleCheck.lazy(accountManagerProviderOf(AppComponentImpl.this)));
      CommonBaseFragment_MembersInjector.injectDatabaseHelper(instance, databaseUtilOf(AppComponentImpl.this));
      CommonBaseFragment_MembersInjector.injectRemoteConfig(instance, DoubleCheck.lazy(shopMoreInfoBindingProviderOf(AppComponentImpl.this)));
      CommonBaseFragment_MembersInjector.injectInjector(instance, dranoniaInjectorOf(AppComponentImpl.this));
      CommonBaseFragment_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.z0.c) viewModelFactoryProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectPreferences(instance, (StringResolver) serviceProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectVehicleRepo(instance, (VehicleRepo) getVehicleRepo(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectOptimizelyClient(instance, (OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectOptimizelyExperiments(instance, optimizelyHelper());
      // The VehicleSummaryFragment injector accepts this instance, so RepairCostsFragment must be
      // assignable to VehicleSummaryFragment. Base-class members are set first and subclass
      // members after, following the class hierarchy.
      VehicleSummaryFragment_MembersInjector.injectVehicleSyncStatus(instance, (VehicleSyncStatus) receiverProviderOf(AppComponentImpl.this).get());
      VehicleSummaryFragment_MembersInjector.injectJobManager(instance, (JobManager) jobManagerProviderOf(AppComponentImpl.this).get());
      // RepairCostsFragment is the only fragment here that also receives a factory. Its members go
      // in last, after both base-class groups.
      RepairCostsFragment_MembersInjector.injectFactory(instance, repairCostsFactoryOf(AppComponentImpl.this));
      return instance;
    }
  }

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
   * CommonBaseFragment members, then VehicleSummaryFragment members.
   */
  public final class ServiceScheduleFragmentSubcomponent implements ServiceScheduleFragmentBinding {
    public ServiceScheduleFragmentSubcomponent(ServiceScheduleFragment instance) {
    }

    @Override
    public void inject(ServiceScheduleFragment instance) {
      injectServiceScheduleFragment(instance);
    }

    private PasswordlessFeatureCheck optimizelyHelper() {
      return new PasswordlessFeatureCheck((OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
    }

    public final ServiceScheduleFragment injectServiceScheduleFragment(ServiceScheduleFragment instance) {
      CommonBaseFragment_MembersInjector.injectFlag(instance, (Boolean) booleanProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectRequestQueue(instance, (DranoniaQueueManager) queueProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectLeakWatcher(instance, DoubleCheck.lazy(widgetBindingProviderOf(AppComponentImpl.this)));
      CommonBaseFragment_MembersInjector.injectAnalyticsTracker(instance, (ApptentiveManager) analyticsProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectFeatureUtils(instance, (VehiclePhotoManager) vehiclePhotoManagerProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectCarCareTrackingHelper(instance, (CarCareTrackingHelper) carCareTrackingProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectSettings(instance, DoubleCheck.lazy(gcmProviderOf(AppComponentImpl.this)));
      CommonBaseFragment_MembersInjector.injectAccountManager(instance, DoubleCheck.lazy(accountManagerProviderOf(AppComponentImpl.this)));
      CommonBaseFragment_MembersInjector.injectDatabaseHelper(instance, databaseUtilOf(AppComponentImpl.this));
      CommonBaseFragment_MembersInjector.injectRemoteConfig(instance, DoubleCheck.lazy(shopMoreInfoBindingProviderOf(AppComponentImpl.this)));
      CommonBaseFragment_MembersInjector.injectInjector(instance, dranoniaInjectorOf(AppComponentImpl.this));
      CommonBaseFragment_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.z0.c) viewModelFactoryProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectPreferences(instance, (StringResolver) serviceProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectVehicleRepo(instance, (VehicleRepo) getVehicleRepo(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectOptimizelyClient(instance, (OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectOptimizelyExperiments(instance, optimizelyHelper());
      // The VehicleSummaryFragment injector accepts ServiceScheduleFragment, so it must be
      // assignable to VehicleSummaryFragment. These members are set after the base-class ones.
      VehicleSummaryFragment_MembersInjector.injectVehicleSyncStatus(instance, (VehicleSyncStatus) receiverProviderOf(AppComponentImpl.this).get());
      VehicleSummaryFragment_MembersInjector.injectJobManager(instance, (JobManager) jobManagerProviderOf(AppComponentImpl.this).get());
      return instance;
    }
  }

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
   * Injects the same two member groups, in the same order, as the service schedule subcomponent.
   */
  public final class ServiceHistoryListFragmentSubcomponent implements ServiceHistoryListFragmentBinding {
    public ServiceHistoryListFragmentSubcomponent(ServiceHistoryListFragment instance) {
    }

    @Override
    public void inject(ServiceHistoryListFragment instance) {
      injectServiceHistoryListFragment(instance);
    }

    private PasswordlessFeatureCheck optimizelyHelper() {
      return new PasswordlessFeatureCheck((OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
    }

    public final ServiceHistoryListFragment injectServiceHistoryListFragment(
        ServiceHistoryListFragment instance) {
      CommonBaseFragment_MembersInjector.injectFlag(instance, (Boolean) booleanProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectRequestQueue(instance, (DranoniaQueueManager) queueProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectLeakWatcher(instance, DoubleCheck.lazy(widgetBindingProviderOf(AppComponentImpl.this)));
      CommonBaseFragment_MembersInjector.injectAnalyticsTracker(instance, (ApptentiveManager) analyticsProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectFeatureUtils(instance, (VehiclePhotoManager) vehiclePhotoManagerProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectCarCareTrackingHelper(instance, (CarCareTrackingHelper) carCareTrackingProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectSettings(instance, DoubleCheck.lazy(gcmProviderOf(AppComponentImpl.this)));
      CommonBaseFragment_MembersInjector.injectAccountManager(instance, DoubleCheck.lazy(accountManagerProviderOf(AppComponentImpl.this)));
      CommonBaseFragment_MembersInjector.injectDatabaseHelper(instance, databaseUtilOf(AppComponentImpl.this));
      CommonBaseFragment_MembersInjector.injectRemoteConfig(instance, DoubleCheck.lazy(shopMoreInfoBindingProviderOf(AppComponentImpl.this)));
      CommonBaseFragment_MembersInjector.injectInjector(instance, dranoniaInjectorOf(AppComponentImpl.this));
      CommonBaseFragment_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.z0.c) viewModelFactoryProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectPreferences(instance, (StringResolver) serviceProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectVehicleRepo(instance, (VehicleRepo) getVehicleRepo(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectOptimizelyClient(instance, (OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectOptimizelyExperiments(instance, optimizelyHelper());
      // Sync status and job manager are fetched eagerly, unlike the Lazy members above. A failure
      // in either provider surfaces during inject.
      VehicleSummaryFragment_MembersInjector.injectVehicleSyncStatus(instance, (VehicleSyncStatus) receiverProviderOf(AppComponentImpl.this).get());
      VehicleSummaryFragment_MembersInjector.injectJobManager(instance, (JobManager) jobManagerProviderOf(AppComponentImpl.this).get());
      return instance;
    }
  }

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
   * Same two member groups and order as the service schedule and service history subcomponents.
   */
  public final class MileageIntervalsListFragmentSubcomponent implements MileageIntervalsListFragmentBinding {
    public MileageIntervalsListFragmentSubcomponent(MileageIntervalsListFragment instance) {
    }

    @Override
    public void inject(MileageIntervalsListFragment instance) {
      injectMileageIntervalsListFragment(instance);
    }

    private PasswordlessFeatureCheck optimizelyHelper() {
      return new PasswordlessFeatureCheck((OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
    }

    public final MileageIntervalsListFragment injectMileageIntervalsListFragment(
        MileageIntervalsListFragment instance) {
      CommonBaseFragment_MembersInjector.injectFlag(instance, (Boolean) booleanProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectRequestQueue(instance, (DranoniaQueueManager) queueProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectLeakWatcher(instance, DoubleCheck.lazy(widgetBindingProviderOf(AppComponentImpl.this)));
      CommonBaseFragment_MembersInjector.injectAnalyticsTracker(instance, (ApptentiveManager) analyticsProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectFeatureUtils(instance, (VehiclePhotoManager) vehiclePhotoManagerProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectCarCareTrackingHelper(instance, (CarCareTrackingHelper) carCareTrackingProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectSettings(instance, DoubleCheck.lazy(gcmProviderOf(AppComponentImpl.this)));
      CommonBaseFragment_MembersInjector.injectAccountManager(instance, DoubleCheck.lazy(accountManagerProviderOf(AppComponentImpl.this)));
      CommonBaseFragment_MembersInjector.injectDatabaseHelper(instance, databaseUtilOf(AppComponentImpl.this));
      CommonBaseFragment_MembersInjector.injectRemoteConfig(instance, DoubleCheck.lazy(shopMoreInfoBindingProviderOf(AppComponentImpl.this)));
      CommonBaseFragment_MembersInjector.injectInjector(instance, dranoniaInjectorOf(AppComponentImpl.this));
      CommonBaseFragment_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.z0.c) viewModelFactoryProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectPreferences(instance, (StringResolver) serviceProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectVehicleRepo(instance, (VehicleRepo) getVehicleRepo(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectOptimizelyClient(instance, (OptimizelyManager) optimizelyProviderOf(AppComponentImpl.this).get());
      CommonBaseFragment_MembersInjector.injectOptimizelyExperiments(instance, optimizelyHelper());
      // MileageIntervalsListFragment must be assignable to VehicleSummaryFragment for this call to
      // accept it. The base-class group above is complete before these two members are set.
      VehicleSummaryFragment_MembersInjector.injectVehicleSyncStatus(instance, (VehicleSyncStatus) receiverProviderOf(AppComponentImpl.this).get());
      VehicleSummaryFragment_MembersInjector.injectJobManager(instance, (JobManager) jobManagerProviderOf(AppComponentImpl.this).get());
      return instance;
    }
  }
}
