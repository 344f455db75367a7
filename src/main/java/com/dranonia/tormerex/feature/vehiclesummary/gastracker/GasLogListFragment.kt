/*
 * Shows a vehicle's gas fill-ups as a list and handles edit, delete and reset requests from it.
 * renderData copies and sorts the fill-ups, then hands them to recyclerAdapter, which is built
 * with the onEditClick and onDeleteClick callbacks. Editing opens ManageGasFillUpActivity;
 * deleting one entry or resetting all of them goes through a ConfirmDialog before calling
 * viewModel.deleteFillUps. The debug and dashboard flags travel as arguments from newInstance and
 * are read in onCreateView. onCreateView also creates both lateinit fields, so it must run before
 * renderData or the dialogs use them.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.dranonia.entities.autovalue.GasFillUp
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.GasTrackerListBinding
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.region.RegionDetector
import timber.log.Timber
import java.util.Locale

class GasLogListFragment : GasTrackerBaseFragment() {
    private lateinit var binding: GasTrackerListBinding
    private lateinit var recyclerAdapter: GasTrackerAdapter
    /**
     * Both flags start as false and are overwritten from the arguments in onCreateView.
     * debugEnabled reveals the hidden menu items, and fromDashboard is passed on to the activities
     * this fragment starts.
     */
    private var debugEnabled = false
    private var fromDashboard = false

    /**
     * Function references are held as properties so they can be passed to GasTrackerAdapter as
     * callbacks; each takes the GasFillUp to act on.
     */
    val onEditClick = ::openEditFillUp
    val onDeleteClick = ::showDeleteConfirmation

    companion object {
        fun newInstance(isDebugEnabled: Boolean, isFromDashboard: Boolean): GasLogListFragment {
            val fragment = GasLogListFragment()
            val args = Bundle()
            // These keys must match the ones read back in onCreateView, or both flags quietly fall
            // back to false.
            args.putBoolean("debug_enabled", isDebugEnabled)
            args.putBoolean("is_from_dashboard", isFromDashboard)
            fragment.arguments = args
            return fragment
        }
    }

    override fun renderData(data: Pair<Vehicle, MutableList<GasFillUp>>) {

        // toMutableList gives a copy to sort, so the list inside the Pair keeps its original
        // order.
        val fillUps = data.second.toMutableList()
        // Newest first; fill-ups on the same day are ordered by descending odometer
        fillUps.sortWith { o1, o2 ->
            return@sortWith if (Utils.compareDatesWithoutTime(o2.date(), o1.date()) == 0) {
                when {
                    // Same-day example: o1 at 1000 and o2 at 1200 gives 1, so o2, with the higher
                    // reading, is placed first.
                    o1.mileage() == o2.mileage() -> 0
                    o1.mileage() < o2.mileage() -> 1
                    else -> -1
                }
            } else {
                // Fill-ups on different days compare their full dates in reverse, so the later
                // date sorts first.
                o2.date().compareTo(o1.date())
            }
        }
        recyclerAdapter.setFillUps(data.first, fillUps)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // gas_tracker_menu is inflated through the activity's inflater, in debug mode too: onPrepareOptionsMenu then shows
        // its debug item (the base class has no menu, and the debug items were looked up in an empty one).
        activity?.menuInflater?.inflate(R.menu.gas_tracker_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // If there is no arguments Bundle, both flags become false.
        debugEnabled =  arguments?.getBoolean("debug_enabled") ?: false
        fromDashboard = arguments?.getBoolean("is_from_dashboard") ?: false
        binding = GasTrackerListBinding.inflate(layoutInflater, container, false)
        // The two progress lambdas let the adapter show or hide the fillUpsDelete view through
        // showProgress and hideProgress.
        recyclerAdapter =
            GasTrackerAdapter(appSettingsLazy, onEditClick, onDeleteClick,  { showProgress() }, { hideProgress() }, stringsProvider)
        ViewUtils.setupRecyclerView(binding.fillUpList, 1, recyclerAdapter)
        // The layout's own toolbar stays hidden in this list.
        binding.gasTrackerListToolbar.root.visibility = View.GONE
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reset and delete-entries are handled here and return true; any other item goes to the
        // base implementation.
        return when (item.itemId) {
            R.id.gasTrackerReset -> {
                showResetDialog()
                return true
            }

            R.id.gasTrackerDeleteEntries -> {
                startActivity(
                    GasTrackerFillUpsDeleteActivity.newIntent(
                        requireContext(),
                        viewModel.vehicle,
                        fromDashboard
                    )
                )
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Outside debug mode, the three items keep whatever visibility the menu resource gives
        // them.
        if(debugEnabled){
            menu.findItem(R.id.menu_reset_got_it).isVisible = true
            menu.findItem(R.id.gasTrackerDeleteEntries).isVisible = true
            menu.findItem(R.id.gasTrackerReset).isVisible = true
        }
        activity?.onPrepareOptionsMenu(menu)
    }

    private fun showDeleteConfirmation(fillUp: GasFillUp) {
        val dialog = ConfirmDialog.newInstance(R.string.msg_confirm_delete_fill_up)
            .setPositiveAction { deleteFillUp(fillUp) }
        dialog.show(requireActivity())
    }

    /**
     * A null fill-up only logs a warning and deletes nothing; otherwise the single fill-up is
     * wrapped in a list for deleteFillUps.
     */
    private fun deleteFillUp(fillUpToDelete: GasFillUp?) {
        if (fillUpToDelete == null) {
            Timber.w("onConfirmDeleteFillUp: fillUp to delete was not given!")
        } else {
            viewModel.deleteFillUps(listOf(fillUpToDelete), viewModel.vehicle)
        }
    }

    private fun openEditFillUp(fillUp: GasFillUp) {
        val intent = ManageGasFillUpActivity.createIntent(
            requireActivity(),

            viewModel.vehicle,
            fillUp,
            fromDashboard
        )
        requireActivity().startActivity(intent)
    }

    private fun showProgress() {
        binding.fillUpsDelete.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.fillUpsDelete.visibility = View.GONE
    }

    fun showResetDialog() {
        val isMetric = viewModel.vehicle.metric()
        // Nothing is shown when the fragment has no activity.
        activity?.let { activ ->
            val msg = when {
                // For French locales, the miles-per-gallon label fills the first format argument,
                // with a leading space, and the second argument is empty. For other locales the
                // same label fills the second argument. Metric vehicles get the litres-per-100 km
                // label in parentheses as the second argument in both cases.
                RegionDetector.getLocale() == Locale.FRENCH || RegionDetector.getLocale() == Locale.CANADA_FRENCH -> {
                    when {
                        !isMetric -> getString(R.string.reset_fuel_tracker_message,
                            " " + getString(R.string.label_miles_per_gallon), "")
                        else -> getString(R.string.reset_fuel_tracker_message, "", "("+ getString(R.string.label_litres_per_100km) +")")
                    }
                }
                else -> {
                    when {
                        !isMetric -> getString(
                            R.string.reset_fuel_tracker_message,
                            "", getString(R.string.label_miles_per_gallon)
                        )
                        else -> getString(R.string.reset_fuel_tracker_message, "", "("+ getString(R.string.label_litres_per_100km) +")")
                    }
                }
            }

            val dialog = ConfirmDialog.newInstanceWithMessage(msg, R.string.reset_fuel_tracker)
            dialog.setPositiveButton(R.string.reset)
            dialog.setNegativeButton(R.string.btn_cancel)
            dialog.setPositiveAction(::resetFillUps)
            dialog.setNegativeAction { dismissDialog(dialog) }
            dialog.show(activ)
        }
    }

    private fun resetFillUps() {
        // Deletes every fill-up in the adapter's fillUps list for the current vehicle, in one
        // deleteFillUps call.
        viewModel.deleteFillUps(recyclerAdapter.fillUps, viewModel.vehicle)
    }

    private fun dismissDialog(dialog: ConfirmDialog?) {
        dialog?.dismiss()
    }
}
