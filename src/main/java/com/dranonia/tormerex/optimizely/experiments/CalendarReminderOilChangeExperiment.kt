/*
 * Reads the variation stored for the "calendar_reminder_oil_change" experiment as a
 * CalendarReminderOilChangeVariationTypes entry.
 */
package com.dranonia.tormerex.optimizely.experiments

import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.tormerex.optimizely.variations.CalendarReminderOilChangeVariationTypes

class CalendarReminderOilChangeExperiment(optimizelyManager: OptimizelyManager) : Experiment(optimizelyManager, "calendar_reminder_oil_change") {

    val variation: CalendarReminderOilChangeVariationTypes
        get() = currentVariation()

    /**
     * Matched by alias on every read, so an override shows on the next call; a missing or unknown
     * key gives DEFAULT.
     */
    fun currentVariation(): CalendarReminderOilChangeVariationTypes = CalendarReminderOilChangeVariationTypes.entries.firstOrNull { it.alias == variationKey } ?: CalendarReminderOilChangeVariationTypes.DEFAULT
}
