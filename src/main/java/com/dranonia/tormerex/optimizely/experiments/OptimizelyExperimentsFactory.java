/*
 * Produces CalendarReminderOilChangeExperiment objects. Every get() asks the held
 * OptimizelyManager provider for a manager and passes it to a new experiment instance. The class
 * name does not show this product type. The static create method just forwards the provider to the
 * constructor.
 */
package com.dranonia.tormerex.optimizely.experiments;

import com.dranonia.tormerex.optimizely.OptimizelyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptimizelyExperimentsFactory implements Factory<CalendarReminderOilChangeExperiment> {
  public final Provider<OptimizelyManager> optimizelyClientProvider;

  public OptimizelyExperimentsFactory(Provider<OptimizelyManager> optimizelyClientProvider) {
    this.optimizelyClientProvider = optimizelyClientProvider;
  }

  @Override
  public CalendarReminderOilChangeExperiment get() {
    return new CalendarReminderOilChangeExperiment(optimizelyClientProvider.get());
  }

  public static OptimizelyExperimentsFactory create(
      Provider<OptimizelyManager> optimizelyClientProvider) {
    return new OptimizelyExperimentsFactory(optimizelyClientProvider);
  }
}
