/*
 * Declares a Dagger subcomponent that injects the members of a FindShopsActivity.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for FindShopsActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface FindShopsActivityBinding extends AndroidInjector<FindShopsActivity> {
  /**
   * The factory Dagger implements to create this subcomponent, binding the passed activity into
   * it.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<FindShopsActivity> {
    @Override
    FindShopsActivityBinding create(@BindsInstance FindShopsActivity instance);
  }
}
