/*
 * A full-screen dialog that lets the user pick entries from a map of id to a label and
 * selected-flag pair, then hands the chosen ids back through a callback. newInstance packs the
 * title, the map, a rating-mode flag and the callback into the arguments bundle, and lazy
 * properties read them back on first use. In normal mode each row toggles its own flag in the
 * shared map. In rating mode a click clears every flag, sets only the clicked one and rebuilds the
 * list. The apply button reports the flagged ids in map order and dismisses the dialog.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.subfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dranonia.core_analytics.tracking.TrackAction
import com.dranonia.core_analytics.tracking.TrackDepartment
import com.dranonia.core_analytics.tracking.TrackState
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SelectableItemModel
import com.dranonia.tormerex.StarRatingItemModel
import com.dranonia.tormerex.databinding.ArraySelectorBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import java.io.Serializable

class ArraySelectorFragment : BaseDialogFragment() {

    private lateinit var binding: ArraySelectorBinding

    private val titleRes: Int by lazy { requireArguments().getInt(titleArgKey) }

    /**
     * This map is both the input and the live selection state: row clicks write into it, and
     * finishWithSelection reads it. Its insertion order fixes the order of both the rows and the
     * returned ids.
     */
    private val selectedItems: LinkedHashMap<Int, Pair<String, Boolean>> by lazy {
        requireArguments().getSerializable(itemsArgKey) as LinkedHashMap<Int, Pair<String, Boolean>>
    }

    private val onFinish: (List<Int>) -> Unit by lazy {
        // The callback can sit in the bundle only because newInstance casts the lambda to
        // Serializable before storing it.
        requireArguments().getSerializable(onFinishArgKey) as (List<Int>) -> Unit
    }

    private val forRatingFilter: Boolean by lazy {
        requireArguments().getBoolean(ratingArgKey)
    }

    private fun finishWithSelection() {
        // Example: {1 to ("A", true), 2 to ("B", false), 3 to ("C", true)} gives [1, 3]. An empty
        // map, or one with no flagged entry, gives an empty list. The callback runs before
        // dismiss.
        onFinish.invoke(selectedItems.filter { it.value.second }.keys.toList())
        dismiss()
    }

    private fun setupToolbar() {
        val mToolbar = binding.toolbarLayout.toolbar
        mToolbar.title = requireContext().getString(titleRes)
        mToolbar.setNavigationOnClickListener(::onCloseClick)
        mToolbar.setNavigationContentDescription(R.string.navigate_up)
        mToolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_clear_white_24dp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ArraySelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.DialogSlideInFromRightAnimation)
        setupToolbar()
        binding.recyclerView.setItemSpacingDp(ITEM_SPACING_DP)
        binding.recyclerView.withModels {
            if (!forRatingFilter) {
                selectedItems.forEach { listItem ->
                    add(
                        SelectableItemModel()
                            .id(listItem.key)
                            .title(listItem.value.first)
                            .selected(listItem.value.second)
                            .onClickListener { v ->
                                val tx = v as CheckedTextView
                                // toggle flips the view first, so isChecked already holds the new
                                // state that is written into the map. The list is not rebuilt
                                // here; the checked view shows the change itself.
                                tx.toggle()
                                selectedItems[listItem.key] =
                                    listItem.value.first to tx.isChecked
                            }
                    )
                }
            } else {
                selectedItems.forEach { listItem ->
                    // Only one rating can be selected at a time
                    fun onListItemRatingFilterClick() {
                        // Clearing every entry and then setting the clicked one keeps at most one
                        // flag true. Writing to existing keys leaves the LinkedHashMap order
                        // unchanged. requestModelBuild reruns this block so every row shows the
                        // new selection.
                        selectedItems.forEach { selectedItem ->
                            selectedItems[selectedItem.key] = selectedItem.value.first to false
                        }
                        selectedItems[listItem.key] = listItem.value.first to true
                        requestModelBuild()
                    }

                    add(
                        StarRatingItemModel()
                            .id(listItem.key)
                            .title(listItem.value.first)
                            .run {
                                // The row whose label equals the localized "any" string shows no
                                // stars. Every other label must start with a number, e.g. "4
                                // stars" gives rating 4.0. A first word that is not a number makes
                                // toFloat throw while the list is built.
                                if (listItem.value.first == requireContext().getString(R.string.txt_any)) {
                                    hasRating(false)
                                } else {
                                    // The rating is the first word of the title
                                    rating(
                                        listItem.value.first
                                            .split(" ")
                                            .first()
                                            .toFloat()
                                    ).hasRating(true)
                                }
                            }
                            .onClickListener { onListItemRatingFilterClick() }
                            .selected(listItem.value.second)
                            .run {
                                // Screen readers hear the label followed by the selected or
                                // not-selected text, e.g. "4 stars, selected".
                                if (listItem.value.second) {
                                    contentDescription(listItem.value.first + ", " + requireContext().getString(R.string.selected))
                                } else {
                                    contentDescription(listItem.value.first + ", " + requireContext().getString(R.string.not_selected))
                                }
                            }
                    )
                }
            }
        }
        binding.applyButton.setOnClickListener {
            if (forRatingFilter) {
                // Tracking is sent only in rating mode, and before the callback runs.
                carCareTrackingHelper.trackAction(
                    TrackAction.FILTER_SHOP_RATING,
                    TrackState.CONNECTION_LOCATION_STAR_RATINGS,
                    TrackDepartment.SVC_SHOPS
                )
            }
            finishWithSelection()
        }
    }

    /**
     * Closing dismisses without calling onFinish, so the caller receives no result.
     */
    private fun onCloseClick(view: android.view.View) {
        dismiss()
    }

    override fun getTheme(): Int {
        return R.style.Theme_TormeRex
    }

    companion object {

        private const val ITEM_SPACING_DP = 8

        private const val TITLE_ARG_KEY: String = "extra_title"
        /**
         * Each accessor simply returns its constant key, so the same keys are used for writing and
         * reading the bundle.
         */
        private val titleArgKey: String
            get() = TITLE_ARG_KEY
        private const val ITEMS_ARG_KEY: String = "extra_items"
        private val itemsArgKey: String
            get() = ITEMS_ARG_KEY
        private const val ON_FINISHED_ARG_KEY: String = "extra_onfinished"
        private val onFinishArgKey: String
            get() = ON_FINISHED_ARG_KEY
        private const val RATING_ARG_KEY: String = "extra_rating"
        private val ratingArgKey: String
            get() = RATING_ARG_KEY

        /**
         * Create the fragment only through this factory: every lazy property calls
         * requireArguments, which throws if no arguments were set.
         */
        fun newInstance(
            @StringRes titleRes: Int,
            selectedItems: LinkedHashMap<Int, Pair<String, Boolean>>,
            isForRating: Boolean,
            onFinish: (List<Int>) -> Unit
        ): ArraySelectorFragment {
            return ArraySelectorFragment().apply {
                arguments = Bundle().apply {
                    putInt(titleArgKey, titleRes)
                    putSerializable(itemsArgKey, selectedItems)
                    putSerializable(onFinishArgKey, onFinish as Serializable)
                    putBoolean(ratingArgKey, isForRating)
                }
            }
        }
    }
}
