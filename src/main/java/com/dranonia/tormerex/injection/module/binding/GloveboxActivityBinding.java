/*
 * Declares a Dagger subcomponent that injects members into a GloveboxActivity.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for GloveboxActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface GloveboxActivityBinding extends AndroidInjector<GloveboxActivity> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<GloveboxActivity> {
    @Override
    GloveboxActivityBinding create(@BindsInstance GloveboxActivity instance);
  }
}
