/*
 * Sorts five dashboard events through DashboardEventComparator and checks the resulting order. The
 * test builds each event with the event helper, which turns a day number into a due date. The
 * events differ in type, percent, tracked flag and due day. The input list is shuffled, so only
 * the comparator can produce the expected order.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.common.type.DashboardEventType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The dashboard's event cards come overdue first, then by due date, untracked ones last. */
@RunWith(RobolectricTestRunner::class)
class DashboardEventComparatorTest {

    private fun event(type: DashboardEventType, percent: Int, tracked: Boolean, dueDay: Long?): DashboardEvent {
        // Day numbers become dates by multiplying by the milliseconds in a day, so day 10 is
        // 864,000,000 ms after the epoch. A null day gives a null date, which is passed in both
        // date positions.
        val due = dueDay?.let { Date(it * 86_400_000L) }
        return DashboardEvent.create(
            "", "", percent, "", "", 0, type, "", 0, 0, "", "",
            due, 0, null, true, tracked, 1L, emptyList(), 0L, due
        )
    }

    @Test
    fun overdueFirstThenByDueDateAndUntrackedLast() {
        val untracked = event(DashboardEventType.REG, 0, false, 5)
        val dueLater = event(DashboardEventType.OIL, 40, true, 30)
        val dueSooner = event(DashboardEventType.BRAKE, 60, true, 10)
        val overdue = event(DashboardEventType.TIR, 120, true, 50)
        val noDate = event(DashboardEventType.SAFETY, 10, true, null)

        // The event named overdue has the latest due day (50), so overdue state has to rank above
        // due date. The untracked event has the earliest day (5), so tracking has to rank above
        // due date as well.
        val sorted = listOf(untracked, dueLater, noDate, dueSooner, overdue).sortedWith(DashboardEventComparator())

        assertEquals(listOf(overdue, dueSooner, dueLater, noDate, untracked), sorted)
    }
}
