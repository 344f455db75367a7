/*
 * Shows a list of vehicles for a help-feedback flow. Depending on the VehicleAction parsed from
 * the navigation arguments, it either navigates onward once a vehicle is picked or lets the user
 * remove the picked vehicle. The title, screen name and tracking category are lazy values derived
 * from that action, and the base class reads them in onViewCreated and onStart. Two view-model
 * streams, subscribed in onStart, feed the adapter and the selection handler. In remove mode, two
 * delete buttons are gated on a consent checkbox, and each one opens
 * DeleteVehicleSuccessDialogFragment.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.HelpVehicleListBinding
import com.dranonia.tormerex.feature.sidemenu.feedback.VehicleAction
import com.dranonia.tormerex.feature.sidemenu.feedback.adapter.VehicleAdapter
import com.dranonia.tormerex.feature.sidemenu.feedback.uimodel.UiVehicle
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.ActionableItem
import com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleListViewModel
import com.dranonia.util.view.AccessibilityUtils
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HelpVehicleListFragment : VehicleFeedbackFragment() {

    override val title: String by lazy { resolveTitle() }

    override val screenName: String by lazy { resolveScreenName() }

    override val category: String by lazy { resolveCategory() }

    lateinit var binding: HelpVehicleListBinding

    private val navArgs: HelpVehicleListFragmentArgs by navArgs()

    private val viewModel: HelpVehicleListViewModel by viewModels { createViewModelFactory() }

    /**
     * Every value that depends on the mode traces back to this parse of navArgs.vehicleAction, so
     * the first read of title, screenName or category triggers it.
     */
    private val vehicleAction: VehicleAction by lazy { resolveVehicleAction() }

    private val adapter: VehicleAdapter by lazy { createAdapter() }

    private fun createViewModelFactory() = viewModelFactory

    private fun createAdapter() = VehicleAdapter(photoManager.photoCache, vehicleAction)

    private fun resolveVehicleAction() = VehicleAction.valueOf(navArgs.vehicleAction)

    private fun resolveTitle() = getString(vehicleAction.titleId)

    /**
     * Example: a remove action gives the screen name "Feedback - Help - Remove" and the category
     * "Feedback Remove Cars"; any other action gives "Feedback - Help" and "Feedback Which Car".
     */
    private fun resolveScreenName() = when {
        vehicleAction.isRemoveVehicleAction -> "Feedback - Help - Remove"
        else -> "Feedback - Help"
    }

    private fun resolveCategory() = when {
        vehicleAction.isRemoveVehicleAction -> "Feedback Remove Cars"
        else -> "Feedback Which Car"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = HelpVehicleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Both subscriptions go into the base class's disposables, which onDestroyView clears.
        // They work on the IO scheduler and deliver results on the main thread, so the callbacks
        // can touch views.
        disposables.add(viewModel.vehicleItems
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onVehicleListLoaded))
        disposables.add(viewModel.selectedVehicle
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onVehicleLoaded))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vehicleList.adapter = adapter
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.vehicleList.layoutManager = layoutManager
        val dividerItemDecoration =
            DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        ResourcesCompat.getDrawable(
            binding.vehicleList.resources,
            R.drawable.divider_vertical,
            binding.vehicleList.context.theme
        )?.let { dividerItemDecoration.setDrawable(it) }
        binding.vehicleList.addItemDecoration(dividerItemDecoration)
        binding.vehicleList.isNestedScrollingEnabled = false

        when {
            // Only remove mode wires the delete buttons, the consent checkbox and the back button.
            // In the other mode, those views keep whatever state the layout gives them.
            vehicleAction.isRemoveVehicleAction -> {
                binding.helpVehicleListTitle.text = getString(R.string.title_select_vehicle_to_remove)
                setupButtons()
            }
            else -> binding.helpVehicleListTitle.text = getString(R.string.title_which_vehicle)
        }
    }

    private fun setupButtons() {
        binding.notOwningThisVehicleBtn.setOnClickListener(this::onNoLongerOwnClicked)
        binding.neverOwnedThisVehicleBtn.setOnClickListener(this::onNeverOwnedClicked)
        binding.consentCheckbox.setOnCheckedChangeListener(this::onAlertToggled)

        // Show the back button, announce it as a button and adjust its bottom padding
        binding.goBackButton.run {
            setOnClickListener(this@HelpVehicleListFragment::onBackToGarageClicked)
            isVisible = true
            AccessibilityUtils.setAccessibilityDelegate(this) {
                it.setClassName(Button::class.java.name)
                it.setClickable(true)
            }
            ViewMarginHelper.adjust(this, AdjustmentEdge.PADDING_BOTTOM)
        }
    }

    private fun onVehicleListLoaded(vehicleList: java.util.ArrayList<ActionableItem<UiVehicle>>?) {
        // A null list from the stream throws a NullPointerException here because of !!.
        adapter.setItems(vehicleList!!)
    }

    private fun onVehicleLoaded(optional: Optional<Vehicle>) {
        val vehicle = optional.orNull()
        // The when has no else, so in the non-remove mode an empty selection does nothing. In
        // remove mode, the removal controls show only while a vehicle is selected; for example, an
        // empty Optional hides removeVehicleGroup.
        when {
            vehicleAction.isRemoveVehicleAction ->
                binding.removeVehicleGroup.isVisible = vehicle != null

            vehicle != null -> {
                // The !! throws if createAction returns null for this action. The selection is
                // cleared only after navigate returns.
                navController.navigate(VehicleAction.createAction(vehicleAction, vehicle, true)!!)
                viewModel.clearSelectedVehicle()
            }
        }
    }

    private fun onNoLongerOwnClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        showDeleteSuccessDialog()
        carCareTrackingHelper.trackEvent("NoLongerOwnCar", "Feedback Remove Cars", "Feedback - Help - Remove")
    }

    private fun onNeverOwnedClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        showDeleteSuccessDialog()
        carCareTrackingHelper.trackEvent("NeverOwnedCar", "Feedback Remove Cars", "Feedback - Help - Remove")
    }

    private fun showDeleteSuccessDialog() {
        // The removal is requested from the view model before the dialog is added. Both delete
        // buttons share this path and differ only in the event name they track afterwards.
        viewModel.removeSelectedVehicle()
        DeleteVehicleSuccessDialogFragment().addTo(requireActivity())
    }

    /**
     * Example: checking the box turns its text to the alert colour and enables both delete
     * buttons. Unchecking restores text_primary and disables them again, so deleting needs
     * explicit consent.
     */
    private fun onAlertToggled(@Suppress("UNUSED_PARAMETER") buttonView: CompoundButton, isChecked: Boolean) = binding.run {
        consentCheckbox.setTextColor(ContextCompat.getColor(requireContext(), if (isChecked) R.color.alert else R.color.text_primary))
        notOwningThisVehicleBtn.isEnabled = isChecked
        neverOwnedThisVehicleBtn.isEnabled = isChecked
    }

    private fun onBackToGarageClicked(@Suppress("UNUSED_PARAMETER") sender: View) {
        carCareTrackingHelper.trackEvent(requireContext(), "car_deleted_success")
        carCareTrackingHelper.trackEvent(requireContext(), "back_to_garage_tapped")
        // Unlike the dialog's button, this finishes the activity without starting MainActivity
        // again.
        activity?.finish()
    }

}
