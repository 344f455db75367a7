/*
 * Describes one trim level by submodel id, two engine ids, model and description, compares by
 * value, and converts into TrimLevel for a given vehicle. equals and hashCode read the same five
 * fields, so equal instances hash alike as set members or map keys.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.domain.TrimLevel;

import java.io.Serializable;
import java.util.Objects;

public final class TrimLevelData implements Serializable {
  public static final long serialVersionUID = 3197091611796334371L;
  public static final Companion Companion = new Companion();
  public long engineBaseId;
  public long engineDesignationId;
  public String description;
  public String model;
  public long submodelId;

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (TrimLevelData.class != obj.getClass()) {
      return false;
    }
    TrimLevelData trimLevelData = (TrimLevelData) obj;
    // XOR with true negates, so the result is true only when all three ids match and both strings
    // are equal by Objects.equals, which treats two nulls as equal.
    return !((engineBaseId != trimLevelData.engineBaseId) || (engineDesignationId != trimLevelData.engineDesignationId) || (Objects.equals(model, trimLevelData.model) ^ true) || (submodelId != trimLevelData.submodelId) || (Objects.equals(description, trimLevelData.description) ^ true));
  }

  public final String getDescription() {
    return description;
  }

  public final long getEngineBaseId() {
    return engineBaseId;
  }

  public final long getEngineDesignationId() {
    return engineDesignationId;
  }

  public final String getModel() {
    return model;
  }

  public final long getSubmodelId() {
    return submodelId;
  }

  @Override
  public int hashCode() {
    // A 31-multiplier fold over submodelId, engineBaseId, engineDesignationId, model and
    // description, with null strings counting 0. For ids 1, 2 and 3 and both strings null it gives
    // ((1*31+2)*31+3)*31*31 = 985986.
    return (((((((Long.valueOf(submodelId).hashCode() * 31) + Long.valueOf(engineBaseId).hashCode()) * 31) + Long.valueOf(engineDesignationId).hashCode()) * 31) + (model != null ? model.hashCode() : 0)) * 31) + (description != null ? description.hashCode() : 0);
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public final void setEngineBaseId(long l) {
    engineBaseId = l;
  }

  public final void setEngineDesignationId(long l) {
    engineDesignationId = l;
  }

  public final void setModel(String model) {
    this.model = model;
  }

  public final void setSubmodelId(long l) {
    submodelId = l;
  }

  public final TrimLevel toUIObject(long vehicleId) {
    // The four long arguments are positional with vehicleId first; swapping two of them would
    // still compile.
    TrimLevel trimLevel = TrimLevel.create(vehicleId, submodelId, engineBaseId, engineDesignationId, model, description);
    return trimLevel;
  }

  public static final class Companion {
    public Companion() {
    }
  }
}
