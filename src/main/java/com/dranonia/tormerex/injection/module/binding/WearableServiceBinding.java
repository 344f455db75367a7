/*
 * Dagger subcomponent that fills a WearableService's @Inject members; create it with the service
 * through the factory, then call inject.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.wear.WearableService;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for WearableService (see DranoniaAndroidInjector). */
@Subcomponent
public interface WearableServiceBinding extends AndroidInjector<WearableService> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<WearableService> {
    @Override
    WearableServiceBinding create(@BindsInstance WearableService instance);
  }
}
