/*
 * Declares a Dagger subcomponent that injects the members of a BaseDialogFragment.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for BaseDialogFragment and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface CommonBaseDBinding extends AndroidInjector<BaseDialogFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<BaseDialogFragment> {
    @Override
    CommonBaseDBinding create(@BindsInstance BaseDialogFragment instance);
  }
}
