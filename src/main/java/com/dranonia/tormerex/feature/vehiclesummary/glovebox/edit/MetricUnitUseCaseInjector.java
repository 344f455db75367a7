/*
 * Sets a UnitOptionsDialog's updateMetricUnitUseCase field directly, so the dialog must already be
 * constructed when this runs.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit;

import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateMetricUnitUseCase;

public final class MetricUnitUseCaseInjector {
  public static void injectUpdateMetricUnitUseCase(UnitOptionsDialog instance,
      UpdateMetricUnitUseCase updateMetricUnitUseCase) {
    instance.updateMetricUnitUseCase = updateMetricUnitUseCase;
  }
}
