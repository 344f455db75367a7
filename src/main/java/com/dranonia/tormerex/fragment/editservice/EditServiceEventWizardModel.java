/*
 * Holds the fields being edited for a service event so they can pass through a Parcel, and
 * compares them with a saved VehicleRecord. Fields are written in the order recordSource,
 * odometer, comments, date, operations, and read back in that same order. hasChanges decides
 * whether an update is needed.
 */
package com.dranonia.tormerex.fragment.editservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.tormerex.domain.UserRecordSource;
import com.dranonia.tormerex.domain.VehicleRecord;
import com.dranonia.tormerex.domain.VehicleRecordOperation;
import com.dranonia.tormerex.util.EditTextUtils;

import java.util.ArrayList;
import java.util.Date;

public class EditServiceEventWizardModel implements Parcelable {
    public static final Parcelable.Creator<EditServiceEventWizardModel> CREATOR = new EditServiceEventWizardModelCreator();
    
    public String comments;
    public ArrayList<VehicleRecordOperation> operations;
    public Date date;
    public int odometer;
    public UserRecordSource recordSource;
    /**
     * This field is not written to the parcel, so a restored instance has it set to false.
     */
    public boolean forceUpdate;

    public EditServiceEventWizardModel() {
    }

    EditServiceEventWizardModel(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(recordSource, flags);
        dest.writeInt(odometer);
        dest.writeString(comments);

        // A long of 0 stands for a null date, so a Date at epoch millisecond 0 is also restored as
        // null.
        if (date == null) {
            dest.writeLong(0);
        } else {
            dest.writeLong(date.getTime());
        }

        dest.writeTypedList(operations);
    }

    private void readFromParcel(Parcel in) {
        recordSource = in.readParcelable(UserRecordSource.class.getClassLoader());
        odometer = in.readInt();
        comments = in.readString();

        long longDate = in.readLong();
        if (longDate == 0) {
            date = null;
        } else {
            date = new Date(longDate);
        }

        // A new list is created here because readTypedList fills a list it is given.
        operations = new ArrayList<VehicleRecordOperation>();
        in.readTypedList(operations, VehicleRecordOperation.CREATOR);
    }


    /**
     * Operations are not compared. For example, if date, odometer and source match but the
     * comments are "oil" against null, this reports a change; null against null counts as equal.
     */
    public boolean hasChanges(VehicleRecord vehicleRecord) {
        return forceUpdate
                || !EditTextUtils.areEqual(date, vehicleRecord.date)
                || this.odometer != vehicleRecord.getOdometer()
                || (this.comments == null ? vehicleRecord.comments != null
                        : !comments.equals(vehicleRecord.comments))
                || (this.recordSource == null ? vehicleRecord.recordSource != null
                        : !recordSource.equals(vehicleRecord.recordSource));
    }
}
