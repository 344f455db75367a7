/*
 * Declares a Dagger subcomponent that performs member injection on a DranoniaPushListenerService.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.service.DranoniaPushListenerService;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for DranoniaPushListenerService and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface DranoniaPushListenerServiceBinding extends AndroidInjector<DranoniaPushListenerService> {
  /**
   * Dagger implements this factory; create binds the service instance so dependencies inside the
   * subcomponent can request it.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<DranoniaPushListenerService> {
    @Override
    DranoniaPushListenerServiceBinding create(@BindsInstance DranoniaPushListenerService instance);
  }
}
