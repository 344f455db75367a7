/*
 * Shows service shops on a Google map, with a carousel of shop cards over its lower edge. Once the
 * view exists, a coroutine waits for the map, wires the click listeners, sets up clustering, then
 * redraws markers each time the shared view model's shop list changes. Nearby shops go through the
 * cluster manager, while favorite and recent shops are plain markers in a separate collection
 * whose tag holds their item. Marker, cluster and map taps call setSelectedItem before
 * updateCarousel, and selectedItem remembers the highlighted item so its icon can be reset later.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.subfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dranonia.entities.common.type.WeekDay
import com.dranonia.tormerex.R
import com.dranonia.tormerex.ShopCarouselModel
import com.dranonia.tormerex.databinding.FragmentMapBinding
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsViewModel
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsViewState
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ShopListHeader
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.enums.OpeningStatus
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy.ShopModel
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.map.ShopClusterItem
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.map.ShopClusterRenderer
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.map.ShopMarkerHelper
import com.dranonia.util.fragment.viewLifecycleLazy
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.min

class ServiceShopsMapsFragment : SupportMapFragment() {

    /**
     * Shares the view model of the parent fragment, so this fragment must be nested in one or
     * requireParentFragment throws.
     */
    private val viewModel: ServiceShopsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Assigned only after getMapAsync delivers the map, so anything that reads it must run after
     * that point.
     */
    private lateinit var map: GoogleMap

    /**
     * The initializer reads map, so the first use must come after map is assigned in the launched
     * coroutine.
     */
    private val clusterManager by viewLifecycleLazy { ClusterManager<ShopClusterItem>(requireContext(), map) }
    /**
     * Built on the cluster manager's MarkerManager, which is the map's marker click listener, so
     * taps on these markers reach this collection's own listener.
     */
    private val markerCollection by viewLifecycleLazy { clusterManager.markerManager.newCollection() }
    /**
     * Matched against marker tags by identity, not equality.
     */
    private var selectedItem: ShopClusterItem? = null

    private val binding by viewLifecycleLazy { FragmentMapBinding.bind(requireView()) }

    companion object Factory {
        fun createFragment() = ServiceShopsMapsFragment()
    }

    /**
     * Builds marker icons for both ShopClusterRenderer and the plain favorite and recent markers.
     */
    private val clusterRenderer: ShopMarkerHelper by lazy { ShopMarkerHelper(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The map view made by the superclass is placed inside map_holder of this fragment's own
        // layout, which also holds the carousel.
        val mapView = super.onCreateView(inflater, container, savedInstanceState)!!
        return FragmentMapBinding.inflate(inflater, container, false)
            .root
            .apply<View> {
                findViewById<FrameLayout>(R.id.map_holder).addView(mapView)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The carousel's height becomes the map's bottom padding so the map content stays above
        // the cards; the check is needed because layout can happen before the map arrives.
        binding.markerDetailsCarousel.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            if (::map.isInitialized) map.setPadding(0, 0, 0, bottom - top) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Turns the map callback into a suspending call; the coroutine belongs to the view
            // lifecycle, so it stops with the view.
            map = suspendCoroutine { getMapAsync { map -> it.resume(map) } }

            with(map) {

                // The cluster manager reclusters whenever the camera stops moving.
                setOnCameraIdleListener(clusterManager)
                setOnMarkerClickListener(clusterManager.markerManager)
                // The same 18 limit caps zooming on cluster taps.
                setMaxZoomPreference(18f)
                setPadding(0,0,0,0)

                // A tap on empty map clears the highlight, hides the carousel (no items) and
                // removes the bottom padding.
                setOnMapClickListener {
                    setSelectedItem(null)
                    updateCarousel()
                    setPadding(0, 0, 0, 0)
                }
            }

            // Favorite and recent shops are plain markers whose tag holds their
            // ShopClusterItem; returning true consumes the click, so the default camera move
            // and info window are skipped.
            markerCollection.setOnMarkerClickListener { marker ->
                setSelectedItem(marker.tag as ShopClusterItem)
                updateCarousel(marker.tag as ShopClusterItem)
                true
            }

            // Runs before collection starts so the custom renderer is in place for the first
            // renderShops.
            setUpClusterManager()

            // Only a change in the shop list redraws markers; an error is logged and ends
            // collection, so later states are not rendered.
            viewModel.stateFlow
                .distinctUntilChangedBy { it.shops }
                .onEach { renderShops(it.shops) }
                .catch { t -> Timber.e(t) }
                .collect()
        }
    }

    private fun setUpClusterManager() {
        // Gets the application context, the map, the manager and the shared icon helper.
        clusterManager.renderer =
            ShopClusterRenderer(requireContext().applicationContext, map, clusterManager, clusterRenderer)

        // Distance within which nearby shops are grouped into one cluster
        clusterManager.algorithm.setMaxDistanceBetweenClusteredItems(125)

        // Returning true consumes the tap, so no default camera move or info window follows.
        clusterManager.setOnClusterItemClickListener { item ->
            setSelectedItem(item)
            updateCarousel(item)
            true
        }

        // Below the zoom cap the camera zooms one level into the cluster over 400 ms, and the
        // carousel opens afterwards only for clusters of 10 or fewer. For example, at zoom 12 it
        // animates to 13; at the cap the cluster cannot split further, so all its items go to the
        // carousel at once.
        clusterManager.setOnClusterClickListener { cluster ->
            setSelectedItem(null)
            val zoom = map.cameraPosition.zoom
            if (zoom < min(18f, map.maxZoomLevel)) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.position, map.cameraPosition.zoom + 1), 400,
                    object : GoogleMap.CancelableCallback {
                        override fun onFinish() {
                            if (cluster.items.size <= 10) {
                                updateCarousel(*cluster.items.toTypedArray())
                            }
                        }
                        override fun onCancel() {}
                    })
            } else {
                updateCarousel(*cluster.items.toTypedArray())
            }

            true
        }
    }

    private fun renderShops(shops: List<ServiceShopsViewState.ShopData>) {
        // Every render rebuilds both marker sets from scratch, so items from earlier renders no
        // longer match any marker.
        clusterManager.clearItems()
        markerCollection.clear()
        // Only nearby shops with coordinates are clustered.
        shops.forEach { item -> if (item.type.isNearby() && item.shop.hasCoordinates) {
            clusterManager.addItem(ShopClusterItem.create(item.shop, item.type))
        }}

        clusterManager.cluster()

        // Favorite and recent shops with coordinates get their own markers outside clustering,
        // with the shop name as title and the section label as snippet.
        shops.filter { (it.type == ShopListHeader.FAV || it.type == ShopListHeader.RECENT) && it.shop.hasCoordinates  }
            .forEach { shopData ->
                val shop = ShopClusterItem.create(shopData.shop, shopData.type)
                val icon = clusterRenderer.createMarkerIcon(shop)
                val title = if(shopData.type == ShopListHeader.FAV )
                    requireContext().getString(R.string.label_favorite_shops) else
                    requireContext().getString(R.string.label_recent_shop)

                (markerCollection.addMarker(MarkerOptions().apply {
                    position(shop.position)
                    icon(icon)
                    title(shop.title)
                    snippet(title)
                })).tag = shop
        }

        // On each render the camera jumps to the first nearby shop at zoom 11; with none, the
        // camera stays where it is.
        shops.firstOrNull { it.type.isNearby() && it.shop.hasCoordinates }?.let {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                LatLng(it.shop.latitude.toDouble(), it.shop.longitude.toDouble()), 11f))
        }
    }

    /**
     * Resets the old highlight before applying the new one. The renderer is tried first; if it
     * reports no update, the plain marker whose tag is the same item is changed instead.
     */
    private fun setSelectedItem(value: ShopClusterItem?) {
        selectedItem?.let { selected ->
            val rendered = (clusterManager.renderer as? ShopClusterRenderer)
                ?.updateItemMarker(selected, false)
                ?: false
            if (!rendered) markerCollection.markers.find { it.tag === selected }?.let { marker ->

                marker.setIcon(clusterRenderer.createMarkerIcon(selected, false))
                marker.setTitle(selected.title)
            }
        }
        selectedItem = value
        value?.let { selected ->
            val rendered = (clusterManager.renderer as? ShopClusterRenderer)
                ?.updateItemMarker(selected, true)
                ?: false
            if (!rendered) markerCollection.markers.find { it.tag === selected }?.let { marker ->
                marker.setIcon(clusterRenderer.createMarkerIcon(selected, true))
                marker.setTitle(selected.title)
            }
        }
    }

    /**
     * An empty call hides the carousel; with more than one shop, 1.1 cards show so the next one
     * peeks in.
     */
    private fun updateCarousel(vararg shops: ShopClusterItem) {
        with(binding.markerDetailsCarousel) {
            setNumViewsToShowOnScreen(  if (shops.size > 1) 1.1f else 1f)
            visibility = if (shops.isEmpty()) View.GONE else View.VISIBLE

            setModels(shops.map { item ->  ShopCarouselModel().also { it.run {
                // The shop's compCode is the model id used to tell cards apart.
                id(item.shop.compCode)
                setModel(ShopModel.fromServiceShop(item.shop, viewModel.vehicle.value.metric))
                // The screen reader text is built from a second ShopModel made from the same shop.
                setItemContentDescription(buildSubtext(ShopModel.fromServiceShop(item.shop, viewModel.vehicle.value.metric)))

                // Makes each bound card fill the carousel's height.
                setOnBoundListener { _, view, _ ->
                    view.dataBinding.root.layoutParams.apply {
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        view.dataBinding.root.layoutParams = this
                    }
                }

                setClickListener { view ->
                    openShopDetails(item, view)
                }
            }}})

        }
    }

    private fun openShopDetails(item: ShopClusterItem, view: View) {

        // Opens the details screen with the shop and the current vehicle value.
        requireActivity().startActivity(ShopDetailsActivity.newIntent(
            requireActivity(), item.shop, viewModel.vehicle.value))
    }

    /**
     * Builds the spoken description piece by piece: name, rating, reviews, favorites, distance and
     * address, then opening hours; spacing between pieces comes from the string resources.
     */
    private fun buildSubtext(shopModel: ShopModel): String {
        val sb = StringBuilder()
        sb.append("${shopModel.name}, ")
        if (shopModel.ratingVisibility == View.VISIBLE)
            sb.append(requireContext().resources.getString(R.string.shop_subtext_rating,shopModel.ratingText))
        if (shopModel.numberOfReviews > 0) {
            sb.append(requireContext().resources.getString(R.string.shop_subtext_reviews,shopModel.numberOfReviews))
        }
        if (shopModel.favoritesVisibility == View.VISIBLE)
            sb.append(requireContext().resources.getString(R.string.shop_subtext_favorites,shopModel.numberOfFavorites.toString()))
        // Distance is shown only when present and above zero, in km or miles by the metric flag;
        // otherwise only the address is added.
        if (shopModel.distance != null && shopModel.distance.toFloat() > 0) {
            val unit = requireContext().resources.getString(
                if (shopModel.metric) R.string.label_km else R.string.label_miles)
            sb.append(
                requireContext().resources.getString(
                    R.string.shop_subtext_distance_with_location,shopModel.distance.toFloat().toString(), unit, shopModel.address))
        } else {
            sb.append(
                requireContext().resources.getString(
                    R.string.shop_subtext_location,shopModel.address))
        }

        if (shopModel.hoursVisibility == View.VISIBLE) {
            val status= ShopModel.determineHoursStatus(shopModel.hours)
            // Times use 12-hour clock with an am or pm marker.
            val formatter= DateTimeFormatter.ofPattern("hh:mm a")
            sb.append(" ")
            when (status) {
                is OpeningStatus.OpenStatus.OpenButClosesSoon ->{
                    sb.append(requireContext().resources.getString(
                        R.string.closes_at,
                        status.closesAt.format(formatter)))

                }
                is OpeningStatus.ClosedForTheDay ->{
                    sb.append(requireContext().resources.getString(
                        R.string.closed_today))
                    val today=WeekDay.getCurrentDay()
                    val nextOpeningDay=status.closesAt.first
                    // The next opening day counts as tomorrow when its ordinal is one past
                    // today's, or when today is sun and it is mon; any other day is named, with
                    // its first letter upper-cased.
                    if(nextOpeningDay.ordinal==(today.ordinal+1)||( today== WeekDay.sun &&nextOpeningDay== WeekDay.mon)){
                        sb.append(", ")
                        sb.append(requireContext().resources.getString(
                            R.string.open_at_tomorrow,status.closesAt.second.format(formatter)))
                    }else {
                        sb.append(" ")
                        sb.append(requireContext().resources.getString(
                            R.string.open_at_on,
                            status.closesAt.second.format(formatter),
                            nextOpeningDay.name.replaceFirstChar{ it.uppercase(Locale.ROOT) }))
                    }

                }
                is OpeningStatus.ClosedStatus ->{

                    // For this status, closesAt is used as the time the shop opens again.
                    sb.append(requireContext().resources.getString(R.string.closed_now))
                    sb.append(", ")
                    sb.append(requireContext().resources.getString(
                        R.string.opens_at, status.closesAt.format(formatter)))
                }
                is OpeningStatus.TemporarilyClosed->sb.append(requireContext().resources.getString(
                    R.string.temporarily_closed))
                else ->{
                    // Other statuses add nothing beyond the space already appended.
                    sb.append("")
                }
            }
        }
        return sb.toString()
    }

}
