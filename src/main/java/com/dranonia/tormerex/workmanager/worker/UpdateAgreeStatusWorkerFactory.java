/*
 * Creates UpdateAgreeStatusWorker instances from the runtime Context and WorkerParameters plus an
 * AccountApi fetched from its Provider at each create call, so the factory holds no AccountApi.
 */
package com.dranonia.tormerex.workmanager.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.dranonia.tormerex.feature.util.ListenableWorkerFactory;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountApi;

import javax.inject.Provider;

public final class UpdateAgreeStatusWorkerFactory implements ListenableWorkerFactory {
  public final Provider<AccountApi> accountApiProvider;

  public UpdateAgreeStatusWorkerFactory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public ListenableWorker create(Context context, WorkerParameters workerParams) {
    // Makes one Provider lookup and one new worker per call.
    return new UpdateAgreeStatusWorker(context, workerParams, accountApiProvider.get());
  }
}
