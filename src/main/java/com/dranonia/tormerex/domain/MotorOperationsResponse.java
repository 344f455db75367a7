/*
 * Gson target for a list of motor operations under the JSON field "results", with an md5 string
 * attached after parsing through the ResponseWithMD5 methods.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class MotorOperationsResponse implements ResponseWithMD5 {

	@SerializedName(value = "results")
	public MotorOperation[] motorOperations;
	/**
	 * Transient, so Gson skips it and only setMD5 fills it.
	 */
	private transient String md5;

	@Override
	public String toString() {
		return "MotorOperationsResponse [motorOperations="
				+ Arrays.toString(motorOperations) + ", md5=" + md5 + "]";
	}

	@Override
	public String getMD5() {
		return md5;
	}

	@Override
	public void setMD5(String md5) {
		this.md5 = md5;
	}

}
