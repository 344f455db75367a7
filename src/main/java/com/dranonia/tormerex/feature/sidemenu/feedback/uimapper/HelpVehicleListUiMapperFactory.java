/*
 * Supplies VehicleUiMapper objects to Dagger. create returns the shared INSTANCE, and every get
 * call constructs a new mapper with no dependencies.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.uimapper;

import dagger.internal.Factory;

public final class HelpVehicleListUiMapperFactory implements Factory<VehicleUiMapper> {
  public static final HelpVehicleListUiMapperFactory INSTANCE = new HelpVehicleListUiMapperFactory();

  @Override
  public VehicleUiMapper get() {
    return new VehicleUiMapper();
  }

  public static HelpVehicleListUiMapperFactory create() {
    return INSTANCE;
  }
}
