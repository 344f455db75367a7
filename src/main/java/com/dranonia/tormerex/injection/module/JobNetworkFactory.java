/*
 * Resolves a Configuration and passes it to the network module's provideNetworkUtil to produce the
 * job queue's NetworkUtil, then rejects a null result. get() uses the held provider, while the
 * static provideJobNetwork takes an already resolved Configuration.
 */
package com.dranonia.tormerex.injection.module;

import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.network.NetworkUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the NetworkUtil from NetworkModule.provideNetworkUtil, using the same Configuration
 * binding as the j factory. Nothing is cached between get() calls.
 */
public final class JobNetworkFactory implements Factory<NetworkUtil> {
  public final NetworkModule module;

  /**
   * Resolved inside get(), not in the constructor, so the Configuration is fetched only when a
   * NetworkUtil is requested.
   */
  public final Provider<Configuration> configProvider;

  public JobNetworkFactory(NetworkModule module, Provider<Configuration> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public NetworkUtil get() {
    return provideJobNetwork(module, configProvider.get());
  }

  public static JobNetworkFactory create(NetworkModule module, Provider<Configuration> configProvider) {
    return new JobNetworkFactory(module, configProvider);
  }

  public static NetworkUtil provideJobNetwork(NetworkModule instance, Configuration config) {
    // checkNotNull returns the module's value as is, or throws a NullPointerException with this
    // message when it is null.
    return Preconditions.checkNotNull(instance.provideNetworkUtil(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
