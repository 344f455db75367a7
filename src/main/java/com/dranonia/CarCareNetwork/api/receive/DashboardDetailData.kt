/*
 * Dashboard entry pairing a display record and label with an Order of NEXT, LAST or PAST.
 */
package com.dranonia.CarCareNetwork.api.receive

class DashboardDetailData {
    var displayRecord: DisplayServiceRecordData? = null
    var label: String? = null
    var order: Order? = null

    override fun toString(): String {
        return "DashboardDetailData{" +
                "displayRecord=" + displayRecord +
                ", label='" + label + '\''.toString() +
                ", order=" + order +
                '}'.toString()
    }

    enum class Order {
        NEXT, LAST, PAST;

        /**
         * Instance lookup by position: 1 gives LAST, and any value outside 0..2 throws
         * ArrayIndexOutOfBoundsException.
         */
        fun valueOf(ordinal: Int): Order {
            return values()[ordinal]
        }
    }
}
