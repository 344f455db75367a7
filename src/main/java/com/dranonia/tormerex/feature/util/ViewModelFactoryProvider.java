package com.dranonia.tormerex.feature.util;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get wraps the current map of view model classes to their providers in a new
 * TormeRexViewModelFactory.
 */
public final class ViewModelFactoryProvider implements Factory<TormeRexViewModelFactory> {
  public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  public static ViewModelFactoryProvider create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new ViewModelFactoryProvider(creatorsProvider);
  }

  @Override
  public TormeRexViewModelFactory get() {
    return new TormeRexViewModelFactory(creatorsProvider.get());
  }
}
