/*
 * Holds one immutable operation entry whose five values are set once in the constructor. Each
 * value is exposed through a plain accessor and again through several inherited getter names, so
 * one stored field often answers more than one getter. Changing what a field holds therefore
 * changes every getter that returns it.
 */
package com.dranonia.entities.autovalue;

abstract class $$$$AutoValue_VehicleRecordOperation extends VehicleRecordOperation {

  private static final long serialVersionUID = 1686419993886561317L;
  /**
   * This is the only boxed field, so it may hold null; getParentTagId, serverId and getId all
   * return that null unchanged.
   */
  private final Long serverId;
  private final long vtfId;
  private final String operationName;
  private final long vehicleId;
  private final long recordLocalId;

  public $$$$AutoValue_VehicleRecordOperation(
      Long serverId,
      long vtfId,
      String operationName,
      long vehicleId,
      long recordLocalId) {
    this.serverId = serverId;
    this.vtfId = vtfId;
    this.operationName = operationName;
    this.vehicleId = vehicleId;
    this.recordLocalId = recordLocalId;
  }

  @Override
  public String getName() {
    return operationName;
  }

  @Override
  public long getTagId() {
    return vtfId;
  }

  @Override
  public Long getParentTagId() {
    return serverId;
  }

  public long getRecordLocalId() {
    return recordLocalId;
  }

  public long getVehicleId() {
    return vehicleId;
  }

  /**
   * Prints the fields under their own names rather than the getter names, so a logged vtfId=7 is
   * also what getTagId and getVehicleRecordCid return.
   */
  @Override
  public String toString() {
    return "VehicleRecordOperation{"
        + "serverId=" + serverId + ", "
        + "vtfId=" + vtfId + ", "
        + "operationName=" + operationName + ", "
        + "vehicleId=" + vehicleId + ", "
        + "recordLocalId=" + recordLocalId
        + "}";
  }


  @Override
  public Long serverId() {
    return serverId;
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
  public long vehicleId() {
    return vehicleId;
  }

  @Override
  public long recordLocalId() {
    return recordLocalId;
  }

  /**
   * From here on, each getter aliases a field already exposed above. getId returns serverId;
   * getOperationId and getCost return recordLocalId; getRecordId and getQuantity return vehicleId;
   * getDescription returns operationName; getVehicleRecordCid returns vtfId.
   */
  @Override
  public Long getId() {
    return serverId;
  }

  @Override
  public long getOperationId() {
    return recordLocalId;
  }

  @Override
  public long getRecordId() {
    return vehicleId;
  }

  @Override
  public long getCost() {
    return recordLocalId;
  }

  @Override
  public String getDescription() {
    return operationName;
  }

  @Override
  public long getQuantity() {
    return vehicleId;
  }

  @Override
  public long getVehicleRecordCid() {
    return vtfId;
  }
}
