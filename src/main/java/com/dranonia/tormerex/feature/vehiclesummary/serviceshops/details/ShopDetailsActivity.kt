/*
 * Shows one service shop's details for a vehicle and lets the user call the shop, open its
 * scheduling page and mark it as a favorite. The activity reads a shop and an optional vehicle
 * from intent extras and seeds a view model with them through an injected factory. It then renders
 * each emitted view state: the favorite checkbox, a progress indicator, error dialogs and the two
 * action buttons. User actions such as swipe refresh, favorite toggling, calling and scheduling go
 * back to the view model, and their results come back through the same render path.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ShopDetailsBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.deeplink.BranchEventType
import com.dranonia.tormerex.feature.qa.DeeplinkGeneratorDialog
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.network.error.SetFavoriteShopException
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import com.quamevo.fragments.CarfoxCircularProgress
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class ShopDetailsActivity : BaseUserActivity() {

    /**
     * Read only inside the view model factory below, so it must be injected before the view model
     * is first accessed in onCreate.
     */
    @Inject
    lateinit var vmFactory: ShopDetailsViewModel.ShopDetailsViewModelFactory

    private lateinit var binding: ShopDetailsBinding
    /**
     * The viewModels delegate calls this factory only when the ViewModelStore has no instance yet,
     * so after a configuration change the existing state is kept rather than rebuilt from the
     * extras.
     */
    private val viewModel by viewModels<ShopDetailsViewModel> {
        object : ViewModelProvider.Factory {
            /**
             * The cast is unchecked; it holds because this factory only ever serves the
             * ShopDetailsViewModel request made by this delegate.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                vmFactory.create(ShopDetailsViewState(vehicle, serviceShop)) as T
        }
    }
    private val controller: ShopDetailsController by lazy { ShopDetailsController(viewModel) }
    /**
     * Null until onCreateOptionsMenu runs, so render updates it only through a safe call; states
     * emitted earlier are applied when the menu reads the current state value.
     */
    private var favoriteCheckBox: CheckBox? = null
    /**
     * Compose state read inside the setContent lambda, so each assignment in render recomposes the
     * progress indicator.
     */
    private var savingFavorite by mutableStateOf(false)
    /**
     * The !! makes a launch without SHOP_EXTRA throw on first access, which happens while the view
     * model is created in onCreate.
     */
    private val serviceShop by lazy { intent.getParcelableExtra<ServiceShop>(SHOP_EXTRA)!! }
    /**
     * Null when no vehicle extra was supplied, which hides the favorite menu item; the extra is
     * stored as the autovalue Vehicle and converted to the Kotlin type here.
     */
    private val vehicle by lazy {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(VEHICLE_EXTRA, com.dranonia.entities.autovalue.Vehicle::class.java)
        } else {
            intent.getParcelableExtra<com.dranonia.entities.autovalue.Vehicle>(VEHICLE_EXTRA)
        })?.let { Vehicle.fromAutoValue(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShopDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.setController(controller)
        binding.carfoxProgressBar.setContent {
            CarfoxCircularProgress(Modifier, isVisible = savingFavorite)
        }

        // catch handles upstream failures, including exceptions thrown by render inside onEach,
        // and the collection ends after it, so no later states are rendered.
        viewModel.stateFlow
            .onEach {
                Timber.i("renderViewState: $it")
                render(it)
            }
            .catch { e -> Timber.e(e, "onCreate: error before rendering ui model") }
            .launchIn(lifecycleScope)

        ViewUtils.setupSwipeRefreshColors(binding.swipeRefreshLayout)
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is cleared at once because progress is driven by the view state rather
            // than by the swipe layout.
            binding.swipeRefreshLayout.isRefreshing = false
            viewModel.refreshData()
        }
        setToolbarTitle(serviceShop.companyName)

        ViewMarginHelper.adjust(binding.asdTvPhone, AdjustmentEdge.MARGIN_BOTTOM)
        ViewMarginHelper.adjust(
            binding.asdTvScheduleAppointment,
            AdjustmentEdge.MARGIN_BOTTOM
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_favorite, menu)
        // The checkbox sits inside the menu item's action view, so clicks come through its own
        // listener and not through onOptionsItemSelected.
        favoriteCheckBox = menu.findItem(R.id.menu_favorite).actionView?.findViewById(R.id.selectAsFavoriteBtn)
        // Syncs with the latest state, since render may already have run while the checkbox was
        // still null.
        favoriteCheckBox?.isChecked = viewModel.stateFlow.value.isFavorite
        favoriteCheckBox?.setOnClickListener { toggleFavorite() }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        binding.swipeRefreshLayout.isEnabled = false
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_deeplinkGenerator -> {
                DeeplinkGeneratorDialog.newInstance(slug = serviceShop.slug).show(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Favoriting needs a vehicle, so the item is shown only when the vehicle extra was
        // present.
        menu?.findItem(R.id.menu_favorite)?.isVisible = vehicle != null
        menu?.findItem(R.id.menu_favorite)?.actionView?.apply {
            contentDescription = resources.getString(R.string.content_desc_favorite_shop)
            ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Reporting the class as Button makes accessibility services announce the
                    // action view as a button.
                    info.className = Button::class.java.name
                }
            })
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * With no selected comp code the shop is set as favorite; if this shop is the selected one it
     * is unset; if another shop, say code B while this is A, is selected, setting A needs
     * confirmation first.
     */
    private fun toggleFavorite() {
        val overrideCompCode = viewModel.getSelectedCompCodeFlow().value
        if (overrideCompCode == null) {
            viewModel.toggleFavorite(true)
        } else if (overrideCompCode == serviceShop.compCode) {
            viewModel.toggleFavorite(false)
        } else {
            val warningMsg = resources.getString(R.string.msg_override_favorite_shop,
                serviceShop.companyName)
            ConfirmDialog.newInstanceWithMessage(warningMsg)
                .setPositiveAction { viewModel.toggleFavorite(true) }
                .show(this)
        }
    }

    /**
     * Every field is applied on every state, so the checkbox reverts to model.isFavorite even
     * after the user's own tap toggled it.
     */
    private fun render(model: ShopDetailsViewState) {
        favoriteCheckBox?.isChecked = model.isFavorite
        savingFavorite = model.isShowProgress
        if (model.error != null) {
            // Progress is forced off on any error, overriding the value set from isShowProgress
            // just above.
            savingFavorite = false
            if (model.error is SetFavoriteShopException) {
                // show override confirmation dialog
                if (!isFinishing && model.error.message != null) {
                    // The positive action only logs, so confirming this dialog starts no further
                    // request.
                    ConfirmDialog.newInstanceWithMessage(model.error.message!!)
                        .setPositiveAction { Timber.i("onConfirmOverrideFavoriteShop") }
                        .show(this)
                }
            } else {
                ErrorHandler.handleError(this, model.error)
                Timber.e(model.error)

            }
            // Runs after either error branch has surfaced the error.
            viewModel.resetViewState()
        }
        bindServiceShop(model.serviceShop)
    }

    /**
     * Called on every render, so the click listeners and accessibility delegates are replaced each
     * time and capture the latest shop.
     */
    private fun bindServiceShop(serviceShop: ServiceShop) {
        if (serviceShop.hasPhoneNumber) {
            binding.asdTvPhone.apply {
                // These !! reads rely on phoneNumber being non-null whenever hasPhoneNumber is
                // true.
                text = serviceShop.phoneNumber!!
                setOnClickListener {
                    viewModel.trackShopDetailsEvent("CallServiceShop", "Called: ")
                    carCareTrackingHelper.trackEvent("phoneTap", "serviceConnection")
                    Timber.i("doCallShop: phoneNo = ${serviceShop.phoneNumber!!}")
                    Utils.dialPhone(
                        this@ShopDetailsActivity,
                        serviceShop.phoneNumber!!,
                        BranchEventType.ACTION_CALL_SERVICE_SHOP
                    )
                }
                ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.className = Button::class.java.name
                    }
                })
                visibility = View.VISIBLE
            }
        } else {
            binding.asdTvPhone.visibility = View.GONE
        }
        if (serviceShop.hasProfileName) {
            binding.asdTvScheduleAppointment.apply {
                setOnClickListener {
                    viewModel.trackShopDetailsEvent("ScheduleAppointment", "Appointment: ")
                    carCareTrackingHelper.trackEvent("scheduleServiceCTAClick", "serviceConnection")
                    // profileName is passed to the browser as a URL and is checked for null again
                    // at click time, because hasProfileName is not assumed to guarantee it.
                    val url = serviceShop.profileName
                    Timber.i("doScheduleAppointment: url = $url")
                    if (url != null) {
                        Utils.openBrowser(this@ShopDetailsActivity, url)
                    }
                }
                ViewCompat.setAccessibilityDelegate(this, object: AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.className = Button::class.java.name
                    }
                })
                visibility = View.VISIBLE
            }
        } else {
            binding.asdTvScheduleAppointment.visibility = View.GONE
        }
        // Hide the whole action box if no other option is available
        binding.asdBottomActionView.visibility =
            if (serviceShop.hasProfileName || serviceShop.hasPhoneNumber) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // show the separator only when both actions are visible
        binding.asdPhoneAppointmentDivider.visibility =
            if (binding.asdTvPhone.visibility == View.VISIBLE &&
                binding.asdTvScheduleAppointment.visibility == View.VISIBLE
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * The extra keys are shared by newIntent and the lazy readers above, so both must change
     * together.
     */
    companion object IntentLauncher {
        /** The [ServiceShop] object that this interface displays */
        const val SHOP_EXTRA = "service_shop"
        /** The [Vehicle] object tied to the vehicle summary with this Shop */
        const val VEHICLE_EXTRA = "vehicle"

        /**
         * The vehicle is stored in its autovalue Parcelable form, which the vehicle property reads
         * back with fromAutoValue; since newIntent needs a vehicle, screens launched through it
         * always show the favorite item.
         */
        fun newIntent(context: Context, serviceShop: ServiceShop, vehicle: Vehicle): Intent {
            return Intent(context, ShopDetailsActivity::class.java).apply {
                putExtra(SHOP_EXTRA, serviceShop)
                putExtra(VEHICLE_EXTRA, vehicle.toAutoValue() as Parcelable)
            }
        }
    }
}
