/*
 * Holds one immutable set of tire data: the constructor fills twenty-five final fields once, and
 * nothing afterwards reassigns them. Each field can be read through a plain-named accessor and
 * also through a get- or is-prefixed override, most of which return a field whose name differs
 * from the method's. equals reads the other TireSet through its accessors and compares field by
 * field. hashCode mixes the same fields in the same order, and toString prints them all under
 * their field names. These three must be kept in step whenever a field is added or removed.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.model.TireSize;

import java.util.Date;

/**
 * Abstract, so instances exist only as a subclass; the public constructor is reached through that
 * subclass.
 */
abstract class $$$$AutoValue_TireSet extends TireSet {
    private static final long serialVersionUID = -3766874406615857914L;
    private final long localId;
    private final long vehicleId;
    private final long serverId;
    private final long recordLocalId;
    private final int kmDriven;
    private final int milesDriven;
    private final int tireAge;
    private final int totalDaysOnVehicle;
    private final boolean isMountedOnVehicle;
    private final boolean isNew;
    private final boolean isMissingInfo;
    private final int numberOfTires;
    private final boolean needsChecking;
    /**
     * The String fields, tireSize and mountUnmountDate are stored without a null check, so any of
     * them may be null.
     */
    private final String brand;
    private final String model;
    private final String TINs;
    private final String notes;
    /**
     * The three warranty fields are Integer and may hold null, which equals and hashCode treat as
     * a value of its own; the reminder fields below are int and cannot.
     */
    private final Integer warrantyYears;
    private final Integer warrantyMiles;
    private final Integer warrantyKm;
    private final int reminderYears;
    private final int reminderMiles;
    private final int reminderKm;
    private final TireSize tireSize;
    private final Date mountUnmountDate;

    /**
     * Copies each argument straight into its field with no checks, so callers must pass values in
     * the declared order; swapping two of the same type, such as kmDriven and milesDriven, still
     * compiles but stores each in the other's field.
     */
    public $$$$AutoValue_TireSet(long localId, long vehicleId, long serverId, long recordLocalId, int kmDriven, int milesDriven, int tireAge, int totalDaysOnVehicle, boolean isMountedOnVehicle, boolean isNew, boolean isMissingInfo, int numberOfTires, boolean needsChecking, String brand, String model, String TINs, String notes, Integer warrantyYears, Integer warrantyMiles, Integer warrantyKm, int reminderYears, int reminderMiles, int reminderKm, TireSize tireSize, Date mountUnmountDate) {
        this.localId = localId;
        this.vehicleId = vehicleId;
        this.serverId = serverId;
        this.recordLocalId = recordLocalId;
        this.kmDriven = kmDriven;
        this.milesDriven = milesDriven;
        this.tireAge = tireAge;
        this.totalDaysOnVehicle = totalDaysOnVehicle;
        this.isMountedOnVehicle = isMountedOnVehicle;
        this.isNew = isNew;
        this.isMissingInfo = isMissingInfo;
        this.numberOfTires = numberOfTires;
        this.needsChecking = needsChecking;
        this.brand = brand;
        this.model = model;
        this.TINs = TINs;
        this.notes = notes;
        this.warrantyYears = warrantyYears;
        this.warrantyMiles = warrantyMiles;
        this.warrantyKm = warrantyKm;
        this.reminderYears = reminderYears;
        this.reminderMiles = reminderMiles;
        this.reminderKm = reminderKm;
        this.tireSize = tireSize;
        this.mountUnmountDate = mountUnmountDate;
    }

    /**
     * This override and the get- and is-prefixed ones after it each return one stored field,
     * usually under a different name: here localId, then recordLocalId for getMileage and serverId
     * for getYear. Among these, equals calls only getVehicleId, getWarrantyKm and getTireSize, so
     * changing any of the others alters only its callers.
     */
    @Override
    public long getOwnerCount() {
        return this.localId;
    }

    @Override
    public long getMileage() {
        return this.recordLocalId;
    }

    @Override
    public long getVehicleId() {
        return this.vehicleId;
    }

    @Override
    public long getYear() {
        return this.serverId;
    }

    /**
     * getGears and numberOfTires() both return numberOfTires.
     */
    @Override
    public int getGears() {
        return this.numberOfTires;
    }

    @Override
    public boolean isCommercial() {
        return this.needsChecking;
    }

    @Override
    public boolean isFleet() {
        return this.isMissingInfo;
    }

    @Override
    public boolean isImported() {
        return this.isNew;
    }

    @Override
    public boolean isElectric() {
        return this.isMountedOnVehicle;
    }

    /**
     * getSeats returns milesDriven, while kmDriven comes back from getWidth further down.
     */
    @Override
    public int getSeats() {
        return this.milesDriven;
    }

    /**
     * The three int reminder fields come back through getCylinders (miles), getPower (km) and
     * getWeight (years).
     */
    @Override
    public int getCylinders() {
        return this.reminderMiles;
    }

    @Override
    public int getPower() {
        return this.reminderKm;
    }

    @Override
    public int getWeight() {
        return this.reminderYears;
    }

