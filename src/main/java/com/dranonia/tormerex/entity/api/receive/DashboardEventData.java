/*
 * Holds one dashboard maintenance event as the API sends it and turns it into the app's
 * FullDashboardEvent through toUIObject. That method picks the NEXT and LAST detail records and
 * chooses kilometres or the plain values from the metric flag and the event type. It then builds
 * the DashboardEvent, its interval choices and up to three previous services. The private helpers
 * all read the same public fields, and each one that consults type needs it non-null, so type must
 * be set before toUIObject is called.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.common.FullDashboardEvent;
import com.dranonia.tormerex.entity.common.type.DashboardEventType;
import com.dranonia.tormerex.entity.domain.DashboardEvent;
import com.dranonia.tormerex.entity.domain.DashboardEventInterval;
import com.dranonia.tormerex.entity.domain.DashboardEventPreviousService;
import com.dranonia.tormerex.entity.domain.VehicleRecord;

import kotlin.comparisons.ComparisonsKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class DashboardEventData {
    /**
     * May hold several entries per Order, but only the first NEXT and the first LAST are used.
     * PAST entries feed the previous-services list.
     */
    public DashboardDetailData[] dashboardDetails;
    public boolean displayable;
    /**
     * Used unless the type is odometer-based and metric is requested; in that case intervalKm
     * replaces it.
     */
    public int interval;
    public int intervalKm;
    public int intervalMonth;
    /**
     * Read only for miles-and-months types, where it supplies both interval lists and the
     * recommended and severe descriptions.
     */
    public DashboardIntervalMilesAndMonthsData intervalOptions;
    /**
     * Per-year choices, used when the type is not miles-and-months or when intervalOptions is
     * null.
     */
    public DashboardIntervalYearData[] intervals;
    public String label;
    public int percentComplete;
    /**
     * Turned into plain text for types without miles and months; recommendedIntervalKm replaces it
     * for odometer types in metric mode.
     */
    public int recommendedInterval;
    public int recommendedIntervalKm;
    public String statusCode;
    public String statusDisplay;
    public int statusNumber;
    public String subLabel;
    public boolean trackable;
    public DashboardEventType type;
    public String url;

    @Override
    public String toString() {
        return "DashboardEventData{dashboardDetails=" + Arrays.toString(this.dashboardDetails) + ", label='" + this.label + "', subLabel='" + this.subLabel + "', percentComplete=" + this.percentComplete + ", statusCode='" + this.statusCode + "', statusDisplay='" + this.statusDisplay + "', statusNumber=" + this.statusNumber + ", type=" + this.type + ", url='" + this.url + "', interval=" + this.interval + ", intervalKm=" + this.intervalKm + ", intervalMonth=" + this.intervalMonth + ", recommendedInterval=" + this.recommendedInterval + ", recommendedIntervalKm=" + this.recommendedIntervalKm + ", intervals=" + Arrays.toString(this.intervals) + '}';
    }

    /**
     * Builds the event's UI form. For example, with NEXT and LAST details present and metric on
     * for an odometer type, the event gets intervalKm, the next record's date and metric odometer,
     * and the last record converted to a VehicleRecord.
     */
    public final FullDashboardEvent toUIObject(long vehicleId, boolean metric) {
        DisplayServiceRecordData nextRecord = getDetailRecord(DashboardDetailData.Order.NEXT);
        DisplayServiceRecordData lastRecord = getDetailRecord(DashboardDetailData.Order.LAST);
        DashboardEventType eventType = null;
        // The last record is converted only when it exists and has a date; otherwise the event
        // gets null.
        VehicleRecord lastVehicleRecord = (lastRecord != null ? lastRecord.getDate() : null) != null ? lastRecord.toUIObject(vehicleId, metric) : null;
        DashboardEventType currentType = this.type;
        // A missing type raises NullPointerException here, before anything is built.
        if (currentType == null) {
            throw null;
        }
        boolean withMilesAndMonths = currentType.isWithMilesAndMonths();
        // The recommended interval is computed twice, first normal and then severe. Without a NEXT
        // record the date is null and the odometer is 0.
        DashboardEvent event = DashboardEvent.create(this.label, this.subLabel, this.percentComplete, this.statusCode, this.statusDisplay, this.statusNumber, this.type, this.url, getInterval(metric), this.intervalMonth, getRecommendedInterval(withMilesAndMonths, metric, false), getRecommendedInterval(withMilesAndMonths, metric, true), nextRecord != null ? nextRecord.getDate() : null, nextRecord != null ? nextRecord.getOdometer(metric) : 0, lastVehicleRecord, this.displayable, this.trackable, vehicleId);
        DashboardEventInterval[] intervals = getIntervals(withMilesAndMonths, vehicleId, metric);
        DashboardEventType typeForServices = this.type;
        if (typeForServices != null) {
            eventType = typeForServices;
        } else if (eventType == null) {
            throw null;
        }
        // Previous services are listed only for odometer types; every other type gets an empty
        // array.
        return new FullDashboardEvent(event, intervals, getPreviousServices(vehicleId, metric, eventType.isWithOdometer()));
    }

    /**
     * Returns the display record of the first detail, in array order, whose Order matches. It
     * returns null when the array is null, when no entry matches, or when the match has no display
     * record. A null element in the array throws at getOrder.
     */
    private final DisplayServiceRecordData getDetailRecord(DashboardDetailData.Order order) {
        Object next;
        DashboardDetailData[] details = this.dashboardDetails;
        DisplayServiceRecordData displayRecord = null;
        if (details != null) {
            ArrayList<DashboardDetailData> matching = new ArrayList<>();
            for (DashboardDetailData detail : details) {
                if (detail.getOrder() == order) {
                    matching.add(detail);
                }
            }
            Iterator<DashboardDetailData> iterator = matching.iterator();
            if (iterator.hasNext()) {
                next = iterator.next();
            } else {
                next = null;
            }
            DashboardDetailData firstMatch = (DashboardDetailData) next;
            if (firstMatch != null) {
                displayRecord = firstMatch.getDisplayRecord();
            }
        }
        return displayRecord;
    }

    /**
     * Example: intervalKm 8000 and interval 5000 give 8000 for an odometer type with metric on.
     * Every other case gives 5000, including metric on a type without odometer.
     */
    private final int getInterval(boolean metric) {
        DashboardEventType eventType = this.type;
        if (eventType == null) {
            throw null;
        }
        return (eventType.isWithOdometer() && metric) ? this.intervalKm : this.interval;
    }

    /**
     * Miles-and-months types get a text description, which is null when intervalOptions is
     * missing. Other types get the plain number, e.g. 5000 -> "5000", in kilometres for
     * odometer-based types when metric is on, whatever severe is.
     */
    private final String getRecommendedInterval(boolean withMilesAndMonths, boolean metric, boolean severe) {
        DashboardIntervalMilesAndMonthsData options = this.intervalOptions;
        return withMilesAndMonths ? options != null ? options.getRecommendedIntervalDescription(severe, metric) : null : String.valueOf((this.type.isWithOdometer() && metric) ? this.recommendedIntervalKm : this.recommendedInterval);
    }

    /**
     * Collects only PAST details that have a display record, so an entry without one never
     * produces a service.
     */
    private final DashboardEventPreviousService[] getPreviousServices(long vehicleId, boolean metric, boolean withOdometer) {
        if (!withOdometer) {
            return new DashboardEventPreviousService[0];
        }
        DashboardDetailData[] details = this.dashboardDetails;
        if (details == null) {
            return new DashboardEventPreviousService[0];
        }
        ArrayList<DashboardDetailData> pastDetails = new ArrayList<>();
        for (DashboardDetailData detail : details) {
            if (detail.getOrder() == DashboardDetailData.Order.PAST) {
                if (detail.getDisplayRecord() != null) {
                    pastDetails.add(detail);
                }
            }
        }
        // The three most recent past services, newest first.
        List<DashboardDetailData> latest = CollectionsKt.take(CollectionsKt.sortedWith(pastDetails, new Comparator<DashboardDetailData>() {
            @Override
            public final int compare(DashboardDetailData first, DashboardDetailData second) {
                // The arguments are swapped so that later dates sort first, and compareValues
                // treats null as smaller, so records without a date fall to the end. Example: Jan,
                // Mar, Feb, null becomes Mar, Feb, Jan, null, and take keeps Mar, Feb, Jan.
                DisplayServiceRecordData secondRecord = second.getDisplayRecord();
                Date date = secondRecord != null ? secondRecord.getDate() : null;
                DisplayServiceRecordData firstRecord = first.getDisplayRecord();
                return ComparisonsKt.compareValues(date, firstRecord != null ? firstRecord.getDate() : null);
            }
        }), 3);
        // Fewer than three past entries give a shorter array, and none gives length zero.
        int size = latest.size();
        DashboardEventPreviousService[] services = new DashboardEventPreviousService[size];
        for (int i = 0; i < size; i++) {
            DashboardEventType eventType = this.type;
            VehicleRecord record = null;
            if (eventType == null) {
                throw null;
            }
            DisplayServiceRecordData displayRecord = latest.get(i).getDisplayRecord();
            if (displayRecord != null) {
                record = displayRecord.toUIObject(vehicleId, metric);
            }
            // Each service carries the vehicle id, this event's type and the converted record.
            services[i] = DashboardEventPreviousService.create(vehicleId, eventType, record);
        }
        return services;
    }

    /**
     * For miles-and-months types with intervalOptions present, returns the distance choices and
     * then the month choices. Otherwise it maps each per-year entry one to one. A miles-and-months
     * type without intervalOptions therefore falls through to the per-year path.
     */
    private final DashboardEventInterval[] getIntervals(boolean withMilesAndMonths, long vehicleId, boolean metric) {
        if (withMilesAndMonths) {
            DashboardIntervalMilesAndMonthsData options = this.intervalOptions;
            if (options != null) {
                if (options == null) {
                    throw null;
                }
                DashboardEventType eventType = this.type;
                if (eventType != null) {
                    DashboardEventInterval[] distanceIntervals = options.toDistancesUIObjects(vehicleId, eventType, metric);
                    DashboardEventInterval[] monthIntervals = this.intervalOptions.toMonthsUIObjects(vehicleId, this.type, metric);
                    // Distance intervals followed by month intervals.
                    DashboardEventInterval[] combined = Arrays.copyOf(distanceIntervals, distanceIntervals.length + monthIntervals.length);
                    // Example: 2 distances and 3 months give length 5, with the months at indices
                    // 2 to 4.
                    System.arraycopy(monthIntervals, 0, combined, distanceIntervals.length, monthIntervals.length);
                    return combined;
                }
                throw null;
            }
        }
        DashboardIntervalYearData[] yearIntervals = this.intervals;
        if (yearIntervals == null) {
            // Returns null here, not an empty array as getPreviousServices does, so callers see
            // both forms.
            return null;
        }
        // Keeps the input's length and order; a null element throws at toUIObject.
        DashboardEventInterval[] result = new DashboardEventInterval[yearIntervals.length];
        for (int i = 0; i < yearIntervals.length; i++) {
            DashboardIntervalYearData yearInterval = yearIntervals[i];
            DashboardEventType eventType = this.type;
            if (eventType != null) {
                result[i] = yearInterval.toUIObject(vehicleId, eventType);
            } else {
                throw null;
            }
        }
        return result;
    }

    public final boolean getDisplayable() {
        return this.displayable;
    }

    public final DashboardIntervalMilesAndMonthsData getIntervalOptions() {
        return this.intervalOptions;
    }

    public final DashboardIntervalYearData[] getIntervals() {
        return this.intervals;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getPercentComplete() {
        return this.percentComplete;
    }

    public final String getStatusCode() {
        return this.statusCode;
    }

    public final String getStatusDisplay() {
        return this.statusDisplay;
    }

    public final int getStatusNumber() {
        return this.statusNumber;
    }

    public final String getSubLabel() {
        return this.subLabel;
    }

    public final boolean getTrackable() {
        return this.trackable;
    }

    public final DashboardEventType getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setDisplayable(boolean displayable) {
        this.displayable = displayable;
    }

    public final void setIntervalOptions(DashboardIntervalMilesAndMonthsData intervalOptions) {
        this.intervalOptions = intervalOptions;
    }

    public final void setIntervals(DashboardIntervalYearData[] intervals) {
        this.intervals = intervals;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setPercentComplete(int percentComplete) {
        this.percentComplete = percentComplete;
    }

    public final void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public final void setStatusDisplay(String statusDisplay) {
        this.statusDisplay = statusDisplay;
    }

    public final void setStatusNumber(int statusNumber) {
        this.statusNumber = statusNumber;
    }

    public final void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }

    public final void setTrackable(boolean trackable) {
        this.trackable = trackable;
    }

    public final void setType(DashboardEventType type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
