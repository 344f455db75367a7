/*
 * Pairs a VehicleRecordOperation with a selected flag and an optional note so that all three can
 * travel in a Parcel. Reading goes through CREATOR, then the tagged constructor, the plain Parcel
 * constructor and readFromParcel, in that order. writeToParcel writes the same three values back.
 * equals and hashCode look only at the operation and ignore selected and note.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.entities.autovalue.VehicleRecordOperation;

public class SelectedRecordOperation implements Parcelable {

    public VehicleRecordOperation operation;
    public boolean selected;
    public String note;

    public SelectedRecordOperation(Parcel in, ParcelConstructorTag tag) {
        this(in);
    }

    /**
     * Leaves note null, and writeString still writes that null.
     */
    public SelectedRecordOperation(VehicleRecordOperation operation, boolean selected) {
        this.operation = operation;
        this.selected = selected;
    }

    public SelectedRecordOperation(VehicleRecordOperation operation, boolean selected, String note) {
        this.operation = operation;
        this.selected = selected;
        this.note = note;
    }

    public SelectedRecordOperation(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads in the same order writeToParcel writes: the operation first, then one byte for
     * selected, then the note. Change both methods together.
     */
    public final void readFromParcel(Parcel in) {
        operation = VehicleRecordOperation.fromParcel(in);
        // Only a byte of exactly 1 reads as true. writeToParcel writes 1 for true and 0 for false.
        selected = in.readByte() == 1;
        note = in.readString();
    }

    public static final Creator<SelectedRecordOperation> CREATOR = new Creator<SelectedRecordOperation>() {
        @Override
        public SelectedRecordOperation createFromParcel(Parcel in) {
            // The tag is passed as null, which is harmless because the tagged constructor never
            // reads it and only delegates to the Parcel constructor.
            return new SelectedRecordOperation(in, null);
        }

        @Override
        public SelectedRecordOperation[] newArray(int size) {
            return new SelectedRecordOperation[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SelectedRecordOperation that = (SelectedRecordOperation) o;

        // Two items with equal operations compare equal even when one is selected and the other is
        // not, so a set of them keeps only one such entry.
        if (operation != null) {
            return operation.equals(that.operation);
        }
        return that.operation == null;
    }

    @Override
    public int hashCode() {
        return operation != null ? operation.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SelectedRecordOperation{operation=" + operation + ", selected=" + selected + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        operation.writeToParcel(dest, flags);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(note);
    }
}
