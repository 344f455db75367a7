/*
 * Immutable trim level value with two nullable Long ids, three primitive ids and three strings, of
 * which model and description are required. Overridden getters expose fields under other names:
 * getOwnerId returns submodelId, getOwnerName returns description, getOwnerType returns
 * subModelName, getStartTime returns engineDesignationId and getEndTime returns engineBaseId.
 * getId, getModel, getVehicleId and the plain accessors return fields under their own names.
 */
package com.dranonia.entities.autovalue;

abstract class $$$AutoValue_TrimLevel extends TrimLevel {

    private static final long serialVersionUID = 1273364759125026312L;
    private final Long id;

    private final Long vehicleId;

    private final long submodelId;

    private final long engineBaseId;

    private final long engineDesignationId;

    private final String model;

    private final String subModelName;

    private final String description;

    /**
     * Only model and description are null-checked, each throwing NullPointerException with its own
     * name; id and vehicleId are boxed and may be null, and subModelName may be null too.
     */
    public $$$AutoValue_TrimLevel(
            Long id,
            Long vehicleId,
            long submodelId,
            long engineBaseId,
            long engineDesignationId,
            String model,
            String subModelName,
            String description) {
        this.id = id;
        this.vehicleId = vehicleId;
        this.submodelId = submodelId;
        this.engineBaseId = engineBaseId;
        this.engineDesignationId = engineDesignationId;
        if (model == null) {
            throw new NullPointerException("Null model");
        }
        this.model = model;
        this.subModelName = subModelName;
        if (description == null) {
            throw new NullPointerException("Null description");
        }
        this.description = description;
    }

    @Override
    public long getOwnerId() {
        return submodelId;
    }

    @Override
    public String getOwnerName() {
        return description;
    }

    @Override
    public long getStartTime() {
        return engineDesignationId;
    }

    @Override
    public String getOwnerType() {
        return subModelName;
    }

    @Override
    public long getEndTime() {
        return engineBaseId;
    }

    public Long getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    @Override
    public String toString() {
        // Null ids and a null subModelName are printed as "null".
        return "TrimLevel{"
                + "id=" + id + ", "
                + "vehicleId=" + vehicleId + ", "
                + "submodelId=" + submodelId + ", "
                + "engineBaseId=" + engineBaseId + ", "
                + "engineDesignationId=" + engineDesignationId + ", "
                + "model=" + model + ", "
                + "subModelName=" + subModelName + ", "
                + "description=" + description
                + "}";
    }


  /**
   * These accessors return the same fields as the getters above, so id() matches getId(),
   * vehicleId() matches getVehicleId() and model() matches getModel().
   */
  @Override
  public Long id() {
    return id;
  }

  @Override
  public Long vehicleId() {
    return vehicleId;
  }

  @Override
  public long submodelId() {
    return submodelId;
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
  public String model() {
    return model;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public String subModelName() {
    return subModelName;
  }
}
