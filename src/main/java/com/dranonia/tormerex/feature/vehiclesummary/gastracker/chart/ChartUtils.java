/*
 * Static date arithmetic and entry building for the fuel chart. Dates become x values as
 * fractional months or whole-day weeks from a root date, which is one month before the first
 * fill-up or the Sunday of the week before it. buildEntries wraps the fill-ups in a leading entry
 * at x = 0 and a trailing entry at the end of the last period, so the line spans the whole axis.
 * The period, counting and label helpers all go through toCalendar, which uses the default time
 * zone and locale.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker.chart;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.dranonia.entities.autovalue.GasFillUp;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.util.AppExtensionsKt;
import com.dranonia.tormerex.util.Utils;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class ChartUtils {
    /**
     * Indexed by Calendar.MONTH, where January is 0.
     */
    public static String[] MONTH_NAMES = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Only whole days count and the order of the dates is ignored; 10 days apart gives 10 / 7 =
     * 1.43.
     */
    public static float weeksBetween(@NonNull Date first, @NonNull Date end) {
        long diffInMillis = end.getTime() - first.getTime();
        long days = TimeUnit.DAYS.convert(Math.abs(diffInMillis), TimeUnit.MILLISECONDS);
        return days / 7f;
    }

    /**
     * Stops at the second fill-up that is not a partial tank, so a list with fewer than two gives
     * false.
     */
    public static boolean hasMultipleUnflagged(List<GasFillUp> gasFillUps) {
        int unflagged = 0;

        for (GasFillUp gasFillUp : gasFillUps) {
            if (!gasFillUp.partialTank()) {
                unflagged++;

                if (unflagged > 1) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Keeps the fill-ups that have costs and sorts them by ascending date into a new list; null or
     * empty input gives an empty list.
     */
    public static List<GasFillUp> filterAndSortFuelUps(List<GasFillUp> gasFillUps) {
        List<GasFillUp> result = new ArrayList<>();
        if (gasFillUps == null || gasFillUps.isEmpty()) {
            return result;
        }
        for (GasFillUp gasFillUp : gasFillUps) {
            if (gasFillUp.hasCosts()) {
                result.add(gasFillUp);
            }
        }
        result.sort(Comparator.comparing(GasFillUp::date));
        return result;
    }

    /**
     * Build up the entries data that will be plotted on the custom chart
     *
     * @param gasFillUps The entries of the vehicle's fuel ups
     * @param zoomLevel The type of zooming for the generated entries
     * @param isMetric Whether the value on the y axis is in metric or imperial
     * @param context Android context to find the correct resources, by the mileage system
     *
     * @return A list of entries where x = the distance from the start date of the chart in `zoomLevel`
     * units, y = the mpg or L/100km, plus a leading entry at x = 0 and a trailing entry at the end
     * of the last fuel up's period
     */
    public static ArrayList<Entry> buildEntries(List<GasFillUp> gasFillUps, ZoomLevel zoomLevel, boolean isMetric, Context context) {
        String label = context.getString(isMetric
                ? R.string.label_litres_per_100km
                : R.string.label_miles_per_gallon);

        ArrayList<Entry> entries = new ArrayList<>();

        // The list must not be empty, and its first element is used as the earliest fill-up for
        // the root date.
        GasFillUp firstFillup = gasFillUps.get(0);
        Date rootDate = ChartUtils.startOfPeriod(firstFillup.date(), zoomLevel);
        float maxValue = isMetric ? firstFillup.lp100km() : firstFillup.mpg();
        // The leading entry repeats the first fill-up's value at x = 0, so the line starts at the
        // left edge.
        entries.add(new Entry(0f, maxValue));

        for (GasFillUp data : gasFillUps) {
            float x;
            // Metric plots lp100km and imperial plots mpg. maxValue and the leading and
            // trailing entries follow the same rule.
            float value = isMetric ? data.lp100km() : data.mpg();
            // For example, in weekly mode a fill-up 10 days after the root date sits at x = 1.43.
            x = AxisDateFormatter.distanceInUnits(rootDate, data.date(), zoomLevel);
            String valueWithLabel = context.getString(R.string.fuel_qty_value_with_unit,
                    AppExtensionsKt.formatOneDecimal(value),
                    label
            );
            // Each real entry carries a point icon and its formatted value text, which
            // ChartMarkerView shows when the entry is highlighted.
            Entry entry = new Entry(x, value,
                    ResourcesCompat.getDrawable(context.getResources(), R.drawable.chart_circle_blue, context.getTheme()));
            entry.setData(valueWithLabel);
            entries.add(entry);
        }

        GasFillUp lastFillup = gasFillUps.get(gasFillUps.size() - 1);
        // The trailing entry repeats the last value at the end of the last fill-up's period.
        Date endDate = ChartUtils.endOfPeriod(lastFillup.date(), zoomLevel);
        float endX = AxisDateFormatter.distanceInUnits(rootDate, endDate, zoomLevel);
        float lastValue = isMetric ? lastFillup.lp100km() : lastFillup.mpg();
        entries.add(new Entry(endX, lastValue));
        return entries;
    }

    /**
     * Builds six sample entries: one at x = 0 and five more, one month apart, each with a random y
     * from 0 to 19.
     */
    public static ArrayList<Entry> createPlaceholderEntries(Context context) {
        ZoomLevel zoomLevel = ZoomLevel.MONTHLY;
        Date rootDate = previousMonth(Calendar.getInstance().getTime());

        Random rnd = new Random();
        ArrayList<Entry> entries = new ArrayList<>();
        entries.add(new Entry(0f, rnd.nextInt(20)));

        Calendar currDate = toCalendar(rootDate);
        while (entries.size() < 6) {
            currDate.add(Calendar.MONTH, 1);
            // The cast drops the day fraction added by monthsBetweenFractional. For a root on the
            // 15th, the next month's 15th of a 30-day month gives 1 + 15/31 = 1.48, which becomes
            // 1.
            int xIndex = (int) AxisDateFormatter.distanceInUnits(rootDate, currDate.getTime(), zoomLevel);
            int yValue = rnd.nextInt(20);

            // Add the entry with the gray point icon
            Entry entry = new Entry(xIndex, yValue,
                    ResourcesCompat.getDrawable(context.getResources(), R.drawable.chart_circle_gray, context.getTheme()));
            entries.add(entry);
        }

        return entries;
    }

    public static Date nextMonth(Date date) {
        Calendar calendar = toCalendar(date);
        calendar.add(Calendar.MONTH, +1);
        return calendar.getTime();
    }

    public static Date previousMonth(Date date) {
        Calendar calendar = toCalendar(date);
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    @NonNull
    public static Date endOfWeek(Date date) {
        Calendar calendar = toCalendar(date);
        // Moves to the Sunday within the date's calendar week, which depends on the locale's first
        // day of the week, then one week later.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        calendar.add(Calendar.DATE, 7);
        return calendar.getTime();
    }

    @NonNull
    public static Date startOfPeriod(Date date, ZoomLevel zoomLevel) {
        switch (zoomLevel) {
            case MONTHLY:
                // The monthly root is one month before the date; weekly roots come from
                // startOfWeek.
                return previousMonth(date);
            default:
                return startOfWeek(date);
        }
    }

    @NonNull
    public static Date startOfWeek(Date date) {
        Calendar calendar = toCalendar(date);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        // Going back a further 7 days puts the first fill-up in the second week of the axis.
        calendar.add(Calendar.DATE, -7);
        return calendar.getTime();
    }

    @NonNull
    public static Date endOfPeriod(Date date, ZoomLevel zoomLevel) {
        switch (zoomLevel) {
            case MONTHLY:
                return nextMonth(date);
            default:
                return endOfWeek(date);
        }
    }

    public static Calendar toCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime());
        return cal;
    }

    @NonNull
    public static String formatWeekLabel(@NonNull Date date) {
        Calendar weekEnding = toCalendar(date);
        weekEnding.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        int day = weekEnding.get(Calendar.DAY_OF_MONTH);
        int month = weekEnding.get(Calendar.MONTH);
        int year = weekEnding.get(Calendar.YEAR);
        String axisLabel = MONTH_NAMES[month] + " " + day;

        // If the date is the first Sunday of January, add the year on a 2nd line
        if (month == Calendar.JANUARY && Utils.Companion.compareDatesWithoutTime(date, januaryFirstOfYear(year)) == 0) {
            axisLabel += "\n" + year;
        }

        return axisLabel;
    }

    public static int countUnitsBetween(@NonNull Date date1, @NonNull Date date2, ZoomLevel zoomLevel) {
        int field = zoomLevel == ZoomLevel.MONTHLY ? Calendar.MONTH : Calendar.WEEK_OF_YEAR;
        Calendar cal1 = toCalendar(date1);
        Calendar cal2 = toCalendar(date2);
        // This is a plain field difference, so it is meaningful only within one calendar year;
        // monthsBetweenFractional handles year changes itself.
        return cal2.get(field) - cal1.get(field);
    }

    @NonNull
    public static Date januaryFirstOfYear(int year) {
        // Gives the first Sunday of January in that year, keeping the current time of day.
        Calendar weekEnding = Calendar.getInstance();
        weekEnding.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        weekEnding.set(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
        weekEnding.set(Calendar.MONTH, Calendar.JANUARY);
        weekEnding.set(Calendar.YEAR, year);
        return weekEnding.getTime();
    }

    public static float monthsBetweenFractional(Date date1, Date date2) {
        Calendar cal1 = toCalendar(date1);
        int startMonth = cal1.get(Calendar.MONTH) + 1;
        int startYear = cal1.get(Calendar.YEAR);

        Calendar cal2 = toCalendar(date2);
        int endYear = cal2.get(Calendar.YEAR);
        int endMonth = cal2.get(Calendar.MONTH) + 1;
        int endDay = cal2.get(Calendar.DAY_OF_MONTH);
        // One more than the month's length keeps the fraction below 1; day 31 of a 31-day month
        // gives 31/32.
        int totalDaysInEndMonth = cal2.getActualMaximum(Calendar.DAY_OF_MONTH) + 1;

        // Number of whole months between the two dates
        int months;
        if (endYear == startYear) {
            months = countUnitsBetween(date1, date2, ZoomLevel.MONTHLY);
        } else {
            // From November of one year to February of the next this gives (12 - 11) + 0 * 12 + 2
            // = 3.
            months = (12 - startMonth) + ((endYear - startYear) - 1) * 12 + endMonth;
        }

        // Fraction of the end month that has passed, based on day of month
        return months + (float) endDay / (float) totalDaysInEndMonth;
    }

    /**
     * Returns the largest plotted value with its fraction dropped, or 0 for an empty list.
     */
    public static int maxValue(List<GasFillUp> list, boolean isMetric) {
        float max = 0;
        for(GasFillUp f : list) {
            float tempValue;
            if(isMetric) tempValue = f.lp100km();
            else tempValue = f.mpg();

            if(tempValue > max) max = tempValue;
        }
        return (int) max;
    }
}
