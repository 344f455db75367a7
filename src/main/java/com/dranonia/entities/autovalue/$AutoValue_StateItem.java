/*
 * Holds a state name and code, rejects a null in either, and compares and hashes by both values.
 */
package com.dranonia.entities.autovalue;

abstract class $AutoValue_StateItem extends StateItem {


  /**
   * Throws NullPointerException for a null name or code, which lets equals and hashCode use the
   * fields without null checks.
   */
  public $AutoValue_StateItem(
      String name,
      String code) {
    super();
    if(name == null) {
      throw new NullPointerException("Null name");
    } else {
      this.name = name;
    }
    if(code == null) {
      throw new NullPointerException("Null code");
    } else {
      this.code = code;
    }
  }

  @Override
  public String getCode() {
    return code;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if(o == this) {
      return true;
    } else {
      // Any StateItem can be equal, not only this class, because the other side is read through
      // getName and getCode.
      if(o instanceof StateItem) {
        StateItem item = (StateItem)o;
        return this.name.equals(item.getName()) && this.code.equals(item.getCode());
      } else {
        return false;
      }
    }
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and XOR-ing in its hash; int overflow
    // simply wraps.
    int hash = 1;
    hash = hash * 1000003 ^ this.name.hashCode();
    hash = hash * 1000003 ^ this.code.hashCode();
    return hash;
  }

  public final String name;
  public final String code;

  @Override
  public String name() {
    return name;
  }

  @Override
  public String code() {
    return code;
  }
}
