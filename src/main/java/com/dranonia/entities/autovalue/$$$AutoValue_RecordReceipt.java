/*
 * Holds an immutable receipt made of a name, a uri, two local ids and a server id, rejecting null
 * for name and uri at construction. The same values are exposed as ownership-period getters:
 * getOwnerId returns vehicleRecordLocalId, getOwnerName returns uri, getStartTime returns serverId
 * and getEndTime returns localId. equals and hashCode cover all five values.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.model.OwnershipPeriod;

abstract class $$$AutoValue_RecordReceipt extends RecordReceipt {

  private static final long serialVersionUID = 5394746584747763866L;
  private final String name;
  private final long localId;
  private final long vehicleRecordLocalId;
  private final String uri;
  private final long serverId;

  public $$$AutoValue_RecordReceipt(
      String name,
      long localId,
      long vehicleRecordLocalId,
      String uri,
      long serverId) {
    // Each check throws a NullPointerException naming the field, such as Null uri, so equals and
    // hashCode can call name and uri without guards.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.localId = localId;
    this.vehicleRecordLocalId = vehicleRecordLocalId;
    if (uri == null) {
      throw new NullPointerException("Null uri");
    }
    this.uri = uri;
    this.serverId = serverId;
  }

  @Override
  public long getOwnerId() {
    return vehicleRecordLocalId;
  }

  @Override
  public String getOwnerName() {
    return uri;
  }

  @Override
  public long getStartTime() {
    return serverId;
  }

  @Override
  public long getEndTime() {
    return localId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RecordReceipt) {
      OwnershipPeriod that = (RecordReceipt) o;
      // The other object is read through name() and its ownership getters, so any RecordReceipt
      // with the same five values is equal.
      return (this.name.equals(that.name()))
           && (this.localId == that.getEndTime())
           && (this.vehicleRecordLocalId == that.getOwnerId())
           && (this.uri.equals(that.getOwnerName()))
           && (this.serverId == that.getStartTime());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.name.hashCode();
    h$ *= 1000003;
    // Each long is folded to 32 bits by XORing its high and low halves. For example, localId -1
    // gives 0xFFFFFFFF XOR -1, which becomes 0 when cast to int.
    h$ ^= (int) ((localId >>> 32) ^ localId);
    h$ *= 1000003;
    h$ ^= (int) ((vehicleRecordLocalId >>> 32) ^ vehicleRecordLocalId);
    h$ *= 1000003;
    h$ ^= uri.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((serverId >>> 32) ^ serverId);
    return h$;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "RecordReceipt{"
        + "name=" + name + ", "
        + "localId=" + localId + ", "
        + "vehicleRecordLocalId=" + vehicleRecordLocalId + ", "
        + "uri=" + uri + ", "
        + "serverId=" + serverId
        + "}";
  }


  @Override
  public long localId() {
    return localId;
  }

  @Override
  public long vehicleRecordLocalId() {
    return vehicleRecordLocalId;
  }

  @Override
  public String uri() {
    return uri;
  }

  @Override
  public long serverId() {
    return serverId;
  }
}
