/*
 * Dagger subcomponent made per WidgetDashboardService by the factory; its inherited inject call
 * fills the service's @Inject members.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.widget.medium.WidgetDashboardService;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for WidgetDashboardService and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface WidgetDashboardServiceBinding extends AndroidInjector<WidgetDashboardService> {
  /**
   * The service passed to create is bound into the graph for bindings that depend on it.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<WidgetDashboardService> {
    @Override
    WidgetDashboardServiceBinding create(@BindsInstance WidgetDashboardService instance);
  }
}
