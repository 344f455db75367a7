/*
 * Declares a single callback with no arguments and no result.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

interface ActionListener {
    fun onAction()
}
