/*
 * Serializable transfer object for a gas fill-up exchanged with the server. The constructor copies
 * a domain GasFillUp into server fields and formats its date as a US-locale "MM/dd/yyyy HH:mm:ss"
 * string. toUIObject goes the other way: it parses that string with DateParser, normalizes
 * quantity and cost through Utils and links the result to a caller-given vehicle id. id,
 * fuelEfficiency and missedFillUp are not set by the constructor, so they stay null unless filled
 * by deserialization or direct assignment.
 */
package com.dranonia.tormerex.entity.api;

import com.dranonia.tormerex.entity.domain.GasFillUp;
import com.dranonia.tormerex.util.Utils;

import app.data.util.date.text.parsing.DateParser;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Represents gas fill up exchanged with server
 */
public class GasFillUpData implements Serializable {

    public static final long serialVersionUID = 8942256305651526397L;

    /**
     * Boxed so it can be null, as it is for fill-ups built by the constructor.
     */
    public Long id;

    public int odometer;
    public boolean metric;
    public float quantity;
    public float cost;
    public String fillUpDate;
    public boolean partialTank;
    public String notes;
    // can be null
    public Float fuelEfficiency;
    public Boolean missedFillUp;

    public GasFillUpData(GasFillUp gasFillUp, boolean metric) {
        this.odometer = gasFillUp.mileage();
        this. metric= metric;
        this.quantity = gasFillUp.quantity();
        this.cost = gasFillUp.cost();
        this.partialTank = gasFillUp.partialTank();
        this.notes = gasFillUp.notes();
        // Locale.US keeps the digits and separators fixed whatever the device locale, so the
        // server always sees the same pattern.
        this.fillUpDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(gasFillUp.date());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GasFillUpData{");
        sb.append("id=").append(id);
        sb.append(", odometer='").append(odometer).append('\'');
        sb.append(", metric='").append(metric).append('\'');
        sb.append(", quantity=").append(quantity);
        sb.append(", cost=").append(cost);
        sb.append(", fillUpDate=").append(fillUpDate);
        sb.append(", partialTank=").append(partialTank);
        sb.append(", notes='").append(notes).append('\'');
        sb.append(", fuelEfficiency=").append(fuelEfficiency);
        sb.append(", missedFillUp=").append(missedFillUp);
        sb.append('}');
        return sb.toString();
    }

    public GasFillUp toUIObject(long vehicleIdLink) {
        // A null or negative efficiency becomes 0.0f; the field itself is overwritten, so later
        // toString output shows 0.0.
        if (fuelEfficiency == null || fuelEfficiency < 0.0f) {
            fuelEfficiency = 0.0f;
        }
        // missedFillUp is passed through as is and may be null.
        return GasFillUp.create(id, vehicleIdLink, odometer, Utils.normalizeAmount(quantity), Utils.normalizeAmount(cost),
                DateParser.parse(fillUpDate), partialTank, notes, fuelEfficiency, missedFillUp);
    }
}
