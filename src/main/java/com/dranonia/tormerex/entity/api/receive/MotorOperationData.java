/*
 * Carries one motor operation record as five public fields, each with a final getter and setter,
 * and converts it into a domain MotorOperation. toUIObject reads the fields at the moment it is
 * called, so setter calls must come before conversion for their values to reach the result.
 * MotorOperationResultsData calls it once per array element.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.domain.MotorOperation;

/**
 * Motor operation item model for network responses.
 */
public final class MotorOperationData {
    /**
     * A primitive, so it reads 0 when never assigned rather than null.
     */
    public long vtfId;
    public String name;
    public String groupDescription;
    public String subgroupDescription;
    public String systemDescription;

    public final long getVtfId() {
        return vtfId;
    }

    public final void setVtfId(long vtfId) {
        this.vtfId = vtfId;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getGroupDescription() {
        return groupDescription;
    }

    public final void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public final String getSubgroupDescription() {
        return subgroupDescription;
    }

    public final void setSubgroupDescription(String subgroupDescription) {
        this.subgroupDescription = subgroupDescription;
    }

    public final String getSystemDescription() {
        return systemDescription;
    }

    public final void setSystemDescription(String systemDescription) {
        this.systemDescription = systemDescription;
    }

    @Override
    public String toString() {
        return "MotorOperationData{" +
                "vtfId=" + vtfId +
                ", name='" + name + '\'' +
                ", groupDescription='" + groupDescription + '\'' +
                ", subgroupDescription='" + subgroupDescription + '\'' +
                ", systemDescription='" + systemDescription + '\'' +
                '}';
    }

    /**
     * Passes vtfId, name and the group, subgroup and system descriptions in that order to
     * MotorOperation.create; null strings are handed over as they are.
     */
    public final MotorOperation toUIObject() {
        return MotorOperation.create(vtfId, name, groupDescription, subgroupDescription, systemDescription);
    }
}
