/*
 * Shows a finished tire service record with its receipt status, letting the user add or view
 * receipts or skip. The record comes in through the intent that `createIntent` builds, and
 * `onCreate` requires it. `onCreate` reads that record's `status` as the receipt count, and it
 * sets both button labels and the click branch from that count.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.content.res.AppCompatResources

import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityTireRecordBinding
import com.dranonia.tormerex.databinding.BasicSvcRecordBinding
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.ReceiptActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.dialog.ReceiptPhotoDialog
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums.ReceiptSourceType
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper

class TireRecordActivity : BaseVehicleActivity()
{
	companion object
	{
		fun createIntent(context: Context, vehicle: Vehicle, vehicleRecord: VehicleRecord?, prevPageTracking: String): Intent
		{
			return Intent(context, TireRecordActivity::class.java).apply()
			{
				// The casts to Parcelable select the Parcelable overload of `putExtra`.
				putExtra("vehicle", vehicle as android.os.Parcelable)
				putExtra("previous_page", prevPageTracking)
				// The record is written only when given, but `onCreate` reads this extra with
				// `!!`, so callers must pass a record.
				vehicleRecord?.let { putExtra("service_record", vehicleRecord as android.os.Parcelable) }
			}
		}
	}

	private lateinit var vehicleRecord: VehicleRecord
	private val binding by lazy { ActivityTireRecordBinding.inflate(layoutInflater) }

	override fun onVehicleReady(vehicle: Vehicle)
	{
	}

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		setContentView(binding.root)

		// Throws if the intent has no "service_record" extra.
		vehicleRecord = intent.getParcelableExtra("service_record")!!

		val icon = ViewUtils.tintDrawable(this,
			AppCompatResources.getDrawable(this, R.drawable.ic_multiple_receipts_uploaded_24dp),
			R.color.text_secondary
		)

		binding.receiptButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
		// `status` is used as a receipt count: 0 gives the "no receipts" text, while 3 passes 3
		// both as the plural quantity and as the format argument.
		binding.receiptButton.text = when(vehicleRecord.status)
		{
			0 -> getString(R.string.no_receipts)
			else -> resources.getQuantityString(R.plurals.receipt_attached, vehicleRecord.status, vehicleRecord.status)
		}

		binding.basicServiceRecordView.bindRecord(vehicle, vehicleRecord, dranoniaAccount.fraudStatusFlow.value.isUserRemoved, flowType = "New Tires - You Did It")
		// The record view's details button is hidden on this screen.
		BasicSvcRecordBinding.bind(binding.basicServiceRecordView).itemDetailsBtn.visibility = View.GONE

		val qtyReceiptAttached: String = resources.getQuantityString(R.plurals.receipt_label, vehicleRecord.status, vehicleRecord.status)

		binding.uploadReceiptsButton.text = when(vehicleRecord.status)
		{
			0 -> getString(R.string.upload_receipt)
			else -> getString(R.string.view_receipt, qtyReceiptAttached)
		}

		binding.uploadReceiptsButton.setOnClickListener()
		{
			// With no receipts, tapping opens the photo dialog over this screen. Otherwise it
			// opens the receipt list and closes this activity.
			if (vehicleRecord.status == 0)
			{
				carCareTrackingHelper.trackEvent("UploadTireReceipt", "New Tires - You Did It", "Dashboard")
				ReceiptPhotoDialog.createInstance(vehicle, vehicleRecord, ReceiptSourceType.TIRES, "New Tires - You Did It").showIn(this)
			}
			else
			{
				startActivity(ReceiptActivity.newIntent(this, vehicle, vehicleRecord, 0, ReceiptSourceType.TIRES, "New Tires - You Did It"))
				finish()
			}
		}

		binding.skipButton.apply()
		{
			setOnClickListener() { finish() }
			ViewMarginHelper.adjust(this, AdjustmentEdge.MARGIN_BOTTOM)//To apply the correct margin dynamically
		}
	}

	override fun onStart()
	{
		super.onStart()
		// The extra may be missing, in which case an empty page context is tracked.
		val pageContext = intent.getStringExtra("previous_page")
		carCareTrackingHelper.trackState("New Tires - You Did It", "Dashboard", pageContext ?: "")
	}

}
