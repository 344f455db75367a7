/*
 * Plurals resource ids, to be resolved with Resources.getQuantityString and a count.
 */
package com.dranonia.entities;

public final class QuantityResourceIds {

    public static final int days_count = R.plurals.days_count;

    public static final int months_count = R.plurals.months_count;

    public static final int years_count = R.plurals.years_count;
}
