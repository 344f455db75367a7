/*
 * Full-screen dialog that edits the service-shop Filters held by the parent fragment's
 * ServiceShopsViewModel. Each toggle, radio group and selection button replaces viewModel.filters
 * with a copy that changes one field, so the view model holds every choice as soon as it is made;
 * the apply button and the navigation icon only dismiss. List-valued filters open a
 * ShopFilterOptionsDialog built from a string-array resource and pre-checked from the current map
 * keys; its callback stores the new map and rebinds the layout. The refresh menu item resets both
 * the layout and the view model to Filters.DEFAULT.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.subfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ServiceShopsFiltersBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsViewModel
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.filtering.Filters
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.filtering.SearchRadius
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.filtering.SortOrder
import com.dranonia.util.region.Region
import com.dranonia.util.resources.stringArrayToMap
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class ServiceShopsFiltersDialog : BaseDialogFragment() {

    companion object {

        /**
         * Takes no arguments, because everything the dialog shows is read from the shared view
         * model.
         */
        fun newInstance(): ServiceShopsFiltersDialog = ServiceShopsFiltersDialog()
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ServiceShopsFiltersBinding

    /**
     * Scoped to the parent fragment so that this dialog and its host share one view model
     * instance; requireParentFragment throws if the dialog is not added through a fragment's
     * childFragmentManager.
     */
    val viewModel: ServiceShopsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = ServiceShopsFiltersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewMarginHelper.adjust(binding.applyButton, AdjustmentEdge.MARGIN_BOTTOM)

        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)

        setupToolbar()

        // Pushes the current filters into the layout so a reopened dialog shows the earlier
        // choices.
        binding.setFilter(viewModel.filters)

        // Number of nearby shops in the current state
        viewModel.stateFlow.map { state ->
            state.shops.count { it.type.isNearby() }
        }.onEach { count ->
            binding.setSelectedFilterId(count)
        }.launchIn(lifecycleScope)

        // CheckedTextView does not change its checked state on click, so each toggle handler flips
        // it first and then copies the new state into the filters.
        binding.filterOpenNow.setOnClickListener(this::onFilterOneToggled)
        binding.filterOpen.setOnClickListener(this::onFilterTwoToggled)

        val filterThree = binding.filterNearby
        // For Region.CA accounts the third toggle is hidden; it still gets its listener, and its
        // couponsAvailable value stays as it was in the filters.
        if (dranoniaAccountManager.dranoniaAccount.region == Region.CA) {
            filterThree.visibility = View.GONE
        }

        filterThree.setOnClickListener(this::onFilterThreeToggled)

        // Listeners receive the newly checked id; ids not handled in the when branches leave the
        // filters unchanged.
        binding.sortGroup.setOnCheckedChangeListener(this::onSortOptionChanged)
        binding.filterGroup.setOnCheckedChangeListener(this::onDistanceChanged)

        // Each button opens a selection dialog for one map-valued filter: filterDistance for
        // services, filterRating for makes, filterAll for amenities and filterService for ratings.
        binding.filterDistance.setOnClickListener(this::onServicesClicked)
        binding.filterRating.setOnClickListener(this::onMakesClicked)
        binding.filterAll.setOnClickListener(this::onAmenitiesClicked)
        binding.filterService.setOnClickListener(this::onRatingClicked)

        // Give the dialog's root view accessibility focus.
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        view.requestFocus()

        // Only the labels switch to kilometre strings; onDistanceChanged still stores
        // SearchRadius.Miles5 to Miles50 for the same radio ids.
        if (viewModel.vehicle.value.metric) {
            binding.radioNearby.text = getString(R.string.filter_shops_5_km)
            binding.radioAll.text = getString(R.string.filter_shops_10_km)
            binding.radioOpen.text = getString(R.string.filter_shops_25_km)
            binding.radioRating.text = getString(R.string.filter_shops_50_km)
        }

        // Dismissing is all that is needed here, because every change was already written to
        // viewModel.filters.
        binding.applyButton.setOnClickListener(this::onCloseClicked)

        // Every child of each group gets its own delegate, so accessibility services report those
        // children as Button instead of their own class.
        binding.sortGroup.children.forEach { button ->
            ViewCompat.setAccessibilityDelegate(button, SortGroupButtonDelegate())
        }

        binding.filterGroup.children.forEach { button ->
            ViewCompat.setAccessibilityDelegate(button, DistanceGroupButtonDelegate())
        }
    }

    override fun getTheme(): Int {
        return R.style.Theme_TormeRex
    }

    /**
     * The menu listener is set before the menu is inflated, so it is in place for the refresh item
     * from the start.
     */
    private fun setupToolbar() {
        binding.filterState.toolbar.apply {
            setOnMenuItemClickListener(this@ServiceShopsFiltersDialog::onMenuItemClicked)
            inflateMenu(R.menu.menu_refresh)
            title = getString(R.string.filter)

            setNavigationOnClickListener(this@ServiceShopsFiltersDialog::onNavigateUpClicked)
            setNavigationContentDescription(R.string.navigate_up)
            navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_clear_white_24dp)
        }
    }

    /**
     * The cast throws ClassCastException if this handler is attached to a view that is not a
     * CheckedTextView. Example: an unchecked button becomes checked on toggle, so openNow becomes
     * true.
     */
    private fun onFilterOneToggled(view: View) {
        val button = view as CheckedTextView
        button.toggle()
        viewModel.filters = viewModel.filters.copy(openNow = button.isChecked)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onFilterTwoToggled(view: View) {
        val button = view as CheckedTextView
        button.toggle()
        viewModel.filters = viewModel.filters.copy(appointmentOnline = button.isChecked)
    }

    private fun onFilterThreeToggled(view: View) {
        val button = view as CheckedTextView
        button.toggle()
        viewModel.filters = viewModel.filters.copy(couponsAvailable = button.isChecked)
    }

    /**
     * Example: checking sortRadioGroupRating stores SortOrder.Rating. Cleared selections (id -1)
     * reach the else branch and change nothing.
     */
    private fun onSortOptionChanged(radioGroup: RadioGroup, id: Int) {
        when (id) {
            R.id.sortRadioGroupDistance -> {
                viewModel.filters = viewModel.filters.copy(sortBy = SortOrder.Default)
            }

            R.id.sortRadioGroupFavorites -> {
                viewModel.filters = viewModel.filters.copy(sortBy = SortOrder.Favorites)
            }

            R.id.sortRadioGroupRating -> {
                viewModel.filters = viewModel.filters.copy(sortBy = SortOrder.Rating)
            }

            else -> return
        }
    }

    /**
     * The stored radius depends only on which radio id is checked, not on the metric labels set in
     * onViewCreated.
     */
    private fun onDistanceChanged(radioGroup: RadioGroup, id: Int) {
        when (id) {
            R.id.distanceRadioGroup5 -> {
                viewModel.filters = viewModel.filters.copy(distance = SearchRadius.Miles5)
            }

            R.id.distanceRadioGroup10 -> {
                viewModel.filters = viewModel.filters.copy(distance = SearchRadius.Miles10)
            }

            R.id.distanceRadioGroup25 -> {
                viewModel.filters = viewModel.filters.copy(distance = SearchRadius.Miles25)
            }

            R.id.distanceRadioGroup50 -> {
                viewModel.filters = viewModel.filters.copy(distance = SearchRadius.Miles50)
            }

            else -> return
        }
    }

    /**
     * The current services keys are passed in so the options dialog opens with them already
     * checked.
     */
    private fun onServicesClicked(view: View) {
        showSelectionDialog(
            R.string.filter_shops_services,
            R.array.shop_services,
            viewModel.filters.services.keys.toList(),
            forRatingFilter = false,
            this::onServicesSelected
        )
    }

    /**
     * The result replaces the whole services map; it is not merged with the earlier selection.
     */
    private fun onServicesSelected(result: LinkedHashMap<Int, String>) {
        viewModel.filters = viewModel.filters.copy(services = result)
    }

    private fun onMakesClicked(view: View) {
        showSelectionDialog(
            R.string.filter_shops_makes,
            R.array.makes,
            viewModel.filters.makes.keys.toList(),
            forRatingFilter = false,
            this::onMakesSelected
        )
    }

    private fun onMakesSelected(result: LinkedHashMap<Int, String>) {
        viewModel.filters = viewModel.filters.copy(makes = result)
    }

    private fun onAmenitiesClicked(view: View) {
        showSelectionDialog(
            R.string.filter_shops_amenities,
            R.array.shop_amenities,
            viewModel.filters.amenities.keys.toList(),
            forRatingFilter = false,
            this::onAmenitiesSelected
        )
    }

    private fun onAmenitiesSelected(result: LinkedHashMap<Int, String>) {
        viewModel.filters = viewModel.filters.copy(amenities = result)
    }

    /**
     * This is the only call that passes forRatingFilter = true.
     */
    private fun onRatingClicked(view: View) {
        showSelectionDialog(
            R.string.service_shop_rating,
            R.array.shop_ratings,
            viewModel.filters.ratings.keys.toList(),
            forRatingFilter = true,
            this::onRatingSelected
        )
    }

    private fun onRatingSelected(result: LinkedHashMap<Int, String>) {
        viewModel.filters = viewModel.filters.copy(ratings = result)
    }

    /**
     * Returns true for every item, so clicks on other menu items are consumed as well. The layout
     * and the view model are both reset, so what is shown matches the stored filters.
     */
    private fun onMenuItemClicked(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_refresh) {
            binding.setFilter(Filters.DEFAULT)
            viewModel.filters = Filters.DEFAULT
        }

        return true
    }

    private fun onNavigateUpClicked(view: View) {
        dismiss()
    }

    /**
     * Builds an insertion-ordered map of key to (name, wasSelected). Example: if the array gives
     * keys 1, 2 and 3 and oldSelection is [2], items becomes {1: (name1, false), 2: (name2, true),
     * 3: (name3, false)}. The callback maps the returned keys back to names in that order, so a
     * selection of [3, 1] yields {3: name3, 1: name1}.
     */
    fun showSelectionDialog(
        titleRes: Int,
        listRes: Int,
        oldSelection: List<Int>,
        forRatingFilter: Boolean,
        onSelected: (result: LinkedHashMap<Int, String>) -> Unit
    ) {
        val items: LinkedHashMap<Int, Pair<String, Boolean>> = linkedMapOf()

        resources.stringArrayToMap(listRes)
            .forEach { (key, name) -> items[key] = Pair(name, oldSelection.contains(key)) }

        val dialog = ShopFilterOptionsDialog.newInstance(titleRes, items, forRatingFilter)
        dialog.setOnSelectionChanged { newSelection ->
            val result: LinkedHashMap<Int, String> = linkedMapOf()

            // The !! throws NullPointerException if the options dialog returns a key that is not
            // in items.
            newSelection.forEach { key -> result[key] = items[key]!!.first }

            // onSelected runs before the rebind, so setFilter already sees the updated
            // viewModel.filters.
            onSelected(result)
            binding.setFilter(viewModel.filters)
        }

        // Added with a null tag through the child fragment manager; commit is asynchronous, so the
        // dialog appears after the current call returns.
        childFragmentManager.beginTransaction().add(dialog, null).commit()
    }

    /**
     * Setting className to Button makes accessibility services announce each sort option as a
     * button rather than a radio button.
     */
    private class SortGroupButtonDelegate : AccessibilityDelegateCompat() {

        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Button::class.java.name
        }
    }

    /**
     * Same as SortGroupButtonDelegate, applied to the distance group's children.
     */
    private class DistanceGroupButtonDelegate : AccessibilityDelegateCompat() {

        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Button::class.java.name
        }
    }
}