    /**
     * getDoors and getHeight hand back the Integer warranty years and miles as stored, so
     * assigning either to an int throws NullPointerException when the field is null.
     */
    @Override
    public Integer getDoors() {
        return this.warrantyYears;
    }

    @Override
    public Integer getHeight() {
        return this.warrantyMiles;
    }

    @Override
    public int getWidth() {
        return this.kmDriven;
    }

    @Override
    public int getLength() {
        return this.tireAge;
    }

    @Override
    public int getTrim() {
        return this.totalDaysOnVehicle;
    }

    /**
     * getBuiltDate returns the same Date object held in mountUnmountDate.
     */
    @Override
    public Date getBuiltDate() {
        return this.mountUnmountDate;
    }

    /**
     * getEngine returns TINs, and getModel and getMake return brand and model respectively, so the
     * model string comes from getMake.
     */
    @Override
    public String getEngine() {
        return this.TINs;
    }

    @Override
    public String getModel() {
        return this.brand;
    }

    @Override
    public String getMake() {
        return this.model;
    }

    @Override
    public TireSize getTireSize() {
        return this.tireSize;
    }

    @Override
    public Integer getWarrantyKm() {
        return this.warrantyKm;
    }

    /**
     * getBodyStyle returns notes.
     */
    @Override
    public String getBodyStyle() {
        return this.notes;
    }

