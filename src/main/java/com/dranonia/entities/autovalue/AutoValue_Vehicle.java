/*
 * Converts a Vehicle value to and from an Android Parcel so it can be passed between components.
 * writeToParcel appends each property in one fixed order. The CREATOR's createFromParcel reads the
 * properties back in that same order and hands them to the constructor, which forwards them to the
 * superclass. Nullable strings, boxed numbers, dates and nested objects are preceded by an int
 * marker, and booleans are stored as 1 or 0. Enum-like and composite values go through shared
 * static adapters. Both methods must change together: adding, removing or reordering a property on
 * one side only shifts every later read onto the wrong values.
 */
package com.dranonia.entities.autovalue;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.entities.common.adapter.DateAdapter;
import com.dranonia.entities.common.type.OdometerSourceType;
import com.dranonia.entities.utils.OperationState;

import java.util.Date;

/**
 * Concrete Parcelable subclass: property storage and accessors come from the superclass, and this
 * class adds only the parcel format.
 */
final class AutoValue_Vehicle extends $AutoValue_Vehicle {

	/**
	 * Shared by all instances and used for both lastOdoSource and avgMileageSource. No null marker
	 * is written before its output, so the adapter's own format alone has to round-trip those two
	 * values.
	 */
	public static final OdometerSourceType.ParcelAdapter odometerSourceTypeAdapter = new OdometerSourceType.ParcelAdapter();

	public static final ServiceScheduleIdentifier.ParcelAdapter serviceScheduleIdentifierAdapter = new ServiceScheduleIdentifier.ParcelAdapter();

	/**
	 * Used for photoState and then vehicleState, with no marker, so the reader must also call it
	 * twice in that same order.
	 */
	public static final OperationState.ParcelHelper operationStateAdapter = new OperationState.ParcelHelper();

	/**
	 * One DateAdapter serves every nullable Date property. Each one is guarded by a marker, so
	 * writeToParcel only hands it non-null dates.
	 */
	public static final DateAdapter dateAdapter = new DateAdapter();

	/**
	 * Writes the nested price through writePrice and reads it through readPrice, in both cases
	 * only after a 0 marker.
	 */
	public static final VehiclePrice.PriceParcelHelper vehiclePriceAdapter = new VehiclePrice.PriceParcelHelper();

	/**
	 * Used only for vhrHtml: writeNullableString on the write side pairs with readNullableString
	 * here, so both sides must keep using this pair.
	 */
	public static final Vehicle.ParcelStringHelper vehicleAdapter = new Vehicle.ParcelStringHelper();

