/*
 * Hosts a multi-step tire-information flow inside a navigation host and returns to the tire record
 * screen once saving succeeds. onCreate reads the intent extras and passes them to
 * TireAddInfoViewModel.start. It then inflates the navigation graph chosen by
 * viewModel.navigationId and subscribes to two view-model streams. One stream drives the progress
 * bar, the back and next buttons and the skip menu item, and the other reacts to the save job's
 * status. Back presses and toolbar home go to the view model or to a discard-changes dialog.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.AddTireInfoBinding
import com.dranonia.tormerex.feature.common.uimodel.RequestsStatusUiModel
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.network.job.util.JobStatus
import com.dranonia.util.view.AccessibilityUtils
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class TireAddInfoActivity : BaseVehicleActivity() {
    /**
     * Assigned in onCreate, so any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TireAddInfoViewModel
    /**
     * Holds both stream subscriptions so onDestroy can drop them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Last skip visibility rendered, which onCreateOptionsMenu reads; comparing against it keeps
     * the menu from being rebuilt on every emission.
     */
    private var skipVisible = false
    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: AddTireInfoBinding by lazy { AddTireInfoBinding.inflate(layoutInflater) }

    companion object IntentFactory {
        /**
         * The extra keys here must match the ones read in onCreate; vehicle and tireSet travel as
         * Parcelable, and previousScreen as a Serializable enum.
         */
        fun createIntent(
            context: Context,
            vehicle: Vehicle,
            previousScreen: TireAddInfoPreviousScreen,
            tireSet: TireSet?
        ) = Intent(context, TireAddInfoActivity::class.java).apply {
            putExtra("vehicle", vehicle as android.os.Parcelable)
            putExtra("previousScreen", previousScreen)
            // With a null tire set the extra is left out, so onCreate reads null.
            tireSet?.let { putExtra("tireSet", it as android.os.Parcelable) }
        }
    }

    override fun onVehicleReady(vehicle: Vehicle) {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val tireSet: TireSet? = intent.getParcelableExtra("tireSet")
        val navController = findNavController(R.id.nav_host)
        // The cast is to a non-null type, so an intent without this extra crashes here; build
        // intents through createIntent.
        val previousScreen = intent.getSerializableExtra("previousScreen") as TireAddInfoPreviousScreen

        // The provider returns the same instance after a configuration change, and start receives
        // savedInstanceState to restore from.
        viewModel = ViewModelProvider(this, viewModelFactory)[TireAddInfoViewModel::class.java]
        viewModel.start(vehicle, tireSet, navController, savedInstanceState, previousScreen)


        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navInflater = navController.navInflater
        // The graph is built from navigationId only after start has received the intent data, so
        // the first destination depends on the view model.
        val graph = navInflater.inflate(viewModel.navigationId)
        graph.let { navHostFragment.navController.graph = it }

        viewModel.observeMainUiModel()
            .doOnNext { uiModel -> Timber.d(uiModel.toString()) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ uiModel -> renderUiModel(uiModel) }) { e -> Timber.e(e) }.let { disposables.add(it) }

        viewModel.observeRequestsStatus()
            .doOnNext { uiModel -> Timber.d("renderRequestsStatusUiModel: $uiModel") }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model -> renderRequestsStatus(model) }) { e -> Timber.e(e, "onCreate: error before rendering requests status ui model") }
            .let { disposables.add(it) }

        with(binding.nextBtn) {
            setOnClickListener { viewModel.navigateToNextScreen() }
            ViewMarginHelper.adjust(this, AdjustmentEdge.MARGIN_BOTTOM)
            AccessibilityUtils.setAccessibilityDelegate(this) { info ->
                info.setClassName(Button::class.java.name)
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            }
        }
        with(binding.backBtn) {
            setOnClickListener { viewModel.handleBack() }
            ViewMarginHelper.adjust(this, AdjustmentEdge.MARGIN_BOTTOM)
        }

        setupActionBar()

        // handleBack returns true when the view model consumed the press. Otherwise the dialog
        // asks to discard unsaved input. With nothing unsaved, the callback disables itself before
        // re-dispatching, so the default back behavior runs instead of this callback again.
        onBackPressedDispatcher.addCallback(this) {
            if (!viewModel.handleBack()) {
                if (hasUnsavedChanges()) {
                    ConfirmDialog.newInstance(R.string.label_discard_changes)
                        .setPositiveAction(::finishAfterDiscardDialog)
                        .addTo(this@TireAddInfoActivity)
                } else {
                    this.isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    /**
     * True if any input exists. For example, a lone NO warranty answer gives false, and the screen
     * closes with no dialog.
     */
    private fun hasUnsavedChanges(): Boolean =
        viewModel.uiModel.approxMonthYearDate != null ||
                viewModel.tireSet.numberOfTires() != 0 ||
                viewModel.warrantyState.selection == TireWarrantyState.ButtonSelection.YES ||
                viewModel.reminderState.hasValidSelection()

    private fun finishAfterDiscardDialog() {
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Runs again after each invalidateOptionsMenu, so visibility always follows skipVisible.
        inflateActionButtonMenu(menu, R.menu.menu_skip, R.id.menuSkip, R.string.btn_skip)
        with(menu.findItem(R.id.menuSkip)) {
            isVisible = skipVisible
            actionView?.run {
                ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.setClassName(Button::class.java.name)
                    }
                })
                findViewById<TextView>(R.id.actionBtn).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.txt_skip_button))
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing stops both streams from rendering into a destroyed activity.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Unlike system back, home never calls viewModel.handleBack; it leaves the whole flow,
            // asking first only when input exists.
            android.R.id.home -> {
                if (hasUnsavedChanges()) {
                    ConfirmDialog.newInstance(R.string.label_discard_changes)
                        .setPositiveAction(::finishAfterBackConfirm)
                        .addTo(this@TireAddInfoActivity)
                } else {
                    finish()
                }
                return true
            }
            // Skipping advances exactly as the next button does.
            R.id.menuSkip -> {
                viewModel.navigateToNextScreen()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun finishAfterBackConfirm() {
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the view model add its state to the bundle that start later receives in onCreate.
        viewModel.saveState(outState)
    }

    private fun renderUiModel(uiModel: TireMainStateModel) {
        with(binding) {
            progressBar.setMax(uiModel.maxProgress)
            progressBar.setProgress(uiModel.progress)

            backBtn.run {
                isVisible = uiModel.backBtnVisible
                // Margins are adjusted again after visibility or enablement changes.
                ViewMarginHelper.adjust(this, AdjustmentEdge.MARGIN_BOTTOM)
            }
            nextBtn.run {
                isEnabled = uiModel.nextBtnEnabled
                ViewMarginHelper.adjust(this, AdjustmentEdge.MARGIN_BOTTOM)
            }
            // Rebuilds the menu only when the skip visibility actually changes.
            if (skipVisible != uiModel.skipBtnVisible) {
                skipVisible = uiModel.skipBtnVisible
                invalidateOptionsMenu()
            }
        }

    }

    private fun renderRequestsStatus(model: RequestsStatusUiModel) {
        binding.progressBarRequests.isVisible = model.showProgress
        // On a finished save job, tracks success, opens the record screen with the view model's
        // record and source tracking value, then closes this flow.
        if (model.jobProgress == JobStatus.JobProgress.FINISHED) {
            carCareTrackingHelper.trackEvent(applicationContext, "add_tires_success")

            val previousScreenTrackingValue = viewModel.getPreviousScreenTrackingValue()
            startActivity(TireRecordActivity.createIntent(this, vehicle, viewModel.vehicleRecord, previousScreenTrackingValue))
            finish()
        }
    }
}
