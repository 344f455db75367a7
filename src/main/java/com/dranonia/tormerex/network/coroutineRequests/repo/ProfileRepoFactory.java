/*
 * Creates ProfileRepo objects from four providers: the context, ProfileNetwork, the account
 * manager and Settings. The providers are stored at construction and resolved only inside get(),
 * once each per call, so every call returns a new ProfileRepo.
 */
package com.dranonia.tormerex.network.coroutineRequests.repo;

import android.content.Context;

import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.network.ProfileNetwork;
import com.dranonia.tormerex.util.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRepoFactory implements Factory<ProfileRepo> {
  public final Provider<Context> contextProvider;

  public final Provider<ProfileNetwork> profileNetworkProvider;

  public final Provider<DranoniaAccountManager> dranoniaAccountManagerProvider;

  public final Provider<Settings> settingsProvider;

  public ProfileRepoFactory(Provider<Context> contextProvider,
      Provider<ProfileNetwork> profileNetworkProvider,
      Provider<DranoniaAccountManager> dranoniaAccountManagerProvider,
      Provider<Settings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.profileNetworkProvider = profileNetworkProvider;
    this.dranoniaAccountManagerProvider = dranoniaAccountManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static counterpart of the constructor, with identical parameter order.
   */
  public static ProfileRepoFactory create(Provider<Context> contextProvider,
      Provider<ProfileNetwork> profileNetworkProvider,
      Provider<DranoniaAccountManager> dranoniaAccountManagerProvider,
      Provider<Settings> settingsProvider) {
    return new ProfileRepoFactory(contextProvider, profileNetworkProvider, dranoniaAccountManagerProvider, settingsProvider);
  }

  @Override
  public ProfileRepo get() {
    // Providers are read in declaration order. A null field or a throwing provider aborts the call
    // before the ProfileRepo constructor runs.
    return new ProfileRepo(contextProvider.get(), profileNetworkProvider.get(), dranoniaAccountManagerProvider.get(), settingsProvider.get());
  }
}
