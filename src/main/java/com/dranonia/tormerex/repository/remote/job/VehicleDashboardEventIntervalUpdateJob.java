/*
 * Changes the reminder interval of one dashboard event for a vehicle, applying it locally first
 * and on the server later. onAdded writes the new distance and month intervals to the dashboard
 * event, updates the vehicle row and blanks the history hash. onRun sends the update, tracks an
 * analytics event and rebuilds the full vehicle from the returned data. If the server rejects the
 * change with a ServerException, isNonRetryable either restores the old intervals or refreshes the
 * vehicle details.
 */
package com.dranonia.tormerex.repository.remote.job;

import android.app.Application;

import com.dranonia.tormerex.entity.api.receive.VehicleData;
import com.dranonia.tormerex.entity.api.send.AccountData;
import com.dranonia.tormerex.entity.api.send.UpdateUserEventIntervalData;
import com.dranonia.tormerex.entity.api.send.UserEventIntervalData;
import com.dranonia.tormerex.entity.common.type.DashboardEventType;
import com.dranonia.tormerex.entity.domain.DashboardEvent;
import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.dranonia.tormerex.repository.remote.error.ServerException;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

import retrofit2.Response;

public final class VehicleDashboardEventIntervalUpdateJob extends VehicleBaseJob {
	public static final long serialVersionUID = 7994141451236868193L;

	public final boolean vehicleMetric;
	public final DashboardEventType eventType;
	public final int newInterval;
	/**
	 * Month intervals may be null; updateIntervalsInDb stores a null month as 0.
	 */
	public final Integer newIntervalMonth;
	public final String intervalDescription;
	/**
	 * Previous values, used only to roll back the local change in isNonRetryable.
	 */
	public final int oldInterval;
	public final Integer oldIntervalMonth;

	public VehicleDashboardEventIntervalUpdateJob(long vehicleId, boolean vehicleMetric,
	                                              DashboardEventType eventType,
	                                              int oldInterval, Integer oldIntervalMonth,
	                                              int newInterval, Integer newIntervalMonth,
	                                              String intervalDescription) {
		super(true, vehicleId);
		this.vehicleMetric = vehicleMetric;
		this.eventType = eventType;
		this.oldInterval = oldInterval;
		this.oldIntervalMonth = oldIntervalMonth;
		this.newInterval = newInterval;
		this.newIntervalMonth = newIntervalMonth;
		this.intervalDescription = intervalDescription;
	}

	public final void updateIntervalsInDb(int intervalKm, Integer intervalMonth) {
		int intervalMonthValue = intervalMonth != null ? intervalMonth : 0;
		// Writes the intervals for this vehicle and event type, then notifies that event's own URI
		// so its observers reload.
		database.updateDashboardEvent(vehicleId, eventType, DashboardEvent.createNewIntervalsCV(intervalKm, intervalMonthValue));

		Application application = this.application;
		application.getContentResolver().notifyChange(
				VehicleContentProvider.dashboardEventUri(vehicleId, eventType), null);
	}

	@Override
	public boolean isNonRetryable(Throwable throwable) {
		// The base check runs first, so an access-forbidden error removes the vehicle before any
		// interval handling takes place.
		if (super.isNonRetryable(throwable)) return true;

		// Every ServerException ends the job: an unavailable-in-area error puts the old intervals
		// back locally, and any other one refreshes vehicle details, which blanks the history hash
		// and queues a details job.
		if (throwable instanceof ServerException) {
			if (((ServerException) throwable).isUnavailableInArea()) {
				updateIntervalsInDb(oldInterval, oldIntervalMonth);
			} else {
				refreshVehicleDetails();
			}
			return true;
		}

		return false;
	}

	@Override
	public void onRun() throws Throwable {
		UserEventIntervalData intervalData = new UserEventIntervalData(eventType, newInterval, newIntervalMonth, vehicleMetric);
		UpdateUserEventIntervalData dataDTO = new UpdateUserEventIntervalData(intervalData, vehicleMetric, new AccountData(getRequestId()));
		Calendar instance = Calendar.getInstance();
		// The timestamp is taken before the request and passed to buildFullVehicle as the request
		// time.
		long timestamp = instance.getTimeInMillis();

		Response<VehicleData> response = (Response<VehicleData>) repository.updateEventInterval(vehicleId, dataDTO).blockingFirst();
		if (response == null || response.isSuccessful()) {
			Timber.d("onRun: response = %s", new Object[]{response});

			// track
			Map<String, String> map = new HashMap<>(1);
			// The tracked value combines the interval description with the event type's tracking
			// value.
			map.put("remindmeint", analytics.buildIntervalValue(intervalDescription, eventType.getTrackingValue()));
			analytics.trackEvent("RemindMeInterval", map);

			// The final true marks this build as triggered by the user.
			buildFullVehicle(response.body(), timestamp, true);
		} else {
			Timber.e("onRun: %s is not the expected response!!", new Object[]{response});
		}
	}

	@Override
	public void onAdded() {
		Timber.d("onAdded: vehicleId = %d  & vehicleMetric=%b & eventType = %s, user event interval = %d & intervalMonth=%d",
				new Object[]{vehicleId, vehicleMetric, eventType, newInterval, newIntervalMonth});

		// The local writes happen when the job is queued, so the new interval appears before the
		// request runs.
		updateIntervalsInDb(newInterval, newIntervalMonth);
		updateVehicleValues(Vehicle.createVehicleChangeCV(null, true));

		md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
	}
}
