/*
 * Supplies LoginViewModel objects from seven javax.inject Providers: a Context, an AccountRepo, a
 * ProfileRepo, two tracking helpers, Settings and the DranoniaAccountManager. The constructor and
 * create() only store the providers, so nothing is resolved until get() runs. Each get() asks
 * every provider for a value and hands them all to the LoginViewModel constructor in a fixed
 * order.
 */
package com.dranonia.tormerex.login;

import android.content.Context;

import com.dranonia.core_analytics.FirebaseTrackingHelper;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.ProfileRepo;
import com.dranonia.tormerex.util.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * The provider fields are public and final, so the constructor sets them once and outside code
   * can read them but not replace them.
   */
  public final Provider<Context> contextProvider;

  public final Provider<AccountRepo> accountRepoProvider;

  public final Provider<ProfileRepo> profileRepoProvider;

  public final Provider<CarCareTrackingHelper> carCareTrackingHelperProvider;

  public final Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider;

  public final Provider<Settings> settingsProvider;

  public final Provider<DranoniaAccountManager> dranoniaAccountManagerProvider;

  public LoginViewModel_Factory(Provider<Context> contextProvider,
      Provider<AccountRepo> accountRepoProvider, Provider<ProfileRepo> profileRepoProvider,
      Provider<CarCareTrackingHelper> carCareTrackingHelperProvider,
      Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider,
      Provider<Settings> settingsProvider,
      Provider<DranoniaAccountManager> dranoniaAccountManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.profileRepoProvider = profileRepoProvider;
    this.carCareTrackingHelperProvider = carCareTrackingHelperProvider;
    this.firebaseTrackingHelperProvider = firebaseTrackingHelperProvider;
    this.settingsProvider = settingsProvider;
    this.dranoniaAccountManagerProvider = dranoniaAccountManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // A fresh LoginViewModel is built on every call. The providers are read in the order the
    // LoginViewModel constructor takes its arguments, so any change to that constructor needs
    // matching changes here, in the fields, in this factory's constructor and in create().
    return new LoginViewModel(contextProvider.get(), accountRepoProvider.get(), profileRepoProvider.get(), carCareTrackingHelperProvider.get(), firebaseTrackingHelperProvider.get(), settingsProvider.get(), dranoniaAccountManagerProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AccountRepo> accountRepoProvider, Provider<ProfileRepo> profileRepoProvider,
      Provider<CarCareTrackingHelper> carCareTrackingHelperProvider,
      Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider,
      Provider<Settings> settingsProvider,
      Provider<DranoniaAccountManager> dranoniaAccountManagerProvider) {
    // Static entry point that only stores the seven providers; none of them is resolved until
    // get().
    return new LoginViewModel_Factory(contextProvider, accountRepoProvider, profileRepoProvider, carCareTrackingHelperProvider, firebaseTrackingHelperProvider, settingsProvider, dranoniaAccountManagerProvider);
  }
}
