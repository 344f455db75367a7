/*
 * Lets the user pick a trim level for a vehicle and stores it as the vehicle's service schedule
 * identifier. onCreate records the current identifier and subscribes to trim levels from
 * rxDbHelper. The first emitted list fills TrimSelectionAdapter together with the saved bundle and
 * the original identifier, and the subscription is then disposed. submit compares the adapter's
 * selected trim with the original identifier through matches, then finishes, asks before
 * discarding, or passes the trim to UpdateServiceScheduleIdentifierUseCase.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.dranonia.entities.autovalue.ServiceScheduleIdentifier
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityGloveboxSelectionBinding
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.setupVerticalList
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateServiceScheduleIdentifierUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class GloveboxTrimSelectionActivity : GloveboxEditActivity() {
    // Region inject
    @Inject
    lateinit var updateServiceScheduleIdentifierUseCase: UpdateServiceScheduleIdentifierUseCase
    // Endregion

    // Region private
    private lateinit var binding: ActivityGloveboxSelectionBinding
    private var originalIdentifier: ServiceScheduleIdentifier? = null
    private lateinit var recyclerAdapter: TrimSelectionAdapter
    /**
     * This is assigned in onCreate, disposed after the first list arrives, and disposed again in
     * onDestroy.
     */
    private lateinit var dbDisposable: Disposable
    // Endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGloveboxSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupActionBar()

        originalIdentifier = vehicle.serviceScheduleIdentifier()
        recyclerAdapter = TrimSelectionAdapter()
        binding.recyclerView.setupVerticalList()
        binding.recyclerView.adapter = recyclerAdapter

        // The query runs on the io scheduler, and results are delivered on the main thread so the
        // adapter is updated on the UI thread.
        dbDisposable = rxDbHelper.observeTrimLevels(vehicle.id())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { list -> updateTrimList(savedInstanceState, list) },
                { e -> Timber.e(e) }
            )

        carCareTrackingHelper.trackState("Select Trim", "Glovebox", "Glovebox")
    }

    override fun submit(andSubmit: Boolean) {
        val selectedTrim = recyclerAdapter.selectedTrim
        Timber.d("checkAllValues: selectedTrim=$selectedTrim & andSubmit=$andSubmit")

        // A change means a trim is selected and either there was no original identifier or the
        // trim does not match it. A null selection is never treated as a change.
        if ((originalIdentifier == null && selectedTrim != null) || (originalIdentifier != null && selectedTrim != null && !selectedTrim.matches(originalIdentifier!!))) {
            if (!andSubmit) {
                // show discard warning
                ConfirmDialog.newInstance(R.string.label_discard_changes)
                    .setPositiveAction { finishActivity() }
                    .addTo(this)
            } else {
                selectedTrim?.let { trim ->
                    updateServiceScheduleIdentifierUseCase.updateServiceScheduleIdentifier(vehicle, trim)
                }
                // finish() is called right after handing the trim to the use case, without waiting
                // for the update to complete.
                finish()
            }
        } else {
            // nothing changed -> navigate
            Timber.d("checkAllValues: NOTHING changed -> navigate")
            finish()
        }
    }

    private fun finishActivity() {
        finish()
    }

    private fun updateTrimList(bundle: Bundle?, list: List<TrimLevel>) {
        // The bundle from onCreate is applied only once the list arrives, so a restored selection
        // can be matched against real items.
        recyclerAdapter.initData(bundle, originalIdentifier, list)
        // Disposing after the first emission means later database changes to the trim levels do
        // not reach the list.
        dbDisposable.dispose()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Menu item clicks are forwarded to onOptionsItemSelected, so the save action goes through
        // the normal options-item handling.
        inflateSaveGloveboxMenu(menu) { item: MenuItem -> this.handleMenuItem(item) }
        return true
    }

    private fun handleMenuItem(menuItem: MenuItem): Boolean {
        return onOptionsItemSelected(menuItem)
    }

    override fun onDestroy() {
        // Disposing an already disposed subscription again has no effect, so this call is harmless
        // after updateTrimList.
        dbDisposable.dispose()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        recyclerAdapter.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun createIntent(context: Context, vehicle: Vehicle): Intent =
            GloveboxEditActivity.createIntent(context, GloveboxTrimSelectionActivity::class.java, vehicle)
    }
}
