package com.dranonia.entities.common

enum class TireOperation(val tireNr: Int, val vtfId: Long, val operationName: String) {
    ONE_TIRE_REPLACED(1, 4103, "One tire replaced"),
    TWO_TIRE_REPLACED(2, 4100, "Two tires replaced"),
    THREE_TIRE_REPLACED(3, 4101, "Three tires replaced"),
    FOUR_TIRE_REPLACED(4, 4102, "Four tires replaced"),
    /**
     * Shares tire count 4 with FOUR_TIRE_REPLACED and must stay last so lookups never pick it.
     */
    TIRES_REPLACED(4, 2437, "Tire(s) replaced");

    companion object {
        // Falls back to the generic entry when no operation matches the tire count
        @JvmStatic
        fun getTireWithNr(tireNr: Int): TireOperation {
            // Declaration order matters: tire count 4 matches FOUR_TIRE_REPLACED first, so
            // TIRES_REPLACED only comes back for unmatched counts like 0 or 5.
            return TireOperation.values().firstOrNull { it -> it.tireNr == tireNr } ?: TIRES_REPLACED
        }

    }
}
