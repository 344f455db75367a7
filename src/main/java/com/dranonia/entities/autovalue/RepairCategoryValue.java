/*
 * Holds a repair category's id, name and vehicle id as final fields, with value-based equality,
 * hashing and a readable string. The name must be non-null, while the id may be null.
 */
package com.dranonia.entities.autovalue;

public abstract class RepairCategoryValue extends RepairCategoryBase {
    public final Long id;

    public final String name;

    public final long vehicleId;

    public RepairCategoryValue(Long id, String name, long vehicleId) {
        this.id = id;
        // A null name is rejected here because equals and hashCode call name methods without null
        // checks.
        if (name == null) {
            throw new NullPointerException("Null name");
        } else {
            this.name = name;
            this.vehicleId = vehicleId;
        }
    }

    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public long getVehicleId() {
        return this.vehicleId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RepairCategoryBase)) {
            return false;
        } else {
            RepairCategoryBase other = (RepairCategoryBase)o;
            return (this.id == null?other.getId() == null:this.id.equals(other.getId())) && this.name.equals(other.getName()) && this.vehicleId == other.getVehicleId();
        }
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by XOR, then multiplied by 1000003, and a null id contributes 0.
        int h = (this.id == null?0:this.id.hashCode()) ^ 1000003;
        h = h * 1000003 ^ this.name.hashCode();
        // The long vehicle id is folded to an int by XORing its high and low halves; for example,
        // vehicleId 1 gives (int)(1 ^ 0) = 1.
        h = h * 1000003 ^ (int)(this.vehicleId ^ this.vehicleId >>> 32);
        return h;
    }

    @Override
    public String toString() {
        return "RepairCategory{id=" + this.id + ", name=" + this.name + ", vehicleId=" + this.vehicleId + "}";
    }
}
