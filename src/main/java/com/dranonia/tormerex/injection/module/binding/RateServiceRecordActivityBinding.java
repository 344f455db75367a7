/*
 * Declares a Dagger subcomponent that injects members into a RateServiceRecordActivity via
 * AndroidInjector.inject.
 */
package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.rateandreview.RateServiceRecordActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for RateServiceRecordActivity and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface RateServiceRecordActivityBinding extends AndroidInjector<RateServiceRecordActivity> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<RateServiceRecordActivity> {
    @Override
    RateServiceRecordActivityBinding create(@BindsInstance RateServiceRecordActivity instance);
  }
}
