/*
 * Runs a shop search for one vehicle: the user picks a location and filter text, and the matching
 * service shops appear in a list fragment and, when the screen-type extra is set, in a map
 * fragment the user can switch to. Text changes flow through Rx streams to
 * PlaceSuggestionViewModel for location suggestions and to FindShopsViewModel as UIAction
 * dispatches. The view model's states come back through setScreenState, which hands shops to the
 * fragments via updateShops and status text via setStatusToFragments. Shop clicks and dialog
 * answers arrive on the event bus, which is registered only between onResume and onPause. A chosen
 * shop is returned to the caller, saved into a user record, or submitted as a suggestion, and a
 * Firebase listener keeps the shop emails used by the follow-up email dialog. startReacting needs
 * the view models already created in onCreate, and its subscriptions live in one
 * CompositeDisposable that onStart clears before a refresh and onDestroy clears at the end.
 */
package com.dranonia.tormerex.feature.vehiclesummary.findshops

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import b.A.T
import com.dranonia.tormerex.R
import com.dranonia.tormerex.entity.common.FullUserRecord
import com.dranonia.tormerex.entity.domain.SearchedCity
import com.dranonia.tormerex.entity.domain.ServiceShop
import com.dranonia.tormerex.entity.domain.Vehicle
import com.dranonia.tormerex.entity.domain.VehicleRecord
import com.dranonia.tormerex.feature.common.view.custom.SearchTextView
import com.dranonia.tormerex.feature.vehiclesummary.findshops.SearchShopsUiModel.UiState
import com.dranonia.tormerex.feature.vehiclesummary.findshops.addshop.AddSuggestedShopActivity
import com.dranonia.tormerex.feature.vehiclesummary.findshops.details.ShopDetailsActivity
import com.dranonia.tormerex.location.error.LocationStatusCodeException
import com.dranonia.tormerex.repository.remote.job.ServiceShopSuggestJob
import com.dranonia.tormerex.repository.remote.legacy.queue.UserRecordUpdateRequest
import com.dranonia.tormerex.util.Utils
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.squareup.otto.Subscribe
import e.k.b.a.l.n.z
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import mobile.app.core.R2
import com.dranonia.tormerex.bus.EventBus
import mobile.app.core.feature.common.event.AlertEvent
import mobile.app.core.feature.common.view.dialog.AlertDialogFragment
import mobile.app.core.feature.shops.common.BaseFindShopsActivity
import com.dranonia.tormerex.feature.vehiclesummary.common.SearchPopupAdapter
import mobile.app.core.feature.shops.common.ShopClickEvent
import mobile.app.core.feature.shops.recent.RecentFavoriteState
import mobile.app.core.feature.shops.recent.RecentFavoriteViewModel
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.placesuggestion.PlaceSuggestionViewModel
import mobile.app.core.feature.shops.search.SuggestionsModel
import mobile.app.core.feature.shops.search.googlemap.GoogleMapShopsFragment
import mobile.app.core.feature.shops.search.googlemap.MapUnavailableFragment
import mobile.app.core.feature.shops.search.list.ShopsListFragment
import mobile.app.core.feature.shops.search.map.ShopsListenerHost
import mobile.app.core.feature.shops.search.map.ShopsMapFragment
import timber.log.Timber

/**
 * Works in three modes chosen by intent extras: browse with a map when the screen-type flag is
 * set, return a picked shop when a result is needed, or submit a suggestion otherwise; as a
 * ShopsListenerHost it serves the last shop list to its fragments.
 */
class FindShopsActivity : BaseFindShopsActivity(), ShopsListenerHost {

    companion object {
        /**
         * onActivityResult reads the picked shop back under this code from
         * AddSuggestedShopActivity, which onFooterClicked starts.
         */
        private const val REQUEST_ADD_SUGGESTED_SHOP = 6
        /**
         * Passed to startIntentSenderForResult when the ERROR state carries a location-settings
         * resolution.
         */
        private const val REQUEST_RESOLVE_SETTINGS = 3

        /**
         * onConfirmContactShop uses this id to pick the contact-shop dialog's events out of every
         * AlertEvent on the bus.
         */
        private const val DIALOG_CONTACT_SHOP = 2

        /**
         * onCreate looks fragments up by these tags, so after recreation it reuses the restored
         * fragments instead of adding duplicates.
         */
        private const val TAG_MAP_SHOPS = "map_shops"
        private const val TAG_LIST_SHOPS = "list_shops"

        private const val SAVED_LOCATION = "searched_location"

        /**
         * EXTRA_NEED_RESULT and EXTRA_SUBMIT_SHOP_ANYWAY also serve as saved-state keys in
         * onSaveInstanceState and onRestoreInstanceState.
         */
        private const val EXTRA_VEHICLE = "vehicle"
        private const val EXTRA_NEED_RESULT = "need_result"

        private const val EXTRA_SUBMIT_SHOP_ANYWAY = "submit_shop_anyway"
        /**
         * Holds a SearchedCity parcel, not a zip string; onFooterClicked writes it and onCreate
         * reads it back into searchedCity.
         */
        private const val EXTRA_SEARCHED_ZIP = "given_search_value"
        private const val EXTRA_USER_RECORD = "given_user_record"
        private const val EXTRA_SEARCHED_SHOP_NAME = "given_shop_name"
        private const val EXTRA_SEARCH_FAVORITES_AND_RECENTS = "favorites_and_recents"
        private const val EXTRA_SEARCHED_IS_CURRENT_LOCATION = "given_is_current_location"
        private const val EXTRA_SELECTED_SHOP = "selected_shop"
        private const val EXTRA_NOTIFICATION_TAG = "notification_tag"
        private const val EXTRA_NOTIFICATION_ID = "notification_id"
        private const val EXTRA_DATA = "extra_data"

        /**
         * These clauses go to the view model as the sort order, and showSortOptions matches them
         * by exact string to check a radio button, so a value outside the three leaves no button
         * checked.
         */
        private const val ORDER_BY_DISTANCE = "distance ASC"
        private const val ORDER_BY_RATING = "average_rating DESC"
        private const val ORDER_BY_NAME = "company_name ASC"

        /**
         * The keys below are saved-state keys; EXTRA_SEARCHED_SCREEN_TYPE is also read from the
         * launching intent in onCreate.
         */
        private val QUERY_PLACE_ID = "search_query_place_id"

        private val CURRENT_VIEW: String = "current_view_mode"
        private val SAVED_FILTER_BY_COUPON: String = "filter_by_coupon"
        private val SAVED_AT_LEAST_ONE_COUPON: String = "at_least_one_coupon"
        private val SAVED_SORT_ORDER: String = "sort_order"
        private val SAVED_STATUS_MESSAGE: String = "status_message"
        private val SAVED_VIEW_STATE: String = "view_model_state"
        private val EXTRA_SEARCHED_SCREEN_TYPE: String = "screenType"

        /**
         * Base overload that the other three build on; the cast selects the Parcelable overload of
         * putExtra. onCreate casts the vehicle extra to a non-null Vehicle, so callers have to
         * supply one.
         */
        fun createIntent(context: Context?, vehicle: Vehicle?): Intent {
            return Intent(context, FindShopsActivity::class.java).putExtra(EXTRA_VEHICLE, vehicle as Parcelable?)
        }

        /**
         * For a caller that wants the chosen shop back; submitShopAnyway also schedules a suggest
         * job before the result is returned.
         */
        fun createIntent(context: Context, vehicle: Vehicle, needResult: Boolean, submitShopAnyway: Boolean): Intent {
            return createIntent(context, vehicle).apply {
                putExtra(EXTRA_NEED_RESULT, needResult)
                putExtra(EXTRA_SUBMIT_SHOP_ANYWAY, submitShopAnyway)
            }
        }

        /**
         * Result mode with a user record: onShopSelected then enqueues a record update instead of
         * returning the shop.
         */
        fun createIntent(context: Context, vehicle: Vehicle, userRecord: VehicleRecord): Intent {
            return createIntent(context, vehicle, true, false).apply {
                putExtra(EXTRA_USER_RECORD, userRecord as Parcelable)
            }
        }

        /**
         * Sets the screen-type flag to true, which turns on the map fragment, the FAB and the sort
         * button, and shop clicks then open ShopDetailsActivity.
         */
        fun createIntent(context: Context, vehicle: Vehicle, favoritesAndRecents: Boolean): Intent {
            return createIntent(context, vehicle).apply {
                putExtra(EXTRA_SEARCH_FAVORITES_AND_RECENTS, favoritesAndRecents)
                putExtra(EXTRA_SEARCHED_SCREEN_TYPE, true)
            }
        }
    }

