/*
 * Supplies the open-recalls list: a scheduled-recall header at position 0, a learn-more item at
 * position 1, and one OpenRecallHolder per record from position 2 on. View types are
 * RecallItemType ordinals, which onCreateViewHolder maps back to constants. The adapter owns the
 * set of expanded record ids and restores it from the saved state at construction. It hands the
 * same set to every record holder and writes it back out through saveExpandedRecalls.
 */
package com.dranonia.tormerex.feature.vehiclesummary.openrecalls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.FoxLearnMoreBinding
import com.dranonia.tormerex.databinding.ItemRecallCustomHolderBinding
import com.dranonia.tormerex.databinding.ListItemOpenRecallBinding
import com.dranonia.tormerex.feature.util.baseActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders.LearnMoreViewHolder
import java.util.Collections

class OpenRecallsRecyclerAdapter(
    private val layoutManager: LinearLayoutManager,
    private var vehicle: Vehicle,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    savedInstanceState: Bundle?,
    private val viewModel: OpenRecallsViewModel,
    private val activityLifecycleOwner: LifecycleOwner,
    private val navController: NavController,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type ints are the ordinals of these constants, and getItemViewType and fromOrdinal both
     * go through ordinal, so reordering the constants stays consistent.
     */
    enum class RecallItemType {
        VEHICLE_RECALL_SCHEDULED,
        VEHICLE_RECALL_DATA_HOLDER,
        EDUCATIONAL_CONTENT,
        EDUCATIONAL_CONTENT_BUBBLE,
        ;

        companion object {
            fun fromOrdinal(ordinal: Int) = enumValues<RecallItemType>()[ordinal]
        }

    }

    /**
     * Assigning a new list rebinds every row through notifyDataSetChanged.
     */
    var records: List<VehicleRecord> = emptyList()
        set(data) {
            field = data
            notifyDataSetChanged()
        }

    /**
     * Holds the record ids of expanded cards. Holders add and remove ids in this set directly, so
     * it is the single record of expansion state.
     */
    private val expandedRecalls: HashSet<String> = HashSet()

    companion object {
        private const val KEY_SAVE_EXPANDED = "bundle_expanded_recalls"
    }

    init {
        if (savedInstanceState != null) {
            savedInstanceState.getStringArray(KEY_SAVE_EXPANDED)?.let {
                Collections.addAll(expandedRecalls, *it)
            }
        }
    }

    /**
     * These are the fixed items placed before the records. Their count is the offset used both for
     * the item count and for record indexing.
     */
    val itemTypes = ArrayList<RecallItemType>().apply {
        add(RecallItemType.VEHICLE_RECALL_SCHEDULED)
        add(RecallItemType.EDUCATIONAL_CONTENT)
    }

    /**
     * Two fixed items plus the records, so an empty record list still shows 2 rows.
     */
    override fun getItemCount(): Int {
        return records.size + itemTypes.size
    }

    override fun getItemViewType(position: Int): Int {

        if (position == 0) {
            return RecallItemType.VEHICLE_RECALL_SCHEDULED.ordinal
        }
        // With the current itemTypes, position 1 resolves to EDUCATIONAL_CONTENT and every later
        // position resolves to a record row.
        return when (position) {
            1 -> {
                if (itemTypes.contains(RecallItemType.EDUCATIONAL_CONTENT_BUBBLE))
                    RecallItemType.EDUCATIONAL_CONTENT_BUBBLE.ordinal
                else if (itemTypes.contains(RecallItemType.EDUCATIONAL_CONTENT))
                    RecallItemType.EDUCATIONAL_CONTENT.ordinal
                else
                    RecallItemType.VEHICLE_RECALL_DATA_HOLDER.ordinal
            }
            else -> RecallItemType.VEHICLE_RECALL_DATA_HOLDER.ordinal
        }
    }

    /**
     * Nothing is written when no card is expanded, so a later restore finds no key and starts with
     * an empty set.
     */
    fun saveExpandedRecalls(outState: Bundle) {
        if (expandedRecalls.size > 0) {
            outState.putStringArray(KEY_SAVE_EXPANDED, expandedRecalls.toTypedArray())
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OpenRecallHolder) {
            // Rows are offset by the fixed items, so position 2 binds records[0].
            holder.updateHolder(vehicle, records[position-itemTypes.size])
        } else if (holder is OpenRecallsViewHolder) {
            holder.bind(vehicle, viewModel, activityLifecycleOwner)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewEnum = RecallItemType.fromOrdinal(viewType)
        // Any type other than the two fixed ones creates a record card.
        return when(viewEnum) {
            RecallItemType.VEHICLE_RECALL_SCHEDULED -> {
                val holder = ItemRecallCustomHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                OpenRecallsViewHolder(holder, navController)
            }
            RecallItemType.EDUCATIONAL_CONTENT -> {
                val holder = FoxLearnMoreBinding.inflate(LayoutInflater.from(parent.context),parent, false)
                // The learn-more holder needs the hosting activity, which is found from the
                // navigation controller's context.
                val baseActivity = navController.context.baseActivity() as FragmentActivity
                LearnMoreViewHolder(holder, baseActivity, DashboardEventType.RECALL ,carCareTrackingHelper)
            }
            else -> {
                val b = ListItemOpenRecallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                OpenRecallHolder(
                    binding = b,
                    layoutManager = layoutManager,
                    expandedRecalls = expandedRecalls,
                    dranoniaAccountManager = dranoniaAccountManager,
                    vehicle = vehicle,
                    carCareTrackingHelper = carCareTrackingHelper
                )
            }
        }
    }
}
