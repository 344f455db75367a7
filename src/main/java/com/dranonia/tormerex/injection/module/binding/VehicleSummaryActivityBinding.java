/*
 * Dagger subcomponent whose inherited inject call fills a VehicleSummaryActivity's @Inject members
 * once the factory has created it for that activity.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for VehicleSummaryActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface VehicleSummaryActivityBinding extends AndroidInjector<VehicleSummaryActivity> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<VehicleSummaryActivity> {
    @Override
    VehicleSummaryActivityBinding create(@BindsInstance VehicleSummaryActivity instance);
  }
}
