/*
 * Copies the three ids out of a domain ServiceScheduleIdentifier into mutable long fields for
 * sending, and prints them in toString. The values are copied once in the constructor. Being
 * primitives, later changes to one object do not reach the other.
 */
package com.dranonia.tormerex.entity.api.send;

import com.dranonia.tormerex.entity.domain.ServiceScheduleIdentifier;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceScheduleIdentifierSend {
    public long engineBaseId;
    public long engineDesignationId;
    public long submodelId;

    /**
     * Throws on a null identifier before reading any of its values.
     */
    public ServiceScheduleIdentifierSend(ServiceScheduleIdentifier identifier) {
        Intrinsics.checkParameterIsNotNull(identifier, "identifier");
        this.engineBaseId = identifier.engineBaseId();
        this.engineDesignationId = identifier.engineDesignationId();
        this.submodelId = identifier.submodelId();
    }

    public final long getEngineBaseId() {
        return this.engineBaseId;
    }

    public final long getEngineDesignationId() {
        return this.engineDesignationId;
    }

    public final long getSubmodelId() {
        return this.submodelId;
    }

    public final void setEngineBaseId(long engineBaseId) {
        this.engineBaseId = engineBaseId;
    }

    public final void setEngineDesignationId(long engineDesignationId) {
        this.engineDesignationId = engineDesignationId;
    }

    public final void setSubmodelId(long submodelId) {
        this.submodelId = submodelId;
    }

    @Override
    public String toString() {
        // e.g. ServiceScheduleIdentifierSend{engineBaseId=1, engineDesignationId=2, submodelId=3}.
        StringBuilder builder = new StringBuilder("ServiceScheduleIdentifierSend{engineBaseId=");
        builder.append(this.engineBaseId);
        builder.append(", engineDesignationId=");
        builder.append(this.engineDesignationId);
        builder.append(", submodelId=");
        builder.append(this.submodelId);
        builder.append('}');
        return builder.toString();
    }
}
