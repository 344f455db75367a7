/*
 * Declares a Dagger subcomponent that injects members into a DranoniaValueActivity via
 * AndroidInjector.inject.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.price.DranoniaValueActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for DranoniaValueActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface DranoniaValueActivityBinding extends AndroidInjector<DranoniaValueActivity> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<DranoniaValueActivity> {
    @Override
    DranoniaValueActivityBinding create(@BindsInstance DranoniaValueActivity instance);
  }
}
