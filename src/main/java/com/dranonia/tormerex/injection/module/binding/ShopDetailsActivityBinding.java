/*
 * Dagger subcomponent that fills a ShopDetailsActivity's @Inject members through its inherited
 * inject call after the factory creates it.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for ShopDetailsActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface ShopDetailsActivityBinding extends AndroidInjector<ShopDetailsActivity> {
  /**
   * create binds that activity instance, so bindings in this subcomponent can take it as a
   * dependency.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<ShopDetailsActivity> {
    @Override
    ShopDetailsActivityBinding create(@BindsInstance ShopDetailsActivity instance);
  }
}
