/*
 * Shows a vehicle's open recalls in a pull-to-refresh list, fed by a CursorLoader over that
 * vehicle's records in VehicleContentProvider and filtered to the recall record type. Each loaded
 * cursor goes into the adapter's recordCursorHolder, and onLoaderReset clears it, so the adapter
 * and the send-push menu action read the same cursor. A swipe enqueues a VehicleGetRequest, and
 * onSync turns the refresh spinner on and off. Marking a recall completed takes two bus events:
 * VehicleRecordMarkCompleted opens a confirmation dialog that carries the record, and the matching
 * DialogResultEvent schedules a DismissRecallJob. Both handlers run only between onResume and
 * onPause.
 */
package com.dranonia.tormerex.feature.vehiclesummary.openrecalls

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import b.A.T
import com.dranonia.tormerex.R
import com.dranonia.tormerex.entity.common.type.VehicleRecordType
import com.dranonia.tormerex.entity.domain.Vehicle
import com.dranonia.tormerex.entity.domain.VehicleRecord
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.repository.local.VehicleContentProvider
import com.dranonia.tormerex.repository.remote.job.DismissRecallJob
import com.dranonia.tormerex.repository.remote.legacy.queue.VehicleGetRequest
import e.app.core.analytics.logPage
import com.dranonia.tormerex.bus.EventBus
import e.app.core.ui.common.dialog.confirm.ConfirmDialogFragment
import e.app.core.ui.common.event.DialogResultEvent
import e.app.core.ui.push.SendPushDialogFragment
import e.app.core.ui.vehicle.base.VehicleBaseActivity
import e.app.core.ui.vehicle.recalls.OpenRecallsAdapter
import e.app.core.ui.vehicle.recalls.VehicleRecordMarkCompleted
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import kotlinx.android.synthetic.main.activity_open_recalls.*
import timber.log.Timber

/**
 * Handles its own loader id in the LoaderCallbacks methods and passes every other id to the base
 * activity's implementations.
 */
