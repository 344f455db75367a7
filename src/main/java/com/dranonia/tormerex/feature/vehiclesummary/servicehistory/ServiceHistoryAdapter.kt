package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.databinding.DisclaimerServiceHistoryBinding
import com.dranonia.tormerex.databinding.ItemServiceHistoryBinding
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.util.StringResolver
import com.dranonia.util.view.AccessibilityUtils
import java.util.Date

/**
 * Service history recyclerview adapter which
 * handle all single receipt item onClick reaction
 */
internal class ServiceHistoryAdapter(
        private var vehicle: Vehicle,
        private val hasBrowserInstalled: Boolean,
        private val dranoniaAccountManager: DranoniaAccountManager,
        private val stringsProvider: StringResolver,
        private val onClick: (VehicleRecord) -> Unit,
        private val rxDbHelper: VehicleStore
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Service history records to display
     */
    private val records = mutableListOf<VehicleRecord>()
    /**
     * Search keywords to highlight them inside records
     */
    private val keywords = mutableListOf<String>()

    /**
     * Clicked receipt item relay
     */
    val receiptClicks = com.jakewharton.rxrelay2.PublishRelay.create<VehicleRecord>()

    /**
     * Clicked record item relay
     */
    val itemClicks = com.jakewharton.rxrelay2.PublishRelay.create<VehicleRecord>()

    /**
     * An empty list gives no rows at all, so the disclaimer never shows alone; 3 records give 4
     * rows, the last being the disclaimer.
     */
    override fun getItemCount(): Int {
        /**
         * One extra row for the disclaimer footer
         */
        return if (records.isNotEmpty()) records.size.plus(1) else 0
    }

    override fun getItemViewType(position: Int): Int {
        /**
         * Last position holds the disclaimer, the others are records
         */
        return if (position == records.size) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * Record binding
         */
        (holder as? ReceiptViewHolder)?.bind(records[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Creating either a single record row or the disclaimer footer
         */
        LayoutInflater.from(parent.context)
            .let {
                return if (viewType == 0) ReceiptViewHolder(
                    ItemServiceHistoryBinding.inflate(it, parent, false)
                ) else DisclaimerViewHolder(
                    DisclaimerServiceHistoryBinding.inflate(it, parent, false)
                )
            }
    }


    /**
     * Single service record ViewHolder
     */
    inner class ReceiptViewHolder(private val binding: ItemServiceHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            /**
             * Item click is published via relay
             */
            binding.root.setOnClickListener {
                itemClicks.accept(vehicleRecord)
            }

            /**
             * Add review buttonClick
             */
            binding.addReviewBtn.setOnClickListener {
                this@ServiceHistoryAdapter.onClick(vehicleRecord)
            }

            /**
             * Add receipt buttonClick and handle it via relay
             */
            binding.receiptBtn.setOnClickListener {
                receiptClicks.accept(vehicleRecord)
            }

            binding.divider.isVisible = true

            AccessibilityUtils.setAccessibilityDelegate(binding.receiptBtn) { info ->
                info.className = Button::class.java.name
            }

            AccessibilityUtils.setAccessibilityDelegate(binding.addReviewBtn) { info ->
                info.className = Button::class.java.name
            }
        }

        /**
         * All three click listeners read this, so bind() must run before any click; a click on an
         * unbound holder would throw.
         */
        private lateinit var vehicleRecord: VehicleRecord

        fun bind(vehicleRecord: VehicleRecord) {
            /**
             * Save record object into holder to use in click handlers
             */
            this.vehicleRecord = vehicleRecord

            /**
             * Check if service record already have review
             */
            val hasReview = vehicleRecord.hasReview()

            /**
             * Receipt count label
             */
            val receiptCount = binding.root.context.resources
                .getQuantityString(
                    R.plurals.receipt_label,
                    vehicleRecord.receiptNo(),
                    vehicleRecord.receiptNo()
                )

            /**
             * Receipt icon depends on the number of uploaded receipts
             */
            val icon = AppCompatResources.getDrawable(
                binding.root.context, when (vehicleRecord.receiptNo()) {
                    0 -> R.drawable.ic_add_receipts_24dp
                    1 -> R.drawable.ic_single_receipt_uploaded_24dp
                    else -> R.drawable.ic_multiple_receipts_uploaded_24dp
                }
            )

            /**
             * Service history bind record
             */
            binding.basicSvcRecordView.bindRecord(
                vehicle,
                vehicleRecord,
                dranoniaAccountManager.dranoniaAccount.getFraudStatus().isUserRemoved,
                "Service History Main"
            )

            /**
             * Service history rating bar and rating value visible to or not
             */
            binding.serviceRatingBar.rating = if (hasReview) vehicleRecord.review()!!.rating().toFloat() else 0f
            binding.serviceRatingBar.isVisible = hasReview

            /**
             * Add review button visible only for verified records without review
             */
            binding.addReviewBtn.isVisible = !hasReview && vehicleRecord.isVerified()

            /**
             * Service history rating bar container visible to or not
             */
            binding.ratingContainer.isVisible =
                binding.serviceRatingBar.visibility != View.GONE || binding.addReviewBtn.visibility != View.GONE

            /**
             * If receipt button also need to be visible
             * divider visible to or not
             */
            binding.ishDivider.isVisible =
                binding.receiptBtn.visibility == View.VISIBLE &&
                        (binding.addReviewBtn.visibility == View.VISIBLE ||
                                binding.serviceRatingBar.visibility == View.VISIBLE)

            binding.receiptBtn.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)

            // With no receipts the button offers an upload; otherwise it shows the plural count,
            // such as one receipt or 3 receipts.
            binding.receiptBtn.text = if (vehicleRecord.receiptNo() == 0) {
                binding.root.context.getString(R.string.upload_receipt)
            } else {
                binding.root.context.getString(R.string.view_receipt, receiptCount)
            }

            // The spoken text for zero receipts uses a separate string from the visible label.
            binding.receiptBtn.contentDescription = if (vehicleRecord.receiptNo() == 0) {
                binding.root.context.getString(R.string.upload_a_receipt)
            } else {
                binding.root.context.getString(R.string.view_receipt, receiptCount)
            }

            updateContentDescription(vehicleRecord, binding)
        }
    }

    inner class DisclaimerViewHolder(private val binding: DisclaimerServiceHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {

            binding.textView.text = HtmlCompat.fromHtml(
                stringsProvider.getString(R.string.disclaimer_service_history),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            // Asterisks are removed so screen readers do not read them aloud.
            binding.textView.contentDescription = binding.textView.text.toString()
                .replace("*", "")

            // Turning off the auto-link mask keeps the disclaimer from offering links when no
            // browser can open them.
            if (hasBrowserInstalled.not())
                binding.textView.autoLinkMask = 0
        }
    }

    fun updateContentDescription(vehicleRecord: VehicleRecord, binding: ItemServiceHistoryBinding) {
        StringBuilder().apply {
            append(binding.basicSvcRecordView.binding.serviceSource.text)

            // Records without a user record id use their event date; the others use their creation
            // date.
            val isEditBtnVisible = !vehicleRecord.hasUserRecordId()

            val serviceDate: Date? = when {
                isEditBtnVisible -> vehicleRecord.eventDate
                else -> vehicleRecord.createdDate
            }

            // An odometer of 0 counts as not reported, so mileageStr stays null and no mileage is
            // spoken.
            val mileageUnit = vehicleRecord.odometer().takeIf {
                it != 0
            }?.let {
                EntitiesUtils.formatOdometer(it)
            } ?: ""

            val mileageStr = if (mileageUnit.isEmpty())
                null
            else
                EntitiesUtils.formatMileageWithUnit(
                    binding.root.context,
                    vehicleRecord.odometer(),
                    vehicle.metric()
                )

            // Each part starts with a comma so screen readers pause between them; when the date is
            // missing the mileage is left out entirely.
            when (serviceDate != null) {
                true -> {
                    append(",${binding.root.context.getString(R.string.serviced_on)}")
                    append(",${ViewUtils.formatDate(serviceDate)}")

                    when (mileageStr != null) {
                        true -> {
                            append(",${binding.root.context.getString(R.string._at)}")
                            append(",$mileageStr")
                        }
                        else -> {
                            append(",Odometer reading ${binding.root.context.getString(R.string.msg_date_not_reported)}")
                        }
                    }
                }
                else -> {
                    append(",Date ${binding.root.context.getString(R.string.msg_date_not_reported)}")
                }
            }
            binding.root.contentDescription = this
        }
    }

    /**
     * Updates vehicle data in adapter and notifies it
     * @param vehicle updated Vehicle object
     */
    fun setVehicle(vehicle: Vehicle) {
        this.vehicle = vehicle
        // Every row is rebound because each bindRecord call reads the vehicle, including its
        // metric setting.
        notifyDataSetChanged()
    }

    /**
     * Replaces internal records and updates
     * recyclerview state within notification
     *
     * @param list is the set of VehicleRecord which should be displayed
     * @param keywords is the search keywords to set their highlights
     */
    fun updateRecords(list: List<VehicleRecord>, keywords: List<String>) {
        // Keywords are replaced before the notify so rebound rows highlight the new search terms.
        this.keywords.clear()
        this.keywords.addAll(keywords)

        this.records.clear()
        this.records.addAll(list)

        // A full refresh also adds or removes the footer when the list turns non-empty or empty.
        notifyDataSetChanged()
    }

    companion object {
        const val ITEM_LIMIT = 8
    }
}
