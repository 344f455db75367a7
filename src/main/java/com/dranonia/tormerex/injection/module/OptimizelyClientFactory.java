/*
 * Supplies an OptimizelyManager by resolving a Context, the account manager and Settings and
 * passing them to the app module's provideOptimizelyManager. get() and the static
 * provideOptimizelyClient share one path ending in a null check, so consumers never receive null.
 * The factory keeps only the module and providers, so each request goes to the module again.
 */
package com.dranonia.tormerex.injection.module;

import android.content.Context;

import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.optimizely.OptimizelyManager;
import com.dranonia.tormerex.util.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OptimizelyClientFactory implements Factory<OptimizelyManager> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public final Provider<Settings> settingsProvider;

  public OptimizelyClientFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<Settings> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public OptimizelyManager get() {
    // Resolution order follows the argument list: context, account manager, then settings.
    return provideOptimizelyClient(
        module, contextProvider.get(), accountManagerProvider.get(), settingsProvider.get());
  }

  public static OptimizelyClientFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<Settings> settingsProvider) {
    return new OptimizelyClientFactory(module, contextProvider, accountManagerProvider, settingsProvider);
  }

  public static OptimizelyManager provideOptimizelyClient(
      AppModule instance, Context context, DranoniaAccountManager accountManager, Settings settings) {
    // The wrapper is named provideOptimizelyClient but calls provideOptimizelyManager; a null
    // return throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideOptimizelyManager(context, accountManager, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
