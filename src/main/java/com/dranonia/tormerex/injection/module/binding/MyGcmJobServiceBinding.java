package com.dranonia.tormerex.injection.module.binding;

import com.dranonia.tormerex.service.MyGcmJobService;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/** Injector subcomponent for MyGcmJobService and its subclasses (see DranoniaAndroidInjector). */
@Subcomponent
public interface MyGcmJobServiceBinding extends AndroidInjector<MyGcmJobService> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<MyGcmJobService> {
    @Override
    MyGcmJobServiceBinding create(@BindsInstance MyGcmJobService instance);
  }
}
