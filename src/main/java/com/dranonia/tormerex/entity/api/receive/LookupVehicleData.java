/*
 * One vehicle from a VIN lookup, with year, make, model and VIN as text. It is Serializable and
 * becomes a LookupVehicle through toUIObject, which LookupData calls with the garage flag it
 * computed.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.domain.LookupVehicle;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LookupVehicleData implements Serializable {
    /**
     * Fixed serial version, so previously serialized instances stay readable; changing it breaks
     * reading them.
     */
    public static final long serialVersionUID = -5594201909250108206L;

    public static final Companion Companion = new Companion(null);
    public String make;
    public String model;
    public String vin;
    public String year;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * The only constructor, and it sets vin alone, so make, model and year stay null until their
     * setters are called.
     */
    public LookupVehicleData(String vin) {
        this.vin = vin;
    }

    public final String getMake() {
        return this.make;
    }

    public final void setMake(String make) {
        this.make = make;
    }

    public final String getModel() {
        return this.model;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final String getVin() {
        return this.vin;
    }

    public final void setVin(String vin) {
        this.vin = vin;
    }

    public final String getYear() {
        return this.year;
    }

    public final void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LookupVehicleData{make='");
        sb.append(this.make);
        sb.append('\'');
        sb.append(", model='");
        sb.append(this.model);
        sb.append('\'');
        sb.append(", vin='");
        sb.append(this.vin);
        sb.append('\'');
        sb.append(", year='");
        sb.append(this.year);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Passes the fields to LookupVehicle.create in the order year, make, model, vin, which differs
     * from the declaration order. alreadyInGarage is not stored here and comes only from the
     * caller.
     */
    public final LookupVehicle toUIObject(boolean alreadyInGarage) {
        LookupVehicle vehicle = LookupVehicle.create(this.year, this.make, this.model, this.vin, alreadyInGarage);
        return vehicle;
    }
}
