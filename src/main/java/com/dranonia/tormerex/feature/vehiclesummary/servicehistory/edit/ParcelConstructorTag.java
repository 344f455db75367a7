/*
 * Empty marker type that SelectedRecordOperation takes only to pick its parcel-reading
 * constructor.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit;

public final class ParcelConstructorTag {
}
