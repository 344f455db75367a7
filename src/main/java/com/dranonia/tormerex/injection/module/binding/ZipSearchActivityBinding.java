/*
 * Dagger subcomponent that injects a ZipSearchActivity: the factory creates it for the activity
 * and inject then fills its @Inject members.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.common.ZipSearchActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for ZipSearchActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface ZipSearchActivityBinding extends AndroidInjector<ZipSearchActivity> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<ZipSearchActivity> {
    @Override
    ZipSearchActivityBinding create(@BindsInstance ZipSearchActivity instance);
  }
}
