// Stand-in for firebase-database's com.google.firebase.database.DataSnapshot (not served).
package com.google.firebase.database;

/**
 * Unlike the SDK's DataSnapshot, this one has no child accessors and no typed getValue(Class).
 */
public class DataSnapshot {
  private final String key;
  private final Object value;

  DataSnapshot(String key, Object value) {
    this.key = key;
    this.value = value;
  }

  public String getKey() {
    return key;
  }

  public Object getValue() {
    return value;
  }

  public boolean exists() {
    return value != null;
  }

  @Override
  public String toString() {
    return "DataSnapshot { key = " + key + ", value = " + value + " }";
  }
}
