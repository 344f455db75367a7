/*
 * Flattens a domain Vehicle into an update payload for an account. The constructor copies model,
 * nickname, postal code, notes, plate, the unit flag, the average-distance fields and the service
 * schedule identifier. It puts the estimated odometer into the km field or the mileage field
 * according to the unit flag. It sets hbvState only when asked to. Afterwards every field except
 * account can be changed through setters.
 */
package com.dranonia.tormerex.entity.api.send;

import com.dranonia.tormerex.entity.domain.ServiceScheduleIdentifier;
import com.dranonia.tormerex.entity.domain.Vehicle;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateGloveboxData {
    public Integer avgDistancePerYear;
    public String avgDistanceSource;
    public String hbvState;
    /**
     * The constructor sets only one of lastOdoKm and lastOdoMileage; the other stays null.
     */
    public Integer lastOdoKm;
    public Integer lastOdoMileage;
    public String licensePlate;
    public boolean metric;
    public String model;
    public String nickname;
    public String notes;
    public String postalCode;
    /**
     * Null when the vehicle has no service schedule identifier.
     */
    public ServiceScheduleIdentifierSend serviceScheduleIdentifier;
    /**
     * Final and built from the id alone, so no setter can replace it.
     */
    public final AccountData account;

    public UpdateGloveboxData(long accountId, Vehicle vehicle, boolean updateHbvState) {
        Intrinsics.checkParameterIsNotNull(vehicle, "vehicle");
        this.model = vehicle.model();
        // The identifier is read twice. The first read decides whether one is sent, and the second
        // read is converted. If the second read returned null after a non-null first read,
        // throwNpe raises NullPointerException.
        ServiceScheduleIdentifier serviceScheduleIdentifier = vehicle.serviceScheduleIdentifier();
        ServiceScheduleIdentifierSend serviceScheduleIdentifierSend = null;
        if (serviceScheduleIdentifier != null) {
            ServiceScheduleIdentifier identifier = vehicle.serviceScheduleIdentifier();
            if (identifier != null) {
                Intrinsics.checkExpressionValueIsNotNull(identifier, "vehicle.serviceScheduleIdentifier()!!");
                serviceScheduleIdentifierSend = new ServiceScheduleIdentifierSend(identifier);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        this.serviceScheduleIdentifier = serviceScheduleIdentifierSend;
        this.nickname = vehicle.nickname();
        this.postalCode = vehicle.postalCode();
        this.metric = vehicle.metric();
        // A metric vehicle with an estimated odometer of 42000 gets lastOdoKm 42000 and leaves
        // lastOdoMileage null. A non-metric vehicle gets the value in lastOdoMileage instead.
        if (vehicle.metric()) {
            this.lastOdoKm = vehicle.estimatedCurrentOdometer();
        } else {
            this.lastOdoMileage = vehicle.estimatedCurrentOdometer();
        }
        // Calls toString on avgMileageSource() directly, so a null source throws
        // NullPointerException here.
        this.avgDistanceSource = vehicle.avgMileageSource().toString();
        // May be null; setAvgDistancePerYear also accepts null.
        this.avgDistancePerYear = vehicle.avgMileagePerYear();
        this.notes = vehicle.notes();
        this.licensePlate = vehicle.licensePlate();
        // When updateHbvState is false, hbvState stays null. When it is true, hbvEnabled picks one
        // of two fixed strings, e.g. true gives "ENABLED_BY_USER".
        if (updateHbvState) {
            this.hbvState = vehicle.hbvEnabled() ? "ENABLED_BY_USER" : "DISABLED_BY_USER";
        }
        this.account = new AccountData(accountId);
    }

    public final Integer getAvgDistancePerYear() {
        return this.avgDistancePerYear;
    }

    public final String getAvgDistanceSource() {
        return this.avgDistanceSource;
    }

    public final String getHbvState() {
        return this.hbvState;
    }

    public final Integer getLastOdoKm() {
        return this.lastOdoKm;
    }

    public final Integer getLastOdoMileage() {
        return this.lastOdoMileage;
    }

    public final String getLicensePlate() {
        return this.licensePlate;
    }

    public final boolean getMetric() {
        return this.metric;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final ServiceScheduleIdentifierSend getServiceScheduleIdentifier() {
        return this.serviceScheduleIdentifier;
    }

    public final void setAvgDistancePerYear(Integer avgDistancePerYear) {
        this.avgDistancePerYear = avgDistancePerYear;
    }

    public final void setAvgDistanceSource(String avgDistanceSource) {
        // Unlike the other setters, this one rejects null, matching the non-null string the
        // constructor stores.
        Intrinsics.checkParameterIsNotNull(avgDistanceSource, "<set-?>");
        this.avgDistanceSource = avgDistanceSource;
    }

    public final void setHbvState(String hbvState) {
        this.hbvState = hbvState;
    }

    public final void setLastOdoKm(Integer lastOdoKm) {
        this.lastOdoKm = lastOdoKm;
    }

    public final void setLastOdoMileage(Integer lastOdoMileage) {
        this.lastOdoMileage = lastOdoMileage;
    }

    public final void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public final void setMetric(boolean metric) {
        this.metric = metric;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public final void setServiceScheduleIdentifier(ServiceScheduleIdentifierSend serviceScheduleIdentifier) {
        this.serviceScheduleIdentifier = serviceScheduleIdentifier;
    }

    @Override
    public String toString() {
        // Lists every field. account is printed through AccountData's own toString.
        StringBuilder builder = new StringBuilder("UpdateGloveboxData{, model='");
        builder.append(this.model).append('\'').append(", serviceScheduleIdentifier=");
        builder.append(this.serviceScheduleIdentifier);
        builder.append(", nickname='");
        builder.append(this.nickname).append('\'').append(", postalCode='");
        builder.append(this.postalCode).append('\'').append(", metric=");
        builder.append(this.metric);
        builder.append(", lastOdoMileage=");
        builder.append(this.lastOdoMileage);
        builder.append(", lastOdoKm=");
        builder.append(this.lastOdoKm);
        builder.append(", avgDistanceSource='");
        builder.append(this.avgDistanceSource).append('\'').append(", avgDistancePerYear=");
        builder.append(this.avgDistancePerYear);
        builder.append(", notes='");
        builder.append(this.notes).append('\'').append(", licensePlate='");
        builder.append(this.licensePlate).append('\'').append(", hbvState='");
        builder.append(this.hbvState).append('\'').append(", account=");
        builder.append(this.account);
        builder.append('}');
        return builder.toString();
    }
}
