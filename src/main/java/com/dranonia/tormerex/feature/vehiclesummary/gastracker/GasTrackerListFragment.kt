package com.dranonia.tormerex.feature.vehiclesummary.gastracker

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.dranonia.entities.autovalue.GasFillUp
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.GasTrackerListBinding
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.region.RegionDetector
import java.util.Locale
import timber.log.Timber

class GasTrackerListFragment : GasTrackerBaseFragment() {
    companion object Factory {
        fun newInstance(isDebugEnabled: Boolean, isFromDashboard: Boolean): GasTrackerListFragment {
            val fragment = GasTrackerListFragment()
            fragment.arguments = bundleOf(
                    "debug_enabled" to isDebugEnabled,
                    "is_from_dashboard" to isFromDashboard
            )
            return fragment
        }
    }

    private var debugEnabled = false
    private var fromDashboard = false

    private lateinit var recyclerAdapter: GasTrackerFillUpsAdapter
    private lateinit var binding: GasTrackerListBinding

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // In debug mode the menu comes from the superclass. Otherwise the gas tracker menu is
        // inflated.
        if (debugEnabled) {
            super.onCreateOptionsMenu(menu, inflater)
        } else {
            activity?.menuInflater?.inflate(R.menu.gas_tracker_menu, menu)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The debug-only entries are made visible only when debugging is enabled.
        if (debugEnabled) {
            menu.findItem(R.id.menu_reset_got_it).isVisible = true
            menu.findItem(R.id.gasTrackerDeleteEntries).isVisible = true
            menu.findItem(R.id.gasTrackerReset).isVisible = true
        }
        activity?.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                R.id.gasTrackerDeleteEntries -> {
                    // The delete screen gets the selected vehicle and whether the user came from
                    // the dashboard.
                    startActivity(GasTrackerFillUpsDeleteActivity.newIntent(requireContext(), presenter.selectedVehicle(), fromDashboard))
                    true
                }
                R.id.gasTrackerReset -> {
                    showResetPrompt()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Both flags stay false when no arguments were set. They are read here, so they keep their
        // defaults until the view is created.
        debugEnabled = arguments?.getBoolean("debug_enabled") ?: false
        fromDashboard = arguments?.getBoolean("is_from_dashboard") ?: false
        binding = GasTrackerListBinding.inflate(layoutInflater, container, false)

        // The two callbacks show the empty view when the adapter reports no fill-ups and hide it
        // otherwise.
        recyclerAdapter = GasTrackerFillUpsAdapter(adapterContext(), this::onEditFillUp, this::onDeleteFillUp, { binding.emptyView.visibility = View.VISIBLE }, { binding.emptyView.visibility = View.GONE }, adapterConfig())
        ViewUtils.setupRecyclerView(binding.recyclerView, 1, recyclerAdapter)
        binding.includedLayout.root.visibility = View.GONE

        return binding.root
    }

    /**
     * Sorts list of fillups received into descending order by date, and by odometer reading for fillups on the same day.
     * Then passes the data to its recycler view.
     *
     * @param data, [android.util.Pair] - A pair containing the currently selected [Vehicle] and its associated list of [GasFillUp] objects.
     */
    override fun showFillUps(data: Pair<Vehicle, List<GasFillUp>>) {
        // Sorting a copy leaves the list held by the Pair unchanged.
        val sortedFillUps = data.second.toMutableList()
        sortedFillUps.sortWith { f1, f2 -> compareFillUps(f1,f2) }
        recyclerAdapter.setFillUps(data.first, sortedFillUps)
    }

    /**
     * Starts a new [android.app.Activity] of type [ManageGasFillUpActivity]
     * to edit the selected [GasFillUp]
     */
    private fun onEditFillUp(fillUp: GasFillUp) {
        requireActivity().startActivity(ManageGasFillUpActivity.createIntent(activity, presenter.selectedVehicle(), fillUp, fromDashboard))
    }

    /**
     * Shows a confirmation dialog, if agree then delete the selected [GasFillUp] from the system.
     */
    private fun onDeleteFillUp(fillUp: GasFillUp?) {
        ConfirmDialog.newInstance(R.string.msg_confirm_delete_fill_up).setPositiveAction {
            // A null fill-up is only logged once the user confirms. Nothing is deleted.
            if (fillUp == null) {
                Timber.i("onConfirmDeleteFillUp: fillUp to delete was not given!")
            } else {
                presenter.deleteFillUps(listOf(fillUp), presenter.selectedVehicle())
            }
        }.show(requireActivity())
    }

    /**
     * Compare two Fillups objects so that newer ones come first: by date, and for fillups on the same day by odometer reading.
     *
     * @param f1, [GasFillUp] - The base fillup to compare to.
     * @param f2, [GasFillUp] - The fillup to compare against.
     * @return a negative number if f1 comes first, a positive number if f2 comes first, 0 if they are equal.
     */
    private fun compareFillUps(f1: GasFillUp, f2: GasFillUp): Int {
        // Same-day fill-ups are ordered by odometer rather than by time, highest reading first.
        // For example, readings of 1000 and 1200 on one day put 1200 first. Equal readings return
        // 0.
        if (Utils.compareDatesWithoutTime(f2.date(), f1.date()) == 0) {
            return when {
                f1.odometer() == f2.odometer() -> 0
                f1.odometer() < f2.odometer() -> 1
                else -> -1
            }
        }
        // Different days sort newest first, since the arguments are swapped.
        return f2.date().compareTo(f1.date())
    }

    /**
     * Shows a confirmation dialog with the wording for the current region locale (French or Canadian French) and
     * units of measurement for fuel economy (MPG or L/100km)
     */
    private fun showResetPrompt() {
        val isMetric = presenter.selectedVehicle().isMetric()

        // No dialog is shown when the fragment has no activity.
        activity?.let {
            // In French locales the miles-per-gallon label goes into the first format slot with a
            // leading space. Elsewhere it goes into the second slot. The metric label always goes
            // into the second slot, wrapped in parentheses.
            val message = if (RegionDetector.getLocale() == Locale.FRENCH || RegionDetector.getLocale() == Locale.CANADA_FRENCH) {
                if (isMetric) {
                    getString(R.string.reset_fuel_tracker_message, "", getString(R.string.label_litres_per_100km).let { "($it)" })
                } else {
                    getString(R.string.reset_fuel_tracker_message, " ${getString(R.string.label_miles_per_gallon)}", "")
                }
            } else {
                if (isMetric) {
                    getString(R.string.reset_fuel_tracker_message, "", getString(R.string.label_litres_per_100km).let { "($it)" })
                } else {
                    getString(R.string.reset_fuel_tracker_message, "", getString(R.string.label_miles_per_gallon))
                }
            }

            ConfirmDialog.newInstanceWithMessage(message, R.string.reset_fuel_tracker).apply {
                setPositiveText(R.string.reset)
                setNegativeText(R.string.btn_cancel)
                // Reset deletes every fill-up the adapter currently holds for the selected
                // vehicle.
                setPositiveAction { presenter.deleteFillUps(recyclerAdapter.getGasFillUps(), presenter.selectedVehicle()) }
                setOnNegativeClick { dismiss() }
            }.show(it)
        }
    }
}
