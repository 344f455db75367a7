/*
 * The fragment is the add-car wizard step where the user identifies a car either by a 17-character
 * VIN or by a license plate plus state. The searchType field decides which inputs isValid checks
 * and copies into the wizard model. Focus changes, button clicks and restored state all switch
 * that field. There are two camera paths: VIN scanning shows a Compose scanner over the form,
 * while plate scanning opens the system camera and runs on-device text recognition on the returned
 * thumbnail to fill the plate and state fields. The host activity must implement
 * AddCarWizardListener, and focus and search type survive pause and recreation.
 */
package com.dranonia.tormerex.feature.addcar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dranonia.cfxvinscanner.CameraManager
import com.dranonia.cfxvinscanner.ui.ScanScreen
import com.dranonia.core_analytics.AdobeAnalyticsManager
import com.dranonia.entities.autovalue.StateItem
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.FragmentAddCarVinOrPlateBinding
import com.dranonia.tormerex.databinding.WhereToFindVinDialogBinding
import com.dranonia.tormerex.feature.common.event.FlagEvent
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.addAfterTextChangedListener
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.AfterTextChangedWatcher
import com.dranonia.tormerex.util.PermissionRequest
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.region.Region
import com.dranonia.util.view.AccessibilityUtils
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements AddCarWizardValidator through isValid, which both checks the active inputs and writes
 * the chosen identifier into the given model, nulling the fields of the other mode.
 */
class AddCarVINOrPlateFragment : BaseFragment(), AddCarWizardValidator {

    /**
     * Assigned in onCreateView, so every method touching the views must run after that point or it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAddCarVinOrPlateBinding

    /**
     * Scoped to the host activity, so the loading flag set here is shared with whatever else uses
     * the same activity's view model.
     */
    private val viewModel: AddACarViewModel by activityViewModels()

    /**
     * Built on first use, which only happens when a VIN scan fails; it needs an attached activity
     * at that moment.
     */
    private val adobeAnalytics: AdobeAnalyticsManager by lazy {
        AdobeAnalyticsManager.getOrCreateInstance(requireActivity().application)
    }

    /**
     * Set in onAttach and dereferenced with !! in onResume, so it must be non-null by the first
     * resume.
     */
    private var wizardStepListener: AddCarWizardListener? = null

    /**
     * Captured in onPause from the activity's current focus and read in onResume and
     * onSaveInstanceState to restore the search type.
     */
    private var focusedView: View? = null

    /**
     * Starts as VIN and is saved by ordinal.
     */
    private var searchType: SearchType = SearchType.VIN

    /**
     * Assigned in registerResultLauncher; a plate scan launched before that assignment would
     * throw.
     */
    private lateinit var activityResultLauncherScanPlate: ActivityResultLauncher<Intent>

    /**
     * Saved and restored by ordinal, so reordering these constants changes which mode a restored
     * state selects.
     */
    enum class SearchType {
        VIN, PLATE
    }

