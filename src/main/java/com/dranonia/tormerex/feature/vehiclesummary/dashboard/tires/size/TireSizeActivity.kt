/*
 * Shows the size fields of one tire set and lets the user change them one at a time. onCreate
 * reads the tire set and record from the intent, passes them to the view model, and subscribes to
 * its UI models, whose tire set is pushed into the list adapter. Tapping a size row opens
 * TireSizeDetailsActivity for that category. An OK result comes back through the launcher and
 * reaches the view model as a new SizeItem. The subscription is held in a CompositeDisposable that
 * is cleared in onDestroy.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.size

import android.os.Parcelable
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.FullTireSet
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityRecyclerViewBinding
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.setupVerticalList
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details.TireDetailsUiModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class TireSizeActivity : BaseVehicleActivity() {

    companion object {
        fun createIntent(
            context: Context,
            vehicle: Vehicle,
            tireSet: TireSet,
            vehicleRecord: VehicleRecord
        ): Intent {
            // The extras are cast to Parcelable so that the Parcelable overload of putExtra is
            // chosen. onCreate reads the first two keys back with !!, so the keys must match
            // exactly.
            return Intent(context, TireSizeActivity::class.java).apply {
                putExtra("extra_tire_set", tireSet as Parcelable)
                putExtra("extra_vehicle_record", vehicleRecord as Parcelable)
                putExtra("vehicle", vehicle as Parcelable)
            }
        }

        private fun logUiModel(uiModel: TireDetailsUiModel) {
            Timber.d(uiModel.toString())
        }

        private fun logError(e: Throwable) {
            Timber.e(e)
        }
    }

    private val compositeDisposable = CompositeDisposable()

    /**
     * The binding is inflated on first access, which is the setContentView call in onCreate.
     */
    private val bindingLazy = lazy(::inflateBinding)

    private val binding
        get() = bindingLazy.value

    private fun inflateBinding() = ActivityRecyclerViewBinding.inflate(layoutInflater)

    private lateinit var viewModel: TireSizeViewModel

    private lateinit var recyclerAdapter: SizeItemAdapter

    /**
     * The launcher is registered as a field so that it exists before the activity starts, as the
     * result API requires. Its results arrive in onActivityResult below.
     */
    private val sizeDetailsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onActivityResult(it) }

    private val onSizeClicked: (SizeItem) -> Unit = { sizeItem -> launchSizeDetails(sizeItem) }

    private fun launchSizeDetails(sizeItem: SizeItem){
        sizeDetailsLauncher.launch(TireSizeDetailsActivity.createIntent(this, sizeItem.tireSizeItem, sizeItem.value))
    }

    override fun onVehicleReady(vehicle: Vehicle) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Both extras are required, and a missing one throws here.
        val tireSet = intent.getParcelableExtra<TireSet>("extra_tire_set")!!
        val vehicleRecord = intent.getParcelableExtra<VehicleRecord>("extra_vehicle_record")!!

        viewModel = ViewModelProvider(this, viewModelFactory).get(TireSizeViewModel::class.java).apply {
            this.initialize(accountId, vehicle, FullTireSet(tireSet, vehicleRecord, null))
        }
        recyclerAdapter = SizeItemAdapter(this, onSizeClicked)
        binding.recyclerView.setupVerticalList()
        binding.recyclerView.adapter = recyclerAdapter
        // Pull-to-refresh is turned off because this screen has no refresh action.
        binding.swipeRefreshLayout.isEnabled = false

        compositeDisposable.add(
            viewModel.getUiModels()
                .doOnNext(::logUiModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleUiModel, ::logError)
        )
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> false
        }
    }

    private fun handleUiModel(uiModel: TireDetailsUiModel) {
        renderUiModel(uiModel)
    }

    private fun renderUiModel(uiModel: TireDetailsUiModel) {
        // A model without a full tire set is treated as out of sync: a long toast is shown and the
        // screen closes.
        uiModel.fullTireSet?.let(::renderTireSet)
            ?: run {
                ViewUtils.makeToast(this, R.string.msg_vehicle_out_of_synch, Toast.LENGTH_LONG)
                finish()
            }
    }

    private fun renderTireSet(fullTireSet: FullTireSet) {
        recyclerAdapter.updateTireSet(fullTireSet.tireSet)
    }

    private fun onActivityResult(result: ActivityResult) {
        // Only RESULT_OK is handled. The details screen sets it only after a different value is
        // picked, so leaving that screen by back navigation changes nothing here. A missing value
        // becomes an empty string before it reaches the view model.
        if (result.resultCode == Activity.RESULT_OK) {
            val value = result.data?.getStringExtra("selected_value")
            val selectedCategory = result.data?.getSerializableExtra("selected_category") as TireSizeScreenType

            Timber.d("selected category $selectedCategory and value $value")
            viewModel.applySizeItem(SizeItem(selectedCategory, value ?: ""))
        }
    }
}
