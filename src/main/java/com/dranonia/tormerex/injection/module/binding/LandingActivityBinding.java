/*
 * Declares a Dagger subcomponent that injects members into a LandingActivity.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.deeplink.LandingActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for LandingActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface LandingActivityBinding extends AndroidInjector<LandingActivity> {
  /**
   * Dagger implements this factory; create binds the activity instance into the subcomponent.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<LandingActivity> {
    @Override
    LandingActivityBinding create(@BindsInstance LandingActivity instance);
  }
}
