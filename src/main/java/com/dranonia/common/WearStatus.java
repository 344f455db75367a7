/*
 * Holds a single logged-in flag and converts it to and from both an Android Parcel, where it is
 * written as an int 1 or 0, and a Wearable DataMap, where it is stored as a boolean under the
 * "isLoggedIn" key.
 */
package com.dranonia.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.DataMap;

public class WearStatus implements Parcelable {
    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";

    private boolean isLoggedIn;

    public WearStatus() {
    }

    public WearStatus(Parcel parcel) {
        // Only the value 1 reads as true; any other int, including 0 from writeToParcel, gives
        // false.
        isLoggedIn = parcel.readInt() == 1;
    }

    public WearStatus(DataMap dataMap) {
        // A DataMap without this key yields the boolean default false, so a missing flag reads as
        // logged out.
        isLoggedIn = dataMap.getBoolean(KEY_IS_LOGGED_IN);
    }

    public WearStatus(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
    }

    public DataMap toDataMap() {
        DataMap dataMap = new DataMap();
        dataMap.putBoolean(KEY_IS_LOGGED_IN, isLoggedIn);
        return dataMap;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(isLoggedIn ? 1 : 0 );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this static CREATOR field to rebuild the object from a Parcel.
     */
    public final static Parcelable.Creator<WearStatus> CREATOR
            = new Parcelable.Creator<WearStatus>() {

        public WearStatus createFromParcel(Parcel parcel) {
            return new WearStatus(parcel);
        }

        public WearStatus[] newArray(int size) {
            return new WearStatus[size];
        }
    };

}
