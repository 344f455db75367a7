/*
 * Shows service shops for one vehicle and turns a tap into either an activity result or a shop
 * suggestion, depending on the intent extras. The companion's builders write the extras, which
 * feed lazy properties; those feed the view model's factory when the view model is first read in
 * onCreate, so the injected factory must be set by then. onCreate binds a list controller, wires
 * the search bars to a shop filter, and renders the view model's state flow.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dranonia.entities.autovalue.SearchedCity
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityFindShopsBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.common.ShopType
import com.dranonia.tormerex.util.Utils
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.addshop.AddSuggestedShopActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.placesuggestion.PlaceSuggestionViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * Finds shops by city, zip or the current location. In select mode the picked shop is returned
 * under [RESULT_SHOP]; in invite mode the picked shop is suggested to the network and, when its
 * e-mail is known, the user can write to it.
 */
class FindShopsActivity : BaseUserActivity() {

    /**
     * Extra keys shared by the intent builders and the lazy readers below; only RESULT_SHOP is
     * public, so callers can read the result.
     */
    companion object {
        const val RESULT_SHOP = "result_shop"
        private const val EXTRA_VEHICLE = "vehicle"
        private const val EXTRA_INVITE = "invite"
        private const val EXTRA_CITY = "searched_city"
        private const val EXTRA_SHOP_FILTER = "shop_filter"
        private const val EXTRA_PREVIOUS_SCREEN = "previous_screen"

        /**
         * Leaves EXTRA_INVITE unset, so the intent opens in select mode; the cast picks the
         * Parcelable overload of putExtra.
         */
        fun createIntent(context: Context, vehicle: Vehicle, previousScreen: String): Intent =
            Intent(context, FindShopsActivity::class.java)
                .putExtra(EXTRA_VEHICLE, vehicle as Parcelable)
                .putExtra(EXTRA_PREVIOUS_SCREEN, previousScreen)

        fun createSelectIntent(context: Context, vehicle: Vehicle, previousTrackState: String): Intent =
            createIntent(context, vehicle, previousTrackState)

        /**
         * Adds invite mode plus an optional city and text filter; favoritesOnly true drops the
         * filter, e.g. shopType "tire" with favoritesOnly stores null, so onCreate applies no
         * filter.
         */
        fun createInviteIntent(
            context: Context,
            vehicle: Vehicle,
            favoritesOnly: Boolean = false,
            zipCode: SearchedCity? = null,
            shopType: String? = null,
            source: String
        ): Intent = createIntent(context, vehicle, source)
            .putExtra(EXTRA_INVITE, true)
            .putExtra(EXTRA_CITY, zipCode as Parcelable?)
            .putExtra(EXTRA_SHOP_FILTER, shopType.takeUnless { favoritesOnly })
    }

    /**
     * Must be assigned before viewModel is first read, or the factory below throws on the
     * uninitialized property.
     */
    @Inject
    lateinit var findShopsViewModelFactory: FindShopsViewModel.ViewModelFactory

    private val binding by lazy { ActivityFindShopsBinding.inflate(layoutInflater) }

    /**
     * Throws NullPointerException when the intent carries no vehicle extra.
     */
    private val shopsVehicle: Vehicle by lazy { intent.getParcelableExtra(EXTRA_VEHICLE)!! }
    private val isInvite by lazy { intent.getBooleanExtra(EXTRA_INVITE, false) }
    /**
     * The view model and the controller both get this value: NonDranonia in invite mode, All in
     * select mode.
     */
    private val shopType: ShopType get() = if (isInvite) ShopType.NonDranonia else ShopType.All

    /**
     * viewModels keeps the instance in the activity's store, so create runs only when none exists
     * yet; the city is null when the intent had no city extra.
     */
    private val viewModel: FindShopsViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return findShopsViewModelFactory.create(
                    shopsVehicle.id,
                    intent.getParcelableExtra(EXTRA_CITY),
                    shopType,
                    shopsVehicle.metric
                ) as T
            }
        }
    }

    private val suggestionsViewModel: PlaceSuggestionViewModel by viewModels()

    /**
     * Registered as a field so it exists before the activity starts, as the result API requires;
     * an added shop is passed on to the caller only in select mode with RESULT_OK, and any other
     * result leaves this screen open.
     */
    private val addShopLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && !isInvite) {
            // AddSuggestedShopActivity returns the shop as "selected_shop"; callers read RESULT_SHOP.
            setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_SHOP, result.data?.getParcelableExtra<ServiceShop>("selected_shop") as Parcelable?))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTitle(if (isInvite) R.string.title_invite_shop else R.string.btn_find_shop)

        // This first read of viewModel creates it; the controller gets the two click handlers
        // below as callbacks.
        val controller = FindShopsController(shopsVehicle, shopType, viewModel, ::onShopClicked, ::onFindMoreClicked)
        binding.recyclerView.setController(controller)

        binding.searchBars.setViewModel(suggestionsViewModel)
        binding.searchBars.setSuggestionListener { viewModel.placeSuggestion(it) }
        // On Done or Search the text becomes filter words, e.g. " oil  change" gives [oil, change]
        // and blank text an empty list; returning false leaves the action unconsumed.
        binding.searchBars.setQueryEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                val text = (view as android.widget.TextView).text?.toString().orEmpty()
                viewModel.setShopFilter(text.split(' ').filter { it.isNotBlank() })
            }
            false
        }
        // The filter from the intent is applied again on every onCreate.
        intent.getStringExtra(EXTRA_SHOP_FILTER)?.let { filter ->
            viewModel.setShopFilter(filter.split(' ').filter { it.isNotBlank() })
        }
        if (isInvite) viewModel.syncShopEmailsWithFirebase()

        // Collects until the lifecycle scope ends, so rendering also runs while the activity is
        // stopped.
        viewModel.stateFlow.onEach(::render).launchIn(lifecycleScope)
    }

    /**
     * Loading shows only the spinner; Error and Empty show the text, with a separate message for
     * NetworkError and a shared one for ServerError and Empty.
     */
    private fun render(state: FindShopsViewState) {
        binding.listStatus.statusProgress.isVisible = state is FindShopsViewState.Loading
        binding.listStatus.statusText.isVisible = state is FindShopsViewState.Error || state is FindShopsViewState.Empty
        binding.listStatus.statusText.text = when (state) {
            is FindShopsViewState.Error.NetworkError -> getString(R.string.msg_network_not_available)
            is FindShopsViewState.Error.ServerError, FindShopsViewState.Empty -> getString(R.string.msg_no_shop_results)
            else -> null
        }
    }

    /**
     * In select mode the shop is returned, and the early return skips the invite path.
     */
    private fun onShopClicked(shop: ServiceShop) {
        if (!isInvite) {
            setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_SHOP, shop as Parcelable))
            finish()
            return
        }
        viewModel.suggestShop(shop)
        lifecycleScope.launch {
            // A failed email lookup is logged and treated like a shop with no address: null or
            // empty shows the submitted snackbar, and anything else opens an email to that address
            // with two empty strings.
            val email = runCatching { viewModel.getShopEmails()[shop.compCode] }
                .onFailure { Timber.e(it) }
                .getOrNull()
            if (email.isNullOrEmpty()) {
                ViewUtils.showSnackbar(this@FindShopsActivity, R.string.msg_shop_submitted)
            } else {
                Utils.sendEmail(this@FindShopsActivity, email, "", "")
            }
        }
    }

    private fun onFindMoreClicked() {
        addShopLauncher.launch(
            AddSuggestedShopActivity.createIntent(this, shopsVehicle.id, "", null, null, !isInvite, isInvite)
        )
    }
}
