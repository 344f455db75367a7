/*
 * Holds an immutable trim choice made of a required trim string, an optional subtrim, a
 * trimDefault flag and an optional list of installed options. These are also exposed as getKey,
 * getLabel, isEnabled and getFeatures. Equality and hashing cover all four values.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.model.FeatureList;

import java.util.List;

abstract class $$$AutoValue_PriceTrim extends PriceTrim {

  private static final long serialVersionUID = -4033260145214099927L;
  private final String trim;
  private final String subtrim;
  private final boolean trimDefault;
  private final List<String> installedOptions;

  public $$$AutoValue_PriceTrim(
      String trim,
      String subtrim,
      boolean trimDefault,
      List<String> installedOptions) {
    // trim is the only value checked for null, which lets equals and hashCode call its methods
    // directly while subtrim and the list stay nullable.
    if (trim == null) {
      throw new NullPointerException("Null trim");
    }
    this.trim = trim;
    this.subtrim = subtrim;
    this.trimDefault = trimDefault;
    // The list reference is stored as given, so later changes made to that list object show up in
    // getFeatures, equals and hashCode.
    this.installedOptions = installedOptions;
  }

  @Override
  public String getKey() {
    return trim;
  }

  @Override
  public String getLabel() {
    return subtrim;
  }

  @Override
  public boolean isEnabled() {
    return trimDefault;
  }

  @Override
  public List<String> getFeatures() {
    return installedOptions;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PriceTrim) {
      // The other object is read through its FeatureList getters. Lists match by List.equals,
      // meaning the same elements in the same order.
      FeatureList that = (PriceTrim) o;
      return (this.trim.equals(that.getKey()))
           && ((this.subtrim == null) ? (that.getLabel() == null) : this.subtrim.equals(that.getLabel()))
           && (this.trimDefault == that.isEnabled())
           && ((this.installedOptions == null) ? (that.getFeatures() == null) : this.installedOptions.equals(that.getFeatures()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.trim.hashCode();
    h$ *= 1000003;
    h$ ^= (subtrim == null) ? 0 : this.subtrim.hashCode();
    h$ *= 1000003;
    // The flag contributes 1231 for true and 1237 for false, the same constants Boolean.hashCode
    // uses.
    h$ ^= trimDefault ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (installedOptions == null) ? 0 : this.installedOptions.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "PriceTrim{"
        + "trim=" + trim + ", "
        + "subtrim=" + subtrim + ", "
        + "trimDefault=" + trimDefault + ", "
        + "installedOptions=" + installedOptions
        + "}";
  }


  @Override
  public String trim() {
    return trim;
  }

  @Override
  public String subtrim() {
    return subtrim;
  }

  @Override
  public boolean trimDefault() {
    return trimDefault;
  }

  @Override
  public List<String> installedOptions() {
    return installedOptions;
  }
}
