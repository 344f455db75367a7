/*
 * Wraps a vehicle record together with the operations done under it and passes both between
 * components as a Parcelable. The constructors build or rewrite the record through its with
 * methods and store the returned record. The parcel holds the record, then a one-byte flag, and
 * then the typed operation array only when the flag is 1. readFromParcel reads them back in that
 * same order.
 */
package com.dranonia.entities.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.entities.autovalue.ServiceShop;
import com.dranonia.entities.autovalue.UserRecordSource;
import com.dranonia.entities.autovalue.VehicleRecord;
import com.dranonia.entities.autovalue.VehicleRecordOperation;
import com.dranonia.entities.common.type.VehicleRecordType;
import com.dranonia.entities.model.PartRecord;
import com.dranonia.entities.utils.FormatUtilsKt;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

public class FullUserRecord implements Serializable, Parcelable {
    private static final long serialVersionUID = -3765017363814800262L;

    public VehicleRecord userRecord;
    public VehicleRecordOperation[] recordDetails;

    public FullUserRecord(VehicleRecord userRecord, VehicleRecordOperation[] recordDetails) {
        this.userRecord = userRecord;
        this.recordDetails = recordDetails;
    }

    /**
     * Only the comments are replaced with additionalInfo. recordDetails stays null, so writing
     * this object to a parcel puts a 0 flag after the record.
     */
    public FullUserRecord(VehicleRecord userRecord, String additionalInfo) {
        this.userRecord = userRecord.withComments(additionalInfo);
    }

    /**
     * Create from a service shop.
     */
    public FullUserRecord(VehicleRecord userRecord, ServiceShop shop) {
        // The source name is the shop's display string. The comp code is taken again from the
        // incoming record, so it survives the rebuild.
        UserRecordSource source = UserRecordSource.fromShop(shop);
        this.userRecord = userRecord.withSource(source).withSourceName(source.toDisplayString())
                .withCompCode(userRecord.compCode());
    }

    /**
     * Builds a fresh record from the parts through createFromSource, passing null as its last
     * argument. recordDetails stays null.
     */
    public FullUserRecord(long vehicleId, VehicleRecordType recordType, Date recordDate, UserRecordSource shop,
                          String additionalInfo, Date createDate, boolean userAdded) {
        this.userRecord = VehicleRecord.createFromSource(vehicleId, recordType, recordDate, shop, additionalInfo, createDate,
                userAdded, null);
    }

    public FullUserRecord(long vehicleId, VehicleRecordType recordType, Date recordDate, int odometer,
                          UserRecordSource shop, VehicleRecordOperation[] recordDetails, String additionalInfo,
                          Date createDate, boolean userAdded, String shopCompCode) {
        this(vehicleId, recordType, recordDate, shop, additionalInfo, createDate, userAdded);
        // The seven-argument constructor has already built the base record. Here the record gains
        // the operations joined into one details text, the odometer reading and the shop comp
        // code, while the operation array itself is also kept in recordDetails.
        this.userRecord = this.userRecord
                .withDetails(FormatUtilsKt.joinOperations(recordDetails))
                .withOdometer(odometer)
                .withCompCode(shopCompCode);
        this.recordDetails = recordDetails;
    }

    /**
     * Create TIRE record from given date.
     */
    public static FullUserRecord createTireRecord(int tireNr, long vehicleId,
                                                  Date serviceDate, int odometer) {
        // Looks up the tire operation by its number and wraps it as the single operation of a
        // user-added service record. Both the record date and the create date are serviceDate, and
        // the record has no source, no extra info and an empty comp code.
        TireOperation tireOperation = TireOperation.getTireWithNr(tireNr);
        VehicleRecordOperation[] recordDetails = new VehicleRecordOperation[1];
        recordDetails[0] = VehicleRecordOperation.createWithIds(null, vehicleId, tireOperation.getVtfId(),
                tireOperation.getOperationName());
        return new FullUserRecord(vehicleId, VehicleRecordType.service,
                serviceDate, odometer, null, recordDetails, null, serviceDate, true, "");
    }

    public String getSourceName() {
        PartRecord source = userRecord.recordSource();
        return source != null ? source.getPartName() : null;
    }

    public FullUserRecord(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<FullUserRecord> CREATOR = new Creator<FullUserRecord>() {
        @Override
        public FullUserRecord createFromParcel(Parcel in) {
            return new FullUserRecord(in);
        }

        @Override
        public FullUserRecord[] newArray(int size) {
            return new FullUserRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This method is final, so the Parcel constructor runs this body even in a subclass. When the
     * flag byte is not 1, recordDetails keeps its current value, which is null on a new object.
     */
    public final void readFromParcel(Parcel in) {
        userRecord = VehicleRecord.fromParcel(in);
        if (in.readByte() == 1) {
            recordDetails = in.createTypedArray(VehicleRecordOperation.getCreator());
        }
    }

    /**
     * Replaces the shop name of the current source with newCode and stores the returned record. A
     * record without a source is left as it is.
     */
    public void applySourceCode(String newCode) {
        UserRecordSource source = userRecord.recordSource();
        if (source != null) {
            source = source.withShopName(newCode);
            userRecord = userRecord.withSource(source);
        }
    }

    @Override
    public String toString() {
        return "FullUserRecord{" +
                "userRecord=" + userRecord +
                ", recordDetails=" + Arrays.toString(recordDetails) +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        userRecord.writeToParcel(dest, flags);
        if (recordDetails == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeTypedArray(recordDetails, flags);
        }
    }
}
