/*
 * Supplies WidgetPreferences built from the context resolved at call time.
 */
package com.dranonia.tormerex.feature.widget;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new WidgetPreferences from the provided Context.
 */
public final class WidgetPreferencesFactory implements Factory<WidgetPreferences> {
  public final Provider<Context> contextProvider;

  public WidgetPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WidgetPreferences get() {
    return new WidgetPreferences(contextProvider.get());
  }

  /**
   * Stores the provider only; the context is not resolved until get.
   */
  public static WidgetPreferencesFactory create(Provider<Context> contextProvider) {
    return new WidgetPreferencesFactory(contextProvider);
  }
}
