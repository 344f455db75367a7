/*
 * Declares a Dagger subcomponent that injects members into a NotificationReceiver.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.notification.NotificationReceiver;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for NotificationReceiver and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface NotificationReceiverBinding extends AndroidInjector<NotificationReceiver> {
  /**
   * Dagger implements this factory; the receiver passed to create becomes a bound instance inside
   * the subcomponent.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<NotificationReceiver> {
    @Override
    NotificationReceiverBinding create(@BindsInstance NotificationReceiver instance);
  }
}
