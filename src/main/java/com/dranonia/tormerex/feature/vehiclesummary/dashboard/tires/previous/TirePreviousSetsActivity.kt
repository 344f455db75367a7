/*
 * Lists a vehicle's previous tire sets, with a Compose progress indicator shown until the first
 * list arrives. In onCreate, a PreviousTiresViewModel is loaded with the vehicle and two of its Rx
 * streams are observed on the main thread. The tire-set stream fills the adapter and toggles the
 * empty message; the vehicle stream closes the screen with an out-of-sync error when the vehicle
 * is absent. TireSetDetailsData events collected in lifecycleScope are stored and then used to
 * open the tire details screen. If that screen returns a user record, a confirm dialog offers to
 * open the service-event editor with the stored data.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.previous

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.FullTireSet
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityRecyclerViewBinding
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.setupVerticalList
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.TireSetDetailsData
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details.TireDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.util.application.eventemitter.subscribeEvents
import com.quamevo.fragments.CarfoxCircularProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class TirePreviousSetsActivity : BaseVehicleActivity() {

    // When the tire details screen returns a user record, offer to edit it
    private val editRecordLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_FIRST_USER) {
                // Only a RESULT_FIRST_USER result carrying a "user_record" extra leads to the
                // dialog; that result code without the extra shows the oops toast instead.
                val record = result.data?.getParcelableExtra<VehicleRecord>("user_record")
                if (record != null) {
                    ConfirmDialog.newInstance(R.string.msg_edit_associated_record, R.string.title_update_svc_history)
                        .setPositiveButton(R.string.btn_edit_record_yes)
                        .setNegativeButton(R.string.btn_edit_record_no_thanks)
                        .setPositiveAction {
                            Timber.d("onConfirmEditUserRecord")
                            // The field is only set when a details event is collected, so it can
                            // be unset here, for example if the activity was recreated before the
                            // result came back; reading it unset would throw.
                            if (::tireSetResultData.isInitialized) {
                                startActivity(
                                    AddServiceEventActivityRx.createIntentForRecord(
                                        applicationContext,
                                        tireSetResultData.vehicle.toAutoValue(),
                                        record,
                                        tireSetResultData.prevPage
                                    )
                                )
                            } else {
                                ViewUtils.makeToast(this@TirePreviousSetsActivity, R.string.msg_oops, Toast.LENGTH_LONG)
                            }
                        }
                        .addTo(this)
                } else {
                    ViewUtils.makeToast(this, R.string.msg_oops, Toast.LENGTH_LONG)
                }
            }
        }

    /**
     * Created in onCreate before the subscriptions are made, since renderTireSets calls setSets on
     * it.
     */
    private lateinit var recyclerAdapter: PreviousTiresAdapter

    @Inject
    lateinit var vehicleRepo: VehicleRepo


    /**
     * Holds the most recent details event; read only by the editRecordLauncher callback to build
     * the editor intent.
     */
    private lateinit var tireSetResultData: TireSetDetailsData

    private val disposables = CompositeDisposable()

    private val binding by lazy {
        ActivityRecyclerViewBinding.inflate(layoutInflater)
    }

    /**
     * Read inside the setContent block below, so each write through setLoading recomposes the
     * progress indicator.
     */
    private val loadingState = mutableStateOf(false)

    override fun onVehicleReady(vehicle: Vehicle) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Built before it is attached to the recycler view and before any tire list can be
        // delivered to it.
        recyclerAdapter = PreviousTiresAdapter(
            vehicle,
            dranoniaAccountManager,
            carCareTrackingHelper,
            vehicleRepo,
            carCareOptimizelyManager
        )


        binding.carfoxProgressBar.setContent {
            CarfoxCircularProgress(Modifier, loadingState.value)

        }

        binding.recyclerView.run {
            setupVerticalList()
            adapter = recyclerAdapter
        }

        // Pull-to-refresh is turned off; loading is shown only by the Compose indicator.
        binding.swipeRefreshLayout.isEnabled = false
        binding.swipeRefreshLayout.isRefreshing = false

        // Stays on until renderTireSets receives the first list; the error path of that
        // subscription only logs.
        setLoading(true)

        val viewModelProvider =
            ViewModelProvider(this, defaultViewModelProviderFactory)

        // Within this activity's ViewModelStore, get returns the same instance across
        // configuration changes, though loadVehicle is called again on every onCreate.
        val vm = viewModelProvider.get(PreviousTiresViewModel::class.java)

        vm.loadVehicle(vehicle)

        // doOnNext logs on whatever thread emits, before observeOn moves delivery to the main
        // thread where views can be touched.
        disposables.add(vm.observeTireSets()
            .doOnNext { list -> Timber.d("renderTires: $list") }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { list -> renderTireSets(list) },
                { error -> Timber.e(error, "onCreate: error before rendering ui model") }
            ))

        disposables.add(vm.observeVehicle()
            .doOnNext { v -> Timber.d("renderTires: $v") }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { optionalVehicle -> renderVehicle(optionalVehicle.orNull()) },
                { error -> Timber.e(error, "onCreate: error before setting vehicle") }
            ))

        // Collection runs until lifecycleScope is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            subscribeEvents<TireSetDetailsData>().collect { details ->
                tireSetResultData = details


                // The details are stored before the launch, so a dialog shown later uses the data
                // of the last event, not necessarily of the screen that returned.
                var tireDetailsIntent = TireDetailsActivity.newIntent(
                    applicationContext,
                    details.tireSet,
                    details.vehicleRecord,
                    details.serviceShop,
                    details.vehicle,
                    details.prevPage
                )
                editRecordLauncher.launch(tireDetailsIntent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes both subscriptions so no later emission reaches the destroyed views.
        disposables.clear()
    }

    private fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    /**
     * Only a null vehicle has an effect; a non-null one is ignored.
     */
    fun renderVehicle(vehicle: Vehicle?) {
        if (vehicle == null) {
            ErrorHandler.showOutOfSyncAndExit(this@TirePreviousSetsActivity)
        }
    }

    /**
     * Hides the loader on every emission; an empty list shows the no-previous-tires message, any
     * other list hides it.
     */
    fun renderTireSets(tireSets: List<FullTireSet>) {
        setLoading(false)
        recyclerAdapter.setSets(tireSets)
        if (tireSets.isNotEmpty()) {
            binding.screenStatusText.visibility = View.GONE
        } else {
            binding.screenStatusText.text = getString(R.string.msg_no_previous_tires)
            binding.screenStatusText.visibility = View.VISIBLE
        }
    }

    /**
     * Only the toolbar home/up item is handled, by closing the screen; other items report false.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> false
    }

    override fun onStart() {
        super.onStart()
        // The page name comes from the "prev_page" extra set by createIntent.
        carCareTrackingHelper.trackState("Previous Tires", "Dashboard", intent.getStringExtra("prev_page") ?: "")
    }

    companion object {
        /**
         * The cast selects the Parcelable overload of putExtra; the extras are read back as
         * "vehicle" and "prev_page" ("prev_page" in onStart).
         */
        fun createIntent(context: Context, vehicle: Vehicle, prevPage: String): Intent =
            Intent(context, TirePreviousSetsActivity::class.java).apply {
                putExtra("vehicle", vehicle as android.os.Parcelable)
                putExtra("prev_page", prevPage)
            }
    }

}
