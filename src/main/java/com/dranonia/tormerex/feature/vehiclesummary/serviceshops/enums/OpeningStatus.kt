/*
 * Models a shop's opening state as a sealed hierarchy, so a when over it can cover the open,
 * closed-until-later, closed-for-the-day and temporarily-closed cases.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.enums

import com.dranonia.entities.common.type.WeekDay

sealed class OpeningStatus {
  sealed class OpenStatus(open val closesAt: String) : OpeningStatus() {
    data class OpenNow(override val closesAt: String) : OpenStatus(closesAt)
    data class OpenButClosesSoon(override val closesAt: String) : OpenStatus(closesAt)
  }

  /** closesAt holds the opening time here; opensAt names it. */
  sealed class ClosedStatus(open val closesAt: String) : OpeningStatus() {
    val opensAt: String get() = closesAt
    data class ClosedButOpensSoon(override val closesAt: String) : ClosedStatus(closesAt)
    data class ClosedButWillOpenToday(override val closesAt: String) : ClosedStatus(closesAt)
  }

  /**
   * Here closesAt pairs the weekday the shop next opens with that opening time, and opensAt
   * returns the same pair.
   */
  data class ClosedForTheDay(val closesAt: Pair<WeekDay, String>) : OpeningStatus() {
    val opensAt: Pair<WeekDay, String> get() = closesAt
  }

  object TemporarilyClosed : OpeningStatus()
}
