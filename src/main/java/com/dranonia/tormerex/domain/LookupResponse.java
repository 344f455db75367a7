/*
 * Wraps vehicle lookup results as an array.
 */
package com.dranonia.tormerex.domain;

import java.util.Arrays;

public class LookupResponse {

	private LookupVehicle[] vins;

	/**
	 * Always builds a one-element array from the given vehicle, even if that vehicle is null.
	 */
	public LookupResponse(LookupVehicle vehicles) {
		vins = new LookupVehicle[] { vehicles };
	}

	public LookupVehicle[] getVins() {
		return vins;
	}

	@Override
	public String toString() {
		return "LookupResponse [vins=" + Arrays.toString(vins) + "]";
	}
}
