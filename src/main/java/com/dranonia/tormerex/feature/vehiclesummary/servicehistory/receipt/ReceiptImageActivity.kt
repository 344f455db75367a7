/*
 * Shows one receipt image from a vehicle service record full screen, with toolbar actions to
 * delete it, save a copy or open it in another app. The receipt id and record come from the launch
 * intent. onCreate passes the vehicle and record to the view model and subscribes to its UI model
 * stream. Each emitted model is searched for the receipt with a matching local id, which is kept
 * in the shared receipt field; the menu is then refreshed and the image decoded off the main
 * thread. The menu handlers and the save callback read that field and do nothing while it is null.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.dranonia.entities.autovalue.RecordReceipt
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ViewImageBinding
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.data.ReceiptUiModelData
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.util.ReceiptUtil
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirstOrNull
import kotlinx.coroutines.withContext
import timber.log.Timber

class ReceiptImageActivity : BaseVehicleActivity() {
    companion object {
        /**
         * Stores the extras under the same keys that readServiceRecord and readReceiptIdExtra read
         * back, so the keys must change together.
         */
        fun createIntent(
            context: Context,
            vehicle: Vehicle,
            vehicleRecord: VehicleRecord,
            recordReceiptIdToDisplay: Long
        ): Intent {
            return Intent(context, ReceiptImageActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "vehicle" to vehicle,
                        "service_record" to vehicleRecord,
                        "EXTRA_RECEIPT_ID" to recordReceiptIdToDisplay
                    )
                )
            }
        }
    }

    /**
     * Vehicle updates are ignored here; onCreate reads the vehicle property directly.
     */
    override fun onVehicleReady(vehicle: Vehicle) {
        // no-op
    }

    /**
     * These lazies defer reading the intent until first use, which happens in onCreate or later.
     */
    private val receiptIdLazy by lazy { readReceiptIdExtra() }

    private val serviceRecordLazy by lazy { readServiceRecord() }

    private val viewModelLazy by viewModels<ReceiptViewModel>(factoryProducer = { viewModelFactory })

    private val viewModel: ReceiptViewModel get() = viewModelLazy

    private val disposables = CompositeDisposable()
    private lateinit var binding: ViewImageBinding

    private val serviceRecord get() = serviceRecordLazy

    private val receiptId get() = receiptIdLazy

    /**
     * Falls back to -1 when the extra is absent, so only a receipt whose localId is -1 could then
     * match.
     */
    private fun readReceiptIdExtra(): Long = intent.getLongExtra("EXTRA_RECEIPT_ID", -1L)

    /**
     * The !! throws if the record extra is missing; createIntent always supplies it.
     */
    private fun readServiceRecord(): VehicleRecord {
        @Suppress("DEPRECATION")
        return intent.getParcelableExtra<VehicleRecord>("service_record")!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ViewImageBinding.inflate(layoutInflater)

        setContentView(binding.root)

        viewModel.initialize(vehicle, serviceRecord)

        // doOnNext logs on the emitting thread; only rendering is moved to the main thread. The
        // subscription is held in disposables and cleared in onDestroy.
        disposables.add(
            viewModel.observeUiModel()
                .doOnNext { logUiModel(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ renderUiModel(it) }, { logError(it) })
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated only once a UI model exists; renderUiModel calls
        // invalidateOptionsMenu so this runs again after a model arrives. The title falls back to
        // the generic label while no receipt has matched.
        val uiModel = viewModel.getUiModel()

        if (uiModel != null) {
            inflateImageMenu(menu)

            setToolbarTitle(receipt?.name() ?: getString(R.string.receipt_label))

            initToolbar()?.setNavigationIcon(R.drawable.ic_clear_white_24dp)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.clear()
    }

    /**
     * Returns true for every item, including unknown ids. Receipt actions do nothing until a
     * receipt has matched.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            R.id.deleteImage -> {
                receipt?.let {
                    confirmDelete(it)
                }
            }

            R.id.downloadImage -> {
                receipt?.let {
                    saveFileLauncher.launch(ReceiptUtil.createSaveIntent(it))
                }
            }

            R.id.openImage -> {
                receipt?.let {
                    openImage(it)
                }
            }
        }

        return true
    }

    private fun renderUiModel(uiModelData: ReceiptUiModelData) {
        // synchronized covers only the launch call itself; the coroutine body runs later on the IO
        // dispatcher.
        synchronized(lock) {
            lifecycleScope.launch(Dispatchers.IO) {
                // receipt is written on an IO thread here and read on the main thread by the menu
                // and save handlers.
                receipt = uiModelData.getVisibleReceipts().firstOrNull { it.localId() == receiptId }
                withContext(Dispatchers.Main) { invalidateOptionsMenu() }

                receipt?.let {
                    val inputStream =
                        ReceiptUtil.createStreamObservable(it.uri(), { Timber.d("ReceiptImageActivity: Unable to get Receipt Stream.") }).awaitFirstOrNull()

                    // A missing stream ends the coroutine and leaves the current image in place,
                    // although the menu has already been refreshed.
                    if (inputStream == null) {
                        return@launch
                    }

                    val bitmap = BitmapFactoryInstrumentation.decodeStream(inputStream)

                    withContext(Dispatchers.Main) {
                        binding.receiptImageView.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }


    private var receipt: RecordReceipt? = null

    private val lock = Object()

    /**
     * This is a field initializer, so the launcher is registered while the Activity is being
     * constructed.
     */
    private val saveFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleSaveResult(it)
    }

    /**
     * Only RESULT_OK with returned data leads to a download, using whatever receipt is current
     * when the result arrives; the !! on data.data throws if the returned intent has no Uri.
     */
    private fun handleSaveResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activityResult.data?.let { data ->
                receipt?.let { receipt ->
                    lifecycleScope.launch {
                        ReceiptUtil.downloadFile(data.data!!, this@ReceiptImageActivity, receipt)
                    }
                }
            }
        }
    }

    private fun confirmDelete(receipt: RecordReceipt) {
        ConfirmDialog.newInstance(R.string.delete_receipt_dialog)
            .setPositiveAction({ deleteReceiptAndFinish(receipt) })
            .addTo(this)
    }

    private fun deleteReceiptAndFinish(receipt: RecordReceipt) {
        // finish is called right after the delete is requested, without waiting for the delete to
        // finish.
        viewModel.deleteReceipt(receipt)
        finish()
    }

    private fun openImage(receipt: RecordReceipt) {
        val viewIntent = ReceiptUtil.createViewIntent(receipt)
        startActivity(viewIntent)
    }

    private fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun logUiModel(uiModelData: ReceiptUiModelData) {
        // Logs every emitted model at verbose level.
        Timber.v(uiModelData.toString())
    }
}
