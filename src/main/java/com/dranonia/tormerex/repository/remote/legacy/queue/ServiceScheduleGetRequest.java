/*
 * Fetches a vehicle's normal service schedule and, when the schedule type is MILEAGE_INTERVAL, its
 * severe variant too. Each download is guarded by its own stored MD5 and a head check. doNetwork
 * gathers both into a FullServiceSchedule and tolerates a ServerException on one download as long
 * as some data came back. onResponse writes each schedule present to the content provider, using
 * the vehicle's metric flag, and saves that schedule's MD5.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import android.database.Cursor;

import com.dranonia.tormerex.entity.api.receive.FullServiceSchedule;
import com.dranonia.tormerex.entity.api.receive.ServiceScheduleData;
import com.dranonia.tormerex.entity.common.type.ServiceScheduleType;
import com.dranonia.tormerex.entity.domain.model.VehicleModel;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.dranonia.tormerex.repository.remote.error.ServerException;
import com.bradalor.rest.queue.Request;

import app.data.repository.remote.legacy.queue.base.RequestPaths;

public class ServiceScheduleGetRequest extends VehicleBaseRequest<FullServiceSchedule> {
    public static final long serialVersionUID = -315568251466238444L;

    /**
     * Both templates take the vehicleId and a severe flag, which is false for the normal schedule
     * and true for the severe one.
     */
    public static final String SCHEDULE_URL = RequestPaths.BASE_URL + "/serviceSchedule/{vehicleId}?severe={severe}";
    public static final String SCHEDULE_HEAD_URL = RequestPaths.BASE_URL + "/serviceSchedule/head/{vehicleId}?severe={severe}";

    public ServiceScheduleGetRequest(long accountId, long vehicleId, boolean sticky) {
        super(accountId, vehicleId, sticky);

        updatedUri = "account/" + accountId + "/" + "vehicle" + "/" + vehicleId + "/" + "serviceSchedule";
        requestUri = updatedUri;
        method = Request.Method.GET;
    }

    @Override
    public boolean onError(Exception exception) {
        return super.onError(exception);
    }

    @Override
    public void onResponse(FullServiceSchedule schedule) {
        // A null or empty result stores nothing and leaves both MD5s unchanged.
        if (null == schedule || !schedule.hasData()) {
            return;
        }

        // check vehicle before saving
        VehicleModel vehicle = vehicleRepository.getVehicle(vehicleId);
        // The vehicle's metric flag is needed for conversion. If the vehicle is gone, nothing is
        // saved.
        if (null == vehicle) {
            return;
        }

        VehicleContentProvider cp = VehicleContentProvider.fromContext(application);

        if (schedule.getNormalSchedule() != null) {
            cp.updateServiceSchedule(schedule.getNormalSchedule().toUIObject(vehicleId, vehicle.metric()), vehicleId);
            // Each schedule has its own MD5 type, so the normal and severe schedules are
            // change-checked independently.
            md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_MD5, schedule.getNormalSchedule().getMD5());
        }

        if (schedule.getSevereSchedule() != null) {
            cp.updateServiceSchedule(schedule.getSevereSchedule().toUIObject(vehicleId, vehicle.metric()), vehicleId);
            md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_SEVERE_MD5, schedule.getSevereSchedule().getMD5());
        }
    }

    @Override
    public FullServiceSchedule doNetwork() throws Exception {
        FullServiceSchedule schedules = new FullServiceSchedule();
        // Failures are kept rather than thrown at once, so a failed normal download does not stop
        // the severe one.
        ServerException serverException1 = null;
        ServerException serverException2 = null;

        //download normal schedule
        try {
            String md5 = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_MD5);
            ServiceScheduleData data = apiClient.getIfHeadChanged(md5, SCHEDULE_URL, SCHEDULE_HEAD_URL, ServiceScheduleData.class, new Object[]{vehicleId, false});
            schedules.setNormalSchedule(data);
        } catch (ServerException exception) {
            serverException1 = exception;
        }

        boolean isSevere = false;

        //try to check schedule type
        if (schedules.getNormalSchedule() != null) {
            // The fetched normal schedule's type decides whether the severe schedule is also
            // requested.
            isSevere = schedules.getNormalSchedule().getType() == ServiceScheduleType.MILEAGE_INTERVAL;
        } else {

            // Fallback for when no normal schedule came back, because it was unchanged or failed:
            // this reads the type from the locally stored schedule instead.
            final Cursor cursor = application.getContentResolver().query(
                    VehicleContentProvider.scheduleUriById(vehicleId),
                    new String[]{"type"},
                    null,
                    null,
                    null);

            // Only the first row's type is read. An empty or null cursor leaves isSevere false, so
            // the severe download is skipped.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                final int typeColumn = cursor.getColumnIndexOrThrow("type");
                int typeInt = cursor.getInt(typeColumn);
                ServiceScheduleType serviceScheduleType = ServiceScheduleType.valueOf(typeInt);
                isSevere = serviceScheduleType == ServiceScheduleType.MILEAGE_INTERVAL;
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
        }

        // download severe schedule
        if (isSevere) {
            try {
                String md5 = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_SEVERE_MD5);
                ServiceScheduleData data = apiClient.getIfHeadChanged(md5, SCHEDULE_URL, SCHEDULE_HEAD_URL, ServiceScheduleData.class, new Object[]{vehicleId, true});
                schedules.setSevereSchedule(data);
                if (schedules.getSevereSchedule() != null) {
                    // Marks the downloaded data as severe before it is returned.
                    schedules.getSevereSchedule().setSevere(true);
                }
            } catch (ServerException exception) {
                serverException2 = exception;
            }
        }

        // If both downloads fail and there is no data, the normal-schedule error is thrown. If one
        // fails but data exists, the partial result is returned. If neither fails, the result is
        // returned even when empty, and onResponse then ignores it.
        if (serverException1 != null || serverException2 != null) {
            if (!schedules.hasData()) {
                if (serverException1 != null)
                    throw serverException1;
                else
                    throw serverException2;
            } else {
                return schedules;
            }
        } else {
            return schedules;
        }
    }
}
