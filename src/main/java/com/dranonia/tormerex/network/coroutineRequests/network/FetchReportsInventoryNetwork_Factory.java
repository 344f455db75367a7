/*
 * Supplies FetchReportsInventoryNetwork objects from a Context provider and a ConsumerInventoryApi
 * provider. The providers are stored at construction. Every get() resolves both and builds a new
 * FetchReportsInventoryNetwork, with the Context first and the API second.
 */
package com.dranonia.tormerex.network.coroutineRequests.network;

import android.content.Context;

import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.ConsumerInventoryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchReportsInventoryNetwork_Factory implements Factory<FetchReportsInventoryNetwork> {
  public final Provider<Context> contextProvider;

  /**
   * Supplies the ConsumerInventoryApi that becomes the second FetchReportsInventoryNetwork
   * constructor argument.
   */
  public final Provider<ConsumerInventoryApi> fetchReportsInventoryApiProvider;

  public FetchReportsInventoryNetwork_Factory(Provider<Context> contextProvider, Provider<ConsumerInventoryApi> fetchReportsInventoryApiProvider) {
    this.contextProvider = contextProvider;
    this.fetchReportsInventoryApiProvider = fetchReportsInventoryApiProvider;
  }

  @Override
  public FetchReportsInventoryNetwork get() {
    return new FetchReportsInventoryNetwork(contextProvider.get(), fetchReportsInventoryApiProvider.get());
  }

  /**
   * Returns a new factory wrapping the same two providers, without resolving either of them.
   */
  public static FetchReportsInventoryNetwork_Factory create(Provider<Context> contextProvider, Provider<ConsumerInventoryApi> fetchReportsInventoryApiProvider) {
    return new FetchReportsInventoryNetwork_Factory(contextProvider, fetchReportsInventoryApiProvider);
  }
}
