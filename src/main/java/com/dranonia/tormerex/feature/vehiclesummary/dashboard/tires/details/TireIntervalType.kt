package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details

/**
 *  Descriptor for the setting type we want to alter through the [TireIntervalSelectionDialog]
 */

enum class TireIntervalType {
  /**
   * The dialog passes the constant's name as a string and parses it back with valueOf.
   */
  WARRANTY_MILES,
  WARRANTY_YEARS,
  REMINDER_MILES,
  REMINDER_YEARS,
  TIRE_NUMBER;
}
