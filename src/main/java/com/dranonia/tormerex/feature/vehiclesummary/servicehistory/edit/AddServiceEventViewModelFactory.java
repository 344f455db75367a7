/*
 * Supplies AddServiceEventViewModel objects to Dagger from five providers: a shop repository, a
 * vehicle store, a record work manager, a vehicle repo and a tracking helper. The constructor and
 * the static create store them unchanged in final fields. get() resolves all five each time it
 * runs, so each call yields a new view model.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit;

import com.dranonia.database.datamodel.ShopRepository;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.workmanager.manager.VehicleRecordWorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddServiceEventViewModelFactory implements Factory<AddServiceEventViewModel> {
  /**
   * Holds the ShopRepository provider, whose value becomes the first argument of the view model
   * constructor.
   */
  public final Provider<ShopRepository> vehicleRecordProvider;

  public final Provider<VehicleStore> databaseUtilProvider;

  public final Provider<VehicleRecordWorkManager> workManagerProvider;

  public final Provider<VehicleRepo> vehicleRepoProvider;

  public final Provider<CarCareTrackingHelper> carCareTrackingHelperProvider;

  public AddServiceEventViewModelFactory(Provider<ShopRepository> vehicleRecordProvider,
      Provider<VehicleStore> databaseUtilProvider,
      Provider<VehicleRecordWorkManager> workManagerProvider,
      Provider<VehicleRepo> vehicleRepoProvider,
      Provider<CarCareTrackingHelper> carCareTrackingHelperProvider) {
    this.vehicleRecordProvider = vehicleRecordProvider;
    this.databaseUtilProvider = databaseUtilProvider;
    this.workManagerProvider = workManagerProvider;
    this.vehicleRepoProvider = vehicleRepoProvider;
    this.carCareTrackingHelperProvider = carCareTrackingHelperProvider;
  }

  @Override
  public AddServiceEventViewModel get() {
    // The five values are passed by position, in the order the fields are declared, which is the
    // sequence the view model constructor expects. If that constructor's parameters are reordered,
    // this line and create must change with it.
    return new AddServiceEventViewModel(vehicleRecordProvider.get(), databaseUtilProvider.get(), workManagerProvider.get(), vehicleRepoProvider.get(), carCareTrackingHelperProvider.get());
  }

  public static AddServiceEventViewModelFactory create(
      Provider<ShopRepository> vehicleRecordProvider,
      Provider<VehicleStore> databaseUtilProvider,
      Provider<VehicleRecordWorkManager> workManagerProvider,
      Provider<VehicleRepo> vehicleRepoProvider,
      Provider<CarCareTrackingHelper> carCareTrackingHelperProvider) {
    return new AddServiceEventViewModelFactory(vehicleRecordProvider, databaseUtilProvider, workManagerProvider, vehicleRepoProvider, carCareTrackingHelperProvider);
  }
}
