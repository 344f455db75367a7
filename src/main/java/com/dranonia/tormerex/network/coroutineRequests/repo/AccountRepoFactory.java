/*
 * Builds AccountRepo objects from eight providers, one for each AccountRepo constructor argument.
 * The constructor and the static create method only store the providers, so nothing is resolved
 * until get() is called. Each get() call resolves every provider once, in field order, and passes
 * the results to a new AccountRepo. Each call therefore returns a distinct repo. Whether its
 * dependencies are shared with other repos depends only on the providers supplied.
 */
package com.dranonia.tormerex.network.coroutineRequests.repo;

import android.content.Context;

import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.network.AccountNetwork;
import com.dranonia.tormerex.network.coroutineRequests.network.DeleteAccountNetwork;
import com.dranonia.tormerex.network.coroutineRequests.network.FetchReportsInventoryNetwork;
import com.dranonia.tormerex.network.coroutineRequests.network.account.AccountNetworkRequest;
import com.dranonia.tormerex.network.coroutineRequests.network.account.GetGarage;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRepoFactory implements Factory<AccountRepo> {
  /**
   * The provider fields are final and set once by the constructor, and only get() reads them. A
   * null provider is therefore not noticed until get() dereferences it and throws
   * NullPointerException.
   */
  public final Provider<Context> contextProvider;

  public final Provider<AccountNetwork> accountNetworkProvider;

  public final Provider<DranoniaAccountManager> dranoniaAccountManagerProvider;

  public final Provider<GetGarage> getGarageProvider;

  public final Provider<AccountNetworkRequest> accountNetworkRequestProvider;

  public final Provider<FetchReportsInventoryNetwork> fetchReportsInventoryNetworkProvider;

  public final Provider<DeleteAccountNetwork> deleteAccountNetworkProvider;

  public final Provider<AccountApi> accountApiProvider;

  public AccountRepoFactory(Provider<Context> contextProvider,
      Provider<AccountNetwork> accountNetworkProvider,
      Provider<DranoniaAccountManager> dranoniaAccountManagerProvider,
      Provider<GetGarage> getGarageProvider,
      Provider<AccountNetworkRequest> accountNetworkRequestProvider,
      Provider<FetchReportsInventoryNetwork> fetchReportsInventoryNetworkProvider,
      Provider<DeleteAccountNetwork> deleteAccountNetworkProvider,
      Provider<AccountApi> accountApiProvider) {
    this.contextProvider = contextProvider;
    this.accountNetworkProvider = accountNetworkProvider;
    this.dranoniaAccountManagerProvider = dranoniaAccountManagerProvider;
    this.getGarageProvider = getGarageProvider;
    this.accountNetworkRequestProvider = accountNetworkRequestProvider;
    this.fetchReportsInventoryNetworkProvider = fetchReportsInventoryNetworkProvider;
    this.deleteAccountNetworkProvider = deleteAccountNetworkProvider;
    this.accountApiProvider = accountApiProvider;
  }

  /**
   * Static counterpart of the constructor with the same parameter order. It adds no checks or
   * caching, so two calls give two independent factories that hold the same providers.
   */
  public static AccountRepoFactory create(Provider<Context> contextProvider,
      Provider<AccountNetwork> accountNetworkProvider,
      Provider<DranoniaAccountManager> dranoniaAccountManagerProvider,
      Provider<GetGarage> getGarageProvider,
      Provider<AccountNetworkRequest> accountNetworkRequestProvider,
      Provider<FetchReportsInventoryNetwork> fetchReportsInventoryNetworkProvider,
      Provider<DeleteAccountNetwork> deleteAccountNetworkProvider,
      Provider<AccountApi> accountApiProvider) {
    return new AccountRepoFactory(contextProvider, accountNetworkProvider, dranoniaAccountManagerProvider, getGarageProvider, accountNetworkRequestProvider, fetchReportsInventoryNetworkProvider, deleteAccountNetworkProvider, accountApiProvider);
  }

  @Override
  public AccountRepo get() {
    // Calls each provider's get() from left to right, so a provider that throws stops construction
    // before any later provider is asked. The argument order must match AccountRepo's constructor
    // parameters, and a new repo is returned on every call.
    return new AccountRepo(contextProvider.get(), accountNetworkProvider.get(), dranoniaAccountManagerProvider.get(), getGarageProvider.get(), accountNetworkRequestProvider.get(), fetchReportsInventoryNetworkProvider.get(), deleteAccountNetworkProvider.get(), accountApiProvider.get());
  }
}
