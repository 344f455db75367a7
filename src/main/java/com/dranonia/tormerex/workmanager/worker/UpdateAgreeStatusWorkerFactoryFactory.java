/*
 * Supplies UpdateAgreeStatusWorkerFactory instances that hold the AccountApi Provider unresolved,
 * so the lookup waits until a worker is built.
 */
package com.dranonia.tormerex.workmanager.worker;

import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateAgreeStatusWorkerFactoryFactory implements Factory<UpdateAgreeStatusWorkerFactory> {
  public final Provider<AccountApi> accountApiProvider;

  public UpdateAgreeStatusWorkerFactoryFactory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  public static UpdateAgreeStatusWorkerFactoryFactory create(
      Provider<AccountApi> accountApiProvider) {
    return new UpdateAgreeStatusWorkerFactoryFactory(accountApiProvider);
  }

  @Override
  public UpdateAgreeStatusWorkerFactory get() {
    // Passes the Provider itself, so calling get() here never constructs an AccountApi.
    return new UpdateAgreeStatusWorkerFactory(accountApiProvider);
  }
}
