/*
 * Orders vehicles by ascending sortOrder value, for use with sortedWith or similar sort calls.
 */
package com.dranonia.tormerex

import com.dranonia.entities.autovalue.Vehicle

class VehicleComparator : Comparator<Vehicle> {
  override fun compare(vehicle1: Vehicle, vehicle2: Vehicle): Int {
    val sOrder1 = vehicle1.sortOrder()
    val sOrder2 = vehicle2.sortOrder()
    return compareValues(sOrder1, sOrder2)
  }
}
