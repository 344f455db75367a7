/*
 * Immutable value class for LookupVehicle whose seven fields are set once in the constructor; vin
 * is the only field that must be non-null. Each accessor returns one stored field, equals and
 * hashCode combine all seven fields, and toString prints them in declaration order.
 */
package com.dranonia.entities.autovalue;

import java.util.List;

abstract class $$AutoValue_LookupVehicle extends LookupVehicle {

  /**
   * The fixed serialVersionUID ties the serialized form to this value; changing it makes
   * previously serialized instances fail to deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = 2593108480775119504L;

  private final String year;

  private final String make;

  private final String model;

  private final String vin;

  private final List<TrimLevel> trims;

  private final TrimLevel selectedTrim;

  private final boolean alreadyInGarage;

  public $$AutoValue_LookupVehicle(
      String year,
      String make,
      String model,
      String vin,
      List<TrimLevel> trims,
      TrimLevel selectedTrim,
      boolean alreadyInGarage) {
    this.year = year;
    this.make = make;
    this.model = model;
    // Rejecting a null vin here is what lets equals and hashCode use vin without a null check.
    if (vin == null) {
      throw new NullPointerException("Null vin");
    }
    this.vin = vin;
    // trims is stored as given and not copied, so if a caller later changes that list, this
    // object's equals and hashCode results change too.
    this.trims = trims;
    this.selectedTrim = selectedTrim;
    this.alreadyInGarage = alreadyInGarage;
  }

  @Override
  public boolean isSelected() {
    // A vehicle counts as selected exactly when alreadyInGarage is true.
    return alreadyInGarage;
  }

  @Override
  public String getType() {
    return make;
  }

  /**
   * Compares against any LookupVehicle through its accessors. Each field is matched with the
   * accessor that returns that field in this class (year with year, make with make,
   * alreadyInGarage with alreadyInGarage), so changing an accessor means changing its pairing here too.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LookupVehicle) {
      LookupVehicle that = (LookupVehicle) o;
      // Nullable fields first check for null on both sides and only then call equals; vin calls
      // equals directly because the constructor guarantees it is non-null.
      return ((this.year == null) ? (that.year() == null) : this.year.equals(that.year()))
           && ((this.make == null) ? (that.make() == null) : this.make.equals(that.make()))
           && ((this.model == null) ? (that.getModel() == null) : this.model.equals(that.getModel()))
           && (this.vin.equals(that.getVin()))
           && ((this.trims == null) ? (that.getTrimLevels() == null) : this.trims.equals(that.getTrimLevels()))
           && ((this.selectedTrim == null) ? (that.getTrimLevel() == null) : this.selectedTrim.equals(that.getTrimLevel()))
           && (this.alreadyInGarage == that.alreadyInGarage());
    }
    return false;
  }

  @Override
  public String getModel() {
    return model;
  }

  @Override
  public TrimLevel getTrimLevel() {
    return selectedTrim;
  }

  @Override
  public List<TrimLevel> getTrimLevels() {
    return trims;
  }

  @Override public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing the field's hash, with
    // null contributing 0. For example, with a null year the first two steps leave h at 1 *
    // 1000003 ^ 0 = 1000003.
    int h = 1;
    h *= 1000003;
    h ^= (year == null) ? 0 : this.year.hashCode();
    h *= 1000003;
    h ^= (make == null) ? 0 : this.make.hashCode();
    h *= 1000003;
    h ^= (model == null) ? 0 : this.model.hashCode();
    h *= 1000003;
    h ^= this.vin.hashCode();
    h *= 1000003;
    h ^= (trims == null) ? 0 : this.trims.hashCode();
    h *= 1000003;
    h ^= (selectedTrim == null) ? 0 : this.selectedTrim.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the flag hashes
    // the same way a Boolean would.
    h ^= alreadyInGarage ? 1231 : 1237;
    return h;
  }

  @Override
  public String getVin() {
    return vin;
  }

  @Override
  public String getMake() {
    return year;
  }

  @Override public String toString() {
    return "LookupVehicle{"
        + "year=" + year + ", "
        + "make=" + make + ", "
        + "model=" + model + ", "
        + "vin=" + vin + ", "
        + "trims=" + trims + ", "
        + "selectedTrim=" + selectedTrim + ", "
        + "alreadyInGarage=" + alreadyInGarage
        + "}";
  }

  @Override
  public String year() {
    return year;
  }

  @Override
  public String make() {
    return make;
  }

  @Override
  public String model() {
    return model;
  }

  @Override
  public String vin() {
    return vin;
  }

  @Override
  public boolean alreadyInGarage() {
    return alreadyInGarage;
  }

  @Override
  public List<TrimLevel> trims() {
    return trims;
  }
}
