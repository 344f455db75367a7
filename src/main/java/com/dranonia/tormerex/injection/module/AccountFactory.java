/*
 * Builds a ConsentHandler for injection by resolving a Context, Settings and
 * FirebaseTrackingHelper and passing them to the app module's account helper method. The factory
 * instance serves get() calls, while the static provideAccount lets a caller that already holds
 * the three values skip the providers. Both paths end in the same null check, so a null from the
 * module surfaces here as a NullPointerException rather than later where the value is used.
 */
package com.dranonia.tormerex.injection.module;

import android.content.Context;

import com.dranonia.core_analytics.FirebaseTrackingHelper;
import com.dranonia.tormerex.account.ConsentHandler;
import com.dranonia.tormerex.util.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ConsentHandler from AppModule.provideAccountHelper. It holds providers rather than
 * values, so each get() resolves the context, settings and tracking helper again.
 */
public final class AccountFactory implements Factory<ConsentHandler> {
  /**
   * The module whose provideAccountHelper does the construction; this factory adds no logic of its
   * own.
   */
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Settings> settingsProvider;

  public final Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider;

  public AccountFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Settings> settingsProvider,
      Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.firebaseTrackingHelperProvider = firebaseTrackingHelperProvider;
  }

  @Override
  public ConsentHandler get() {
    // Java evaluates arguments left to right, so the context provider is resolved first, then
    // settings, then the tracking helper.
    return provideAccount(module, contextProvider.get(), settingsProvider.get(), firebaseTrackingHelperProvider.get());
  }

  public static AccountFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Settings> settingsProvider,
      Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider) {
    return new AccountFactory(module, contextProvider, settingsProvider, firebaseTrackingHelperProvider);
  }

  public static ConsentHandler provideAccount(
      AppModule instance,
      Context context,
      Settings settings,
      FirebaseTrackingHelper firebaseTrackingHelper) {
    // Preconditions.checkNotNull returns the module's value unchanged when it is non-null and
    // throws a NullPointerException carrying this message when it is null.
    return Preconditions.checkNotNull(instance.provideAccountHelper(
        context, settings, firebaseTrackingHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
