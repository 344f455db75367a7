/*
 * Shows one service shop's details for an optional vehicle. onCreate reads the vehicle and shop
 * extras that createIntent writes and hands them to ShopDetailsViewModel. Each ShopDetailsState
 * the view model emits is then rendered on the main thread into the header, the favorite checkbox
 * and the recycler adapter. Swipe-refresh, the favorite checkbox and the menu call the view model
 * directly. Clicks raised elsewhere arrive as Otto bus events on the @Subscribe methods, which
 * receive only between onResume and onPause. Rx subscriptions share one CompositeDisposable, which
 * is cleared in onDestroy.
 */
package com.dranonia.tormerex.feature.vehiclesummary.findshops.details

import a.a.b.b.c_2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.Toast

import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.ViewModelProviders

import b.A.T

import com.dranonia.tormerex.R
import com.dranonia.tormerex.bus.EventBus
import com.dranonia.tormerex.entity.domain.ServiceShop
import com.dranonia.tormerex.entity.domain.Vehicle
import com.dranonia.tormerex.entity.domain.model.ShopReviewModel
import com.dranonia.tormerex.feature.common.event.ConfirmDialogEvent
import com.dranonia.tormerex.feature.common.ui.base.BaseActivity2
import com.dranonia.tormerex.feature.common.ui.dialog.MessageDialog
import com.dranonia.tormerex.feature.qa.DeeplinkDialog
import com.dranonia.tormerex.feature.vehiclesummary.common.ShopViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.findshops.moreinfo.ShopMoreInfoActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.view.ServiceRecordDetailsActivity
import com.dranonia.tormerex.repository.remote.error.SetFavoriteShopException
import com.dranonia.tormerex.util.Utils
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.RxView

import com.squareup.otto.Subscribe

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_shop_details.*

import timber.log.Timber

import java.io.UnsupportedEncodingException
import java.util.HashMap
import java.util.concurrent.TimeUnit

class ShopDetailsActivity : BaseActivity2() {

    val tracker = EventBus.bus

    private lateinit var shopDetailsViewModel: ShopDetailsViewModel

    private lateinit var shopDetailsRecyclerAdapter: ShopDetailsRecyclerAdapter
    /**
     * Stays null until onCreateOptionsMenu inflates the favorite item, and stays null for good
     * when the view model says favorites can't be selected. The safe call in setFavoriteChecked
     * makes earlier renders a no-op.
     */
    var favoriteCheckBox: CheckBox? = null

    private lateinit var shopViewHolder: ShopViewHolder
    private val disposables = CompositeDisposable()

    /**
     * Records whether the launch intent carried a vehicle, so renderState can spot a state that
     * has lost it.
     */
    private var hasVehicle: Boolean = false

