/*
 * Holds the cost estimate for one repair job: parts, labor and total figures inside costs, plus a
 * message and an MD5. The three setters forward to costs when a job is rebuilt from a database
 * row. fillContentValues writes the fourteen estimate columns named in RepairJob.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;

import com.google.gson.a.c;

public class RepairJobDetails implements ResponseWithMD5 {
	@c(a = "results")
	public RepairCostResults costs = new RepairCostResults();

	public String message;
	public String postalCode;

	/**
	 * Marked transient, so serialization skips it and it must be set through setMD5.
	 */
	private transient String md5;

	public void setPartsCosts(float cost, int min, int max, int percent) {
		costs.setPartsCosts(cost, min, max, percent);
	}

	public void setLaborCosts(float cost, int min, int max, int percent) {
		costs.setLaborCosts(cost, min, max, percent);
	}

	public void setTotalCosts(float cost, int min, int max, int percent) {
		costs.setTotalCosts(cost, min, max, percent);
	}

	/**
	 * A cost of exactly 0 counts as no estimate: a parts cost of 0.0 gives false, and 12.5 gives
	 * true.
	 */
	public boolean hasPartsCosts() {
		return costs.parts.cost != 0;
	}

	public boolean hasLaborCosts() {
		return costs.labor.cost != 0;
	}

	/**
	 * postalCode is not stored. Each value goes to the RepairJob column constant of the matching
	 * name.
	 */
	public ContentValues fillContentValues(ContentValues values) {
		values.put(RepairJob.MD5, md5);
		values.put(RepairJob.MESSAGE, message);
		values.put(RepairJob.PARTS_COST, costs.parts.cost);
		values.put(RepairJob.PARTS_MAX, costs.parts.max);
		values.put(RepairJob.PARTS_MIN, costs.parts.min);
		values.put(RepairJob.PARTS_PERCENT, costs.parts.percentage);
		values.put(RepairJob.LABOR_COST, costs.labor.cost);
		values.put(RepairJob.LABOR_MAX, costs.labor.max);
		values.put(RepairJob.LABOR_MIN, costs.labor.min);
		values.put(RepairJob.LABOR_PERCENT, costs.labor.percentage);
		values.put(RepairJob.TOTAL_COST, costs.total.cost);
		values.put(RepairJob.TOTAL_MAX, costs.total.max);
		values.put(RepairJob.TOTAL_MIN, costs.total.min);
		values.put(RepairJob.TOTAL_PERCENT, costs.total.percentage);
		return values;
	}

	@Override
	public String toString() {
		return "RepairJobDetails [costs=" + costs + ", message=" + message
				+ ", postalCode=" + postalCode + ", md5=" + md5 + "]";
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
