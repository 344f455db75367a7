/*
 * Base dialog fragment that gets its dependencies by field injection when attached and serves the
 * injected factory as its default ViewModel factory. It also reapplies night mode on each resume.
 * Its helpers build an alert dialog, size the window to a share of the screen width, and show or
 * add the fragment tagged with the subclass's simple name. Injection must finish in onAttach
 * before any later step reads these fields.
 */
package com.dranonia.tormerex.feature.common.view.base

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.birbit.android.jobqueue.JobManager
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.database.util.VehicleStore
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.util.TormeRexViewModelFactory
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo
import com.dranonia.tormerex.network.queue.DranoniaQueueManager
import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.util.StringResolver
import com.dranonia.util.application.applyNightMode
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import dagger.Lazy
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import leakcanary.ObjectWatcher

/**
 * Base class for dialog fragment
 */
@Instrumented
open class BaseDialogFragment : DialogFragment(), TraceFieldInterface {

    /**
     * Each Lazy field builds its object only on the first get() call, not at injection.
     */
    @Inject
    lateinit var refWatcherLazy: Lazy<ObjectWatcher>
    @Inject
    lateinit var viewModelFactory: TormeRexViewModelFactory
    @Inject
    lateinit var dranoniaAccountManager: DranoniaAccountManager
    @Inject
    lateinit var networkQueue: DranoniaQueueManager
    @Inject
    lateinit var carCareTrackingHelper: CarCareTrackingHelper
    @Inject
    lateinit var appSettingsLazy: Lazy<Settings>
    @Inject
    lateinit var md5PersistenceLazy: Lazy<MD5Persistence>
    @Inject
    lateinit var jobManagerLazy: Lazy<JobManager>
    @Inject
    lateinit var rxDbHelper: Lazy<VehicleStore>
    @Inject
    lateinit var accountRepoLazy: Lazy<AccountRepo>
    @JvmField
    @Inject
    var enabled = false
    @Inject
    lateinit var stringsProvider: StringResolver
    @Inject
    lateinit var carcareOptimizelyManager: OptimizelyManager

    // Required by TraceFieldInterface; no trace is kept.
    override fun _nr_setTrace(trace: Trace?) {
    }

    /**
     * ViewModels requested without an explicit factory come from the injected factory, which is
     * set only after onAttach.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach fills every field before onCreate and later callbacks
        // run; reading a lateinit field before this throws UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().applicationContext.applyNightMode()
    }

    /**
     * The builder is bound to the host activity; requireActivity throws if the fragment is not
     * attached.
     */
    fun createAlertDialogBuilder(): AlertDialog.Builder = AlertDialog.Builder(requireActivity())

    /**
     * Sets the window width to ratio times the display width in pixels, keeps the height at
     * WRAP_CONTENT and centers the window. For example, 1080 px at ratio 0.9 gives 972 px. If the
     * dialog has no window yet, nothing changes, so call this once the dialog exists.
     */
    fun applyWidthRatio(ratio: Float) {
        val window = dialog?.window
        val size = Point()

        val display = window?.windowManager?.defaultDisplay
        display?.getSize(size)

        val width = size.x
        val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.setLayout((width * ratio).toInt(), height)
        window?.setGravity(Gravity.CENTER)
    }

    /** Shows the dialog over the given activity, tagged with the dialog's class name. */
    fun show(fragmentActivity: FragmentActivity) {
        show(fragmentActivity.supportFragmentManager, javaClass.simpleName)
    }

    fun addTo(fragmentActivity: FragmentActivity) {
        // commit() schedules the add to run later and throws if the activity has already saved its
        // state.
        fragmentActivity.supportFragmentManager.beginTransaction().add(this, javaClass.simpleName).commit()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
