/*
 * Enumerates the calendar-reminder variations, each paired with the alias string its alias
 * property holds, plus DEFAULT.
 */
package com.dranonia.tormerex.optimizely.variations

public enum class CalendarReminderOilChangeVariationTypes(public val alias: String) {
    // ids and variation names from optimizely
    CONTROL("control"),
    REMINDER_CTA("underShopButton"),
    CALENDAR_SECTION("seperateSection"),
    CALENDAR_CTA("nextToShopButton"),
    DEFAULT("default")
}
