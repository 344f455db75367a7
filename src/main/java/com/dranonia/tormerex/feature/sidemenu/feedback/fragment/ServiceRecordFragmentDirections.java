/*
 * Provides two navigation directions from the service-record screen, each created by a static
 * factory from a required, non-null vehicle. Both keep the vehicle in a raw HashMap and pair it
 * with their own fixed action id. In getArguments they write it to a Bundle under the key
 * "vehicle", choosing Parcelable or Serializable from the Vehicle class. Their equality and hash
 * combine the vehicle with the action id, so an error action and a missing action for the same
 * vehicle are unequal whenever the two ids differ.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dranonia.entities.autovalue.Vehicle;
import com.dranonia.tormerex.R;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public class ServiceRecordFragmentDirections {

	@NonNull
	public static ErrorServiceRecordAction errorServiceRecordAction(@NonNull Vehicle vehicle) {
		return new ErrorServiceRecordAction(vehicle);
	}

	@NonNull
	public static MissingServiceRecordAction missingServiceRecordAction(@NonNull Vehicle vehicle) {
		return new MissingServiceRecordAction(vehicle);
	}


	@SuppressWarnings("unused")
	public static class ErrorServiceRecordAction implements NavDirections {
		/**
		 * Filled once in the constructor. The field is final, so the map reference is fixed, but
		 * the map is public and callers can still change its entries.
		 */
		public final HashMap arguments = new HashMap();

		public ErrorServiceRecordAction(@NonNull Vehicle vehicle) {
			if (vehicle == null) {
				throw new IllegalArgumentException("Argument \"vehicle\" is marked as non-null but was passed a null value.");
			} else {
				this.arguments.put("vehicle", vehicle);
			}
		}

		@Override
		@NonNull
		public Bundle getArguments() {
			Bundle __outArguments = new Bundle();
			if (this.arguments.containsKey("vehicle")) {
				Vehicle vehicle = (Vehicle) this.arguments.get("vehicle");
				// A Parcelable Vehicle class is written with putParcelable. Otherwise the class
				// must implement Serializable, or getArguments throws
				// UnsupportedOperationException. A null value also goes the Parcelable way, since
				// casting null always succeeds.
				if (Parcelable.class.isAssignableFrom(Vehicle.class) || vehicle == null) {
					__outArguments.putParcelable("vehicle", (Parcelable) Parcelable.class.cast(vehicle));
				} else {
					if (!Serializable.class.isAssignableFrom(Vehicle.class)) {
						throw new UnsupportedOperationException(Vehicle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
					}

					__outArguments.putSerializable("vehicle", (Serializable) Serializable.class.cast(vehicle));
				}
			}

			return __outArguments;
		}

		@Override
		public int getActionId() {
			return R.id.error_service_record_action;
		}

		@SuppressWarnings("unchecked")
		@NonNull
		public Vehicle getVehicle() {
			return (Vehicle) this.arguments.get("vehicle");
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			} else if (object != null && this.getClass() == object.getClass()) {
				ErrorServiceRecordAction that = (ErrorServiceRecordAction) object;
				// Key presence is compared before the values, so an instance whose vehicle entry
				// was removed differs from one that still has it.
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

					return this.getActionId() == that.getActionId();
				}
			} else {
				return false;
			}
		}

		@Override
		public int hashCode() {
			int hashCode = 1;
			hashCode = 31 * hashCode + (this.getVehicle() != null ? this.getVehicle().hashCode() : 0);
			// For vehicle hash v the result is 31 * (31 + v) + actionId. The action id therefore
			// separates the two classes' hashes for the same vehicle when their ids differ.
			hashCode = 31 * hashCode + this.getActionId();
			return hashCode;
		}

		@Override
		public String toString() {
			return "ErrorServiceRecordAction(actionId=" + this.getActionId() + "){vehicle=" + this.getVehicle() + "}";
		}
	}

	@SuppressWarnings("unused")
	public static class MissingServiceRecordAction implements NavDirections {
		public final HashMap arguments = new HashMap();

		public MissingServiceRecordAction(@NonNull Vehicle vehicle) {
			if (vehicle == null) {
				throw new IllegalArgumentException("Argument \"vehicle\" is marked as non-null but was passed a null value.");
			} else {
				this.arguments.put("vehicle", vehicle);
			}
		}

		@Override
		@NonNull
		public Bundle getArguments() {
			Bundle __outArguments = new Bundle();
			if (this.arguments.containsKey("vehicle")) {
				Vehicle vehicle = (Vehicle) this.arguments.get("vehicle");
				if (Parcelable.class.isAssignableFrom(Vehicle.class) || vehicle == null) {
					__outArguments.putParcelable("vehicle", (Parcelable) Parcelable.class.cast(vehicle));
				} else {
					if (!Serializable.class.isAssignableFrom(Vehicle.class)) {
						throw new UnsupportedOperationException(Vehicle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
					}

					__outArguments.putSerializable("vehicle", (Serializable) Serializable.class.cast(vehicle));
				}
			}

			return __outArguments;
		}

		@Override
		public int getActionId() {
			return R.id.missing_service_record_action;
		}

		@SuppressWarnings("unchecked")
		@NonNull
		public Vehicle getVehicle() {
			return (Vehicle) this.arguments.get("vehicle");
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			} else if (object != null && this.getClass() == object.getClass()) {
				MissingServiceRecordAction that = (MissingServiceRecordAction) object;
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

					return this.getActionId() == that.getActionId();
				}
			} else {
				return false;
			}
		}

		@Override
		public int hashCode() {
			int hashCode = 1;
			hashCode = 31 * hashCode + (this.getVehicle() != null ? this.getVehicle().hashCode() : 0);
			hashCode = 31 * hashCode + this.getActionId();
			return hashCode;
		}

		@Override
		public String toString() {
			return "MissingServiceRecordAction(actionId=" + this.getActionId() + "){vehicle=" + this.getVehicle() + "}";
		}
	}
}
