/*
 * Dagger subcomponent made per ShopMoreInfoActivity by the factory; calling inject on it with the
 * activity fills the activity's @Inject members.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.moreinfo.ShopMoreInfoActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for ShopMoreInfoActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface ShopMoreInfoActivityBinding extends AndroidInjector<ShopMoreInfoActivity> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<ShopMoreInfoActivity> {
    @Override
    ShopMoreInfoActivityBinding create(@BindsInstance ShopMoreInfoActivity instance);
  }
}
