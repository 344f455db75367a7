/*
 * Creates a new AccountPreferences on every get call, fetching a fresh Context from the context
 * provider each time, so this factory never hands back an earlier instance.
 */
package com.dranonia.tormerex.account;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountStoreFactory implements Factory<AccountPreferences> {
  public final Provider<Context> contextProvider;

  public AccountStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountPreferences get() {
    return new AccountPreferences(contextProvider.get());
  }

  public static AccountStoreFactory create(Provider<Context> contextProvider) {
    return new AccountStoreFactory(contextProvider);
  }
}
