package com.dranonia.tormerex.injection.module;

import com.dranonia.tormerex.feature.util.schedulers.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Needs only the module. Each get() calls provideScheduler again, so any sharing of one
 * SchedulerProvider must happen in the module.
 */
public final class SchedulersFactory implements Factory<SchedulerProvider> {
  public final AppModule module;

  public SchedulersFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideSchedulers(module);
  }

  public static SchedulersFactory create(AppModule module) {
    return new SchedulersFactory(module);
  }

  public static SchedulerProvider provideSchedulers(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
