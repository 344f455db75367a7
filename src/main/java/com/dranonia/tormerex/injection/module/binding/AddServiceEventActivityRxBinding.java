/*
 * Declares a Dagger subcomponent that performs member injection for AddServiceEventActivityRx
 * instances via AndroidInjector.inject.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for AddServiceEventActivityRx and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface AddServiceEventActivityRxBinding extends AndroidInjector<AddServiceEventActivityRx> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<AddServiceEventActivityRx> {
    @Override
    AddServiceEventActivityRxBinding create(@BindsInstance AddServiceEventActivityRx instance);
  }
}
