/*
 * Moves a vehicle's full state through an Android Parcel and back, covering identity, odometer
 * data, record counts, flags, sync states, price and maintenance intervals. writeToParcel writes
 * all forty-two fields in constructor order, and CREATOR.createFromParcel reads them in that same
 * order and passes them to the constructor. Nullable strings, Date, Long, schedule and price
 * values carry an int flag, 0 when the value follows and 1 when it is null. Booleans are stored as
 * ints 1 or 0. The odometer sources and operation states are written straight through their static
 * adapters with no flag.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.tormerex.entity.common.adapter.DateParcelAdapter;
import com.dranonia.tormerex.entity.common.type.OdometerSourceType;
import com.dranonia.tormerex.service.OperationState;

import java.util.Date;

public final class AutoValue_Vehicle extends $AutoValue_Vehicle {

    /**
     * A parcel has no field names, so each read below is matched to a write by position alone. Any
     * mismatch corrupts every field that follows.
     */
    public static final Parcelable.Creator<AutoValue_Vehicle> CREATOR
            = new Parcelable.Creator<AutoValue_Vehicle>() {
        @Override
        public AutoValue_Vehicle createFromParcel(Parcel in) {
            // Flags are tested with `== 0`, and booleans with `== 1`, because writeToParcel writes
            // 1 for true. The two `PARCEL_ADAPTER.fromParcel` reads and the two
            // `OPERATION_STATE_PARCEL_ADAPTER.read` calls consume whatever their adapters wrote at
            // those positions, with no preceding flag.
            return new AutoValue_Vehicle(
                    in.readLong(),
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? (String) in.readString() : null,
                    PARCEL_ADAPTER.fromParcel(in),
                    in.readInt(),
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt() == 0
                            ? SERVICE_SCHEDULE_PARCEL_ADAPTER.fromParcel(in) : null,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    OPERATION_STATE_PARCEL_ADAPTER.read(in),
                    OPERATION_STATE_PARCEL_ADAPTER.read(in),
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readLong(),
                    in.readInt() == 0 ? in.readLong() : null,
                    in.readInt(),
                    PARCEL_ADAPTER.fromParcel(in),
                    in.readInt() == 0 ? (Date) DATE_PARCEL_ADAPTER.fromParcel(in) : null,
                    in.readInt(),
                    in.readInt() == 0 ? VEHICLE_PRICE_PARCEL_ADAPTER.fromParcel(in) : null,
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readFloat(),
                    in.readInt() == 1,
                    in.readInt(),
                    in.readInt() == 1,
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt(),
                    in.readInt(),
                    in.readInt());
        }

        @Override
        public AutoValue_Vehicle[] newArray(int size) {
            return new AutoValue_Vehicle[size];
        }
    };

    /**
     * One adapter instance serves both lastOdoSource and avgMileageSource.
     */
    public static final OdometerSourceType.ParcelAdapter PARCEL_ADAPTER
            = new OdometerSourceType.ParcelAdapter();
    public static final ServiceScheduleIdentifier.ParcelAdapter SERVICE_SCHEDULE_PARCEL_ADAPTER
            = new ServiceScheduleIdentifier.ParcelAdapter();
    /**
     * This adapter is called through write/read rather than toParcel/fromParcel. It handles both
     * photoState and vehicleState.
     */
    public static final OperationState.ParcelAdapter OPERATION_STATE_PARCEL_ADAPTER
            = new OperationState.ParcelAdapter();
    public static final DateParcelAdapter DATE_PARCEL_ADAPTER = new DateParcelAdapter();
    public static final VehiclePrice.ParcelAdapter VEHICLE_PRICE_PARCEL_ADAPTER
            = new VehiclePrice.ParcelAdapter();

    /**
     * The constructor takes forty-two positional arguments. createFromParcel supplies them in
     * parcel order, so adding or moving a field means updating this list, both parcel methods and
     * the super call together.
     */
    public AutoValue_Vehicle(
            long id,
            java.lang.String vin,
            java.lang.String make,
            java.lang.String model,
            java.lang.String year,
            java.lang.String nickname,
            java.lang.String socialSharingDescription,
            OdometerSourceType lastOdoSource,
            int alertCount,
            java.lang.String postalCode,
            java.lang.String repairCostsPostalCode,
            int estimatedCurrentOdometer,
            int numberOfRecallRecords,
            int numberOfServiceRecords,
            ServiceScheduleIdentifier serviceScheduleIdentifier,
            boolean submodelSelected,
            boolean recallDataDisplayable,
            boolean metric,
            OperationState photoState,
            OperationState vehicleState,
            java.lang.String errorMsg,
            long lastUpdateTime,
            java.lang.Long photoServerId,
            int avgMileagePerYear,
            OdometerSourceType avgMileageSource,
            java.util.Date lastOdoDate,
            int lastOdoMileage,
            VehiclePrice price,
            java.lang.String notes,
            float fuelEfficiency,
            boolean electric,
            int sortOrder,
            boolean cfx4Life,
            java.lang.String cfx4LifeShop,
            java.lang.String vhrHtml,
            java.lang.String licensePlate,
            boolean hbvEnabled,
            boolean wellMaintainedQualifies,
            boolean wellMaintainedAtRisk,
            int wellMaintainedIntervalMiles,
            int wellMaintainedIntervalKm,
            int wellMaintainedIntervalMonths) {
        super(id, vin, make, model, year, nickname, socialSharingDescription, lastOdoSource,
        alertCount, postalCode, repairCostsPostalCode, estimatedCurrentOdometer,
        numberOfRecallRecords, numberOfServiceRecords, serviceScheduleIdentifier, submodelSelected,
        recallDataDisplayable, metric, photoState, vehicleState, errorMsg, lastUpdateTime,
        photoServerId, avgMileagePerYear, avgMileageSource, lastOdoDate, lastOdoMileage, price,
        notes, fuelEfficiency, electric, sortOrder, cfx4Life, cfx4LifeShop, vhrHtml, licensePlate,
        hbvEnabled, wellMaintainedQualifies, wellMaintainedAtRisk, wellMaintainedIntervalMiles,
        wellMaintainedIntervalKm, wellMaintainedIntervalMonths);
    }

    /**
     * Writes fields in exactly the order createFromParcel reads them. For example, vin "X" and a
     * null make begin the parcel with the id long, then 0, "X", 1, followed by model's flag.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id());
        if (vin() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(vin());
        }
        if (make() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(make());
        }
        if (model() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(model());
        }
        if (year() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(year());
        }
        if (nickname() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(nickname());
        }
        if (socialSharingDescription() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(socialSharingDescription());
        }
        // No null flag is written here. What the adapter writes for lastOdoSource is read back
        // directly by PARCEL_ADAPTER.fromParcel.
        PARCEL_ADAPTER.toParcel(lastOdoSource(), dest);
        dest.writeInt(alertCount());
        if (postalCode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(postalCode());
        }
        if (repairCostsPostalCode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(repairCostsPostalCode());
        }
        // These three counts are primitive ints, written bare and read with plain readInt.
        dest.writeInt(estimatedCurrentOdometer());
        dest.writeInt(numberOfRecallRecords());
        dest.writeInt(numberOfServiceRecords());
        // The schedule identifier is nullable. Its adapter is called only after a 0 flag, so a
        // null writes just 1.
        if (serviceScheduleIdentifier() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            SERVICE_SCHEDULE_PARCEL_ADAPTER.toParcel(serviceScheduleIdentifier(), dest);
        }
        // Booleans become 1 or 0 here, and createFromParcel turns them back with `readInt() == 1`.
        dest.writeInt(submodelSelected() ? 1 : 0);
        dest.writeInt(recallDataDisplayable() ? 1 : 0);
        dest.writeInt(metric() ? 1 : 0);
        // Both operation states go through the adapter with no flag, photoState first and then
        // vehicleState, matching the two read calls.
        OPERATION_STATE_PARCEL_ADAPTER.write(photoState(), dest);
        OPERATION_STATE_PARCEL_ADAPTER.write(vehicleState(), dest);
        if (errorMsg() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(errorMsg());
        }
        // lastUpdateTime is a primitive long and is written without a flag.
        dest.writeLong(lastUpdateTime());
        // photoServerId is a boxed Long. A null id writes only 1, and createFromParcel reads the
        // long only after a 0.
        if (photoServerId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(photoServerId());
        }
        dest.writeInt(avgMileagePerYear());
        // The second odometer source reuses the same adapter as lastOdoSource. It sits between
        // avgMileagePerYear and the lastOdoDate flag.
        PARCEL_ADAPTER.toParcel(avgMileageSource(), dest);
        // lastOdoDate is read back with a cast to Date after the date adapter, and only when its
        // flag is 0.
        if (lastOdoDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            DATE_PARCEL_ADAPTER.toParcel(lastOdoDate(), dest);
        }
        dest.writeInt(lastOdoMileage());
        // price is nullable. The price adapter writes its contents inline after a 0 flag.
        if (price() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            VEHICLE_PRICE_PARCEL_ADAPTER.toParcel(price(), dest);
        }
        if (notes() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(notes());
        }
        // fuelEfficiency is a primitive float, written bare and read with readFloat.
        dest.writeFloat(fuelEfficiency());
        dest.writeInt(electric() ? 1 : 0);
        dest.writeInt(sortOrder());
        dest.writeInt(cfx4Life() ? 1 : 0);
        if (cfx4LifeShop() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(cfx4LifeShop());
        }
        if (vhrHtml() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(vhrHtml());
        }
        if (licensePlate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(licensePlate());
        }
        // These three booleans and the three interval ints close the parcel. Their order must
        // match the last six reads in createFromParcel.
        dest.writeInt(hbvEnabled() ? 1 : 0);
        dest.writeInt(wellMaintainedQualifies() ? 1 : 0);
        dest.writeInt(wellMaintainedAtRisk() ? 1 : 0);
        dest.writeInt(wellMaintainedIntervalMiles());
        dest.writeInt(wellMaintainedIntervalKm());
        dest.writeInt(wellMaintainedIntervalMonths());
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
