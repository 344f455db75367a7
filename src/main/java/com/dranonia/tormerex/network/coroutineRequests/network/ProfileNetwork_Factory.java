/*
 * Supplies ProfileNetwork objects by keeping a Context provider and a ProfileApi provider. On each
 * get(), it resolves both to build a new ProfileNetwork.
 */
package com.dranonia.tormerex.network.coroutineRequests.network;

import android.content.Context;

import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.ProfileApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileNetwork_Factory implements Factory<ProfileNetwork> {
  public final Provider<Context> contextProvider;

  public final Provider<ProfileApi> profileApiProvider;

  public ProfileNetwork_Factory(Provider<Context> contextProvider,
      Provider<ProfileApi> profileApiProvider) {
    this.contextProvider = contextProvider;
    this.profileApiProvider = profileApiProvider;
  }

  @Override
  public ProfileNetwork get() {
    // The Context is resolved before the ProfileApi, matching the ProfileNetwork constructor's
    // parameter order.
    return new ProfileNetwork(contextProvider.get(), profileApiProvider.get());
  }

  /**
   * Static twin of the constructor; it only stores the providers.
   */
  public static ProfileNetwork_Factory create(Provider<Context> contextProvider,
      Provider<ProfileApi> profileApiProvider) {
    return new ProfileNetwork_Factory(contextProvider, profileApiProvider);
  }
}
