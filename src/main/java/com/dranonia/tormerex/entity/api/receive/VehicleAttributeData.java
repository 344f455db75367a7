/*
 * Holds one vehicle attribute as an id with a name-value pair and classifies it through name and
 * value tests. Some tests compare fieldName exactly and case-sensitively; others lowercase it
 * first and also need a non-empty fieldValue.
 */
package com.dranonia.tormerex.entity.api.receive;

public final class VehicleAttributeData {
  public long id;
  public String fieldName;
  public String fieldValue;

  public final String getFieldName() {
    return fieldName;
  }

  public final String getFieldValue() {
    return fieldValue;
  }

  public final long getId() {
    return id;
  }

  /**
   * Lowercasing before the compare makes the name match ignore case, and a null name stays null
   * and fails the equals. A matching name with a null or empty value still gives false.
   */
  public final boolean isCfx4Life() {
    String fieldName = this.fieldName;
    String lowerCase = null;
    if (fieldName != null) {
      lowerCase = fieldName.toLowerCase();
    }
    if (!"dranonia4life".equals(lowerCase)) {
      return false;
    }
    CharSequence charSequence = fieldValue;
    return charSequence != null && charSequence.length() > 0;
  }

  /**
   * Looks only at fieldValue, ignoring fieldName, and matches the value regardless of case, so
   * "Electric" counts.
   */
  public final boolean isElectricFuelType() {
    String fieldValue = this.fieldValue;
    String lowerCase = null;
    if (fieldValue != null) {
      lowerCase = fieldValue.toLowerCase();
    }
    return "electric".equals(lowerCase);
  }

  /**
   * Exact, case-sensitive match: "FuelEfficiency" or a null name gives false.
   */
  public final boolean isFuelEfficiency() {
    return "fuelEfficiency".equals(fieldName);
  }

  public final boolean isFuelType() {
    return "fuelType".equals(fieldName);
  }

  /**
   * equalsIgnoreCase matches any casing of the value; like isElectricFuelType it does not check
   * fieldName.
   */
  public final boolean isHbvEnabled() {
    String str = fieldValue;
    return str != null && str.equalsIgnoreCase("enabled");
  }

  /**
   * Same test as isCfx4Life with another name: the name matches without regard to case, and the
   * value must be non-empty, so value "" gives false.
   */
  public final boolean isHbvEnabledAttribute() {
    String fieldName = this.fieldName;
    String lowerCase = null;
    if (fieldName != null) {
      lowerCase = fieldName.toLowerCase();
    }
    if (!"hbvstate".equals(lowerCase)) {
      return false;
    }
    CharSequence charSequence = fieldValue;
    return charSequence != null && charSequence.length() > 0;
  }

  public final boolean isLicensePlate() {
    String fieldName = this.fieldName;
    String lowerCase = null;
    if (fieldName != null) {
      lowerCase = fieldName.toLowerCase();
    }
    if (!"licenseplate".equals(lowerCase)) {
      return false;
    }
    CharSequence charSequence = fieldValue;
    return charSequence != null && charSequence.length() > 0;
  }

  public final boolean isNotes() {
    return "notes".equals(fieldName);
  }

  public final boolean isRepairCostsPostalCode() {
    return "repairCostsPostalCode".equals(fieldName);
  }

  public final boolean isSortOrder() {
    return "sortOrder".equals(fieldName);
  }

  public final void setFieldName(String fieldName) {
    this.fieldName = fieldName;
  }

  public final void setFieldValue(String fieldValue) {
    this.fieldValue = fieldValue;
  }

  public final void setId(long id) {
    this.id = id;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("VehicleAttributeData{");
    sb.append("id=").append(id);
    sb.append(", fieldName='").append(fieldName).append('\'');
    sb.append(", fieldValue='").append(fieldValue).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
