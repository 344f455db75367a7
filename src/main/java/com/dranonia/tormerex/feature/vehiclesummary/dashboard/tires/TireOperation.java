/*
 * Lists tire replacement operations, each pairing a tire count with a numeric id and a display
 * label. Lookup by tire count goes through the companion, and getTireWithNr forwards to it.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum TireOperation {
    ONE_TIRE_REPLACED(1, 4103L, "One tire replaced"),
    TWO_TIRE_REPLACED(2, 4100L, "Two tires replaced"),
    THREE_TIRE_REPLACED(3, 4101L, "Three tires replaced"),
    FOUR_TIRE_REPLACED(4, 4102L, "Four tires replaced"),
    /**
     * This shares tire count 4 with FOUR_TIRE_REPLACED but is declared after it, so a lookup for 4
     * finds FOUR_TIRE_REPLACED; this constant is returned only as the fallback.
     */
    TIRES_REPLACED(4, 2437L, "Tire(s) replaced");

    public static final Companion Companion = new Companion(null);
    public final int tireNr;
    public final long vtfId;
    public final String operationName;

    TireOperation(int tireNr, long vtfId, String operationName) {
        this.tireNr = tireNr;
        this.vtfId = vtfId;
        this.operationName = operationName;
    }

    public final String getOperationName() {
        return operationName;
    }

    public final int getTireNr() {
        return tireNr;
    }

    public final long getVtfId() {
        return vtfId;
    }

    public static final TireOperation getTireWithNr(int tireNr) {
        return Companion.findByTireNr(tireNr);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        // Falls back to TIRES_REPLACED when no operation has the given tire count.
        public final TireOperation findByTireNr(int tireNr) {
            // Scans in declaration order and returns the first match: 2 gives TWO_TIRE_REPLACED,
            // while 0 or 5 match nothing and fall through.
            for (TireOperation tireOperation : TireOperation.values()) {
                if (tireOperation.getTireNr() == tireNr) {
                    return tireOperation;
                }
            }
            return TireOperation.TIRES_REPLACED;
        }
    }
}
