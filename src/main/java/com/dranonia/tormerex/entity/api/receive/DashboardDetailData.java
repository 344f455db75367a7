/*
 * Pairs a service record for display with a label and an Order that tags it as the next, the last
 * or a past service. DashboardEventData filters its details by this Order.
 */
package com.dranonia.tormerex.entity.api.receive;

public final class DashboardDetailData {
    public DisplayServiceRecordData displayRecord;
    public String label;
    public Order order;

    public enum Order {
        NEXT,
        LAST,
        PAST;

        /**
         * Instance method that maps a position to a constant by array index: 0 gives NEXT, 1 LAST,
         * 2 PAST. Any other value throws ArrayIndexOutOfBoundsException, whichever constant it is
         * called on.
         */
        public final Order valueOf(int ordinal) {
            Order order = ((DashboardDetailData.Order[]) DashboardDetailData.Order.class.getEnumConstants())[ordinal];
            return order;
        }
    }

    public final DisplayServiceRecordData getDisplayRecord() {
        return this.displayRecord;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Order getOrder() {
        return this.order;
    }

    public final void setDisplayRecord(DisplayServiceRecordData displayRecord) {
        this.displayRecord = displayRecord;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setOrder(Order order) {
        this.order = order;
    }

    public String toString() {
        return "DashboardDetailData{displayRecord=" + this.displayRecord + ", label='" + this.label + '\'' + ", order=" + this.order + '}';
    }
}
