/*
 * Optional remaining time and distance, plus what they are based on.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class Remaining(
  val time: RemainingTime? = null,
  val distance: RemainingDistance? = null,
  val basedOn: BasedOn? = null,
)
