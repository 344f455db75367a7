/*
 * Unit used for the chart's x axis: months or weeks.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker.chart;

enum ZoomLevel {
    MONTHLY,
    WEEKLY
}
