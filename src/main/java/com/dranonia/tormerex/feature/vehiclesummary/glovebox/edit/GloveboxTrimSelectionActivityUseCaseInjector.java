/*
 * Stores the given UpdateServiceScheduleIdentifierUseCase in the trim selection activity's field
 * by direct assignment, so it needs an existing activity instance.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit;

import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateServiceScheduleIdentifierUseCase;

public final class GloveboxTrimSelectionActivityUseCaseInjector {
  public static void injectUpdateServiceScheduleIdentifierUseCase(
      GloveboxTrimSelectionActivity instance,
      UpdateServiceScheduleIdentifierUseCase updateServiceScheduleIdentifierUseCase) {
    instance.updateServiceScheduleIdentifierUseCase = updateServiceScheduleIdentifierUseCase;
  }
}
