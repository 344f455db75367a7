/*
 * Declares a Dagger subcomponent that performs member injection on a MileageIntervalsListFragment
 * via AndroidInjector.inject.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals.MileageIntervalsListFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for MileageIntervalsListFragment and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface MileageIntervalsListFragmentBinding extends AndroidInjector<MileageIntervalsListFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<MileageIntervalsListFragment> {
    @Override
    MileageIntervalsListFragmentBinding create(@BindsInstance MileageIntervalsListFragment instance);
  }
}
