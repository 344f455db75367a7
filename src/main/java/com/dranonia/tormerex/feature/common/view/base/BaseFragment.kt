/*
 * Base fragment that injects shared app dependencies through Dagger when attached and makes the
 * injected ViewModel factory the default one for view models. For each view it creates, it
 * collects results from its PermissionsViewModel off the main thread, then handles each one on the
 * main thread: first the subclass hook, then a rationale or denied message. It clears the view
 * model's activity link when that view is destroyed. It also offers helpers to ask the host
 * activity for a permission and to build the right tire screen intent.
 */
package com.dranonia.tormerex.feature.common.view.base

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dranonia.core_analytics.ApptentiveManager
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.common.view.PermissionsViewModel
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoPreviousScreen
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireWelcomeActivity
import com.dranonia.tormerex.injection.module.DranoniaAndroidInjector
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.network.queue.DranoniaQueueManager
import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.tormerex.optimizely.PasswordlessFeatureCheck
import com.dranonia.tormerex.service.VehiclePhotoManager
import com.dranonia.tormerex.util.PermissionHelper
import com.dranonia.tormerex.util.PermissionRequest
import com.dranonia.tormerex.util.PermissionResult
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.util.StringResolver
import com.dranonia.util.application.applyNightMode
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * A base class for all fragments.
 */
