/*
 * Dagger factory that builds a ServiceShopsSearchHelper from providers of a JobManager, an
 * RxLocationProvider and a Context, stored at construction and resolved only inside get.
 */
package com.dranonia.tormerex.feature.util;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.tormerex.location.RxLocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceShopsSearchHelperFactory implements Factory<ServiceShopsSearchHelper> {
  public final Provider<JobManager> jobManagerProvider;
  public final Provider<RxLocationProvider> locationProviderProvider;
  public final Provider<Context> contextProvider;

  public ServiceShopsSearchHelperFactory(Provider<JobManager> jobManagerProvider,
      Provider<RxLocationProvider> locationProviderProvider, Provider<Context> contextProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static ServiceShopsSearchHelperFactory create(Provider<JobManager> jobManagerProvider,
      Provider<RxLocationProvider> locationProviderProvider, Provider<Context> contextProvider) {
    return new ServiceShopsSearchHelperFactory(jobManagerProvider, locationProviderProvider, contextProvider);
  }

  @Override
  public ServiceShopsSearchHelper get() {
    // Each call resolves the three providers in constructor order and builds a new helper; the
    // factory keeps no instance between calls.
    return new ServiceShopsSearchHelper(jobManagerProvider.get(), locationProviderProvider.get(), contextProvider.get());
  }
}
