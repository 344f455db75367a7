/*
 * Declares a Dagger subcomponent that injects members into a DashboardFragment.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for DashboardFragment and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface DashboardFragmentBinding extends AndroidInjector<DashboardFragment> {
  /**
   * The factory Dagger implements; create takes the fragment and binds it so bindings in the
   * subcomponent can use it.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<DashboardFragment> {
    @Override
    DashboardFragmentBinding create(@BindsInstance DashboardFragment instance);
  }
}
