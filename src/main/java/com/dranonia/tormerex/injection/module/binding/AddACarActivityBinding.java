/*
 * Declares a Dagger subcomponent whose inject method fills the injected members of an
 * AddACarActivity.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.addcar.AddACarActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for AddACarActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface AddACarActivityBinding extends AndroidInjector<AddACarActivity> {
  /**
   * Dagger implements this factory; create binds the given activity into the subcomponent's graph.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<AddACarActivity> {
    @Override
    AddACarActivityBinding create(@BindsInstance AddACarActivity instance);
  }
}
