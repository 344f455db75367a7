/*
 * Draws shop markers and shop clusters on the map. Single shops get pin icons from
 * ShopMarkerHelper, both on first render and on update. Clusters get a round count badge from one
 * shared IconGenerator, which init sets up with a white-ringed circle and bold white text.
 * updateItemMarker lets callers redraw one visible marker as selected or unselected.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.map

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dranonia.tormerex.R
import com.dranonia.tormerex.util.Utils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.google.maps.android.ui.SquareTextView

class ShopClusterRenderer(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<ShopClusterItem>,
    private val shopMarkerHelper: ShopMarkerHelper
) : DefaultClusterRenderer<ShopClusterItem>(context, map, clusterManager) {

    private val iconGenerator: IconGenerator = IconGenerator(context)

    init {
        // Two or more nearby shops are enough to merge into a cluster.
        minClusterSize = 2
        iconGenerator.setContentView(createTextView(context))
        iconGenerator.setBackground(createBackground(context))
        // This comes after setContentView because the text style is applied to the view that was
        // set there.
        iconGenerator.setTextAppearance(R.style.maps_cluster_text_style)
    }

    override fun onBeforeClusterItemRendered(item: ShopClusterItem, markerOptions: MarkerOptions) {
        markerOptions.icon(shopMarkerHelper.createMarkerIcon(item))
        markerOptions.title(item.title)
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<ShopClusterItem>,
        markerOptions: MarkerOptions
    ) {
        // The anchor centres the round badge on the cluster position instead of pinning it at its
        // bottom edge.
        markerOptions
            .icon(createClusterIcon(cluster))
            .anchor(0.5f, 0.5f)
            .title(context.getString(R.string.maps_cluster_title))
    }

    /**
     * Updated clusters get a fresh icon so the count text matches the new membership.
     */
    override fun onClusterUpdated(cluster: Cluster<ShopClusterItem>, marker: Marker) {
        marker.run {
            setIcon(createClusterIcon(cluster))
            setAnchor(0.5f, 0.5f)
            title = context.getString(R.string.maps_cluster_title)
        }
    }

    override fun onClusterItemUpdated(item: ShopClusterItem, marker: Marker) {
        marker.run {
            setIcon(shopMarkerHelper.createMarkerIcon(item))
            title = item.title
        }
    }

    fun createClusterIcon(cluster: Cluster<ShopClusterItem>): BitmapDescriptor {
        // getBucket rounds large counts down to the library's buckets and getClusterText adds a
        // plus sign. For example, 27 shops shows "20+", and 7 shows "7".
        val icon = iconGenerator.makeIcon(getClusterText(getBucket(cluster)))
        return BitmapDescriptorFactory.fromBitmap(icon)
    }

    fun updateItemMarker(item: ShopClusterItem, selected: Boolean): Boolean {
        // getMarker returns null when the item has no marker of its own, for example while it sits
        // inside a cluster. The method then returns false and changes nothing.
        return getMarker(item)?.let { marker ->
            marker.setIcon(shopMarkerHelper.createMarkerIcon(item, selected))
            marker.title = item.title
            true
        } ?: false
    }

    companion object {
        private fun createBackground(context: Context): LayerDrawable {
            val innerDrawable = ShapeDrawable(OvalShape()).apply {
                paint.color = ContextCompat.getColor(context, R.color.primary)
            }

            val outerDrawable = ShapeDrawable(OvalShape()).apply {
                paint.color = ContextCompat.getColor(context, R.color.white)
            }

            val inset = Utils.dpToPixels(3)
            // The primary oval sits 3dp inside the white one on every side, which leaves a 3dp
            // white ring. Layer index 1 is the inner oval.
            return LayerDrawable(arrayOf(outerDrawable, innerDrawable)).apply {
                setLayerInset(1, inset, inset, inset, inset)
            }
        }

        private fun createTextView(context: Context): SquareTextView {
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val padding = Utils.dpToPixels(12)

            return SquareTextView(context).apply {
                layoutParams = params
                // This id lets IconGenerator find the view that receives the cluster text.
                id = R.id.amu_text
                setPadding(padding, padding, padding, padding)
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setTypeface(typeface, Typeface.BOLD)
            }
        }
    }
}
