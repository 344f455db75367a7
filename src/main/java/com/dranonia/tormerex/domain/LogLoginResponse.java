/*
 * Holds a login-log reply's success value, kept as a string.
 */
package com.dranonia.tormerex.domain;

public class LogLoginResponse {

	private String success;

	@Override
	public String toString() {
		return "LogLoginResponse [success=" + success + "]";
	}
}
