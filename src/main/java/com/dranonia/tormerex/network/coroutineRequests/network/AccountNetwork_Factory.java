/*
 * Builds AccountNetwork objects from three stored javax.inject Providers: a Context, a
 * GetAccountUseCase and an AccountApi. The constructor and create() only keep the providers. Each
 * later get() resolves all three and passes them to the AccountNetwork constructor in that order,
 * producing a new instance per call.
 */
package com.dranonia.tormerex.network.coroutineRequests.network;

import android.content.Context;

import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountApi;
import com.dranonia.tormerex.network.usecase.GetAccountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountNetwork_Factory implements Factory<AccountNetwork> {
  public final Provider<Context> contextProvider;

  public final Provider<GetAccountUseCase> getAccountUseCaseProvider;

  public final Provider<AccountApi> accountApiProvider;

  public AccountNetwork_Factory(Provider<Context> contextProvider, Provider<GetAccountUseCase> getAccountUseCaseProvider, Provider<AccountApi> accountApiProvider) {
    this.contextProvider = contextProvider;
    this.getAccountUseCaseProvider = getAccountUseCaseProvider;
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public AccountNetwork get() {
    // The provider order follows the AccountNetwork constructor, with the Context first and the
    // AccountApi last.
    return new AccountNetwork(contextProvider.get(), getAccountUseCaseProvider.get(), accountApiProvider.get());
  }

  public static AccountNetwork_Factory create(Provider<Context> contextProvider, Provider<GetAccountUseCase> getAccountUseCaseProvider, Provider<AccountApi> accountApiProvider) {
    return new AccountNetwork_Factory(contextProvider, getAccountUseCaseProvider, accountApiProvider);
  }
}
