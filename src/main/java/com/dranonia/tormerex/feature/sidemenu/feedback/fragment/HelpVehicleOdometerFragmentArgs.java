/*
 * Holds the odometer help screen's one required argument, a vehicle, in a raw HashMap. fromBundle
 * reads it from a Bundle and throws when the key is absent or its value is null. toBundle writes
 * it back under the same key, as a Parcelable or a Serializable depending on the Vehicle class.
 * The Builder creates an instance from a non-null vehicle. The key matches the one
 * VehicleOdometerAction writes.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.dranonia.entities.autovalue.Vehicle;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public class HelpVehicleOdometerFragmentArgs implements NavArgs {

	public final HashMap arguments;

	public HelpVehicleOdometerFragmentArgs() {
		this.arguments = new HashMap();
	}

	public HelpVehicleOdometerFragmentArgs(HashMap argumentsMap) {
		// putAll copies the Builder's entries, so the built instance does not share its map with
		// the Builder.
		this.arguments = new HashMap();
		this.arguments.putAll(argumentsMap);
	}

	@NonNull
	public static HelpVehicleOdometerFragmentArgs fromBundle(@NonNull Bundle bundle) {
		HelpVehicleOdometerFragmentArgs __result = new HelpVehicleOdometerFragmentArgs();
		// The class loader must be set before bundle.get, so that a parcelled Vehicle can be
		// rebuilt.
		bundle.setClassLoader(HelpVehicleOdometerFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("vehicle")) {
			if (!Parcelable.class.isAssignableFrom(Vehicle.class) && !Serializable.class.isAssignableFrom(Vehicle.class)) {
				throw new UnsupportedOperationException(Vehicle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}

			// bundle.get returns whatever object is stored under the key, so this cast throws
			// ClassCastException if that object is not a Vehicle.
			Vehicle vehicle = (Vehicle) bundle.get("vehicle");
			if (vehicle == null) {
				throw new IllegalArgumentException("Argument \"vehicle\" is marked as non-null but was passed a null value.");
			}

			__result.arguments.put("vehicle", vehicle);
		} else {
			throw new IllegalArgumentException("Required argument \"vehicle\" is missing and does not have an android:defaultValue");
		}

		return __result;
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public Vehicle getVehicle() {
		return (Vehicle) this.arguments.get("vehicle");
	}

	@NonNull
	public Bundle toBundle() {
		Bundle __outBundle = new Bundle();
		if (this.arguments.containsKey("vehicle")) {
			Vehicle vehicle = (Vehicle) this.arguments.get("vehicle");
			// The declared Vehicle type decides the write path. A class that implements neither
			// Parcelable nor Serializable throws UnsupportedOperationException here, as it does in
			// fromBundle.
			if (Parcelable.class.isAssignableFrom(Vehicle.class) || vehicle == null) {
				__outBundle.putParcelable("vehicle", (Parcelable) Parcelable.class.cast(vehicle));
			} else {
				if (!Serializable.class.isAssignableFrom(Vehicle.class)) {
					throw new UnsupportedOperationException(Vehicle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
				}

				__outBundle.putSerializable("vehicle", (Serializable) Serializable.class.cast(vehicle));
			}
		}

		return __outBundle;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (object != null && this.getClass() == object.getClass()) {
			HelpVehicleOdometerFragmentArgs that = (HelpVehicleOdometerFragmentArgs) object;
			if (this.arguments.containsKey("vehicle") != that.arguments.containsKey("vehicle")) {
				return false;
			} else {
				if (this.getVehicle() != null) {
					if (!this.getVehicle().equals(that.getVehicle())) {
						return false;
					}
				} else if (that.getVehicle() != null) {
					return false;
				}

				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		int hashCode = 1;
		// With vehicle hash v this yields 31 + v; with no vehicle it yields 31.
		hashCode = 31 * hashCode + (this.getVehicle() != null ? this.getVehicle().hashCode() : 0);
		return hashCode;
	}

	@Override
	@NonNull
	public String toString() {
		return "HelpVehicleOdometerFragmentArgs{vehicle=" + this.getVehicle() + "}";
	}

	@SuppressWarnings("unused")
	public static final class Builder {
		public final HashMap arguments = new HashMap();

		public Builder(@NonNull Vehicle vehicle) {
			if (vehicle == null) {
				throw new IllegalArgumentException("Argument \"vehicle\" is marked as non-null but was passed a null value.");
			} else {
				this.arguments.put("vehicle", vehicle);
			}
		}

		@NonNull
		public HelpVehicleOdometerFragmentArgs build() {
			HelpVehicleOdometerFragmentArgs result = new HelpVehicleOdometerFragmentArgs(this.arguments);
			return result;
		}
	}
}
