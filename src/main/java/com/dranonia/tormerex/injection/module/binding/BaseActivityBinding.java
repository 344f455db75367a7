/*
 * Declares a Dagger subcomponent that injects members into a BaseActivity.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.common.view.base.BaseActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for BaseActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface BaseActivityBinding extends AndroidInjector<BaseActivity> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<BaseActivity> {
    @Override
    BaseActivityBinding create(@BindsInstance BaseActivity instance);
  }
}
