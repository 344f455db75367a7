/*
 * Immutable value holder for a GasFillUp with eighteen stored values. Only date is checked for
 * null, notes may be null, and every other field is a primitive. Each field is returned by two or
 * three accessors with different names; for example, cost is returned by cost(), getMinimum() and
 * getTotalPaid(), so changing a field affects all of its accessors. equals compares floats by bit
 * pattern and hashCode hashes those same bits, which keeps the two consistent.
 */
package com.dranonia.entities.autovalue;

import java.util.Date;

abstract class $$$$AutoValue_GasFillUp extends GasFillUp {
    /**
     * If instances are serialized, this value identifies the class's stream format; changing it
     * makes data written under the old value fail to read back.
     */
    private static final long serialVersionUID = 3863824940173092370L;

    private final long localId;
    private final long serverId;
    private final long vehicleId;
    private final int mileage;
    private final float quantity;
    private final float cost;
    private final Date date;
    private final boolean partialTank;
    private final String notes;
    /**
     * fuelEfficiency and the unit fields after it are stored as passed. Nothing here computes them
     * from, or checks them against, mileage, quantity or cost.
     */
    private final float fuelEfficiency;
    private final boolean missedFillUp;
    private final int km;
    private final int mi;
    private final float mpg;
    private final float kmpl;
    private final float lp100km;
    private final float gallons;
    private final float liters;

    public $$$$AutoValue_GasFillUp(
        long localId,
        long serverId,
        long vehicleId,
        int mileage,
        float quantity,
        float cost,
        Date date,
        boolean partialTank,
        String notes,
        float fuelEfficiency,
        boolean missedFillUp,
        int km,
        int mi,
        float mpg,
        float kmpl,
        float lp100km,
        float gallons,
        float liters) {
        this.localId = localId;
        this.serverId = serverId;
        this.vehicleId = vehicleId;
        this.mileage = mileage;
        this.quantity = quantity;
        this.cost = cost;
        // date is the only required field, and this check lets equals and hashCode dereference it
        // directly. The Date is stored as passed, so later changes to it alter this object's
        // equality and hash.
        if (date == null) {
            throw new NullPointerException("Null date");
        }
        this.date = date;
        this.partialTank = partialTank;
        this.notes = notes;
        this.fuelEfficiency = fuelEfficiency;
        this.missedFillUp = missedFillUp;
        this.km = km;
        this.mi = mi;
        this.mpg = mpg;
        this.kmpl = kmpl;
        this.lp100km = lp100km;
        this.gallons = gallons;
        this.liters = liters;
    }

    /**
     * getEndMiles returns localId, getStartMiles returns serverId, getBaseId returns vehicleId and
     * getIndex returns mileage.
     */
    @Override
    public long getEndMiles() {
        return localId;
    }

    @Override
    public long getStartMiles() {
        return serverId;
    }

    @Override
    public long getBaseId() {
        return vehicleId;
    }

    @Override
    public int getIndex() {
        return mileage;
    }

    /**
     * getScore returns quantity, getMinimum returns cost and getReadDate returns date.
     */
    @Override
    public float getScore() {
        return quantity;
    }

    @Override
    public float getMinimum() {
        return cost;
    }

    @Override
    public Date getReadDate() {
        return date;
    }

    /**
     * isFlagged returns partialTank and isValid returns missedFillUp. isFull() and isNewTank()
     * further down return the same two fields.
     */
    @Override
    public boolean isFlagged() {
        return partialTank;
    }

    /**
     * getUnit returns notes, which may be null. getAverage returns fuelEfficiency, getSampleCount
     * returns km and getGrade returns mi.
     */
    @Override
    public String getUnit() {
        return notes;
    }

    @Override
    public float getAverage() {
        return fuelEfficiency;
    }

    @Override
    public boolean isValid() {
        return missedFillUp;
    }

    @Override
    public int getSampleCount() {
        return km;
    }

    @Override
    public int getGrade() {
        return mi;
    }

