/*
 * Declares an abstract class with no members, state or behavior.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

abstract class Actionable {

}
