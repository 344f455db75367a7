/*
 * Declares a Dagger subcomponent that injects members into a RateCarPromptDialog.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.RateCarPromptDialog;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for RateCarPromptDialog and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface DashboardItemBinding extends AndroidInjector<RateCarPromptDialog> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<RateCarPromptDialog> {
    @Override
    DashboardItemBinding create(@BindsInstance RateCarPromptDialog instance);
  }
}