    /**
     * The mode is saved as its ordinal under CURRENT_VIEW and read back in onCreate.
     */
    private enum class ViewMode {
        LIST, MAP;

        companion object {
            /**
             * Indexes the declared constants, so 0 gives LIST, 1 gives MAP, and any other ordinal
             * throws.
             */
            fun fromOrdinal(ordinal: Int): ViewMode {
                return ViewMode::class.java.enumConstants[ordinal]
            }
        }
    }

    /**
     * renderMixedShops casts the list fragment to this type before reaching its adapter.
     */
    interface MixedShopsListener : ShopsQueryListener

    /**
     * Both fragments have to implement this: updateShops and setStatusToFragments cast them to it
     * without a check.
     */
    interface ShopsQueryListener {
        fun showStatus(statusMessage: String?)

        fun showShops(shops: List<ServiceShop>?, isCurrentLocation: Boolean)
    }

    /**
     * Both this and initialCity are overwritten by every view-model state in setScreenState; only
     * initialCity is saved in the instance state.
     */
    private var searchedCity: SearchedCity? = null
    private var searchCityText: String? = null
    private var initialCity: SearchedCity? = null
    private lateinit var vehicle: Vehicle
    private var needResult = false
    private var submitShopAnyway = false
    /**
     * Only saved and restored here; nothing in this class reads it otherwise.
     */
    private var placeId: String? = null
    private lateinit var searchPopupAdapter: SearchPopupAdapter
    /**
     * Set after AddSuggestedShopActivity returns data; onStart consumes it to rebuild all
     * subscriptions.
     */
    private var shouldRefresh = false
    private var userRecord: VehicleRecord? = null
    private lateinit var findShopsViewModel: FindShopsViewModel
    private lateinit var placeSuggestionViewModel: PlaceSuggestionViewModel
    private lateinit var recentFavoriteViewModel: RecentFavoriteViewModel
    private var databaseReference: DatabaseReference? = null
    private var shopEmailsListener: ValueEventListener? = null
    private val eventBus = EventBus.bus
    private var viewMode = ViewMode.LIST
    /**
     * Plain clause without the secondary name sort that applySortOptions appends for rating.
     */
    private var sortOrder: String = ORDER_BY_DISTANCE
    private var filterByCoupon = false
    /**
     * Recomputed by each updateShops call; decides whether the popup's coupon checkbox is enabled.
     */
    private var atLeastOneCoupon = false
    /**
     * Last status passed to the fragments, kept so renderMixedShops can show it again and so it
     * survives recreation.
     */
    private var statusMessage: String? = null
    private var mapFragment: Fragment? = null
    private var listFragment: Fragment? = null
    /**
     * Last list from the view model; swapFragments resends it after a switch and currentShops
     * serves it to the fragments.
     */
    private var shops: List<ServiceShop>? = null
    /**
     * Last location sent to analytics, so updateSearchQuery reports each distinct location once.
     */
    private var currentZip: String? = null
    /**
     * Non-null only while the sort popup is showing; its dismiss listener resets it.
     */
    private var sortPopup: PopupWindow? = null
    private var couponCheckedListener: CompoundButton.OnCheckedChangeListener? = null
    private var sortGroupListener: RadioGroup.OnCheckedChangeListener? = null
    private var screenType = false
    private var favoritesAndRecents = false
    /**
     * Created on the first findView call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private val disposables = CompositeDisposable()

    /** Looks up a view by id, remembering the result (also a missing view) for later calls. */
    @Suppress("UNCHECKED_CAST")
    fun <V : View?> findView(id: Int): V {
        // Created lazily so the map exists before the first lookup.
        if (viewCache == null)
            viewCache = HashMap()

        // A null here, whether absent or stored, leads to a fresh findViewById, so only views that
        // were found are served from the cache.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }

        // Unchecked: asking for the wrong view type fails with ClassCastException at the caller,
        // not here.
        return view as V
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data returns before shouldRefresh is set, so no refresh follows it.
        if (data == null) {
            return
        }

        when (requestCode) {
            REQUEST_ADD_SUGGESTED_SHOP -> {
                // On success the new shop is either handed back like a picked shop or confirmed as
                // a submission; the view model is not asked for it.
                if (resultCode == RESULT_OK) {
                    val shop = data.getParcelableExtra<ServiceShop>(EXTRA_SELECTED_SHOP)
                    if (needResult) {
                        onShopSelected(shop)
                    } else {
                        showConfirmation(false, shop)
                    }
                }

                // Set for any result code that carries data, so onStart rebuilds the subscriptions
                // after the add screen closes.
                shouldRefresh = true
            }
        }
    }

