/*
 * Request body carrying an id and a fixed app type.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

public class LogLoginRequest {

    /**
     * Final constant, the same for every request; Gson writes it under the key "app_type".
     */
    @SerializedName(value = "app_type")
    private final String appType = "Android";

	private long id;

	public LogLoginRequest(long id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "LogLoginRequest [appType=" + appType + ", id=" + id + "]";
	}
}
