/*
 * Writes each dependency of DashboardFragment straight into one of its fields, using one static
 * setter per field, with no checks and no ordering between them. Because the fields are assigned
 * directly, they must stay visible in this package, and renaming a field means renaming its use
 * here.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo;
import com.dranonia.tormerex.optimizely.experiments.GloveboxToSettingsExperiment;
import com.dranonia.tormerex.optimizely.experiments.OilChangeLayoutExperiment;
import com.dranonia.tormerex.util.Settings;

/**
 * Field setters for DashboardFragment's injected members. Each setter only assigns.
 */
public final class DashboardFragmentInjector {
  public static void setDashboardViewModelFactory(DashboardFragment instance,
      DashboardViewModel.DashboardViewModelFactory factory) {
    // The factory is only stored; building the dashboard view model from it is left to the
    // fragment.
    instance.dashboardVmFactory = factory;
  }

  /** The glovebox/settings experiment that picks the toolbar button and its tracking tag. */
  public static void setTrackingProvider(DashboardFragment instance,
      GloveboxToSettingsExperiment experiment) {
    instance.gloveboxToSettingsExperiment = experiment;
  }

  public static void setGarageRepo(DashboardFragment instance, GarageRepo garageRepo) {
    instance.garageRepo = garageRepo;
  }

  public static void setCarCareTracking(DashboardFragment instance,
      CarCareTrackingHelper trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  public static void setVehicleDatabase(DashboardFragment instance,
      VehicleDatabase vehicleDatabase) {
    instance.vehicleDatabase = vehicleDatabase;
  }

  public static void setOilChangeExperiment(DashboardFragment instance,
      OilChangeLayoutExperiment experiment) {
    // Setter and field names differ here and in setTrackingProvider, so search by field name when
    // tracing where a dependency lands.
    instance.oilChangePageExperiment = experiment;
  }

  public static void setSettings(DashboardFragment instance, Settings settings) {
    instance.settings = settings;
  }
}
