/*
 * Supplies UnMarkFavoriteShopUseCase objects from providers of VehicleApi, VehicleRepo and
 * VehicleStore. get() asks each provider once and passes the three results to a new use case.
 * create builds the factory itself from the same providers.
 */
package com.dranonia.tormerex.network.usecase;

import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnMarkFavoriteShopUseCaseFactory implements Factory<UnMarkFavoriteShopUseCase> {
  public final Provider<VehicleApi> apiProvider;

  public final Provider<VehicleRepo> vehicleRepoProvider;

  public final Provider<VehicleStore> databaseProvider;

  public UnMarkFavoriteShopUseCaseFactory(Provider<VehicleApi> apiProvider,
      Provider<VehicleRepo> vehicleRepoProvider, Provider<VehicleStore> databaseProvider) {
    this.apiProvider = apiProvider;
    this.vehicleRepoProvider = vehicleRepoProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UnMarkFavoriteShopUseCase get() {
    // Order is API, repo, then store, while the favorite-marking factory passes the store before
    // the repo, so take care when copying code between the two.
    return new UnMarkFavoriteShopUseCase(apiProvider.get(), vehicleRepoProvider.get(), databaseProvider.get());
  }

  public static UnMarkFavoriteShopUseCaseFactory create(Provider<VehicleApi> apiProvider,
      Provider<VehicleRepo> vehicleRepoProvider, Provider<VehicleStore> databaseProvider) {
    return new UnMarkFavoriteShopUseCaseFactory(apiProvider, vehicleRepoProvider, databaseProvider);
  }
}
