/*
 * Supplies MarkFavoriteShopUseCase objects. The factory keeps providers for VehicleApi,
 * VehicleStore and VehicleRepo, and every get() builds a new use case from one lookup of each.
 * create is a static shortcut for the constructor and takes the same three providers.
 */
package com.dranonia.tormerex.network.usecase;

import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkFavoriteShopUseCaseFactory implements Factory<MarkFavoriteShopUseCase> {
  public final Provider<VehicleApi> apiProvider;

  public final Provider<VehicleStore> databaseProvider;

  public final Provider<VehicleRepo> vehicleRepoProvider;

  public MarkFavoriteShopUseCaseFactory(Provider<VehicleApi> apiProvider,
      Provider<VehicleStore> databaseProvider, Provider<VehicleRepo> vehicleRepoProvider) {
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.vehicleRepoProvider = vehicleRepoProvider;
  }

  @Override
  public MarkFavoriteShopUseCase get() {
    // The store comes second and the repo third here, which is the reverse of
    // UnMarkFavoriteShopUseCaseFactory, so keep each call matched to its own constructor.
    return new MarkFavoriteShopUseCase(apiProvider.get(), databaseProvider.get(), vehicleRepoProvider.get());
  }

  public static MarkFavoriteShopUseCaseFactory create(Provider<VehicleApi> apiProvider,
      Provider<VehicleStore> databaseProvider, Provider<VehicleRepo> vehicleRepoProvider) {
    return new MarkFavoriteShopUseCaseFactory(apiProvider, databaseProvider, vehicleRepoProvider);
  }
}
