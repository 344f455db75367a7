/*
 * Serializable transfer form of a gas fill-up. The constructor copies a GasFillUp's values into
 * public fields and formats its date as a US-locale "MM/dd/yyyy" string. toUIObject turns the
 * fields back into a GasFillUp for a vehicle id the caller supplies. The constructor sets neither
 * id nor fuelEfficiency, so they stay null until something assigns them.
 */
package com.dranonia.CarCareNetwork.api;

import com.dranonia.entities.autovalue.GasFillUp;
import com.dranonia.util.helper.UnitConversionsKt;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class GasFillUpData implements Serializable {
	private static final long serialVersionUID = 8942256305651526397L;
	public Long id;
	public int odometer;
	public boolean metric;
	public float quantity;
	public float cost;
	public String fillUpDate;
	public Float mpg;
	public Float fuelEfficiency;
	public String notes;
	public boolean partialTank;
	public Boolean missedFillUp;
	public int km;
	public int mi;
	public Float kmpL;
	public Float lp100km;
	public Float gallons;
	public Float liters;

	public GasFillUpData(final GasFillUp fillUp, final boolean isLocationMetric) {
		odometer = fillUp.mileage();
		metric = isLocationMetric;
		quantity = fillUp.quantity();
		cost = fillUp.cost();
		partialTank = fillUp.partialTank();
		notes = fillUp.notes();
		missedFillUp = fillUp.missedFillUp();
		// The format object is created inside the constructor rather than shared, because
		// SimpleDateFormat keeps mutable state and is not thread-safe.
		final DateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		fillUpDate = df.format(fillUp.date());
		km = fillUp.km();
		mi = fillUp.mi();
		mpg = fillUp.mpg();
		kmpL = fillUp.kmpl();
		lp100km = fillUp.lp100km();
		gallons = fillUp.gallons();
		liters = fillUp.liters();
	}

	@Override
	public String toString() {
		return  "GasFillUpData{" +
				"id=" + id +
				", odometer='" + odometer + '\'' +
				", metric='" + metric + '\'' +
				", quantity=" + quantity +
				", cost=" + cost +
				", fillUpDate=" + fillUpDate +
				", partialTank=" + partialTank +
				", notes='" + notes + '\'' +
				", fuelEfficiency=" + fuelEfficiency +
				", missedFillUp=" + missedFillUp +
				'}';
	}

	public GasFillUp toUIObject(final long vehicleId) {
		// A null or negative efficiency becomes 0 (for example -1.5 becomes 0.0). This writes to
		// the field itself, so the object keeps 0 after the call.
		if (fuelEfficiency == null || fuelEfficiency < 0) {
			fuelEfficiency = 0f;
		}
		// Quantity and cost are rounded to three decimals on the way back. The id is passed as it
		// stands and may be null.
		return GasFillUp.createFull(id, vehicleId, odometer, UnitConversionsKt.roundToThreeDecimals(quantity),
				UnitConversionsKt.roundToThreeDecimals(cost),
				DateJsonAdapter.stringToDate(fillUpDate), partialTank, notes,
				fuelEfficiency, missedFillUp, km, mi, mpg, kmpL, lp100km, gallons, liters);
	}
}