    /**
     * Delivered only while registered, between onResume and onPause.
     */
    @Subscribe
    fun onConfirmContactShop(confirmEvent: AlertEvent) {
        if (confirmEvent.dialogId == DIALOG_CONTACT_SHOP) {
            // The keys match the bundle that showConfirmation attaches to the dialog's arguments
            // under EXTRA_DATA.
            val shopEmail = confirmEvent.data.getString("shop_email")

            if (TextUtils.isEmpty(shopEmail)) {
                Timber.e("EVENT_CONFIRM_CONTACT_SHOP_EMAIL: No shopEmail was provided!!!")
            } else {
                Timber.d("EVENT_CONFIRM_CONTACT_SHOP_EMAIL: shopEmail=%s", shopEmail)
                val shopName = confirmEvent.data.getString("shop_name")
                val compCode = confirmEvent.data.getString("shop_compcode")
                val map = HashMap<String, String>(1)
                map.put("emailshop", analytics.shopLabel("Email: ", shopName, compCode))
                analytics.trackEvent("EmailShop", map)
                Utils.sendEmail(this, shopEmail, "", "")
            }
        }
    }

    /**
     * Order matters: the intent extras and saved state are read first, then the view models are
     * created, then fragments are added before any view lookups or listeners depend on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_find_shops)

        // Throws if the vehicle extra is missing, because the cast is to non-null Vehicle.
        vehicle = intent.getParcelableExtra<Parcelable>(EXTRA_VEHICLE) as Vehicle
        needResult = intent.getBooleanExtra(EXTRA_NEED_RESULT, false)
        submitShopAnyway = intent.getBooleanExtra(EXTRA_SUBMIT_SHOP_ANYWAY, false)

        screenType = intent.getBooleanExtra(EXTRA_SEARCHED_SCREEN_TYPE, false)
        searchedCity = intent.getParcelableExtra(EXTRA_SEARCHED_ZIP)
        searchCityText = intent.getStringExtra(EXTRA_SEARCHED_SHOP_NAME)
        userRecord = intent.getParcelableExtra(EXTRA_USER_RECORD)
        favoritesAndRecents = intent.getBooleanExtra(EXTRA_SEARCH_FAVORITES_AND_RECENTS, false)
        val notificationTag = intent.getStringExtra(EXTRA_NOTIFICATION_TAG)

        // Runs only on the first creation, so a rotation does not log the notification event
        // twice.
        if (savedInstanceState == null && !TextUtils.isEmpty(notificationTag)) {
            T.a(this as Context, notificationTag, intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0))
            val map = HashMap<String, String>(1)
            map.put("notification", analytics.notificationLabel(notificationTag, "FindShop"))
            analytics.trackEvent("Notification", map)
        }

        // Restored early because the fragment show/hide below depends on viewMode.
        if (savedInstanceState != null) {
            viewMode = ViewMode.fromOrdinal(savedInstanceState.getInt(CURRENT_VIEW, ViewMode.LIST.ordinal))
            filterByCoupon = savedInstanceState.getBoolean(SAVED_FILTER_BY_COUPON)
            atLeastOneCoupon = savedInstanceState.getBoolean(SAVED_AT_LEAST_ONE_COUPON)
            sortOrder = savedInstanceState.getString(SAVED_SORT_ORDER) ?: ORDER_BY_DISTANCE
            statusMessage = savedInstanceState.getString(SAVED_STATUS_MESSAGE)
        }
        // The provider keeps one instance per activity across configuration changes, so start runs
        // again on the same view model after a rotation.
        placeSuggestionViewModel = ViewModelProviders.of(this, viewModelFactory).get(PlaceSuggestionViewModel::class.java)
        placeSuggestionViewModel.start()
        findShopsViewModel = ViewModelProviders.of(this, viewModelFactory).get(FindShopsViewModel::class.java)
        findShopsViewModel.start(vehicle.id(), screenType)

        // The lateinit recentFavoriteViewModel is assigned only here; startReacting touches it
        // only under the same flag.
        if (favoritesAndRecents) {
            recentFavoriteViewModel = ViewModelProviders.of(this, viewModelFactory).get(RecentFavoriteViewModel::class.java)
            recentFavoriteViewModel.start(vehicle.id())
        }

        val fm = supportFragmentManager
        listFragment = fm.findFragmentByTag(TAG_LIST_SHOPS)

        // Without the screen-type flag mapFragment stays null, and the code that uses it is gated
        // by the same flag.
        if (screenType) {
            mapFragment = fm.findFragmentByTag(TAG_MAP_SHOPS)
        }

        val t = fm.beginTransaction()

        // Google's map fragment is used when the flag is on and T.b passes; otherwise the in-app
        // map if the network is up, else a placeholder fragment.
        if (screenType && mapFragment == null) {
            mapFragment = if (Utils.useGoogleMaps) {
                when {
                    T.b(this as Context) -> GoogleMapShopsFragment.newInstance(vehicle)
                    Utils.isNetworkAvailable(this) -> ShopsMapFragment.newInstance(vehicle)
                    else -> MapUnavailableFragment()
                }
            } else {
                ShopsMapFragment.newInstance(vehicle)
            }

            t.add(R.id.fragmentHolder, mapFragment!!, TAG_MAP_SHOPS)
        }

        if (listFragment == null) {
            listFragment = ShopsListFragment.newInstance(vehicle, favoritesAndRecents)
            t.add(R.id.fragmentHolder, listFragment!!, TAG_LIST_SHOPS)
        }
        // The restored viewMode picks which fragment starts visible; the other is added but hidden
        // so switching only toggles visibility.
        if (screenType) {
            t.show(if (isListMode()) listFragment!! else mapFragment!!)
            t.hide(if (isListMode()) mapFragment!! else listFragment!!)
        } else {
            t.show(listFragment!!)
        }
        t.commit()

        // In browse mode the footer starts hidden and setScreenState shows it later; the FAB
        // toggles the map and the sort button opens the popup.
        if (screenType) {
            findView<FrameLayout>(R2.quickReturnFooter).visibility = View.GONE
            findView<TextView>(R2.quickReturnMessage).setText(R.string.label_shop_bubble_title)
            findView<FloatingActionButton>(R2.fab).setOnClickListener { onFabClicked() }
            findView<ImageView>(R2.sortBtn).setOnClickListener { showSortOptions(it) }
        } else {
            // Outside browse mode the footer text depends on needResult, and the secondary line
            // appears only in result mode.
            findView<TextView>(R2.quickReturnMessage).setText(if (needResult) R.string.btn_add_shop_v2 else R.string.btn_add_shop)
            findView<TextView>(R2.quickReturnSecondaryMessage).visibility = if (needResult) View.VISIBLE else View.GONE
        }

        findView<ImageView>(R2.sortBtn).visibility = if (screenType) View.VISIBLE else View.GONE
        findView<FloatingActionButton>(R2.fab).visibility = if (screenType) View.VISIBLE else View.GONE

        T.a(findView<SwipeRefreshLayout>(R2.swipeRefreshLayout))
        // The pull gesture stays off; setScreenState only drives the spinner through
        // setRefreshing.
        findView<SwipeRefreshLayout>(R2.swipeRefreshLayout).setEnabled(false)
        findView<ImageView>(R2.clearFilterIcon).setOnClickListener { clearFilter() }
        findView<ImageView>(R2.clearSearchButton).setOnClickListener { clearSearch(true) }
        findView<FrameLayout>(R2.quickReturnFooter).setOnClickListener { onFooterClicked() }

        // Suggestions come from renderSuggestions through showSuggestions; touching the field
        // opens the dropdown.
        searchPopupAdapter = SearchPopupAdapter(this, R.layout.spinner_item_city, R.id.description, true)
        findView<SearchTextView>(R2.autoCompleteSearch).setAdapter(searchPopupAdapter)
        findView<SearchTextView>(R2.autoCompleteSearch).setOnDownTouch {
            findView<SearchTextView>(R2.autoCompleteSearch).showDropDown()
        }
        findView<SearchTextView>(R2.autoCompleteSearch).setOnDoneAction {
            focusSearch()
        }
        findView<SearchTextView>(R2.autoCompleteSearch).setOnBackPressed {
            findView<SearchTextView>(R2.autoCompleteSearch).clearFocus()
            (if (isListMode()) listFragment else mapFragment)?.getView()?.requestFocus()
        }
        findView<SearchTextView>(R2.autoCompleteSearch).setOnItemClickListener { _: AdapterView<*>, _: View?, _: Int, _: Long ->
            onSuggestionClicked()
        }

        // Both listeners live in fields so every freshly built sort popup can attach the same
        // instances.
        couponCheckedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            applySortOptions(isChecked, sortOrder)
        }

        sortGroupListener = RadioGroup.OnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
            val sortBy = when (checkedId) {
                R.id.sortByDistanceBtn -> ORDER_BY_DISTANCE
                R.id.sortByAbcBtn -> ORDER_BY_NAME
                R.id.sortByRatingBtn -> ORDER_BY_RATING
                else -> ORDER_BY_DISTANCE
            }

            applySortOptions(filterByCoupon, sortBy)
        }
        // Registered only if a network is up at creation; otherwise submittedEmails stays null and
        // showConfirmation falls back to the plain submitted message.
        if (Utils.isNetworkAvailable(this)) {
            databaseReference = FirebaseDatabase.getInstance().getReference("shop_emails")
            shopEmailsListener = object : ValueEventListener {
                @Suppress("UNCHECKED_CAST")
                override fun onDataChange(snapshot: DataSnapshot) {
                    // The safe cast leaves the map null when the node is missing or not a map.
                    submittedEmails = snapshot.value as? Map<String, String>
                }

                override fun onCancelled(error: DatabaseError) {
                }
            }
            shopEmailsListener?.let { listener -> databaseReference?.addValueEventListener(listener) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The Firebase listener is removed here because it was added in onCreate, and clearing
        // disposables stops every Rx subscription.
        findView<SwipeRefreshLayout>(R2.swipeRefreshLayout).setEnabled(false)
        disposables.clear()
        shopEmailsListener?.let { listener -> databaseReference?.removeEventListener(listener) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Runs before finish() for the home button.
                T.a(this as Activity)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()

        // Paired with register in onResume, so bus events are ignored while the activity is
        // paused.
        eventBus.unregister(this)
    }

    /**
     * Runs the first search only on a fresh start; after recreation onRestoreInstanceState
     * restarts the subscriptions and restores the view model instead.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // A city comes from the intent, for example when onFooterClicked relaunches this
            // screen; with coordinates it is searched directly, otherwise by its description text.
            if (searchedCity != null) {
                findView<SearchTextView>(R2.autoCompleteSearch).setText(searchedCity!!.description())
                findView<EditText>(R2.filterShopsView).setText(searchCityText)
                val isCurrentLocation = intent.getBooleanExtra(EXTRA_SEARCHED_IS_CURRENT_LOCATION, false)

                if (searchedCity!!.hasCoordinates()) {
                    findShopsViewModel.dispatch(UIAction.ofSearchCity(searchedCity!!, isCurrentLocation, searchCityText, filterByCoupon, sortOrder))
                } else {
                    findShopsViewModel.dispatch(UIAction.ofSearchLocation(searchedCity!!.description(), isCurrentLocation, searchCityText, filterByCoupon, sortOrder))
                }
            } else {
                // Without a city the search starts from the current location, and the field shows
                // the current-location label.
                findView<SearchTextView>(R2.autoCompleteSearch).setText(R.string.label_current_location)
                findShopsViewModel.dispatch(UIAction.ofSearchZip(searchCityText, filterByCoupon, sortOrder))
            }
            Timber.d("onPostCreate()")

            // Subscriptions start only after the first dispatch.
            startReacting()
            focusSearch()
        }
    }

    /**
     * Called only when saved state exists, between onStart and onPostCreate, which is why it
     * restarts the subscriptions itself.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Timber.d("onRestoreInstanceState")
        super.onRestoreInstanceState(savedInstanceState)

        initialCity = savedInstanceState.getParcelable(SAVED_LOCATION)
        needResult = savedInstanceState.getBoolean(EXTRA_NEED_RESULT)
        submitShopAnyway = savedInstanceState.getBoolean(EXTRA_SUBMIT_SHOP_ANYWAY)
        placeId = savedInstanceState.getString(QUERY_PLACE_ID)

        startReacting()

        // Present only when the state was saved outside a configuration change; in a rotation the
        // view model keeps its own state.
        val s = savedInstanceState.getSerializable(SAVED_VIEW_STATE)
        if (s != null) {
            findShopsViewModel.restoreState(s)
        }
    }

    override fun onResume() {
        super.onResume()

        eventBus.register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        Timber.d("onSaveInstanceState")
        outState.putBoolean(EXTRA_NEED_RESULT, needResult)
        outState.putBoolean(EXTRA_SUBMIT_SHOP_ANYWAY, submitShopAnyway)
        outState.putParcelable(SAVED_LOCATION, initialCity)
        outState.putString(QUERY_PLACE_ID, placeId)

        outState.putBoolean(SAVED_FILTER_BY_COUPON, filterByCoupon)
        outState.putString(SAVED_SORT_ORDER, sortOrder)
        outState.putString(SAVED_STATUS_MESSAGE, statusMessage)

        outState.putBoolean(EXTRA_SEARCHED_SCREEN_TYPE, screenType)

        outState.putBoolean(SAVED_AT_LEAST_ONE_COUPON, atLeastOneCoupon)
        outState.putInt(CURRENT_VIEW, viewMode.ordinal)

        // During a configuration change the view model survives, so its state is serialized only
        // when the activity may be destroyed for good.
        if (!isChangingConfigurations) {
            outState.putSerializable(SAVED_VIEW_STATE, findShopsViewModel.saveState())
        }
    }

    @Subscribe
    fun onShopClicked(shopClickEvent: ShopClickEvent) {
        if (screenType) {
            startActivity(ShopDetailsActivity.createIntent(this, shopClickEvent.vehicle, shopClickEvent.serviceShop))
        } else if (needResult) {
            onShopSelected(shopClickEvent.serviceShop)
        } else {
            jobManager.addJobInBackground(ServiceShopSuggestJob(vehicle.id(), shopClickEvent.serviceShop))
            this.showConfirmation(true, shopClickEvent.serviceShop)
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart")

        if (!screenType) {
            analytics.trackAction("Suggest a Shop Pop Up", "User Input")
        }

        // Drops and rebuilds every subscription so state from the view models is rendered again
        // after the add-shop screen.
        if (shouldRefresh) {
            shouldRefresh = false
            disposables.clear()
            startReacting()
        }
    }

    /**
     * Repeats the current-location search with the filter text, coupon flag and sort order in
     * force now.
     */
    override fun onLocationPermissionGranted() {
        Timber.d("onLocationPermissionGranted()")
        val queryText = findView<EditText>(R2.filterShopsView)
        findShopsViewModel.dispatch(
                UIAction.ofSearchZip(
                        queryText.text.toString(),
                        filterByCoupon,
                        sortOrder))
    }