    @Override
    public String toString() {
        // Prints every field under its field name, not under the get-prefixed names, in
        // constructor order; null references print as the text null.
        return "TireSet{"
                + "localId=" + this.localId + ", "
                + "vehicleId=" + this.vehicleId + ", "
                + "serverId=" + this.serverId + ", "
                + "recordLocalId=" + this.recordLocalId + ", "
                + "kmDriven=" + this.kmDriven + ", "
                + "milesDriven=" + this.milesDriven + ", "
                + "tireAge=" + this.tireAge + ", "
                + "totalDaysOnVehicle=" + this.totalDaysOnVehicle + ", "
                + "isMountedOnVehicle=" + this.isMountedOnVehicle + ", "
                + "isNew=" + this.isNew + ", "
                + "isMissingInfo=" + this.isMissingInfo + ", "
                + "numberOfTires=" + this.numberOfTires + ", "
                + "needsChecking=" + this.needsChecking + ", "
                + "brand=" + this.brand + ", "
                + "model=" + this.model + ", "
                + "TINs=" + this.TINs + ", "
                + "notes=" + this.notes + ", "
                + "warrantyYears=" + this.warrantyYears + ", "
                + "warrantyMiles=" + this.warrantyMiles + ", "
                + "warrantyKm=" + this.warrantyKm + ", "
                + "reminderYears=" + this.reminderYears + ", "
                + "reminderMiles=" + this.reminderMiles + ", "
                + "reminderKm=" + this.reminderKm + ", "
                + "tireSize=" + this.tireSize + ", "
                + "mountUnmountDate=" + this.mountUnmountDate
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // The same object is equal to itself without reading any field.
        if (o == this) {
            return true;
        }
        // Any TireSet is accepted, not only this class, so another subclass whose accessors return
        // the same values compares equal; anything else, null included, falls through to false.
        if (o instanceof TireSet) {
            TireSet that = (TireSet) o;
            // Each field is compared with the accessor that returns it. Nullable fields count as
            // equal when both are null.
            return (this.localId == that.localId())
                 && (this.vehicleId == that.getVehicleId())
                 && (this.serverId == that.serverId())
                 && (this.recordLocalId == that.recordLocalId())
                 && (this.kmDriven == that.kmDriven())
                 && (this.milesDriven == that.milesDriven())
                 && (this.tireAge == that.tireAge())
                 && (this.totalDaysOnVehicle == that.totalDaysOnVehicle())
                 && (this.isMountedOnVehicle == that.isMountedOnVehicle())
                 && (this.isNew == that.isNew())
                 && (this.isMissingInfo == that.isMissingInfo())
                 && (this.numberOfTires == that.numberOfTires())
                 && (this.needsChecking == that.needsChecking())
                 && ((this.brand == null) ? (that.brand() == null) : this.brand.equals(that.brand()))
                 && ((this.model == null) ? (that.model() == null) : this.model.equals(that.model()))
                 && ((this.TINs == null) ? (that.TINs() == null) : this.TINs.equals(that.TINs()))
                 && ((this.notes == null) ? (that.notes() == null) : this.notes.equals(that.notes()))
                 && ((this.warrantyYears == null) ? (that.warrantyYears() == null) : this.warrantyYears.equals(that.warrantyYears()))
                 && ((this.warrantyMiles == null) ? (that.warrantyMiles() == null) : this.warrantyMiles.equals(that.warrantyMiles()))
                 && ((this.warrantyKm == null) ? (that.getWarrantyKm() == null) : this.warrantyKm.equals(that.getWarrantyKm()))
                 && (this.reminderYears == that.reminderYears())
                 && (this.reminderMiles == that.reminderMiles())
                 && (this.reminderKm == that.reminderKm())
                 && ((this.tireSize == null) ? (that.getTireSize() == null) : this.tireSize.equals(that.getTireSize()))
                 && ((this.mountUnmountDate == null) ? (that.mountUnmountDate() == null) : this.mountUnmountDate.equals(that.mountUnmountDate()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in the field's
        // hash; int overflow wraps silently. For example, with localId 5 the first steps give 1 *
        // 1000003 = 1000003, then 1000003 ^ 5 = 1000006.
        int h = 1;
        h *= 1000003;
        // A long is folded to int by XOR-ing its high and low halves: localId = 4294967296 (1L <<
        // 32) gives 1 ^ 4294967296 = 4294967297, which casts to 1.
        h ^= (int) ((this.localId >>> 32) ^ this.localId);
        h *= 1000003;
        h ^= (int) ((this.vehicleId >>> 32) ^ this.vehicleId);
        h *= 1000003;
        h ^= (int) ((this.serverId >>> 32) ^ this.serverId);
        h *= 1000003;
        h ^= (int) ((this.recordLocalId >>> 32) ^ this.recordLocalId);
        h *= 1000003;
        h ^= this.kmDriven;
        h *= 1000003;
        h ^= this.milesDriven;
        h *= 1000003;
        h ^= this.tireAge;
        h *= 1000003;
        h ^= this.totalDaysOnVehicle;
        h *= 1000003;
        // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        h ^= this.isMountedOnVehicle ? 1231 : 1237;
        h *= 1000003;
        h ^= this.isNew ? 1231 : 1237;
        h *= 1000003;
        h ^= this.isMissingInfo ? 1231 : 1237;
        h *= 1000003;
        h ^= this.numberOfTires;
        h *= 1000003;
        h ^= this.needsChecking ? 1231 : 1237;
        h *= 1000003;
        // Null references contribute 0, matching equals, which treats two nulls as equal.
        h ^= (this.brand == null) ? 0 : this.brand.hashCode();
        h *= 1000003;
        h ^= (this.model == null) ? 0 : this.model.hashCode();
        h *= 1000003;
        h ^= (this.TINs == null) ? 0 : this.TINs.hashCode();
        h *= 1000003;
        h ^= (this.notes == null) ? 0 : this.notes.hashCode();
        h *= 1000003;
        h ^= (this.warrantyYears == null) ? 0 : this.warrantyYears.hashCode();
        h *= 1000003;
        h ^= (this.warrantyMiles == null) ? 0 : this.warrantyMiles.hashCode();
        h *= 1000003;
        h ^= (this.warrantyKm == null) ? 0 : this.warrantyKm.hashCode();
        h *= 1000003;
        h ^= this.reminderYears;
        h *= 1000003;
        h ^= this.reminderMiles;
        h *= 1000003;
        h ^= this.reminderKm;
        h *= 1000003;
        h ^= (this.tireSize == null) ? 0 : this.tireSize.hashCode();
        h *= 1000003;
        h ^= (this.mountUnmountDate == null) ? 0 : this.mountUnmountDate.hashCode();
        return h;
    }


  /**
   * The plain-named accessors below return the field of the same name; equals reads the other
   * object through them, so a subclass that overrides one changes what counts as equal.
   */
  @Override
  public long localId() {
    return localId;
  }

  @Override
  public long vehicleId() {
    return vehicleId;
  }

  @Override
  public long serverId() {
    return serverId;
  }

  @Override
  public long recordLocalId() {
    return recordLocalId;
  }

  @Override
  public int kmDriven() {
    return kmDriven;
  }

  @Override
  public int milesDriven() {
    return milesDriven;
  }

  @Override
  public int tireAge() {
    return tireAge;
  }

  @Override
  public int totalDaysOnVehicle() {
    return totalDaysOnVehicle;
  }

  @Override
  public boolean isMountedOnVehicle() {
    return isMountedOnVehicle;
  }

  @Override
  public boolean isNew() {
    return isNew;
  }

  @Override
  public boolean isMissingInfo() {
    return isMissingInfo;
  }

  @Override
  public int numberOfTires() {
    return numberOfTires;
  }

  @Override
  public boolean needsChecking() {
    return needsChecking;
  }

  @Override
  public String brand() {
    return brand;
  }

  @Override
  public String model() {
    return model;
  }

  @Override
  public String TINs() {
    return TINs;
  }

  @Override
  public String notes() {
    return notes;
  }

  @Override
  public Integer warrantyYears() {
    return warrantyYears;
  }

  @Override
  public Integer warrantyMiles() {
    return warrantyMiles;
  }

  @Override
  public Integer warrantyKm() {
    return warrantyKm;
  }

  @Override
  public int reminderYears() {
    return reminderYears;
  }

  @Override
  public int reminderMiles() {
    return reminderMiles;
  }

  @Override
  public int reminderKm() {
    return reminderKm;
  }

  @Override
  public TireSize tireSize() {
    return tireSize;
  }

  @Override
  public Date mountUnmountDate() {
    return mountUnmountDate;
  }
}
