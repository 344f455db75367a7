/*
 * Shows a full-screen list of filter options read from its arguments, either as independent
 * checkboxes or, for ratings, as single-choice rows with a rating bar. newInstance packs the
 * title, an ordered map of id to (label, selected) and the rating flag into the arguments, and the
 * lazy properties read them back on first use. Each tap updates that map, then asks Epoxy to
 * rebuild the rows from it. The apply button passes the ids whose flag is true to the callback set
 * through setOnSelectionChanged, then dismisses the dialog.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.subfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.dranonia.core_analytics.tracking.TrackAction
import com.dranonia.core_analytics.tracking.TrackDepartment
import com.dranonia.core_analytics.tracking.TrackState
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ArraySelectorBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.ListItemCheckableBindingModel
import com.dranonia.tormerex.ListItemRatingFilterBindingModel
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import java.util.LinkedHashMap

class ShopFilterOptionsDialog : BaseDialogFragment() {

    /**
     * All three values are read lazily from the arguments, so they must not be touched before
     * newInstance has set them. selectedItems is the single mutable state the rows are built from
     * and that taps change.
     */
    @get:StringRes
    val titleRes by lazy { readTitleRes() }
    val selectedItems by lazy { readSelectedItems() }
    val isForRating by lazy { readIsForRating() }

    private lateinit var binding: ArraySelectorBinding
    /**
     * Set by the host; when it is null, applying still dismisses but reports nothing.
     */
    private var onSelectionChanged: ((List<Int>) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ArraySelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.run {
            setWindowAnimations(R.style.DialogSlideInFromRightAnimation)
        }

        setupToolbar()
        // Each model build walks selectedItems, so a later requestModelBuild redraws every row
        // from the map's current values.
        binding.recyclerView.run {
            setItemSpacingDp(itemSpacing)
            withModels {
                buildFilterModels(this)
            }
        }

        binding.updateSelectedButton.run {
            setOnClickListener { onApplyClicked(it) }
            ViewMarginHelper.adjust(this, AdjustmentEdge.MARGIN_BOTTOM)
        }
    }

    override fun getTheme(): Int {
        return R.style.Theme_TormeRex
    }

    fun setOnSelectionChanged(block: ((List<Int>) -> Unit)?) {
        onSelectionChanged = block
    }

    fun applySelection() {
        // Keeps the map's insertion order: for {1=(A,true), 2=(B,false), 3=(C,true)} the callback
        // gets [1, 3].
        onSelectionChanged?.invoke(selectedItems.filterValues { it.second }.keys.toList())
        onNavigateUp()
    }

    private fun buildFilterModels(controller: EpoxyController) {
        // Non-rating lists allow any number of checked rows; rating lists keep exactly one
        // selected through selectExclusively.
        if (!isForRating) {
            selectedItems.forEach { (id, itemPair) ->
                ListItemCheckableBindingModel()
                    .setIds(id)
                    .text(itemPair.first)
                    .setChecked(itemPair.second)
                    .setClickListener { view -> toggleItem(view, id, itemPair) }
                    .addTo(controller)
            }
        } else {
            selectedItems.forEach { (id, itemPair) ->
                val onClicked = { selectExclusively(id, itemPair, controller) }

                ListItemRatingFilterBindingModel()
                    .setIds(id)
                    .text(itemPair.first)
                    .apply {
                        // The row whose label equals the localized "any" string has no number, so
                        // it hides its rating bar.
                        if (itemPair.first == requireContext().getString(R.string.txt_any)) {
                            setRatingBarVisibility(false)
                        } else {
                            // Other labels must start with a number followed by a space, so a
                            // label such as "4.5 and up" gives 4.5f. A first token that is not a
                            // number makes toFloat throw.
                            setRating(itemPair.first.split(" ").first().toFloat())
                            setRatingBarVisibility(true)
                        }
                    }
                    .setClickListener { _ -> onClicked.invoke() }
                    .setClicked(itemPair.second)
                    .apply {
                        // The spoken description appends the selected or not-selected word so
                        // screen readers announce the row's state.
                        if (itemPair.second) {
                            setContentDescription("${itemPair.first}, ${requireContext().getString(R.string.selected)}")
                        } else {
                            setContentDescription("${itemPair.first}, ${requireContext().getString(R.string.not_selected)}")
                        }
                    }
                    .addTo(controller)
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbarLayout.toolbar.run {
            title = requireContext().getString(titleRes)
            setNavigationOnClickListener { onNavigateUp() }
            setNavigationContentDescription(R.string.navigate_up)
            setNavigationIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_clear_white_24dp))
        }
    }

    private fun onApplyClicked(button: View) {
        // Only the rating variant is tracked before the selection is applied.
        if (isForRating) {
            carCareTrackingHelper.trackAction(
                TrackAction.FILTER_SHOP_RATING,
                TrackState.CONNECTION_LOCATION_STAR_RATINGS,
                TrackDepartment.SVC_SHOPS
            )
        }
        applySelection()
    }

    private fun onNavigateUp() {
        dismiss()
    }

    private fun toggleItem(
        view: View,
        id: Int,
        items: Pair<String, Boolean>
    ) {
        (view as CheckedTextView).run {
            // The view is toggled directly and the map takes its new state; the models are then
            // rebuilt so a rebound row shows that state.
            toggle()
            selectedItems[id] = Pair(items.first, isChecked)
            binding.recyclerView.requestModelBuild()
        }
    }

    private fun selectExclusively(
        id: Int,
        items: Pair<String, Boolean>,
        controller: EpoxyController
    ) {
        // Replacing the value of an existing key is not a structural change to the LinkedHashMap,
        // so writing while iterating does not throw. Every row is cleared first, then only the
        // tapped id is set.
        selectedItems.forEach { (key, values) ->
            selectedItems[key] = Pair(values.first, false)
        }

        selectedItems[id] = Pair(items.first, true)

        // Rebuilding redraws all rows, so the previously selected row shows as cleared.
        controller.requestModelBuild()
    }

    private fun EpoxyModel<*>.addToController(controller: EpoxyController) {
        controller.add(this)
    }

    private fun readIsForRating(): Boolean {
        return requireArguments().getBoolean(ratingKey)
    }

    private fun readTitleRes(): Int {
        return requireArguments().getInt(titleKey)
    }

    private fun readSelectedItems(): LinkedHashMap<Int, Pair<String, Boolean>> {
        // Unchecked cast: the arguments must hold the map put there by newInstance, or the first
        // access of selectedItems throws ClassCastException.
        return requireArguments().getSerializable(itemsKey) as LinkedHashMap<Int, Pair<String, Boolean>>
    }

    companion object {

        private const val itemSpacing = 8
        private const val titleKey = "extra_title"
        private const val itemsKey = "extra_items"
        private const val ratingKey = "extra_rating"

        /**
         * The arguments are the only input, so the title, items and rating flag survive the dialog
         * being recreated. The selection callback is not among them and has to be set through
         * setOnSelectionChanged.
         */
        fun newInstance(
            @StringRes titleRes: Int,
            selectedItems: LinkedHashMap<Int, Pair<String, Boolean>>,
            isForRating: Boolean
        ): ShopFilterOptionsDialog {

            return ShopFilterOptionsDialog().apply {
                arguments = Bundle().apply {
                    putInt(titleKey, titleRes)
                    putSerializable(itemsKey, selectedItems)
                    putBoolean(ratingKey, isForRating)
                }
            }
        }
    }
}
