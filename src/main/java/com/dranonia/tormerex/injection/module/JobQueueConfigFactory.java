/*
 * Supplies the job queue library's Configuration to the Dagger graph by resolving a Context and
 * passing it to the app module's provideJobQueueConfig. Each get() call builds through the module
 * again, and a null result is rejected.
 */
package com.dranonia.tormerex.injection.module;

import android.content.Context;
import com.birbit.android.jobqueue.config.Configuration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Provides the job queue configuration (AppModule.provideJobQueueConfig). */
public final class JobQueueConfigFactory implements Factory<Configuration> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public JobQueueConfigFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Configuration get() {
    return provideJobQueueConfig(module, contextProvider.get());
  }

  public static JobQueueConfigFactory create(AppModule module, Provider<Context> contextProvider) {
    return new JobQueueConfigFactory(module, contextProvider);
  }

  public static Configuration provideJobQueueConfig(AppModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideJobQueueConfig(context));
  }
}
