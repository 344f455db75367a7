/*
 * Declares a Dagger subcomponent that injects the members of a NoRecallDataActivity.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.norecalldata.NoRecallDataActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for NoRecallDataActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface NoRecallDataActivityBinding extends AndroidInjector<NoRecallDataActivity> {
  interface Builder extends AndroidInjector.Factory<NoRecallDataActivity> {
    @Override
    NoRecallDataActivityBinding create(@BindsInstance NoRecallDataActivity instance);
  }

  /**
   * Dagger implements this annotated factory; create binds the given activity into the
   * subcomponent's graph.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<NoRecallDataActivity> {
    @Override
    NoRecallDataActivityBinding create(@BindsInstance NoRecallDataActivity instance);
  }
}
