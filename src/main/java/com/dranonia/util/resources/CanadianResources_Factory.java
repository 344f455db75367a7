/*
 * Dagger factory for CanadianResources that takes its Context from a provider.
 */
package com.dranonia.util.resources;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Builds the region-aware resource lookup over the application context. */
public final class CanadianResources_Factory implements Factory<CanadianResources> {
  public final Provider<Context> contextProvider;

  public CanadianResources_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CanadianResources get() {
    // The context is fetched again on each call, and each call builds a fresh CanadianResources
    // through newInstance, which also works on its own with a context the caller already holds.
    return newInstance(contextProvider.get());
  }

  public static CanadianResources_Factory create(Provider<Context> contextProvider) {
    return new CanadianResources_Factory(contextProvider);
  }

  public static CanadianResources newInstance(Context context) {
    return new CanadianResources(context);
  }
}