@Instrumented
abstract class BaseFragment : Fragment(), HasAndroidInjector,
    TraceFieldInterface {
    /**
     * Lazy and scoped to this fragment; it is created through defaultViewModelProviderFactory, so
     * it must not be read before onAttach has run injection.
     */
    private val permissionsViewModelDelegate = viewModels<PermissionsViewModel>()
    private val permissionsViewModel get() = permissionsViewModelDelegate.value

    /*  DEPENDENCY INJECTION BEGIN */
    /**
     * Dependency injection flag.
     */
    @JvmField
    var injected: Boolean = false

    @Inject
    lateinit var requestQueue: DranoniaQueueManager

    /**
     * Held as dagger.Lazy, so the watcher is only built on the first get() call.
     */
    @Inject
    lateinit var refWatcherLazy: dagger.Lazy<leakcanary.ObjectWatcher>

    @Inject
    lateinit var analytics: ApptentiveManager

    @Inject
    lateinit var photoManager: VehiclePhotoManager

    @Inject
    lateinit var carCareTrackingHelper: CarCareTrackingHelper

    @Inject
    lateinit var appSettingsLazy: dagger.Lazy<Settings>

    @Inject
    lateinit var dranoniaAccountManagerLazy: dagger.Lazy<DranoniaAccountManager>

    @Inject
    lateinit var rxDbHelper: VehicleStore

    @Inject
    lateinit var firebaseRemoteConfig: dagger.Lazy<FirebaseRemoteConfig>

    /**
     * Returned from androidInjector, so child fragments of this fragment are injected from this
     * injector.
     */
    @Inject
    lateinit var childFragmentInjector: DranoniaAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var stringsProvider: StringResolver

    @Inject
    lateinit var vehicleRepo: VehicleRepo

    @Inject
    lateinit var carCareOptimizelyManager: OptimizelyManager

    @Inject
    lateinit var optimizelyPasswordLessFeature: PasswordlessFeatureCheck

    /*  DEPENDENCY INJECTION END */

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so every lateinit field, including
        // viewModelFactory, is set before any later callback reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Night mode is applied again on every resume, so a setting changed while the fragment was
        // in the background takes effect when it returns.
        val appContext = requireActivity().applicationContext
        appContext.applyNightMode()
        // Only a VehicleSummaryActivity host gets its toolbar navigation icon reset to the left
        // arrow; other hosts are left unchanged.
        if (requireActivity() is VehicleSummaryActivity) {
            (requireActivity() as VehicleSummaryActivity).setToolbarNavigationIcon(R.drawable.ic_arrow_left_24dp)
        }
    }

    open fun isPermissionCheckEnabled(): Boolean {
        return false
    }

    /**
     * Hook for subclasses, called on the main thread for each permission result before any
     * rationale or denied message is shown; the default does nothing.
     */
    open fun onPermissionResult(granted: Boolean, permissionRequest: PermissionRequest) {

    }

    init {

        // The observer is tied to the fragment's own lifecycle and fires each time a new view
        // lifecycle owner appears, so each recreated view gets its own lifecycle observer and
        // collector.
        viewLifecycleOwnerLiveData.observe(this) { viewLifecycleOwner ->
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {

                override fun onCreate(owner: LifecycleOwner) {
                    // The launch runs in the view's lifecycleScope, so collection stops when the
                    // view is destroyed. collectLatest cancels handling of an earlier result if a
                    // newer one arrives first.
                    viewLifecycleOwner!!.lifecycleScope.launch(
                        context = Dispatchers.IO,
                        block = {
                            permissionsViewModel.results
                                .collectLatest { permissionResult ->
                                    Timber.d("Received permission result: $permissionResult")
                                    processPermissionResult(permissionResult)
                                }
                        }
                    )
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    // Runs when the view is destroyed, so the view model drops its activity link
                    // each time the view goes away.
                    permissionsViewModel.clearActivity()
                }
            })
        }
    }

    /**
     * Switches to Main because collection runs on IO and the hook and the dialogs touch UI.
     */
    private suspend fun processPermissionResult(permissionResult: PermissionResult) {
        withContext(Dispatchers.Main) {
            onPermissionResult(permissionResult.isGranted, permissionResult.permissionRequest)

            // Only DETAILED results get extra UI. For example, a denied DETAILED result with
            // shouldShowRationale true shows the rationale, and its callback asks for the same
            // permission again. With shouldShowRationale false, it shows the denied message. Other
            // request types only reach the hook.
            if (permissionResult.requestType == PermissionResult.RequestType.DETAILED) {
                if (permissionResult.shouldShowRationale) {
                    PermissionHelper.showRationale(requireActivity(), permissionResult.permissionRequest) { view ->
                        permissionsViewModel.requestPermission(permissionResult.permissionRequest)
                    }
                } else if (!permissionResult.isGranted) {
                    PermissionHelper.showPermissionDeniedMessage(requireActivity(), permissionResult.permissionRequest)
                }
            }
        }
    }

    @JvmField
    var trace: Trace? = null

    /**
     * Reads the lateinit viewModelFactory, so calling it before injection throws
     * UninitializedPropertyAccessException.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory

    override fun androidInjector(): AndroidInjector<Any> {
        return childFragmentInjector
    }

    /**
     * Called by the New Relic agent to hand over its Trace, which is kept in the public trace
     * field.
     */
    override fun _nr_setTrace(trace: Trace?) {
        try {
            this.trace = trace
        } catch (e: Exception) { // Not implemented | Ignore Exception
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Starts the permission request for the given permission request.
     * Does nothing unless the hosting activity is a BaseUserActivity.
     */
    fun requestPermissionFromActivity(permissionRequest: PermissionRequest, fragmentRequestOnSuccessCallback: (() -> Unit)?) {
        // requireActivity throws if the fragment is not attached. A host that is not a
        // BaseUserActivity gets no request, and the callback is never called.
        val activity = requireActivity()
        if (activity is BaseUserActivity) {
            activity.requestPermission(permissionRequest, fragmentRequestOnSuccessCallback)
        }
    }

    /**
     * Picks the screen from the tire set. A non-null set whose isNew() is true opens
     * TireWelcomeActivity. A null set or one that is not new opens TireAddInfoActivity, and the
     * same arguments go to either screen.
     */
    fun createTireIntent(
        vehicle: Vehicle,
        previousScreen: TireAddInfoPreviousScreen,
        tireSet: TireSet?
    ): Intent =
        if (tireSet?.isNew() == true) {
            TireWelcomeActivity.createIntent(requireContext(), vehicle, previousScreen, tireSet)
        } else {
            TireAddInfoActivity.createIntent(requireContext(), vehicle, previousScreen, tireSet)
        }
}
