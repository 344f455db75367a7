/*
 * Supplies a ProfileApi to the Dagger graph. get() resolves the account manager, settings and
 * application from their providers in that order and passes them to the network module's
 * provideOwnerApi. The class keeps no instance, so each get() call resolves all three providers
 * and calls the module again. The static create and provideOwnerApi entry points allow building
 * the factory, or calling the module directly, without going through get().
 */
package com.dranonia.tormerex.injection.module;

import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.ProfileApi;
import com.dranonia.tormerex.util.Settings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Provides the profile API (NetworkModule.provideOwnerApi). */
public final class ProfileApiFactory implements Factory<ProfileApi> {
  public final NetworkModule module;

  public final Provider<DranoniaAccountManager> managerProvider;

  public final Provider<Settings> settingsProvider;

  public final Provider<TormeRexApplication> applicationProvider;

  public ProfileApiFactory(NetworkModule module, Provider<DranoniaAccountManager> managerProvider, Provider<Settings> settingsProvider, Provider<TormeRexApplication> applicationProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.settingsProvider = settingsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProfileApi get() {
    return provideOwnerApi(module, managerProvider.get(), settingsProvider.get(), applicationProvider.get());
  }

  public static ProfileApiFactory create(NetworkModule module, Provider<DranoniaAccountManager> managerProvider, Provider<Settings> settingsProvider, Provider<TormeRexApplication> applicationProvider) {
    return new ProfileApiFactory(module, managerProvider, settingsProvider, applicationProvider);
  }

  public static ProfileApi provideOwnerApi(NetworkModule instance, DranoniaAccountManager manager, Settings settings, TormeRexApplication application) {
    // Throws NullPointerException when provideOwnerApi returns null, so no null ProfileApi is
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideOwnerApi(manager, settings, application));
  }
}
