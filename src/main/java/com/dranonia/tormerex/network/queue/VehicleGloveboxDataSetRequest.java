package com.dranonia.tormerex.network.queue;

import android.content.ContentValues;

import com.dranonia.CarCareNetwork.api.receive.VehicleData;
import com.dranonia.CarCareNetwork.api.send.UpdateGloveboxData;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.util.VehicleContentProvider;
import com.dranonia.entities.autovalue.ServiceScheduleIdentifier;
import com.dranonia.entities.autovalue.TrimLevel;
import com.dranonia.entities.autovalue.Vehicle;
import com.dranonia.entities.common.type.OdometerSourceType;
import com.dranonia.entities.common.type.ServiceScheduleType;
import com.dranonia.tormerex.feature.util.ErrorHandler;
import com.dranonia.tormerex.network.error.ServerException;
import com.newrelic.agent.android.instrumentation.Instrumented;

import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

import timber.log.Timber;

/**
 * The {@link Request} that handles the setting of custom glovebox data about a vehicle, such as a nickname or an avgDistance
 */
@Instrumented
public class VehicleGloveboxDataSetRequest extends VehicleChangeRequest {
  private static final long serialVersionUID = 420087744226547838L;

  /**
   * newVehicle holds the values sent and written locally. oldVehicle is what handleError restores
   * when the request fails.
   */
  private final Vehicle newVehicle;
  private final Vehicle oldVehicle;

  /**
   * These flags decide the URL fields, the local columns written, the analytics events and the
   * follow-up refreshes.
   */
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
   * Constructor for a request which changes a vehicle's SSI
   *
   * @param accountId The ID of an account
   * @param vehicle The old data vehicle
   * @param selectedTrim The trim selected to be the new trim for the vehicle
   */
  public VehicleGloveboxDataSetRequest(final long accountId, final Vehicle vehicle, final TrimLevel selectedTrim) {
    // Trim change: only changedIdentifier is set. The new vehicle carries the trim id and an SSI
    // derived from the same trim.
    this(accountId,
        vehicle,
        vehicle.withTrim(selectedTrim.getTrimId())
            .withServiceScheduleIdentifier(ServiceScheduleIdentifier.from(selectedTrim)),
        true,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false);
  }

  /**
   * Constructor for a request which changes a vehicle's odometer value
   *
   * @param accountId The ID of an account
   * @param vehicle The old data vehicle
   * @param odometer The new odometer value
   */
  public VehicleGloveboxDataSetRequest(final long accountId, final Vehicle vehicle, final int odometer) {
    // Only changedOdometer is set.
    this(accountId, vehicle, vehicle.withOdometer(odometer), false, false, false, false, true, false, false, false, false, false);
  }

  /**
   * Constructor for a request which changes a vehicle's metric setting
   *
   * @param accountId The ID of an account
   * @param vehicle The old data vehicle
   * @param isMetric True if the setting should be changed to Metric, false for English
   */
  public VehicleGloveboxDataSetRequest(final long accountId, final Vehicle vehicle, final boolean isMetric) {
    // Only changedMetric is set.
    this(accountId, vehicle, vehicle.withMetric(isMetric), false, false, false, true, false, false, false, false, false, false);
  }

  /**
   * Constructor for a request which changes a vehicle's average distance values
   *
   * @param accountId The ID of an account
   * @param vehicle The old data vehicle
   * @param odometerSource The new odometer source value
   * @param userInputDistance The new user input distance value
   */
  public VehicleGloveboxDataSetRequest(long accountId, Vehicle vehicle, OdometerSourceType odometerSource,
      int userInputDistance) {
    // Source and value are always flagged together. buildChangeUrl folds both into one
    // averageDistance field.
    this(accountId,
        vehicle,
        vehicle.withAvgDistanceSource(odometerSource)
            .withAvgDistanceValue(userInputDistance),
        false,
        false,
        false,
        false,
        false,
        true,
        true,
        false,
        false,
        false);
  }

