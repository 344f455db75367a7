/*
 * Holds one record operation's identifiers and name. Its two with-methods each return a new
 * AutoValue_VehicleRecordOperation with one id replaced, leaving the original unchanged.
 */
package com.dranonia.entities.autovalue;

abstract class $AutoValue_VehicleRecordOperation extends $$$AutoValue_VehicleRecordOperation {

  public $AutoValue_VehicleRecordOperation(
      Long serverId,
      long vtfId,
      String operationName,
      long vehicleId,
      long recordLocalId) {
    super(serverId, vtfId, operationName, vehicleId, recordLocalId);
  }

  /**
   * Returns a copy whose recordLocalId, the last argument, is value.
   */
  @Override
  public final VehicleRecordOperation withOperationId(long value) {
    return new AutoValue_VehicleRecordOperation(serverId(), vtfId(), operationName(), vehicleId(), value);
  }

  /**
   * Returns a copy whose vehicleId is value. recordLocalId() is kept unchanged.
   */
  @Override
  public final VehicleRecordOperation withRecordId(long value) {
    return new AutoValue_VehicleRecordOperation(serverId(), vtfId(), operationName(), value, recordLocalId());
  }

}
