/*
 * Mirrors string resource ids from R.string as int constants, so other code can refer to them
 * through one class. Each value is only an identifier, set when the class initializes. The text
 * itself comes from Context.getString or Resources.getString at runtime, so it follows the
 * device's locale and configuration.
 */
package com.dranonia.entities;

public final class StringResourceIds {

    /**
     * Three separate ids for condition values. The calling code chooses which one applies; the
     * resource system does not.
     */
    public static final int condition_excellent = R.string.condition_excellent;

    public static final int condition_fair = R.string.condition_fair;

    public static final int condition_good = R.string.condition_good;

    /**
     * The event_label ids, including the history variants, are all distinct strings. Any new label
     * needs its own field here before it can be referenced through this class.
     */
    public static final int event_label_brakes = R.string.event_label_brakes;

    public static final int event_label_emission_inspection = R.string.event_label_emission_inspection;

    public static final int event_label_history = R.string.event_label_history;

    public static final int event_label_history_emissions = R.string.event_label_history_emissions;

    public static final int event_label_history_registration = R.string.event_label_history_registration;

    public static final int event_label_history_safety = R.string.event_label_history_safety;

    public static final int event_label_new_tires_mounted = R.string.event_label_new_tires_mounted;

    public static final int event_label_none = R.string.event_label_none;

    public static final int event_label_oil_change = R.string.event_label_oil_change;

    public static final int event_label_registration = R.string.event_label_registration;

    public static final int event_label_safety_inspection = R.string.event_label_safety_inspection;

    public static final int event_label_tire_age = R.string.event_label_tire_age;

    public static final int event_label_tire_rotation = R.string.event_label_tire_rotation;

    public static final int event_label_tread_life = R.string.event_label_tread_life;

    public static final int label_add_event_record = R.string.label_add_event_record;

    public static final int label_brakes_next_inspection = R.string.label_brakes_next_inspection;

    public static final int label_dranonia_value_disclaimer = R.string.label_dranonia_value_disclaimer;

    public static final int label_dranonia_value_private_party = R.string.label_dranonia_value_private_party;

    public static final int label_dranonia_value_trade_in = R.string.label_dranonia_value_trade_in;

    public static final int label_completed = R.string.label_completed;

    public static final int label_due_soon = R.string.label_due_soon;

    public static final int label_edit_event_interval = R.string.label_edit_event_interval;

    public static final int label_expires_event = R.string.label_expires_event;

    /**
     * label_km and label_km_single, like label_mile and label_miles below, are separate R.string
     * ids rather than one R.plurals entry. The caller therefore has to pick the singular or plural
     * form itself.
     */
    public static final int label_km = R.string.label_km;

    public static final int label_km_single = R.string.label_km_single;

    public static final int label_last_brakes_service = R.string.label_last_brakes_service;

    public static final int label_last_inspection = R.string.label_last_inspection;

    public static final int label_last_oil_change = R.string.label_last_oil_change;

    public static final int label_last_registration = R.string.label_last_registration;

    public static final int label_last_tire_rotation = R.string.label_last_tire_rotation;

    public static final int label_mile = R.string.label_mile;

    public static final int label_miles = R.string.label_miles;

    public static final int label_more_recent_brakes_service = R.string.label_more_recent_brakes_service;

    public static final int label_more_recent_inspection = R.string.label_more_recent_inspection;

    public static final int label_more_recent_oil_change = R.string.label_more_recent_oil_change;

    public static final int label_more_recent_registration = R.string.label_more_recent_registration;

    public static final int label_more_recent_tire_rotation = R.string.label_more_recent_tire_rotation;

    public static final int label_most_critical = R.string.label_most_critical;

    public static final int label_most_favorable = R.string.label_most_favorable;

    public static final int label_most_recent = R.string.label_most_recent;

    public static final int label_next_service = R.string.label_next_service;

    /**
     * label_overdue and label_due_soon, like the status_display overdue and due-now ids, are
     * independent strings. This class records no link between them.
     */
    public static final int label_overdue = R.string.label_overdue;

    public static final int label_recall_more = R.string.label_recall_more;

    public static final int label_reg_due_soon = R.string.label_reg_due_soon;

    public static final int label_reg_expired = R.string.label_reg_expired;

    public static final int label_review_tormerex_user = R.string.label_review_tormerex_user;

    public static final int label_review_owner = R.string.label_review_owner;

    /**
     * mileage_value_with_unit and the tire_size ids are looked up like any other id. Any
     * placeholders in their text are filled by the getString overload that takes format arguments.
     */
    public static final int mileage_value_with_unit = R.string.mileage_value_with_unit;

    /**
     * The msg_last_reported series includes separate without_mileage strings for oil and tire.
     * Choosing between the two wordings happens in the caller.
     */
    public static final int msg_last_reported_brakes = R.string.msg_last_reported_brakes;

    public static final int msg_last_reported_emission = R.string.msg_last_reported_emission;

    public static final int msg_last_reported_oil = R.string.msg_last_reported_oil;

    public static final int msg_last_reported_oil_without_mileage = R.string.msg_last_reported_oil_without_mileage;

    public static final int msg_last_reported_registration = R.string.msg_last_reported_registration;

    public static final int msg_last_reported_safety = R.string.msg_last_reported_safety;

    public static final int msg_last_reported_tire = R.string.msg_last_reported_tire;

    public static final int msg_last_reported_tire_without_mileage = R.string.msg_last_reported_tire_without_mileage;

    public static final int msg_na = R.string.msg_na;

    public static final int none_label = R.string.none_label;

    public static final int partial_info = R.string.partial_info;

    /**
     * shop_web_url is a string resource id like the rest. Its text is read from resources at
     * runtime and is not held in this constant.
     */
    public static final int shop_web_url = R.string.shop_web_url;

    /**
     * Each status_display unit has a singular and a plural id (day/days, week/weeks, month/months,
     * year/years) as plain strings. The count-based choice between them is made by the caller,
     * unlike the R.plurals ids in QuantityResourceIds, where the resource system picks the form.
     */
    public static final int status_display_day_left = R.string.status_display_day_left;

    public static final int status_display_days_left = R.string.status_display_days_left;

    public static final int status_display_due_now = R.string.status_display_due_now;

    public static final int status_display_expired = R.string.status_display_expired;

    public static final int status_display_kilometers_left = R.string.status_display_kilometers_left;

    public static final int status_display_miles_left = R.string.status_display_miles_left;

    public static final int status_display_month_left = R.string.status_display_month_left;

    public static final int status_display_months_left = R.string.status_display_months_left;

    public static final int status_display_overdue = R.string.status_display_overdue;

    public static final int status_display_week_left = R.string.status_display_week_left;

    public static final int status_display_weeks_left = R.string.status_display_weeks_left;

    public static final int status_display_year_left = R.string.status_display_year_left;

    public static final int status_display_years_left = R.string.status_display_years_left;

    public static final int tire_size_minimal_value = R.string.tire_size_minimal_value;

    public static final int tire_size_value = R.string.tire_size_value;

    /**
     * unit_mi, unit_mile and unit_miles are three separate ids, and the caller picks among them.
     */
    public static final int unit_km = R.string.unit_km;

    public static final int unit_mi = R.string.unit_mi;

    public static final int unit_mile = R.string.unit_mile;

    public static final int unit_miles = R.string.unit_miles;

    public static final int unknown_label = R.string.unknown_label;
}
