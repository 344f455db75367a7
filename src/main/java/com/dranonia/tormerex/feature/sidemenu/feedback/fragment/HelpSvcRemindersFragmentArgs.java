/*
 * Holds the arguments received by the service-reminders help screen: a required vehicle and a
 * required showOdometer flag, kept in a raw HashMap. fromBundle reads them from an incoming Bundle
 * and rejects a missing or null value. toBundle writes them back under the same keys, and the
 * Builder creates an instance directly from typed values. The keys and the
 * Parcelable-or-Serializable handling of the vehicle match VehicleServiceRemindersAction, so a
 * Bundle from that direction can be read here.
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
public class HelpSvcRemindersFragmentArgs implements NavArgs {

	public final HashMap arguments;

	/**
	 * Leaves the map empty for fromBundle to fill. If it stays empty, getShowOdometer throws
	 * NullPointerException when it unboxes the missing value.
	 */
	public HelpSvcRemindersFragmentArgs() {
		this.arguments = new HashMap();
	}

	public HelpSvcRemindersFragmentArgs(HashMap argumentsMap) {
		// Copies the entries into a new map, so later changes to the Builder's map do not reach
		// this instance; the values themselves are shared.
		this.arguments = new HashMap();
		this.arguments.putAll(argumentsMap);
	}

	@NonNull
	public static HelpSvcRemindersFragmentArgs fromBundle(@NonNull Bundle bundle) {
		HelpSvcRemindersFragmentArgs __result = new HelpSvcRemindersFragmentArgs();
		// Sets the class loader before any value is read, so the Bundle can unmarshal the app's
		// Vehicle class.
		bundle.setClassLoader(HelpSvcRemindersFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("vehicle")) {
			// Fails before any read is tried when Vehicle can be stored neither as a Parcelable
			// nor as a Serializable.
			if (!Parcelable.class.isAssignableFrom(Vehicle.class) && !Serializable.class.isAssignableFrom(Vehicle.class)) {
				throw new UnsupportedOperationException(Vehicle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}

			Vehicle vehicle = (Vehicle) bundle.get("vehicle");
			if (vehicle == null) {
				throw new IllegalArgumentException("Argument \"vehicle\" is marked as non-null but was passed a null value.");
			}

			__result.arguments.put("vehicle", vehicle);
		} else {
			throw new IllegalArgumentException("Required argument \"vehicle\" is missing and does not have an android:defaultValue");
		}

		if (bundle.containsKey("showOdometer")) {
			// getBoolean is used only after containsKey, because it returns false for a missing
			// key, and a missing flag must throw instead.
			boolean showOdometer = bundle.getBoolean("showOdometer");
			__result.arguments.put("showOdometer", showOdometer);
		} else {
			throw new IllegalArgumentException("Required argument \"showOdometer\" is missing and does not have an android:defaultValue");
		}

		return __result;
	}

	public boolean getShowOdometer() {
		return (Boolean) this.arguments.get("showOdometer");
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
			if (Parcelable.class.isAssignableFrom(Vehicle.class) || vehicle == null) {
				__outBundle.putParcelable("vehicle", (Parcelable) Parcelable.class.cast(vehicle));
			} else {
				if (!Serializable.class.isAssignableFrom(Vehicle.class)) {
					throw new UnsupportedOperationException(Vehicle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
				}

				__outBundle.putSerializable("vehicle", (Serializable) Serializable.class.cast(vehicle));
			}
		}

		if (this.arguments.containsKey("showOdometer")) {
			boolean showOdometer = (Boolean) this.arguments.get("showOdometer");
			__outBundle.putBoolean("showOdometer", showOdometer);
		}

		return __outBundle;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (object != null && this.getClass() == object.getClass()) {
			HelpSvcRemindersFragmentArgs that = (HelpSvcRemindersFragmentArgs) object;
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

				if (this.arguments.containsKey("showOdometer") != that.arguments.containsKey("showOdometer")) {
					return false;
				} else {
					// Unlike the direction classes, there is no action id to compare, so equality
					// rests on the vehicle and the flag alone.
					return this.getShowOdometer() == that.getShowOdometer();
				}
			}
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		int hashCode = 1;
		hashCode = 31 * hashCode + (this.getVehicle() != null ? this.getVehicle().hashCode() : 0);
		// With vehicle hash v and showOdometer false, this gives 31 * (31 + v).
		hashCode = 31 * hashCode + (this.getShowOdometer() ? 1 : 0);
		return hashCode;
	}

	@Override
	@NonNull
	public String toString() {
		return "HelpSvcRemindersFragmentArgs{vehicle=" + this.getVehicle() + ", showOdometer=" + this.getShowOdometer() + "}";
	}

	@SuppressWarnings("unused")
	public static final class Builder {
		public final HashMap arguments = new HashMap();

		public Builder(@NonNull Vehicle vehicle, boolean showOdometer) {
			if (vehicle == null) {
				throw new IllegalArgumentException("Argument \"vehicle\" is marked as non-null but was passed a null value.");
			} else {
				this.arguments.put("vehicle", vehicle);
				this.arguments.put("showOdometer", showOdometer);
			}
		}

		@NonNull
		public HelpSvcRemindersFragmentArgs build() {
			HelpSvcRemindersFragmentArgs result = new HelpSvcRemindersFragmentArgs(this.arguments);
			return result;
		}
	}
}