    /**
     * Takes focus off the search field and moves it to the visible fragment's view.
     */
    fun focusSearch() {
        findView<SearchTextView>(R2.autoCompleteSearch).clearFocus()
        T.a(this, findView<SearchTextView>(R2.autoCompleteSearch))

        (if (isListMode()) listFragment else mapFragment)?.getView()?.requestFocus()
    }

    override fun clearSearch(setFocus: Boolean) {
        findView<SearchTextView>(R2.autoCompleteSearch).setText(null)
        if (setFocus) {
            // The 50 ms delay defers the focus request until after the text change has been
            // handled.
            findView<SearchTextView>(R2.autoCompleteSearch).postDelayed({
                findView<SearchTextView>(R2.autoCompleteSearch).requestFocus()
            }, 50L)
        }
    }

    fun isListMode(): Boolean {
        return viewMode === ViewMode.LIST
    }

    fun clearFilter() {
        findView<EditText>(R2.filterShopsView).setText(null)
        findView<EditText>(R2.filterShopsView).requestFocus()
    }

    /** Enables the coupon filter of the open sort popup; disabling it also turns the filter off. */
    fun setCouponEnabled(show: Boolean) {
        // Does nothing while no popup is open, so filterByCoupon is reset only when the popup is
        // showing and no shop has a coupon.
        val popup = sortPopup
        if (popup != null) {
            val couponBtn = popup.contentView.findViewById<View>(R.id.filterByCouponBtn) as CheckBox
            if (show) {
                couponBtn.setEnabled(true)
            } else {
                couponBtn.setEnabled(false)
                filterByCoupon = false
            }
        }
    }

