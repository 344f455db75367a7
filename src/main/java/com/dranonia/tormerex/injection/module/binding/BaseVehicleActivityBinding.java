/*
 * Declares a Dagger subcomponent that injects members into a BaseVehicleActivity via
 * AndroidInjector.inject.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for BaseVehicleActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface BaseVehicleActivityBinding extends AndroidInjector<BaseVehicleActivity> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<BaseVehicleActivity> {
    @Override
    BaseVehicleActivityBinding create(@BindsInstance BaseVehicleActivity instance);
  }
}
