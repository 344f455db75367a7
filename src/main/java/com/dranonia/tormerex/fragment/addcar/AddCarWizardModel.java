/*
 * Holds the add-car wizard's state so it can pass through a Parcel: the current step, the plate,
 * state or VIN input, lookup results and a timestamp. writeToParcel and readFromParcel must handle
 * the fields in the same order. getStepIndex turns the step into a position out of getStepCount's
 * 3 for progress display.
 */
package com.dranonia.tormerex.fragment.addcar;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.tormerex.domain.LookupVehicle;

public class AddCarWizardModel implements Parcelable {

    public static final Parcelable.Creator<AddCarWizardModel> CREATOR = new AddCarWizardModelCreator(); 

    public STEP currentStep;
    public String licensePlate;
    public String state;
    public String vin;

    public String lookupKey;
    public LookupVehicle lookupVehicle;
    public LookupVehicle[] lookupVehicles;

    public long timestamp;

    public AddCarWizardModel() {

    }

    AddCarWizardModel(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An ordinal alone cannot express null, so a byte flag records whether a step is present;
        // on reading 0, readFromParcel leaves currentStep null.
        if (currentStep != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(currentStep.ordinal());
        } else {
            dest.writeByte((byte) 0);
        }

        dest.writeString(licensePlate);
        dest.writeString(state);
        dest.writeString(vin);
        
        dest.writeString(lookupKey);
        // The array is written before the single vehicle, and readFromParcel reads them in the
        // same order.
        dest.writeTypedArray(lookupVehicles, flags);
        dest.writeParcelable(lookupVehicle, flags);

        dest.writeLong(timestamp);
    }

    private void readFromParcel(Parcel in) {
        if (in.readByte() == 1) {
            currentStep = STEP.valueOf(in.readInt());
        }

        licensePlate = in.readString();
        state = in.readString();
        vin = in.readString();

        lookupKey = in.readString();
        lookupVehicles = in.createTypedArray(LookupVehicle.CREATOR);
        lookupVehicle = in.readParcelable(LookupVehicle.class.getClassLoader());

        timestamp = in.readLong();
    }

    public int getStepIndex() {
        int index;
        // currentStep must be non-null, since a switch on a null enum throws NullPointerException.
        // For example, CONFIRM_CAR gives 2 out of 3.
        switch (currentStep) {
            case LICENSE_PLATE:
            case VIN:
                index = 1;
                break;
            case MULTIPLE_VIN_MATCHES:
            case CONFIRM_CAR:
                index = 2;
                break;
            case SHARE_CAR:
                index = 3;
                break;
            default:
                index = 0;
                break;
        }
        return index;
    }

    public int getStepCount() {
        return 3;
    }
    
    @Override
    public String toString() {
        // lookupKey, lookupVehicles and timestamp are left out of this text.
        return "AddCarWizardModel [currentStep=" + currentStep + ", licensePlate=" + licensePlate
                + ", state=" + state + ", vin=" + vin + ", lookupVehicle=" + lookupVehicle + "]";
    }

    public enum STEP {
        LICENSE_PLATE, 
        VIN, 
        MULTIPLE_VIN_MATCHES, 
        CONFIRM_CAR, 
        SHARE_CAR;

        /**
         * Turns an ordinal read from a parcel back into its constant, so 3 gives CONFIRM_CAR; a
         * value outside 0 to 4 throws ArrayIndexOutOfBoundsException.
         */
        public static STEP valueOf(int ordinal) {
            return STEP.class.getEnumConstants()[ordinal];
        }
    }

}
