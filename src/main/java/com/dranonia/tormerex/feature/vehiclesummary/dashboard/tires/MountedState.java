/*
 * Lets a tire query choose mounted tires, unmounted tires, or either.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires;

public enum MountedState {
    MOUNTED, UNMOUNTED, ANY
}
