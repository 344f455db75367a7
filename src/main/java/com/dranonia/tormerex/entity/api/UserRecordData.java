/*
 * Serializable server form of a vehicle record together with its operations, source and shop. The
 * constructor flattens a FullUserRecord: it maps operations to UserRecordOperationData, wraps the
 * source, truncates tranDate to the day, and writes the odometer into odometerKm or odometer
 * depending on the metric flag. toUIObject reverses this, reading the odometer from the field
 * chosen by the same flag and rebuilding operations and source against a caller-given local
 * vehicle id. md5 is transient, so Java serialization skips it; it is set and read through the
 * ResponseWithMD5 methods.
 */
package com.dranonia.tormerex.entity.api;

import com.dranonia.tormerex.entity.api.receive.DisplayServiceRecordShopData;
import com.dranonia.tormerex.entity.api.receive.ResponseWithMD5;
import com.dranonia.tormerex.entity.api.send.VehicleIdData;
import com.dranonia.tormerex.entity.common.FullUserRecord;
import com.dranonia.tormerex.entity.common.type.VehicleRecordType;
import com.dranonia.tormerex.entity.domain.UserRecordSource;
import com.dranonia.tormerex.entity.domain.VehicleRecord;
import com.dranonia.tormerex.entity.domain.VehicleRecordOperation;
import com.dranonia.tormerex.entity.domain.model.VehicleRecordModel;
import com.dranonia.tormerex.util.Utils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import app.logging.AppLogger;

/**
 * Class to exchange data with Server
 */
public class UserRecordData implements ResponseWithMD5, Serializable {
    public static final long serialVersionUID = 220025503224637176L;

    public long id;
    public VehicleRecordType type;
    public UserRecordSourceData recordSource;
    public UserRecordOperationData[] serviceDetails;
    public String comments;
    public Date loadDate;
    public Date tranDate;
    /**
     * Only one of odometer and odometerKm is filled by the constructor; the other stays null.
     */
    public String odometer;
    public String odometerKm;
    public VehicleIdData vehicle;
    public DisplayServiceRecordShopData shop;
    /**
     * Transient, so it is lost when the object is Java-serialized and must be set again through
     * setMD5.
     */
    public transient String md5;


    public UserRecordData(FullUserRecord fullRecord, boolean metric) {
        VehicleRecordModel userRecord = fullRecord.userRecord;
        // Any non-positive local id is sent as -1, e.g. 0 becomes -1 while 57 stays 57.
        this.id = (userRecord.userRecordId() > 0) ? userRecord.userRecordId() : -1;
        this.type = userRecord.type();
        this.serviceDetails = getOperationsServerObjects(fullRecord.recordDetails);
        this.comments = userRecord.comments();
        this.loadDate = userRecord.loadDate();
        // Without a source, recordSource stays null and toUIObject later yields a null
        // UserRecordSource.
        if(userRecord.recordSource() != null) {
            this.recordSource = new UserRecordSourceData(userRecord.recordSource());
        }
        // Format and parse back to keep only the day part of the date
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            this.tranDate = sdf.parse(sdf.format(userRecord.tranDate()));
        } catch (ParseException e) {
            AppLogger.log.error(e,"Error formatting tranDate");
            // On a parse failure the full, untruncated timestamp is kept.
            this.tranDate = userRecord.tranDate();
        }
        this.vehicle = new VehicleIdData(userRecord.vehicleId());
        // Registration records send no odometer, leaving both odometer fields null.
        if(this.type != VehicleRecordType.registration){
            String value = String.valueOf(userRecord.odometer());
            if(metric){
                odometerKm = value;
            } else {
                odometer = value;
            }
        }
    }

    @Override
    public String getMD5() {
        return md5;
    }

    @Override
    public void setMD5(String md5) {
        this.md5 = md5;
    }

    public int getOdometer(boolean metric){
        // The metric flag must match the one used when the record was built, or the empty field is
        // read.
        return Utils.parseInt(metric ? odometerKm : odometer);
    }

    /**
     * Null or empty input yields null rather than an empty array; getOperationsUIObjects follows
     * the same rule on the way back.
     */
    public UserRecordOperationData[] getOperationsServerObjects(VehicleRecordOperation[] vehicleRecordOperations) {
        if (vehicleRecordOperations != null && vehicleRecordOperations.length > 0) {
            UserRecordOperationData[] arrServerOperations = new UserRecordOperationData[vehicleRecordOperations.length];
            for (int i = 0; i < vehicleRecordOperations.length; i++) {
                arrServerOperations[i] = new UserRecordOperationData(vehicleRecordOperations[i]);
            }
            return arrServerOperations;
        } else {
            return null;
        }
    }

    public VehicleRecordOperation[] getOperationsUIObjects(long vehicleIdLink) {
        if (serviceDetails != null && serviceDetails.length > 0) {
            VehicleRecordOperation[] uiOperations = new VehicleRecordOperation[serviceDetails.length];
            for (int i = 0; i < serviceDetails.length; i++) {
                // Each rebuilt operation is linked to the local vehicle id the caller supplies.
                uiOperations[i] = serviceDetails[i].toUIObject(vehicleIdLink);
            }
            return uiOperations;
        } else {
            return null;
        }
    }

    public String getSourceCompCode(){
        return (recordSource != null) ? recordSource.compCode : null;
    }

    public void resetSourceCompCodeIfManual(){
        // Any code containing "manual_" anywhere is cleared, e.g. "manual_oil" becomes null while
        // "shop12" is kept.
        if(recordSource != null && recordSource.compCode != null && recordSource.compCode.contains("manual_")){
            recordSource.compCode = null;
        }
    }

    public FullUserRecord toUIObject(long vehicleIdLink, boolean metric) {
        final UserRecordSource userRecordSource = (recordSource != null) ? recordSource.toUIObject() : null;
        VehicleRecordOperation[] vehicleRecordOperations = getOperationsUIObjects(vehicleIdLink);
        String shopLogoUrl = (shop != null) ? shop.getLogoUrl() : null;
        // tranDate fills two consecutive arguments of create, and the MD5 comes from the transient
        // field, so it is null unless setMD5 was called.
        VehicleRecord userRecord = VehicleRecord.create(vehicleIdLink,
                id,
                type,
                getOdometer(metric),
                Utils.describeOperations(vehicleRecordOperations),
                Utils.describeSource(userRecordSource),
                getSourceCompCode(),
                userRecordSource,
                comments,
                loadDate,
                tranDate,
                tranDate,
                shopLogoUrl,
                getMD5(),
                0);
        return new FullUserRecord(userRecord, vehicleRecordOperations);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UserRecordData{");
        sb.append("id=").append(id);
        sb.append(", type=").append(type);
        sb.append(", recordSource=").append(recordSource);
        sb.append(", serviceDetails=").append(Arrays.toString(serviceDetails));
        sb.append(", comments='").append(comments).append('\'');
        sb.append(", loadDate=").append(loadDate);
        sb.append(", tranDate=").append(tranDate);
        sb.append(", odometer='").append(odometer).append('\'');
        sb.append(", odometerKm='").append(odometerKm).append('\'');
        sb.append(", vehicle=").append(vehicle);
        sb.append(", shop=").append(shop);
        sb.append(", md5='").append(md5).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
