/*
 * Gson target for a list of recent shops under the JSON field "results", with an md5 attached
 * after parsing through ResponseWithMD5.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class RecentShopResponse implements ResponseWithMD5 {

	@SerializedName(value = "results")
	public ServiceShop[] recentShops;
	/**
	 * Transient, so Gson leaves it unset until setMD5 is called.
	 */
	private transient String md5;

	@Override
	public String toString() {
		return "RecentShopResponse [md5=" + md5 + ", recentShops="
				+ Arrays.toString(recentShops) + "]";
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
