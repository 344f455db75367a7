/*
 * Supplies a ContextHelper by resolving a Context and handing it to the app module's
 * provideFeatureUtils; a null result is rejected with a NullPointerException before it reaches any
 * consumer.
 */
package com.dranonia.tormerex.injection.module;

import android.content.Context;

import com.dranonia.tormerex.feature.util.ContextHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureUtilFactory implements Factory<ContextHelper> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public FeatureUtilFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextHelper get() {
    // The context provider is resolved on each call, so the factory holds no Context between
    // calls.
    return provideFeatureUtil(module, contextProvider.get());
  }

  public static FeatureUtilFactory create(AppModule module, Provider<Context> contextProvider) {
    return new FeatureUtilFactory(module, contextProvider);
  }

  public static ContextHelper provideFeatureUtil(AppModule instance, Context context) {
    // Returns the module's value unchanged when it is non-null; a null throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideFeatureUtils(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
