/*
 * Dagger factory binding that produces an UpdateEmailLanguagePrefWorkerFactory from two providers,
 * one for the account manager and one for the account API. create and the constructor only store
 * those providers, so building this binding has no side effects, and get is the single place where
 * a worker factory comes into existence.
 */
package com.dranonia.tormerex.workmanager.worker;

import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountApi;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Hands both providers to each new UpdateEmailLanguagePrefWorkerFactory unresolved, so they are
 * obtained only when a worker is built.
 */
public final class UpdateEmailLanguagePrefWorkerFactory_Factory implements Factory<UpdateEmailLanguagePrefWorkerFactory> {
  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public final Provider<AccountApi> accountApiProvider;

  public UpdateEmailLanguagePrefWorkerFactory_Factory(Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<AccountApi> accountApiProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.accountApiProvider = accountApiProvider;
  }

  public static UpdateEmailLanguagePrefWorkerFactory_Factory create(
      Provider<DranoniaAccountManager> accountManagerProvider, Provider<AccountApi> accountApiProvider) {
    return new UpdateEmailLanguagePrefWorkerFactory_Factory(accountManagerProvider, accountApiProvider);
  }

  @Override
  public UpdateEmailLanguagePrefWorkerFactory get() {
    // There is no scoping or caching here: two calls to get yield two distinct worker factories
    // that share the same pair of providers.
    return new UpdateEmailLanguagePrefWorkerFactory(accountManagerProvider, accountApiProvider);
  }
}
