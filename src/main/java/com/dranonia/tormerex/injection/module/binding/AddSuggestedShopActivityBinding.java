/*
 * Declares a Dagger subcomponent that injects the members of an AddSuggestedShopActivity when
 * AndroidInjector.inject is called on it.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.addshop.AddSuggestedShopActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for AddSuggestedShopActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface AddSuggestedShopActivityBinding extends AndroidInjector<AddSuggestedShopActivity> {
  /**
   * Dagger builds the subcomponent through this factory, binding the passed activity as an
   * instance available to its graph.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<AddSuggestedShopActivity> {
    @Override
    AddSuggestedShopActivityBinding create(@BindsInstance AddSuggestedShopActivity instance);
  }
}