    /* Updates the favorite checkbox, if it is shown */
    fun setFavoriteChecked(checked: Boolean)
    {
        favoriteCheckBox?.apply {
            isChecked = checked
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // fade out this activity rather than default animation
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    @Subscribe
    fun onConfirmOverrideFavoriteShop(event: ConfirmDialogEvent) {
        // Only button 1 acts. It sets the favorite again with the second flag true, while checkbox
        // clicks pass false.
        if (event.button == 1) {
            Timber.d("onConfirmOverrideFavoriteShop")
            shopDetailsViewModel.setFavorite(true, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_details)

        // Keys match createIntent. The vehicle may be absent because createIntent accepts null.
        val vehicle = intent.getParcelableExtra<Vehicle>("vehicle")
        hasVehicle = vehicle != null

        val shop = intent.getParcelableExtra<ServiceShop>("service_shop")

        shopViewHolder = ShopViewHolder(shopHeader, vehicle)

        recyclerView.setHasFixedSize(true)
        T.a(recyclerView)

        T.a(swipeRefreshLayout)
        // The lambda reads shopDetailsViewModel only when a refresh happens, so assigning the
        // field two lines later is in time.
        swipeRefreshLayout.setOnRefreshListener { shopDetailsViewModel.refresh() }

        shopDetailsViewModel = ViewModelProviders.of(this, viewModelFactory).get(ShopDetailsViewModel::class.java)
        // The last argument is true only on first creation, not when the activity is recreated
        // from saved state. The view model must be initialized before getReviewsSorting and before
        // the adapter is built.
        shopDetailsViewModel.initialize(vehicle, shop, savedInstanceState == null)
        val reviewsSorting = shopDetailsViewModel.getReviewsSorting()
        shopDetailsRecyclerAdapter = ShopDetailsRecyclerAdapter(this, shop, reviewsSorting)
        recyclerView.adapter = shopDetailsRecyclerAdapter

        // Every emitted state is rendered on the main thread. The subscription is kept in
        // disposables so onDestroy can end it.
        disposables.add(shopDetailsViewModel.observeState()
                .doOnNext { }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state -> renderState(state) }, {}))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Relies on the view model set up in onCreate; when favorites can't be selected, no
        // favorite item is added.
        if (shopDetailsViewModel.canSelectFavorite()) {
            menuInflater.inflate(R.menu.menu_favorite, menu)

            val selectAsFavorite = menu.findItem(R.id.menu_favorite)
            favoriteCheckBox = selectAsFavorite.actionView.findViewById<CheckBox>(R.id.selectAsFavoriteBtn)

            // Each click is mapped to the checkbox state after the toggle. The 300 ms debounce
            // sends only the last state of a burst, so three taps within 300 ms make one
            // setFavorite call with the final value. RxJava's debounce emits on its computation
            // scheduler, so that call runs off the main thread.
            disposables.add(RxView.clicks(favoriteCheckBox!!)
                    .map { favoriteCheckBox!!.isChecked }
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .doOnNext { }
                    .subscribe({ checked -> shopDetailsViewModel.setFavorite(checked, false) }, {}))

            // Starts the checkbox from the shop the view model currently holds.
            setFavoriteChecked(shopDetailsViewModel.getServiceShop().isFavorite)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        swipeRefreshLayout.setEnabled(false)
        // Disposing here stops renderState from running after the views are torn down.
        disposables.clear()
        super.onDestroy()
    }

    /* Flag Review confirmation clicked */
    @Subscribe
    fun onFlagReviewClicked(shopReviewFlagged: ShopReviewFlagged) {
        // Lower-cased so the reason reads naturally inside the message string.
        val flagMsg = shopReviewFlagged.reason.toLowerCase()

        T.a(this, getString(R.string.shop_review_flagged, flagMsg), Snackbar.LENGTH_LONG, R.string.action_undo,
                View.OnClickListener { }, { shopDetailsViewModel.flagReview(shopReviewFlagged) })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                T.a(this)

                // Only an intent carrying service_record leads up to ServiceRecordDetailsActivity;
                // otherwise Up just finishes.
                if (intent.hasExtra("service_record")) {
                    val upIntent = Intent(this, ServiceRecordDetailsActivity::class.java)
                    if (c_2.a(this, upIntent)) {
                        // Start a new task with a synthesized back stack
                        val taskStackBuilder = TaskStackBuilder.create(this)
                        // Add all of the parent's own parents to the back stack
                        taskStackBuilder.addNextIntentWithParentStack(upIntent)
                        // Hand this activity's extras to every stacked intent but the first
                        for (i in 1 until taskStackBuilder.intentCount) {
                            // This copies this activity's extras, including service_record,
                            // vehicle and service_shop, into the synthesized parent intents.
                            taskStackBuilder.editIntentAt(i)?.putExtras(intent.extras)
                        }
                        taskStackBuilder.startActivities()
                        // Finishing keeps this activity from staying behind the newly started
                        // task.
                        finish()
                    } else {
                        // Simply navigate up to the logical parent activity.
                        navigateUpTo(upIntent)
                    }
                } else {
                    this.finish()
                }
                true
            }
            R.id.menu_deeplinkGenerator -> {
                val vehicle = shopDetailsViewModel.getVehicle()
                // With no vehicle the id becomes the string "-1".
                val vehicleId = (vehicle?.id() ?: -1L).toString()
                DeeplinkDialog.newInstance(vehicleId, null, shopDetailsViewModel.getServiceShop().slug()).show(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with register in onResume, so bus events posted while paused never reach this
        // activity.
        tracker.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        tracker.register(this)
    }

    @Subscribe
    fun onReviewsSortChanged(sorting: ShopReviewModel.ShopReviewsSorting) {
        shopDetailsViewModel.setReviewsSorting(sorting)
    }

    @Subscribe
    fun onShopActionClicked(shopActionClickedEvent: ShopActionClickedEvent) {
        val shop = shopDetailsViewModel.getServiceShop()

        // Each code tracks an analytics event first, then acts. Codes other than 1 to 5 do
        // nothing.
        when (shopActionClickedEvent.actionType) {
            1 -> {
                analytics.trackEvent("CallServiceShop", buildShopInfo(shop, "Called: "))
                Timber.d("doCallShop: phoneNo = %s", shop.phoneNumber())
                Utils.dialPhoneNumber(this, shop.phoneNumber())
            }
            2 -> {
                analytics.trackEvent("ScheduleAppointment", buildShopInfo(shop, "Appointment: "))
                val appointmentUrl = shop.getAppointmentUrl()
                Timber.d("doScheduleAppointment: url = %s", appointmentUrl)
                Utils.openBrowser(this, appointmentUrl)
            }
            3 -> {
                analytics.trackEvent("DirectionsServiceShop", buildShopInfo(shop, "Directions: "))
                // With coordinates the query is "lat, lon"; otherwise the full address is UTF-8
                // encoded into the query.
                val uri = if (shop.hasGeoLocation()) {
                    Uri.parse("google.navigation:q=" + shop.latitude() + ", " + shop.longitude())
                } else {
                    var address = ""
                    try {
                        address = Utils.encodeToUtf8(shop.getFullAddress())
                    } catch (uee: UnsupportedEncodingException) {
                        Timber.e(uee, "doGetDirections caused an exception")
                        // the exception is only logged, navigation goes on without an address
                    }

                    // If encoding failed, address is still empty and the URI is
                    // "google.navigation:q=".
                    Uri.parse("google.navigation:q=$address")
                }

                Timber.d("doGetDirections: uri = %s", uri.toString())

                try {
                    // This local intent shadows the activity's launch intent within this block.
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (anfe: ActivityNotFoundException) {
                    // no navigation app found, inform the user rather than raise an error
                    T.a(this, R.string.msg_no_navigation)
                }

            }
            4 -> {
                analytics.trackEvent("WebsiteServiceShop", buildShopInfo(shop, "ClickedOut: "))
                Timber.d("doVisitWebsite: url = %s", shop.webAddress())
                Utils.openBrowser(this, shop.webAddress())
            }
            5 -> {
                analytics.trackEvent("ShopMoreInfo", buildShopInfo(shop, "MoreInfo: "))
                startActivity(ShopMoreInfoActivity.createIntent(this, shop))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The five keys fit the initial capacity. ymm is added only with a vehicle, and null shop
        // fields become "".
        val params = HashMap<String, Any?>(5)
        val vehicle = shopDetailsViewModel.getVehicle()
        if (vehicle != null) {
            params["ymm"] = vehicle.getYMM()
        }
        val shop = shopDetailsViewModel.getServiceShop()
        params["zip"] = shop.zipCode() ?: ""
        params["shopname"] = shop.companyName() ?: ""
        params["salesforce"] = shop.compCode() ?: ""

        params["numreviews"] = shop.numberOfReviews()

        // Runs on every start, so each time the screen becomes visible another state view is
        // tracked.
        analytics.trackState("Service Shops Details", "Service Shops", params)
    }

    override fun onStop() {
        // Clears the refresh spinner so it is not still showing when the activity comes back.
        swipeRefreshLayout.setRefreshing(false)
        super.onStop()
    }

    private fun buildShopInfo(serviceShop: ServiceShop, action: String): Map<String, Any?> {
        // Wraps one shopinfo value built from the action prefix, such as "Called: ", plus the
        // company name and code.
        val params: MutableMap<String, Any?> = HashMap(1)
        params["shopinfo"] = analytics.buildShopInfo(action, serviceShop.companyName(),
                serviceShop.compCode())
        return params
    }

    private fun renderState(state: ShopDetailsState) {
        val shop = state.serviceShop
        // The launch intent had a vehicle but this state has none.
        if (hasVehicle && state.vehicle == null) {
            T.a(this)
        }

        // A null shop leads to the shop-deleted message and finishes the activity.
        if (shop != null) {
            state.vehicle?.let { vehicle ->
                setActionBarSubtitle(vehicle.getDescription())
            }

            shopViewHolder.bindShop(shop, true, false, false, false)
            setFavoriteChecked(shop.isFavorite)

            // An expired coupon reaches the adapter as null, as if there were none.
            val coupon = state.coupon?.takeIf { it.isStillValid() }
            shopDetailsRecyclerAdapter.setData(shop, coupon, state.reviews, state.reviewsSorting)

            // Loading drives the spinner, but any error below forces it off again.
            swipeRefreshLayout.setRefreshing(state.loading)

            state.error?.let { shopDetailsError ->
                this.swipeRefreshLayout.setRefreshing(false)
                when (shopDetailsError) {
                    is SetFavoriteShopException -> {
                        // The dialog is skipped while the activity is finishing.
                        if (!this@ShopDetailsActivity.isFinishing) {
                            MessageDialog.newInstance(shopDetailsError.message, 1).show(this@ShopDetailsActivity)
                        }
                    }
                    else -> T.a(this@ShopDetailsActivity, shopDetailsError)
                }
                // The view model is asked to drop the error once it has been handled here.
                shopDetailsViewModel.clearError()
            }
        } else {
            T.a(this, this@ShopDetailsActivity.resources.getText(R.string.msg_shop_was_deleted), Toast.LENGTH_LONG)
            finish()
        }
    }

    companion object {

        /**
         * Builds the extras that onCreate reads. Casting to Parcelable? selects the putExtra
         * overload that accepts a null vehicle.
         */
        fun createIntent(context: Context, vehicle: Vehicle?, serviceShop: ServiceShop): Intent {
            return Intent(context, ShopDetailsActivity::class.java).putExtra("service_shop", serviceShop).apply {
                putExtra("vehicle", vehicle as Parcelable?)
            }
        }
    }
}
