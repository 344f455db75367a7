/*
 * Serializable server form of a vehicle record, together with its operations and its source. The
 * constructor builds it from a FullUserRecord, and toUIObject rebuilds one for a given vehicle.
 * The odometer is stored as a string in one of two fields, chosen by the metric flag, and
 * getOdometer reads it back with the same flag. Callers must pass the same flag both ways or the
 * value comes back from the empty field. The md5 is attached through setMD5 and carried into the
 * rebuilt record. The shop, when present, only supplies the logo URL.
 */
package com.dranonia.CarCareNetwork.api;

import com.dranonia.CarCareNetwork.api.receive.DisplayServiceRecordShopData;
import com.dranonia.CarCareNetwork.api.receive.ResponseWithMD5;
import com.dranonia.CarCareNetwork.api.send.VehicleIdData;
import com.dranonia.entities.autovalue.UserRecordSource;
import com.dranonia.entities.autovalue.VehicleRecord;
import com.dranonia.entities.autovalue.VehicleRecordOperation;
import com.dranonia.entities.common.FullUserRecord;
import com.dranonia.entities.common.type.VehicleRecordType;
import com.dranonia.entities.utils.FormatUtilsKt;
import com.dranonia.util.helper.OdometerParser;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class UserRecordData implements ResponseWithMD5, Serializable {

	private static final long serialVersionUID = 220025503224637176L;

	public long id;
	public VehicleRecordType type;
	public UserRecordSourceData recordSource;
	public UserRecordOperationData[] serviceDetails;
	public String comments;
	public Date loadDate;
	public Date tranDate;
	/**
	 * The constructor fills only one of this pair, chosen by the metric flag. Registration records
	 * leave both null.
	 */
	private String odometer;
	private String odometerKm;//用于公制里程。
	/**
	 * Because this field is transient, Java serialization skips it. A deserialized instance holds
	 * null until setMD5 is called.
	 */
	private transient String md5;
	private final VehicleIdData vehicle;
	private DisplayServiceRecordShopData shop;

	public UserRecordData(final FullUserRecord fullUserRecord, final boolean isLocationMetric) {
		VehicleRecord userRecord = fullUserRecord.userRecord;
		// A non-positive local id is sent as -1, so 0 and -3 both become -1.
		id = userRecord.userRecordId() <= 0 ? -1 : userRecord.userRecordId();
		type = userRecord.type();
		serviceDetails = getOperationsServerObjects(fullUserRecord.recordDetails);
		comments = userRecord.getDescription();
		loadDate = userRecord.getUpdatedDate();

		if (userRecord.getRecordSource() != null) {
			recordSource = new UserRecordSourceData(userRecord.getRecordSource());
		}

		final DateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

		try {
			// Formatting with dd/MM/yyyy and then parsing the result drops the time of day. A
			// record created at 14:30 gets midnight of that same day in the default time zone.
			tranDate = df.parse(df.format(userRecord.getCreatedDate()));
		} catch (ParseException e) {
			Timber.e(e, "Error formatting tranDate");
			// If parsing fails, the untruncated created date is used instead.
			tranDate = userRecord.getCreatedDate();
		}

		vehicle = new VehicleIdData(userRecord.vehicleId());

		// Registration records carry no odometer, so both odometer fields stay null for them.
		if (type != VehicleRecordType.registration) {
			final String odometerString = String.valueOf(userRecord.odometer());

			if (isLocationMetric) {
				this.odometerKm = odometerString;
			} else {
				this.odometer = odometerString;
			}
		}
	}

	@Override
	public String getMD5() {
		return md5;
	}

	public int getOdometer(final boolean isLocationMetric) {
		final String odometerStr = isLocationMetric ? odometerKm : odometer;
		return OdometerParser.parseOdometer(odometerStr);
	}

	/**
	 * Null or empty input gives null rather than an empty array. Otherwise each operation is
	 * converted in the same order.
	 */
	public UserRecordOperationData[] getOperationsServerObjects(final VehicleRecordOperation[] uiObjects) {
		if (uiObjects != null && uiObjects.length > 0) {
			final UserRecordOperationData[] serverObjects = new UserRecordOperationData[uiObjects.length];

			for (int i = 0; i < uiObjects.length; i++) {
				serverObjects[i] = new UserRecordOperationData(uiObjects[i]);
			}

			return serverObjects;
		} else {
			return null;
		}
	}

	/**
	 * Mirrors getOperationsServerObjects. With no details this returns null, and each operation is
	 * tied to the given vehicle id.
	 */
	public VehicleRecordOperation[] getOperationsUIObjects(final long vehicleId) {
		if (serviceDetails != null && serviceDetails.length > 0) {
			final VehicleRecordOperation[] uiObjects = new VehicleRecordOperation[serviceDetails.length];

			for (int i = 0; i < serviceDetails.length; i++) {
				uiObjects[i] = serviceDetails[i].toUIObject(vehicleId);
			}

			return uiObjects;
		} else {
			return null;
		}
	}

	public String getSourceCompCode() {
		if (recordSource != null) {
			return recordSource.compCode;
		}

		return null;
	}

	/**
	 * Clears any code that contains "manual_" anywhere, so "manual_12" becomes null while "ABC" is
	 * kept. Nothing happens when there is no source.
	 */
	public void resetSourceCompCodeIfManual() {
		if (recordSource != null && (recordSource.compCode != null && recordSource.compCode.contains("manual_"))) {
			recordSource.compCode = null;
		}
	}

	@Override
	public void setMD5(final String value) {
		md5 = value;
	}

	@Override
	public String toString() {
		return  "UserRecordData{" +
				"id=" + id +
				", type=" + type +
				", recordSource=" + recordSource +
				", serviceDetails=" + Arrays.toString(serviceDetails) +
				", comments='" + comments + '\'' +
				", loadDate=" + loadDate +
				", tranDate=" + tranDate +
				", odometer='" + odometer + '\'' +
				", odometerKm='" + odometerKm + '\'' +
				", vehicle=" + vehicle +
				", shop=" + shop +
				", md5='" + md5 + '\'' +
				'}';
	}

	/**
	 * The operations are converted once and used twice: joined into a display string, and attached
	 * to the returned FullUserRecord. tranDate fills both date slots after loadDate.
	 */
	public FullUserRecord toUIObject(final long vehicleId, final boolean isLocationMetric) {
		final UserRecordSource userRecordSource = recordSource == null ? null : recordSource.toUIObject();
		final VehicleRecordOperation[] operations = getOperationsUIObjects(vehicleId);
		final String imgUrl = shop != null ? shop.getLogoUrl() : null;

		final VehicleRecord userRecord = VehicleRecord.create(vehicleId, id, type, getOdometer(isLocationMetric),
		                                                      FormatUtilsKt.joinOperations(operations),
		                                                      userRecordSource == null ? null :  userRecordSource.toDisplayString(),
		                                                      getSourceCompCode(),
		                                                      userRecordSource, comments, loadDate, tranDate, tranDate,
		                                                      imgUrl, getMD5(), 0);

		return new FullUserRecord(userRecord, operations);
	}
}
