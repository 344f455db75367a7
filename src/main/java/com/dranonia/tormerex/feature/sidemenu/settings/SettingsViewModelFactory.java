/*
 * Dagger factory that builds a SettingsViewModel from providers of the TormeRexApplication, a
 * DranoniaAccountManager and Settings. The three providers are kept from construction and looked
 * up only inside get.
 */
package com.dranonia.tormerex.feature.sidemenu.settings;

import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.util.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  public final Provider<TormeRexApplication> applicationProvider;
  public final Provider<DranoniaAccountManager> dranoniaAccountManagerProvider;
  public final Provider<Settings> settingsProvider;

  public SettingsViewModelFactory(Provider<TormeRexApplication> applicationProvider,
      Provider<DranoniaAccountManager> dranoniaAccountManagerProvider, Provider<Settings> settingsProvider) {
    this.applicationProvider = applicationProvider;
    this.dranoniaAccountManagerProvider = dranoniaAccountManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Same as calling the constructor.
   */
  public static SettingsViewModelFactory create(Provider<TormeRexApplication> applicationProvider,
      Provider<DranoniaAccountManager> dranoniaAccountManagerProvider, Provider<Settings> settingsProvider) {
    return new SettingsViewModelFactory(applicationProvider, dranoniaAccountManagerProvider, settingsProvider);
  }

  @Override
  public SettingsViewModel get() {
    // Every call asks each provider in turn, application first, then account manager, then
    // settings, and builds a new SettingsViewModel from the results; nothing is cached here.
    return new SettingsViewModel(applicationProvider.get(), dranoniaAccountManagerProvider.get(), settingsProvider.get());
  }
}
