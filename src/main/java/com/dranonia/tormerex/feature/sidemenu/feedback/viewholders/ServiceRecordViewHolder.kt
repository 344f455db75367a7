/*
 * Shows one service record for a fixed vehicle as a read-only row in the feedback flow. The
 * constructor hides the review, receipt, rating and details controls. Each bind then fills the
 * BasicServiceRecordCustomView and strips clickability from the service source label, both for
 * touch and for accessibility services.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.FraudStatus
import com.dranonia.tormerex.feature.common.view.custom.BasicServiceRecordCustomView
import com.dranonia.util.resources.resolveThemeColour
import com.dranonia.util.view.AccessibilityUtils

class ServiceRecordViewHolder(private val serviceRecordItemView: View,
                                       private val vehicle: Vehicle,
                                       private val fraudStatus: FraudStatus)
  : RecyclerView.ViewHolder(serviceRecordItemView) {

  val serviceRecordView: BasicServiceRecordCustomView =
      serviceRecordItemView.findViewById(R.id.basicSvcRecordView)

  /**
   * The hiding happens once per created view, not on each bind.
   */
  init {
    with(serviceRecordItemView) {
      isClickable = false
      findViewById<View>(R.id.addReviewBtn).visibility = View.GONE
      findViewById<View>(R.id.receiptBtn).visibility = View.GONE
      findViewById<View>(R.id.serviceRatingBar).visibility = View.GONE
    }
    serviceRecordView.findViewById<ImageView>(R.id.itemDetailsBtn).visibility = View.GONE
  }

  fun bind(vehicleRecord: VehicleRecord) {
    // The flowType string labels this screen to the record view; userRemoved comes from the fraud
    // status given at construction.
    serviceRecordView.bindRecord(
        vehicle = vehicle,
        rec = vehicleRecord,
        userRemoved = fraudStatus.isUserRemoved,
        flowType = "Feedback Review Service History")
    // These steps run after bindRecord, so they override what it applied to the label.
    val serviceSource = serviceRecordView.findViewById<TextView>(R.id.serviceSource)
    serviceSource.setTextColor(serviceRecordItemView.context.resolveThemeColour(R.attr.text_primary))
    // setOnClickListener marks the view clickable, so isClickable must be reset after it. The
    // empty listener replaces any listener the record binding set.
    serviceSource.setOnClickListener { }
    serviceSource.isClickable = false
    serviceSource.isFocusable = false

    // Screen readers take clickability from the accessibility node, so the delegate also reports
    // the label as not clickable.
    ViewCompat.setAccessibilityDelegate(serviceSource, object : AccessibilityDelegateCompat() {
      override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.isClickable = false
      }
    })
  }
}
