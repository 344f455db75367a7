/*
 * Dagger factory that builds a SettingsAccountUpdateEmailViewModel from three providers: a
 * ProfileRepo, an AccountRepo and a DranoniaAccountManager. The providers are stored at
 * construction, directly or through the static create, and are resolved only when get runs.
 */
package com.dranonia.tormerex.feature.sidemenu.settings;

import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.ProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsAccountUpdateEmailViewModelFactory implements Factory<SettingsAccountUpdateEmailViewModel> {
  public final Provider<ProfileRepo> profileRepoProvider;
  public final Provider<AccountRepo> accountRepoProvider;
  public final Provider<DranoniaAccountManager> dranoniaAccountManagerProvider;

  public SettingsAccountUpdateEmailViewModelFactory(Provider<ProfileRepo> profileRepoProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<DranoniaAccountManager> dranoniaAccountManagerProvider) {
    this.profileRepoProvider = profileRepoProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.dranoniaAccountManagerProvider = dranoniaAccountManagerProvider;
  }

  public static SettingsAccountUpdateEmailViewModelFactory create(
      Provider<ProfileRepo> profileRepoProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<DranoniaAccountManager> dranoniaAccountManagerProvider) {
    return new SettingsAccountUpdateEmailViewModelFactory(profileRepoProvider, accountRepoProvider, dranoniaAccountManagerProvider);
  }

  @Override
  public SettingsAccountUpdateEmailViewModel get() {
    // Each call resolves all three providers at that moment and constructs a new view model, so
    // the factory never hands out the same instance twice; the argument order must match the view
    // model constructor.
    return new SettingsAccountUpdateEmailViewModel(profileRepoProvider.get(), accountRepoProvider.get(), dranoniaAccountManagerProvider.get());
  }
}
