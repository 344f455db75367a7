/*
 * Exposes drawable resource ids from this package's R class as static constants, set when the
 * class initializes. The values are integer ids to pass to resource lookups, not the images
 * themselves.
 */
package com.dranonia.entities;

public final class DrawableResourceIds {
    public static final int ic_brakes = R.drawable.ic_brakes;

    public static final int ic_car_serviced = R.drawable.ic_car_serviced;

    public static final int ic_emission_inspection = R.drawable.ic_emission_inspection;

    public static final int ic_oil_change = R.drawable.ic_oil_change;

    public static final int ic_registration = R.drawable.ic_registration;

    public static final int ic_safety_inspection = R.drawable.ic_safety_inspection;

    public static final int ic_tire_rotation = R.drawable.ic_tire_rotation;

    public static final int ic_widget_recall_alert = R.drawable.ic_widget_recall_alert;
}
