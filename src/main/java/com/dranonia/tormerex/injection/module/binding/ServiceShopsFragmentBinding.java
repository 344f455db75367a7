/*
 * Dagger subcomponent built per ServiceShopsFragment through this factory; its inherited inject
 * method fills the fragment's @Inject fields.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for ServiceShopsFragment and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface ServiceShopsFragmentBinding extends AndroidInjector<ServiceShopsFragment> {
  /**
   * create binds the fragment instance into the graph, making it available to anything this
   * subcomponent provides.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<ServiceShopsFragment> {
    @Override
    ServiceShopsFragmentBinding create(@BindsInstance ServiceShopsFragment instance);
  }
}
