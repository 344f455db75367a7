/*
 * Identifies a service schedule by three long ids, a submodel name and a VIN select pattern, as an
 * immutable value with equality and hashing over all five. Fields come straight from the
 * constructor with no checks, so both strings may be null. The getters return the fields under
 * other names, while equals reads the other object through the accessors named after the fields.
 */
package com.dranonia.entities.autovalue;

@SuppressWarnings("all")
abstract class $$$AutoValue_ServiceScheduleIdentifier extends ServiceScheduleIdentifier {
  private static final long serialVersionUID = -5639549159660709257L;

  private final long engineBaseId;
  private final long engineDesignationId;
  private final long submodelId;
  private final String submodelName;
  private final String vinSelectPattern;

  public $$$AutoValue_ServiceScheduleIdentifier(
      long engineBaseId,
      long engineDesignationId,
      long submodelId,
      String submodelName,
      String vinSelectPattern) {
    this.engineBaseId = engineBaseId;
    this.engineDesignationId = engineDesignationId;
    this.submodelId = submodelId;
    this.submodelName = submodelName;
    this.vinSelectPattern = vinSelectPattern;
  }

  @Override
  public long getLocalId() {
    return engineBaseId;
  }

  @Override
  public long getVehicleId() {
    return engineDesignationId;
  }

  @Override
  public long getServiceId() {
    return submodelId;
  }

  @Override
  public String getPlaceName() {
    return submodelName;
  }

  @Override
  public String getLabel() {
    return vinSelectPattern;
  }

  @Override
  public String toString() {
    return "ServiceScheduleIdentifier{"
        + "engineBaseId=" + engineBaseId + ", "
        + "engineDesignationId=" + engineDesignationId + ", "
        + "submodelId=" + submodelId + ", "
        + "submodelName=" + submodelName + ", "
        + "vinSelectPattern=" + vinSelectPattern
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ServiceScheduleIdentifier) {
      ServiceScheduleIdentifier that = (ServiceScheduleIdentifier) o;
      // Longs are compared with ==, and each string matches when both are null or equals holds.
      return (this.engineBaseId == that.engineBaseId())
           && (this.engineDesignationId == that.engineDesignationId())
           && (this.submodelId == that.submodelId())
           && ((this.submodelName == null) ? (that.submodelName() == null) : this.submodelName.equals(that.submodelName()))
           && ((this.vinSelectPattern == null) ? (that.vinSelectPattern() == null) : this.vinSelectPattern.equals(that.vinSelectPattern()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For engineBaseId 5 the first step gives h = 1000003, then 1000003 ^ 5 = 1000006. Every later
    // field repeats the multiply-then-XOR step, with int overflow wrapping.
    int h = 1;
    h *= 1000003;
    // A long is folded into an int by XORing its high 32 bits into its low 32 bits before the
    // cast. For example, 4294967297 (2^32 + 1) gives 1 ^ 4294967297 = 4294967296, which casts to
    // 0.
    h ^= (int) ((this.engineBaseId >>> 32) ^ this.engineBaseId);
    h *= 1000003;
    h ^= (int) ((this.engineDesignationId >>> 32) ^ this.engineDesignationId);
    h *= 1000003;
    h ^= (int) ((this.submodelId >>> 32) ^ this.submodelId);
    h *= 1000003;
    // A null string contributes 0, consistent with equals treating two nulls as equal.
    h ^= (submodelName == null) ? 0 : this.submodelName.hashCode();
    h *= 1000003;
    h ^= (vinSelectPattern == null) ? 0 : this.vinSelectPattern.hashCode();
    return h;
  }


  @Override
  public long engineBaseId() {
    return engineBaseId;
  }

  @Override
  public long engineDesignationId() {
    return engineDesignationId;
  }

  @Override
  public long submodelId() {
    return submodelId;
  }

  @Override
  public String vinSelectPattern() {
    return vinSelectPattern;
  }

  @Override
  public String submodelName() {
    return submodelName;
  }
}
