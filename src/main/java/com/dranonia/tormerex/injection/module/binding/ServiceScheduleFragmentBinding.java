/*
 * Dagger subcomponent that injects a ServiceScheduleFragment: create it through the factory with
 * the fragment, then call inject on it.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.ServiceScheduleFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for ServiceScheduleFragment and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface ServiceScheduleFragmentBinding extends AndroidInjector<ServiceScheduleFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<ServiceScheduleFragment> {
    @Override
    ServiceScheduleFragmentBinding create(@BindsInstance ServiceScheduleFragment instance);
  }
}
