/*
 * Supplies DeleteAccountNetwork objects by storing a Context provider and an AccountDeletionApi
 * provider. On each get(), it resolves both and passes them to a new DeleteAccountNetwork.
 */
package com.dranonia.tormerex.network.coroutineRequests.network;

import android.content.Context;

import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountDeletionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountNetwork_Factory implements Factory<DeleteAccountNetwork> {
  public final Provider<Context> contextProvider;

  /**
   * Supplies the AccountDeletionApi passed as the second DeleteAccountNetwork constructor
   * argument.
   */
  public final Provider<AccountDeletionApi> deleteAccountApiProvider;

  public DeleteAccountNetwork_Factory(Provider<Context> contextProvider, Provider<AccountDeletionApi> deleteAccountApiProvider) {
    this.contextProvider = contextProvider;
    this.deleteAccountApiProvider = deleteAccountApiProvider;
  }

  @Override
  public DeleteAccountNetwork get() {
    return new DeleteAccountNetwork(contextProvider.get(), deleteAccountApiProvider.get());
  }

  /**
   * Same as calling the constructor with these two providers; nothing is resolved yet.
   */
  public static DeleteAccountNetwork_Factory create(Provider<Context> contextProvider, Provider<AccountDeletionApi> deleteAccountApiProvider) {
    return new DeleteAccountNetwork_Factory(contextProvider, deleteAccountApiProvider);
  }
}
