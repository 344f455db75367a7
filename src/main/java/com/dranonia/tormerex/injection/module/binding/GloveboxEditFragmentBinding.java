/*
 * Declares a Dagger subcomponent that injects the members of a GloveboxEditFragment.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxEditFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for GloveboxEditFragment and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface GloveboxEditFragmentBinding extends AndroidInjector<GloveboxEditFragment> {
  /**
   * Factory Dagger implements for the subcomponent; create makes the passed fragment available as
   * a binding within its graph.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<GloveboxEditFragment> {
    @Override
    GloveboxEditFragmentBinding create(@BindsInstance GloveboxEditFragment instance);
  }
}
