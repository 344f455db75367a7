/*
 * Declares a Dagger subcomponent that injects members into a UnitOptionsDialog.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.UnitOptionsDialog;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for UnitOptionsDialog and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface GloveboxEditM0Binding extends AndroidInjector<UnitOptionsDialog> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<UnitOptionsDialog> {
    @Override
    GloveboxEditM0Binding create(@BindsInstance UnitOptionsDialog instance);
  }
}
