/*
 * Gson target for a list of favorite shops, read from the JSON field "results", with an md5 string
 * attached after parsing through the ResponseWithMD5 accessors.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class FavoriteShopResponse implements ResponseWithMD5 {

	@SerializedName(value = "results")
	public ServiceShop[] favoriteShops;
	/**
	 * Transient, so Gson skips it by default and only setMD5 fills it.
	 */
	private transient String md5;

	@Override
	public String toString() {
		return "FavoriteShopResponse [md5=" + md5 + ", favoriteShops="
				+ Arrays.toString(favoriteShops) + "]";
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
