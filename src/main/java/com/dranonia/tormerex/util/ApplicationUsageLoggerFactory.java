/*
 * Supplies ApplicationUsageLogger instances built from an account manager and an AccountRepo. Both
 * come from Providers that are read only when get() runs, so neither dependency is touched while
 * the factory itself is being wired.
 */
package com.dranonia.tormerex.util;

import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApplicationUsageLoggerFactory implements Factory<ApplicationUsageLogger> {
  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public final Provider<AccountRepo> accountRepoProvider;

  public ApplicationUsageLoggerFactory(Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<AccountRepo> accountRepoProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  public static ApplicationUsageLoggerFactory create(
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<AccountRepo> accountRepoProvider) {
    return new ApplicationUsageLoggerFactory(accountManagerProvider, accountRepoProvider);
  }

  @Override
  public ApplicationUsageLogger get() {
    // Arguments are resolved left to right, account manager first. An exception from either
    // Provider escapes get() and no logger is built.
    return new ApplicationUsageLogger(accountManagerProvider.get(), accountRepoProvider.get());
  }
}
