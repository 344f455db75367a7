/*
 * Shows one vehicle's photo full screen and lets the user delete it or replace it from the camera
 * or the gallery. A menu choice leads to a confirm dialog and then a view-model delete and back
 * navigation, to a permission request and then camera capture, or straight to the image picker.
 * Both pickers return through the result launcher registered in onCreate, and a successful result
 * is uploaded through the view model. The vehicle comes from the fragment arguments built by
 * createArguments.
 */
package com.dranonia.tormerex.feature.vehiclesummary.photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.OperationState
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.VehiclePhotoFullBinding
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.util.PermissionRequest
import com.dranonia.tormerex.util.Utils
import com.dranonia.tormerex.util.hasCamera
import com.newrelic.agent.android.instrumentation.Instrumented
import timber.log.Timber

@Instrumented
class FullScreenPhotoFragment : BaseFragment() {

    companion object {

        /**
         * The key "vehicle" must match the one read by the lazy vehicle property below.
         */
        fun createArguments(vehicle: Vehicle): Bundle =
            bundleOf("vehicle" to vehicle)
    }

    /**
     * Throws if the arguments or the parcelable are missing; first read happens in onViewCreated.
     */
    private val vehicle by lazy { requireArguments().getParcelable<Vehicle>("vehicle")!! }
    val ready: Boolean = true
    private lateinit var binding: VehiclePhotoFullBinding

    /**
     * Built by the inherited viewModelFactory and kept across configuration changes.
     */
    private val viewModel: FullScreenPhotoViewModel by viewModels { viewModelFactory }
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().setTitle(getString(R.string.title_vehicle_photo))
        // Registering here is required because activity-result launchers must be registered before
        // the fragment reaches STARTED, or launching fails.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPhotoResult(result)
        }
    }

    private fun onPhotoResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Cancelled or failed picks are ignored; a missing data Uri is still passed on as
            // null.
            viewModel.postVehiclePhoto(result.data?.data, vehicle.id())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fullscreen_photo, menu)
        // hide menu items that can't be used based on device
        if (!requireActivity().hasCamera)
            menu.findItem(R.id.menuTakePhoto).isVisible = false
        // Hidden when no installed activity can handle the picker intent.
        if (!Utils.canHandleIntent(requireContext(), Utils.createImagePickerIntent()))
            menu.findItem(R.id.menuFromGallery).isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuDelete -> {
                // Deletion runs only from the positive action; dismissing the dialog changes
                // nothing.
                ConfirmDialog.newInstance(R.string.msg_confirm_delete_photo)
                    .setPositiveAction { onConfirmDelete() }
                    .addTo(requireActivity())
                true
            }
            R.id.menuTakePhoto -> {
                // The callback always reports a grant, so onPermissionResult opens the camera
                // capture.
                requestPermissionFromActivity(PermissionRequest.PHOTO_CAMERA) {
                    onPermissionResult(true, PermissionRequest.PHOTO_CAMERA)
                }
                true
            }
            R.id.menuFromGallery -> {
                // The gallery path asks for no permission first.
                launchPhotoIntent(false)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = VehiclePhotoFullBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun launchPhotoIntent(fromCamera: Boolean) {
        // A null file means there is no storage, so nothing is launched and a snackbar is shown
        // instead; the cast needs the host to be VehicleSummaryActivity.
        val photoFile = photoManager.getPhotoFile(vehicle.id())
        if (photoFile != null) {
            val intent: Intent? = when {
                fromCamera -> Utils.createImageCaptureIntent(requireContext(), photoFile)
                else -> Utils.createImagePickerIntent()
            }
            // The capture intent can be null, in which case nothing is launched.
            intent?.let { resultLauncher.launch(it) }
        } else {
            ViewUtils.showSnackbar(requireActivity() as VehicleSummaryActivity, R.string.msg_no_external_storage)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateViewForVehicle(vehicle)
        // Turns on the options menu so that onCreateOptionsMenu and onOptionsItemSelected are
        // called.
        setHasOptionsMenu(true)
    }

    private fun onConfirmDelete() {
        Timber.d("onConfirmDeletePhoto")
        viewModel.deleteVehiclePhoto(
            dranoniaAccountManagerLazy.get().dranoniaAccount.accountId,
            vehicle.id()
        )
        // Leaves the screen right after asking for the delete, without waiting for it to finish.
        findNavController().popBackStack()
    }

    override fun onPermissionResult(granted: Boolean, permissionRequest: PermissionRequest) {
        // A denied request does nothing; any request other than PHOTO_CAMERA falls back to the
        // gallery picker.
        if (!granted) return
        when (permissionRequest) {
            PermissionRequest.PHOTO_CAMERA -> launchPhotoIntent(true)
            else -> launchPhotoIntent(false)
        }
    }

    private fun updateViewForVehicle(vehicle: Vehicle) {
        // The spinner is visible only while the photo state is GETTING.
        binding.photoProgress.visibility = if (vehicle.photoState() == OperationState.GETTING) View.VISIBLE else View.GONE

        photoManager.photoCache.loadFullPhoto(binding.photoFullScreen, vehicle.id(), -1)
        // If no drawable is set right after the full-photo load, the thumbnail is tried, with the
        // no-photo car image as its fallback.
        if (binding.photoFullScreen.drawable == null)
            photoManager.photoCache.loadThumbnail(binding.photoFullScreen, vehicle.id(), R.drawable.ic_car_no_photo)

        // Screen readers announce the vehicle's full display name as the pane title.
        ViewCompat.setAccessibilityPaneTitle(binding.photoFullScreen, vehicle.getFullDisplayName())
    }
}
