/*
 * Supplies AccountNetworkRequest objects from three providers: a Context, a GarageApi and a
 * DranoniaAccountManager. The providers are stored when the factory is made. Each get() resolves
 * them in that order and builds a new AccountNetworkRequest. Although the class is named
 * AccountSync_Factory, it implements Factory<AccountNetworkRequest>, so get() returns that type.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.account;

import android.content.Context;

import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.GarageApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountSync_Factory implements Factory<AccountNetworkRequest> {
  public final Provider<Context> contextProvider;

  /**
   * Supplies a GarageApi, which get() passes as the second AccountNetworkRequest argument.
   */
  public final Provider<GarageApi> accountSessionApiProvider;

  public final Provider<DranoniaAccountManager> dranoniaAccountManagerProvider;

  public AccountSync_Factory(Provider<Context> contextProvider,
      Provider<GarageApi> accountSessionApiProvider,
      Provider<DranoniaAccountManager> dranoniaAccountManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountSessionApiProvider = accountSessionApiProvider;
    this.dranoniaAccountManagerProvider = dranoniaAccountManagerProvider;
  }

  @Override
  public AccountNetworkRequest get() {
    // Builds a new AccountNetworkRequest on each call; the account manager is the last value
    // resolved.
    return new AccountNetworkRequest(contextProvider.get(), accountSessionApiProvider.get(), dranoniaAccountManagerProvider.get());
  }

  public static AccountSync_Factory create(Provider<Context> contextProvider,
      Provider<GarageApi> accountSessionApiProvider,
      Provider<DranoniaAccountManager> dranoniaAccountManagerProvider) {
    return new AccountSync_Factory(contextProvider, accountSessionApiProvider, dranoniaAccountManagerProvider);
  }
}
