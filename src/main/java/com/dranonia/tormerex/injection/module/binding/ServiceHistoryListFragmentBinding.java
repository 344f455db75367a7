/*
 * Dagger subcomponent whose inherited inject call fills the @Inject members of one
 * ServiceHistoryListFragment; the factory below must create it for that fragment first.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.ServiceHistoryListFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for ServiceHistoryListFragment and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface ServiceHistoryListFragmentBinding extends AndroidInjector<ServiceHistoryListFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<ServiceHistoryListFragment> {
    @Override
    ServiceHistoryListFragmentBinding create(@BindsInstance ServiceHistoryListFragment instance);
  }
}
