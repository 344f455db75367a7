/*
 * Shows a vehicle's trim levels as a radio list with a select button and hands the chosen level to
 * the view model to update the service schedule. The vehicle is read from the arguments in
 * onCreate. onViewCreated then collects two flows in the view lifecycle scope. The trim level flow
 * builds the radio UI. The view state flow drives the syncing state, which feeds both the base
 * class's sync handling and the isLoading Compose state behind the circular progress.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.trimlevels

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.FragmentScheduleTlBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseSummaryFragment
import com.dranonia.tormerex.feature.widget.DranoniaProgressView
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.fragment.viewLifecycleLazy
import com.quamevo.fragments.CarfoxCircularProgress
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class TrimLevelListFragment : BaseSummaryFragment() {

    companion object {
        /**
         * The vehicle is stored under the "vehicle" key that onCreate reads back; a fragment
         * created without these arguments makes onCreate throw.
         */
        fun newInstance(vehicle: Vehicle) =
            TrimLevelListFragment().apply {
                arguments = bundleOf(
                    "vehicle" to vehicle
                )
            }
    }

    /**
     * Binds to the current view from requireView, so it and the progressView and
     * swipeRefreshLayout getters are only usable while the fragment's view exists.
     */
    private val binding by viewLifecycleLazy { FragmentScheduleTlBinding.bind(requireView()) }
    /**
     * The Compose progress content reads this value, so each setSyncing call recomposes the
     * indicator's visibility.
     */
    private val isLoading = mutableStateOf(false)
    private val viewModel: TrimLevelViewModel by viewModels { viewModelFactory }

    lateinit var vehicle: Vehicle

    override val progressView: DranoniaProgressView get() = binding.progressView

    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.srLayout

    /**
     * True once the vehicle manager holds a schedule MD5 for this vehicle's id.
     */
    override val isDataSynced: Boolean get() = vehicleManager.hasScheduleMd5(vehicle.id())

    /**
     * The swipe spinner is cleared at once; progress during the refresh then comes from the view
     * state through setSyncing.
     */
    override fun reload() {
        binding.srLayout.isRefreshing = false
        viewModel.refreshServiceSchedule(vehicle.id())
    }

    override fun setSyncing(syncing: Boolean) {
        isLoading.value = syncing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws if the argument is absent, and the cast throws if it is
        // not a Vehicle.
        vehicle = requireArguments().getParcelable<Parcelable>("vehicle")!! as Vehicle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentScheduleTlBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.carfoxProgressBar.setContent {
            CarfoxCircularProgress(
                Modifier,
                isVisible = isLoading.value
            )
        }

        viewModel.getTrimLevels(vehicle.id()).onEach {
            showTrimLevels(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // catch only logs; after an exception the state collection ends and no later states are
        // applied.
        viewModel.stateFlow.onEach {
            applyViewState(it)
        }.catch {
            Timber.e(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showTrimLevels(trimLevels: List<TrimLevel>) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        //create radio group
        val radioGroup = RadioGroup(activity).apply {
            orientation = RadioGroup.VERTICAL
            layoutParams = params
            // Margins set after assignment still apply because the same params object is held by
            // the group and later reused by the select button.
            params.setMargins(
                Utils.dpToPixels(20),
                Utils.dpToPixels(20),
                Utils.dpToPixels(20),
                Utils.dpToPixels(20)
            )
        }
        var selectedLevel: TrimLevel? = null
        // Button ids start at 0 and match list indexes, so the listener maps checkedId straight to
        // a trim level; for example, the third button gets id 2 and selects trimLevels[2].
        var id = 0
        trimLevels.forEach { trimLevel ->
            val radioButton = RadioButton(activity).apply {
                layoutParams = ViewGroup.LayoutParams(params.width, Utils.dpToPixels(48))
                this.id = id++
                text = trimLevel.description()
                textSize = 16f
                setPadding(Utils.dpToPixels(10), Utils.dpToPixels(0), Utils.dpToPixels(0), Utils.dpToPixels(0))
            }
            radioGroup.addView(radioButton)
            if (id == 0) {
                radioButton.isChecked = true
                selectedLevel = trimLevels[0]
            }
        }
        binding.layoutRadioGroup.addView(radioGroup)
        val context = requireContext()

        val selectButton = Button(activity).apply {
            layoutParams = params
            text = getString(R.string.select)
            isAllCaps = false
            background = ContextCompat.getDrawable(context, R.drawable.btn_blue_rounded)
            setTextColor(ContextCompat.getColor(context, R.color.on_primary_btn_text))
            setOnClickListener {
                // With an empty list nothing is selected, so a click does nothing.
                selectedLevel?.let {
                    viewModel.updateServiceSchedule(vehicle, it)
                }
            }
        }
        binding.layoutRadioGroup.addView(selectButton)

        // check(0) runs before the listener is attached and does not trigger it, so the first
        // level is assigned here directly.
        if (trimLevels.isNotEmpty()) {
            radioGroup.check(0)
            selectedLevel = trimLevels[0]
        }
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            selectedLevel = trimLevels[checkedId]
        }

        val emptyUI = getString(R.string.msg_empty_service_schedule)
        // The empty list message applies when no trim levels were returned.
        showListOrEmpty(trimLevels, emptyListMessage = emptyUI)
    }

    private fun applyViewState(viewState: TrimLevelViewState) {
        // Idle turns syncing on; Success and Loading turn it off; Failure turns it off and reports
        // the exception to both the base class and ErrorHandler.
        when (val status = viewState.requestStatus) {
            is AsyncResult.Idle -> {
                setSyncing(true)
                onSync(true)
            }

            is AsyncResult.Success<*>, is AsyncResult.Loading -> {
                setSyncing(false)
                onSync(false)
            }

            is AsyncResult.Failure -> {
                setSyncing(false)
                handleSyncError(status.exception)
                // The cast requires the host activity to be a BaseUserActivity, otherwise it
                // throws.
                ErrorHandler.handleError(requireActivity() as BaseUserActivity, status.exception)
            }
        }
    }
}
