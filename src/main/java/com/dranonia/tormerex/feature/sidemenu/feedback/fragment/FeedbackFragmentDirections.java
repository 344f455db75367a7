/*
 * Defines the navigation directions that leave the feedback screen. Four static factory methods
 * each return a NavDirections object that pairs a fixed navigation action id with its arguments.
 * Each direction keeps its arguments in a raw HashMap keyed by argument name, and getArguments
 * turns that map into a Bundle when the navigation library performs the move. The vehicle-carrying
 * directions reject a null vehicle in their constructors. The vehicle-list direction takes its
 * only argument through an optional setter and falls back to a default. equals and hashCode
 * combine the argument values with the action id, so two directions are equal only when they
 * target the same action with the same arguments.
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

public class FeedbackFragmentDirections {

	@NonNull
	public static VehicleListAction toVehicleList() {
		return new VehicleListAction();
	}

	@NonNull
	public static VehicleServiceRemindersAction toServiceReminders(@NonNull Vehicle vehicle, boolean showOdometer) {
		return new VehicleServiceRemindersAction(vehicle, showOdometer);
	}

	@NonNull
	public static VehicleOdometerAction toVehicleOdometer(@NonNull Vehicle vehicle) {
		return new VehicleOdometerAction(vehicle);
	}

	@NonNull
	public static WrongHistoryAction toWrongHistory(@NonNull Vehicle vehicle) {
		return new WrongHistoryAction(vehicle);
	}

	@SuppressWarnings("unused")
	public static class VehicleListAction implements NavDirections {
		/**
		 * Raw map from argument name to value. getArguments, getVehicleAction, equals and hashCode
		 * all read from it, and in this class only setVehicleAction writes to it.
		 */
		public final HashMap arguments = new HashMap();

		public VehicleListAction() {
		}

		@NonNull
		public VehicleListAction setVehicleAction(@NonNull String vehicleAction) {
			if (vehicleAction == null) {
				throw new IllegalArgumentException("Argument \"vehicleAction\" is marked as non-null but was passed a null value.");
			} else {
				this.arguments.put("vehicleAction", vehicleAction);
				return this;
			}
		}

		@Override
		@NonNull
		public Bundle getArguments() {
			Bundle __outArguments = new Bundle();
			// The key is checked rather than the value, since only setVehicleAction puts it and
			// that setter never stores null.
			if (this.arguments.containsKey("vehicleAction")) {
				__outArguments.putString("vehicleAction", (String) this.arguments.get("vehicleAction"));
			} else {
				// No action was set: navigate with the default one
				__outArguments.putString("vehicleAction", "ODOMETER");
			}

			return __outArguments;
		}

		@Override
		public int getActionId() {
			return R.id.vehicle_list_action;
		}

		@SuppressWarnings("unchecked")
		@NonNull
		public String getVehicleAction() {
			// Reads the map directly, so this returns null until setVehicleAction is called, even
			// though getArguments sends the default in that case.
			return (String) this.arguments.get("vehicleAction");
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			} else if (object != null && this.getClass() == object.getClass()) {
				VehicleListAction that = (VehicleListAction) object;
				// Key presence is compared first, so an action with no vehicleAction set never
				// equals one where it was set. The value and the action id are compared after
				// that.
				if (this.arguments.containsKey("vehicleAction") != that.arguments.containsKey("vehicleAction")) {
					return false;
				} else {
					if (this.getVehicleAction() != null) {
						if (!this.getVehicleAction().equals(that.getVehicleAction())) {
							return false;
						}
					} else if (that.getVehicleAction() != null) {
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
			// Combines the value hash and the action id with the usual 31 multiplier. With no
			// vehicleAction set, the result is 31 * 31 + actionId, that is 961 + actionId; int
			// overflow simply wraps.
			hashCode = 31 * hashCode + (this.getVehicleAction() != null ? this.getVehicleAction().hashCode() : 0);
			hashCode = 31 * hashCode + this.getActionId();
			return hashCode;
		}

		@Override
		public String toString() {
			return "VehicleListAction(actionId=" + this.getActionId() + "){vehicleAction=" + this.getVehicleAction() + "}";
		}
	}

	@SuppressWarnings("unused")
	public static class VehicleServiceRemindersAction implements NavDirections {
		public final HashMap arguments = new HashMap();

		/**
		 * Both arguments are required and stored at construction, so getVehicle and
		 * getShowOdometer find their keys unless the public map is altered. A null vehicle throws
		 * IllegalArgumentException before anything is stored.
		 */
		public VehicleServiceRemindersAction(@NonNull Vehicle vehicle, boolean showOdometer) {
			if (vehicle == null) {
				throw new IllegalArgumentException("Argument \"vehicle\" is marked as non-null but was passed a null value.");
			} else {
				this.arguments.put("vehicle", vehicle);
				this.arguments.put("showOdometer", showOdometer);
			}
		}

		@Override
		@NonNull
		public Bundle getArguments() {
			Bundle __outArguments = new Bundle();
			if (this.arguments.containsKey("vehicle")) {
				Vehicle vehicle = (Vehicle) this.arguments.get("vehicle");
				// Picks the Bundle write from the declared Vehicle class, not from the runtime
				// object. If Vehicle implements Parcelable it is written as a Parcelable;
				// otherwise it must implement Serializable, or UnsupportedOperationException is
				// thrown. A null vehicle takes the Parcelable branch, since casting null succeeds.
				if (Parcelable.class.isAssignableFrom(Vehicle.class) || vehicle == null) {
					__outArguments.putParcelable("vehicle", (Parcelable) Parcelable.class.cast(vehicle));
				} else {
					if (!Serializable.class.isAssignableFrom(Vehicle.class)) {
						throw new UnsupportedOperationException(Vehicle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
					}

					__outArguments.putSerializable("vehicle", (Serializable) Serializable.class.cast(vehicle));
				}
			}

			if (this.arguments.containsKey("showOdometer")) {
				boolean showOdometer = (Boolean) this.arguments.get("showOdometer");
				__outArguments.putBoolean("showOdometer", showOdometer);
			}

			return __outArguments;
		}

		@Override
		public int getActionId() {
			return R.id.vehicle_service_reminders_action;
		}

		public boolean getShowOdometer() {
			// Unboxes the stored Boolean. The constructor always puts it, so the key is present
			// unless the public map has been changed.
			return (Boolean) this.arguments.get("showOdometer");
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
				VehicleServiceRemindersAction that = (VehicleServiceRemindersAction) object;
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

					// showOdometer is compared first by key presence and then by value, and the
					// action id comes last. The vehicle comparison before this relies on
					// Vehicle.equals.
					if (this.arguments.containsKey("showOdometer") != that.arguments.containsKey("showOdometer")) {
						return false;
					} else if (this.getShowOdometer() != that.getShowOdometer()) {
						return false;
					} else {
						return this.getActionId() == that.getActionId();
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
			// Booleans add 1 or 0 to the running hash. For a vehicle hash v with showOdometer
			// true, the result is 31 * (31 * (31 + v) + 1) + actionId.
			hashCode = 31 * hashCode + (this.getShowOdometer() ? 1 : 0);
			hashCode = 31 * hashCode + this.getActionId();
			return hashCode;
		}

		@Override
		public String toString() {
			return "VehicleServiceRemindersAction(actionId=" + this.getActionId() + "){vehicle=" + this.getVehicle() + ", showOdometer=" + this.getShowOdometer() + "}";
		}
	}

	@SuppressWarnings("unused")
	public static class VehicleOdometerAction implements NavDirections {
		public final HashMap arguments = new HashMap();

		public VehicleOdometerAction(@NonNull Vehicle vehicle) {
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
			return R.id.vehicle_odometer_action;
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
				VehicleOdometerAction that = (VehicleOdometerAction) object;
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
			return "VehicleOdometerAction(actionId=" + this.getActionId() + "){vehicle=" + this.getVehicle() + "}";
		}
	}

	@SuppressWarnings("unused")
	public static class WrongHistoryAction implements NavDirections {
		public final HashMap arguments = new HashMap();

		public WrongHistoryAction(@NonNull Vehicle vehicle) {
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
			return R.id.wrong_history_action;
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
				WrongHistoryAction that = (WrongHistoryAction) object;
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
			// With vehicle hash v this gives 31 * (31 + v) + actionId.
			hashCode = 31 * hashCode + (this.getVehicle() != null ? this.getVehicle().hashCode() : 0);
			hashCode = 31 * hashCode + this.getActionId();
			return hashCode;
		}

		@Override
		public String toString() {
			return "WrongHistoryAction(actionId=" + this.getActionId() + "){vehicle=" + this.getVehicle() + "}";
		}
	}
}
