/*
 * Declares a Dagger subcomponent that injects members into a LoginActivity.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.login.LoginActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for LoginActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface LoginActivityBinding extends AndroidInjector<LoginActivity> {
  interface Builder extends AndroidInjector.Factory<LoginActivity> {
    @Override
    LoginActivityBinding create(@BindsInstance LoginActivity instance);
  }

  /**
   * The annotated factory Dagger implements; create binds the given activity.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<LoginActivity> {
    @Override
    LoginActivityBinding create(@BindsInstance LoginActivity instance);
  }
}
