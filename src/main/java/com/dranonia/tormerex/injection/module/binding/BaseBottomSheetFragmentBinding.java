/*
 * Declares a Dagger subcomponent that performs member injection on a BaseBottomSheetFragment.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.common.view.base.BaseBottomSheetFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for BaseBottomSheetFragment and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface BaseBottomSheetFragmentBinding extends AndroidInjector<BaseBottomSheetFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<BaseBottomSheetFragment> {
    @Override
    BaseBottomSheetFragmentBinding create(@BindsInstance BaseBottomSheetFragment instance);
  }
}
