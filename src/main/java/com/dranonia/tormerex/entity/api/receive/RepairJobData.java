package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.domain.RepairJob;

/**
 * A repair Category's job model.
 */
public final class RepairJobData {
    /**
     * id defaults to 0 when unset, while description and name may be null.
     */
    public String description;
    public long id;
    public String name;

    public final String getDescription() {
        return description;
    }
    public final void setDescription(String description) {
        this.description = description;
    }

    public final long getId() {
        return id;
    }
    public final void setId(long id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }
    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "RepairJobData{" +
                "description='" + description + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Provides respective Model entity for this network response data.
     *
     * @param vid owning vehicle id.
     * @return Model entity for this particular data.
     */
    public final RepairJob toUIObject(long vid) {
        // The argument order is id, name, description, then vid, which differs from the field
        // order. Swapping name and description would still compile, since both are strings.
        return RepairJob.create(id, name, description, vid);
    }
}
