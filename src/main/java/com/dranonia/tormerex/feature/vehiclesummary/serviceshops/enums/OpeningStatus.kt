package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.enums

import com.dranonia.entities.common.type.WeekDay

/**
 * Opening state of a service shop, used to word its hours, for example in the shop list's spoken
 * description.
 */
sealed class OpeningStatus {
  sealed class OpenStatus(open val closesAt: String) : OpeningStatus() {
    data class OpenNow(override val closesAt: String) : OpenStatus(closesAt)
    data class OpenButClosesSoon(override val closesAt: String) : OpenStatus(closesAt)
  }

  sealed class ClosedStatus(open val opensAt: String) : OpeningStatus() {
    data class ClosedButOpensSoon(override val opensAt: String) : ClosedStatus(opensAt)
    data class ClosedButWillOpenToday(override val opensAt: String) : ClosedStatus(opensAt)
  }

  /**
   * Pairs the weekday of the next opening with its time, so the day can be worded as tomorrow or
   * named.
   */
  data class ClosedForTheDay(val opensAt: Pair<WeekDay, String>) : OpeningStatus()

  object TemporarilyClosed : OpeningStatus()
}
