/*
 * Dagger Factory that returns a new UploadVehiclePhotoWorkerFactory on each get(), handing it the
 * UploadPhoto provider itself.
 */
package com.dranonia.tormerex.network.coroutineRequests.workers.vehicle;

import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.UploadPhoto;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadVehiclePhotoWorkerFactoryFactory implements Factory<UploadVehiclePhotoWorkerFactory> {
  public final Provider<UploadPhoto> uploadPhoto;

  public UploadVehiclePhotoWorkerFactoryFactory(Provider<UploadPhoto> uploadPhoto) {
    this.uploadPhoto = uploadPhoto;
  }

  public static UploadVehiclePhotoWorkerFactoryFactory create(Provider<UploadPhoto> uploadPhoto) {
    return new UploadVehiclePhotoWorkerFactoryFactory(uploadPhoto);
  }

  @Override
  public UploadVehiclePhotoWorkerFactory get() {
    // The provider is passed unresolved, so no UploadPhoto is obtained until a worker is actually
    // created.
    return new UploadVehiclePhotoWorkerFactory(uploadPhoto);
  }
}
