/*
 * Holds a repair job's id, name, description, boxed category id and vehicle id, and builds copies
 * of it through withCostsId.
 */
package com.dranonia.entities.autovalue;

abstract class $AutoValue_RepairJob extends $$AutoValue_RepairJob {


  public $AutoValue_RepairJob(
      long jobId,
      String name,
      String description,
      Long categoryId,
      long vehicleId) {
    super(
        jobId, name, description, categoryId, vehicleId);
  }

  @Override
  public final RepairJob withCostsId(Long costsId) {
    return new AutoValue_RepairJob(jobId(), name(), description(), costsId, vehicleId());
  }
}
