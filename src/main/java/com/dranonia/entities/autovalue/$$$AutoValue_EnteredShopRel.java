/*
 * Holds an immutable link of a vehicle id, a compCode and a lastUpdated date. It rejects null for
 * the two object fields at construction so equals and hashCode can use them without checks.
 * getRecordId, getShopName and getEnteredDate return vehicleId, compCode and lastUpdated
 * respectively.
 */
package com.dranonia.entities.autovalue;

import java.util.Date;

abstract class $$$AutoValue_EnteredShopRel extends EnteredShopRel {

  private static final long serialVersionUID = -4599542630807273155L;
  private final long vehicleId;
  private final String compCode;
  private final Date lastUpdated;

  public $$$AutoValue_EnteredShopRel(
      long vehicleId,
      String compCode,
      Date lastUpdated) {
    this.vehicleId = vehicleId;
    // Fails at once with a NullPointerException naming the field, such as Null compCode, rather
    // than storing a null that equals and hashCode would later dereference.
    if (compCode == null) {
      throw new NullPointerException("Null compCode");
    }
    this.compCode = compCode;
    if (lastUpdated == null) {
      throw new NullPointerException("Null lastUpdated");
    }
    this.lastUpdated = lastUpdated;
  }

  @Override
  public long getRecordId() {
    return vehicleId;
  }

  @Override
  public String getShopName() {
    return compCode;
  }

  @Override
  public Date getEnteredDate() {
    return lastUpdated;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EnteredShopRel) {
      EnteredShopRel that = (EnteredShopRel) o;
      // Reads the other object through its accessors, so any EnteredShopRel with the same three
      // values is equal.
      return (this.vehicleId == that.vehicleId())
           && (this.compCode.equals(that.compCode()))
           && (this.lastUpdated.equals(that.lastUpdated()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit id into 32 bits by XORing its high and low halves, as Long.hashCode does.
    // For example, vehicleId 1L<<32 contributes 1, the same as vehicleId 1.
    h$ ^= (int) ((vehicleId >>> 32) ^ vehicleId);
    h$ *= 1000003;
    h$ ^= compCode.hashCode();
    h$ *= 1000003;
    h$ ^= lastUpdated.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "EnteredShopRel{"
        + "vehicleId=" + vehicleId + ", "
        + "compCode=" + compCode + ", "
        + "lastUpdated=" + lastUpdated
        + "}";
  }


  @Override
  public long vehicleId() {
    return vehicleId;
  }

  @Override
  public String compCode() {
    return compCode;
  }

  @Override
  public Date lastUpdated() {
    return lastUpdated;
  }
}
