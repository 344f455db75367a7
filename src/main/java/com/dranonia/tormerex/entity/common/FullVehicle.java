/*
 * Holds a vehicle with its dashboard events, records, pick-list and suggested shops, a newly-added
 * flag and a vehicleMd5 string. The constructor sets only the vehicle, the flag and vehicleMd5, so
 * the four arrays stay null until they are assigned. update writes the whole object through
 * VehicleContentProvider when subscribed and emits whether any row changed.
 */
package com.dranonia.tormerex.entity.common;

import android.content.Context;

import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.entity.domain.VehicleRecord;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Wrapper class for vehicle in context with data collections
 */

public class FullVehicle {
  public Vehicle vehicle;
  public FullDashboardEvent[] dashboardEvents;
  public VehicleRecord[] vehicleRecords;
  public FullServiceShop[] pickListShops;
  public FullServiceShop[] suggestedShops;
  public boolean isNewlyAdded = false;
  public String vehicleMd5;

  public FullVehicle(Vehicle vehicle, boolean isNewlyAdded, String vehicleMd5) {
    this.vehicle = vehicle;
    this.isNewlyAdded = isNewlyAdded;
    this.vehicleMd5 = vehicleMd5;
  }

  /**
   * Nothing runs until subscription, and each subscription repeats the update. The provider is
   * obtained from the application context, and the current time in milliseconds is passed as the
   * update timestamp. The observable emits true when at least one row was updated and false for
   * zero, then completes.
   */
  public static Observable<Boolean> update(final FullVehicle fullVehicle, final Context context) {
    return Observable.create(new ObservableOnSubscribe<Boolean>() {
      @Override public void subscribe(ObservableEmitter<Boolean> emitter) {
        try {
          int updatedRows = VehicleContentProvider
              .fromContext(context.getApplicationContext())
              .updateVehicle(fullVehicle, Calendar.getInstance().getTimeInMillis());
          // Emitting is skipped once the subscriber has disposed.
          if (!emitter.isDisposed()) {
            emitter.onNext(updatedRows > 0);
            emitter.onComplete();
          }
        } catch (IllegalArgumentException e) {
          if (!emitter.isDisposed()) {
            emitter.onError(e);
          }
        }
      }
    });
  }

  @Override public String toString() {
    final StringBuilder sb = new StringBuilder("FullVehicle{");
    sb.append("vehicle=").append(vehicle);
    sb.append(", dashboardEvents=").append(Arrays.toString(dashboardEvents));
    sb.append(", vehicleRecords=").append(Arrays.toString(vehicleRecords));
    sb.append(", pickListShops=").append(Arrays.toString(pickListShops));
    sb.append(", suggestedShops=").append(Arrays.toString(suggestedShops));
    // vehicleMd5 is printed in single quotes as a string.
    sb.append(", vehicleMd5='").append(vehicleMd5).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
