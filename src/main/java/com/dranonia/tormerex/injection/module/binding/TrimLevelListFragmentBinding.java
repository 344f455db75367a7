/*
 * Dagger subcomponent that injects a TrimLevelListFragment; the factory must create it with the
 * fragment before inject is called.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.trimlevels.TrimLevelListFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for TrimLevelListFragment and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface TrimLevelListFragmentBinding extends AndroidInjector<TrimLevelListFragment> {
  /**
   * The fragment passed to create becomes a binding that this subcomponent's dependencies can
   * request.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<TrimLevelListFragment> {
    @Override
    TrimLevelListFragmentBinding create(@BindsInstance TrimLevelListFragment instance);
  }
}
