/*
 * Renders one open-recall card in the recall list and lets the user expand it to read the recall
 * details or mark it completed. The adapter creates each holder once per recycled view, and
 * updateHolder rebinds it to a record on every bind. The click handlers in the companion then act
 * on whatever record was bound last. Expansion is remembered in a set of record ids shared with
 * the adapter, so it survives recycling. Toggling a card writes to that set and then queues a
 * scroll that brings the card fully into view.
 */
package com.dranonia.tormerex.feature.vehiclesummary.openrecalls

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import androidx.core.text.HtmlCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.ListItemOpenRecallBinding
import com.dranonia.tormerex.feature.common.view.dialog.InfoDialog
import com.dranonia.tormerex.feature.util.parentActivityLifecycleScope
import com.dranonia.tormerex.feature.vehiclesummary.openrecalls.OpenRecallsUtils.isToyotaGroupMake
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.view.AccessibilityUtils
import kotlinx.coroutines.launch
import java.util.HashSet
import java.util.Locale
import kotlin.math.max

/**
 * The vehicle passed here only drives the one-time make notice in init, while updateHolder
 * receives the vehicle used for binding.
 */
class OpenRecallHolder(
    private val binding: ListItemOpenRecallBinding,
    layoutManager: LinearLayoutManager,
    private val expandedRecalls: HashSet<String>,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val vehicle: Vehicle,
    private val carCareTrackingHelper: CarCareTrackingHelper,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by updateHolder and read by the click handlers, so those handlers rely on a bind having
     * happened first.
     */
    private lateinit var vehicleRecord: VehicleRecord

    init {
        // Lets links inside the HTML recall details respond to taps.
        binding.recallDetails.movementMethod = LinkMovementMethod.getInstance()

        binding.showMore.setOnClickListener { toggleExpanded(this, layoutManager, it) }

        // The notice is shown only for Toyota, Lexus or Scion makes, with the make normalized for
        // display, so "LEXUS" becomes "Lexus". The non-null assertion holds because
        // isToyotaGroupMake returns false for null.
        if (vehicle.make().isToyotaGroupMake()) {
            binding.importantNotice.visibility = View.VISIBLE
            binding.importantNotice.text = binding.root.context.getString(
                R.string.label_recall_important_notice,
                vehicle.make()!!.lowercase(Locale.getDefault()).capitalize(Locale.getDefault()),
            )
            binding.importantNotice.setOnClickListener { showImportantRecallInfo(it) }
        }
        // Both controls are announced to accessibility services as buttons.
        AccessibilityUtils.setAccessibilityDelegate(binding.showMore) { info -> setShowMoreButtonClassName(info) }
        AccessibilityUtils.setAccessibilityDelegate(binding.textViewMarkCompleted) { info -> setMarkCompletedButtonClassName(info) }
    }

    /**
     * Posting with zero delay defers the scroll until the current click handling has returned, so
     * the bounds are read later rather than in the middle of the click.
     */
    fun scrollIntoViewDelayed(layoutManager: LinearLayoutManager, view: View, position: Int) {
                view.postDelayed(
                    {
                        //scrolling to see when the card was open by click
                        scrollToView(view, layoutManager, position)
                    },
                    0
                )
    }

    fun updateHolder(vehicle: Vehicle, vehicleRecord: VehicleRecord) {
        this.vehicleRecord = vehicleRecord

        binding.basicSvcRecordView.bindRecord(
            vehicle = vehicle,
            rec = vehicleRecord,
            userRemoved = dranoniaAccountManager.dranoniaAccount.getFraudStatus().isUserRemoved,
            flowType = "Recalls"
        )

        // update view with content description
        binding.basicSvcRecordView.updateContentDescription(vehicleRecord)

        // A record counts as expanded only if its id is in the shared set, so a record without an
        // id always binds collapsed.
        val isExpanded = vehicleRecord.recordId()?.toString()?.let { expandedRecalls.contains(it) } ?: false

        val hasRecallDetails = vehicleRecord.hasRecallDetails()

        binding.basicSvcRecordView.hideIcon()
        // The toggle appears only when there are details, while the divider, arrow icon and detail
        // text follow the remembered expansion.
        binding.showMore.isVisible = hasRecallDetails
        binding.divider.isVisible = isExpanded
        binding.showMore.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            if (isExpanded) R.drawable.ic_expand_less_gray_24dp
            else R.drawable.ic_expand_more_gray_24dp,
            0
        )

        if (hasRecallDetails && isExpanded) {
            binding.recallDetails.text = vehicleRecord.recallDetails()?.let { HtmlCompat.fromHtml(it, 0) } ?: ""
            binding.recallDetails.visibility = View.VISIBLE
        } else {
            binding.recallDetails.visibility = View.GONE
            // Clearing the text matters because toggleExpanded treats empty detail text as the
            // collapsed state.
            binding.recallDetails.text = null
        }

        // Set again on each bind so the handler acts on this bind's record.
        binding.dismissLayout.setOnClickListener { onMarkCompletedClicked(this, vehicleRecord, it) }
    }

    companion object {
        private fun showImportantRecallInfo(v: View) {
            InfoDialog.newInstance(R.string.toyota_important_recall_info).addTo(v.context as FragmentActivity)

        }

        /**
         * The expanded state is read from the detail text. Empty text means collapsed, so the card
         * expands, records its id and switches to the collapse arrow. Otherwise the card collapses
         * and its id is forgotten. In both cases the card is then scrolled into view.
         */
        private fun toggleExpanded(holder: OpenRecallHolder, layoutManager: LinearLayoutManager, v: View) {
            // only records with recall details can be expanded to show them
            if (holder.vehicleRecord.hasRecallDetails()) {
                if (TextUtils.isEmpty(holder.binding.recallDetails.text)) {
                    holder.vehicleRecord.recordId()?.toString()?.let { holder.expandedRecalls.add(it) }
                    holder.binding.divider.isVisible = true
                    holder.binding.recallDetails.text =
                        holder.vehicleRecord.recallDetails()?.let { HtmlCompat.fromHtml(it, 0) } ?: ""
                    holder.binding.recallDetails.visibility = View.VISIBLE
                    //switching the icon at the end
                    holder.binding.showMore.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_expand_less_gray_24dp,
                        0
                    )

                } else {
                    holder.vehicleRecord.recordId()?.toString()?.let { holder.expandedRecalls.remove(it) }
                    holder.binding.divider.isVisible = false
                    holder.binding.recallDetails.visibility = View.GONE
                    holder.binding.recallDetails.text = null
                    holder.binding.showMore.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_expand_more_gray_24dp,
                        0
                    )
                }

                //scroll the card into view
                holder.scrollIntoViewDelayed(layoutManager, holder.binding.linearLayoutRecall, holder.adapterPosition)
            }
        }

        /**
         * Makes sure the card at position is fully on screen. If its top is above the list, the
         * card is pinned to the top. If its bottom overflows, the offset moves it up by the
         * overflow: top 300, bottom 1100 and list height 1000 give an offset of 300 - 100 = 200,
         * which puts the bottom at 1000. A card fully inside the list is left alone, and a card
         * that is not shown is scrolled to with offset 0.
         */
        private fun scrollToView(
            view: View,
            layoutManager: LinearLayoutManager,
            position: Int
        ) {
            if (view.isShown) {
                // if the view is visible then we want to make sure that the whole card is visible.
                val rectTop = view.top
                val rectBottom = view.bottom

                val myHeight: Int = layoutManager.height

                var dy = 0
                if (rectTop < 0) {
                    dy = 0
                    layoutManager.scrollToPositionWithOffset(position, dy)
                } else if (rectBottom > myHeight) {
                    dy = max(rectTop - (rectBottom - myHeight), 0)
                    layoutManager.scrollToPositionWithOffset(position, dy)
                }

            } else {
                // if it's not visible, then scroll the view to it
                layoutManager.scrollToPositionWithOffset(position, 0)
            }
        }

        /**
         * Logs the completion event, then emits the record as a VehicleRecordEvent from the parent
         * activity's lifecycle scope. If no scope is found, only the tracking happens.
         */
        private fun onMarkCompletedClicked(
            holder: OpenRecallHolder,
            vr: VehicleRecord,
            v: View
        ) {
            holder.carCareTrackingHelper.trackEvent(
                holder.itemView.context,
                "open_recalls_completed"
            )
            val coroutineScope = holder.binding.parentActivityLifecycleScope()
            coroutineScope?.launch {
                EventEmitter.emit(VehicleRecordEvent(vr))
            }
        }

        fun setShowMoreButtonClassName(info: AccessibilityNodeInfoCompat) {
            info.setClassName(Button::class.java.name)
        }
        fun setMarkCompletedButtonClassName(info: AccessibilityNodeInfoCompat) {
            info.setClassName(Button::class.java.name)
        }
    }
}