	/**
	 * Required by the Parcelable contract to rebuild instances from a parcel; the framework looks
	 * it up by the public static CREATOR name.
	 */
	public static final Parcelable.Creator<AutoValue_Vehicle> CREATOR = new Parcelable.Creator<AutoValue_Vehicle>() {

		@Override
		public AutoValue_Vehicle createFromParcel(Parcel parcel) {
			// Java evaluates constructor arguments left to right, so the reads happen in parameter
			// order, mirroring writeToParcel. A nullable value is read as readInt()==0, then the
			// value, else null with nothing further consumed. For example, a null vin was written
			// as the single int 1, so the next read moves straight on to the make marker. A
			// boolean is true only when its stored int is exactly 1. photoServerId comes back from
			// readLong() boxed into a Long.
			return new AutoValue_Vehicle(parcel.readLong(), parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null,
					parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null, getOdometerSourceTypeAdapter().readFromParcel(parcel),
					parcel.readInt(), parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt(), parcel.readInt(), parcel.readInt(),
					parcel.readInt() == 0 ? getServiceScheduleIdentifierAdapter().readFromParcel(parcel) : null, parcel.readInt() == 1, parcel.readInt() == 1, parcel.readInt() == 1,
					getOperationStateAdapter().readFromParcel(parcel), getOperationStateAdapter().readFromParcel(parcel), parcel.readInt() == 0 ? parcel.readString() : null, parcel.readLong(), parcel.readInt() == 0 ? parcel.readLong() : null,
					parcel.readInt() == 0 ? getDateAdapter().readFromParcel(parcel) : null, parcel.readInt(), getOdometerSourceTypeAdapter().readFromParcel(parcel), parcel.readInt() == 0 ? getDateAdapter().readFromParcel(parcel) : null,
					parcel.readInt() == 0 ? getDateAdapter().readFromParcel(parcel) : null, parcel.readInt(), (parcel.readInt() == 0) ? getVehiclePriceAdapter().readPrice(parcel) : null,
					parcel.readInt() == 0 ? parcel.readString() : null, parcel.readFloat(), parcel.readInt() == 1, parcel.readInt(), parcel.readInt() == 1, parcel.readInt() == 0 ? parcel.readString() : null,
					parcel.readInt() == 0 ? getVehicleAdapter().readNullableString(parcel) : null, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null,
					parcel.readInt() == 1, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? getDateAdapter().readFromParcel(parcel) : null, parcel.readInt() == 0 ? getDateAdapter().readFromParcel(parcel) : null,
					parcel.readInt() == 1, parcel.readInt() == 1, parcel.readInt() == 1, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() == 0 ? getDateAdapter().readFromParcel(parcel) : null,
					parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt(), parcel.readInt() == 1, parcel.readInt() == 1, parcel.readInt() == 0 ? getDateAdapter().readFromParcel(parcel) : null, parcel.readFloat(), parcel.readInt() == 1,
					parcel.readInt() == 1, parcel.readInt() == 1, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 1, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null,
					parcel.readInt() == 0 ? getDateAdapter().readFromParcel(parcel) : null, parcel.readInt(), parcel.readInt() == 0 ? parcel.readString() : null);
		}

		@Override
		public AutoValue_Vehicle[] newArray(int size) {
			// Returns an array of nulls of the requested size, as the Creator contract requires
			// for typed array unparceling.
			return new AutoValue_Vehicle[size];
		}
	};

	/**
	 * Takes every property in the same order as the parcel stream and passes them unchanged to the
	 * superclass, with no checks here.
	 */
	public AutoValue_Vehicle(long id, String vin, String make, String model, String year, String nickname, String socialSharingDescription, OdometerSourceType lastOdoSource, int alertCount, String postalCode, String repairCostsPostalCode,
			int estimatedCurrentOdometer, int numberOfRecallRecords, int numberOfServiceRecords, ServiceScheduleIdentifier serviceScheduleIdentifier, boolean submodelSelected, boolean recallDataDisplayable, boolean metric, OperationState photoState, OperationState vehicleState, String errorMsg,
			long lastUpdateTime, Long photoServerId, Date photoUpdateDate, int avgMileagePerYear, OdometerSourceType avgMileageSource, Date lastOdoDate, Date createDate, int lastOdoMileage, VehiclePrice price, String notes, float fuelEfficiency,
			boolean electric, int sortOrder, boolean cfx4Life, String cfx4LifeShop, String vhrHtml, String vhrLink, String licensePlate, boolean hbvEnabled, String hbvStatus, Date lastOwnershipDate, Date changeOfOwnershipDate, boolean isVehicleActive,
			boolean wellMaintainedQualifies, boolean wellMaintainedAtRisk, int wellMaintainedIntervalMiles, int wellMaintainedIntervalKm, int wellMaintainedIntervalMonths, int dashboardStrength, Date vehicleOnboardingDialogDisplayDate, String majorServiceLabel, int majorServiceInterval, boolean emissionTrackingDisabled, boolean safetyTrackingDisabled, Date gasTrackerLastRecordDate, float gasTrackerFuelEfficiency,
			boolean isFreeVHREligible, boolean hasSubmodels, boolean isTradeInLeadEligible, String tradeInLeadToken, boolean isNewTiresMissingInfo, String windowStickerUrl, String vehicleStatus, Date dranoniaLastOdoDate, int dranoniaLastOdoMileage, String vinSelectPattern) {
		super(id, vin, make, model, year, nickname, socialSharingDescription, lastOdoSource, alertCount, postalCode, repairCostsPostalCode, estimatedCurrentOdometer, numberOfRecallRecords, numberOfServiceRecords, serviceScheduleIdentifier, submodelSelected, recallDataDisplayable, metric, photoState, vehicleState, errorMsg,
				lastUpdateTime, photoServerId, photoUpdateDate, avgMileagePerYear, avgMileageSource, lastOdoDate, createDate, lastOdoMileage, price, notes, fuelEfficiency, electric, sortOrder, cfx4Life, cfx4LifeShop, vhrHtml, vhrLink, licensePlate, hbvEnabled,
				hbvStatus, lastOwnershipDate, changeOfOwnershipDate, isVehicleActive, wellMaintainedQualifies, wellMaintainedAtRisk, wellMaintainedIntervalMiles, wellMaintainedIntervalKm, wellMaintainedIntervalMonths, dashboardStrength, vehicleOnboardingDialogDisplayDate, majorServiceLabel, majorServiceInterval, emissionTrackingDisabled, safetyTrackingDisabled, gasTrackerLastRecordDate, gasTrackerFuelEfficiency, isFreeVHREligible, hasSubmodels, isTradeInLeadEligible,
				tradeInLeadToken, isNewTiresMissingInfo, windowStickerUrl, vehicleStatus, dranoniaLastOdoDate, dranoniaLastOdoMileage, vinSelectPattern);
	}

