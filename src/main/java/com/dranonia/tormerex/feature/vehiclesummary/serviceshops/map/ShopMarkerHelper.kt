/*
 * Builds pin bitmaps for single shops. It loads a layered pin drawable, tints its background by
 * the shop's section, and replaces its foreground with the section icon tinted white. The result
 * is rendered to a bitmap, enlarged by 20 percent when selected. One IconGenerator is reused, and
 * its background is replaced on each call.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ShopListHeader
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.ui.IconGenerator

class ShopMarkerHelper(private val context: Context) {

    private val iconGenerator = IconGenerator(context)

    private fun createPinDrawable(shopMapItem: ShopClusterItem): Drawable {
        val pinBackgroundId = R.id.pin_background_drawable
        val pinForegroundId = R.id.pin_foreground_drawable

        // The cast needs the pin resource to be a layer list that carries both layer ids used
        // below.
        return (ContextCompat.getDrawable(context, R.drawable.ic_location_pin) as LayerDrawable)
            .apply {
                // Featured pins always use the primary colour. Recent pins use it only when the
                // shop has a loyalty benefit, and otherwise share ship_cove with More, while
                // Favourites use amaranth.
                val colorId = when (shopMapItem.header) {
                    ShopListHeader.FEATURED -> R.color.primary
                    ShopListHeader.RECENT -> {
                        if (shopMapItem.shop.hasLoyaltyBenefit)
                            R.color.primary
                        else
                            R.color.ship_cove
                    }
                    ShopListHeader.MORE -> R.color.ship_cove
                    ShopListHeader.FAV -> R.color.amaranth
                }

                findDrawableByLayerId(pinBackgroundId).setTint(ContextCompat.getColor(context, colorId))

                // A header without an icon gets a transparent foreground
                ContextCompat.getDrawable(
                    context,
                    if (shopMapItem.header.drawable != 0) shopMapItem.header.drawable else android.R.color.transparent
                )?.let {
                    it.setTint(Color.WHITE)
                    setDrawableByLayerId(pinForegroundId, it)
                }
            }
    }

    /**
     * The icon is unselected unless the caller asks otherwise.
     */
    fun createMarkerIcon(shopMapItem: ShopClusterItem, selected: Boolean = false): BitmapDescriptor {
        val background = createPinDrawable(shopMapItem)

        iconGenerator.setBackground(background)
        var icon = iconGenerator.makeIcon()

        if (selected) {
            // A 100 by 120 pixel icon becomes 120 by 144 when selected, with fractions truncated.
            val width = (icon.width * 1.2).toInt()
            val height = (icon.height * 1.2).toInt()
            icon = Bitmap.createScaledBitmap(icon, width, height, true)
        }

        return BitmapDescriptorFactory.fromBitmap(icon)
    }

    companion object {
    }
}
