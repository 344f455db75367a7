/*
 * An immutable service schedule record with value-based equality, hashing and a readable string.
 * Key and value must be non-null, while the id may be null.
 */
package com.dranonia.entities.autovalue;

public abstract class ServiceScheduleRecordValue extends ServiceScheduleRecordModel {
    public final Long id;

    public final long vehicleId;

    public final String key;

    public final String value;

    public final boolean severe;

    public ServiceScheduleRecordValue(Long id, long vehicleId, String key, String value, boolean severe) {
        this.id = id;
        this.vehicleId = vehicleId;
        // Key and value are checked in that order before they are assigned, so a null key is
        // reported even if value is also null.
        if (key == null) {
            throw new NullPointerException("Null key");
        } else {
            this.key = key;
            if (value == null) {
                throw new NullPointerException("Null value");
            } else {
                this.value = value;
                this.severe = severe;
            }
        }
    }

    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ServiceScheduleRecordModel)) {
            return false;
        } else {
            ServiceScheduleRecordModel other = (ServiceScheduleRecordModel)o;
            // A null id equals only a null id, and the other fields are compared directly.
            return (this.id == null?other.getId() == null:this.id.equals(other.getId())) && this.vehicleId == other.getVehicleId() && this.key.equals(other.getKey()) && this.value.equals(other.getValue()) && this.severe == other.isSevere();
        }
    }

    @Override
    public boolean isSevere() {
        return this.severe;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order as equals, each by XOR and a multiply by 1000003,
        // with a null id contributing 0.
        int h = (this.id == null?0:this.id.hashCode()) ^ 1000003;
        // vehicleId is reduced to an int by XORing its high and low halves before it is mixed with
        // the running hash.
        h = ((int)(this.vehicleId ^ this.vehicleId >>> 32) ^ h * 1000003) * 1000003 ^ this.key.hashCode();
        h = h * 1000003 ^ this.value.hashCode();
        // The flag hashes as 1231 or 1237, the same values Boolean.hashCode uses for true and
        // false.
        h = h * 1000003 ^ (this.severe?1231:1237);
        return h;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public long getVehicleId() {
        return this.vehicleId;
    }

    @Override
    public String toString() {
        return "ServiceScheduleRecord{id=" + this.id + ", vehicleId=" + this.vehicleId + ", key=" + this.key + ", value=" + this.value + ", severe=" + this.severe + "}";
    }
}
