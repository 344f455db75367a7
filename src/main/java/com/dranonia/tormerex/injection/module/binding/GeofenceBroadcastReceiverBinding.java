/*
 * Declares a Dagger subcomponent that performs member injection on a GeofenceBroadcastReceiver.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.geofencing.GeofenceBroadcastReceiver;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for GeofenceBroadcastReceiver and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface GeofenceBroadcastReceiverBinding extends AndroidInjector<GeofenceBroadcastReceiver> {
  /**
   * Dagger implements this factory; the receiver passed to create is bound as an instance inside
   * the subcomponent.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<GeofenceBroadcastReceiver> {
    @Override
    GeofenceBroadcastReceiverBinding create(@BindsInstance GeofenceBroadcastReceiver instance);
  }
}
