package com.dranonia.tormerex.feature.vehiclesummary.common;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.tormerex.service.VehicleSyncStatus;

/**
 * Field setters for BaseSummaryFragment, the base of the vehicle summary tabs. Each setter only
 * assigns.
 */
public final class VehicleSummaryFragmentInjector {
  public static void setVehicleSyncStatus(BaseSummaryFragment instance, VehicleSyncStatus vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }

  public static void setJobManager(BaseSummaryFragment instance, JobManager jobManager) {
    instance.jobManager = jobManager;
  }
}
