/*
 * Dagger subcomponent for injecting a SettingsAccountUpdateEmailActivity; the factory creates it
 * per activity, then its inject call fills the activity's @Inject members.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.sidemenu.settings.SettingsAccountUpdateEmailActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for SettingsAccountUpdateEmailActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface SettingsAccountUpdateEmailActivityBinding extends AndroidInjector<SettingsAccountUpdateEmailActivity> {
  /**
   * The activity passed to create is bound into the graph for bindings that need it.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<SettingsAccountUpdateEmailActivity> {
    @Override
    SettingsAccountUpdateEmailActivityBinding create(@BindsInstance SettingsAccountUpdateEmailActivity instance);
  }
}
