/*
 * Holds an immutable operation made of a vtfId and four nullable description strings, presented
 * through note-style getters. getCreatedAt returns vtfId, getTitle returns operationName,
 * getAuthor returns groupDescription, getCategory returns subgroupDescription and getBody returns
 * systemDescription. Equality and hashing cover all five values. equals reads the other object
 * through those note getters, so this mapping decides how two instances are compared.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.model.ServiceNote;

abstract class $$$AutoValue_MotorOperation extends MotorOperation {

  private static final long serialVersionUID = -8704127472412886105L;
  private final long vtfId;
  private final String operationName;
  private final String groupDescription;
  private final String subgroupDescription;
  private final String systemDescription;

  public $$$AutoValue_MotorOperation(
      long vtfId,
      String operationName,
      String groupDescription,
      String subgroupDescription,
      String systemDescription) {
    this.vtfId = vtfId;
    this.operationName = operationName;
    this.groupDescription = groupDescription;
    this.subgroupDescription = subgroupDescription;
    this.systemDescription = systemDescription;
  }

  @Override
  public String getTitle() {
    return operationName;
  }

  @Override
  public long getCreatedAt() {
    return vtfId;
  }

  @Override
  public String getBody() {
    return systemDescription;
  }

  @Override
  public String getCategory() {
    return subgroupDescription;
  }

  @Override
  public String getAuthor() {
    return groupDescription;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MotorOperation matches, not only this class, and a null string matches only a null from
    // the paired getter.
    if (o instanceof MotorOperation) {
      ServiceNote that = (MotorOperation) o;
      return (this.vtfId == that.getCreatedAt())
           && ((this.operationName == null) ? (that.getTitle() == null) : this.operationName.equals(that.getTitle()))
           && ((this.groupDescription == null) ? (that.getAuthor() == null) : this.groupDescription.equals(that.getAuthor()))
           && ((this.subgroupDescription == null) ? (that.getCategory() == null) : this.subgroupDescription.equals(that.getCategory()))
           && ((this.systemDescription == null) ? (that.getBody() == null) : this.systemDescription.equals(that.getBody()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next field, using 0 for a null string, so
    // reordering fields changes the hash.
    int h$ = 1;
    h$ *= 1000003;
    // vtfId is folded to 32 bits by XORing its high and low halves; for example, vtfId 5
    // contributes 5 because its high half is 0.
    h$ ^= (int) ((vtfId >>> 32) ^ vtfId);
    h$ *= 1000003;
    h$ ^= (operationName == null) ? 0 : this.operationName.hashCode();
    h$ *= 1000003;
    h$ ^= (groupDescription == null) ? 0 : this.groupDescription.hashCode();
    h$ *= 1000003;
    h$ ^= (subgroupDescription == null) ? 0 : this.subgroupDescription.hashCode();
    h$ *= 1000003;
    h$ ^= (systemDescription == null) ? 0 : this.systemDescription.hashCode();
    return h$;
  }


  @Override
  public long vtfId() {
    return vtfId;
  }

  @Override
  public String operationName() {
    return operationName;
  }

  @Override
  public String groupDescription() {
    return groupDescription;
  }

  @Override
  public String subgroupDescription() {
    return subgroupDescription;
  }

  @Override
  public String systemDescription() {
    return systemDescription;
  }
}
