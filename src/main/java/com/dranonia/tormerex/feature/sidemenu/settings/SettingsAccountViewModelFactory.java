/*
 * Dagger factory that builds a SettingsAccountViewModel from a ProfileRepo provider and a Settings
 * provider, stored once and resolved only when get runs.
 */
package com.dranonia.tormerex.feature.sidemenu.settings;

import com.dranonia.tormerex.network.coroutineRequests.repo.ProfileRepo;
import com.dranonia.tormerex.util.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsAccountViewModelFactory implements Factory<SettingsAccountViewModel> {
  public final Provider<ProfileRepo> profileRepoProvider;
  public final Provider<Settings> settingsProvider;

  public SettingsAccountViewModelFactory(Provider<ProfileRepo> profileRepoProvider,
      Provider<Settings> settingsProvider) {
    this.profileRepoProvider = profileRepoProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static equivalent of the constructor, for code that builds factories through create.
   */
  public static SettingsAccountViewModelFactory create(Provider<ProfileRepo> profileRepoProvider,
      Provider<Settings> settingsProvider) {
    return new SettingsAccountViewModelFactory(profileRepoProvider, settingsProvider);
  }

  @Override
  public SettingsAccountViewModel get() {
    // Each call resolves both providers anew and returns a fresh view model instance.
    return new SettingsAccountViewModel(profileRepoProvider.get(), settingsProvider.get());
  }
}
