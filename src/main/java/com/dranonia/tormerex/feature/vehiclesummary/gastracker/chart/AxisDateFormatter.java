/*
 * Turns chart x values back into axis label text by counting whole units forward from a reference
 * date, and measures how far a date lies from such a root in the same units. distanceInUnits maps
 * dates to x when entries are built and formatLabel reverses that mapping when the axis is drawn.
 * Both only agree when the formatter's reference date is the root the entries were measured from,
 * so setReferenceDate must be called before any label is formatted.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Calendar;
import java.util.Date;

public class AxisDateFormatter implements IAxisValueFormatter {
    public final ZoomLevel zoomLevel;
    public Date referenceDate;

    public AxisDateFormatter(final ZoomLevel zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    /**
     * MONTHLY counts fractional months; every other level, so WEEKLY, falls to the default branch
     * and counts weeks.
     */
    public static float distanceInUnits(Date rootDate, Date dateToCompare, ZoomLevel zoomLevel) {
        switch (zoomLevel) {
            case MONTHLY:
                return ChartUtils.monthsBetweenFractional(rootDate, dateToCompare);
            default:
                return ChartUtils.weeksBetween(rootDate, dateToCompare);
        }
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast drops the fraction, so x = 2.7 is labelled as unit 2.
        return formatLabel((int) value);
    }

    public final String formatLabel(int xIndex) {
        Calendar currDate = Calendar.getInstance();
        currDate.setTimeInMillis(referenceDate.getTime());
        int month = 0;
        int year;

        switch (this.zoomLevel) {
            case MONTHLY:
                currDate.add(Calendar.MONTH, xIndex);
                month = currDate.get(Calendar.MONTH);

                // If the month is January, add the year, in order to show new year text on the axis.
                if (month == Calendar.JANUARY) {
                    year = currDate.get(Calendar.YEAR);

                    return ChartUtils.MONTH_NAMES[month] + "\n" + year;
                }
                return ChartUtils.MONTH_NAMES[month];
            default:
                // The week label is taken from the date xIndex weeks after the reference date.
                currDate.add(Calendar.WEEK_OF_YEAR, xIndex);
                return ChartUtils.formatWeekLabel(currDate.getTime());
        }
    }

    public void setReferenceDate(final Date referenceDate) {
        this.referenceDate = referenceDate;
    }
}