    /**
     * The camera intent is launched without an output URI, so on success the result carries only a
     * small thumbnail bitmap under the "data" extra. A cancelled capture or a missing bitmap
     * leaves the fields untouched.
     */
    private fun registerResultLauncher() {
        // Create launcher to receive result from camera activity
        activityResultLauncherScanPlate =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult())
            { result: ActivityResult ->
                run {
                    if (result.resultCode == Activity.RESULT_OK) {
                        val data: Intent? = result.data
                        // The safe cast yields null when the extra is absent or is not a Bitmap,
                        // which skips recognition.
                        val thumbnailImage = data?.extras?.get("data") as? Bitmap
                        if (thumbnailImage != null) recognizeTextFromBitmap(thumbnailImage)
                    }
                }
            }
    }

    private fun setupInputFields() {
        binding.apply {
            // Forces upper-case input and disables suggestions so that codes are not
            // auto-corrected.
            vinInputText.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                    or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)

            plateInputText.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                    or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        }

        // Don't show camera icon if there is no autofocus on it
        binding.btnScan.visibility =
            if (requireActivity().packageManager.hasSystemFeature(
                    PackageManager.FEATURE_CAMERA_AUTOFOCUS
                )
            ) View.VISIBLE else View.GONE

        // These listeners act only when focus is gained, so moving focus away never changes the
        // mode.
        binding.vinInputText.onFocusChangeListener = OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) setSearchType(SearchType.VIN)
        }

        binding.plateInputText.onFocusChangeListener = OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) setSearchType(SearchType.PLATE)
        }

        // Focusing the state picker counts as plate mode because a state is only needed for a
        // plate search.
        binding.stateInputLayout.autoCompleteState.onFocusChangeListener =
            OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) setSearchType(SearchType.PLATE)
            }

        // Clearing the state text also clears the selected state and shows the dropdown arrow; any
        // text hides the arrow but keeps its space because INVISIBLE is used.
        binding.stateInputLayout.autoCompleteState.addAfterTextChangedListener {
            if (binding.stateInputLayout.autoCompleteState.text.isEmpty()) {
                binding.stateInputLayout.clearSelectedState()
                binding.stateInputDropDown.visibility = View.VISIBLE

            } else {
                binding.stateInputDropDown.visibility = View.INVISIBLE
            }
        }

        // The 17-character cap matches the exact length that isValid requires for a VIN.
        ViewUtils.setMaxLengthFilter(binding.vinInputText, 17, false)
        ViewUtils.setMaxLengthFilter(binding.plateInputText, 10, true)

        binding.vinInputText.addTextChangedListener(VinInputWatcher(binding.vinInputText,  binding.textVinCount))

        // Set once from the text present at setup; an empty field gives "0 characters entered out
        // of 17".
        binding.textVinCount.contentDescription =
            "${binding.vinInputText.text.toString().length} characters entered out of 17"

        binding.plateInputText.addTextChangedListener(AfterTextChangedWatcher(binding.plateInputText))

        // The is check also rules out null; other host activities are skipped.
        if (activity != null && activity is AddACarActivity) {
            (activity as AddACarActivity).setContentDescriptionText(getString(R.string.desc_add_car_by_vin_licence))
        }
    }

    /**
     * Recognition runs asynchronously, and the success, failure and complete listeners run after
     * this method returns. The complete listener closes the recognizer on both outcomes, and the
     * analytics event is tracked before processing starts.
     */
    private fun recognizeTextFromBitmap(bitmap: Bitmap) {
        carCareTrackingHelper.trackEvent("AddCarScanLP", "Add Car Page", "Add Car")
        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        // A rotation of 0 passes the thumbnail as it is, with no orientation correction.
        val image = InputImage.fromBitmap(bitmap, 0)
        recognizer.process(image)
            .addOnSuccessListener { visionText ->
                val foundStates = mutableListOf<String>()
                // Empty strings mean "not found" and drive the final branches.
                var plate = ""
                var stateText = ""
                // Matches any line that contains at least one digit; only such lines are
                // considered as plates.
                val regex = ".*\\d.*"
                val states = StateItem.getStates(resources)
                // Text is collected only up to the plate line, because the labelled break happens
                // after that line's words are added. A state name scanned later than the plate is
                // therefore never considered.
                blocks@ for (block in visionText.textBlocks) {
                    foundStates.add(block.text)

                    for (line in block.lines) {
                        foundStates.add(line.text)
                        for (word in line.elements) {
                            foundStates.add(word.text)
                        }
                        if (line.text.matches(regex.toRegex())) {
                            // Keeps only letters and digits: "ABC-1234" becomes "ABC1234" (7
                            // characters, accepted), while "CA 7XYZ123" becomes "CA7XYZ123" (9
                            // characters, skipped so that the scan continues).
                            val candidate = line.text.replace("[^a-zA-Z0-9]".toRegex(), "").replace("-", "").replace(" ", "")
                            // Only a candidate with 5 to 8 characters is taken as the plate
                            if (candidate.length in 5..8) {
                                plate = candidate
                                Timber.d("VISION PLATE : $plate")
                                break@blocks // Exit loops when a plate is found
                            }
                        }
                    }
                }

                // Whole block texts are added before their lines and words, so a block's full text
                // is tried before its lines and single words, in scan order.
                possibleStates@ for (possibleState in foundStates) {
                    // Every collected text is compared against every state, and the first text in
                    // collection order that equals a state name decides the code that is stored.
                    for (state in states) {
                        // The scanned text must equal the state's name, ignoring case.
                        // A fragment of a name, such as "A", matches no state.
                        if (state.name().equals(possibleState, true)) {
                            stateText = state.code()
                            Timber.d("VISION STATE : $possibleState  $stateText")
                            break@possibleStates // Exit loops when a state is found
                        }
                    }
                }

                // The fields are written even when nothing was found, so a previous plate or state
                // is replaced by empty values, and errors are cleared in both cases.
                binding.apply {
                    if (plate.isNotEmpty()) {
                        plateInputText.setText(plate)
                        ViewUtils.clearError(plateInputText)
                    } else {
                        plateInputText.setText("")
                    }
                    if (stateText.isNotEmpty()) {
                        stateInputLayout.setSelectedState(stateText)
                        stateInputLayout.error = null
                    } else {
                        stateInputLayout.setSelectedState("")
                        stateInputLayout.clearSelectedState()
                        stateInputLayout.error = null
                    }
                }

            }
            .addOnFailureListener { e ->
                Timber.e("VISION SCANNING ERROR : ${e.stackTrace}")
                // On failure both plate and state are emptied and the state error is cleared,
                // mirroring the no-match path.
                binding.plateInputText.setText("")
                binding.stateInputLayout.setSelectedState("")
                binding.stateInputLayout.clearSelectedState()
                ViewUtils.clearError(binding.stateInputLayout)
            }
            .addOnCompleteListener { recognizer.close() }
    }

    /**
     * Nothing happens unless the permission was granted.
     */
    override fun onPermissionResult(granted: Boolean, permissionRequest: PermissionRequest) {
        Timber.d("Permission granted: $granted")
        if (granted) {
            val logoId =
                if (dranoniaAccountManagerLazy.get().dranoniaAccount.region == Region.CA) R.drawable.ic_logo_dranonia_canada else R.drawable.ic_logo_dranonia
            ViewUtils.drawableToBitmap(context, logoId)

            // SCAN_VIN opens the in-app scanner and PHOTO_CAMERA opens the system camera; any
            // other request is ignored here.
            when (permissionRequest) {
                PermissionRequest.SCAN_VIN -> {
                    showVinScannerAndHideViews(true)
                }
                PermissionRequest.PHOTO_CAMERA ->{
                    // No EXTRA_OUTPUT is set, so the result returns the thumbnail that the
                    // launcher reads.
                    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    activityResultLauncherScanPlate.launch(takePictureIntent)
                }
                else -> { }
            }

        }
    }

    /**
     * With true, the scanner overlays the form and the loading flag is set to false. With false,
     * the scanner is torn down, the form returns, the loading flag is set to true and the margins
     * are redone for the keyboard. Every scanner callback calls this with false first, so the
     * scanner closes on success, failure and back press alike.
     */
    private fun showVinScannerAndHideViews(showVinScannerLayout: Boolean) {
        if (showVinScannerLayout) {
            binding.composeView.apply {
                bringToFront()
                visibility = View.VISIBLE
                ViewMarginHelper.adjust(binding.root, AdjustmentEdge.MARGIN_ALL)

                // On success the scanned text goes straight into the VIN field, where the input
                // watchers and length filter apply as for typed text.
                val config = CameraManager.ScanConfig.VinScan(
                    CameraManager.VinScanType.CODE,
                    onSuccessfulScan = { textScanned ->
                        Timber.d("Text scanned: $textScanned")
                        showVinScannerAndHideViews(false)
                        binding.vinInputText.setText(textScanned)
                    },
                    onFailureScan = { errorMessage ->
                        Timber.e("Scan failed: $errorMessage")
                        showVinScannerAndHideViews(false)
                        adobeAnalytics.trackException("Could not start preview")
                    },
                    onBackPress = {
                        showVinScannerAndHideViews(false)
                    }
                )

                // ScanScreen receives the config above plus a content lambda from
                // AddCarVinOrPlateComposables.
                setContent {
                    ScanScreen(config, AddCarVinOrPlateComposables.contentLambda)
                }
            }

            // Hide the input fields group since it was visible
            binding.groupViewSearchVIN.visibility = View.GONE
            // The loading flag is paired with scanner visibility: false while scanning, true when
            // the form is shown, as in onViewCreated.
            viewModel.setLoading(false)

        } else {
            binding.composeView.apply {

                // Empty content removes ScanScreen from the composition before the view is hidden.
                setContent { }
                visibility = View.GONE

                // Show it again the input fields group since it was hidden
                binding.groupViewSearchVIN.visibility = View.VISIBLE
                viewModel.setLoading(true)

                // Reset the root margins before adjusting them to the keyboard
                val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                // Zeroes the margins applied for the scanner with MARGIN_ALL so that only keyboard
                // insets are added back.
                params.setMargins(0,0,0,0)
                binding.root.layoutParams = params
                ViewMarginHelper.adjust(binding.root, AdjustmentEdge.MARGIN_IME)
            }
        }
    }

    /**
     * In VIN mode, length decides the result: 17 characters pass and are upper-cased with
     * Locale.US so that locale-specific casing rules cannot alter letters; 0 shows the empty
     * message; 1 to 16 show the incomplete message. Plate mode needs a valid state and a non-empty
     * plate.
     */
    override fun isValid(wizardModel: AddCarWizardModel): Boolean {

        when (searchType) {
            SearchType.VIN -> {
                when (binding.vinInputText.text.length) {
                    17 -> {
                        ViewUtils.clearError(binding.vinInputText)
                        wizardModel.vin = binding.vinInputText.text.toString().uppercase(Locale.US)
                        wizardModel.licensePlate = null
                        wizardModel.state = null
                        return true
                    }
                    0 -> {
                        ViewUtils.showError(binding.vinInputText, resources.getString(R.string.msg_no_vin_filled))
                        return false
                    }
                    else -> {
                        ViewUtils.showError(binding.vinInputText, resources.getString(R.string.msg_vin_incomplete))
                        return false
                    }
                }
            }
            SearchType.PLATE -> {

                // The state is validated before and apart from the plate, so both errors can
                // appear in one attempt.
                val stateIsValid = binding.stateInputLayout.validateState(true)

                // Any plate of at least one character is accepted; no format is checked here.
                val plateIsValid = binding.plateInputText.text.length >= 1

                // The error argument is null when a plate is present.
                ViewUtils.showError(
                    binding.plateInputText,
                    if (!plateIsValid) resources.getString(R.string.msg_no_license_plate_filled) else null
                )

                if ( plateIsValid && stateIsValid) {
                    wizardModel.licensePlate = binding.plateInputText.text.toString()
                    wizardModel.state = binding.stateInputLayout.getStateCodeOrEmpty()
                    wizardModel.vin = null
                    return true
                }

                return false
            }
        }

    }

    /**
     * The cast is rethrown as a ClassCastException whose message names the activity, so a host
     * without AddCarWizardListener fails at attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            wizardStepListener = requireActivity() as AddCarWizardListener
        } catch (e: ClassCastException) {
            throw ClassCastException(requireActivity().toString() + " must implement AddCarWizardListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the returned root is added to the container by the
        // fragment machinery.
        binding = FragmentAddCarVinOrPlateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // The activity's focus may belong to a view outside this fragment; onResume only reacts to
        // the three input ids.
        focusedView = requireActivity().currentFocus
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (focusedView != null) {
            when (focusedView?.id) {
                binding.vinInputText.id -> setSearchType(SearchType.VIN)
                binding.plateInputText.id -> setSearchType(SearchType.PLATE)
                binding.stateInputLayout.autoCompleteState.id -> setSearchType(SearchType.PLATE)
            }
        }
        // The step is reported on every resume, including returns from the camera activity.
        wizardStepListener!!.onStepChanged(AddCarWizardModel.STEP.PLATE_OR_VIN)
    }

    /**
     * A view captured in onPause takes priority over the current focus; a view with no id stores
     * -1 and later matches no input.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(STATE_SEARCH_TYPE, searchType.ordinal)

        if (focusedView != null) {
            focusedView?.apply {
                outState.putInt(STATE_FOCUSED_VIEW, id)
            }
        } else if (view?.findFocus() != null) {
            outState.putInt(STATE_FOCUSED_VIEW, view?.findFocus()!!.id)
        }

        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // The analytics state, including the sign-up date, is sent on every start.
        val data = hashMapOf<String, Any?>("signupdate" to carCareTrackingHelper.getSignUpDate())
        carCareTrackingHelper.trackState("Add Car Page", "Add Car", "Garage", data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading is set to true before setup, matching the form-visible state of
        // showVinScannerAndHideViews.
        viewModel.setLoading(true)
        setupInputFields()
        ViewMarginHelper.adjust(binding.root, AdjustmentEdge.MARGIN_IME)

        binding.apply {
            btnScan.setOnClickListener {
                // Switches to VIN before the request, so errors on the plate fields are cleared
                // even if the permission is denied.
                setSearchType(SearchType.VIN)
                // The lambda passes granted = true to onPermissionResult for this request.
                requestPermissionFromActivity(PermissionRequest.SCAN_VIN) {
                    onPermissionResult(true, PermissionRequest.SCAN_VIN)
                }
            }
            searchByVinBtn.setOnClickListener {
                // Unlike setSearchType, these buttons change the mode without clearing errors,
                // then emit FlagEvent asynchronously on the view lifecycle scope.
                searchType = SearchType.VIN
                viewLifecycleOwner.lifecycleScope.launch { EventEmitter.emit(FlagEvent()) }
            }
            searchByPlateBtn.setOnClickListener {
                searchType = SearchType.PLATE
                viewLifecycleOwner.lifecycleScope.launch { EventEmitter.emit(FlagEvent()) }
            }
            whereToFindMyVin.setOnClickListener {
                showHelpDialog()
            }
            btnScanLicensePlate.setOnClickListener {
                requestPermissionFromActivity(PermissionRequest.PHOTO_CAMERA) {
                    onPermissionResult(true, PermissionRequest.PHOTO_CAMERA)
                }
            }

            stateInputDropDown.setOnClickListener {
                stateInputLayout.toggleSuggestions()
            }

        }

        // Restoring runs after setupInputFields so that setSearchType can touch initialized views;
        // a focused-view id takes priority over the saved ordinal.
        if (savedInstanceState != null) {
            searchType =
                SearchType.values()[savedInstanceState.getInt(STATE_SEARCH_TYPE, searchType.ordinal)]
            when (savedInstanceState.getInt(STATE_FOCUSED_VIEW, -1)) {
                binding.vinInputText.id -> setSearchType(SearchType.VIN)
                binding.plateInputText.id -> setSearchType(SearchType.PLATE)
                binding.stateInputLayout.autoCompleteState.id -> setSearchType(SearchType.PLATE)
            }
        }

        // The VIN field gets focus and the keyboard only when the restored mode is not PLATE.
        if (arguments != null && requireArguments().getBoolean("focus_on_enter")) {
            if (searchType != SearchType.PLATE) {
                binding.vinInputText.requestFocus()
                ViewUtils.showSoftInput(context, binding.vinInputText)
            }
        }

        // Makes accessibility services announce the help link as a button.
        AccessibilityUtils.setAccessibilityDelegate(binding.whereToFindMyVin) { info: AccessibilityNodeInfoCompat ->
            info.setClassName(Button::class.java.name)
        }

        // The plate-scan button is hidden for the CA region.
        if (dranoniaAccountManagerLazy.get().dranoniaAccount.region == Region.CA) {
            binding.btnScanLicensePlate.visibility = View.GONE
        } else {
            binding.btnScanLicensePlate.visibility = View.VISIBLE
        }
        // Must be assigned before btnScanLicensePlate can launch the camera.
        registerResultLauncher()
        // The collection lasts for the view's lifetime; StringEvent values are shown as an error
        // on the VIN field and other events are ignored.
        viewLifecycleOwner.lifecycleScope.launch { EventEmitter.events.collect {
            when (it) {
                is StringEvent -> showErrorSnackbar(it)
                else -> null
            }
        } }
    }

    /**
     * Public entry point that switches to VIN mode with the same error clearing as a focus change.
     */
    fun selectVinMode() {
        setSearchType(SearchType.VIN)
    }

    private fun showHelpDialog() {
        val dialogViewBinding = WhereToFindVinDialogBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogViewBinding.root).create()

        // The dialog is created before the listener so the click can dismiss it.
        dialogViewBinding.gotItBtn.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * The event's text is shown as an inline error on the VIN field.
     */
    private fun showErrorSnackbar(event: StringEvent) {
        ViewUtils.showError(binding.vinInputText, event.value)
    }

    /**
     * Clears only the errors of the mode being left, so errors of the active mode stay visible.
     */
    private fun setSearchType(type: SearchType) {
        searchType = type

        when (type) {
            SearchType.VIN -> {
                ViewUtils.clearError(binding.plateInputText)
                binding.stateInputLayout.error = null
            }
            SearchType.PLATE -> ViewUtils.clearError(binding.vinInputText)
        }
    }

    companion object {

        /**
         * Bundle keys for the focused view id and the search type ordinal, written in
         * onSaveInstanceState and read in onViewCreated.
         */
        private const val STATE_FOCUSED_VIEW = "focused_view"
        private const val STATE_SEARCH_TYPE = "search_type"
    }

}
