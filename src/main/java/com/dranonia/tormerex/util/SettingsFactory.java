/*
 * Creates a Settings object from a Context supplied by a Provider, fetching the Context and
 * building a new Settings on every get() call.
 */
package com.dranonia.tormerex.util;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsFactory implements Factory<Settings> {
  public final Provider<Context> contextProvider;

  public SettingsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SettingsFactory create(Provider<Context> contextProvider) {
    return new SettingsFactory(contextProvider);
  }

  @Override
  public Settings get() {
    return new Settings(contextProvider.get());
  }
}
