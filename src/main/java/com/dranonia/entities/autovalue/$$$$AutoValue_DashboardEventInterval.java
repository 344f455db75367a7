/*
 * Immutable value holder for a DashboardEventInterval built from seven values. dashboardEventType
 * and intervalDescription must be non-null, and intervalId may be null. Every accessor returns one
 * stored field, and three fields have two accessors each: id() and intervalId(), getEventType()
 * and dashboardEventType(), getDescription() and intervalDescription(). equals reads the other
 * side partly through those get-prefixed accessors, so each pair must keep returning the same
 * field.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.common.type.DashboardEventType;

abstract class $$$$AutoValue_DashboardEventInterval extends DashboardEventInterval {

    /**
     * Boxed so an interval can exist without an id. Two null ids count as equal in equals, and a
     * null id contributes 0 to hashCode.
     */
    public final Long intervalId;
    public final long vehicleId;
    public final DashboardEventType dashboardEventType;
    public final int interval;
    public final String intervalDescription;
    public final boolean isDistance;
    public final boolean isRecommended;

    public $$$$AutoValue_DashboardEventInterval(
        Long intervalId,
        long vehicleId,
        DashboardEventType dashboardEventType,
        int interval,
        String intervalDescription,
        boolean isDistance,
        boolean isRecommended) {
        this.intervalId = intervalId;
        this.vehicleId = vehicleId;
        // These null checks let equals and hashCode use dashboardEventType and intervalDescription
        // without a null test. A failure throws NullPointerException naming the field.
        if (dashboardEventType == null) {
            throw new NullPointerException("Null dashboardEventType");
        }
        this.dashboardEventType = dashboardEventType;
        this.interval = interval;
        if (intervalDescription == null) {
            throw new NullPointerException("Null intervalDescription");
        }
        this.intervalDescription = intervalDescription;
        this.isDistance = isDistance;
        this.isRecommended = isRecommended;
    }

    @Override
    public Long id() {
        return intervalId;
    }

    /**
     * getTimestamp returns vehicleId, getOdometer returns interval, isSynced returns isDistance
     * and isDeleted returns isRecommended.
     */
    @Override
    public long getTimestamp() {
        return vehicleId;
    }

    @Override
    public DashboardEventType getEventType() {
        return dashboardEventType;
    }

    @Override
    public int getOdometer() {
        return interval;
    }

    @Override
    public String getDescription() {
        return intervalDescription;
    }

    @Override
    public boolean isSynced() {
        return isDistance;
    }

    @Override
    public boolean isDeleted() {
        return isRecommended;
    }

    @Override
    public String toString() {
        // intervalId is printed under the label "id", which matches the id() accessor.
        return "DashboardEventInterval{"
                + "id=" + intervalId + ", "
                + "vehicleId=" + vehicleId + ", "
                + "dashboardEventType=" + dashboardEventType + ", "
                + "interval=" + interval + ", "
                + "intervalDescription=" + intervalDescription + ", "
                + "isDistance=" + isDistance + ", "
                + "isRecommended=" + isRecommended
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DashboardEventInterval) {
            DashboardEventInterval that = (DashboardEventInterval) o;
            // The other side is read through id(), getEventType() and getDescription() for three
            // fields and through vehicleId(), interval(), isDistance() and isRecommended() for the
            // rest.
            return ((this.intervalId == null) ? (that.id() == null) : this.intervalId.equals(that.id()))
                && (this.vehicleId == that.vehicleId())
                && (this.dashboardEventType.equals(that.getEventType()))
                && (this.interval == that.interval())
                && (this.intervalDescription.equals(that.getDescription()))
                && (this.isDistance == that.isDistance())
                && (this.isRecommended == that.isRecommended());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Fields are mixed in equals order by multiplying by 1000003 and XORing the next hash. A
        // null intervalId adds 0, vehicleId is folded to int, and booleans add 1231 or 1237.
        int h = 1;
        h *= 1000003;
        h ^= (intervalId == null) ? 0 : this.intervalId.hashCode();
        h *= 1000003;
        h ^= (vehicleId >>> 32) ^ vehicleId;
        h *= 1000003;
        h ^= dashboardEventType.hashCode();
        h *= 1000003;
        h ^= this.interval;
        h *= 1000003;
        h ^= intervalDescription.hashCode();
        h *= 1000003;
        h ^= isDistance ? 1231 : 1237;
        h *= 1000003;
        h ^= isRecommended ? 1231 : 1237;
        return h;
    }


  @Override
  public long vehicleId() {
    return vehicleId;
  }

  @Override
  public DashboardEventType dashboardEventType() {
    return dashboardEventType;
  }

  @Override
  public int interval() {
    return interval;
  }

  @Override
  public String intervalDescription() {
    return intervalDescription;
  }

  @Override
  public boolean isDistance() {
    return isDistance;
  }

  @Override
  public Long intervalId() {
    return intervalId;
  }

  @Override
  public boolean isRecommended() {
    return isRecommended;
  }
}
