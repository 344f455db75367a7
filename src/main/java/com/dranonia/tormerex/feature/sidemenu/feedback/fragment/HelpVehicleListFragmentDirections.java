/*
 * Builds navigation requests from the help vehicle list screen to three destinations for the
 * Android Navigation component. Each request is identified by an R.id action constant and carries
 * the chosen Vehicle. The static methods are the entry points. Each one returns an action object
 * that keeps its arguments in a string-keyed map and copies them into a Bundle when getArguments
 * is called. The actions also supply value-based equals, hashCode and toString, so two requests
 * with equal arguments compare equal.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.dranonia.entities.autovalue.Vehicle;
import com.dranonia.tormerex.R;

import java.io.Serializable;
import java.util.HashMap;

public class HelpVehicleListFragmentDirections {

    /**
     * A null vehicle is rejected by the action constructor, which throws IllegalArgumentException
     * before any navigation happens.
     */
    public static WrongHistoryAction wrongHistoryAction(Vehicle vehicle) {
        return new WrongHistoryAction(vehicle);
    }

    /**
     * Both values reach the destination: the vehicle under the key "vehicle" and the flag under
     * the key "showOdometer".
     */
    public static VehicleServiceRemindersAction vehicleServiceRemindersAction(Vehicle vehicle, boolean showOdometer) {
        return new VehicleServiceRemindersAction(vehicle, showOdometer);
    }

    /**
     * Carries only the vehicle; this destination receives no odometer flag.
     */
    public static VehicleOdometerAction vehicleOdometerAction(Vehicle vehicle) {
        return new VehicleOdometerAction(vehicle);
    }

    public static class WrongHistoryAction implements NavDirections {
        /**
         * Holds each argument under the key the destination reads it by. getArguments copies only
         * the keys present here into the Bundle.
         */
        public final HashMap arguments = new HashMap();

        public WrongHistoryAction(Vehicle vehicle) {
            // The null check runs after the field initializer has created the map. A constructed
            // action therefore holds a non-null Vehicle under "vehicle", unless other code changes
            // the public map.
            if (vehicle == null) {
                throw new IllegalArgumentException("Argument \"vehicle\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("vehicle", vehicle);
        }

        public Vehicle getVehicle() {
            // This is an unchecked cast. It returns null if the key is absent and throws
            // ClassCastException if a non-Vehicle was stored under it.
            return (Vehicle)this.arguments.get("vehicle");
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call, so a caller may change it without affecting
            // this action.
            Bundle __outBundle = new Bundle();
            Vehicle __tempObject;
            if (this.arguments.containsKey("vehicle")) {
                __tempObject = (Vehicle)this.arguments.get("vehicle");
                // The encoding is chosen at run time from the Vehicle class itself: if Vehicle
                // implements Parcelable, the value is stored with putParcelable. A null value also
                // takes this branch, since a null Parcelable may be stored.
                if (Parcelable.class.isAssignableFrom(Vehicle.class) || __tempObject == null) {
                    __outBundle.putParcelable("vehicle", (Parcelable)Parcelable.class.cast(__tempObject));
                } else {
                    // This is the fallback when Vehicle is not Parcelable: it must be
                    // Serializable, or building the Bundle throws UnsupportedOperationException.
                    if (!Serializable.class.isAssignableFrom(Vehicle.class)) {
                        throw new UnsupportedOperationException(Vehicle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __outBundle.putSerializable("vehicle", (Serializable) Serializable.class.cast(__tempObject));
                }
            }

            return __outBundle;
        }

        @Override
        public int getActionId() {
            // This id names the navigation graph action; NavController resolves it from the
            // current destination to find the target.
            return R.id.wrong_history_action;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                WrongHistoryAction that = (WrongHistoryAction)object;
                // Two actions differ if only one of them has a "vehicle" entry, even when
                // getVehicle returns null for both.
                if (this.arguments.containsKey("vehicle") != that.arguments.containsKey("vehicle")) {
                    return false;
                } else {
                    // Vehicles are compared with Vehicle.equals, and a null on only one side
                    // counts as unequal.
                    if (this.getVehicle() != null) {
                        if (!this.getVehicle().equals(that.getVehicle())) {
                            return false;
                        }
                    } else if (that.getVehicle() != null) {
                        return false;
                    }

                    // Both objects are of this class and return the same constant, so this check
                    // passes once the arguments match. It keeps equals consistent with hashCode,
                    // which also mixes in the id.
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Uses the 31-multiplier combination, and a null vehicle counts as 0. With vehicle
            // hash h and action id a, the result is 31*(31+h)+a = 961+31h+a, wrapping on int
            // overflow.
            result = 31 * result + (this.getVehicle() != null ? this.getVehicle().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Embeds the Vehicle's own toString output.
            return "WrongHistoryAction(actionId=" + this.getActionId() + "){vehicle=" + this.getVehicle() + "}";
        }
    }

    /**
     * Follows the same Bundle, equality and hashing rules as WrongHistoryAction; only the action
     * id differs.
     */
    public static class VehicleOdometerAction implements NavDirections {
        public final HashMap arguments;

        public VehicleOdometerAction(Vehicle vehicle) {
            this.arguments = new HashMap();
            if (vehicle == null) {
                throw new IllegalArgumentException("Argument \"vehicle\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("vehicle", vehicle);
            }
        }

        public Vehicle getVehicle() {
            return (Vehicle)this.arguments.get("vehicle");
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            Vehicle __tempObject;
            if (this.arguments.containsKey("vehicle")) {
                __tempObject = (Vehicle)this.arguments.get("vehicle");
                if (Parcelable.class.isAssignableFrom(Vehicle.class) || __tempObject == null) {
                    __outBundle.putParcelable("vehicle", (Parcelable)Parcelable.class.cast(__tempObject));
                } else {
                    if (!Serializable.class.isAssignableFrom(Vehicle.class)) {
                        throw new UnsupportedOperationException(Vehicle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __outBundle.putSerializable("vehicle", (Serializable) Serializable.class.cast(__tempObject));
                }
            }

            return __outBundle;
        }

        @Override
        public int getActionId() {
            // Even with equal vehicles, this request never equals a WrongHistoryAction, because
            // equals also compares getClass.
            return R.id.vehicle_odometer_action;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                VehicleOdometerAction that = (VehicleOdometerAction)object;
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
            int result = 1;
            result = 31 * result + (this.getVehicle() != null ? this.getVehicle().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "VehicleOdometerAction(actionId=" + this.getActionId() + "){vehicle=" + this.getVehicle() + "}";
        }
    }

    /**
     * Carries the vehicle plus the showOdometer flag; both take part in getArguments, equals and
     * hashCode.
     */
    public static class VehicleServiceRemindersAction implements NavDirections {
        public final HashMap arguments = new HashMap();

        public VehicleServiceRemindersAction(Vehicle vehicle, boolean showOdometer) {
            if (vehicle == null) {
                throw new IllegalArgumentException("Argument \"vehicle\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("vehicle", vehicle);
                // The boolean is autoboxed to Boolean for the raw map, and getShowOdometer unboxes
                // it again.
                this.arguments.put("showOdometer", showOdometer);
            }
        }

        public Vehicle getVehicle() {
            return (Vehicle)this.arguments.get("vehicle");
        }

        public boolean getShowOdometer() {
            // Unboxing would throw NullPointerException if the key were missing. The constructor
            // stores it, so this holds for any action built through the constructor.
            return (Boolean)this.arguments.get("showOdometer");
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            Vehicle __tempObject;
            if (this.arguments.containsKey("vehicle")) {
                __tempObject = (Vehicle)this.arguments.get("vehicle");
                if (Parcelable.class.isAssignableFrom(Vehicle.class) || __tempObject == null) {
                    __outBundle.putParcelable("vehicle", (Parcelable)Parcelable.class.cast(__tempObject));
                } else {
                    if (!Serializable.class.isAssignableFrom(Vehicle.class)) {
                        throw new UnsupportedOperationException(Vehicle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __outBundle.putSerializable("vehicle", (Serializable) Serializable.class.cast(__tempObject));
                }
            }

            if (this.arguments.containsKey("showOdometer")) {
                // Written as a plain boolean under the same key the map uses, so the Bundle
                // mirrors the map entry for entry.
                __outBundle.putBoolean("showOdometer", (Boolean)this.arguments.get("showOdometer"));
            }

            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.vehicle_service_reminders_action;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                VehicleServiceRemindersAction that = (VehicleServiceRemindersAction)object;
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

                    // The flag is compared after the vehicle: first the key's presence must match,
                    // then the unboxed values.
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
            int result = 1;
            result = 31 * result + (this.getVehicle() != null ? this.getVehicle().hashCode() : 0);
            // The flag adds 1 or 0. With vehicle hash h, flag f and action id a, the result is
            // 31*(31*(31+h)+f)+a = 29791+961h+31f+a. For example, h=0 and f=1 give 29822+a.
            result = 31 * result + (this.getShowOdometer() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "VehicleServiceRemindersAction(actionId=" + this.getActionId() + "){vehicle=" + this.getVehicle() + ", showOdometer=" + this.getShowOdometer() + "}";
        }
    }
}
