/*
 * Shows a list row with a service shop's address beside a small map that marks the shop, and calls
 * a supplied listener when the row is tapped. Epoxy sets the shop and listener attributes, then
 * bindView fills the text and starts the map. The MapView is created, tied to the hosting screen's
 * lifecycle and asked for its GoogleMap asynchronously. updateMap runs both right after that
 * request and again from onMapReady, and acts only once a map is stored, so the camera and marker
 * are set whenever the map arrives. initMap writes location before either call and updateMap reads
 * it.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.EpoxyHolderGetDirectionsBinding
import com.dranonia.tormerex.feature.util.ContainerModel
import com.dranonia.tormerex.util.Utils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

@EpoxyModelClass
abstract class ShopDirectionsEpoxyModel : EpoxyModelWithHolder<ShopDirectionsEpoxyModel.Holder>() {
    /**
     * Both attributes are lateinit, so they must be set before bindView runs; the shop is read
     * during binding, the listener on each tap.
     */
    @EpoxyAttribute lateinit var shop: ServiceShop
    @EpoxyAttribute lateinit var getDirectionsClickListener: () -> Unit

    override fun getDefaultLayout(): Int = R.layout.epoxy_holder_get_directions

    inner class Holder : ContainerModel(), OnMapReadyCallback {

        private lateinit var binding: EpoxyHolderGetDirectionsBinding
        /**
         * Stays null until onMapReady delivers a map; updateMap does nothing while it is null.
         */
        private var map: GoogleMap? = null
        private lateinit var location: LatLng
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = EpoxyHolderGetDirectionsBinding.bind(itemView)
            binding.subtitleText.text = shop.formatAddressMultiline()
            binding.root.setOnClickListener { getDirectionsClickListener() }
            // The spoken description is the directions label, a space, then the address as
            // formatted for accessibility.
            binding.containerLayout.contentDescription = itemView.resources.getString(R.string.btn_directions) + " " + Utils.formatForAccessibility(shop.formatAddressMultiline())
            initMap()
        }

        private fun initMap() {
            // init map
            location = LatLng(shop.latitude.toDouble(), shop.longitude.toDouble())
            // MapView is not tied to an Activity here, so its lifecycle is driven by hand:
            // onCreate runs before getMapAsync; onResume, onPause and onDestroy follow the
            // screen's (onResume at once when the screen is already resumed).
            with(binding.mapView) {
                visibility = View.VISIBLE
                onCreate(null)
                (containerView.context as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) = binding.mapView.onResume()
                    override fun onPause(owner: LifecycleOwner) = binding.mapView.onPause()
                    override fun onDestroy(owner: LifecycleOwner) = binding.mapView.onDestroy()
                })
                getMapAsync(this@Holder)
            }
            // On a first bind the map is still null, so this does nothing; when the same holder is
            // bound again, a map stored earlier moves straight to the new location.
            updateMap()
        }

        override fun onMapReady(googleMap: GoogleMap) {
            MapsInitializer.initialize(containerView.context)
            map = googleMap
            updateMap()
        }

        private fun updateMap() {
            map?.let {
                // The camera centres on the shop at zoom 13, and clear removes any earlier marker
                // first, so a rebind leaves exactly one marker.
                map?.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 13f))
                map?.clear()
                map?.addMarker(MarkerOptions()
                        .position(location)
                        .title(containerView.context.getString(R.string.content_desc_maps_marker))
                        .zIndex(0f))

                map?.uiSettings?.isMapToolbarEnabled= false
                map?.mapType = GoogleMap.MAP_TYPE_NORMAL
                // The map's subtree is hidden from accessibility services, leaving the container's
                // content description to describe the row.
                binding.mapView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
            }
        }
    }
}
