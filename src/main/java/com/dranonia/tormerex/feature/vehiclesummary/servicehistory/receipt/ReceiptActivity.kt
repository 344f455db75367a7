/*
 * Shows the receipts attached to one service record of a vehicle and lets the user add, open,
 * select, download and delete them. The view model owns the receipt list, the edit-mode flag and
 * the selection set. It pushes a UI model through an RxJava stream that updateViews renders.
 * Clicks from the list and upload errors arrive as EventEmitter flow events. New receipts come
 * from the camera, the gallery or a PDF picker through activity-result launchers, and every source
 * ends in saveReceiptFile, which hands the file to the view model. The target file paths are
 * stored before each launch and saved across recreation, so the result callbacks can still find
 * the file.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.RecordReceipt
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ReceiptBinding
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.common.view.dialog.InfoDialog
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.openCustomTab
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.adapter.ReceiptListAdapter
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.data.ReceiptActionClickData
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.data.ReceiptUiModelData
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.data.ReceiptUploadError
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.dialog.ReceiptPhotoDialog
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums.ReceiptClickActionType
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums.ReceiptSourceType
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.util.ReceiptUtil
import com.dranonia.tormerex.util.BitmapUtils
import com.dranonia.tormerex.util.PermissionRequest
import com.dranonia.tormerex.util.Utils
import com.dranonia.tormerex.util.getFileUri
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.io.IOException

/**
 * Reads its vehicle record, source and tracking page from the extras built by newIntent, so it
 * must be started through that method.
 */
class ReceiptActivity : BaseVehicleActivity() {

    /**
     * Keys for the intent extras and for the instance-state bundle; the state keys must match
     * between onSaveInstanceState and onRestoreInstanceState.
     */
    companion object{
        private const val KEY_VEHICLE = "vehicle"
        private const val KEY_SERVICE_RECORD = "service_record"
        private const val BUNDLE_REQUEST_PERMISSION = "bundle_request_permission"
        private const val KEY_SOURCE_TYPE = "bundle_source"
        private const val KEY_PREVIOUS_TRACKING_PAGE = "previous_tracking_page"
        private const val KEY_CURRENT_PDF_RECEIPT_ID = "bundle_current_pdf_receipt_id"
        private const val KEY_PHOTO_FILE_PATH = "bundle_photo_file_path"
        private const val KEY_FILE_PATH = "bundle_file_path"

        /**
         * A requestPermissionCode of 0 means no pending request, because handleRequestPermission
         * treats 0 as its default and ignores it.
         */
        fun newIntent(
                context: Context,
                vehicle: Vehicle,
                vehicleRecord: VehicleRecord,
                requestPermissionCode: Int,
                receiptSource: ReceiptSourceType,
                previousTrackingPage: String
        ): Intent {
            val intent = Intent(context, ReceiptActivity::class.java)
            intent.putExtras(bundleOf(
                    KEY_VEHICLE to vehicle,
                    KEY_SERVICE_RECORD to vehicleRecord,
                    BUNDLE_REQUEST_PERMISSION to requestPermissionCode,
                    KEY_SOURCE_TYPE to receiptSource,
                    KEY_PREVIOUS_TRACKING_PAGE to previousTrackingPage
            ))
            return intent
        }
    }

    private lateinit var binding: ReceiptBinding
    private val vm: ReceiptViewModel by viewModels { viewModelFactory }
    /**
     * Throws on first access if the extra is missing, and the first access happens in onCreate
     * through vm.initialize.
     */
    private val serviceRecord by lazy { intent.getParcelableExtra<VehicleRecord>(KEY_SERVICE_RECORD)!! }
    private lateinit var adapter: ReceiptListAdapter
    /**
     * Set in launchCamera before the camera opens and read back in cameraLauncher, because the
     * camera writes to this file instead of returning data.
     */
    private var photoFilePath: String? = null
    /**
     * Set in openPdfPicker to the file the picked PDF is copied into; null means the picker was
     * never opened, so the result is dropped.
     */
    private var filePath: String? = null
    private var currentPdfReceiptId = -1L
    /**
     * Shared with the list adapter and disposed in onDestroy, which ends the UI-model subscription
     * and any pending PDF URL lookup.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The non-null cast fails if the activity was started without a source extra.
     */
    private val receiptSource by lazy { intent.getSerializableExtra(KEY_SOURCE_TYPE) as ReceiptSourceType }
    /**
     * A missing extra becomes the literal text "null" through toString, not an empty value.
     */
    private val previousTrackingPage by lazy { intent.getStringExtra(KEY_PREVIOUS_TRACKING_PAGE).toString() }

