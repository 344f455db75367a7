/*
 * Sends edits to a vehicle's glovebox fields: nickname, postal code, units, odometer, average
 * distance, notes, plate and hbv state. Each public constructor fixes which change flags are set,
 * and those flags drive every later step. They decide which columns doPersistRequest writes
 * locally, which segments buildChangeUrl adds to the PUT path, which analytics and follow-up jobs
 * onResponse fires, and what onError restores from oldVehicle. Both the local write and the
 * rollback also push metric units through VehicleContentProvider, and schedules are refreshed when
 * hasOdometerOrMetricChange holds.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import android.content.ContentValues;

import com.dranonia.tormerex.entity.api.receive.VehicleData;
import com.dranonia.tormerex.entity.api.send.UpdateGloveboxData;
import com.dranonia.tormerex.entity.common.FullVehicle;
import com.dranonia.tormerex.entity.common.type.OdometerSourceType;
import com.dranonia.tormerex.entity.common.type.ServiceScheduleType;
import com.dranonia.tormerex.entity.domain.ServiceScheduleIdentifier;
import com.dranonia.tormerex.entity.domain.TrimLevel;
import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.dranonia.tormerex.repository.remote.error.ServerException;
import com.dranonia.tormerex.util.Utils;

import common.util.CommonUtils;
import vehicle.core.data.remote.legacy.mapper.builder.FullVehicleBuilder;

import java.util.Map;

import org.springframework.http.HttpMethod;

import timber.log.Timber;

public class VehicleGloveboxDataSetRequest extends VehicleChangeRequest {

    public static final long serialVersionUID = 420087744226547838L;

    /**
     * oldVehicle is the snapshot from before the edit and is used for rollback; newVehicle carries
     * the edited values that are written locally and sent to the server.
     */
    public Vehicle oldVehicle;
    public Vehicle newVehicle;

    // Which items changed
    public boolean changedIdentifier;
    public boolean changedNickname;
    public boolean changedPostalCode;
    public boolean changedMetric;
    public boolean changedOdometer;
    public boolean changedAvgDistanceSource;
    public boolean changedAvgDistanceValue;
    public boolean changedNotes;
    public boolean changedLP;
    public boolean changedHbvEnabled;

    /**
     * Shorter form for the common text and odometer edits; the identifier, metric, both
     * average-distance flags and hbv stay false.
     */
    public VehicleGloveboxDataSetRequest(long accountId, Vehicle oldVehicle, Vehicle newVehicle, boolean changedNickname, boolean changedPostalCode,
                                         boolean changedOdometer, boolean changedNotes, boolean changedLP) {
        this(accountId, oldVehicle, newVehicle, false, changedNickname, changedPostalCode, false, changedOdometer,
                false, false, changedNotes, changedLP, false);
    }

    /**
     * A trim change replaces the model and the service schedule identifier and sets only
     * changedIdentifier.
     */
    public VehicleGloveboxDataSetRequest(long accountId, Vehicle oldVehicle, TrimLevel trimLevel) {
        this(accountId,
             oldVehicle,
             oldVehicle.withModel(trimLevel.model())
                     .withServiceScheduleIdentifier(ServiceScheduleIdentifier.create(trimLevel)),
             true,
             false, false, false, false, false, false, false, false, false);
    }

    /**
     * Sets only changedOdometer, storing the new value as the estimated current odometer.
     */
    public VehicleGloveboxDataSetRequest(long accountId, Vehicle oldVehicle, int currentOdometer) {
        this(accountId,
             oldVehicle,
             oldVehicle.withEstimatedCurrentOdometer(currentOdometer),
             false,
             false, false, false, true, false, false, false, false, false);
    }

    /**
     * Sets both average-distance flags, which buildChangeUrl folds into one "averageDistance,"
     * segment.
     */
    public VehicleGloveboxDataSetRequest(long accountId, Vehicle oldVehicle, OdometerSourceType source, int mileagePerYear) {
        this(accountId,
             oldVehicle,
             oldVehicle.withAvgMileageSource(source)
                       .withAvgMileagePerYear(mileagePerYear),
             false,
             false, false, false, false, true, true, false, false, false);
    }

    /**
     * The flags follow a fixed order: identifier, nickname, postal code, metric, odometer,
     * average-distance source, average-distance value, notes, license plate, hbv; the shorter
     * constructors depend on these positions.
     */
    public VehicleGloveboxDataSetRequest(long accountId, Vehicle oldVehicle, Vehicle newVehicle, boolean changedIdentifier, boolean changedNickname, boolean changedPostalCode,
                                          boolean changedMetric, boolean changedOdometer, boolean changedAvgDistanceSource, boolean changedAvgDistanceValue,
                                          boolean changedNotes, boolean changedLP, boolean changedHbvEnabled) {
        super(accountId, oldVehicle.id(), "/glovebox", true);

        this.oldVehicle = oldVehicle;
        this.newVehicle = newVehicle;

        this.changedIdentifier = changedIdentifier;
        this.changedNickname = changedNickname;
        this.changedPostalCode = changedPostalCode;
        this.changedMetric = changedMetric;
        this.changedOdometer = changedOdometer;
        this.changedAvgDistanceSource = changedAvgDistanceSource;
        this.changedAvgDistanceValue = changedAvgDistanceValue;
        this.changedNotes = changedNotes;
        this.changedLP = changedLP;
        this.changedHbvEnabled = changedHbvEnabled;
    }

    /**
     * Appends one segment per changed field after vehiclePath + "/", each followed by a comma, in
     * the fixed order below. With changedNickname and changedOdometer set the result is
     * vehiclePath + "/nickname,odometer,"; with no flag set it is vehiclePath + "/".
     */
    public final String buildChangeUrl() {
        String changeUrl = VehicleBaseRequest.vehiclePath + "/";
        if (changedIdentifier) {
            changeUrl = changeUrl + "ssi,";
        }
        if (changedNickname) {
            changeUrl = changeUrl + "nickname,";
        }
        if (changedPostalCode) {
            changeUrl = changeUrl + "postalCode,";
        }
        if (changedMetric) {
            changeUrl = changeUrl + "metric,";
        }
        if (changedOdometer) {
            changeUrl = changeUrl + "odometer,";
        }
        if ((changedAvgDistanceSource) || (changedAvgDistanceValue)) {
            changeUrl = changeUrl + "averageDistance,";
        }
        if (changedNotes) {
            changeUrl = changeUrl + "notes,";
        }
        if (changedLP) {
            changeUrl = changeUrl + "licensePlate,";
        }
        if (changedHbvEnabled) {
            changeUrl = changeUrl + "hbvState,";
        }
        Timber.d("generateChangeVehicleUrl: %s", changeUrl);
        return changeUrl;
    }

    @Override
    public void doPersistRequest() {
        Timber.d("doPersistRequest: newVehicle = %s", newVehicle);
        // This event fires when the edit is stored locally, before any server call.
        analytics.trackEvent("GloveboxUpdate", (Map) null);
        // Store changes locally
        updateVehicle(Vehicle.createGloveboxDataCV(newVehicle,
                                                   changedIdentifier,
                                                   changedNickname,
                                                   changedPostalCode,
                                                   changedMetric,
                                                   changedOdometer,
                                                   changedAvgDistanceSource,
                                                   changedAvgDistanceValue,
                                                   changedNotes,
                                                   changedLP,
                                                   changedHbvEnabled, true));
        // A units change is also pushed through the content provider; this step is skipped when
        // fromContext returns null.
        if (changedMetric) {
            boolean isMetric = newVehicle.metric();
            VehicleContentProvider fromContext = VehicleContentProvider.fromContext(application);
            if (fromContext != null) {
                fromContext.changeVehicleMetric(vehicleId, isMetric);
            }
        }
        //clear history md5
        md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");

        // A new schedule identifier drops the schedule digests and stores the new model with an
        // UNKNOWN schedule type in the vehicle's schedule row.
        if (changedIdentifier) {
            clearScheduleMd5();

            //also setting schedule type unknown
            ContentValues triValues = new ContentValues();
            triValues.put("type", ServiceScheduleType.UNKNOWN.ordinal());
            triValues.put("trim_value", newVehicle.model());
            application.getContentResolver().update(VehicleContentProvider.scheduleUriById(vehicleId), triValues, null, null);
        }

        accountManager.markDirty("vehicle", "_id", String.valueOf(vehicleId));
    }

    @Override
    public VehicleData doNetwork() throws ServerException {
        final UpdateGloveboxData data = new UpdateGloveboxData(accountId, newVehicle, changedHbvEnabled);
        Timber.d("doNetwork: sent json representation = %s", apiClient.gson.toJson(data));

        try {
            // buildChangeUrl builds the path from the change flags at the moment of the call.
            return apiClient.put(data, VehicleData.class, buildChangeUrl(), HttpMethod.PUT, vehicleId);
        } catch (final ServerException e) {
            // For a 409 with a server message, the text gains a closing period when it ends in
            // neither "." nor "!", and then " Restoring data.": "Conflict" becomes "Conflict.
            // Restoring data." and "Conflict!" becomes "Conflict! Restoring data.". The exception
            // is rethrown in every case.
            if (e.getHttpStatusCode() == 409 && e.getServerMessage() != null) {
                String message = e.getServerMessage();
                if (!message.endsWith(".") && !message.endsWith("!")) {
                    message += '.';
                }
                message += " Restoring data.";
                e.setServerMessage(message);
            }
            throw e;
        }
    }

    /**
     * True for an identifier, units, odometer or average-distance change; these are the changes
     * after which schedules are refreshed.
     */
    public final boolean hasOdometerOrMetricChange() {
        return changedIdentifier || changedMetric || changedOdometer || changedAvgDistanceSource || changedAvgDistanceValue;
    }

    @Override
    public void onResponse(VehicleData vehicleResponse) {
        FullVehicleBuilder builder = new FullVehicleBuilder(this.application, requestQueue,
                vehicleRepository, accountManager, vehicleSyncer,
                dataStore.get(),
                this.accountId, getAccountInfo());
        // Builds the full vehicle from the reply with the same builder that VehicleGetRequest
        // uses, here with isNewlyAdded false and the last flag true.
        FullVehicle fullVehicle = builder.build(vehicleResponse, getUpdateTime(), false, true);
        Utils.updateWidgets(this.application);

        requestVhr(fullVehicle);

        if (changedOdometer) {
            analytics.trackEvent("UpdateOdometer", (Map) null);
        }
        if (changedNotes) {
            analytics.trackEvent("AddNotesGlovebox", (Map) null);
        }
        if (changedHbvEnabled) {
            analytics.trackEvent(newVehicle.hbvEnabled() ? "CHBV ON" : "CHBV OFF", (Map) null);
        }
        if (hasOdometerOrMetricChange()) {
            refreshScheduleRequests();
        }
        // Prices are queued again only when the odometer or postal code changed.
        if (changedOdometer || changedPostalCode) {
            enqueuePriceJob();
        }
    }

    @Override
    public boolean onError(Exception error) {
        if (super.onError(error)) {
            return true;
        }

        Timber.d("onErrorResponse: RESTORE glovebox values to old data!");

        // An error message is kept only for postal code edits and is passed with oldVehicle into
        // the restored values; other edits restore with a null message.
        String validationError = changedPostalCode ? CommonUtils.getErrorMessage(this.application, error).toString() : null;

        // Restore previous state
        updateVehicle(Vehicle.createGloveboxDataCV(oldVehicle, validationError));
        if (changedMetric) {
            boolean isMetric = oldVehicle.metric();
            VehicleContentProvider fromContext = VehicleContentProvider.fromContext(application);
            if (fromContext != null) {
                fromContext.changeVehicleMetric(vehicleId, isMetric);
            }
        }

        refreshHistory();

        if (hasOdometerOrMetricChange()) {
            refreshScheduleRequests();
        }

        // Every error that the base class does not claim is treated as handled after the rollback.
        return true;
    }
}
