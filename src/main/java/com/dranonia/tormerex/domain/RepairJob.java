/*
 * Moves one repair job between a database row, a Parcel and plain fields, using the column-name
 * constants declared here. The Cursor constructor reads a row, and fillContentValues writes only
 * the three job columns. The fourteen estimate columns are written by
 * RepairJobDetails.fillContentValues or cleared by getNullCostsContentValues. The estimate getters
 * forward to repairJobDetails, which the Cursor constructor creates only when withEstimates is
 * true, so that object must be set before they are called.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.google.gson.a.c;

public class RepairJob implements Parcelable, BaseColumns {
	public static final String TABLE_NAME = "repair_job";
	public static final String DEFAULT_SORT_ORDER = _ID + " ASC";

	public static final String JOB_ID = "job_id";
	public static final String NAME = "name";
	public static final String DESCRIPTION = "description";
	public static final String VEHICLE_ID = "vehicle_id";
	public static final String CATEGORY_ID = "category_id";
	public static final String MD5 = "md5";
	public static final String MESSAGE = "message";
	public static final String PARTS_COST = "parts_cost";
	public static final String PARTS_MIN = "parts_min";
	public static final String PARTS_MAX = "parts_max";
	public static final String PARTS_PERCENT = "parts_percent";
	public static final String LABOR_COST = "labor_cost";
	public static final String LABOR_MIN = "labor_min";
	public static final String LABOR_MAX = "labor_max";
	public static final String LABOR_PERCENT = "labor_percent";
	public static final String TOTAL_COST = "total_cost";
	public static final String TOTAL_MIN = "total_min";
	public static final String TOTAL_MAX = "total_max";
	public static final String TOTAL_PERCENT = "total_percent";

	@c(a = "id")
	public long jobId;
	public String name;
	public String description;
	/**
	 * Local row id, filled only by the Cursor constructor. It is not parceled, and being transient
	 * it is left out of serialization.
	 */
	public transient long localId;
	public RepairJobDetails repairJobDetails;

	public RepairJob() {
	}

	RepairJob(Parcel in) {
		readFromParcel(in);
	}

	public RepairJob(Cursor cursor, boolean withEstimates) {
		localId = cursor.getLong(cursor.getColumnIndexOrThrow(_ID));
		jobId = cursor.getLong(cursor.getColumnIndexOrThrow(JOB_ID));
		name = cursor.getString(cursor.getColumnIndexOrThrow(NAME));
		description = cursor.getString(cursor.getColumnIndexOrThrow(DESCRIPTION));
		// The estimate columns are read only when withEstimates is true, so the query must then
		// select all of them or getColumnIndexOrThrow throws.
		if (withEstimates) {
			repairJobDetails = new RepairJobDetails();
			repairJobDetails.setMD5(cursor.getString(cursor.getColumnIndexOrThrow(MD5)));
			repairJobDetails.message = cursor.getString(cursor.getColumnIndexOrThrow(MESSAGE));
			// A null MD5 column means no estimate was stored, so the twelve cost columns are
			// skipped and costs keep whatever RepairCostResults starts with.
			if (repairJobDetails.getMD5() != null) {
				repairJobDetails.setPartsCosts(cursor.getFloat(cursor.getColumnIndexOrThrow(PARTS_COST)),
						cursor.getInt(cursor.getColumnIndexOrThrow(PARTS_MIN)),
						cursor.getInt(cursor.getColumnIndexOrThrow(PARTS_MAX)),
						cursor.getInt(cursor.getColumnIndexOrThrow(PARTS_PERCENT)));
				repairJobDetails.setLaborCosts(cursor.getFloat(cursor.getColumnIndexOrThrow(LABOR_COST)),
						cursor.getInt(cursor.getColumnIndexOrThrow(LABOR_MIN)),
						cursor.getInt(cursor.getColumnIndexOrThrow(LABOR_MAX)),
						cursor.getInt(cursor.getColumnIndexOrThrow(LABOR_PERCENT)));
				repairJobDetails.setTotalCosts(cursor.getFloat(cursor.getColumnIndexOrThrow(TOTAL_COST)),
						cursor.getInt(cursor.getColumnIndexOrThrow(TOTAL_MIN)),
						cursor.getInt(cursor.getColumnIndexOrThrow(TOTAL_MAX)),
						cursor.getInt(cursor.getColumnIndexOrThrow(TOTAL_PERCENT)));
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order jobId, name, description must match readFromParcel. localId and
		// repairJobDetails are not written, so an unparceled copy has repairJobDetails null.
		dest.writeLong(jobId);
		dest.writeString(name);
		dest.writeString(description);
	}

	private void readFromParcel(Parcel src) {
		jobId = src.readLong();
		name = src.readString();
		description = src.readString();
	}

	public static final Parcelable.Creator<RepairJob> CREATOR = new Parcelable.Creator<RepairJob>() {
		@Override
		public RepairJob createFromParcel(Parcel source) {
			return new RepairJob(source);
		}

		@Override
		public RepairJob[] newArray(int size) {
			return new RepairJob[size];
		}
	};

	public ContentValues fillContentValues(ContentValues values) {
		values.put(JOB_ID, jobId);
		values.put(NAME, name);
		values.put(DESCRIPTION, description);
		return values;
	}

	/**
	 * Nulls the same fourteen columns that RepairJobDetails.fillContentValues writes, so the
	 * updated row reads back with a null MD5 and its costs are skipped.
	 */
	public ContentValues getNullCostsContentValues(ContentValues values) {
		values.putNull(MD5);
		values.putNull(MESSAGE);
		values.putNull(PARTS_COST);
		values.putNull(PARTS_MAX);
		values.putNull(PARTS_MIN);
		values.putNull(PARTS_PERCENT);
		values.putNull(LABOR_COST);
		values.putNull(LABOR_MAX);
		values.putNull(LABOR_MIN);
		values.putNull(LABOR_PERCENT);
		values.putNull(TOTAL_COST);
		values.putNull(TOTAL_MAX);
		values.putNull(TOTAL_MIN);
		values.putNull(TOTAL_PERCENT);
		return values;
	}

	/**
	 * True when the parts or labor cost is non-zero; the total is not checked. Like every estimate
	 * getter below except getMessage, this needs repairJobDetails to be non-null.
	 */
	public boolean hasEstimates() {
		return repairJobDetails.hasPartsCosts() || repairJobDetails.hasLaborCosts();
	}

	public boolean hasPartsCosts() {
		return repairJobDetails.hasPartsCosts();
	}

	public boolean hasLaborCosts() {
		return repairJobDetails.hasLaborCosts();
	}

	/**
	 * Synced means an MD5 is present. A row cleared through getNullCostsContentValues reads back
	 * as not synced.
	 */
	public boolean hasEstimatesSynched() {
		return repairJobDetails.getMD5() != null;
	}

	public RepairCost getPartsCosts() {
		return repairJobDetails.costs.parts;
	}

	public RepairCost getLaborCosts() {
		return repairJobDetails.costs.labor;
	}

	public RepairCost getTotalCosts() {
		return repairJobDetails.costs.total;
	}

	/**
	 * The only estimate accessor that allows a missing repairJobDetails; in that case it returns
	 * an empty string.
	 */
	public String getMessage() {
		return repairJobDetails == null ? "" : repairJobDetails.message;
	}

	@Override
	public String toString() {
		return "RepairJob [jobId=" + jobId + ", name=" + name + ", description=" + description
				+ ", repairJobDetails=" + repairJobDetails + "]";
	}
}
