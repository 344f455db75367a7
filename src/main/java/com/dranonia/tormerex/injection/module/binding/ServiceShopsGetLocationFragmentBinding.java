/*
 * Dagger subcomponent that injects one ServiceShopsGetLocationFragment: the factory creates it
 * with the fragment, and the inherited inject call then fills the fragment's @Inject members.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.subfragments.ServiceShopsGetLocationFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for ServiceShopsGetLocationFragment and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface ServiceShopsGetLocationFragmentBinding extends AndroidInjector<ServiceShopsGetLocationFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<ServiceShopsGetLocationFragment> {
    @Override
    ServiceShopsGetLocationFragmentBinding create(@BindsInstance ServiceShopsGetLocationFragment instance);
  }
}
