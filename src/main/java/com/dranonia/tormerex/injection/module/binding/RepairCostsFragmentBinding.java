/*
 * Declares a Dagger subcomponent that injects the members of a RepairCostsFragment.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.repaircosts.RepairCostsFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for RepairCostsFragment and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface RepairCostsFragmentBinding extends AndroidInjector<RepairCostsFragment> {
  /**
   * The factory Dagger implements; the fragment given to create is bound as an instance inside the
   * subcomponent.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<RepairCostsFragment> {
    @Override
    RepairCostsFragmentBinding create(@BindsInstance RepairCostsFragment instance);
  }
}
