/*
 * Declares a Dagger subcomponent that performs member injection on an OpenRecallsFragment.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.openrecalls.OpenRecallsFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for OpenRecallsFragment and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface OpenRecallsFragmentBinding extends AndroidInjector<OpenRecallsFragment> {
  interface Builder extends AndroidInjector.Factory<OpenRecallsFragment> {
    @Override
    OpenRecallsFragmentBinding create(@BindsInstance OpenRecallsFragment instance);
  }

  /**
   * The annotated factory Dagger implements; create binds the passed fragment into the
   * subcomponent.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<OpenRecallsFragment> {
    @Override
    OpenRecallsFragmentBinding create(@BindsInstance OpenRecallsFragment instance);
  }
}
