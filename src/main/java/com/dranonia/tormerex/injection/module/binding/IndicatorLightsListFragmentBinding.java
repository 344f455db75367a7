/*
 * Declares a Dagger subcomponent that performs member injection on an IndicatorLightsListFragment
 * via AndroidInjector.inject.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights.IndicatorLightsListFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for IndicatorLightsListFragment and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface IndicatorLightsListFragmentBinding extends AndroidInjector<IndicatorLightsListFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<IndicatorLightsListFragment> {
    @Override
    IndicatorLightsListFragmentBinding create(@BindsInstance IndicatorLightsListFragment instance);
  }
}
