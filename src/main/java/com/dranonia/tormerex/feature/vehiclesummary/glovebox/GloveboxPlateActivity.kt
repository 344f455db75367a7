/*
 * Shows a vehicle's license plate and state code, both taken from the pair that splitHistory
 * returns, and sends taps on each row to its own editor activity. The base activity supplies
 * vehicle, vehicleViewModel and remoteConfig, and it calls onVehicleReady and onVehicleUpdated.
 * Those two callbacks and onCreate all rebind the screen through bindPlateInfo. Pull-to-refresh
 * asks the view model to refresh the vehicle. While it runs, a Compose progress indicator driven
 * by refreshingState is shown in place of the swipe layout's own spinner.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.GloveboxPlateBinding
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxStateSelectionActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxValueEditActivity
import com.dranonia.tormerex.util.Utils
import com.contentsquare.android.Contentsquare
import com.quamevo.fragments.CarfoxCircularProgress
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.launch

class GloveboxPlateActivity : BaseVehicleActivity(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: GloveboxPlateBinding
    /**
     * Holds the last plate value bound by bindPlateInfo, which openPlateEditor passes to the
     * editor so it opens with the shown value; it is null when splitHistory returns no pair.
     */
    private var licensePlate: String? = null
    /**
     * This is Compose state read inside the progress indicator's content, so writing isRefreshing
     * recomposes the indicator to show or hide it.
     */
    private val refreshingState = mutableStateOf(false)
    private var isRefreshing: Boolean
        get() = refreshingState.value
        set(value) {
            refreshingState.value = value
        }

    override fun onVehicleReady(vehicle: Vehicle) {

        bindPlateInfo(vehicle)
    }

    override fun onVehicleUpdated(vehicle: Vehicle) {
        bindPlateInfo(vehicle)
    }

    fun openPlateEditor() {
        val intent = GloveboxValueEditActivity.createIntent(
            this, vehicle,
            GloveboxValueEditActivity.EditableType.PLATE,
            licensePlate
        )

        startActivity(intent)
    }

    fun openStateSelector() {
        val intent = GloveboxStateSelectionActivity.createIntent(this, vehicle)
        startActivity(intent)
    }

    /**
     * A null pair leaves both values null, so both fields show the unknown label and keep it as
     * their content description.
     */
    private fun bindPlateInfo(vehicle: Vehicle) {
        val pair = vehicle.splitHistory(remoteConfig.get())

        val stateCode: String? = pair?.first
        licensePlate = pair?.second

        setTextOrUnknown(binding.plateValue, licensePlate)
        setTextOrUnknown(binding.stateValue, stateCode)

        // This is set first so a null plate still gets the unknown label; the block below
        // overrides it only for a non-null plate, spelling the plate out unless it is empty.
        binding.plateValue.contentDescription = getString(R.string.unknown_label)
        licensePlate?.let {
            binding.plateValue.contentDescription = if (TextUtils.isEmpty(it)) {
                getString(R.string.unknown_label)
            } else {
                Utils.spellOut(it)
            }
        }

        // Starts as the unknown label and is replaced only when a state code exists.
        binding.stateValue.contentDescription = getString(R.string.unknown_label)
        stateCode?.let {
            binding.stateValue.contentDescription = Utils.spellOut(it)
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both show the unknown label; the text color
     * is set to secondary text in every case.
     */
    fun setTextOrUnknown(textView: TextView, value: String?) {
        textView.text = if (TextUtils.isEmpty(value)) getString(R.string.unknown_label) else value
        textView.setTextColor(ContextCompat.getColor(this,R.color.text_secondary))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GloveboxPlateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The lambda reads isRefreshing, so the indicator follows refreshingState from the first
        // composition on.
        binding.carfoxProgressBar.setContent {
            CarfoxCircularProgress(Modifier, isVisible = isRefreshing)
        }

        binding.plateLayout.setOnClickListener {
            openPlateEditor()
        }

        binding.stateLayout.setOnClickListener {
            openStateSelector()
        }

        ViewUtils.setupSwipeRefreshColors(binding.swipeRefreshLayout)

        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // The screen is also bound here, so binding must already be inflated before this call
        // because bindPlateInfo writes to its views.
        bindPlateInfo(vehicle)

        // The plate and state views are passed to Contentsquare.mask, which masks their content in
        // its captures.
        Contentsquare.mask(binding.plateValue)
        Contentsquare.mask(binding.stateValue)
    }


    override fun onDestroy() {
        binding.swipeRefreshLayout.isEnabled = false
        super.onDestroy()
    }

    override fun onStop() {
        binding.swipeRefreshLayout.isRefreshing = false
        super.onStop()
    }

    override fun onRefresh() {
        // The swipe layout's spinner is cleared at once, and the Compose indicator shows progress
        // instead; it is set before the suspend call and cleared on both result branches.
        binding.swipeRefreshLayout.isRefreshing = false
        lifecycleScope.launch {
            isRefreshing = true
            // Only Success and Failure are handled; a failure passes its exception to ErrorHandler
            // with this activity as the context.
            when (val result = vehicleViewModel.refreshVehicle(vehicle.id(), true)) {
                is Result.Success -> {
                    isRefreshing = false
                }
                is Result.Failure -> {
                    isRefreshing = false
                    ErrorHandler.handleError(this@GloveboxPlateActivity, result.exception)
                }
            }
        }
    }

    companion object {

        fun createIntent(context: Context, vehicle: Vehicle): Intent {
            val intent = Intent(context, GloveboxPlateActivity::class.java)
            // The vehicle is stored under the key "vehicle" through a Parcelable cast, so a
            // Vehicle that did not implement Parcelable would throw ClassCastException here.
            intent.putExtra("vehicle", vehicle as Parcelable)
            return intent
        }
    }
}
