/*
 * Supplies the Boolean from AppModule.isLeakDetectionEnabled; it needs only the module, with no
 * other dependencies.
 */
package com.dranonia.tormerex.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


/** Provides the leak-detection flag (AppModule.isLeakDetectionEnabled). */
public final class AppModule_ProvideDebugFlagFactory implements Factory<Boolean> {
  public final AppModule module;

  public AppModule_ProvideDebugFlagFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // Asks the module again on every call rather than caching the value.
    return isLeakDetectionEnabled(module);
  }

  public static AppModule_ProvideDebugFlagFactory create(AppModule module) {
    return new AppModule_ProvideDebugFlagFactory(module);
  }

  /**
   * A null result from the module ends in NullPointerException.
   */
  public static Boolean isLeakDetectionEnabled(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.isLeakDetectionEnabled());
  }
}
