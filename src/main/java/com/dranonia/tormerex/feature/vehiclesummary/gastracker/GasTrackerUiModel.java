/*
 * Holds one state of the gas tracker screen: the vehicle, its fill-up list, whether a job is
 * running, and the last error. GasTrackerViewModel builds it in combineLatest. Value-based equals
 * and hashCode let observers skip repeated identical states.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker;

import com.dranonia.entities.autovalue.GasFillUp;
import com.dranonia.entities.autovalue.Vehicle;

import java.util.List;

public class GasTrackerUiModel {
  public final Vehicle vehicle;
  public final List<GasFillUp> fillUps;
  public final boolean showProgress;
  public final Throwable error;

  public GasTrackerUiModel(Vehicle vehicle, List<GasFillUp> fillUps, boolean showProgress, Throwable error) {
    this.vehicle = vehicle;
    this.fillUps = fillUps;
    this.showProgress = showProgress;
    this.error = error;
  }

  public boolean hasNoVehicle() {
    return vehicle == null;
  }

  public Vehicle getVehicle() {
    return vehicle;
  }

  public boolean hasNoFillUps() {
    // A null list does not count as empty, so this is true only for a loaded list with zero
    // entries.
    return fillUps != null && fillUps.size() <= 0;
  }

  public GasFillUp getFirstFillUp() {
    // Throws for a null or empty list, so callers need a non-null list where hasNoFillUps is
    // false.
    return fillUps.get(0);
  }

  public boolean hasError() {
    return error != null;
  }

  public Throwable getError() {
    return error;
  }

  public boolean isShowProgress() {
    return showProgress;
  }

  /**
   * error is part of equals and hashCode, so distinctUntilChanged in observeUiModels
   * keeps a model that differs only in its error.
   */
  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final GasTrackerUiModel that = (GasTrackerUiModel) o;

    if (showProgress != that.showProgress) {
      return false;
    }
    if (vehicle != null ? !vehicle.equals(that.vehicle) : that.vehicle != null) {
      return false;
    }
    if (fillUps != null ? !fillUps.equals(that.fillUps) : that.fillUps != null) {
      return false;
    }
    return error != null ? error.equals(that.error) : that.error == null;
  }

  @Override
  public int hashCode() {
    // Uses the same four fields that equals compares, combined with the multiplier 31, so equal
    // models produce equal hashes.
    int result = vehicle != null ? vehicle.hashCode() : 0;
    result = 31 * result + (fillUps != null ? fillUps.hashCode() : 0);
    result = 31 * result + (showProgress ? 1 : 0);
    result = 31 * result + (error != null ? error.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // error is left out of the text, so two models that print the same can still be unequal.
    return "GasTrackerUiModel{" +
        "vehicle=" + vehicle +
        ", gasFillUps=" + fillUps +
        ", showProgress=" + showProgress +
        '}';
  }
}
