/*
 * Hosts the shops screen and switches its content area between a location prompt, a no-results
 * view, a map child fragment and a list built in code. The choice depends on each state the view
 * model emits. The view model comes from an injected factory that is given the vehicle flow of the
 * activity-scoped VehicleViewModel. The make and list-mode arguments are applied only on first
 * creation, so a restored instance keeps the view model's own state. shownContent records which
 * content is in the container, so repeated renders of the same kind do nothing.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ShopsFragmentBinding
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.vehiclesummary.common.VehicleViewModel
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsViewState.LoadState
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsViewState.ServiceShopScreen
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy.ShopController
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.placesuggestion.PlaceSuggestionViewModel
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.subfragments.ServiceShopsFiltersDialog
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.subfragments.ServiceShopsGetLocationFragment
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.subfragments.ServiceShopsMapsFragment
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.subfragments.ShopsNoResultFragment
import com.dranonia.util.fragment.viewLifecycleLazy
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Shops tab: favourite, recent and nearby shops as a map or a list, with filters and a city or
 * zip search when the location is not known.
 */
class ServiceShopsFragment : BaseFragment() {

    companion object {
        private const val ARG_MAP = "map"
        private const val ARG_MAKE = "make"

        /**
         * Example: createArguments() with map false makes the first view show the list. A fragment
         * with no arguments keeps the view model's default screen, because the read in
         * onViewCreated defaults to true.
         */
        fun createArguments(map: Boolean = false, make: String? = null) = bundleOf(ARG_MAP to map, ARG_MAKE to make)
    }

    /**
     * Must be set before viewModel is first read, because ShopsViewModelFactory reads it at that
     * moment.
     */
    @Inject
    lateinit var shopsViewModelFactory: ServiceShopsViewModel.Factory

    private val vehicleViewModel: VehicleViewModel by activityViewModels()

    private val viewModel: ServiceShopsViewModel by viewModels { ShopsViewModelFactory(this) }

    /**
     * Holds the fragment rather than the factory, so the injected factory and the vehicle flow are
     * read only when the view model is first created.
     */
    private class ShopsViewModelFactory(private val fragment: ServiceShopsFragment) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return fragment.shopsViewModelFactory.create(fragment.vehicleViewModel.vehicleFlow) as T
        }
    }

    private val suggestionsViewModel: PlaceSuggestionViewModel by viewModels { viewModelFactory }

    private val binding by viewLifecycleLazy { ShopsFragmentBinding.bind(requireView()) }

    private var shownContent: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_shops, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view. The new container is empty, so the first render must add
        // content even if the same kind was shown before.
        shownContent = null
        if (savedInstanceState == null) {
            arguments?.getString(ARG_MAKE)?.let(viewModel::selectMake)
            if (arguments?.getBoolean(ARG_MAP, true) == false) viewModel.showScreen(ServiceShopScreen.ListScreen)
        }

        binding.searchBarsLayout.setViewModel(suggestionsViewModel)
        binding.searchBarsLayout.setSuggestionListener(viewModel::doNewSearch)
        binding.srLayout.setOnRefreshListener {
            // The spinner is hidden at once, so the pull gesture does not show refresh progress.
            binding.srLayout.isRefreshing = false
            viewModel.refreshNearbyShops()
        }
        binding.shopsNearYouBar.filterButton.setOnClickListener {
            childFragmentManager.beginTransaction().add(ServiceShopsFiltersDialog.newInstance(), null).commit()
        }
        binding.shopsNearYouBar.switchViewButton.setOnClickListener {
            // Toggles between map and list based on the screen in the current state, so any screen
            // other than the map switches to the map.
            viewModel.showScreen(
                if (viewModel.state.screen == ServiceShopScreen.MapScreen) ServiceShopScreen.ListScreen else ServiceShopScreen.MapScreen
            )
        }

        // render runs for each state in the view lifecycle scope and stops when the view is
        // destroyed.
        viewModel.stateFlow.onEach(::render).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun render(state: ServiceShopsViewState) {
        binding.shopsNearYouBar.shopCountTextView.text = state.shops.size.toString()
        // The error text and the progress view's visibility both come from an ERROR load state.
        // Any other state clears the text and hides the view.
        binding.progressView.errorState.value = (state.state as? LoadState.ERROR)?.ex?.message
        binding.progressView.isVisible = state.state is LoadState.ERROR

        // Example: no shops, no location permission and no searched city shows the location prompt
        // in any load state. No shops with a searched city shows no-results unless the state is
        // ContentState. An empty ContentState falls through to the map or the list.
        val needsLocation = !viewModel.hasLocationPermission() && viewModel.searchedCity == null
        when {
            state.shops.isEmpty() && needsLocation -> showContent("location") { ServiceShopsGetLocationFragment.newInstance() }
            state.shops.isEmpty() && state.state != LoadState.ContentState -> showContent("none") { ShopsNoResultFragment.newInstance() }
            state.screen == ServiceShopScreen.MapScreen -> showContent("map") { ServiceShopsMapsFragment.createFragment() }
            else -> showList()
        }
    }

    /**
     * Skips the transaction when the same key is already shown. removeAllViews clears a list added
     * by showList, which is not a fragment, before replace puts the new child in.
     */
    private fun showContent(key: String, create: () -> Fragment) {
        if (shownContent == key) return
        shownContent = key
        binding.shopsViewContainer.removeAllViews()
        childFragmentManager.beginTransaction()
            .replace(binding.shopsViewContainer.id, create())
            .commit()
    }

    private fun showList() {
        // Removes any child fragment with commitNow, so it is gone before the list is added. A new
        // RecyclerView and controller are built each time the list becomes the shown content.
        if (shownContent == "list") return
        childFragmentManager.findFragmentById(binding.shopsViewContainer.id)?.let {
            childFragmentManager.beginTransaction().remove(it).commitNow()
        }
        shownContent = "list"
        val recyclerView = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ShopController(viewModel).adapter
        }
        binding.shopsViewContainer.removeAllViews()
        binding.shopsViewContainer.addView(recyclerView)
    }
}
