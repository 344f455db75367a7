/*
 * Supplies the analytics manager by passing a context resolved on each get to
 * AnalyticsModule.provideAnalyticsTracker.
 */
package com.dranonia.tormerex.injection.module;

import android.content.Context;
import com.dranonia.core_analytics.ApptentiveManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Provides the in-app event manager (AnalyticsModule.provideAnalyticsTracker). */
public final class AnalyticsModule_ProvideApptentiveManagerFactory implements Factory<ApptentiveManager> {
  public final AnalyticsModule module;

  public final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideApptentiveManagerFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApptentiveManager get() {
    // Each call resolves the context again and goes through the static method below.
    return provideAnalyticsTracker(module, contextProvider.get());
  }

  public static AnalyticsModule_ProvideApptentiveManagerFactory create(AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideApptentiveManagerFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module returns null.
   */
  public static ApptentiveManager provideAnalyticsTracker(AnalyticsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsTracker(context));
  }
}
