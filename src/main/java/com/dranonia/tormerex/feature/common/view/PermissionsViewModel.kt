/*
 * Turns runtime permission requests into results published on a shared flow. An activity must be
 * attached first: the ViewModel keeps it weakly and adds a lifecycle observer whose launcher,
 * registered in onCreate, shows the system prompt. If the permission is already granted, a request
 * emits a granted result at once; otherwise it prompts and emits when the answer arrives. The
 * detailed variant also reports whether a rationale should be shown.
 */
package com.dranonia.tormerex.feature.common.view

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranonia.tormerex.util.PermissionRequest
import com.dranonia.tormerex.util.PermissionResult

import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class PermissionsViewModel : ViewModel() {
    /**
     * There is no replay and no buffer, so emit suspends until every current collector takes the
     * value, and a result emitted while nothing collects is lost.
     */
    private val resultChannel = MutableSharedFlow<PermissionResult>()
    val results: SharedFlow<PermissionResult> = resultChannel
    /**
     * The reference is weak so the ViewModel, which can outlive its activity, does not keep a
     * destroyed activity reachable; get() may therefore return null.
     */
    private var activityRef: WeakReference<ComponentActivity>? = null
    private var lifecycleObserver: PermissionLifecycleObserver? = null

    /**
     * Only the reference is dropped and the observer stays, so the next attachActivity call always
     * builds a fresh observer.
     */
    fun clearActivity() {
        activityRef = null
    }

    /**
     * Calls with the already attached activity do nothing. A new activity replaces the reference
     * and observer.
     */
    fun attachActivity(activity: ComponentActivity) {
        // The check compares identity. After clearActivity or garbage collection the reference
        // yields null, which differs from any activity, so even the same activity is registered
        // again.
        if (lifecycleObserver == null || activityRef?.get() !== activity) {
            activityRef = WeakReference(activity)
            lifecycleObserver?.let { activity.lifecycle.removeObserver(it) }
            // The observer uses this activity's registry. Attach must happen before the activity
            // is started, because registering with an owner that is already started throws.
            lifecycleObserver = PermissionLifecycleObserver(activity.activityResultRegistry)
            // If the activity is already created, adding the observer replays onCreate, and that
            // is what registers the launcher.
            activity.lifecycle.addObserver(lifecycleObserver!!)
        }

    }

    fun requestPermission(
        permissionRequest: PermissionRequest,
        fragmentRequestOnSuccessCallback: (() -> Unit)? = null
    ) {
        // With no attached activity, a collected activity or a null permission, the request ends
        // silently and no result is emitted.
        activityRef?.apply {
            get()?.also {
                Timber.d("Request permission simple %s", permissionRequest)
                permissionRequest.permission?.also { permission ->
                    if (ContextCompat.checkSelfPermission(it, permission)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        // When the permission is not granted, the system prompt is shown and the
                        // answer is emitted later from the callback. If the launcher is not
                        // registered yet, nothing is shown and nothing is emitted.
                        lifecycleObserver?.requestPermissionPrompt(permissionRequest) { isGranted ->
                            launchPermissionRequest(
                                viewModel = this@PermissionsViewModel,
                                permissionRequest = permissionRequest,
                                fragmentRequestOnSuccessCallback = fragmentRequestOnSuccessCallback,
                                isGranted = isGranted
                            )
                        }

                    } else {
                        // When the permission is already granted, a granted result is emitted
                        // directly without prompting.
                        viewModelScope.launch {
                            resultChannel.emit(
                                PermissionResult.of(
                                    true,
                                    permissionRequest,
                                    fragmentRequestOnSuccessCallback
                                )
                            )
                        }

                    }
                }


            }
        }


    }

    fun requestPermissionDetailed(
        permissionRequest: PermissionRequest,
        fragmentRequestOnSuccessCallback: (() -> Unit)? = null
    ) {
        // This follows the same flow as requestPermission, but each result also carries whether a
        // rationale should be shown.
        activityRef?.apply {
            get()?.also { activity ->
                Timber.d("Request permission detailed %s", permissionRequest)
                permissionRequest.permission?.also { permission ->
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // The captured activity is reused in the callback, so the rationale is
                        // queried after the user has answered.
                        lifecycleObserver?.requestPermissionPrompt(permissionRequest) { isGranted ->
                            launchDetailedPermissionRequest(
                                viewModel = this@PermissionsViewModel,
                                activity = activity,
                                permissionRequest = permissionRequest,
                                fragmentRequestOnSuccessCallback = fragmentRequestOnSuccessCallback,
                                isGranted = isGranted
                            )
                        }

                    } else {
                        viewModelScope.launch {
                            resultChannel.emit(
                                PermissionResult.ofDetailed(
                                    isGranted = true,
                                    shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                                        activity,
                                        permissionRequest.permission
                                    ),
                                    permissionRequest = permissionRequest,
                                    fragmentRequestOnSuccessCallback = fragmentRequestOnSuccessCallback
                                )
                            )

                        }

                    }

                }

            }

        }
    }

    override fun onCleared() {
        super.onCleared()
        // Later requests find no activity and do nothing; viewModelScope is cancelled when the
        // ViewModel is cleared, so no further emissions run.
        clearActivity()
    }

    /**
     * The observer lives on one activity's lifecycle and owns the single launcher used for every
     * prompt of that activity.
     */
    class PermissionLifecycleObserver(val registry: ActivityResultRegistry) :
        DefaultLifecycleObserver {
        private var launcher: ActivityResultLauncher<String>? = null
        /**
         * Only the latest callback is kept. A second prompt made before the first is answered
         * overwrites it, so the earlier caller never receives a result.
         */
        private var onAnswered: ((Boolean) -> Unit)? = null

        companion object {
            private fun dispatchAnswer(
                permissionLifecycleObserver: PermissionLifecycleObserver,
                isGranted: Boolean
            ) {
                // The callback is read when the answer arrives, so the callback set by the most
                // recent prompt receives it; if none was set, the answer is dropped.
                permissionLifecycleObserver.onAnswered?.invoke(isGranted)
            }
        }

        fun requestPermissionPrompt(
            permissionRequest: PermissionRequest,
            onPermissionPromptAnswered: (Boolean) -> Unit
        ) {
            this.onAnswered = onPermissionPromptAnswered
            permissionRequest.permission?.also {
                launcher?.launch(it)
            }

        }

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
            // Registration happens in onCreate because a lifecycle-bound registration must be made
            // before the owner is started; the registry also unregisters it when the owner is
            // destroyed.
            launcher = registry.register(
                "PermissionLifecycleObserverKey",
                owner,
                ActivityResultContracts.RequestPermission()
            ) { dispatchAnswer(this, it) }
        }

        /**
         * This override and the ones that follow only call the default implementations.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }
    }

    companion object {
        /**
         * The result callback is not a coroutine, so the emit is launched in viewModelScope, where
         * it suspends until collectors take the result.
         */
        private fun launchPermissionRequest(
            viewModel: PermissionsViewModel,
            permissionRequest: PermissionRequest,
            fragmentRequestOnSuccessCallback: (() -> Unit)?,
            isGranted: Boolean
        ) {
            viewModel.viewModelScope.launch {
                viewModel.resultChannel.emit(
                    PermissionResult.of(
                        isGranted,
                        permissionRequest,
                        fragmentRequestOnSuccessCallback
                    )
                )
            }
        }

        /**
         * The rationale is queried on the captured activity after the answer arrives. The non-null
         * assertion relies on callers reaching the prompt only with a non-null permission.
         */
        private fun launchDetailedPermissionRequest(
            viewModel: PermissionsViewModel,
            activity: ComponentActivity,
            permissionRequest: PermissionRequest,
            fragmentRequestOnSuccessCallback: (() -> Unit)?,
            isGranted: Boolean
        ) {
            viewModel.viewModelScope.launch {
                viewModel.resultChannel.emit(
                    PermissionResult.ofDetailed(
                        isGranted = isGranted,
                        shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            permissionRequest.permission!!
                        ),
                        permissionRequest = permissionRequest,
                        fragmentRequestOnSuccessCallback = fragmentRequestOnSuccessCallback
                    )
                )
            }
        }
    }

}