    /**
     * Each call adds new subscriptions without removing old ones, so callers that repeat it clear
     * disposables first, as onStart does.
     */
    fun startReacting() {
        Timber.d("startReacting() called")

        // Every change in the location field, including its current value, goes to the suggestion
        // search.
        disposables.add(z.a(findView<SearchTextView>(R2.autoCompleteSearch))
                .map { it.toString() }
                .subscribe({ q -> onSearchTextChanged(q) }, { Timber.e(it) }))

        // The initial value is skipped so restoring the text does not trigger a search; each later
        // change toggles the clear icon and searches again with the current coupon and sort
        // settings.
        disposables.add(z.a(findView<EditText>(R2.filterShopsView))
                .skipInitialValue()
                .map { it.toString() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { query -> findView<ImageView>(R2.clearFilterIcon).visibility = if (query.isEmpty()) View.GONE else View.VISIBLE }
                .subscribe({ applySortOptions(filterByCoupon, sortOrder) }, { Timber.e(it) }))

        disposables.add(placeSuggestionViewModel.suggestions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ s -> renderSuggestions(s) }, { Timber.e(it) }))

        // Every view-model state is rendered on the main thread by setScreenState.
        disposables.add(findShopsViewModel.states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ shopsViewState -> setScreenState(shopsViewState) }, { Timber.e(it) }))

        if (favoritesAndRecents) {
            disposables.add(recentFavoriteViewModel.states()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ h -> renderMixedShops(h) }, { Timber.e(it) }))
        }
    }

    fun showSubmittedMessage() {
        T.a(this, resources.getText(R.string.msg_shop_submitted), Toast.LENGTH_LONG)
    }

    /**
     * A status is shown only on the list: if the map is visible the list is swapped in first.
     */
    fun showQueryStatus(status: String?) {
        if (!isListMode()) {
            swapFragments(mapFragment!!, listFragment!!)
        }

        setStatusToFragments(status)
    }

    fun renderSuggestions(suggestionsModel: SuggestionsModel) {
        Timber.d("Render suggestions model %s", suggestionsModel)
        val query = suggestionsModel.query
        // Models without a query are dropped; posting defers the adapter update to a later pass of
        // the main loop.
        if (query != null) {
            Handler().post {
                showSuggestions(
                        suggestionsModel,
                        query)
            }
        }
    }

    fun renderMixedShops(state: RecentFavoriteState) {
        // Assumes the list fragment is a ShopsListFragment; the favorite and recent shops replace
        // the adapter's previous ones, and a null recent list leaves it empty.
        val listener = listFragment as MixedShopsListener
        val shop = state.favoriteShop()
        val shopList = state.recentShops()
        val adapter = (listener as ShopsListFragment).adapter
        adapter.favoriteShop = shop
        adapter.recentShops.clear()
        if (shopList != null) {
            adapter.recentShops.addAll(shopList)
        }
        adapter.notifyDataSetChanged()

        setStatusToFragments(statusMessage)
    }

    fun setStatusToFragments(statusMessage: String?) {
        Timber.d("setStatusToFragments() %s", statusMessage)

        // Kept so the message can be shown again and saved in the instance state.
        this.statusMessage = statusMessage
        (listFragment as ShopsQueryListener).showStatus(statusMessage)

        if (screenType) {
            (mapFragment as ShopsQueryListener).showStatus(statusMessage)
        }
    }

    override fun currentShops(): List<ServiceShop>? {
        return shops
    }

    fun setFabVisible(show: Boolean) {
        Timber.d("setFabVisible: %s", show)

        // Outside browse mode there is no map to switch to, so the FAB stays as onCreate left it.
        if (!screenType) {
            return
        }

        // The map (and so the FAB that switches to it) is only usable with one of the map providers.
        val mapAvailable = (Utils.useGoogleMaps && T.b(this as Context)) || Utils.isNetworkAvailable(this)
        val fabView = findView<FloatingActionButton>(R2.fab)
        fabView.visibility = if (show && mapAvailable) View.VISIBLE else View.GONE
    }

    fun updateSearchQuery(zipCode: String, hasResults: Boolean) {
        // Logs only in browse mode and only when the location differs from the last one: two
        // results for the same description log one event, a new location logs again.
        if (!screenType) return

        if (currentZip == null || currentZip != zipCode) {
            val map = HashMap<String, String>(2)
            map["ymm"] = vehicle.getYMM()
            map["zip"] = zipCode
            analytics.trackAction(if (hasResults) "Service Shops Results" else "Service Shops No Results", "Service Shops", map)
            currentZip = zipCode
        }
    }

    /**
     * Shows [fragmentOld], hides [fragment] and hands the current shops to the fragments again.
     */
    fun swapFragments(fragment: Fragment, fragmentOld: Fragment) {
        // Returning early when the target is already visible keeps viewMode and the fragments
        // unchanged.
        if (fragmentOld.isVisible) {
            return
        }

        // viewMode has to change before updateShops so that it sends the shops to the fragment
        // being shown.
        viewMode = if (fragmentOld === listFragment) ViewMode.LIST else ViewMode.MAP
        val fm = supportFragmentManager
        // commitAllowingStateLoss lets a switch happen even after the state was saved, such as
        // when a status arrives late.
        fm.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .show(fragmentOld)
                .hide(fragment)
                .commitAllowingStateLoss()

        updateShops(shops)
        // Applies the show/hide now instead of on a later pass.
        fm.executePendingTransactions()
    }

    fun showSortOptions(anchor: View) {
        Timber.d("doSortOptions")

        // A tap while the popup is open does nothing; a new popup is built each time because
        // dismissing clears sortPopup.
        if (sortPopup == null) {
            val popupView = layoutInflater.inflate(R.layout.popup_find_shops_sort_options, null)

            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            popupView.measure(widthSpec, heightSpec)

            sortPopup = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)

            if (Build.VERSION.SDK_INT >= 21) {
                sortPopup!!.setElevation(10.0f)
            }

            val popup = sortPopup!!
            popupView.findViewById<View>(R.id.doneBtn).setOnClickListener { popup.dismiss() }
            val couponBtn = popupView.findViewById<View>(R.id.filterByCouponBtn) as CheckBox
            val sortGroup = popupView.findViewById<View>(R.id.sortOptionsGroup) as RadioGroup
            // The checked states are set before the listeners are attached, so restoring them does
            // not start a search.
            couponBtn.setChecked(filterByCoupon)

            val id = when (sortOrder) {
                ORDER_BY_DISTANCE -> R.id.sortByDistanceBtn
                ORDER_BY_RATING -> R.id.sortByRatingBtn
                ORDER_BY_NAME -> R.id.sortByAbcBtn
                else -> -1
            }
            sortGroup.check(id)
            couponBtn.setOnCheckedChangeListener(couponCheckedListener)
            sortGroup.setOnCheckedChangeListener(sortGroupListener)

            // Works here because sortPopup was already assigned above.
            setCouponEnabled(atLeastOneCoupon)

            // Clearing sortPopup lets the next tap build a new popup and makes setCouponEnabled a
            // no-op again.
            sortPopup!!.setOnDismissListener {
                sortPopup = null
                popupView.clearFocus()
                anchor.requestFocus()
            }

            sortPopup!!.setOutsideTouchable(true)
            T.a(this as Activity)
            sortPopup!!.showAsDropDown(anchor, 0, 0)
        }
    }

    fun updateShops(shops: List<ServiceShop>?) {
        // Only the fragment for the current mode gets the list; the hidden one gets null and can
        // pick the list up after a switch.
        this.shops = shops
        (listFragment as ShopsQueryListener).showShops(if (isListMode()) shops else null, findShopsViewModel.isCurrentLocation())
        if (screenType) {
            (mapFragment as ShopsQueryListener).showShops(if (!isListMode()) shops else null, findShopsViewModel.isCurrentLocation())
        }
        // The FAB shows only in browse mode with at least one shop.
        setFabVisible(shops != null && !shops.isEmpty() && screenType)

        // Reset before the scan so an empty or null list disables the coupon filter.
        atLeastOneCoupon = false

        if (shops != null) {
            for (shop in shops) {
                if (shop.isCouponParticipant) {
                    atLeastOneCoupon = true
                    break
                }
            }
        }
        setCouponEnabled(atLeastOneCoupon)
    }

    /**
     * Always finishes. With a user record it enqueues the update and sets no result, so the caller
     * sees the default canceled result; otherwise the shop is returned as RESULT_OK, first
     * submitted as a suggestion if submitShopAnyway is set.
     */
    fun onShopSelected(shop: ServiceShop?) {
        if (userRecord != null) {
            val fullUserRecord = FullUserRecord(userRecord!!, shop)
            requestQueue.enqueue(UserRecordUpdateRequest(accountId(), vehicle.id(),
                    fullUserRecord, true))
        } else {
            if (submitShopAnyway) {
                val vehicleId = this.vehicle.id()
                jobManager.addJobInBackground(ServiceShopSuggestJob(vehicleId, shop))
                showSubmittedMessage()
            }
            val intent = Intent()
            intent.putExtra(EXTRA_SELECTED_SHOP, shop as Parcelable)
            setResult(Activity.RESULT_OK, intent)
        }

        finish()
    }

    fun showConfirmation(isProspectedShop: Boolean, shop: ServiceShop?) {
        Timber.d("showConfirmation: forProspectShop=%b & shop=%s", isProspectedShop, shop)

        if (isProspectedShop) {
            // Looks up the shop's email by compCode in the Firebase map; a null map or a missing
            // or empty email gives the plain submitted message.
            val shopEmail = submittedEmails?.get(shop!!.compCode())
            Timber.d("showConfirmation: shopEmail=%s", shopEmail)
            if (TextUtils.isEmpty(shopEmail)) {
                showSubmittedMessage()
            } else {
                // These keys are read back by onConfirmContactShop when the user confirms.
                val bundle = Bundle()
                bundle.putString("shop_email", shopEmail)
                bundle.putString("shop_name", shop!!.companyName())
                bundle.putString("shop_compcode", shop.compCode())
                val dialog = AlertDialogFragment.newInstance(R.string.msg_shop_submitted_email_title, R.string.msg_shop_submitted_email, DIALOG_CONTACT_SHOP)
                dialog.setPositiveButtonText(R.string.btn_email_shop)
                dialog.setNegativeButtonText(R.string.btn_no_thanks)
                // The arguments bundle made by newInstance is reused so the dialog id set there is
                // kept next to the data.
                val arguments = dialog.arguments
                arguments!!.putBundle(EXTRA_DATA, bundle)
                dialog.arguments = arguments
                dialog.showIn(this)
                analytics.trackAction("Email Shop Pop Up", "User Input")
            }
        } else {
            showSubmittedMessage()
        }
    }

    /**
     * Filled by the Firebase listener with shop emails keyed by compCode; null until the first
     * snapshot arrives, or for good when there was no network at creation.
     */
    private var submittedEmails: Map<String, String>? = null

    private fun setScreenState(shopsViewState: SearchShopsUiModel) {
        Timber.d("setScreenState() %s", shopsViewState.uiState)

        // The search field shows the view model's city each time, so the text follows the search
        // even when it was started elsewhere.
        initialCity = shopsViewState.searchedCity
        val city = initialCity
        if (city != null) {
            val searchView = findView<SearchTextView?>(R2.autoCompleteSearch)
            if (searchView != null) {
                searchView.setText(city.description())
            } else {
                Timber.e("Cannot set value into autocomplete!: %s", city.description())
            }
        }

        searchedCity = shopsViewState.searchedCity

        // Every branch except REQUEST_LOCATION_PERMISSION resets shops, status, footer and FAB
        // together, so each state fully replaces what the last one showed.
        when (shopsViewState.uiState) {
            UiState.WAITING_FOR_LOCATION -> {
                updateShops(null)
                setStatusToFragments(getString(R.string.msg_waiting_for_location))
                findView<FrameLayout>(R2.quickReturnFooter).visibility = View.GONE

                setFabVisible(false)
            }
            UiState.REQUEST_LOCATION_PERMISSION -> requestLocationPermission()
            UiState.MISSING_LOCATION_PERMISSION -> {
                updateShops(null)
                setStatusToFragments(getString(R.string.msg_unavailable_location))
                findView<FrameLayout>(R2.quickReturnFooter).visibility = View.GONE

                setFabVisible(false)
            }
            UiState.SHOW_RESULTS -> {
                findView<SwipeRefreshLayout>(R2.swipeRefreshLayout).setRefreshing(false)

                updateShops(shopsViewState.shops)

                val locationName = initialCity?.description() ?: ""
                // A non-null list counts as results even when it is empty.
                updateSearchQuery(locationName, shopsViewState.shops != null)
                setStatusToFragments(null)

                // The footer shows only on the list once a location is known.
                findView<FrameLayout>(R2.quickReturnFooter).visibility = if (!isListMode() || initialCity == null) View.GONE else View.VISIBLE
            }
            UiState.NO_RESULTS -> {
                findView<SwipeRefreshLayout>(R2.swipeRefreshLayout).setRefreshing(false)

                updateSearchQuery(initialCity?.description() ?: "", false)
                updateShops(null)
                showQueryStatus(getString(R.string.msg_no_shop_results))

                findView<FrameLayout>(R2.quickReturnFooter).visibility = if (!isListMode() || initialCity == null) View.GONE else View.VISIBLE

                // With a known location the footer is pushed into view so the user can add a shop
                // that was not found.
                if (initialCity != null) {
                    showQuickReturn(findView<FrameLayout>(R2.quickReturnFooter))
                }
            }
            UiState.SEARCHING -> {
                // A running search closes the sort popup.
                if (sortPopup != null) {
                    sortPopup!!.dismiss()
                }

                updateShops(shopsViewState.shops)

                // While a list with results is shown, refresh in place instead of showing the status.
                val foundShops = shopsViewState.shops
                // For example, the list with 5 shops refreshes with the pull spinner and the
                // footer visible; the map, or a list with no shops, shows the searching status and
                // hides the footer.
                val displayLoading = !isListMode() || foundShops == null || foundShops.isEmpty()
                setStatusToFragments(if (displayLoading) getString(R.string.msg_searching) else null)
                findView<SwipeRefreshLayout>(R2.swipeRefreshLayout).setRefreshing(!displayLoading)

                findView<FrameLayout>(R2.quickReturnFooter).visibility = if (displayLoading) View.GONE else View.VISIBLE
            }
            UiState.ERROR -> {
                findView<SwipeRefreshLayout>(R2.swipeRefreshLayout).setRefreshing(false)

                updateShops(null)

                val throwable = shopsViewState.error
                // Location-settings handling runs only when T.b returns false for this error.
                if (!T.b(this, throwable)) {
                    if (throwable is LocationStatusCodeException) {
                        val status = throwable.status
                        when (status.statusCode) {
                            // When the system offers a resolution its dialog is started; a failure
                            // to send it is ignored and the status below is still shown.
                            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                                if (status.hasResolution()) {
                                    startIntentSenderForResult(status.resolution!!.intentSender, REQUEST_RESOLVE_SETTINGS, null, 0, 0, 0)
                                }
                            } catch (e: IntentSender.SendIntentException) {
                            }

                            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> showLocationSettingsUnavailable()
                        }
                    } else {
                        Timber.d(throwable, "Exception caught")
                    }
                }

                findView<FrameLayout>(R2.quickReturnFooter).visibility = View.GONE

                // The error text is shown on the list, swapping it in if the map was visible.
                if (throwable != null) {
                    showQueryStatus(T.a(this as Context, throwable).toString())
                }

                setFabVisible(false)
            }
            else -> Timber.d("Ui State $shopsViewState.uiState not handled")
        }
    }

    private fun showSuggestions(model: SuggestionsModel, query: String) {
        searchPopupAdapter.setSuggestions(query, model)
    }

    private fun onSearchTextChanged(q: String) {
        // Every change in the location field starts a place suggestion search.
        placeSuggestionViewModel.search(q)
    }

    private fun onSuggestionClicked() {
        focusSearch()
    }

    /** Switches between the list and the map of shops. */
    private fun onFabClicked() {
        // The footer hides on the map and returns on the list, and the FAB icon always shows the
        // view it switches to.
        if (isListMode()) {
            swapFragments(listFragment!!, mapFragment!!)
            findView<FrameLayout>(R2.quickReturnFooter).visibility = View.GONE
            findView<FloatingActionButton>(R2.fab).setImageResource(R.drawable.ic_view_list_white_24px)
            focusSearch()
        } else {
            swapFragments(mapFragment!!, listFragment!!)
            findView<FrameLayout>(R2.quickReturnFooter).visibility = View.VISIBLE
            findView<FloatingActionButton>(R2.fab).setImageResource(R.drawable.ic_map_white_24px)
        }
    }

    private fun onFooterClicked() {
        // In browse mode the footer opens a new instance without the screen-type flag, carrying
        // the current city, filter text and current-location flag for its onPostCreate to search
        // with.
        if (screenType) {
            val intent = createIntent(this, vehicle)
            intent.putExtra(EXTRA_SEARCHED_ZIP, initialCity as Parcelable?)
            intent.putExtra(EXTRA_SEARCHED_SHOP_NAME, T.a(findView<EditText>(R2.filterShopsView) as TextView))
            intent.putExtra(EXTRA_SEARCHED_IS_CURRENT_LOCATION, findShopsViewModel.isCurrentLocation())
            startActivity(intent)
        } else {
            // Set to false so the add-shop result, not an earlier flag, decides whether onStart
            // refreshes.
            shouldRefresh = false
            val city = initialCity
            val cityName: String?
            val state: String?
            if (city != null) {
                // A city shown as the current-location label sends an empty city name, so only the
                // state is prefilled.
                val currentLocation = getString(R.string.label_current_location)
                val cityAndState = city.extractCityAndState(Utils.cityStateFormat(settingsProvider.get()))
                cityName = if (cityAndState.first == currentLocation) "" else cityAndState.first
                state = cityAndState.second
            } else {
                cityName = null
                state = null
            }
            val shopName = T.a(findView<EditText>(R2.filterShopsView) as TextView)
            startActivityForResult(AddSuggestedShopActivity.createIntent(this, vehicle.id(), shopName, cityName, state,
                    needResult, submitShopAnyway), REQUEST_ADD_SUGGESTED_SHOP)
        }
    }

    /** Stores the chosen filter and sort order and searches again with them. */
    private fun applySortOptions(filterByCoupon: Boolean, sortOrder: String) {
        this.filterByCoupon = filterByCoupon
        this.sortOrder = sortOrder
        // Rating ties are broken by name only in the dispatched query: rating gives
        // "average_rating DESC, company_name ASC", while the stored sortOrder stays
        // "average_rating DESC" so showSortOptions still matches it.
        val secondarySort = if (ORDER_BY_RATING == sortOrder) ", company_name ASC" else ""
        val filter = findView<EditText>(R2.filterShopsView).text.toString()
        findShopsViewModel.dispatch(UIAction.ofFilter(findShopsViewModel.isCurrentLocation(), filter, filterByCoupon, sortOrder + secondarySort))
    }
}
