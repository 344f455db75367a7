/*
 * Read-only pair of a mileage interval and a month interval, exposed through getters.
 */
package com.dranonia.tormerex.domain;

public class Interval {
	/**
	 * Miles are held as a long, months as an int.
	 */
	private long intervalMile;
	private int intervalMonth;

	public int getIntervalMonth() {
		return intervalMonth;
	}

	public long getIntervalMile() {
		return intervalMile;
	}

	@Override
	public String toString() {
		return "Interval [intervalMile=" + intervalMile + ", intervalMonth="
				+ intervalMonth + "]";
	}

}
