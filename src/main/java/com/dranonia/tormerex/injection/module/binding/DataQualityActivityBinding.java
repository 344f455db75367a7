/*
 * Declares a Dagger subcomponent that injects the members of a DataQualityActivity.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.dataquality.DataQualityActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for DataQualityActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface DataQualityActivityBinding extends AndroidInjector<DataQualityActivity> {
  /**
   * Factory for the subcomponent; the activity handed to create is bound as an instance within it.
   */
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<DataQualityActivity> {
    @Override
    DataQualityActivityBinding create(@BindsInstance DataQualityActivity instance);
  }
}
