/*
 * Lets the user choose where to look for service shops, either by typing a place or by using the
 * device's current location. Each edit in the search box goes to the suggestion view model, and
 * the UI models it emits are drawn into the dropdown adapter. Go, Done or back sends the chosen or
 * typed place to the parent-scoped shops view model and switches it to the map screen. The
 * location button runs a chain: permission request, then a location settings check, then an
 * optional fix-up dialog, then a nearby search. selectedSuggestion is shared state: a dropdown
 * click sets it, and any text edit clears it.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.subfragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentSender
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dranonia.entities.autovalue.SearchSuggestion
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ServiceShopsGetLocationBinding
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.common.SearchPopupAdapter
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsViewModel
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsViewState
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.placesuggestion.PlaceSuggestionUiModel
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.placesuggestion.PlaceSuggestionViewModel
import com.dranonia.tormerex.util.PermissionRequest
import com.dranonia.util.fragment.viewLifecycleLazy
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class ServiceShopsGetLocationFragment : BaseFragment() {

    /**
     * Scoped to the parent fragment so that searches and screen changes reach the parent's view
     * model; requireParentFragment throws if this fragment is not hosted as a child.
     */
    private val shopsViewModel: ServiceShopsViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Lazy because requireContext only works once the fragment is attached; first touched in
     * setupSearchView.
     */
    private val suggestionAdapter: SearchPopupAdapter by lazy {
        SearchPopupAdapter(
            requireContext(),
            R.layout.spinner_item_city,
            R.id.description,
            false
        )
    }
    
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment starts. Only RESULT_OK continues to the nearby search; a cancelled dialog leaves
     * the screen unchanged.
     */
    private val locationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            getCurrentLocation()
        }
    }

    internal var selectedSuggestion: SearchSuggestion? = null

    /**
     * Binds to the already inflated view instead of inflating again, so it is only usable while
     * the view exists.
     */
    val binding: ServiceShopsGetLocationBinding by viewLifecycleLazy {
        ServiceShopsGetLocationBinding.bind(requireView())
    }

    companion object {
        fun newInstance(): ServiceShopsGetLocationFragment = ServiceShopsGetLocationFragment()
    }

    val isEnabled: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding created here is used only for its root; later access goes through the
        // binding property, which binds requireView().
        return ServiceShopsGetLocationBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.useMyLocationButton.setOnClickListener { detectYourZip() }

        // The keyboard is toggled through the fragment's root view
        binding.autoCompleteSearch.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    ViewUtils.showSoftInput(requireContext(), view)
                } else {
                    ViewUtils.hideKeyboard(requireContext(), view)
                }
            }

        // Stores the picked adapter item, switches to the left-rounded border and shows Go, which
        // sits beside the field.
        binding.autoCompleteSearch.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                selectedSuggestion = suggestionAdapter.getItem(position)
                binding.autoCompleteSearch.background = ContextCompat.getDrawable(requireContext(), R.drawable.border_gray_1dp_left_side_rounded)
                binding.goButton.visibility = View.VISIBLE
            }

        binding.goButton.setOnClickListener {
            submitSearch()
        }

        binding.clearSearchButton.setOnClickListener {
            // Setting the text to null fires the text watcher, which clears selectedSuggestion and
            // hides this button because the text becomes empty.
            binding.autoCompleteSearch.text = null
            binding.autoCompleteSearch.background = ContextCompat.getDrawable(requireContext(), R.drawable.border_gray_1dp)
            binding.goButton.visibility = View.GONE
        }

        // The adapter is attached before startReacting begins collecting suggestions, so rendered
        // models always have a target.
        setupSearchView()
        startReacting()
    }

    /**
     * Also serves as the keyboard Done action, so leaving the field submits whatever is there.
     */
    fun onBackClicked() {
        binding.autoCompleteSearch.clearFocus()
        ViewUtils.hideKeyboard(requireContext(), binding.autoCompleteSearch)
        submitSearch()
    }

    fun submitSearch() {
        // A picked suggestion wins; otherwise the raw text is used for both fields, so typing
        // "Austin" without picking gives create("Austin", "Austin").
        val query = selectedSuggestion ?: binding.autoCompleteSearch.text?.let {
            SearchSuggestion.create(it.toString(), it.toString())
        }

        query?.let {
            // The map screen is shown before the search starts, and only when a query exists.
            shopsViewModel.showScreen(ServiceShopsViewState.ServiceShopScreen.MapScreen)
            shopsViewModel.doNewSearch(it)
        }
    }
    
    /**
     * Reads no location itself; it leaves the lookup to getNewNearbyShops and is reached only once
     * location settings are satisfied.
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation() {
        shopsViewModel.getNewNearbyShops()
        shopsViewModel.showScreen(ServiceShopsViewState.ServiceShopScreen.MapScreen)
    }

    private fun setupSearchView() {
        with(binding.autoCompleteSearch) {
            setAdapter(suggestionAdapter)
            // Opens the dropdown on touch, even before anything is typed.
            setOnDownTouch { binding.autoCompleteSearch.showDropDown() }
            setOnDoneAction { onBackClicked() }
        }
    }

    private fun getLocationSettingsFlow() {

        // Balanced accuracy, a 300000 ms interval and at most one update. This request is only
        // used to check settings here, not to start updates.
        val locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_BALANCED_POWER_ACCURACY,
            300000
        ).setMaxUpdates(1)
            .build()

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        val client: SettingsClient = LocationServices.getSettingsClient(requireActivity())
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener {
            getCurrentLocation()
        }

        // A failure that cannot be resolved is dropped without logging, and no search happens.
        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    // The resolution is wrapped in an IntentSenderRequest so its result comes back
                    // through locationSettingsLauncher.
                    val intentSenderRequest =
                        IntentSenderRequest.Builder(exception.resolution)
                            .build()
                    locationSettingsLauncher.launch(intentSenderRequest)
                } catch (sendEx: IntentSender.SendIntentException) {
                    Timber.e(sendEx)
                }
            }
        }
    }

    private fun detectYourZip() {
        // A grant goes through onPermissionResult, so callback grants and activity-delivered
        // results share one path.
        requestPermissionFromActivity(PermissionRequest.DETECT_ZIP) { onPermissionGranted() }
    }

    private fun onPermissionGranted() {
        onPermissionResult(true, PermissionRequest.DETECT_ZIP)
    }

    private fun startReacting() {
        binding.autoCompleteSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any edit, including the one made by renderSuggestions, drops the picked
                // suggestion, so submitSearch falls back to the raw text.
                selectedSuggestion = null
                s?.toString()?.let { query ->
                    binding.clearSearchButton.isVisible = query.isNotEmpty()
                    suggestionsViewModel.setQuery(query)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // NOP
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // NOP
            }
        })

        // The Rx stream is collected in the view's lifecycle scope and cancelled when the view is
        // destroyed. An error is logged and ends collection for that view.
        suggestionsViewModel.getUiModels().asFlow()
            .onEach(::renderSuggestions)
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun renderSuggestions(uiModel: PlaceSuggestionUiModel) {
        Timber.d("Render suggestions model $uiModel")

        // Models without a query are ignored entirely, including their suggestions.
        uiModel.query?.let { query ->
            val queryView = binding.autoCompleteSearch
            suggestionAdapter.setSuggestions(uiModel.searchSuggestions.orEmpty())

            // Writing only when the text differs avoids resetting the cursor and avoids a loop
            // through the watcher back into setQuery.
            if (query != queryView.text.toString()) {
                queryView.setText(query)
            }
        }
    }

    /**
     * Built by BaseFragment's factory and scoped to this fragment, unlike shopsViewModel. It is
     * lazy, so declaring it after its first use is fine.
     */
    private val suggestionsViewModel: PlaceSuggestionViewModel by viewModels(
        factoryProducer = { viewModelFactory() }
    )

    override fun onPermissionResult(granted: Boolean, permissionRequest: PermissionRequest) {
        // On denial, the user falls back to typing a place, with focus and keyboard placed in the
        // search field.
        if (!granted) {
            binding.autoCompleteSearch.requestFocus()
            ViewUtils.showSoftInput(requireContext(), binding.autoCompleteSearch)
            return
        }
        // Granted results for other request types do nothing here.
        if (permissionRequest == PermissionRequest.DETECT_ZIP) {
            getLocationSettingsFlow()
        }
    }
}
