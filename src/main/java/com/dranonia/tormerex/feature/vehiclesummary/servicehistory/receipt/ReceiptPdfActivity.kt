/*
 * Shows one service-record receipt as a PDF, picked by a receipt id from the launching intent, and
 * offers delete, save-a-copy and open-externally actions. onCreate sets up the view model with the
 * vehicle and record, then subscribes to its UI model. Each emission goes through renderUiModel,
 * which picks the matching receipt, rebuilds the options menu and loads the PDF from a local URI
 * or from a stream read on an IO thread. The picked receipt lives in recordReceipt, which the menu
 * handlers and the save-result callback read. All subscriptions share one CompositeDisposable,
 * cleared in onDestroy.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.dranonia.entities.autovalue.RecordReceipt
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityReceiptPdfBinding
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.data.ReceiptUiModelData
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.util.ReceiptUtil
import com.github.barteksc.pdfviewer.PDFView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.InputStream

class ReceiptPdfActivity : BaseVehicleActivity() {

    /**
     * Left empty, so the vehicle-loaded callback changes nothing on this screen.
     */
    override fun onVehicleLoaded(vehicle: Vehicle) {}

    /**
     * Defaults to -1 when the extra is absent, so renderUiModel then matches only a receipt whose
     * localId is -1.
     */
    private val recordReceiptIdToDisplay by lazy { intent.getLongExtra("EXTRA_RECEIPT_ID", -1L) }

    /**
     * The key must match the one written in createIntent; the !! throws on first access if the
     * extra is missing.
     */
    private val vehicleRecord by lazy { intent.getParcelableExtra<VehicleRecord>("service_record")!! }

    private lateinit var binding: ActivityReceiptPdfBinding
    private val viewModel: ReceiptViewModel by viewModels { viewModelFactory }
    private val disposables = CompositeDisposable()
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val fileSaveLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleDownloadResult(result)
        }
    /**
     * Null until a UI model arrives with a matching receipt, and while it is null every menu
     * action does nothing.
     */
    private var recordReceipt: RecordReceipt? = null

    private fun handleDownloadResult(result: ActivityResult) {
        // A cancelled save picker returns a code other than RESULT_OK, so nothing is written.
        if (result.resultCode != RESULT_OK) return

        result.data?.let { data ->
            recordReceipt?.let { receipt ->
                lifecycleScope.launch {
                    // The URI is the save target the user chose, and the !! throws if the result
                    // carries none. Running in lifecycleScope ties the write to the activity's
                    // lifetime.
                    ReceiptUtil.downloadFile(data.data!!, this@ReceiptPdfActivity, receipt)
                }
            }
        }
    }

    /**
     * Both PDF sources share this setup: 10 spacing between pages, then load() starts rendering.
     */
    private fun configurePdfView(pdfViewConfig: PDFView.Configurator) {
        pdfViewConfig
            .spacing(10)
            .load()
    }

    private fun showPdfFromUri(uri: String) {
        binding.pdfView.fromUri(Uri.parse(uri))
            .let(::configurePdfView)
    }

    private fun showPdfFromStream(inputStream: InputStream) {
        binding.pdfView.fromStream(inputStream)
            .let(::configurePdfView)
    }

    private fun reloadReceipt() {
        viewModel.refreshReceipts()
    }

    private fun renderUiModel(uiModel: ReceiptUiModelData) {
        // Takes the first receipt whose localId equals the requested id; for example, id 7 in a
        // list with ids 3 and 7 picks the second.
        recordReceipt = uiModel.dbReceiptList.firstOrNull { it.localId() == recordReceiptIdToDisplay }
        // Makes onCreateOptionsMenu run again so the toolbar title and menu reflect the receipt
        // just picked.
        invalidateOptionsMenu()

        recordReceipt?.let { receipt ->

            if (receipt.isLocalFile()) {
                showPdfFromUri(receipt.uri())

            } else {
                // Remote receipts are streamed; on failure the receipt data is reloaded
                disposables.add(
                    ReceiptUtil.createStreamObservable(
                        receipt.uri(),
                        ::reloadReceipt
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { showPdfFromStream(it) },
                            {
                                Timber.e(it)
                                reloadReceipt()
                            }
                        )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReceiptPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Called before observeUiModel so the view model holds the vehicle and record before
        // anything subscribes.
        viewModel.initialize(vehicle, vehicleRecord)
        // doOnNext logs on the upstream thread, and rendering then moves to the main thread
        // because it touches views.
        viewModel.observeUiModel()
            .doOnNext { Timber.d(it.toString()) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::renderUiModel) { Timber.e(it) }
            .let { disposables.add(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Before the first UI model the menu stays uninflated; the invalidateOptionsMenu call in
        // renderUiModel later builds it.
        if (viewModel.getUiModel() != null) {
            inflateImageMenu(menu)
            // Falls back to the generic label when no receipt matched the id.
            val title = recordReceipt?.name() ?: getString(R.string.receipt_label)
            setToolbarTitle(title)
            initToolbar()?.apply {
                setNavigationIcon(R.drawable.ic_clear_white_24dp)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the UI-model and PDF-stream callbacks from reaching views after destruction.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Only the home branch returns true; the other handled items still fall through to
                // super.
                finish()
                return true
            }
            R.id.deletePdf -> {
                recordReceipt?.let { receipt ->
                    ConfirmDialog
                        .newInstance(
                            messageRes = R.string.delete_receipt_dialog
                        )
                        .setPositiveAction {
                            viewModel.deleteReceipt(receipt)
                            // The screen closes right after the delete request, without waiting
                            // for it to finish.
                            finish()
                        }
                        .show(this)
                }
            }

            R.id.downloadPdf -> {
                // The picker's result comes back through fileSaveLauncher to handleDownloadResult,
                // which writes this receipt to the chosen URI.
                recordReceipt?.let { receipt ->
                    ReceiptUtil.createSaveIntent(receipt)
                        .let { fileSaveLauncher.launch(it) }
                }
            }

            R.id.openPdf -> {
                recordReceipt?.let {
                    ReceiptUtil
                        .createViewIntent(receipt = it)
                        .let { startActivity(it) }
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * selectedRecord is later compared with each receipt's localId in renderUiModel.
         */
        fun createIntent(
            context: Context,
            vehicle: Vehicle,
            vehicleRecord: VehicleRecord,
            selectedRecord: Long
        ): Intent =
            Intent(context, ReceiptPdfActivity::class.java).also { intent ->
                intent.putExtras(
                    bundleOf(
                        "vehicle" to vehicle,
                        "service_record" to vehicleRecord,
                        "EXTRA_RECEIPT_ID" to selectedRecord
                    )
                )
            }
    }
}
