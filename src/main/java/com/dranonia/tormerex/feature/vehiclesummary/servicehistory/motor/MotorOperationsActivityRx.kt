/*
 * Lets the user pick motor operations from a grouped list and hands the picked set back to the
 * caller as the activity result. onCreate reads the launch extras, builds the two lists and the
 * ViewModel, and onPostCreate starts collecting the ViewModel's uiModel and operations flows plus
 * an Rx stream of search-box text. Trimmed search text goes to setFilter, each uiModel is drawn as
 * loading, results or error, and the size of operations drives the bottom bar and the toolbar
 * item's state. The searchState field links that toolbar item, the operations collector and the
 * recent-operations panel. Back presses ask for confirmation while anything is selected.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.MotorOperation
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityMotorOperationsBinding
import com.dranonia.tormerex.databinding.ListStatusBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewTextUtils
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.getTrimmedText
import com.dranonia.tormerex.feature.util.setupVerticalList
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.adapter.MotorServiceHistoryAdapter
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.adapter.RecentOperationsAdapter
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.uimodel.MotorOperationsUiModel
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.viewmodel.MotorOperationsViewModel
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent
import com.jakewharton.rxbinding3.widget.textChangeEvents
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class MotorOperationsActivityRx : BaseUserActivity() {

    /**
     * Decides the toolbar item's icon, its title and what tapping it does: CLOSED opens the search
     * box, OPEN hides and clears it, SELECTED returns the selection.
     */
    enum class SearchState {
        CLOSED,
        OPEN,
        SELECTED
    }

    private lateinit var viewModel: MotorOperationsViewModel

    /**
     * Holds only the search-text subscription made in observeViewModel; cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()
    private lateinit var rvAdapter: MotorServiceHistoryAdapter

    private lateinit var binding: ActivityMotorOperationsBinding
    private lateinit var bindingStatus: ListStatusBinding
    private var searchMenuItem: MenuItem? = null
    private var searchState = SearchState.CLOSED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMotorOperationsBinding.inflate(layoutInflater)
        // The status view is attached to the same parent as the main list so it can stand in for
        // it; the cast assumes that parent is a ViewGroup.
        bindingStatus = ListStatusBinding.inflate(layoutInflater, binding.recyclerView.parent as ViewGroup, true)
        setContentView(binding.root)

        // The !! makes the activity crash if started without this extra; createIntent always
        // supplies it.
        val operationsAlreadySelected =
            intent.getParcelableArrayListExtra<MotorOperation>(INTENT_ALREADY_SELECTED_OPERATIONS)!!
        // Both ids fall back to -1 when the extra is absent.
        val vehicleId = intent.getLongExtra(INTENT_VEHICLE_ID, -1)
        val userRecordLocalId = intent.getLongExtra(INTENT_USER_RECORD_LOCAL_ID, -1)

        Timber.d("onCreate: userRecordLocalId = $userRecordLocalId & operationsAlreadySelected = $operationsAlreadySelected")

        rvAdapter = MotorServiceHistoryAdapter()

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = layoutManager

        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = rvAdapter

        binding.recentOpsRecyclerView.setupVerticalList()
        binding.recentOpsRecyclerView.adapter = RecentOperationsAdapter()

        // Stays hidden until a LOADING or ERROR uiModel shows it.
        bindingStatus.root.visibility = View.GONE

        // Moving focus off the search box fires the focus listener below, which hides the
        // recent-operations panel again.
        binding.operationSearch.setOnBackPressed {
            binding.operationSearch.clearFocus()
            binding.recyclerView.requestFocus()
        }
        // Recent operations replace the list only while the box has focus and is empty;
        // setEmptyStateVisible adds further conditions.
        binding.operationSearch.setOnFocusChangeListener { _, hasFocus ->
            setEmptyStateVisible(hasFocus && binding.operationSearch.text.isEmpty())
        }

        binding.addBtn.setOnClickListener { returnSelection() }

        ViewMarginHelper.adjust(binding.addBtn, AdjustmentEdge.MARGIN_BOTTOM)
        ViewMarginHelper.adjust(binding.selectedCount, AdjustmentEdge.MARGIN_BOTTOM)

        // After recreation the last trimmed search text is restored; on a fresh start there is no
        // filter text.
        val initialFilter = savedInstanceState?.getString(SAVE_STATE_FILTER) ?: ""

        viewModel = ViewModelProvider(this, viewModelFactory).get(MotorOperationsViewModel::class.java)
        viewModel.init(operationsAlreadySelected, userRecordLocalId, vehicleId, initialFilter)

        // The positive action finishes without calling setResult, so the caller gets no selection
        // back.
        onBackPressedDispatcher.addCallback(this) {
            if (viewModel.copySelectedOperations().isNotEmpty()) {
                ConfirmDialog.newInstance(R.string.label_discard_changes)
                    .setPositiveAction { finish() }
                    .addTo(this@MotorOperationsActivityRx)
            } else {
                // Currently no items are selected so don't need to confirm discard..
                // Disabling this callback (which is enabled by default) will then allow
                // the framework to propagate its handling of this event.
                isEnabled = false
                // The callback is disabled first because re-dispatching while it is still enabled
                // would call it again; it stays disabled afterwards.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_single_item, menu)
        searchMenuItem = menu.findItem(R.id.menu_item)
        // Applies any state set before the menu existed, for example SELECTED from an early
        // operations emission.
        applySearchState(searchState)
        return true
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Uses the dispatcher rather than finish() so the Up button gets the same discard
            // confirmation as Back.
            android.R.id.home -> {
                ViewUtils.hideKeyboardForActivity(this)
                onBackPressedDispatcher.onBackPressed()
                true
            }

            R.id.menu_item -> {
                when (searchState) {
                    // The focus request fires the focus listener, so recent operations can show at
                    // once in an empty box.
                    SearchState.CLOSED -> {
                        applySearchState(SearchState.OPEN)
                        binding.operationSearch.visibility = View.VISIBLE
                        binding.operationSearchLayout.visibility = View.VISIBLE
                        binding.operationSearch.requestFocus()
                        ViewUtils.showSoftInput(this, binding.operationSearch)
                    }
                    SearchState.OPEN -> {
                        applySearchState(SearchState.CLOSED)
                        binding.operationSearch.visibility = View.GONE
                        binding.operationSearchLayout.visibility = View.GONE
                        // Clearing the text also emits a text-change event, which resets the
                        // ViewModel filter through the Rx stream.
                        binding.operationSearch.setText("")
                        binding.recyclerView.requestFocus()
                        ViewUtils.hideKeyboard(this, binding.operationSearch)
                    }
                    // With items selected the same toolbar item acts as save.
                    SearchState.SELECTED -> {
                        returnSelection()
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * onPostCreate runs after onRestoreInstanceState, so observation starts only once the
     * ViewModel and adapter have their restored state.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        observeViewModel()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Timber.d("onRestoreInstanceState")
        rvAdapter.onRestoreInstanceState(savedInstanceState)

        savedInstanceState.getSerializable(SAVE_VIEW_MODEL_STATE)?.let {
            viewModel.restoreState(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SAVE_STATE_FILTER, binding.operationSearch.getTrimmedText())
        rvAdapter.onSaveInstanceState(outState)
        // During a configuration change the ViewModel instance survives, so the selection only
        // needs saving for the case where the activity is rebuilt without it.
        if (!isChangingConfigurations) {
            Timber.d("onSaveInstanceState: not changing configuration")
            outState.putSerializable(SAVE_VIEW_MODEL_STATE, viewModel.saveSelectedOperations())
        }
    }

    private fun observeViewModel() {
        viewModel
            .uiModel
            .onEach { renderUiModel(uiModel = it) }
            .catch { Timber.e(it) }
            .launchIn(lifecycleScope)

        viewModel
            .operations
            .onEach {
                // For example 3 items shows the bottom bar and switches the toolbar item to save;
                // 0 hides the bar and works out the search state from the views.
                val selectedCount = it.size
                if (selectedCount > 0) {
                    binding.bottomView.visibility = View.VISIBLE
                    applySearchState(SearchState.SELECTED)
                } else {
                    binding.bottomView.visibility = View.GONE

                    // Search counts as open only when both the field and its layout are visible;
                    // if either is GONE it is CLOSED.
                    val state = if (binding.operationSearch.visibility == View.GONE) {
                        SearchState.CLOSED
                    } else if (binding.operationSearchLayout.visibility == View.GONE) {
                        SearchState.CLOSED
                    } else {
                        SearchState.OPEN
                    }

                    applySearchState(state)
                }

                val text = getString(R.string.label_selected, selectedCount)
                binding.selectedCount.text = text
            }
            .catch { Timber.e(it) }
            .launchIn(lifecycleScope)

        // RxBinding's textChangeEvents emits the current text on subscribe, so the filter is set
        // once right away and then on every edit.
        disposables.add(binding
            .operationSearch
            .textChangeEvents()
            .map { trimText(it) }
            .doOnNext { setEmptyStateVisible(it.isEmpty()) }
            .subscribe(
                { viewModel.setFilter(it) },
                { Timber.e(it) }
            )
        )
    }

    /**
     * Trims from both ends by index and copies only the kept range; for "  oil " the left scan
     * stops at index 2, the right scan stops at 4, giving "oil". Empty or all-blank text leaves
     * firstCharIndex past lastCharIndex and returns an empty string.
     */
    private fun trimText(textViewTextChangeEvent: TextViewTextChangeEvent): String {
        var firstCharIndex = 0
        var lastCharIndex = textViewTextChangeEvent.text.length - 1
        var firstCharAlreadyFound = false
        while (firstCharIndex <= lastCharIndex) {
            val charToCheck = if (firstCharAlreadyFound) {
                textViewTextChangeEvent.text[lastCharIndex]
            } else {
                textViewTextChangeEvent.text[firstCharIndex]
            }
            // Treats every char with a code at or below space as blank, the same rule as Java's
            // String.trim, which is wider than Kotlin's isWhitespace.
            val charIsWhiteSpace = charToCheck.code <= ' '.code
            if (firstCharAlreadyFound) {
                if (charIsWhiteSpace) {
                    lastCharIndex--
                } else {
                    break
                }
            } else {
                if (charIsWhiteSpace) {
                    firstCharIndex++
                } else {
                    firstCharAlreadyFound = true
                }
            }
        }
        return textViewTextChangeEvent.text.subSequence(firstCharIndex, lastCharIndex + 1).toString()
    }

    /**
     * Returns a copy of the ViewModel's selection as RESULT_OK, then closes the activity.
     */
    private fun returnSelection() {
        ViewUtils.hideKeyboardForActivity(this)
        val result = Intent().apply {
            putParcelableArrayListExtra(INTENT_MOTOR_OPERATIONS, viewModel.copySelectedOperations())
        }
        setResult(RESULT_OK, result)
        finish()
    }

    private fun showError(e: Throwable?) {
        e?.let {
            // Auth errors are handled first and stop here. Other errors show globally while the
            // list has rows, else in the inline list status.
            if (ErrorHandler.handleAuthError(this, it)) return

            // The adapter's item count decides between a global message and the inline status.
            if (rvAdapter.itemCount > 0) {

                ErrorHandler.showError(this, it)
            } else {
                ViewTextUtils.showListStatus(
                    bindingStatus.root,
                    ErrorHandler.getErrorText(this, it).toString(),
                    true
                )
                bindingStatus.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * States other than these three are ignored here.
     */
    private fun renderUiModel(uiModel: MotorOperationsUiModel) {
        when (uiModel.uiState) {
            MotorOperationsUiModel.UiState.LOADING -> {
                bindingStatus.root.visibility = View.VISIBLE
                ViewTextUtils.showListStatus(
                    bindingStatus.root,
                    getText(R.string.msg_loading).toString(),
                    false
                )
            }
            MotorOperationsUiModel.UiState.SHOW_RESULTS -> {
                bindingStatus.root.visibility = View.GONE

                val operations = uiModel.motorOperations
                // The second argument is true while the search box holds non-blank text, read from
                // the view rather than from the uiModel.
                rvAdapter.submitGroupedData(operations, binding.operationSearch.getTrimmedText().isNotEmpty())

                val recentOperationsAdapter = binding.recentOpsRecyclerView.adapter as RecentOperationsAdapter
                recentOperationsAdapter.setRecentOps(uiModel.recentOperations)
            }
            MotorOperationsUiModel.UiState.ERROR -> {
                showError(uiModel.error)
            }
            else -> {
                // other states need no rendering
            }
        }
    }

    /**
     * Both lists switch between VISIBLE and INVISIBLE, never GONE, so they keep their layout space
     * while swapping. For example, a focused empty box in OPEN state with recent ops shows recent
     * ops; any typed text shows the main list.
     */
    private fun setEmptyStateVisible(visible: Boolean) {
        val showOps = visible && searchState == SearchState.OPEN && (binding.recentOpsRecyclerView.adapter as RecentOperationsAdapter).hasRecentOps()
        binding.recyclerView.visibility = if (showOps) View.INVISIBLE else View.VISIBLE
        binding.recentOpsRecyclerView.visibility = if (showOps) View.VISIBLE else View.INVISIBLE
    }

    /**
     * searchState is stored before the menu is touched, so the state survives even when
     * searchMenuItem is still null.
     */
    private fun applySearchState(state: SearchState) {
        searchState = state

        when (state) {
            SearchState.CLOSED -> {
                searchMenuItem?.let {
                    it.setIcon(R.drawable.ic_search_white_24dp)
                    it.title = getString(R.string.title_action_search_button)
                }
            }
            SearchState.OPEN -> {
                searchMenuItem?.let {
                    it.setIcon(R.drawable.ic_clear_white_24dp)
                    it.title = getString(R.string.title_action_clear_search_button)
                }
            }
            SearchState.SELECTED -> {
                searchMenuItem?.let {
                    it.setIcon(R.drawable.ic_check_24dp)
                    it.title = getString(R.string.save_btn)
                }
            }
        }
    }

    companion object {
        const val INTENT_ALREADY_SELECTED_OPERATIONS = "already_selected_operations"
        const val INTENT_MOTOR_OPERATIONS = "motor_operations"
        const val INTENT_USER_RECORD_LOCAL_ID = "user_record_local_id"
        const val INTENT_VEHICLE_ID = "vehicle_id"

        private const val SAVE_STATE_FILTER = "filter"
        private const val SAVE_VIEW_MODEL_STATE = "view_model_state"

        /**
         * Puts all three extras onCreate reads, including the list that onCreate requires with !!.
         */
        fun createIntent(
            context: Context,
            alreadySelectedMotorOperations: ArrayList<MotorOperation>,
            vehicleId: Long,
            userRecordLocalId: Long
        ) = Intent(context, MotorOperationsActivityRx::class.java).apply {
            putParcelableArrayListExtra(INTENT_ALREADY_SELECTED_OPERATIONS, alreadySelectedMotorOperations)
            putExtra(INTENT_VEHICLE_ID, vehicleId)
            putExtra(INTENT_USER_RECORD_LOCAL_ID, userRecordLocalId)
        }
    }
}
