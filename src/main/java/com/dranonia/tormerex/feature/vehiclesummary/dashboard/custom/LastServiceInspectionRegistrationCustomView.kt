/*
 * Fills a dashboard card from an event's last service record, and leaves the view untouched when
 * the event has none. Registration events show the record's HTML source and hide the shop row.
 * Every other event type hides the source, binds the shop row through setRecord with the caller's
 * click callback, and shows it. Both paths then run the base class setup and fill the details
 * text.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import com.dranonia.tormerex.R
import com.dranonia.tormerex.entity.common.type.DashboardEventType
import com.dranonia.tormerex.entity.domain.DashboardEvent
import com.dranonia.tormerex.entity.domain.VehicleRecord

import kotlinx.android.synthetic.main.custom_view_last_service_insp_reg.view.*

class LastServiceInspectionRegistrationCustomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0)
    : DashboardEventCustomView(context, attrs, defStyleAttr) {

    init {
        inflateLayout(context, R.layout.custom_view_last_service_insp_reg)
    }

    fun bindEvent(
            event: DashboardEvent,
            shouldUpdate: Boolean,
            serviceShopAction: (VehicleRecord) -> Unit
    ) {
        // The early return skips setup too, so the view keeps whatever an earlier bind put there.
        val serviceRecord = event.lastServiceRecord() ?: return

        if (event.type() == DashboardEventType.REG) {
            lastServiceShop.visibility = View.GONE
            lastRegistrationSource.text =
                    if (serviceRecord.hasSource()) Html.fromHtml(serviceRecord.source()) else null
            lastRegistrationSource.visibility = View.VISIBLE
        } else {
            lastRegistrationSource.visibility = View.GONE
            setRecord(serviceRecord, serviceShopAction)

            lastServiceShop.visibility = View.VISIBLE
        }

        setup(event, shouldUpdate)

        // The text is cleared on an empty value and is otherwise HTML turned into trimmed plain
        // text. Visibility on the next line is decided separately by hasDetails.
        lastServiceDetails.text = if ((TextUtils.isEmpty(serviceRecord.details()))) null else Html.fromHtml(serviceRecord.details()).toString().trim()
        lastServiceDetails.visibility = if (serviceRecord.hasDetails()) View.VISIBLE else View.GONE
    }
}