class OpenRecallsActivity : VehicleBaseActivity(),
        LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener, BaseActivity.SlideBackActivity {

    private val eventBus: Bus = EventBus
    /**
     * Created only in onCreate, and only when the activity is not already finishing.
     */
    private lateinit var recyclerAdapter: OpenRecallsAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate")

        // When the base onCreate has already finished the activity, the layout, adapter and loader
        // are never set up.
        if (isFinishing) {
            return
        }

        setContentView(R.layout.activity_open_recalls)

        T.a(srLayout)
        srLayout.setOnRefreshListener(this)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        layoutManager.k(1)
        recyclerView.layoutManager = layoutManager
        recyclerAdapter = OpenRecallsAdapter(layoutManager, vehicle, savedInstanceState)
        recyclerView.adapter = recyclerAdapter
        supportLoaderManager.a(VEHICLE_RECORDS_LOADER, null, this)
    }

    override fun onStart() {
        super.onStart()
        appTracker.logPage("Recalls", "Dashboard")
    }

    override fun onResume() {
        super.onResume()
        // Registered here and unregistered in onPause, so the two @Subscribe handlers receive
        // events only while the activity is resumed. The calls must stay paired, because Otto
        // rejects unregistering an object that is not registered.
        eventBus.register(this)
    }

    public override fun onPause() {
        eventBus.unregister(this)
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key is written only when at least one recall is expanded, so an empty set leaves no
        // entry. The saved bundle is passed to the adapter's constructor in onCreate.
        if (recyclerAdapter.expandedRecalls.size > 0) {
            outState.putStringArray(BUNDLE_EXPANDED_RECALLS,
                    recyclerAdapter.expandedRecalls.toTypedArray())
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        // Resets any spinner that onSync(started = true) left showing before the activity stops.
        srLayout.setRefreshing(false)
        super.onStop()
    }

    override fun onDestroy() {
        srLayout?.setEnabled(false)
        super.onDestroy()
    }

    override fun onRefresh() {
        // Only enqueues the request. The spinner is driven through onSync, not from here.
        analyticsTracker.enqueue(VehicleGetRequest(
                accountName, vehicle.id(), false, true))
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return if (id == VEHICLE_RECORDS_LOADER) {
            Timber.d("onCreateLoader: VEHICLE RECORDS")
            // Selects the rows whose record_type equals the recall ordinal. That column is then
            // the same in every row, so the record_type DESC key has no effect and rows come with
            // later dates first.
            CursorLoader(this,
                    VehicleContentProvider.getRecordUri(vehicle.id()),
                    null,
                    "record_type = ?",
                    arrayOf(VehicleRecordType.recall.ordinal.toString()),
                    "record_type DESC,date DESC")
        } else {
            super.onCreateLoader(id, args)
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        if (loader.id == VEHICLE_RECORDS_LOADER) {
            Timber.d("onLoadFinished: VEHICLE_RECORDS_LOADER count = %d", data.count)
            val holder = recyclerAdapter.recordCursorHolder
            // Compares references, so a cursor delivered again does not trigger a full rebind.
            if (holder.cursor !== data) {
                holder.cursor = data
                recyclerAdapter.notifyDataSetChanged()
            }

            // An empty result alone does not close the screen. The empty message is shown and the
            // activity finished only when OpenRecallsChecker.hasNoOpenRecalls also returns true
            // for this vehicle id; otherwise the list just stays empty.
            if (data.count == 0) {
                if (OpenRecallsChecker.hasNoOpenRecalls(vehicle.id())) {
                    setStatusVisible(true)
                    finish()
                }
            } else {
                setStatusVisible(false)
                T.a(this, "dranonia.notification.openrecalls", vehicle.id().toInt())
            }
        } else {
            super.onLoadFinished(loader, data)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (loader.id == VEHICLE_RECORDS_LOADER) {
            Timber.d("onLoaderReset: VEHICLE RECORDS")
            val holder = recyclerAdapter.recordCursorHolder
            // Drops the cursor the loader is about to release, so the adapter stops reading it.
            if (holder.cursor != null) {
                holder.cursor = null
                recyclerAdapter.notifyDataSetChanged()
            }
        } else {
            super.onLoaderReset(loader)
        }
    }

    override fun onVehicleUpdated(vehicle: Vehicle) {
        // Replaces the vehicle the adapter was built with, then rebinds every row.
        recyclerAdapter.vehicle = vehicle
        recyclerAdapter.notifyDataSetChanged()
    }

    override fun onSync(source: Any?, started: Boolean) {
        Timber.d("onSync: %s", if (started) "started" else "ended")
        srLayout.setRefreshing(started)
    }

    @Subscribe
    fun onVehicleRecordMarkCompleted(event: VehicleRecordMarkCompleted) {
        Timber.d("onVehicleRecordMarkCompleted")

        val bundle = Bundle()
        bundle.putParcelable(BUNDLE_OPEN_RECALL, event.record)

        // The record travels in the dialog arguments under extra_data.
        // MARK_COMPLETED_CONFIRMATION_CODE is the result code that onConfirmMarkCompleted filters
        // on.
        val dialog = ConfirmDialogFragment.newInstance(-1, R.string.msg_mark_recall_completed,
                MARK_COMPLETED_CONFIRMATION_CODE)
        dialog.setNegativeButtonText(R.string.btn_cancel)
        // Relies on newInstance having set the arguments; if they were null, this would throw.
        val arguments = dialog.arguments!!
        arguments.putBundle("extra_data", bundle)
        dialog.arguments = arguments
        dialog.show(this)
    }

    @Subscribe
    fun onConfirmMarkCompleted(event: DialogResultEvent) {
        // Result events may come from other dialogs, so only this code is handled. The record is
        // read under the same BUNDLE_OPEN_RECALL key that was used when the dialog was built.
        if (event.resultCode == MARK_COMPLETED_CONFIRMATION_CODE) {
            val openRecall = event.data.getParcelable<VehicleRecord>(BUNDLE_OPEN_RECALL)
            if (openRecall != null) {
                Timber.d("onConfirmMarkCompleted: openRecall=%s", openRecall)
                jobManager.addJobInBackground(DismissRecallJob(openRecall))
            } else {
                Timber.w("onConfirmMarkCompleted: NO openRecall was provided!!")
            }
        }
    }

    private fun setStatusVisible(visible: Boolean) {
        // The text is set only when showing; hiding just switches the view to GONE.
        if (visible) {
            statusListTextView.setText(R.string.msg_empty_open_recalls)
        }
        statusListTextView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_sendPush) {
            val openRecalls = recyclerAdapter.recordCursorHolder.cursor
            // Consumes the click without opening a dialog when there is nothing to send. This also
            // guarantees at least one row for the do-while below.
            if (openRecalls == null || openRecalls.count == 0) {
                return true
            }
            val recordIds = arrayOfNulls<String>(openRecalls.count)
            // Moves the shared cursor, which the loop leaves after its last row. With 3 rows, ids
            // fill indices 0, 1 and 2, and the third moveToNext returns false.
            openRecalls.moveToFirst()
            var i = 0
            do {
                recordIds[i++] = VehicleRecord.create(openRecalls).vhdbId()
            } while (openRecalls.moveToNext())
            SendPushDialogFragment.newInstance(
                    dranoniaAccountManager.dranoniaAccount.token, vehicle.id(),
                    VehicleRecordType.recall, recordIds)
                    .show(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * Loader id that separates this loader from the ids handled by the base activity.
         */
        private const val VEHICLE_RECORDS_LOADER = 2
        private const val BUNDLE_EXPANDED_RECALLS = "bundle_expanded_recalls"
        private const val BUNDLE_OPEN_RECALL = "open_recall"
        /**
         * Result code that links a DialogResultEvent back to the mark-completed confirmation.
         */
        private const val MARK_COMPLETED_CONFIRMATION_CODE = 1

        fun createIntent(context: Context, vehicle: Vehicle): Intent {
            return Intent(context, OpenRecallsActivity::class.java).putExtra("vehicle", vehicle)
        }
    }
}
