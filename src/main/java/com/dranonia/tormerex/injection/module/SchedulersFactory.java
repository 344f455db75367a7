package com.dranonia.tormerex.injection.module;

import com.dranonia.tormerex.feature.util.schedulers.BaseSchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Needs only the module. Each get() calls provideScheduler again, so any sharing of one
 * BaseSchedulerProvider must happen in the module.
 */
public final class SchedulersFactory implements Factory<BaseSchedulerProvider> {
  public final AppModule module;

  public SchedulersFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BaseSchedulerProvider get() {
    return provideSchedulers(module);
  }

  public static SchedulersFactory create(AppModule module) {
    return new SchedulersFactory(module);
  }

  public static BaseSchedulerProvider provideSchedulers(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
