/*
 * Supplies GeneralExperiment objects: each get() resolves the OptimizelyManager provider once and
 * builds a new GeneralExperiment around it. The produced type is GeneralExperiment, which the
 * class name does not state. create only wraps the constructor.
 */
package com.dranonia.tormerex.optimizely.experiments;

import com.dranonia.tormerex.optimizely.OptimizelyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptimizelyDecisionFactory implements Factory<GeneralExperiment> {
  public final Provider<OptimizelyManager> optimizelyClientProvider;

  public OptimizelyDecisionFactory(Provider<OptimizelyManager> optimizelyClientProvider) {
    this.optimizelyClientProvider = optimizelyClientProvider;
  }

  @Override
  public GeneralExperiment get() {
    return new GeneralExperiment(optimizelyClientProvider.get());
  }

  public static OptimizelyDecisionFactory create(
      Provider<OptimizelyManager> optimizelyClientProvider) {
    return new OptimizelyDecisionFactory(optimizelyClientProvider);
  }
}
