/*
 * Abstract fragment that handles the shared sync, error and empty-list display for summary
 * screens. Subclasses supply the swipe layout, the optional progress view, the synced flag, reload
 * and setSyncing. Once the view is created, a pull-to-refresh calls reload. The fragment also
 * collects the activity-scoped VehicleViewModel state and switches to the main thread before
 * handling it: Idle counts as a sync start, Success and any other state as a sync end, and Failure
 * goes to handleSyncError. Whether an error or empty message appears depends on isDataSynced at
 * that moment.
 */
package com.dranonia.tormerex.feature.vehiclesummary.common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.birbit.android.jobqueue.JobManager
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.widget.DranoniaProgressView
import com.dranonia.tormerex.service.VehicleSyncStatus
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Base fragment that centralizes logic for showing error/progress/refreshing.
 */
abstract class BaseSummaryFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    /** Not nullable. */
    @Inject
    lateinit var vehicleManager: VehicleSyncStatus
    /** not nullable. */
    @Inject
    lateinit var jobManager: JobManager

    val vehicleViewModel: VehicleViewModel by activityViewModels()

    abstract val swipeRefreshLayout: SwipeRefreshLayout
    abstract val progressView: DranoniaProgressView?
    abstract val isDataSynced: Boolean

    /**
     * Returns true for an empty list. If the data is synced, the message becomes the error state,
     * and a blank message sets it to null. If not synced, the progress view stays visible. A
     * non-empty list hides the progress view and returns false.
     */
    fun showListOrEmpty(data: List<Any>, emptyListMessage: String): Boolean {
        // show placeholder (error state) only when data is synced
        if (data.isEmpty()) {
            if (isDataSynced) {
                progressView?.errorState?.value = if (emptyListMessage.isBlank()) null else emptyListMessage
            } else {
                progressView?.visibility = View.VISIBLE
            }
            return true
        }
        progressView?.visibility = View.GONE
        return false
    }

    fun handleSyncError(error: Exception?) {
        // The abstract property is read once so that the log and the check below see the same
        // value.
        val isDataSynced = isDataSynced
        Timber.e(error, "$this: onError isDataSynced = $isDataSynced")
        setSyncing(false)
        // An error text is shown only before any data is synced, and never for access-forbidden
        // errors.
        if (!ErrorHandler.isAccessForbiddenError(error) && !isDataSynced) {
            progressView?.errorState?.value = ErrorHandler.getErrorText(requireContext(), error!!).toString()
        }
    }

    fun onSync(started: Boolean, onSyncFinish: (() -> Unit)? = null) {
        val isDataSynced = isDataSynced
        val action = if (started) "started" else "ended"
        Timber.d("$this: onSync $action & isDataSynced = $isDataSynced")

        // When the data is synced, the indicator follows start and end, and the callback runs in
        // both cases. When it is not synced, only a start clears the error state, and an end does
        // nothing.
        if (isDataSynced) {
            setSyncing(started)
            onSyncFinish?.invoke()
        } else if (started) {
            progressView?.errorState?.value = null
        }
    }

    abstract fun reload()

    abstract fun setSyncing(syncing: Boolean)

    override fun onStop() {
        Timber.d("$this: onStop")
        setSyncing(false)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipeRefreshLayout.run {
            ViewUtils.setupSwipeRefreshColors(this)
            setOnRefreshListener(this@BaseSummaryFragment)
        }

        // The collection is bound to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            vehicleViewModel.viewState.collect { state ->
                // view updates happen on the main thread
                withContext(Dispatchers.Main) {
                    when (state) {
                        is AsyncResult.Idle -> onSync(true)
                        is AsyncResult.Success -> onSync(false)
                        is AsyncResult.Failure -> handleSyncError(state.exception)
                        else -> onSync(false)
                    }
                }
            }
        }

    }

    override fun onRefresh() {
        // The layout's own spinner is cleared immediately, before reload runs.
        swipeRefreshLayout.isRefreshing = false
        reload()
    }

}
