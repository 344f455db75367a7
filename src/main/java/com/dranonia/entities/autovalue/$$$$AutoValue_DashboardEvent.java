/*
 * Immutable value holder for a DashboardEvent carrying twenty-one values. The constructor rejects
 * null for label, statusDisplay and type and stores the rest as given. equals and hashCode rely on
 * those three being non-null and null-check every other object field. Every accessor returns one
 * stored field, and several fields are reachable through more than one accessor. The fields are
 * also public final, so callers can read them directly.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.common.type.DashboardEventType;

import java.util.Date;
import java.util.List;

abstract class $$$$AutoValue_DashboardEvent extends DashboardEvent {

    /**
     * Public final fields can be read without the accessors but cannot be reassigned. The Dates
     * and the history list they refer to are still mutable objects.
     */
    public final String label;
    public final String sublabel;
    public final int percentComplete;
    public final String statusCode;
    public final String statusDisplay;
    public final int statusNumber;
    public final DashboardEventType type;
    public final String url;
    public final int interval;
    public final int intervalMonth;
    public final String recommendedInterval;
    public final String recommendedSevereInterval;
    public final Date nextDueDate;
    public final int nextDueOdometer;
    public final VehicleRecord lastServiceRecord;
    public final boolean displayable;
    public final boolean trackable;
    public final long vehicleId;
    /**
     * The list is stored as passed, with no copy made here. Later changes to it by the caller show
     * through history() and getRecordIds() and change the results of equals and hashCode.
     */
    public final List<Long> history;
    public final long tireSetId;
    public final Date remainingTimeDueDate;

    public $$$$AutoValue_DashboardEvent(
        String label,
        String sublabel,
        int percentComplete,
        String statusCode,
        String statusDisplay,
        int statusNumber,
        DashboardEventType type,
        String url,
        int interval,
        int intervalMonth,
        String recommendedInterval,
        String recommendedSevereInterval,
        Date nextDueDate,
        int nextDueOdometer,
        VehicleRecord lastServiceRecord,
        boolean displayable,
        boolean trackable,
        long vehicleId,
        List<Long> history,
        long tireSetId,
        Date remainingTimeDueDate) {
        // These three checks are the only validation. They let equals and hashCode call label,
        // statusDisplay and type without a null test. A failure throws NullPointerException naming
        // the field, and nothing after the failed check is assigned.
        if (label == null) {
            throw new NullPointerException("Null label");
        }
        this.label = label;
        this.sublabel = sublabel;
        this.percentComplete = percentComplete;
        this.statusCode = statusCode;
        if (statusDisplay == null) {
            throw new NullPointerException("Null statusDisplay");
        }
        this.statusDisplay = statusDisplay;
        this.statusNumber = statusNumber;
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        this.url = url;
        this.interval = interval;
        this.intervalMonth = intervalMonth;
        this.recommendedInterval = recommendedInterval;
        this.recommendedSevereInterval = recommendedSevereInterval;
        this.nextDueDate = nextDueDate;
        this.nextDueOdometer = nextDueOdometer;
        this.lastServiceRecord = lastServiceRecord;
        this.displayable = displayable;
        this.trackable = trackable;
        this.vehicleId = vehicleId;
        this.history = history;
        this.tireSetId = tireSetId;
        this.remainingTimeDueDate = remainingTimeDueDate;
    }

    /**
     * The get-prefixed accessors below each return a single field: getMake returns label, getNotes
     * returns sublabel, getPriority returns percentComplete, getSource returns statusCode and
     * getCount returns statusNumber.
     */
    @Override
    public String getMake() {
        return label;
    }

    @Override
    public String getNotes() {
        return sublabel;
    }

    @Override
    public int getPriority() {
        return percentComplete;
    }

    @Override
    public String getSource() {
        return statusCode;
    }

    /**
     * getUrl returns statusDisplay, not the url field. The url field is returned by getTitle() and
     * url().
     */
    @Override
    public String getUrl() {
        return statusDisplay;
    }

    @Override
    public int getCount() {
        return statusNumber;
    }

    @Override
    public DashboardEventType type() {
        return type;
    }

    @Override
    public String getTitle() {
        return url;
    }

    /**
     * getSeverity returns interval, the same value as interval(). getSummary and getVin return
     * recommendedInterval and recommendedSevereInterval.
     */
    @Override
    public int getSeverity() {
        return interval;
    }

    @Override
    public int getAge() {
        return intervalMonth;
    }

    @Override
    public String getSummary() {
        return recommendedInterval;
    }

    @Override
    public String getVin() {
        return recommendedSevereInterval;
    }

    /**
     * getCreatedDate returns nextDueDate, getStatus returns nextDueOdometer and getUpdatedDate
     * returns remainingTimeDueDate.
     */
    @Override
    public Date getCreatedDate() {
        return nextDueDate;
    }

    @Override
    public int getStatus() {
        return nextDueOdometer;
    }

    @Override
    public VehicleRecord getVehicleRecord() {
        return lastServiceRecord;
    }

    /**
     * isArchived returns displayable and isPinned returns trackable.
     */
    @Override
    public boolean isArchived() {
        return displayable;
    }

    @Override
    public boolean isPinned() {
        return trackable;
    }

    /**
     * getEventId returns vehicleId, while getVehicleId() returns tireSetId. vehicleId() and
     * tireSetId() each return their own field.
     */
    @Override
    public long getEventId() {
        return vehicleId;
    }

    @Override
    public List<Long> getRecordIds() {
        return history;
    }

    @Override
    public long getVehicleId() {
        return tireSetId;
    }

    @Override
    public Date getUpdatedDate() {
        return remainingTimeDueDate;
    }

    @Override
    public String toString() {
        // Fields are printed under their field names in constructor order, and null objects print
        // as "null".
        return "DashboardEvent{"
                + "label=" + label + ", "
                + "sublabel=" + sublabel + ", "
                + "percentComplete=" + percentComplete + ", "
                + "statusCode=" + statusCode + ", "
                + "statusDisplay=" + statusDisplay + ", "
                + "statusNumber=" + statusNumber + ", "
                + "type=" + type + ", "
                + "url=" + url + ", "
                + "interval=" + interval + ", "
                + "intervalMonth=" + intervalMonth + ", "
                + "recommendedInterval=" + recommendedInterval + ", "
                + "recommendedSevereInterval=" + recommendedSevereInterval + ", "
                + "nextDueDate=" + nextDueDate + ", "
                + "nextDueOdometer=" + nextDueOdometer + ", "
                + "lastServiceRecord=" + lastServiceRecord + ", "
                + "displayable=" + displayable + ", "
                + "trackable=" + trackable + ", "
                + "vehicleId=" + vehicleId + ", "
                + "history=" + history + ", "
                + "tireSetId=" + tireSetId + ", "
                + "remainingTimeDueDate=" + remainingTimeDueDate
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any DashboardEvent is accepted and read through its plain-named accessors such as
        // label(), statusDisplay() and type(). Primitives are compared with ==. The three required
        // fields call equals directly because the constructor guarantees they are non-null.
        if (o instanceof DashboardEvent) {
            DashboardEvent that = (DashboardEvent) o;
            return (this.label.equals(that.label()))
                && ((this.sublabel == null) ? (that.sublabel() == null) : this.sublabel.equals(that.sublabel()))
                && (this.percentComplete == that.percentComplete())
                && ((this.statusCode == null) ? (that.statusCode() == null) : this.statusCode.equals(that.statusCode()))
                && (this.statusDisplay.equals(that.statusDisplay()))
                && (this.statusNumber == that.statusNumber())
                && (this.type.equals(that.type()))
                && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
                && (this.interval == that.interval())
                && (this.intervalMonth == that.intervalMonth())
                && ((this.recommendedInterval == null) ? (that.recommendedInterval() == null) : this.recommendedInterval.equals(that.recommendedInterval()))
                && ((this.recommendedSevereInterval == null) ? (that.recommendedSevereInterval() == null) : this.recommendedSevereInterval.equals(that.recommendedSevereInterval()))
                && ((this.nextDueDate == null) ? (that.nextDueDate() == null) : this.nextDueDate.equals(that.nextDueDate()))
                && (this.nextDueOdometer == that.nextDueOdometer())
                && ((this.lastServiceRecord == null) ? (that.lastServiceRecord() == null) : this.lastServiceRecord.equals(that.lastServiceRecord()))
                && (this.displayable == that.displayable())
                && (this.trackable == that.trackable())
                && (this.vehicleId == that.vehicleId())
                && ((this.history == null) ? (that.history() == null) : this.history.equals(that.history()))
                && (this.tireSetId == that.tireSetId())
                && ((this.remainingTimeDueDate == null) ? (that.remainingTimeDueDate() == null) : this.remainingTimeDueDate.equals(that.remainingTimeDueDate()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The same multiply-by-1000003-then-XOR chain runs in equals order. Ints are XORed in as
        // they are, and a null object contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= label.hashCode();
        h *= 1000003;
        h ^= (sublabel == null) ? 0 : this.sublabel.hashCode();
        h *= 1000003;
        h ^= this.percentComplete;
        h *= 1000003;
        h ^= (statusCode == null) ? 0 : this.statusCode.hashCode();
        h *= 1000003;
        h ^= statusDisplay.hashCode();
        h *= 1000003;
        h ^= this.statusNumber;
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : this.url.hashCode();
        h *= 1000003;
        h ^= this.interval;
        h *= 1000003;
        h ^= this.intervalMonth;
        h *= 1000003;
        h ^= (recommendedInterval == null) ? 0 : this.recommendedInterval.hashCode();
        h *= 1000003;
        h ^= (recommendedSevereInterval == null) ? 0 : this.recommendedSevereInterval.hashCode();
        h *= 1000003;
        h ^= (nextDueDate == null) ? 0 : this.nextDueDate.hashCode();
        h *= 1000003;
        h ^= this.nextDueOdometer;
        h *= 1000003;
        h ^= (lastServiceRecord == null) ? 0 : this.lastServiceRecord.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h ^= displayable ? 1231 : 1237;
        h *= 1000003;
        h ^= trackable ? 1231 : 1237;
        h *= 1000003;
        // The long is folded by XORing its high half into its low half, and ^= narrows the result
        // to int. For vehicleId = 4294967298 (0x100000002): (1) ^ 0x100000002 = 0x100000003, so
        // only 3 reaches h.
        h ^= (vehicleId >>> 32) ^ vehicleId;
        h *= 1000003;
        h ^= (history == null) ? 0 : this.history.hashCode();
        h *= 1000003;
        h ^= (tireSetId >>> 32) ^ tireSetId;
        h *= 1000003;
        h ^= (remainingTimeDueDate == null) ? 0 : this.remainingTimeDueDate.hashCode();
        return h;
    }


  /**
   * getRank returns intervalMonth, the same value as getAge() and intervalMonth().
   */
  @Override
  public int getRank() {
    return intervalMonth;
  }

  @Override
  public String label() {
    return label;
  }

  @Override
  public String sublabel() {
    return sublabel;
  }

  @Override
  public int percentComplete() {
    return percentComplete;
  }

  @Override
  public String statusCode() {
    return statusCode;
  }

  @Override
  public String statusDisplay() {
    return statusDisplay;
  }

  @Override
  public int statusNumber() {
    return statusNumber;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public int interval() {
    return interval;
  }

  @Override
  public int intervalMonth() {
    return intervalMonth;
  }

  @Override
  public String recommendedInterval() {
    return recommendedInterval;
  }

  @Override
  public String recommendedSevereInterval() {
    return recommendedSevereInterval;
  }

  @Override
  public Date nextDueDate() {
    return nextDueDate;
  }

  @Override
  public int nextDueOdometer() {
    return nextDueOdometer;
  }

  @Override
  public VehicleRecord lastServiceRecord() {
    return lastServiceRecord;
  }

  @Override
  public boolean displayable() {
    return displayable;
  }

  @Override
  public boolean trackable() {
    return trackable;
  }

  @Override
  public long vehicleId() {
    return vehicleId;
  }

  @Override
  public List<Long> history() {
    return history;
  }

  @Override
  public Date remainingTimeDueDate() {
    return remainingTimeDueDate;
  }

  @Override
  public long tireSetId() {
    return tireSetId;
  }
}