  /**
   * Constructor
   *
   * @param accountId The ID of an account
   * @param newData The new data which should be set on the vehicle
   * @param oldData The vehicle prior to any values being changed, used to restore values if the request fails
   * @param changedNickname True if the Request is changing the vehicle's nickname
   * @param changedPostalCode True if the Request is changing the vehicle's postalCode
   * @param changedOdometer True if the Request is changing the vehicle's odometer
   * @param changedNotes True if the Request is changing the vehicle's notes value
   * @param changedLPsetting True if the Request is changing the vehicle's license plate
   */
  public VehicleGloveboxDataSetRequest(final long accountId,
      final Vehicle oldData,
      final Vehicle newData,
      final boolean changedNickname,
      final boolean changedPostalCode,
      final boolean changedOdometer,
      final boolean changedNotes,
      final boolean changedLPsetting) {
    // oldData comes before newData here, unlike the parameter order in the doc. Identifier,
    // metric, average distance and hbv flags are always false.
    this(accountId,
        oldData,
        newData,
        false,
        changedNickname,
        changedPostalCode,
        false,
        changedOdometer,
        false,
        false,
        changedNotes,
        changedLPsetting,
        false);
  }

  /**
   * Constructor taking every change flag
   */
  public VehicleGloveboxDataSetRequest(final long accountId,
      final Vehicle oldVehicle,
      final Vehicle newVehicle,
      final boolean changedIdentifier,
      final boolean changedNickname,
      final boolean changedPostalCode,
      final boolean changedMetric,
      final boolean changedOdometer,
      final boolean changedAvgDistanceSource,
      final boolean changedAvgDistanceValue,
      final boolean changedNotes,
      final boolean changedLP,
      final boolean changedHbvEnabled) {
    // vehicleId comes from oldVehicle. The request is cancelable and its path ends in "/glovebox".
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

  @Override
  public void processResponse(final VehicleData vehicle) {
    // The base class processes the response and refreshes first. Analytics and follow-up jobs only
    // run after the local data is updated.
    super.processResponse(vehicle);
    if (changedOdometer) {
      analytics.trackEvent("UpdateOdometer", "Glovebox", "Glovebox", null);
    }
    if (changedNotes) {
      analytics.trackEvent("AddNotesGlovebox", "Glovebox", "Glovebox", null);
    }
    if (changedHbvEnabled) {
      analytics.trackEvent(newVehicle.isHbvEnabled() ? "CHBV ON" : "CHBV OFF", "Glovebox", "Glovebox", null);
    }
    if (needsScheduleRefresh()) {
      refreshSchedule();
    }
    // Only odometer and postal code changes reschedule pricing.
    if (changedOdometer || changedPostalCode) {
      schedulePriceJob();
    }
  }

  /**
   * This method is called to update the metric setting in the local database
   *
   * @param metric True if the metric setting is to be turned on, false if to be off
   */
  public final void updateMetricSetting(final boolean metric) {
    final VehicleContentProvider helper = VehicleContentProvider.helper.get(context);
    if (helper != null) {
      helper.setMetric(vehicleId, metric);
    }
  }

  @Override
  public VehicleData doNetwork() throws ServerException {
    final UpdateGloveboxData updateGloveboxData = new UpdateGloveboxData(accountId, newVehicle, changedHbvEnabled);
    Timber.d("doNetwork: sent json representation = %s", apiClient.gson.toJson(updateGloveboxData));
    try {
      // The URL comes from buildChangeUrl rather than requestUri. It still holds the {vehicleId}
      // placeholder, and vehicleId is passed alongside it.
      return apiClient.execute(updateGloveboxData, VehicleData.class, buildChangeUrl(), HttpMethod.PUT, vehicleId);
    } catch (final ServerException e) {
      // Only a 409 gets its body rewritten, because handleError will restore the old values. For
      // example, "Conflict" becomes "Conflict. Restoring data." and "Taken!" becomes "Taken!
      // Restoring data.". Every ServerException is rethrown.
      if (e.getStatusCode() == HttpStatus.CONFLICT.value() && e.getBody() != null) { // 409 Conflict
        String message = e.getBody();
        if (!(message.endsWith(".") || message.endsWith("!"))) {
          message += ".";
        }
        message += " Restoring data.";
        e.setBody(message);
      }
      throw e;
    }
  }

  public final String buildChangeUrl() {
    // Builds a comma-separated list of changed fields, and the trailing comma is kept. Nickname
    // plus odometer gives ".../{vehicleId}/nickname,odometer,". With no flags the path ends at
    // "/".
    String changeUrl = VehicleBaseRequest.VEHICLE_PATH_TEMPLATE + "/";
    if (changedIdentifier) {
      changeUrl += "ssi,";
    }
    if (changedNickname) {
      changeUrl += "nickname,";
    }
    if (changedPostalCode) {
      changeUrl += "postalCode,";
    }
    if (changedMetric) {
      changeUrl += "metric,";
    }
    if (changedOdometer) {
      changeUrl += "odometer,";
    }
    if (changedAvgDistanceSource || changedAvgDistanceValue) {
      changeUrl += "averageDistance,";
    }
    if (changedNotes) {
      changeUrl += "notes,";
    }
    if (changedLP) {
      changeUrl += "licensePlate,";
    }
    if (changedHbvEnabled) {
      changeUrl += "hbvState,";
    }
    Timber.d("generateChangeVehicleUrl: %s", changeUrl);
    return changeUrl;
  }

  @Override
  public void persistRequest() {
    Timber.d("doPersistRequest: newVehicle = %s", newVehicle);
    analytics.trackEvent("GloveboxUpdate", "Glovebox", "Glovebox", null);

    // Only the flagged fields go into the local row. handleError rewrites them from oldVehicle if
    // the request fails.
    final ContentValues updateValues = Vehicle.applyChanges(newVehicle,
        changedIdentifier,
        changedNickname,
        changedPostalCode,
        changedMetric,
        changedOdometer,
        changedAvgDistanceSource,
        changedAvgDistanceValue,
        changedNotes,
        changedLP,
        changedHbvEnabled,
        true);

    updateVehicleValues(updateValues);
    if (changedMetric) {
      updateMetricSetting(newVehicle.isMetric());
    }
    // The history MD5 is emptied on every glovebox change, whatever the flags.
    md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
    if (changedIdentifier) {
      // A new identifier invalidates the schedule. Its MD5s are nulled, and the schedule row is
      // reset to UNKNOWN with the new trim value.
      clearScheduleMd5();
      final ContentValues serviceValues = new ContentValues();
      // The enum ordinal is stored, so reordering ServiceScheduleType changes what this row means.
      serviceValues.put("type", Integer.valueOf(ServiceScheduleType.UNKNOWN.ordinal()));
      serviceValues.put("trim_value", newVehicle.getTrimValue());
      context.getContentResolver().update(VehicleContentProvider.helper.serviceScheduleUri(vehicleId), serviceValues, null, null);
    }
    // Runs after every local write above.
    rxDbHelper.update("vehicle", "_id", String.valueOf(vehicleId));
  }

  @Override
  public boolean handleError(final Exception exception) {
    // Any error the superclass declines is handled here. This branch always restores the old data
    // and returns true.
    if (super.handleError(exception)) {
      return true;
    } else {
      Timber.d("onErrorResponse: RESTORE glovebox values to old data!");
      // The error description is passed to restore only when the postal code was part of this
      // change.
      String postalCodeMessage = null; // error description, only set when the postalCode was changed
      if (changedPostalCode) {
        postalCodeMessage = ErrorHandler.describe(context, exception).toString();
      }
      final ContentValues restoreValues = Vehicle.restore(oldVehicle, postalCodeMessage);
      updateVehicleValues(restoreValues);
      if (changedMetric) {
        updateMetricSetting(oldVehicle.isMetric());
      }
      // After restoring, the vehicle is fetched again, and the schedule is reloaded if a
      // schedule-affecting field was changed.
      requestVehicle();
      if (needsScheduleRefresh()) {
        refreshSchedule();
      }
      return true;
    }
  }

  public final boolean needsScheduleRefresh() {
    // Nickname, postal code, notes, license plate and hbv changes never trigger a schedule
    // refresh.
    return changedIdentifier || changedMetric || changedOdometer || changedAvgDistanceSource || changedAvgDistanceValue; // those properties affect the schedule
  }
}
