/*
 * Builds a CarCareTrackingHelper from the application and the vehicle database, resolving both on
 * each get call. It then gives the helper a DoubleCheck-wrapped account manager provider through
 * CarCareTrackingHelperMembersInjector. As a result, the account manager is not requested until
 * the helper first calls get on that Lazy.
 */
package com.dranonia.tormerex.analytics;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CarCareTrackingHelperFactory implements Factory<CarCareTrackingHelper> {
  public final Provider<TormeRexApplication> applicationProvider;

  public final Provider<VehicleDatabase> vehicleDatabaseProvider;

  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public CarCareTrackingHelperFactory(Provider<TormeRexApplication> applicationProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<DranoniaAccountManager> accountManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public CarCareTrackingHelper get() {
    // The account manager is not a constructor argument, so inside the CarCareTrackingHelper
    // constructor the accountManager field has not been injected yet.
    CarCareTrackingHelper instance = new CarCareTrackingHelper(applicationProvider.get(), vehicleDatabaseProvider.get());
    CarCareTrackingHelperMembersInjector.injectAccountManager(instance, DoubleCheck.lazy(accountManagerProvider));
    return instance;
  }

  /**
   * Static entry point equal to the constructor, with the same parameter order.
   */
  public static CarCareTrackingHelperFactory create(
      Provider<TormeRexApplication> applicationProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<DranoniaAccountManager> accountManagerProvider) {
    return new CarCareTrackingHelperFactory(applicationProvider, vehicleDatabaseProvider, accountManagerProvider);
  }
}
