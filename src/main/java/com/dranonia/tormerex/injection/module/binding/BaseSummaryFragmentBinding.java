/*
 * Declares a Dagger subcomponent that performs member injection on a BaseSummaryFragment.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.common.BaseSummaryFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for BaseSummaryFragment and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface BaseSummaryFragmentBinding extends AndroidInjector<BaseSummaryFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<BaseSummaryFragment> {
    @Override
    BaseSummaryFragmentBinding create(@BindsInstance BaseSummaryFragment instance);
  }
}
