package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.r
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranonia.tormerex.databinding.FragmentScheduleIlBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseSummaryFragment
import com.dranonia.tormerex.feature.widget.DranoniaProgressView
import com.dranonia.util.fragment.viewLifecycleLazy
import com.dranonia.util.theme.DranoniaTheme
import com.quamevo.fragments.CarfoxCircularProgress
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class IndicatorLightsListFragment : BaseSummaryFragment() {

    private val vehicleId: Long by lazy {
        // The key must match the one written in newInstance.
        requireArguments().getLong("vehicle_id")
    }

    @Inject
    lateinit var indicatorLightsVMFactory: IndicatorLightsViewModel.Factory

    /**
     * The factory ignores the requested class and always builds the view model from the injected
     * factory, so the injection must have happened before this is first read.
     */
    private val viewModel: IndicatorLightsViewModel by viewModels { ViewModelFactory(this) }
    private val controller by lazy { IndicatorLightsController(viewModel) }
    private val itemsState by lazy { mutableStateOf(emptySet<String>()) }
    private val selectedState by lazy { mutableStateOf(emptySet<String>()) }
    /**
     * Reading the state value here lets the loading composable recompose when syncing changes.
     */
    private val isLoading get() = loading.value
    private val loading = mutableStateOf(false)
    override val isDataSynced: Boolean get() = vehicleManager.hasScheduleMd5(vehicleId)
    override val progressView: DranoniaProgressView get() = binding.progressView
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.srLayout
    /**
     * Bound to the view lifecycle, so this and the progressView and swipeRefreshLayout getters are
     * usable only while the view exists.
     */
    private val binding: FragmentScheduleIlBinding by viewLifecycleLazy { FragmentScheduleIlBinding.bind(requireView()) }

    override fun reload() {
        // The swipe spinner is cleared at once. Progress after this comes from the state flow.
        binding.srLayout.isRefreshing = false
        viewModel.refreshServiceSchedule(vehicleId)
    }

    override fun setSyncing(syncing: Boolean) {
        loading.value = syncing
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentScheduleIlBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The catch sits after onEach, so an exception thrown by renderState is logged and ends
        // this collection. Collection stops when the view is destroyed.
        viewModel.stateFlow
            .onEach(::renderState)
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        binding.composeProgressBar.setContent { renderLoadingBar() }
        binding.codeSelector.setContent { renderScreen() }
        binding.recyclerView.setController(controller)
        // Only a change in the record keys updates the grid; other state changes leave it alone.
        // toSet drops duplicate keys and keeps their first-seen order.
        viewModel.stateFlow
            .distinctUntilChangedBy { it.serviceScheduleRecordsKeys }
            .map { it.serviceScheduleRecordsKeys }
            .onEach { itemsState.value = it.toSet() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Builds a new set instead of mutating the current one, so the state holder gets a different
     * value and the grid recomposes. Tapping a code twice removes it again.
     */
    @Synchronized
    fun toggleCode(code: String) {
        val set = selectedState.value.toMutableSet()
        if (set.contains(code)) {
            set.remove(code)
        } else {
            set.add(code)
        }
        selectedState.value = set
        viewModel.setSearchKeys(set.toList().W0())
    }

    private fun renderState(viewState: IndicatorLightsViewState) {
        progressView.visibility = View.GONE
        // Idle turns the syncing indicator on. Loading and Success turn it off.
        when (viewState.requestStatus) {
            is AsyncResult.Loading, is AsyncResult.Success -> { setSyncing(false); onSync(false) }
            is AsyncResult.Idle -> { setSyncing(true); onSync(true) }
            is AsyncResult.Failure -> {
                setSyncing(false)
                handleSyncError(viewState.requestStatus.exception)
                // The cast assumes the host activity is a BaseUserActivity.
                ErrorHandler.handleError(requireActivity() as BaseUserActivity, viewState.requestStatus.exception)
            }
        }
    }

    @Composable
    private fun renderLoadingBar() {
        CarfoxCircularProgress(Modifier, isLoading)
    }

    @Composable
    private fun renderScreen() {
       DranoniaTheme {
           renderSurface()
       }
    }

    @Composable
    private fun renderSurface() {
        Surface {
            renderGrid()
        }
    }

    @Composable
    private fun renderGrid() {
        // Always five columns, whatever the screen width.
        LazyVerticalGrid(GridCells.Fixed(5), modifier = Modifier.background(color = MaterialTheme.colors.onSurface)) {
            addLightItems()
        }
    }

    private fun LazyGridScope.addLightItems() {
        // Cells follow the set's iteration order.
        val list = itemsState.value.toList()
        items(list) { key ->
            Box(modifier = Modifier
                .padding(1.dp)
                .r(48.dp),
                contentAlignment = Alignment.TopStart
                ) {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .clickable { toggleCode(key) }
                    .background(
                        color = when (selectedState.value.contains(key)) {
                            true -> MaterialTheme.colors.secondary
                            false -> MaterialTheme.colors.onBackground
                        }
                    ),
                    contentAlignment = Alignment.TopStart
                    ) {
                    Text(
                        text = key,
                        modifier = Modifier.align(Alignment.Center),
                        color = when (selectedState.value.contains(key)) {
                            true -> MaterialTheme.colors.onSurface
                            false -> MaterialTheme.colors.onPrimary
                        },
                        fontWeight = FontWeight.Light,
                        style = MaterialTheme.typography.h5
                    )
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(vehicleId: Long): IndicatorLightsListFragment {
            val fragment = IndicatorLightsListFragment()
            // Arguments are the only source of the vehicle id, so create this fragment through
            // newInstance.
            fragment.arguments = bundleOf("vehicle_id" to vehicleId)
            return fragment
        }
    }

    private class ViewModelFactory(
        private val fragment: IndicatorLightsListFragment
    ) : ViewModelProvider.Factory {

        @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The vehicle id comes from the fragment's arguments when the view model is first
            // created.
            val vm = fragment.indicatorLightsVMFactory.create(fragment.vehicleId)
            return vm as T
        }

    }
}
