/*
 * Declares a Dagger subcomponent whose inject method populates the injected members of a
 * BaseDashboardWidgetProvider.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.widget.BaseDashboardWidgetProvider;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for BaseDashboardWidgetProvider and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface BaseDashboardWidgetProviderBinding extends AndroidInjector<BaseDashboardWidgetProvider> {
  /**
   * Factory for the subcomponent; the provider passed to create becomes a bound instance within
   * the subcomponent's graph.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<BaseDashboardWidgetProvider> {
    @Override
    BaseDashboardWidgetProviderBinding create(@BindsInstance BaseDashboardWidgetProvider instance);
  }
}
