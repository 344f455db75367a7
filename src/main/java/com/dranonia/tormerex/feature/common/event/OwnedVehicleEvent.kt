/*
 * Pairs a Vehicle with an ownership flag; only the vehicle can be reassigned.
 */
package com.dranonia.tormerex.feature.common.event

import com.dranonia.entities.autovalue.Vehicle

class OwnedVehicleEvent (val isOwned : Boolean,var vehicle: Vehicle)
