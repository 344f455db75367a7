/*
 * Declares a Dagger subcomponent that injects the members of a HelpVehicleListFragment.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.sidemenu.feedback.fragment.HelpVehicleListFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for HelpVehicleListFragment and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface HelpVehicleListFragmentBinding extends AndroidInjector<HelpVehicleListFragment> {
  /**
   * Dagger creates the subcomponent through this factory, binding the given fragment as an
   * instance available within its graph.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<HelpVehicleListFragment> {
    @Override
    HelpVehicleListFragmentBinding create(@BindsInstance HelpVehicleListFragment instance);
  }
}
