/*
 * Reorders the user's vehicles. onAdded writes the new order into the local vehicle table at once,
 * then onRun sends the same order to the server. A ServerException ends retries: an
 * area-unavailable error writes the previous order back locally, and any other server error calls
 * fetchGarage. Both orders are captured at construction, so the rollback needs no query.
 */
package com.dranonia.tormerex.repository.remote.job;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.dranonia.tormerex.analytics.FirebaseTrackingHelper;
import com.dranonia.tormerex.entity.api.receive.GarageChangeOrderData;
import com.dranonia.tormerex.entity.api.send.VehiclesOrderData;
import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.dranonia.tormerex.repository.remote.error.ServerException;
import com.dranonia.tormerex.util.Utils;
import com.squareup.sqlbrite3.BriteDatabase;

import timber.log.Timber;

public final class GarageChangeOrderJob extends BaseJob {

  public final VehiclesOrderData vehiclesOrderData;
  /**
   * Previous order, written back only when the server reports the feature unavailable in the area.
   */
  public VehiclesOrderData vehiclesOldOrderData;

  public GarageChangeOrderJob(long[] orderedVehicleIds,
                              long[] oldOrderedVehicleIds) {
    super();
    vehiclesOrderData = new VehiclesOrderData(orderedVehicleIds);
    vehiclesOldOrderData = new VehiclesOrderData(oldOrderedVehicleIds);
  }

  /**
   * Gives each id the sort order of its array index plus one, so ids {7, 3, 9} get 1, 2 and 3; ids
   * with no matching row add nothing to updateCount. All updates share one transaction, so an
   * exception before markSuccessful leaves none of them applied.
   */
  public final void updateVehiclesSortOrder(final long[] orderedVehicleIds) {
    int updateCount = 0;
    final BriteDatabase.Transaction transaction = database.db.newTransaction();
    try {
      for (int i = 0; i < orderedVehicleIds.length; i++) {
        updateCount += this.database.db
            .update("vehicle",
                               SQLiteDatabase.CONFLICT_NONE,
                               Vehicle.createSortOrderCV(i + 1),
                               "_id=?",
                               new String[]{String.valueOf(orderedVehicleIds[i])});
      }
      transaction.markSuccessful();
    } finally {
      transaction.end();
    }

    Timber.d("updateVehiclesSortOrder: count=%d -> updated=%d",
                      orderedVehicleIds.length, updateCount);

    Uri uri = VehicleContentProvider.VEHICLE_URI;
    // Observers of the vehicle URI are notified even when the array was empty or no row matched.
    application.getContentResolver().notifyChange(uri, null);
  }

  @Override
  public boolean isNonRetryable(Throwable throwable) {
    if (throwable instanceof ServerException) {
      if (((ServerException) throwable).isUnavailableInArea()) {
        updateVehiclesSortOrder(vehiclesOldOrderData.getOrderedVehicleIds());
      } else {
        fetchGarage();
      }
      // Every ServerException is final once the local repair above has run; other throwables stay
      // retryable.
      return true;
    }
    return false;
  }

  @Override
  public void onAdded() {
    updateVehiclesSortOrder(vehiclesOrderData.getOrderedVehicleIds());
    Utils.savePreference(md5Persistence.prefs, "account_info_md5", "");
  }

  @Override
  public void onRun() throws Throwable {
    GarageChangeOrderData response = repository.reorderVehicles(vehiclesOrderData).blockingFirst()
        .body();
    // A null body falls into the else branch, so it is logged and tracked like a success.
    if (response != null && !response.isSuccessful()) {
      Timber.e("onRun: %s is not the expected response!!", response);
    } else {
      Timber.d("onRun: response = %s", response);
      firebaseTrackingProvider.get().logEventName(FirebaseTrackingHelper.Keys.EVENT_SORT_VEHICLES
                                                      .getKey());
    }
  }
}
