/*
 * Declares a Dagger subcomponent that injects the members of a BaseUserActivity.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for BaseUserActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface BaseUserActivityBinding extends AndroidInjector<BaseUserActivity> {
  /**
   * Factory Dagger implements to create the subcomponent, binding the given activity into its
   * graph.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<BaseUserActivity> {
    @Override
    BaseUserActivityBinding create(@BindsInstance BaseUserActivity instance);
  }
}
