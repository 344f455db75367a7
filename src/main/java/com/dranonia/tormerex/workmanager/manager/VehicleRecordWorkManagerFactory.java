/*
 * Supplies VehicleRecordWorkManager instances. The Context is read from its Provider only inside
 * get(), so the factory can be built before a Context is available.
 */
package com.dranonia.tormerex.workmanager.manager;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VehicleRecordWorkManagerFactory implements Factory<VehicleRecordWorkManager> {
  public final Provider<Context> contextProvider;

  public VehicleRecordWorkManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static VehicleRecordWorkManagerFactory create(Provider<Context> contextProvider) {
    return new VehicleRecordWorkManagerFactory(contextProvider);
  }

  @Override
  public VehicleRecordWorkManager get() {
    // There is no null check, so a null contextProvider fails here with NullPointerException and
    // not in the constructor.
    return new VehicleRecordWorkManager(contextProvider.get());
  }
}
