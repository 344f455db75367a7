/*
 * Declares a Dagger subcomponent that injects members into a BaseFragment.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.common.view.base.BaseFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for BaseFragment and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface BaseFragmentBinding extends AndroidInjector<BaseFragment> {
  /**
   * Dagger implements this factory; create binds the fragment instance into the subcomponent.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<BaseFragment> {
    @Override
    BaseFragmentBinding create(@BindsInstance BaseFragment instance);
  }
}