    /**
     * The result data holds the folder URI the user picked; the selected receipts are copied with
     * toList so later selection changes do not alter the running download.
     */
    private val downloadLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val resultData: Intent? = result.data
            if (resultData != null) {
                // Runs in lifecycleScope, so the download is cancelled if the activity is
                // destroyed.
                lifecycleScope.launch {
                    ReceiptUtil.downloadFiles(
                            resultData.data!!,
                            this@ReceiptActivity,
                            vm.getSelectedReceipts().toList()
                    )
                }
            }
        }
    }

    /**
     * fileManager turns the picked gallery URI into a receipt file for this vehicle and record; a
     * null file skips saving with no message.
     */
    private val photoPickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { result_data ->
                fileManager.getReceiptFile(vehicle.id(), serviceRecord.localId(), result_data.data)?.let { file ->
                    saveReceiptFile(file.name, file)
                }
            }
        }
    }

    /**
     * Only the result code is used, because the image is already in the file at photoFilePath.
     */
    private val cameraLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            photoFilePath?.let { filePath ->
                val file = File(filePath)
                saveReceiptFile(file.name, file)
            }
        }
    }

    /**
     * Copies the picked content into the file prepared by openPdfPicker; a false copy result is
     * dropped silently, while an IOException shows a toast.
     */
    private val pdfPickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            filePath?.let { filePath ->
                result.data?.data?.let { result_data ->
                    try {
                        val file = File(filePath)
                        if (fileManager.copyUriToFile(file, result_data)) {
                            saveReceiptFile(file.name, file)
                        }
                    } catch (ex: IOException) {
                        Timber.d(ReceiptActivity::class.java.simpleName + " : Error Saving Receipt PDF")
                        Toast.makeText(this, "Unsupported or Corrupt File", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun isFinishAllowed() = true

    override fun onVehicleReady(vehicle: Vehicle) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before observeUiModel so the stream is built for this vehicle and record.
        vm.initialize(vehicle, serviceRecord)

        carCareTrackingHelper.trackState(
                "Service History Upload Receipts",
                "Service History",
                previousTrackingPage
        )

        // Creates the adapter before the subscription, because updateViews uses the lateinit
        // adapter on the first emission.
        setupRecyclerView()
        vm.observeUiModel()
                .doOnNext { Timber.i(it.toString()) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateViews) { Timber.e(it) }
                .also { disposables.add(it) }

        //request permission if its activity was started with pending permission request
        if (savedInstanceState == null) handleRequestPermission(intent)

        //assign check all/ delete listeners
        binding.checkAllText.setOnClickListener { toggleCheckAll() }
        // Changing the box, by hand or through toggleCheckAll, goes through onCheckAllChanged.
        binding.checkAllBox.setOnCheckedChangeListener { _, isChecked -> onCheckAllChanged(isChecked) }
        binding.downloadBtn.setOnClickListener { openDownloadTree() }
        binding.deleteBtn.setOnClickListener { confirmDelete() }

        // Apply bottom margin to buttons
        ViewMarginHelper.adjust(binding.downloadBtn, AdjustmentEdge.MARGIN_BOTTOM)
        // Both buttons get the same bottom-margin adjustment so they stay aligned.
        ViewMarginHelper.adjust(binding.deleteBtn, AdjustmentEdge.MARGIN_BOTTOM)

        // Bind to Event Emitter
        subscribeToEvents()

        // Register back press callback
        onBackPressedDispatcher.addCallback(this) {
            // In edit mode back only leaves edit mode. Otherwise the callback disables itself and
            // re-dispatches, so the default handling runs instead of calling this callback again.
            if (vm.getUiModel()?.editMode == true)
                setEditMode(false)
            else {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Adds a menu and a title only when the model exists and has receipts, so an empty list shows
     * no edit action.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        vm.getUiModel()?.let { item ->
            if (item.hasReceipts()) {
                if (item.editMode) { // edit mode
                    inflateEditMenu(menu)
                    setTitle(R.string.title_action_edit)
                }
                else { // view mode
                    menuInflater.inflate(R.menu.menu_receipts_view, menu)
                    setTitle(R.string.receipts_label)
                }

                // The close icon is used in edit mode and for the TIRES source; every other case
                // gets the back arrow.
                val navIcon =
                    if (item.editMode || receiptSource == ReceiptSourceType.TIRES) {
                        R.drawable.ic_clear_white_24dp
                    } else {
                        R.drawable.ic_arrow_left_24dp
                    }

                initToolbar()?.setNavigationIcon(navIcon)
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes after super, ending Rx work still attached to this screen.
        disposables.dispose()
    }

    /**
     * Repeats the pending-permission handling when a new intent reaches the running activity
     * instead of a new instance.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleRequestPermission(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home button follows the same rule as back, but calls finish directly.
            android.R.id.home -> {
                if (vm.getUiModel()?.editMode == true)
                    setEditMode(false)
                else
                    finish()
                true
            }
            // Both items share one branch: menuEdit turns edit mode on and menu_save turns it off.
            R.id.menuEdit, R.id.menu_save -> {
                setEditMode(item.itemId == R.id.menuEdit)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the values written by onSaveInstanceState so the launcher callbacks still have
        // their target paths after recreation.
        currentPdfReceiptId = savedInstanceState.getLong(KEY_CURRENT_PDF_RECEIPT_ID)
        photoFilePath = savedInstanceState.getString(KEY_PHOTO_FILE_PATH)
        filePath = savedInstanceState.getString(KEY_FILE_PATH)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putAll(bundleOf(
                KEY_CURRENT_PDF_RECEIPT_ID to currentPdfReceiptId,
                KEY_PHOTO_FILE_PATH to photoFilePath,
                KEY_FILE_PATH to filePath
        ))
        super.onSaveInstanceState(outState)
    }

    /**
     * A denied permission does nothing; a granted request other than camera or documents opens the
     * gallery.
     */
    override fun onPermissionResult(granted: Boolean, request: PermissionRequest) {
        if(granted) {
            when(request) {
                PermissionRequest.PHOTO_CAMERA -> launchCamera()
                PermissionRequest.DOCUMENTS -> openPdfPicker()
                else -> openPhotoGallery()
            }
        }
    }

    /**
     * DOCUMENTS and PHOTO_GALLERY codes open their pickers directly. Any other non-zero code is
     * mapped to a PermissionRequest and requested, and codes with no mapping are ignored.
     */
    private fun handleRequestPermission(intent: Intent?) {
        intent?.getIntExtra(BUNDLE_REQUEST_PERMISSION, 0)?.let { request ->
            when {
                request == PermissionRequest.DOCUMENTS.requestCode ->
                    openPdfPicker()
                request == PermissionRequest.PHOTO_GALLERY.requestCode ->
                    openPhotoGallery()
                request != 0 -> {
                    PermissionRequest.fromRequestCode(request)?.let { request ->
                        requestPermission(request)
                    }
                }
            }
        }
    }

    /**
     * Starts two collectors tied to lifecycleScope, so both stop when the activity is destroyed.
     */
    private fun subscribeToEvents() {
        // Upload errors are collected on the IO dispatcher, so the dialog is shown after switching
        // to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            EventEmitter.events
                .filterIsInstance<ReceiptUploadError>()
                .collect { receiptUploadError ->
                    withContext(Dispatchers.Main) {
                        receiptUploadError?.let {
                            showFileTooLargeDialog()
                        }
                    }
                }
        }

        // Click events are collected on the main dispatcher, so handleReceiptClick can touch views
        // directly.
        lifecycleScope.launch {
            EventEmitter.events
                .filterIsInstance<ReceiptActionClickData>()
                .collect { clickType ->
                    handleReceiptClick(clickType)
                }
        }
    }

    /**
     * The view actions use receipt!!, so their events must carry a receipt. The check and uncheck
     * actions tolerate a missing one and then change nothing.
     */
    private fun handleReceiptClick(event: ReceiptActionClickData) {
        val receipt = event.recordReceipt
        when (event.action) {
            ReceiptClickActionType.ADD_RECEIPT -> {
                showAddReceiptDialog()
                return
            }
            ReceiptClickActionType.VIEW_RECEIPT_IMG -> {
                // Only non-local image receipts open the image screen; a local image click does
                // nothing.
                if (!receipt!!.isLocalFile()) {
                    openReceiptImage(receipt.localId())
                }
            }
            ReceiptClickActionType.VIEW_RECEIPT_PDF -> {
                showPdf(receipt!!.localId(), receipt)
                return
            }
            ReceiptClickActionType.RECEIPT_CHECKED -> {
                event.recordReceipt?.let {
                    // The selection set is owned by the view model and changed in place here, so
                    // the buttons are refreshed right after.
                    vm.getSelectedReceipts().add(it)
                    updateDeleteButtons()
                }
                return
            }
            ReceiptClickActionType.RECEIPT_UNCHECKED -> {
                event.recordReceipt?.let {
                    vm.getSelectedReceipts().remove(it)
                    updateDeleteButtons()
                }
                return
            }
            ReceiptClickActionType.IMG_EXPIRED -> {
                // Calls rxDbHelper.replaceReceipts with null for this record and then reloads the
                // list from the view model.
                rxDbHelper.replaceReceipts(serviceRecord.localId(), null, false)
                vm.refreshReceipts()
                return
            }
        }
    }

    /**
     * The limit shown to the user is the fixed text "10", formatted into msg_file_too_large.
     */
    private fun showFileTooLargeDialog() {
        InfoDialog.newInstanceWithText(
                title = getString(R.string.msg_error),
                message = getString(R.string.msg_file_too_large, "10"),
        ).addTo(this@ReceiptActivity)
    }

    /**
     * Despite its name it does not finish the activity; it runs the same reset and reload as
     * IMG_EXPIRED.
     */
    private fun showOutOfSyncAndExit() {
        rxDbHelper.replaceReceipts(serviceRecord.localId(), null, false)
        vm.refreshReceipts()
    }

    /**
     * Runs for every UI model emission. An out-of-sync model goes to ErrorHandler, and the rest of
     * the rendering still runs afterwards.
     */
    private fun updateViews(uiModelData: ReceiptUiModelData) {
        // Handle out of sync
        if (uiModelData.outOfSync) ErrorHandler.showVehicleOutOfSyncAndExit(this)
        // Update list items
        adapter.setItems(uiModelData.listItemData)

        //show/hide cancel  checkbox, text and buttons for delete/download
        binding.uploadMax.visibility = if (uiModelData.editMode) View.GONE else View.VISIBLE
            // The check-all controls appear only in edit mode, while the upload limit note appears
            // only outside it.
            binding.checkAllBox.visibility = if (uiModelData.editMode) View.VISIBLE else View.GONE
        binding.checkAllText.visibility = if (uiModelData.editMode) View.VISIBLE else View.GONE
        binding.downloadBtn.visibility= when {
            // Download and delete need both edit mode and at least one selected receipt; one
            // selected receipt outside edit mode keeps them hidden.
            uiModelData.editMode && vm.getSelectedReceipts().isNotEmpty()-> View.VISIBLE
            else -> View.GONE
        }
        binding.deleteBtn.visibility = when {
            uiModelData.editMode && vm.getSelectedReceipts().isNotEmpty() -> View.VISIBLE
            else -> View.GONE
        }
        //invalidate options menu for edit/view toggling
        invalidateOptionsMenu()
    }

    /**
     * Only PDFs are size-checked; images are passed to the view model whatever their length.
     */
    private fun saveReceiptFile(name: String, file: File) {
        // Only PDF files are checked against the size limit
        if(BitmapUtils.isPdf(file.toUri()) && !BitmapUtils.isWithinSizeLimit(file.length())) {
            showFileTooLargeDialog()
        } else {
            vm.addReceipt(name, file.toUri())
        }
    }

    /**
     * Creates the destination file before the picker opens and keeps its path in filePath; if no
     * file can be made, a snackbar is shown and no picker opens.
     */
    private fun openPdfPicker() {
        //start file picker at location
        fileManager.createReceiptPdfFile(vehicle.id(), serviceRecord.localId())?.let {
            filePath = it.absolutePath
            val pickerIntent = Intent(Intent.ACTION_GET_CONTENT)
            pickerIntent.type = "application/pdf"
            pdfPickerLauncher.launch(pickerIntent)
        } ?: ViewUtils.showSnackbar(this, R.string.msg_no_external_storage)
    }

    /**
     * The menu is rebuilt at once, and updateViews rebuilds it again when the view model emits the
     * new mode.
     */
    private fun setEditMode(editMode: Boolean) {
        vm.setEditMode(editMode)
        invalidateOptionsMenu()
    }

    /**
     * Fits two photo columns to the screen width with a keyline margin around and between them.
     */
    private fun setupRecyclerView() {
        //setup recycler view
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val margin = resources.getDimensionPixelSize(R.dimen.keyline_1)
        // Three margins cover the two outer edges and the gap between columns; for a width of 1080
        // px and a margin of 16 px this gives (1080 - 48) / 2 = 516 px per photo.
        val photoSize = (dm.widthPixels - margin * 3) / 2
        adapter = ReceiptListAdapter(photoSize, disposables)
        val layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        // Tells the RecyclerView that adapter content changes do not change its own size.
        binding.receiptsListRecyclerView.setHasFixedSize(true)
        binding.receiptsListRecyclerView.layoutManager = layoutManager
        binding.receiptsListRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.receiptsListRecyclerView.adapter = adapter
        binding.receiptsListRecyclerView.addItemDecoration(SpaceItemDecoration(margin))
    }

    private fun openReceiptImage(recordReceiptIdToDisplay: Long) {
        startActivity(ReceiptImageActivity.createIntent(this, vehicle, serviceRecord, recordReceiptIdToDisplay))
    }

    /**
     * A local receipt URI opens directly in a custom tab. A remote one is first resolved through
     * ReceiptUtil on an IO thread and opened on the main thread, and either failure path runs
     * showOutOfSyncAndExit.
     */
    private fun showPdf(recordReceiptIdToDisplay: Long, receipt: RecordReceipt) {

        if (receipt.isLocalFile()) {
            val url = receipt.uri()
            openCustomTab(Uri.parse(url))
            return
        }

        receipt.uri().let { receiptUrlToDisplay ->
            val rxDisposable = ReceiptUtil
                    .createUrlObservable(receiptUrlToDisplay) {
                        showOutOfSyncAndExit()
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map { it as String }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                openCustomTab(Uri.parse(it))
                            }, {
                        Timber.d("Receipts error:$it")
                        showOutOfSyncAndExit()
                    })
            // Tracked in disposables so a lookup still running when the activity is destroyed is
            // disposed.
            disposables.add(rxDisposable)
        }
    }

    /**
     * The path is stored before launching because the camera writes into the URI given as
     * EXTRA_OUTPUT and cameraLauncher reads the file from photoFilePath.
     */
    private fun launchCamera() {
        fileManager.getPhotoFile(vehicle.id(), serviceRecord.localId())?.let { photoFile ->
            photoFilePath = photoFile.absolutePath
            val pickerIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, photoFile.getFileUri(this))
            cameraLauncher.launch(pickerIntent) // camera will be launched for pic
        } ?: ViewUtils.showSnackbar(this, R.string.msg_no_external_storage)
    }

    private fun openPhotoGallery() {
        // The photo file is only used as a storage check here; photoPickerLauncher builds its own
        // file from the picked URI.
        if (fileManager.getPhotoFile(vehicle.id(), serviceRecord.localId()) != null) {
            photoPickerLauncher.launch(Utils.createImagePickerIntent())
            return
        }
        ViewUtils.showSnackbar(this, R.string.msg_no_external_storage)
    }

    /**
     * Looks only at the selection, not at edit mode, so it is called right after check or uncheck
     * events.
     */
    private fun updateDeleteButtons() {
        val isNotEmpty = !vm.getSelectedReceipts().isEmpty()
         binding.deleteBtn.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
        binding.downloadBtn.visibility = if (!vm.getSelectedReceipts().isEmpty()) View.VISIBLE else View.GONE
    }

    private fun toggleCheckAll() {
        // Flipping the box fires its change listener, so onCheckAllChanged runs as if the box
        // itself was tapped.
        binding.checkAllBox.isChecked = !binding.checkAllBox.isChecked
    }

    /**
     * Passes the new state to adapter.setEditMode. Unchecking also clears the selection and hides
     * the buttons, while checking adds nothing to the selection here.
     */
    private fun onCheckAllChanged(isChecked: Boolean) {
        adapter.setEditMode(isChecked)
        if (!isChecked) { //uncheck receipts
            vm.getSelectedReceipts().clear()
            updateDeleteButtons()
        }
    }

    private fun openDownloadTree() {
        // The chosen folder comes back in downloadLauncher, which downloads the selected receipts
        // into it.
        val createOpenTreeIntent = ReceiptUtil.createOpenTreeIntent()
        downloadLauncher.launch(createOpenTreeIntent)
    }

    /**
     * The dialog gets the same vehicle, record, source and tracking page this screen was started
     * with.
     */
    private fun showAddReceiptDialog() {
        val receiptPhotoDialog = ReceiptPhotoDialog.createInstance(
            vehicle,
            serviceRecord,
            receiptSource,
            previousTrackingPage
        )
        receiptPhotoDialog.showIn(this)
    }


    private fun confirmDelete() {
        // Picks the singular text for exactly one selected receipt and the plural text otherwise;
        // deletion runs only on the positive action.
        ConfirmDialog.newInstance(if (vm.getSelectedReceipts().size == 1) R.string.delete_receipt_dialog else R.string.delete_receipts_dialog)
                .setPositiveAction {
                    vm.deleteSelectedReceipts()
                }
                .addTo(this)
    }

    /**
     * Gives each cell half the spacing on the left and right and the full spacing below; a space
     * of 16 sets left 8, top 0, right 8, bottom 16.
     */
    private inner class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect[space / 2, 0, space / 2] = space
        }
    }
}