	/**
	 * These static accessors are what CREATOR calls. They return the same instances writeToParcel
	 * uses through the fields, so both directions share one adapter per type.
	 */
	public static DateAdapter getDateAdapter() {
		return dateAdapter;
	}

	public static OdometerSourceType.ParcelAdapter getOdometerSourceTypeAdapter() {
		return odometerSourceTypeAdapter;
	}

	public static ServiceScheduleIdentifier.ParcelAdapter getServiceScheduleIdentifierAdapter() {
		return serviceScheduleIdentifierAdapter;
	}

	public static OperationState.ParcelHelper getOperationStateAdapter() {
		return operationStateAdapter;
	}

	public static VehiclePrice.PriceParcelHelper getVehiclePriceAdapter() {
		return vehiclePriceAdapter;
	}

	public static Vehicle.ParcelStringHelper getVehicleAdapter() {
		return vehicleAdapter;
	}

	/**
	 * Writes all properties in the fixed order that createFromParcel reads; the flags argument is
	 * not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Nullable values are preceded by a marker: 0 = value follows, 1 = null.
		dest.writeLong(id());
		// A null vin writes only the int 1, while a present one writes 0 followed by the string.
		// Every guarded property below repeats this shape.
		if(vin() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(vin());
		}
		if(make() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(make());
		}
		if(model() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(model());
		}
		if(year() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(year());
		}
		if(nickname() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(nickname());
		}
		if(socialSharingDescription() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(socialSharingDescription());
		}
		// No marker here: the adapter's output is written as it is, matching the unguarded read in
		// createFromParcel.
		odometerSourceTypeAdapter.writeToParcel(lastOdoSource(), dest);
		dest.writeInt(alertCount());
		if(postalCode() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(postalCode());
		}
		if(repairCostsPostalCode() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(repairCostsPostalCode());
		}
		dest.writeInt(estimatedCurrentOdometer());
		dest.writeInt(numberOfRecallRecords());
		dest.writeInt(numberOfServiceRecords());
		// The marker guard means the adapter never receives null for this property, unlike
		// lastOdoSource.
		if(serviceScheduleIdentifier() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			serviceScheduleIdentifierAdapter.writeToParcel(serviceScheduleIdentifier(), dest);
		}
		// Booleans become 1 or 0, and the reader treats only 1 as true.
		dest.writeInt(submodelSelected() ? 1 : 0);
		dest.writeInt(recallDataDisplayable() ? 1 : 0);
		dest.writeInt(metric() ? 1 : 0);
		// Two consecutive unguarded writes: swapping them would swap photoState and vehicleState
		// on the reading side.
		operationStateAdapter.writeToParcel(photoState(), dest);
		operationStateAdapter.writeToParcel(vehicleState(), dest);
		if(errorMsg() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(errorMsg());
		}
		dest.writeLong(lastUpdateTime());
		// photoServerId is a boxed Long, so it must be checked before writeLong unboxes it; a null
		// would otherwise throw a NullPointerException.
		if(photoServerId() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeLong(photoServerId());
		}
		if(photoUpdateDate() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dateAdapter.writeToParcel(photoUpdateDate(), dest);
		}
		dest.writeInt(avgMileagePerYear());
		odometerSourceTypeAdapter.writeToParcel(avgMileageSource(), dest);
		if(lastOdoDate() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dateAdapter.writeToParcel(lastOdoDate(), dest);
		}
		if(createDate() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dateAdapter.writeToParcel(createDate(), dest);
		}
		dest.writeInt(lastOdoMileage());
		// The nested price goes through writePrice, the partner of readPrice in createFromParcel.
		if(price() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			vehiclePriceAdapter.writePrice(price(), dest);
		}
		if(notes() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(notes());
		}
		// Floats are written raw with no marker, matching the plain readFloat on the other side.
		dest.writeFloat(fuelEfficiency());
		dest.writeInt(electric() ? 1 : 0);
		dest.writeInt(sortOrder());
		dest.writeInt(cfx4Life() ? 1 : 0);
		if(cfx4LifeShop() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(cfx4LifeShop());
		}
		if(vhrHtml() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			// The outer marker already rules out null here. The value is still written with
			// writeNullableString so that readNullableString on the read side consumes exactly
			// what was written.
			vehicleAdapter.writeNullableString(vhrHtml(), dest);
		}
		if(vhrLink() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(vhrLink());
		}
		if(licensePlate() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(licensePlate());
		}
		dest.writeInt(hbvEnabled() ? 1 : 0);
		if(hbvStatus() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(hbvStatus());
		}
		if(lastOwnershipDate() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dateAdapter.writeToParcel(lastOwnershipDate(), dest);
		}
		if(changeOfOwnershipDate() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dateAdapter.writeToParcel(changeOfOwnershipDate(), dest);
		}
		dest.writeInt(isVehicleActive() ? 1 : 0);
		dest.writeInt(wellMaintainedQualifies() ? 1 : 0);
		dest.writeInt(wellMaintainedAtRisk() ? 1 : 0);
		// The three interval ints and then dashboardStrength are read back as four plain readInt
		// calls in this same order.
		dest.writeInt(wellMaintainedIntervalMiles());
		dest.writeInt(wellMaintainedIntervalKm());
		dest.writeInt(wellMaintainedIntervalMonths());
		dest.writeInt(dashboardStrength());
		if(vehicleOnboardingDialogDisplayDate() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dateAdapter.writeToParcel(vehicleOnboardingDialogDisplayDate(), dest);
		}
		if(majorServiceLabel() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(majorServiceLabel());
		}
		dest.writeInt(majorServiceInterval());
		dest.writeInt(emissionTrackingDisabled() ? 1 : 0);
		dest.writeInt(safetyTrackingDisabled() ? 1 : 0);
		if(gasTrackerLastRecordDate() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dateAdapter.writeToParcel(gasTrackerLastRecordDate(), dest);
		}
		// Second raw float, after the guarded gasTrackerLastRecordDate. It has to stay in this
		// position relative to the three booleans that follow.
		dest.writeFloat(gasTrackerFuelEfficiency());
		dest.writeInt(isFreeVHREligible() ? 1 : 0);
		dest.writeInt(hasSubmodels() ? 1 : 0);
		dest.writeInt(isTradeInLeadEligible() ? 1 : 0);
		if(tradeInLeadToken() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(tradeInLeadToken());
		}
		dest.writeInt(isNewTiresMissingInfo() ? 1 : 0);
		if(windowStickerUrl() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(windowStickerUrl());
		}
		if(vehicleStatus() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(vehicleStatus());
		}
		if(dranoniaLastOdoDate() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dateAdapter.writeToParcel(dranoniaLastOdoDate(), dest);
		}
		dest.writeInt(dranoniaLastOdoMileage());
		// This is the last value in the stream: anything appended after it must also be read last
		// in createFromParcel.
		if(vinSelectPattern() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(vinSelectPattern());
		}
	}

	/**
	 * 0 reports that the parcel holds no special contents such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

}
