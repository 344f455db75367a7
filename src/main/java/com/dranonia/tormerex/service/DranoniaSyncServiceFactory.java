/*
 * Holds two providers, one for the Context and one for the DranoniaAccountManager, and produces
 * VehiclePhotoManager objects, a type the class name does not suggest. Both providers are queried
 * again on every get(), so any sharing comes from their own scoping.
 */
package com.dranonia.tormerex.service;

import android.content.Context;

import com.dranonia.tormerex.account.DranoniaAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces VehiclePhotoManager. Each get() makes a new instance from the Context and the
 * DranoniaAccountManager, passed in that order.
 */
public final class DranoniaSyncServiceFactory implements Factory<VehiclePhotoManager> {
  public final Provider<Context> contextProvider;

  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public DranoniaSyncServiceFactory(Provider<Context> contextProvider,
      Provider<DranoniaAccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public VehiclePhotoManager get() {
    return new VehiclePhotoManager(contextProvider.get(), accountManagerProvider.get());
  }

  public static DranoniaSyncServiceFactory create(Provider<Context> contextProvider,
      Provider<DranoniaAccountManager> accountManagerProvider) {
    // create performs no checks and simply forwards both providers to the constructor.
    return new DranoniaSyncServiceFactory(contextProvider, accountManagerProvider);
  }
}
