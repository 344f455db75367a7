/*
 * Supplies a Context by passing the application, resolved on each get, to
 * AppModule.provideAppContext.
 */
package com.dranonia.tormerex.injection.module;

import android.content.Context;
import com.dranonia.tormerex.TormeRexApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Provides the application context (AppModule.provideAppContext). */
public final class AppContextFactory implements Factory<Context> {
  public final AppModule module;

  public final Provider<TormeRexApplication> applicationProvider;

  public AppContextFactory(AppModule module, Provider<TormeRexApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // Each call resolves the application again before asking the module.
    return provideAppContext(module, applicationProvider.get());
  }

  public static AppContextFactory create(AppModule module, Provider<TormeRexApplication> applicationProvider) {
    return new AppContextFactory(module, applicationProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns a null context.
   */
  public static Context provideAppContext(AppModule instance, TormeRexApplication application) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext(application));
  }
}
