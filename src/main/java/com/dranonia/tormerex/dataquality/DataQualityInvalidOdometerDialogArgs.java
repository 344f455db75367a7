/*
 * Holds the one required navigation argument of the invalid-odometer dialog, a Vehicle, in a map
 * under the key "vehicle". fromBundle checks it and copies it out of a Bundle, getVehicle reads it
 * back, and equals, hashCode and toString all depend on that single entry.
 */
package com.dranonia.tormerex.dataquality;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.dranonia.entities.kotlin.Vehicle;

import java.io.Serializable;
import java.util.HashMap;

public class DataQualityInvalidOdometerDialogArgs implements NavArgs {
	public final HashMap arguments = new HashMap();

	@SuppressWarnings("WeakerAccess")
	public static DataQualityInvalidOdometerDialogArgs fromBundle(Bundle bundle) {
		DataQualityInvalidOdometerDialogArgs __result = new DataQualityInvalidOdometerDialogArgs();
		// Sets this class's loader on the bundle before reading it, so that the stored Vehicle's
		// class can be found when the bundle unpacks it.
		bundle.setClassLoader(DataQualityInvalidOdometerDialogArgs.class.getClassLoader());
		if (!bundle.containsKey("vehicle")) {
			throw new IllegalArgumentException("Required argument \"vehicle\" is missing and does not have an android:defaultValue");
		} else {
			if (!Parcelable.class.isAssignableFrom(Vehicle.class) && !Serializable.class.isAssignableFrom(Vehicle.class)) {
				throw new UnsupportedOperationException(Vehicle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			} else {
				Vehicle vehicle = (Vehicle) bundle.get("vehicle");
				// A key that is present but holds null is also rejected, so any instance that
				// fromBundle returns has a non-null vehicle.
				if (vehicle == null) {
					throw new IllegalArgumentException("Argument \"vehicle\" is marked as non-null but was passed a null value.");
				} else {
					__result.arguments.put("vehicle", vehicle);
				}

				return __result;
			}
		}
	}

	@SuppressWarnings("WeakerAccess")
    public Vehicle getVehicle() {
        return (Vehicle) arguments.get("vehicle");
    }

	@SuppressWarnings("SimplifiableIfStatement")
	@Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object == null || getClass() != object.getClass())
            return false;

        DataQualityInvalidOdometerDialogArgs that = (DataQualityInvalidOdometerDialogArgs) object;
        // Two instances differ if only one of them has a "vehicle" entry, even though getVehicle
        // returns null both for a missing entry and for one mapped to null.
        if (arguments.containsKey("vehicle") != that.arguments.containsKey("vehicle")) {
            return false;
        }
        return getVehicle() == null ? that.getVehicle() == null : getVehicle().equals(that.getVehicle());
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For a vehicle whose hashCode is 7, this gives 31 * 1 + 7 = 38, and a null vehicle gives
        // 31.
        result = 31 * result + (getVehicle() != null ? getVehicle().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DataQualityInvalidOdometerDialogArgs{" + "vehicle=" + getVehicle() + "}";
    }
}
