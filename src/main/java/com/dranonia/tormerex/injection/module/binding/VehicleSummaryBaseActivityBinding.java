/*
 * Dagger subcomponent for VehicleSummaryBaseActivity: the factory creates it with the activity,
 * and inject then fills the activity's @Inject members.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.common.VehicleSummaryBaseActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for VehicleSummaryBaseActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface VehicleSummaryBaseActivityBinding extends AndroidInjector<VehicleSummaryBaseActivity> {
  /**
   * create binds the activity so that bindings inside this subcomponent can receive it.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<VehicleSummaryBaseActivity> {
    @Override
    VehicleSummaryBaseActivityBinding create(@BindsInstance VehicleSummaryBaseActivity instance);
  }
}
