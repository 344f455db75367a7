/*
 * Builds GetAccountUseCase objects for dependency injection from four providers held in final
 * fields. Each get() call resolves the Context, AccountApi, DranoniaAccountManager and
 * MD5Persistence providers once and hands the results to a new GetAccountUseCase. Whether those
 * dependencies are shared between use cases depends on how each provider is scoped. The static
 * create method only wraps the constructor.
 */
package com.dranonia.tormerex.network.usecase;

import android.content.Context;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAccountUseCaseFactory implements Factory<GetAccountUseCase> {
  public final Provider<Context> contextProvider;

  public final Provider<AccountApi> apiProvider;

  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public final Provider<MD5Persistence> md5PersistenceProvider;

  public GetAccountUseCaseFactory(Provider<Context> contextProvider,
      Provider<AccountApi> apiProvider,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<MD5Persistence> md5PersistenceProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.md5PersistenceProvider = md5PersistenceProvider;
  }

  @Override
  public GetAccountUseCase get() {
    // Argument order must match the GetAccountUseCase constructor: context, API, account manager,
    // then MD5 persistence.
    return new GetAccountUseCase(contextProvider.get(), apiProvider.get(), accountManagerProvider.get(), md5PersistenceProvider.get());
  }

  public static GetAccountUseCaseFactory create(Provider<Context> contextProvider,
      Provider<AccountApi> apiProvider,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<MD5Persistence> md5PersistenceProvider) {
    return new GetAccountUseCaseFactory(contextProvider, apiProvider, accountManagerProvider, md5PersistenceProvider);
  }
}
