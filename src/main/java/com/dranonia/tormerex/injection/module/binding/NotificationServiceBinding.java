/*
 * Declares a Dagger subcomponent that injects the members of a NotificationService.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.notification.NotificationService;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for NotificationService and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface NotificationServiceBinding extends AndroidInjector<NotificationService> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<NotificationService> {
    @Override
    NotificationServiceBinding create(@BindsInstance NotificationService instance);
  }
}
