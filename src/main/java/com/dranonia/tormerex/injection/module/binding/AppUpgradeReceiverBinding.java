/*
 * Declares a Dagger subcomponent that injects the members of an AppUpgradeReceiver.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.update.AppUpgradeReceiver;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for AppUpgradeReceiver and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface AppUpgradeReceiverBinding extends AndroidInjector<AppUpgradeReceiver> {
  /**
   * create binds the receiver instance into the subcomponent so it can be requested there as a
   * dependency.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<AppUpgradeReceiver> {
    @Override
    AppUpgradeReceiverBinding create(@BindsInstance AppUpgradeReceiver instance);
  }
}
