/*
 * Reads the vehicle-list screen's single vehicleAction argument from a Bundle. When the key is
 * absent it defaults to "ODOMETER", the same default that VehicleListAction.getArguments sends.
 * There is no toBundle or Builder, so instances come from fromBundle or from the empty
 * constructor.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class HelpVehicleListFragmentArgs implements NavArgs {

	public final HashMap arguments;

	public HelpVehicleListFragmentArgs() {
		this.arguments = new HashMap();
	}

	@NonNull
	public static HelpVehicleListFragmentArgs fromBundle(@NonNull Bundle bundle) {
		HelpVehicleListFragmentArgs __result = new HelpVehicleListFragmentArgs();
		bundle.setClassLoader(HelpVehicleListFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("vehicleAction")) {
			String vehicleAction = bundle.getString("vehicleAction");
			// A key that is present with a null value is rejected rather than replaced by the
			// default; only a missing key gets the default.
			if (vehicleAction == null) {
				throw new IllegalArgumentException("Argument \"vehicleAction\" is marked as non-null but was passed a null value.");
			}

			__result.arguments.put("vehicleAction", vehicleAction);
		} else {
			__result.arguments.put("vehicleAction", "ODOMETER");
		}

		return __result;
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public String getVehicleAction() {
		return (String) this.arguments.get("vehicleAction");
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (object != null && this.getClass() == object.getClass()) {
			HelpVehicleListFragmentArgs that = (HelpVehicleListFragmentArgs) object;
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

				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		int hashCode = 1;
		// The result is 31 plus the string's hash, or 31 when the value is null.
		hashCode = 31 * hashCode + (this.getVehicleAction() != null ? this.getVehicleAction().hashCode() : 0);
		return hashCode;
	}

	@Override
	@NonNull
	public String toString() {
		return "HelpVehicleListFragmentArgs{vehicleAction=" + this.getVehicleAction() + "}";
	}
}
