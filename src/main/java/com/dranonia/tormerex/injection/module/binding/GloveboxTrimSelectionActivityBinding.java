/*
 * Declares a Dagger subcomponent that performs member injection on a GloveboxTrimSelectionActivity
 * via AndroidInjector.inject.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxTrimSelectionActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for GloveboxTrimSelectionActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface GloveboxTrimSelectionActivityBinding extends AndroidInjector<GloveboxTrimSelectionActivity> {
  /**
   * The factory Dagger implements; the activity passed to create is bound as an instance, so
   * bindings in this subcomponent can request it.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<GloveboxTrimSelectionActivity> {
    @Override
    GloveboxTrimSelectionActivityBinding create(@BindsInstance GloveboxTrimSelectionActivity instance);
  }
}
