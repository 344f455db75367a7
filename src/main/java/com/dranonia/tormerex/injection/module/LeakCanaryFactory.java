/*
 * Hands the application to the app module's provideLeakWatcher to obtain a LeakCanary
 * ObjectWatcher, routing both get() and the static provideLeakWatcher through one null check.
 */
package com.dranonia.tormerex.injection.module;

import com.dranonia.tormerex.TormeRexApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import leakcanary.ObjectWatcher;

/**
 * Supplies the ObjectWatcher value from AppModule.provideLeakWatcher and resolves the application provider on
 * every get(). No instance is kept here.
 */
public final class LeakCanaryFactory implements Factory<ObjectWatcher> {
  public final AppModule module;

  /**
   * Typed as the concrete TormeRexApplication rather than a plain Context, matching the module
   * method's parameter.
   */
  public final Provider<TormeRexApplication> applicationProvider;

  public LeakCanaryFactory(AppModule module, Provider<TormeRexApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ObjectWatcher get() {
    // Constructing this factory never calls the application provider; the application is resolved
    // only here, at request time.
    return provideLeakWatcher(module, applicationProvider.get());
  }

  public static LeakCanaryFactory create(AppModule module, Provider<TormeRexApplication> applicationProvider) {
    return new LeakCanaryFactory(module, applicationProvider);
  }

  public static ObjectWatcher provideLeakWatcher(AppModule instance, TormeRexApplication application) {
    // A null ObjectWatcher from the module throws a NullPointerException with the message below
    // instead of being injected.
    return Preconditions.checkNotNull(
        instance.provideLeakWatcher(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
