/*
 * Yields a job queue JobManager by resolving a Configuration and passing it to the network
 * module's provideJobQueue, with a null check on the result.
 */
package com.dranonia.tormerex.injection.module;

import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobManagerFactory implements Factory<JobManager> {
  public final NetworkModule module;

  /**
   * Supplies the Configuration; it is resolved again on every get(), so the factory never holds
   * one.
   */
  public final Provider<Configuration> configProvider;

  public JobManagerFactory(
      NetworkModule module,
      Provider<Configuration> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public JobManager get() {
    // Each call reaches the module anew; whether one JobManager is shared depends on the module or
    // on scoping outside this factory.
    return provideJobManager(module, configProvider.get());
  }

  public static JobManagerFactory create(
      NetworkModule module, Provider<Configuration> configProvider) {
    return new JobManagerFactory(module, configProvider);
  }

  public static JobManager provideJobManager(
      NetworkModule instance,
      Configuration config) {
    // Throws a NullPointerException with the shown message if the module returns null.
    return Preconditions.checkNotNull(instance.provideJobQueue(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
