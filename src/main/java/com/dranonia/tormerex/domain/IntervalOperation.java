/*
 * Read-only record of an operation with its Interval and two notes. With no setters or
 * constructor, the fields stay null unless filled by reflection.
 */
package com.dranonia.tormerex.domain;

public class IntervalOperation {
	private String firstNote;
	private Interval interval;
	private String operation;
	private String secondNote;

	public String getFirstNote() {
		return firstNote;
	}

	public Interval getInterval() {
		return interval;
	}

	public String getOperation() {
		return operation;
	}

	public String getSecondNote() {
		return secondNote;
	}

	@Override
	public String toString() {
		return "IntervalOperation [firstNote=" + firstNote + ", interval="
				+ interval + ", operation=" + operation + ", secondNote="
				+ secondNote + "]";
	}

}
