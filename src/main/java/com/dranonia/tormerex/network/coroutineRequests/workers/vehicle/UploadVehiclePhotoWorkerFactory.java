/*
 * Creates UploadVehiclePhotoWorker instances through the app's worker factory interface, resolving
 * UploadPhoto from its provider on every create call.
 */
package com.dranonia.tormerex.network.coroutineRequests.workers.vehicle;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.dranonia.tormerex.feature.util.ListenableWorkerFactory;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.UploadPhoto;

import javax.inject.Provider;

public final class UploadVehiclePhotoWorkerFactory implements ListenableWorkerFactory {
  public final Provider<UploadPhoto> uploadPhoto;

  public UploadVehiclePhotoWorkerFactory(Provider<UploadPhoto> uploadPhoto) {
    this.uploadPhoto = uploadPhoto;
  }

  @Override
  public ListenableWorker create(Context appContext, WorkerParameters workerParams) {
    // uploadPhoto.get() runs once per worker, so each worker gets whatever the provider returns at
    // creation time.
    return new UploadVehiclePhotoWorker(appContext, workerParams, uploadPhoto.get());
  }
}
