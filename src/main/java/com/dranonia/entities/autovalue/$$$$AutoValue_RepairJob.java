/*
 * Immutable value holder for a RepairJob built from five values. name and description must be
 * non-null, categoryId may be null, and both ids are primitives. jobId is returned by jobId(),
 * getId() and getOwnerCount(). description is returned by description(), getDescription() and
 * getOwnerName(). categoryId is returned by categoryId() and getOwnerRef(), and vehicleId by
 * vehicleId(), getVehicleId() and getOwnerId(). equals and hashCode cover all five fields in
 * constructor order.
 */
package com.dranonia.entities.autovalue;

abstract class $$$$AutoValue_RepairJob extends RepairJob {

    /**
     * Public final fields can be read directly but cannot be reassigned after construction.
     */
    public final long jobId;
    public final String name;
    public final String description;
    /**
     * Boxed so a job can have no category. Two jobs with a null categoryId match on this field,
     * and null contributes 0 to the hash.
     */
    public final Long categoryId;
    public final long vehicleId;

    public $$$$AutoValue_RepairJob(
        long jobId,
        String name,
        String description,
        Long categoryId,
        long vehicleId) {
        this.jobId = jobId;
        // These checks let equals and hashCode call name and description without a null test. A
        // failure throws NullPointerException naming the field.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (description == null) {
            throw new NullPointerException("Null description");
        }
        this.description = description;
        this.categoryId = categoryId;
        this.vehicleId = vehicleId;
    }

    @Override
    public long getOwnerCount() {
        return jobId;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String getOwnerName() {
        return description;
    }

    @Override
    public Long getOwnerRef() {
        return categoryId;
    }

    @Override
    public long getOwnerId() {
        return vehicleId;
    }

    @Override
    public String toString() {
        return "RepairJob{"
                + "jobId=" + jobId + ", "
                + "name=" + name + ", "
                + "description=" + description + ", "
                + "categoryId=" + categoryId + ", "
                + "vehicleId=" + vehicleId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RepairJob) {
            RepairJob that = (RepairJob) o;
            // The other RepairJob is read through jobId(), name(), description(), categoryId() and
            // vehicleId(). The longs are compared with ==.
            return (this.jobId == that.jobId())
                && (this.name.equals(that.name()))
                && (this.description.equals(that.description()))
                && ((this.categoryId == null) ? (that.categoryId() == null) : this.categoryId.equals(that.categoryId()))
                && (this.vehicleId == that.vehicleId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The long is folded and then narrowed by ^=. For jobId = 42: 1000003 ^ 42 = 1000041.
        h ^= (jobId >>> 32) ^ jobId;
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        h ^= (categoryId == null) ? 0 : this.categoryId.hashCode();
        h *= 1000003;
        h ^= (vehicleId >>> 32) ^ vehicleId;
        return h;
    }


  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public long getId() {
    return jobId;
  }

  @Override
  public long getVehicleId() {
    return vehicleId;
  }

  @Override
  public long jobId() {
    return jobId;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public Long categoryId() {
    return categoryId;
  }

  @Override
  public long vehicleId() {
    return vehicleId;
  }
}
