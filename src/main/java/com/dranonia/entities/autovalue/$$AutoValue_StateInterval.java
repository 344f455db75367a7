/*
 * Immutable value holding a state code, an interval count, its description and a recommended flag.
 * The same fields are exposed both through the StateInterval accessors and through a second set of
 * getters. The constructor rejects a null stateCode or intervalDescription, which lets equals,
 * hashCode and toString dereference them without checks. Equality is by value against any
 * StateInterval, read through the other object's accessors.
 */
package com.dranonia.entities.autovalue;

abstract class $$AutoValue_StateInterval extends StateInterval {

  private final String stateCode;
  private final int interval;
  private final String intervalDescription;
  private final boolean recommended;
  private static final long serialVersionUID = -5239279025074075704L;

  
  public $$AutoValue_StateInterval(String stateCode, int interval, String intervalDescription, boolean recommended) {
    // The null checks throw before the field is assigned. interval and recommended are primitives
    // and need no check.
    if (stateCode == null) {
      throw new NullPointerException("Null stateCode");
    }
    this.stateCode = stateCode;
    this.interval = interval;
    if (intervalDescription == null) {
      throw new NullPointerException("Null intervalDescription");
    }
    this.intervalDescription = intervalDescription;
    this.recommended = recommended;
  }

  /**
   * getCount, getName, isEnabled and getLabel return interval, intervalDescription, recommended
   * and stateCode respectively.
   */
  @Override
  public int getCount() {
    return interval;
  }

  @Override
  public String getName() {
    return intervalDescription;
  }

  @Override
  public boolean isEnabled() {
    return recommended;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other object is compared through its accessor methods, so any StateInterval with the
    // same four values is equal to this one.
    if (o instanceof StateInterval) {
      StateInterval that = (StateInterval) o;
      return (this.stateCode.equals(that.stateCode()))
           && (this.interval == that.interval())
           && (this.intervalDescription.equals(that.intervalDescription()))
           && (this.recommended == that.recommended());
    }
    return false;
  }

  @Override
  public String getLabel() {
    return stateCode;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field, so objects equal under
    // equals get equal hashes. The boolean contributes 1231 for true and 1237 for false, the same
    // constants Boolean.hashCode uses.
    int h = 1;
    h *= 1000003;
    h ^= stateCode.hashCode();
    h *= 1000003;
    h ^= interval;
    h *= 1000003;
    h ^= intervalDescription.hashCode();
    h *= 1000003;
    h ^= recommended ? 1231 : 1237;
    return h;
  }

  @Override
  public String toString() {
    return "StateInterval{"
        + "stateCode=" + stateCode + ", "
        + "interval=" + interval + ", "
        + "intervalDescription=" + intervalDescription + ", "
        + "recommended=" + recommended
        + "}";
  }


  @Override
  public String stateCode() {
    return stateCode;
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
  public boolean recommended() {
    return recommended;
  }
}
