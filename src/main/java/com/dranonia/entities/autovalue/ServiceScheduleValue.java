/*
 * An immutable service schedule with a required type and optional mile operations, month
 * operations and trim strings. Equality, hashing and toString cover all four fields, and strings
 * are compared null-safely.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.common.type.ServiceScheduleType;

public abstract class ServiceScheduleValue extends ServiceScheduleModel {
    public final ServiceScheduleType type;

    public final String mileOperations;

    public final String monthOperations;

    public final String trimValue;

    public ServiceScheduleValue(ServiceScheduleType type, String mileOperations, String monthOperations, String trimValue) {
        // Only the type is checked for null, and the three strings may each be null.
        if (type == null) {
            throw new NullPointerException("Null type");
        } else {
            this.type = type;
            this.mileOperations = mileOperations;
            this.monthOperations = monthOperations;
            this.trimValue = trimValue;
        }
    }

    @Override
    public String getMonthOperations() {
        return this.monthOperations;
    }

    @Override
    public String getMileOperations() {
        return this.mileOperations;
    }

    @Override
    public String getTrimValue() {
        return this.trimValue;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ServiceScheduleModel)) {
            // The other object is read through getters, including type(), so any
            // ServiceScheduleModel with equal fields matches.
            return false;
        } else {
            ServiceScheduleModel other = (ServiceScheduleModel)o;
            // For each optional string, null equals only null, and otherwise String.equals
            // decides.
            return this.type.equals(other.type()) && (this.mileOperations == null?other.getMileOperations() == null:this.mileOperations.equals(other.getMileOperations())) && (this.monthOperations == null?other.getMonthOperations() == null:this.monthOperations.equals(other.getMonthOperations())) && (this.trimValue == null?other.getTrimValue() == null:this.trimValue.equals(other.getTrimValue()));
        }
    }

    @Override
    public int hashCode() {
        // Each field hash is XORed in and multiplied by 1000003, and a null string contributes 0.
        int h = (this.type.hashCode() ^ 1000003) * 1000003;
        int fieldHash;
        if (this.mileOperations == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.mileOperations.hashCode();
        }

        h = (h ^ fieldHash) * 1000003;
        if (this.monthOperations == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.monthOperations.hashCode();
        }

        h = (h ^ fieldHash) * 1000003;
        if (this.trimValue == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.trimValue.hashCode();
        }

        // The last field, the trim value, is XORed in with no multiply after it.
        return h ^ fieldHash;
    }

    @Override
    public String toString() {
        return "ServiceSchedule{type=" + this.type + ", mileOperations=" + this.mileOperations + ", monthOperations=" + this.monthOperations + ", trimValue=" + this.trimValue + "}";
    }

    @Override
    public ServiceScheduleType type() {
        return this.type;
    }
}
