/*
 * Builds UpdateEmailLangaugePrefWorker instances by combining the Context and WorkerParameters
 * given to create with the account manager and an AccountApi. Both are fetched from Providers at
 * that moment rather than when the factory is constructed.
 */
package com.dranonia.tormerex.workmanager.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.feature.util.ListenableWorkerFactory;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountApi;

import javax.inject.Provider;

public final class UpdateEmailLanguagePrefWorkerFactory implements ListenableWorkerFactory {
  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public final Provider<AccountApi> accountApiProvider;

  public UpdateEmailLanguagePrefWorkerFactory(Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<AccountApi> accountApiProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public ListenableWorker create(Context context, WorkerParameters workerParams) {
    // The account manager is resolved before the AccountApi, matching the worker's constructor
    // order. Each call yields a new worker.
    return new UpdateEmailLangaugePrefWorker(context, workerParams, accountManagerProvider.get(), accountApiProvider.get());
  }
}
