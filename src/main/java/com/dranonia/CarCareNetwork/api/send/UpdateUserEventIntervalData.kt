/*
 * Bundles an array of UserEventIntervalData, a metric flag and an AccountData. It overrides
 * toString, equals and hashCode so the array is handled by content rather than by identity.
 */
package com.dranonia.CarCareNetwork.api.send

import com.dranonia.tormerex.entity.api.send.AccountData

data class UpdateUserEventIntervalData(
    val userEventIntervals: Array<UserEventIntervalData>,
    val metric: Boolean,
    val account: AccountData
) {
    override fun toString(): String {
        return "UpdateUserEventIntervalData{" +
            "account=" + account +
            ", metric=" + metric +
            ", userEventIntervals=" + userEventIntervals.contentToString() +
            '}'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateUserEventIntervalData) return false
        // contentEquals compares the arrays element by element, so two separate arrays holding
        // equal items still match.
        if (!userEventIntervals.contentEquals(other.userEventIntervals)) return false
        if (metric != other.metric) return false
        if (account != other.account) return false
        return true
    }

    override fun hashCode(): Int {
        // Starting from the content hash keeps hashCode consistent with equals, and each later
        // field is folded in by multiplying by 31.
        var result = userEventIntervals.contentHashCode()
        result = 31 * result + metric.hashCode()
        result = 31 * result + account.hashCode()
        return result
    }
}
