/*
 * Produces GloveboxToSettingsExperiment objects, a type the class name does not reveal. Each get()
 * takes one OptimizelyManager from the provider and constructs a new experiment with it. create
 * forwards the single provider unchanged to the constructor.
 */
package com.dranonia.tormerex.optimizely.experiments;

import com.dranonia.tormerex.optimizely.OptimizelyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptimizelyFeatureFactory implements Factory<GloveboxToSettingsExperiment> {
  public final Provider<OptimizelyManager> optimizelyClientProvider;

  public OptimizelyFeatureFactory(Provider<OptimizelyManager> optimizelyClientProvider) {
    this.optimizelyClientProvider = optimizelyClientProvider;
  }

  @Override
  public GloveboxToSettingsExperiment get() {
    return new GloveboxToSettingsExperiment(optimizelyClientProvider.get());
  }

  public static OptimizelyFeatureFactory create(
      Provider<OptimizelyManager> optimizelyClientProvider) {
    return new OptimizelyFeatureFactory(optimizelyClientProvider);
  }
}
