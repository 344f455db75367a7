/*
 * Carries the three numeric identifiers that select a service schedule (engine base, engine
 * designation and submodel) and converts them into a ServiceScheduleIdentifier for the domain
 * layer.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.domain.ServiceScheduleIdentifier;

public final class ServiceScheduleIdentifierReceive {

    /**
     * These are primitive longs, so any id absent from the input stays 0 rather than null.
     */
    public long engineBaseId;
    public long engineDesignationId;
    public long submodelId;

    public final long getEngineBaseId() {
        return engineBaseId;
    }

    public final void setEngineBaseId( final long value ) {
        engineBaseId = value;
    }

    public final long getEngineDesignationId() {
        return engineDesignationId;
    }

    public final void setEngineDesignationId( final long value ) {
        engineDesignationId = value;
    }

    public final long getSubmodelId() {
        return submodelId;
    }

    public final void setSubmodelId( final long value ) {
        submodelId = value;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder( "ServiceScheduleIdentifierReceive{" );
        sb.append( "engineBaseId=" ).append( engineBaseId );
        sb.append( ", engineDesignationId=" ).append( engineDesignationId );
        sb.append( ", submodelId=" ).append( submodelId );
        sb.append( '}' );
        return sb.toString();
    }

    /**
     * Arguments go in the order engine base, engine designation, submodel. Swapping them would
     * still compile without complaint, since all three are long.
     */
    public final ServiceScheduleIdentifier toUIObject() {
        return ServiceScheduleIdentifier.create( engineBaseId, engineDesignationId, submodelId);
    }

}