    /**
     * getMaximum returns mpg, getVariance returns kmpl, getRatio returns lp100km, getWeight
     * returns gallons and getDelta returns liters.
     */
    @Override
    public float getMaximum() {
        return mpg;
    }

    @Override
    public float getVariance() {
        return kmpl;
    }

    @Override
    public float getRatio() {
        return lp100km;
    }

    @Override
    public float getWeight() {
        return gallons;
    }

    @Override
    public float getDelta() {
        return liters;
    }

    @Override
    public String toString() {
        // Fields are printed under their field names in constructor order. Floats print in
        // Float.toString form, for example 12.5 or NaN.
        return "GasFillUp{"
                + "localId=" + localId + ", "
                + "serverId=" + serverId + ", "
                + "vehicleId=" + vehicleId + ", "
                + "mileage=" + mileage + ", "
                + "quantity=" + quantity + ", "
                + "cost=" + cost + ", "
                + "date=" + date + ", "
                + "partialTank=" + partialTank + ", "
                + "notes=" + notes + ", "
                + "fuelEfficiency=" + fuelEfficiency + ", "
                + "missedFillUp=" + missedFillUp + ", "
                + "km=" + km + ", "
                + "mi=" + mi + ", "
                + "mpg=" + mpg + ", "
                + "kmpl=" + kmpl + ", "
                + "lp100km=" + lp100km + ", "
                + "gallons=" + gallons + ", "
                + "liters=" + liters
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GasFillUp) {
            GasFillUp that = (GasFillUp) o;
            // Any GasFillUp is accepted and read through its plain-named accessors. Floats are
            // compared by Float.floatToIntBits, so NaN equals NaN while 0.0f and -0.0f differ, the
            // same as Float.equals.
            return (this.localId == that.localId())
                && (this.serverId == that.serverId())
                && (this.vehicleId == that.vehicleId())
                && (this.mileage == that.mileage())
                && (Float.floatToIntBits(this.quantity) == Float.floatToIntBits(that.quantity()))
                && (Float.floatToIntBits(this.cost) == Float.floatToIntBits(that.cost()))
                && (this.date.equals(that.date()))
                && (this.partialTank == that.partialTank())
                && ((this.notes == null) ? (that.notes() == null) : this.notes.equals(that.notes()))
                && (Float.floatToIntBits(this.fuelEfficiency) == Float.floatToIntBits(that.fuelEfficiency()))
                && (this.missedFillUp == that.missedFillUp())
                && (this.km == that.km())
                && (this.mi == that.mi())
                && (Float.floatToIntBits(this.mpg) == Float.floatToIntBits(that.mpg()))
                && (Float.floatToIntBits(this.kmpl) == Float.floatToIntBits(that.kmpl()))
                && (Float.floatToIntBits(this.lp100km) == Float.floatToIntBits(that.lp100km()))
                && (Float.floatToIntBits(this.gallons) == Float.floatToIntBits(that.gallons()))
                && (Float.floatToIntBits(this.liters) == Float.floatToIntBits(that.liters()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The chain multiplies by 1000003 and XORs each field in equals order. Ints go in as they
        // are, floats as their raw bits, booleans as 1231 or 1237, and a null notes as 0.
        int h = 1;
        h *= 1000003;
        // The folded long is cast to int explicitly, which has the same effect as the implicit
        // narrowing by ^= used for longs elsewhere. For localId = 7, the fold gives 7.
        h ^= (int) ((localId >>> 32) ^ localId);
        h *= 1000003;
        h ^= (int) ((serverId >>> 32) ^ serverId);
        h *= 1000003;
        h ^= (int) ((vehicleId >>> 32) ^ vehicleId);
        h *= 1000003;
        h ^= this.mileage;
        h *= 1000003;
        // A float contributes its IEEE bit pattern; for example, 1.0f adds 0x3F800000
        // (1065353216).
        h ^= Float.floatToIntBits(this.quantity);
        h *= 1000003;
        h ^= Float.floatToIntBits(this.cost);
        h *= 1000003;
        h ^= date.hashCode();
        h *= 1000003;
        h ^= partialTank ? 1231 : 1237;
        h *= 1000003;
        h ^= (notes == null) ? 0 : this.notes.hashCode();
        h *= 1000003;
        h ^= Float.floatToIntBits(this.fuelEfficiency);
        h *= 1000003;
        h ^= missedFillUp ? 1231 : 1237;
        h *= 1000003;
        h ^= this.km;
        h *= 1000003;
        h ^= this.mi;
        h *= 1000003;
        h ^= Float.floatToIntBits(this.mpg);
        h *= 1000003;
        h ^= Float.floatToIntBits(this.kmpl);
        h *= 1000003;
        h ^= Float.floatToIntBits(this.lp100km);
        h *= 1000003;
        h ^= Float.floatToIntBits(this.gallons);
        h *= 1000003;
        h ^= Float.floatToIntBits(this.liters);
        return h;
    }


  @Override
  public long localId() {
    return localId;
  }

  @Override
  public long serverId() {
    return serverId;
  }

  @Override
  public long vehicleId() {
    return vehicleId;
  }

  @Override
  public int mileage() {
    return mileage;
  }

  @Override
  public float quantity() {
    return quantity;
  }

  @Override
  public float cost() {
    return cost;
  }

  @Override
  public Date date() {
    return date;
  }

  @Override
  public boolean partialTank() {
    return partialTank;
  }

  @Override
  public String notes() {
    return notes;
  }

  @Override
  public float fuelEfficiency() {
    return fuelEfficiency;
  }

  @Override
  public boolean missedFillUp() {
    return missedFillUp;
  }

  @Override
  public int km() {
    return km;
  }

  @Override
  public int mi() {
    return mi;
  }

  @Override
  public float mpg() {
    return mpg;
  }

  @Override
  public float lp100km() {
    return lp100km;
  }

  @Override
  public float gallons() {
    return gallons;
  }

  @Override
  public float liters() {
    return liters;
  }

  /**
   * The accessors from here on return existing fields again: getCurrency returns notes,
   * getFillUpDate returns date, getFillUpPrice returns lp100km, getMilesPerGallon returns
   * fuelEfficiency and getMissedFillUps returns km.
   */
  @Override
  public String getCurrency() {
    return notes;
  }

  @Override
  public Date getFillUpDate() {
    return date;
  }

  @Override
  public float getFillUpPrice() {
    return lp100km;
  }

  @Override
  public float getMilesPerGallon() {
    return fuelEfficiency;
  }

  @Override
  public int getMissedFillUps() {
    return km;
  }

  /**
   * getMpgIG returns liters, getMpgUS returns gallons, getOctane returns mi and getPricePerGallon
   * returns quantity.
   */
  @Override
  public float getMpgIG() {
    return liters;
  }

  @Override
  public float getMpgUS() {
    return gallons;
  }

  @Override
  public int getOctane() {
    return mi;
  }

  @Override
  public float getPricePerGallon() {
    return quantity;
  }

  /**
   * getQuantity returns the int mileage field, whereas quantity() returns the float quantity
   * field.
   */
  @Override
  public int getQuantity() {
    return mileage;
  }

  /**
   * getRouteType returns kmpl, getTotalMiles returns mpg and getTotalPaid returns cost.
   */
  @Override
  public float getRouteType() {
    return kmpl;
  }

  @Override
  public float getTotalMiles() {
    return mpg;
  }

  @Override
  public float getTotalPaid() {
    return cost;
  }

  /**
   * isFull returns partialTank, the same value as isFlagged() and partialTank().
   */
  @Override
  public boolean isFull() {
    return partialTank;
  }

  @Override
  public boolean isNewTank() {
    return missedFillUp;
  }

  @Override
  public float kmpl() {
    return kmpl;
  }
}
