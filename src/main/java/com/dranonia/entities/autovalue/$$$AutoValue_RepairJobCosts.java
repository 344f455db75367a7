/*
 * Bundles parts, labor and total cost figures with a message and an md5 string into one immutable
 * value whose equality, hash and text form depend on all thirteen fields. The constructor copies
 * its arguments into final fields without checks. Each field can be read in two ways: by an
 * accessor carrying the field's own name, or by a getter under another name. equals reads the
 * other object through the own-name accessors, and hashCode folds the same thirteen fields in the
 * same order, so equal objects also hash alike.
 */
package com.dranonia.entities.autovalue;

@SuppressWarnings("all")
abstract class $$$AutoValue_RepairJobCosts extends RepairJobCosts {
  /**
   * Java serialization checks this value against the one recorded in a stream, so changing it
   * makes instances written before the change fail to deserialize.
   */
  private static final long serialVersionUID = 3358785882155299910L;

  private final float partsCost;
  private final int partsMax;
  private final int partsMin;
  private final int partsPercentage;
  private final float laborCost;
  private final int laborMax;
  private final int laborMin;
  private final int laborPercentage;
  private final float totalCost;
  private final int totalMax;
  private final int totalMin;
  /**
   * Both strings may be null, and equals and hashCode test for null before using them.
   */
  private final String message;
  private final String md5;

  public $$$AutoValue_RepairJobCosts(
      float partsCost,
      int partsMax,
      int partsMin,
      int partsPercentage,
      float laborCost,
      int laborMax,
      int laborMin,
      int laborPercentage,
      float totalCost,
      int totalMax,
      int totalMin,
      String message,
      String md5) {
    // Fields are assigned straight from the arguments with no range or null checks, so negative
    // counts, NaN costs and a null message or md5 are stored as given.
    this.partsCost = partsCost;
    this.partsMax = partsMax;
    this.partsMin = partsMin;
    this.partsPercentage = partsPercentage;
    this.laborCost = laborCost;
    this.laborMax = laborMax;
    this.laborMin = laborMin;
    this.laborPercentage = laborPercentage;
    this.totalCost = totalCost;
    this.totalMax = totalMax;
    this.totalMin = totalMin;
    this.message = message;
    this.md5 = md5;
  }

  /**
   * Each getter returns a field under another name (getScore returns partsCost). equals reads the
   * other object through the accessors named after the fields (partsCost).
   */
  @Override
  public float getScore() {
    return partsCost;
  }

  @Override
  public int getLevel() {
    return partsMax;
  }

  @Override
  public int getIndex() {
    return partsMin;
  }

  @Override
  public int getHourCount() {
    return partsPercentage;
  }

  @Override
  public float getRate() {
    return laborCost;
  }

  @Override
  public int getRetries() {
    return laborMax;
  }

  @Override
  public int getDayCount() {
    return laborMin;
  }

  @Override
  public int getSpan() {
    return laborPercentage;
  }

  @Override
  public float getWeight() {
    return totalCost;
  }

  @Override
  public int getMinCount() {
    return totalMax;
  }

  @Override
  public int getMaxCount() {
    return totalMin;
  }

  @Override
  public String getZone() {
    return message;
  }

  @Override
  public String getCode() {
    return md5;
  }

  @Override
  public String toString() {
    return "RepairJobCosts{"
        + "partsCost=" + partsCost + ", "
        + "partsMax=" + partsMax + ", "
        + "partsMin=" + partsMin + ", "
        + "partsPercentage=" + partsPercentage + ", "
        + "laborCost=" + laborCost + ", "
        + "laborMax=" + laborMax + ", "
        + "laborMin=" + laborMin + ", "
        + "laborPercentage=" + laborPercentage + ", "
        + "totalCost=" + totalCost + ", "
        + "totalMax=" + totalMax + ", "
        + "totalMin=" + totalMin + ", "
        + "message=" + message + ", "
        + "md5=" + md5
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) falls through to false. Any RepairJobCosts,
    // not only this class, compares equal when its accessors return matching values.
    if (o instanceof RepairJobCosts) {
      RepairJobCosts that = (RepairJobCosts) o;
      // Floats are compared by their raw bits, so NaN matches NaN while 0.0f does not match -0.0f.
      // For example, partsCost 0.0f against -0.0f compares bits 0 and 0x80000000 and gives false,
      // although 0.0f == -0.0f is true. Strings match when both are null or equals holds.
      return (Float.floatToIntBits(this.partsCost) == Float.floatToIntBits(that.partsCost()))
           && (this.partsMax == that.partsMax())
           && (this.partsMin == that.partsMin())
           && (this.partsPercentage == that.partsPercentage())
           && (Float.floatToIntBits(this.laborCost) == Float.floatToIntBits(that.laborCost()))
           && (this.laborMax == that.laborMax())
           && (this.laborMin == that.laborMin())
           && (this.laborPercentage == that.laborPercentage())
           && (Float.floatToIntBits(this.totalCost) == Float.floatToIntBits(that.totalCost()))
           && (this.totalMax == that.totalMax())
           && (this.totalMin == that.totalMin())
           && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()))
           && ((this.md5 == null) ? (that.md5() == null) : this.md5.equals(that.md5()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each field multiplies h by 1000003 and then XORs in its own hash, with int
    // overflow wrapping silently. With partsCost 0.0f the first step gives 1 * 1000003 = 1000003,
    // then 1000003 ^ 0 = 1000003.
    int h = 1;
    h *= 1000003;
    // Hashing the float's bits matches the bit comparison in equals, so values that equals treats
    // as the same get the same contribution.
    h ^= Float.floatToIntBits(this.partsCost);
    h *= 1000003;
    h ^= this.partsMax;
    h *= 1000003;
    h ^= this.partsMin;
    h *= 1000003;
    h ^= this.partsPercentage;
    h *= 1000003;
    h ^= Float.floatToIntBits(this.laborCost);
    h *= 1000003;
    h ^= this.laborMax;
    h *= 1000003;
    h ^= this.laborMin;
    h *= 1000003;
    h ^= this.laborPercentage;
    h *= 1000003;
    h ^= Float.floatToIntBits(this.totalCost);
    h *= 1000003;
    h ^= this.totalMax;
    h *= 1000003;
    h ^= this.totalMin;
    h *= 1000003;
    // A null string adds 0, which agrees with equals, where two nulls are equal.
    h ^= (message == null) ? 0 : this.message.hashCode();
    h *= 1000003;
    h ^= (md5 == null) ? 0 : this.md5.hashCode();
    return h;
  }


  /**
   * These own-name accessors are the ones equals calls on the other object, so another
   * RepairJobCosts must return its values through them for comparisons to match.
   */
  @Override
  public float partsCost() {
    return partsCost;
  }

  @Override
  public int partsMax() {
    return partsMax;
  }

  @Override
  public int partsMin() {
    return partsMin;
  }

  @Override
  public int partsPercentage() {
    return partsPercentage;
  }

  @Override
  public float laborCost() {
    return laborCost;
  }

  @Override
  public int laborMax() {
    return laborMax;
  }

  @Override
  public int laborMin() {
    return laborMin;
  }

  @Override
  public int laborPercentage() {
    return laborPercentage;
  }

  @Override
  public float totalCost() {
    return totalCost;
  }

  @Override
  public int totalMax() {
    return totalMax;
  }

  @Override
  public int totalMin() {
    return totalMin;
  }

  @Override
  public String message() {
    return message;
  }

  @Override
  public String md5() {
    return md5;
  }
}
